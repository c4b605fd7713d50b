/*
 * Result states for submitting user ratings; a skip is kept apart from success, which carries
 * rated integer pairs.
 */
package com.dornevia.mod.level.state

import com.dornevia.mod.core.delivery.Reason

sealed class RateUserUiState {
    object Loading : RateUserUiState()
    data class Error(val reason: Reason) : RateUserUiState()
    data class Success(val listRated: List<Pair<Int, Int>>) : RateUserUiState()
    object Skipped : RateUserUiState()
}
