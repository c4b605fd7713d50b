/*
 * Fetches the current calling state without input, emitting the RoomCalling Result from
 * RepositoryRoom.currentCalling to the collector.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.RoomCalling

import kotlinx.coroutines.flow.FlowCollector

class UseCaseCurrentCalling(
    private val repository: RepositoryRoom
) : BaseUseCase<RoomCalling, None>() {
    /**
     * The None argument is never read; each call queries the repository again and emits once.
     */
    override suspend fun run(collector: FlowCollector<Result<RoomCalling>>, none: None) {
        return collector.emit(repository.currentCalling())
    }

}
