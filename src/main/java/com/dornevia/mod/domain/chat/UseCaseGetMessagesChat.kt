/*
 * Use case that loads a page of chat messages for one room. Params carries the room, the page size
 * and optional before/after cursors, and run emits the repository's Result once.
 */
package com.dornevia.mod.domain.chat

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

class UseCaseGetMessagesChat(
    private val repository: RepositoryChat
) : BaseUseCase<List<ChatMessage>, UseCaseGetMessagesChat.Params>() {

    data class Params(
        val room_id: String,
        val limit: Int = 10,
        val before: String? = null,
        val after: String? = null
    ) : UseCaseParameters {
        /**
         * Builds query pairs in which room_id and limit are always present and before and after
         * appear only when non-null, e.g. Params("r1") yields room_id=r1 and limit=10.
         */
        fun toQueryMap(): Map<String, String> {
            val map = mutableMapOf("room_id" to room_id, "limit" to limit.toString())
            before?.let { map["before"] = it.toString() }
            after?.let { map["after"] = it.toString() }
            return map
        }
    }

    override suspend fun run(
        collector: FlowCollector<Result<List<ChatMessage>>>,
        params: Params
    ) {
        val result = repository.getChatMessages(params)
        collector.emit(result)
    }
}
