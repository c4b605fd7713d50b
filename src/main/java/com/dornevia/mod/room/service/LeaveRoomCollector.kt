package com.dornevia.mod.room.service

import logging.AppLog
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import kotlinx.coroutines.flow.FlowCollector

class LeaveRoomCollector(private val roomService: RoomService) : FlowCollector<Result<ActionDone>> {

    /**
     * Leaving clears the room whether the request succeeds or fails, so local state never waits on
     * the server reply.
     */
    override suspend fun emit(value: Result<ActionDone>) = roomService.run {
        when (value) {
            is Result.Success -> {
                AppLog.logger.log("LeaveRoom: SUCCESS ${value.successData}")
                clearRoom()
                removeJob("API_LEAVE_ROOM")
            }

            is Result.Failure -> {
                AppLog.logger.log("LeaveRoom: ERROR ${value.reason}")
                // The room is cleared even on error, matching the success branch.
                clearRoom()
                removeJob("API_LEAVE_ROOM")
            }

            is Result.Loading -> {
                AppLog.logger.log("LeaveRoom: Loading")
            }
        }
    }
}
