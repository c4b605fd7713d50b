package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

/**
 * Leaves the room named by room_id through the repository, then emits that single result unchanged
 * to the collector.
 */
class UseCaseRoomLeave(private val repository: RepositoryRoom): BaseUseCase<ActionDone, UseCaseRoomLeave.Param>() {

    /**
     * This is generic implementation, Can be override.
     */
    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>,
        param: Param,
    ) {
        val result = repository.leaveRoom(param)
        collector.emit(result)
    }

    /**
     * Provide use case parameter and used to invoke use case.
     */
    data class Param(
        val room_id: String,
    ): UseCaseParameters
}
