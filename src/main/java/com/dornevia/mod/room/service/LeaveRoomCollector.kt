/*
 * Handles the leave-room API result for RoomService. Success and failure both clear the room and
 * remove the API_LEAVE_ROOM job, so the local room is dropped even when the server call fails.
 * Loading emissions are only logged.
 */
package com.dornevia.mod.room.service

import timber.log.Timber
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import kotlinx.coroutines.flow.FlowCollector

class LeaveRoomCollector(private val roomService: RoomService) : FlowCollector<Result<ActionDone>> {

    override suspend fun emit(value: Result<ActionDone>) = roomService.run {
        when (value) {
            is Result.Success -> {
                Timber.d("LeaveRoom: SUCCESS ${value.successData}")
                clearRoom()
                removeJob("API_LEAVE_ROOM")
            }

            is Result.Failure -> {
                Timber.d("LeaveRoom: ERROR ${value.reason}")
                clearRoom()
                removeJob("API_LEAVE_ROOM")
            }

            is Result.Loading -> {
                Timber.d("LeaveRoom: Loading")
            }
        }
    }
}
