/*
 * Forwards a request to mark one notification as read, by its id, to the repository, and emits the
 * single Result the repository returns.
 */
package com.dornevia.mod.domain.notification

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseNotificationRead(private val repository: RepositoryNotification) : BaseUseCase<ActionDone, UseCaseNotificationRead.Param>() {
    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, param: Param) {
        collector.emit(repository.notificationRead(param.id))
    }

    /**
     * The id is passed on unchanged and unchecked, so an empty id reaches the repository as is.
     */
    data class Param(val id: String) : UseCaseParameters
}
