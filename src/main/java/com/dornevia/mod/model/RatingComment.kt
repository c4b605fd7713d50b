/*
 * Serializable comment holding an id and its non-null text content.
 */
package com.dornevia.mod.model

data class RatingComment(
    val id: String,
    val content: String,
) : java.io.Serializable
