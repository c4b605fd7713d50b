/*
 * Serializable selection of rate comments plus an optional free-text comment, carrying no score.
 */
package com.dornevia.mod.level.model

import com.dornevia.mod.model.remote.RateComment
import java.io.Serializable

data class QuickAssessmentUI(
    val comments: List<RateComment>? = null,
    val other_comment: String? = null
) : Serializable
