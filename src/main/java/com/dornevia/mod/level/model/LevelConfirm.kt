/*
 * Serializable record of a level-button action for one assessed user; every field besides type and
 * user is optional and defaults to null.
 */
package com.dornevia.mod.level.model

import com.dornevia.mod.model.entities.UserAssessmentEntity
import com.dornevia.mod.model.remote.PeriodicalAssessmentSuggest
import java.io.Serializable

data class LevelConfirm(
    val type: LevelButtonType,
    val user: UserAssessmentEntity,
    val periodicalSuggest: List<PeriodicalAssessmentSuggest>? = null,
    val level: Int? = null,
    val periodicalStateUI: List<PeriodicalAssessmentUI>? = null,
    val quickStateUI: Map<String, QuickAssessmentUI>? = null
) : Serializable
