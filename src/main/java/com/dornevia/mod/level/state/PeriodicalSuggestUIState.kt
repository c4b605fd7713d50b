/*
 * Screen state for periodical assessment suggestions: loading, failed with a reason, or loaded
 * with the list.
 */
package com.dornevia.mod.level.state

import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.model.remote.PeriodicalAssessmentSuggest

sealed class PeriodicalSuggestUIState {
    object Loading : PeriodicalSuggestUIState()
    data class Error(val reason: Reason) : PeriodicalSuggestUIState()
    data class Success(val data : List<PeriodicalAssessmentSuggest>) : PeriodicalSuggestUIState()
}
