/*
 * Handles the current-room API result for RoomService. A success updates room info. A failure with
 * code 307 may clear the room depending on the current roomState, then always asks for the current
 * calling through apiCurrentRoomCalling. Both outcomes remove the API_CURRENT_ROOM job, and
 * loading emissions are ignored.
 */
package com.dornevia.mod.room.service

import timber.log.Timber
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.RoomInfo
import kotlinx.coroutines.flow.FlowCollector

class CurrentRoomCollector(private val roomService: RoomService) :
    FlowCollector<Result<RoomInfo>> {
    override suspend fun emit(value: Result<RoomInfo>) = roomService.run {
        when (value) {
            is Result.Success -> {
                val data = value.successData
                Timber.d("GET_CURRENT_ROOM: success\n$data")
                updateRoomInfo(data)
                removeJob("API_CURRENT_ROOM")
            }

            is Result.Failure -> {
                val error = value.reason
                Timber.d("GET_CURRENT_ROOM: error\n${error.errorCode} ${error.errorDesc}")
                if (error.errorCode == 307) {
                    // Clear the room unless a call is in progress
                    val state = roomState
                    if (state !is RoomState.CallingSchedule && state !is RoomState.CallingToJoin) {
                        // Only Closed, NONE, Pending, Running or a null state clear the room. Any
                        // other state reaching here falls into the empty branch and is kept.
                        when (state) {
                            is RoomState.Closed, RoomState.NONE, is RoomState.Pending, is RoomState.Running, null -> {
                                clearRoom()
                            }

                            else -> {}
                        }
                    }
                    // Runs on every 307 failure, whether or not the room was cleared. For example,
                    // with state CallingToJoin nothing is cleared, but the calling status is still
                    // fetched.
                    apiCurrentRoomCalling()
                }
                removeJob("API_CURRENT_ROOM")
            }

            is Result.Loading -> {}
        }
    }
}
