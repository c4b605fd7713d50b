/*
 * Handles the reject-calling API result for RoomService. On success or failure it clears the room,
 * removes the API_REJECT_CALLING job and then calls stopSelf, so rejecting ends the service
 * whatever the server answers. Loading emissions are only logged.
 */
package com.dornevia.mod.room.service

import timber.log.Timber
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import kotlinx.coroutines.flow.FlowCollector

class RejectRoomCallingCollector(private val roomService: RoomService) :
    FlowCollector<Result<ActionDone>> {
    override suspend fun emit(value: Result<ActionDone>) = roomService.run {
        when (value) {
            is Result.Success -> {
                Timber.d("REJECT_CALLING: success")
                clearRoom()
                removeJob("API_REJECT_CALLING")
                // Called last, so the room is already cleared and the job released before the stop
                // is requested.
                stopSelf()
            }

            is Result.Failure -> {
                Timber.d("REJECT_CALLING: error\n${value.reason.errorDesc}")
                clearRoom()
                removeJob("API_REJECT_CALLING")
                stopSelf()
            }

            is Result.Loading -> {
                Timber.d("REJECT_CALLING: loading")
            }
        }
    }
}
