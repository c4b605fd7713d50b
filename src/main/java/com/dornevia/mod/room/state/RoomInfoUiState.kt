/*
 * Load state for a room's info: Loading, Error with a Reason, or Success holding the RoomInfo.
 */
package com.dornevia.mod.room.state

import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.model.RoomInfo

sealed class RoomInfoUiState {
    object Loading : RoomInfoUiState()
    data class Error(val reason: Reason) : RoomInfoUiState()
    data class Success(val data: RoomInfo) : RoomInfoUiState()
}
