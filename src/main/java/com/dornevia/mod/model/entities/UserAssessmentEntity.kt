/*
 * Holds one user's assessment state within a room: rating type, current and next level, the kid
 * and adult level lists and past assessments.
 */
package com.dornevia.mod.model.entities

import com.dornevia.mod.model.Level
import com.dornevia.mod.model.remote.PeriodicalAssessment
import com.dornevia.mod.model.remote.RateComment
import com.dornevia.mod.model.remote.RateType
import java.io.Serializable

/**
 * Java serialization of this object fails unless every non-null property value is itself
 * serializable.
 */
data class UserAssessmentEntity(
    val room_id: String,
    val user_id: Int,
    val user_name : String,
    val user_avatar: String? = null,
    val rate_type: RateType,
    val current_level: Level?,
    val next_level: Level?,
    val adult_levels: List<Level>?,
    val kid_levels: List<Level>?,
    val periodical_assessment: List<PeriodicalAssessment>? = null,
    val quick_assessment: Map<String, List<RateComment>>?
) : Serializable
