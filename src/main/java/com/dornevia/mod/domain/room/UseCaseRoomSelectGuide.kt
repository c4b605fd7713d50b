package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a guide selection for a room to the repository and emits its one result unchanged.
 */
class UseCaseRoomSelectGuide(private val repository: RepositoryRoom): BaseUseCase<ActionDone, UseCaseRoomSelectGuide.Param>() {

    /**
     * This is generic implementation, Can be override.
     */
    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>,
        param: Param,
    ) {
        // selection_id may be null and is passed through as is; this class never checks it against
        // selection_type.
        val result = repository.selectGuide(param)
        collector.emit(result)
    }

    /**
     * Provide use case parameter and used to invoke use case.
     */
    data class Param(
        val room_id: String,
        val selection_type: String,
        val selection_id: String?,
    ): UseCaseParameters
}
