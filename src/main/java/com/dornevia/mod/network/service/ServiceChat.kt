/*
 * Exposes chat network calls as suspending functions that each pass one call on the injected
 * ApiChat to the execute block inherited from SafeExecute and return its Result, typed by a
 * response class or EmptyResponse. The methods keep no state beyond the shared ApiChat instance,
 * so they can be called in any order.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.chat.UseCaseChannelRead
import com.dornevia.mod.domain.chat.UseCaseChannelSendMessages
import com.dornevia.mod.domain.chat.UseCaseSendMessage
import com.dornevia.mod.network.api.ApiChat
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.chat.ChannelListMessageResponse
import com.dornevia.mod.network.response.chat.ChannelSummaryResponse
import com.dornevia.mod.network.response.chat.ChatMessagesResponse

@Suppress("MemberVisibilityCanBePrivate")
class ServiceChat(private val apiChat: ApiChat) : SafeExecute() {

    suspend fun ping(): Result<EmptyResponse> = execute { apiChat.ping() }

    /**
     * The query map goes to channelGetMessage unchanged, so callers must already supply the keys
     * and values it expects.
     */
    suspend fun channelGetMessages(queryMap: Map<String, String>): Result<ChannelListMessageResponse> =
        execute {
            apiChat.channelGetMessage(queryMap)
        }

    suspend fun channelRead(body: UseCaseChannelRead.Param): Result<EmptyResponse> =
        execute { apiChat.channelRead(body) }

    suspend fun channelSendMessage(body: UseCaseChannelSendMessages.Param): Result<EmptyResponse> =
        execute { apiChat.channelSendMessage(body) }

    suspend fun channelSummary(): Result<ChannelSummaryResponse> =
        execute { apiChat.channelSummary() }

    /**
     * Unlike channelGetMessages, this calls getChatMessages and yields ChatMessagesResponse, again
     * passing the params map through unchecked.
     */
    suspend fun getChatMessage(params: Map<String, String>): Result<ChatMessagesResponse> =
        execute { apiChat.getChatMessages(params) }


    suspend fun sendChatMessage(param: UseCaseSendMessage.Param): Result<EmptyResponse> =
        execute { apiChat.sendChatMessage(param) }
}
