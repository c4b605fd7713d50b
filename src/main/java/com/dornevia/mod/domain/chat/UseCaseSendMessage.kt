/*
 * Use case that sends one chat message by passing its Param straight to the repository and
 * emitting the returned ActionDone Result once.
 */
package com.dornevia.mod.domain.chat

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.EmotionData
import kotlinx.coroutines.flow.FlowCollector

class UseCaseSendMessage(private val repository: RepositoryChat): BaseUseCase<ActionDone, UseCaseSendMessage.Param>() {
    /**
     * Only nonce and room_id are required; message and payload default to null and message_type to
     * 0, with no checks here.
     */
    data class Param(
        val nonce: String,
        val room_id: String,
        val message: String? = null,
        val message_type: Int = 0,
        val payload: EmotionData? = null
    ) : UseCaseParameters

    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>,
        param: Param
    ) {
        val result = repository.sendMessage(param)
        collector.emit(result)
    }
}
