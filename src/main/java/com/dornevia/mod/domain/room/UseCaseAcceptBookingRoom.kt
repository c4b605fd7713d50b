package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters

import kotlinx.coroutines.flow.FlowCollector

class UseCaseAcceptBookingRoom(
    private val repositoryRoom: RepositoryRoom
) : BaseUseCase() {
    /**
     * The cast throws ClassCastException unless the caller passes a BookingRoomBody.
     */
    override suspend fun run(collector: FlowCollector<Result<*>>, parameters: UseCaseParameters) {
        run(collector, parameters as BookingRoomBody)
    }

    /**
     * Emits exactly one repository result per call, successful or failed.
     */
    suspend fun run(collector: FlowCollector<in Result<ActionDone>>, body: BookingRoomBody) {
        return collector.emit(repositoryRoom.acceptBookingRoom(body))
    }
}
