/*
 * Fetches the current room without input, emitting the RoomInfo Result from
 * RepositoryRoom.currentRoom to the collector.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.RoomInfo

import kotlinx.coroutines.flow.FlowCollector

class UseCaseCurrentRoom(
    private val repository: RepositoryRoom
) : BaseUseCase<RoomInfo, None>() {
    /**
     * The None argument is never read; each call queries the repository again and emits once.
     */
    override suspend fun run(collector: FlowCollector<Result<RoomInfo>>, none: None) {
        return collector.emit(repository.currentRoom())
    }

}
