/*
 * Serializable room rating holding sender, score, comments, optional extra text and creation time.
 */
package com.dornevia.mod.model

data class Rating(
    val id: String,
    val sender: RatingSender,
    val room_id: String,
    val score: Float,
    val comments: List<RatingComment>,
    val other_comment: String? = null,
    val create_at: Long
) : java.io.Serializable
