/*
 * States for rating a moderator: Idle, Loading, then Error with its Reason, or Success.
 */
package com.dornevia.mod.room.state

import com.dornevia.mod.core.delivery.Reason

sealed class RateModUiState {
    object Idle : RateModUiState()
    object Loading : RateModUiState()
    data class Error(val reason: Reason) : RateModUiState()
    object Success : RateModUiState()
}
