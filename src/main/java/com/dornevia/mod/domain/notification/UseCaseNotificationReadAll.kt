/*
 * Forwards a read-all request to the repository and emits the one Result it returns into the
 * collector.
 */
package com.dornevia.mod.domain.notification

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import kotlinx.coroutines.flow.FlowCollector

class UseCaseNotificationReadAll(private val repository: RepositoryNotification) : BaseUseCase<ActionDone, None>() {
    /**
     * None means there is no input to pass on, and the Result, success or failure, is emitted
     * without any mapping.
     */
    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, parameters: None) {
        collector.emit(repository.notificationReadAll())
    }
}
