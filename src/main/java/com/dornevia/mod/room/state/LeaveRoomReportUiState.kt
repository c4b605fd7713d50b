/*
 * Tracks sending a leave report: Idle before any attempt, then Loading, ending in Error or
 * Success.
 */
package com.dornevia.mod.room.state

import com.dornevia.mod.core.delivery.Reason

sealed class LeaveRoomReportUiState {
    object Idle : LeaveRoomReportUiState()
    object Loading : LeaveRoomReportUiState()
    data class Error(val reason: Reason) : LeaveRoomReportUiState()
    object Success : LeaveRoomReportUiState()
}
