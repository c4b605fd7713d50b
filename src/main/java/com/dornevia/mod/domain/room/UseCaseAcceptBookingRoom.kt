/*
 * Accepts a booking by handing the body to RepositoryRoom.acceptBookingRoom and emitting the
 * Result it returns.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters

import kotlinx.coroutines.flow.FlowCollector

class UseCaseAcceptBookingRoom(
    private val repositoryRoom: RepositoryRoom
) : BaseUseCase<ActionDone, BookingRoomBody>() {

    /**
     * Emits once per call and forwards the repository Result unchanged, with no mapping or error
     * handling here.
     */
    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, body: BookingRoomBody) {
        return collector.emit(repositoryRoom.acceptBookingRoom(body))
    }
}
