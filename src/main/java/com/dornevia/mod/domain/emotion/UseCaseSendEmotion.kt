/*
 * Sends one emotion through RepositoryEmotion and emits the resulting EmotionMessage Result to the
 * caller's flow; the caller supplies a Param naming the room and emotion.
 */
package com.dornevia.mod.domain.emotion

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.EmotionMessage
import kotlinx.coroutines.flow.FlowCollector

class UseCaseSendEmotion(
    private val repository: RepositoryEmotion
) : BaseUseCase<EmotionMessage, UseCaseSendEmotion.Param>() {
    override suspend fun run(
        collector: FlowCollector<Result<EmotionMessage>>,
        parameters: Param
    ) {
        // No field of Param is checked here; the whole object goes to sendEmotion and its Result
        // is emitted once.
        return collector.emit(
            repository.sendEmotion(
                parameters
            )
        )
    }

    data class Param(
        val nonce: String,
        val room_id: String,
        val emotion_id: String
    ) : UseCaseParameters
}
