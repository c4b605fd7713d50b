package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.RoomInfo

import kotlinx.coroutines.flow.FlowCollector

class UseCaseCurrentRoom(
    private val repository: RepositoryRoom
) : BaseUseCase() {
    /**
     * Needs no input; emits the single RoomInfo result that currentRoom returns.
     */
    suspend fun run(collector: FlowCollector<in Result<RoomInfo>>, none: None) {
        return collector.emit(repository.currentRoom())
    }

    /**
     * Any parameters other than None make this cast throw ClassCastException.
     */
    override suspend fun run(collector: FlowCollector<Result<*>>, parameters: UseCaseParameters) {
        run(collector, parameters as None)
    }
}
