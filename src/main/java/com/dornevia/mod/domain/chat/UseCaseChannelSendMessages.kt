/*
 * Sends a message to a channel: run forwards the whole Param to the chat repository's
 * channelSendMessage and emits the ActionDone Result once, letting any thrown error propagate.
 */
package com.dornevia.mod.domain.chat

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.MessagePayload
import com.dornevia.mod.model.MessageType
import kotlinx.coroutines.flow.FlowCollector

class UseCaseChannelSendMessages(private val repository: RepositoryChat) : BaseUseCase<ActionDone, UseCaseChannelSendMessages.Param>() {

    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>,
        param: Param,
    ) {
        val result = repository.channelSendMessage(param)
        collector.emit(result)
    }

    /**
     * Only nonce and channel_id are required; message and payload may both be null and
     * message_type defaults to TEXT, so a Param built from those two alone carries TEXT with
     * neither text nor payload.
     */
    data class Param(
        val nonce: String,
        val channel_id: String,
        val message: String? = null,
        val message_type: MessageType = MessageType.TEXT,
        val payload: MessagePayload? = null,
    ) : UseCaseParameters
}
