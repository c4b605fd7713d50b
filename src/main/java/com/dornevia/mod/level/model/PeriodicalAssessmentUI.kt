/*
 * Serializable score for one group, with optional chosen rate comments and a free-text other
 * comment.
 */
package com.dornevia.mod.level.model

import com.dornevia.mod.model.remote.RateComment
import java.io.Serializable

data class PeriodicalAssessmentUI(
    val group: String,
    val score: Int,
    val comments: List<RateComment>? = null,
    val other_comment: String? = null
) : Serializable
