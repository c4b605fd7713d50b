/*
 * Accepts a room by id: run hands its Param to RepositoryRoom.acceptRoom and emits the returned
 * RoomInfo Result to the collector.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.RoomInfo

import kotlinx.coroutines.flow.FlowCollector

class UseCaseCallingAccept(
    private val repository: RepositoryRoom
) : BaseUseCase<RoomInfo, UseCaseCallingAccept.Param>() {

    /**
     * Emits once per call; nothing is caught here, so an exception thrown by the repository
     * propagates to the caller.
     */
    override suspend fun run(collector: FlowCollector<Result<RoomInfo>>, param: Param) {
        return collector.emit(repository.acceptRoom(param))
    }

    data class Param(
        val room_id: String
    ) : UseCaseParameters
}
