/*
 * Pairs a PeriodicalAssessment with a star count, default 0, and optional comments, as a
 * Serializable value.
 */
package com.dornevia.mod.model

import com.dornevia.mod.model.remote.PeriodicalAssessment
import com.dornevia.mod.model.remote.RateComment
import java.io.Serializable

data class PeriodicalUi(
    val star: Int = 0,
    val data: PeriodicalAssessment,
    val comments: List<RateComment>? = null,
    val other_comment: String? = null
) : Serializable
