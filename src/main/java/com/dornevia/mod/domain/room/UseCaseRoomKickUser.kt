package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

/**
 * Asks the repository to remove one user from a room and emits exactly the one result it returns.
 */
class UseCaseRoomKickUser(private val repository: RepositoryRoom): BaseUseCase<ActionDone, UseCaseRoomKickUser.Param>() {

    /**
     * This is generic implementation, Can be override.
     */
    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>,
        param: Param,
    ) {
        // Failure arrives inside the Result rather than as a thrown error, so collectors must
        // check it.
        val result = repository.kickUser(param)
        collector.emit(result)
    }

    /**
     * Provide use case parameter and used to invoke use case.
     */
    data class Param(
        val room_id: String,
        val user_id: Int,
    ): UseCaseParameters
}
