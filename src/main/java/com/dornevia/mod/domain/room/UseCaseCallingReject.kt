/*
 * Rejects a room by id: run hands its Param to RepositoryRoom.rejectRoom and emits the returned
 * ActionDone Result to the collector.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters

import kotlinx.coroutines.flow.FlowCollector

class UseCaseCallingReject(
    private val repository: RepositoryRoom
) : BaseUseCase<ActionDone, UseCaseCallingReject.Param>() {

    /**
     * Emits once per call; nothing is caught here, so an exception thrown by the repository
     * propagates to the caller.
     */
    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, param: Param) {
        return collector.emit(repository.rejectRoom(param))
    }

    data class Param(
        val room_id: String
    ) : UseCaseParameters
}
