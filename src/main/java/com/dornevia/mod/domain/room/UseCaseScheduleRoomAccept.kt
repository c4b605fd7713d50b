/*
 * Accepts a scheduled room by handing the ConfirmScheduleRoomBody to the repository and emitting
 * the one Result it returns.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import kotlinx.coroutines.flow.FlowCollector

class UseCaseScheduleRoomAccept(
    private val repository: RepositoryRoom
) : BaseUseCase<ActionDone, ConfirmScheduleRoomBody>() {
    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>,
        body: ConfirmScheduleRoomBody
    ) {
        // The Result carries ActionDone rather than data, so callers only learn whether the accept
        // succeeded.
        collector.emit(repository.scheduleRoomAccept(body))
    }
}
