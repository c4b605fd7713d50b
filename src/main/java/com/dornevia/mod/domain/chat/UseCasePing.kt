/*
 * Use case that asks the chat repository to ping and emits its ActionDone Result once per run;
 * callers pass None.
 */
package com.dornevia.mod.domain.chat

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import kotlinx.coroutines.flow.FlowCollector

class UseCasePing(
    private val repository: RepositoryChat
) : BaseUseCase<ActionDone, None>() {

    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>,
        params: None
    ) {
        val result = repository.ping()
        collector.emit(result)
    }
}
