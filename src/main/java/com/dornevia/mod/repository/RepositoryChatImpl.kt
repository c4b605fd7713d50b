/*
 * Implements the chat repository by calling a chat network service and reading the stored profile
 * from local storage. The two paging methods fetch a page of messages and mark each one with
 * whether the stored profile sent it and where it sits in a run of consecutive messages from the
 * same sender. A null message list becomes an empty list, while the error code, message and meta
 * are passed through unchanged. The other methods forward to the service and convert its response
 * with the shared result helpers, without marking the messages.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultData
import com.dornevia.mod.core.delivery.toResultDataAction
import com.dornevia.mod.domain.chat.MessagePagingResponse
import com.dornevia.mod.domain.chat.RepositoryChat
import com.dornevia.mod.domain.chat.UseCaseChannelRead
import com.dornevia.mod.domain.chat.UseCaseChannelSendMessages
import com.dornevia.mod.domain.chat.UseCaseGetMessagesChat
import com.dornevia.mod.domain.chat.UseCaseSendMessage
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ChannelSummary
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.GetChannelMessagesParam
import com.dornevia.mod.model.MessagePositionType
import com.dornevia.mod.network.service.ServiceChat

class RepositoryChatImpl(
    private val localStorage: LocalStorage,
    private val service: ServiceChat
) : RepositoryChat {

    override suspend fun channelGetMessagePaging(
        map: Map<String, String>
    ): Result<MessagePagingResponse> {
        // A Failure is returned as it is, and any other result state becomes Loading, so callers
        // only get a page on success.
        return when (val res = service.channelGetMessages(map)) {
            is Result.Success -> {
                val data = res.successData.data
                if (data != null) {
                    Result.Success(
                        MessagePagingResponse(
                            res.successData.errorCode,
                            res.successData.message,
                            applyViewType(data),
                            res.successData.meta
                        )
                    )
                } else {
                    // With null data the call still succeeds with an empty list, so callers keep
                    // the meta and messages without checking for null.
                    Result.Success(
                        MessagePagingResponse(
                            res.successData.errorCode,
                            res.successData.message,
                            emptyList(),
                            res.successData.meta
                        )
                    )
                }
            }

            is Result.Failure -> res
            else -> Result.Loading
        }
    }

    /**
     * Same handling as channelGetMessagePaging, but it fetches from the chat-message endpoint
     * instead of the channel one.
     */
    override suspend fun getChatMessagesPaging(
        map: Map<String, String>
    ): Result<MessagePagingResponse> {
        return when (val res = service.getChatMessage(map)) {
            is Result.Success -> {
                val data = res.successData.data
                if (data != null) {
                    Result.Success(
                        MessagePagingResponse(
                            res.successData.errorCode,
                            res.successData.message,
                            applyViewType(data),
                            res.successData.meta
                        )
                    )
                } else {
                    Result.Success(
                        MessagePagingResponse(
                            res.successData.errorCode,
                            res.successData.message,
                            emptyList(),
                            res.successData.meta
                        )
                    )
                }
            }

            is Result.Failure -> res
            else -> Result.Loading
        }
    }

    /**
     * Each message is copied and the flags are set on the copy, so the elements of the list passed
     * in are not changed by this method. The profile is read again for every message.
     */
    private fun applyViewType(list: List<ChatMessage>): List<ChatMessage> {
        return list.mapIndexed { index, msg ->
            val newM = msg.copy(id = msg.id)
            // When no profile is stored, the left side is null, so the flag is false unless the
            // sender id is also null.
            newM.myMessage = localStorage.getProfile()?.id == newM.sender.id
            // Neighbours are looked up in the input list, so the position depends only on sender
            // ids and list order.
            newM.positionType = getMessageType(index, list)
            return@mapIndexed newM
        }
    }

    /**
     * For example, with senders A, A, A, B the results are BOTTOM, MIDDLE, TOP, SINGLE. A message
     * with no same-sender neighbour on either side, including a one-item list, is SINGLE.
     */
    private fun getMessageType(currentIndex: Int, list: List<ChatMessage>): MessagePositionType {
        val i = currentIndex - 1
        val j = currentIndex + 1
        val msg = list[currentIndex]
        // These bounds checks treat a missing neighbour at the first or last index as a different
        // sender.
        val prevMessage = if (i < 0) null else list[i]
        val nextMessage = if (j < list.size) list[j] else null
        return if (prevMessage != null && prevMessage.sender.id == msg.sender.id) {
            if (nextMessage != null && nextMessage.sender.id == msg.sender.id) {
                MessagePositionType.MIDDLE
            } else {
                MessagePositionType.TOP
            }
        } else {
            if (nextMessage != null && nextMessage.sender.id == msg.sender.id) {
                MessagePositionType.BOTTOM
            } else {
                MessagePositionType.SINGLE
            }
        }
    }

    /**
     * Returns the raw message list from the channel endpoint, without the myMessage or
     * positionType marking that the paging methods add.
     */
    override suspend fun channelGetMessage(param: GetChannelMessagesParam): Result<List<ChatMessage>?> {
        val res = service.channelGetMessages(param.toQueryMap())
        return res.toResultData()
    }

    /**
     * Only completion is reported, through toResultDataAction, so any data in the response is
     * dropped.
     */
    override suspend fun channelRead(param: UseCaseChannelRead.Param): Result<ActionDone> {
        val res = service.channelRead(param)
        return res.toResultDataAction()
    }

    override suspend fun channelSendMessage(param: UseCaseChannelSendMessages.Param): Result<ActionDone> {
        val res = service.channelSendMessage(param)
        return res.toResultData()
    }

    override suspend fun channelSummary(): Result<ChannelSummary?> {
        val res = service.channelSummary()
        return res.toResultData()
    }

    /**
     * Sends the params' query map to the same endpoint as getChatMessagesPaging, but returns the
     * unmarked list.
     */
    override suspend fun getChatMessages(params: UseCaseGetMessagesChat.Params): Result<List<ChatMessage>?> {
        val res = service.getChatMessage(params.toQueryMap())
        return res.toResultData()
    }

    override suspend fun ping(): Result<ActionDone?> {
        val res = service.ping()
        return res.toResultData()
    }

    override suspend fun sendMessage(param: UseCaseSendMessage.Param): Result<ActionDone> {
        val res = service.sendChatMessage(param)
        return res.toResultDataAction()
    }

}
