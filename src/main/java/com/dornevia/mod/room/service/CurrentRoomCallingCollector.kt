/*
 * Handles the current-room-calling API result for RoomService. A success is passed to
 * onRoomCalling, and a failure with code 311 clears the room. Either outcome removes the
 * API_CURRENT_ROOM_CALLING job, and loading emissions are ignored.
 */
package com.dornevia.mod.room.service

import timber.log.Timber
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.RoomCalling
import kotlinx.coroutines.flow.FlowCollector

class CurrentRoomCallingCollector(private val roomService: RoomService) :
    FlowCollector<Result<RoomCalling>> {
    override suspend fun emit(value: Result<RoomCalling>) = roomService.run {
        when (value) {
            is Result.Success -> {
                val roomInfo = value.successData
                Timber.d("GET_CURRENT_ROOM_CALLING: success\n$roomInfo")
                onRoomCalling(roomInfo)
                removeJob("API_CURRENT_ROOM_CALLING")
            }

            is Result.Failure -> {
                val error = value.reason
                Timber.d("GET_CURRENT_ROOM_CALLING: error\n${error.errorCode} ${error.errorDesc}")
                // Failures with any other code keep the current room state and only release the
                // job.
                if (error.errorCode == 311) {
                    clearRoom()
                }
                removeJob("API_CURRENT_ROOM_CALLING")
            }

            is Result.Loading -> {}
        }
    }
}
