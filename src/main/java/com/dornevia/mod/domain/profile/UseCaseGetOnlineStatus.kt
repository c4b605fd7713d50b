/*
 * Asks the repository for the current online status and emits its Result as the single value this
 * use case writes to the collector. No input is needed.
 */
package com.dornevia.mod.domain.profile

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.OnlineStatus
import kotlinx.coroutines.flow.FlowCollector

class UseCaseGetOnlineStatus(private val repository: RepositoryProfile) :
    BaseUseCase<OnlineStatus, None>() {

    override suspend fun run(
        collector: FlowCollector<Result<OnlineStatus>>,
        none: None
    ) {
        val result = repository.getOnlineStatus()
        // The Result is emitted exactly as returned; nothing is mapped, retried or filtered here.
        collector.emit(result)
    }
}
