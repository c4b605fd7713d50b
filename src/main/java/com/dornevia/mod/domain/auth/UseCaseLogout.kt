/*
 * Logs out by calling RepositoryAuth.logout and emitting its Result<ActionDone>. Callers pass None
 * because no input is needed.
 */
package com.dornevia.mod.domain.auth

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import kotlinx.coroutines.flow.FlowCollector

class UseCaseLogout(
    private val repository: RepositoryAuth
) : BaseUseCase<ActionDone, None>() {
    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, none: None) {
        collector.emit(repository.logout())
    }
}
