/*
 * Serializable group and name carrying a list of period scores with their comments.
 */
package com.dornevia.mod.model.remote

import java.io.Serializable

data class PeriodicalAssessmentSuggest(
        val group: String,
        val name: String,
        val scores: List<PeriodScore>
) : Serializable
