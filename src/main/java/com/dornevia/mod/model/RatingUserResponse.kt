package com.dornevia.mod.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Every field is nullable and defaults to null, so a response can leave any of them out.
 */
data class RatingUserResponse(
    val rating_type: Int? = null,
    val average_score: Int? = null,
    val rating_by_score: ArrayList<RatingByScoreEntity>? = null,
    val user_id: Int? = null,
    val level: Int? = null,
    val point : Float? = null
) : Serializable
