/*
 * Loads a chat channel's messages page by page for Paging. The keys are query strings taken from
 * the server's meta prev and next fields. After each load, the source tags each message with a
 * position type that groups consecutive messages from one sender. It keeps the last message of
 * each page and puts it in front of the next page, so grouping at the page boundary can be redone.
 * This carried state assumes that loads on one instance run one after another.
 */
package com.dornevia.mod.support.paing

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.chat.RepositoryChat
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.MessagePositionType

class SupportChatPagingSource(
    private val repository: RepositoryChat,
    private val channel_id: String
) : PagingSource<String, ChatMessage>() {

    /**
     * Tail of the latest page with data, used as the neighbour of the next page's first message;
     * it is null until such a page arrives.
     */
    private var lastMessage: ChatMessage? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatMessage> {
        try {
            val response = mutableListOf<ChatMessage>()
            // No key means this is the first load, which asks for 20 messages; otherwise the key
            // itself holds the request parameters.
            val map: Map<String, String> = if (params.key.isNullOrEmpty()) {
                mapOf(
                    "channel_id" to channel_id,
                    "limit" to "20"
                )
            } else {
                // The paging key is a query string; parse it into request parameters
                val pagingQuery: Uri = Uri.parse("$TEMP_URL?${params.key}")
                // LinkedHashMap keeps the key's parameter order, and parameters with no value are
                // skipped.
                val queryMap = LinkedHashMap<String, String>()
                pagingQuery.queryParameterNames?.forEach { queryName: String ->
                    pagingQuery.getQueryParameter(queryName)?.let { queryMap[queryName] = it }
                }
                queryMap
            }
            when (val result = repository.channelGetMessagePaging(map)) {
                is Result.Failure -> {
                    return LoadResult.Error(Throwable(result.reason.errorDesc))
                }
                is Result.Success -> {
                    // If the response has no data list, the page is empty but its meta keys still
                    // apply.
                    result.successData.data?.let { messages: List<ChatMessage> ->
                        lastMessage?.let { lastChatMessage: ChatMessage ->
                            val mergedList: MutableList<ChatMessage> = messages
                                .toMutableList()
                                .apply {
                                    // The previous tail now sits at index 0, so the first new
                                    // message has a real predecessor.
                                    add(0, lastChatMessage)
                                }
                            val messageList: MutableList<ChatMessage> = mergedList
                                .mapIndexed { index: Int, chatMessage: ChatMessage ->
                                    if (index in 0..1) {
                                        chatMessage.positionType = getMessageType(index, mergedList)
                                    }
                                    chatMessage
                                }
                                .toMutableList()
                            val data: MutableList<ChatMessage> = if (lastMessage != null) {
                                // This drops the re-added head. For example, with 20 new
                                // messages the merged list holds 21 and the page emits indices 1
                                // through 20.
                                messageList.subList(1, messageList.size).toMutableList()
                            } else {
                                messages.toMutableList()
                            }
                            response += data
                            // If the new list is empty, last() returns the carried-over message,
                            // so it stays remembered.
                            lastMessage = messageList.last()
                        } ?: run {
                            response += messages
                            // On the first page no position types are set; an empty list makes
                            // last() throw, and the catch below returns that as an error.
                            lastMessage = messages.last()
                        }

                    }
                    return LoadResult.Page(
                        data = response,
                        prevKey = result.successData.meta?.prev.let {
                            if (it.isNullOrEmpty()) null else it
                        },
                        nextKey = result.successData.meta?.next.let {
                            if (it.isNullOrEmpty()) null else it
                        }
                    )
                }
                else -> {
                    return LoadResult.Page(data = listOf(), prevKey = null, nextKey = null)
                }
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * Compares sender ids with both neighbours: a match on both sides gives MIDDLE, only before
     * gives TOP, only after gives BOTTOM, and neither gives SINGLE. A neighbour outside the list
     * counts as no match.
     */
    private fun getMessageType(
        index: Int,
        messages: List<ChatMessage>
    ): MessagePositionType {
        val before = index - 1
        val after = index + 1
        var prevMsg: ChatMessage? = null
        val currMsg: ChatMessage = messages[index]
        var nextMsg: ChatMessage? = null

        if (after < messages.size) {
            nextMsg = messages[after]
        }
        if (before >= 0) {
            prevMsg = messages[before]
        }

        return if (prevMsg != null && prevMsg.sender.id == currMsg.sender.id) {
            if (nextMsg != null && nextMsg.sender.id == currMsg.sender.id) {
                MessagePositionType.MIDDLE
            } else {
                MessagePositionType.TOP
            }
        } else {
            if (nextMsg != null && nextMsg.sender.id == currMsg.sender.id) {
                MessagePositionType.BOTTOM
            } else {
                MessagePositionType.SINGLE
            }
        }
    }

    /**
     * Returning null makes every refresh start from the keyless first request.
     */
    override fun getRefreshKey(state: PagingState<String, ChatMessage>): String? = null

    companion object {
        /**
         * Serves only as a base so Uri.parse can read the key as a query string; no request ever
         * goes to it.
         */
        private const val TEMP_URL = "http://temp.com"
    }
}
