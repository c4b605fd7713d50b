/*
 * Immutable, serializable record of one user's assessment, holding the user's identity, rating
 * type, current and next level, and level lists and assessment results that may each be null.
 */
package com.dornevia.mod.model.remote

import java.io.Serializable

data class UserAssessment(
    val user_id: Int,
    val user_name: String,
    val user_avatar: String? = null,
    val rate_type: RateType,
    val current_level: Int,
    val next_level: Int,
    val adult_levels: List<Int>?,
    val kid_levels: List<Int>?,
    val periodical_assessment: List<PeriodicalAssessment>? = null,
    val quick_assessment: Map<String, List<RateComment>>?
) : Serializable
