/*
 * Use case that fetches a channel summary from the chat repository; it takes no parameters, so
 * callers pass None.
 */
package com.dornevia.mod.domain.chat

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.ChannelSummary
import kotlinx.coroutines.flow.FlowCollector

class UseCaseChannelSummary(
    private val repository: RepositoryChat
) : BaseUseCase<ChannelSummary, None>() {

    override suspend fun run(
        collector: FlowCollector<Result<ChannelSummary>>,
        params: None
    ) {
        val result = repository.channelSummary()
        // Exactly one emission per run, with the repository's Result passed through unwrapped.
        collector.emit(result)
    }
}
