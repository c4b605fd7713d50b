/*
 * Fetches a channel's messages: run unwraps the parameter's body, passes it to the chat
 * repository's channelGetMessage and emits the resulting list Result once.
 */
package com.dornevia.mod.domain.chat

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.GetChannelMessagesParam
import kotlinx.coroutines.flow.FlowCollector

class UseCaseChannelGetMessages(private val repository: RepositoryChat) : BaseUseCase<List<ChatMessage>, UseCaseChannelGetMessages.Param>() {
    override suspend fun run(collector: FlowCollector<Result<List<ChatMessage>>>, param: Param) {
        val result = repository.channelGetMessage(param.body)
        collector.emit(result)
    }

    /**
     * Wraps the request model so it satisfies UseCaseParameters; only body reaches the repository.
     */
    data class Param(val body: GetChannelMessagesParam) : UseCaseParameters
}
