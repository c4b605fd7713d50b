package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.RoomInfo

import kotlinx.coroutines.flow.FlowCollector

class UseCaseCallingAccept(
    private val repository: RepositoryRoom
) : BaseUseCase() {
    /**
     * The cast throws ClassCastException for anything but this class's own Param.
     */
    override suspend fun run(collector: FlowCollector<Result<*>>, parameters: UseCaseParameters) {
        run(collector, parameters as Param)
    }

    /**
     * Emits one result carrying the accepted room's RoomInfo.
     */
    suspend fun run(collector: FlowCollector<in Result<RoomInfo>>, param: Param) {
        return collector.emit(repository.acceptRoom(param))
    }

    data class Param(
        val room_id: String
    ) : UseCaseParameters
}
