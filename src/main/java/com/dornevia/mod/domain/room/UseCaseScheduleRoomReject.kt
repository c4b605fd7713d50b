/*
 * Rejects a scheduled room by handing the ConfirmScheduleRoomBody to the repository and emitting
 * the one Result it returns.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import kotlinx.coroutines.flow.FlowCollector

class UseCaseScheduleRoomReject(
    private val repository: RepositoryRoom
) : BaseUseCase<ActionDone, ConfirmScheduleRoomBody>() {
    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>,
        body: ConfirmScheduleRoomBody
    ) {
        // It takes the same body type as the accept use case and differs only in this repository
        // call.
        collector.emit(repository.scheduleRoomReject(body))
    }
}
