/*
 * Rejects a room booking: run takes the BookingRoomBody itself as its parameter, with no wrapping
 * Param class, and emits the one ActionDone Result from the repository's rejectBookingRoom.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import kotlinx.coroutines.flow.FlowCollector

class UseCaseRejectBookingRoom(private val repositoryRoom: RepositoryRoom) :
        BaseUseCase<ActionDone, BookingRoomBody>() {

    override suspend fun run(
            collector: FlowCollector<Result<ActionDone>>,
            body: BookingRoomBody
    ) = collector.emit(repositoryRoom.rejectBookingRoom(body))
}
