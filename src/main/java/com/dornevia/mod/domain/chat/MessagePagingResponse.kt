/*
 * Holds one page of chat messages plus an optional error code, message and paging metadata, all
 * nullable and defaulting to null.
 */
package com.dornevia.mod.domain.chat

import com.dornevia.mod.core.delivery.MetaEntity
import com.dornevia.mod.model.ChatMessage

data class MessagePagingResponse(
    val error_code: Int? = null,
    val message: String? = null,
    val data: List<ChatMessage>? = null,
    val meta: MetaEntity? = null,
)
