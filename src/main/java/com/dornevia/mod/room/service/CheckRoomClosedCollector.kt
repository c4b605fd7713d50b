/*
 * Handles a current-room API result for RoomService. A success passes the room info to
 * updateRoomInfo, and a failure with code 307 calls onRoomClosed. Both outcomes remove the
 * API_CURRENT_ROOM job, and loading emissions are ignored.
 */
package com.dornevia.mod.room.service

import timber.log.Timber
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.RoomInfo
import kotlinx.coroutines.flow.FlowCollector

class CheckRoomClosedCollector(
    private val roomService: RoomService
) : FlowCollector<Result<RoomInfo>> {

    override suspend fun emit(value: Result<RoomInfo>) = with(roomService) {
        when (value) {
            is Result.Success -> {
                val data = value.successData
                Timber.d("CURRENT_ROOM - closed by client time: success\n$data")
                updateRoomInfo(data)
                removeJob("API_CURRENT_ROOM")
            }

            is Result.Failure -> {
                val error = value.reason
                Timber.d("CURRENT_ROOM - closed by client time: error\n${error.errorCode} ${error.errorDesc}")
                // Only code 307 closes the room. Any other failure is logged and then only
                // releases the job.
                if (error.errorCode == 307) {
                    onRoomClosed()
                }
                removeJob("API_CURRENT_ROOM")
            }

            is Result.Loading -> {}
        }
    }
}
