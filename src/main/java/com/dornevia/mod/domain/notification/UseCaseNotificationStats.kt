/*
 * Fetches notification statistics from the repository and emits that single Result into the
 * collector unchanged.
 */
package com.dornevia.mod.domain.notification

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.NotificationStat
import kotlinx.coroutines.flow.FlowCollector

class UseCaseNotificationStats(private val repository: RepositoryNotification) : BaseUseCase<NotificationStat, None>() {

    override suspend fun run(
        collector: FlowCollector<Result<NotificationStat>>,
        parameters: None
    ) {
        // Each run emits exactly one value, so a collector sees one Result per invocation.
        collector.emit(repository.notificationStats())
    }
}
