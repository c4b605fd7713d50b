/*
 * Load state for a list of leave reasons: loading, failed with a Reason, or loaded.
 */
package com.dornevia.mod.room.state

import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.model.ReasonReport

sealed class LeaveRoomReasonUiState {
    object Loading : LeaveRoomReasonUiState()
    data class Error(val reason: Reason) : LeaveRoomReasonUiState()
    data class Success(val data: List<ReasonReport>) : LeaveRoomReasonUiState()
}
