package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.RoomCalling

import kotlinx.coroutines.flow.FlowCollector

class UseCaseCurrentCalling(
    private val repository: RepositoryRoom
) : BaseUseCase() {
    /**
     * Runs with None because the repository needs no input to look up the current call.
     */
    suspend fun run(collector: FlowCollector<in Result<RoomCalling>>, none: None) {
        return collector.emit(repository.currentCalling())
    }

    /**
     * Any parameters other than None make this cast throw ClassCastException.
     */
    override suspend fun run(collector: FlowCollector<Result<*>>, parameters: UseCaseParameters) {
        run(collector, parameters as None)
    }
}
