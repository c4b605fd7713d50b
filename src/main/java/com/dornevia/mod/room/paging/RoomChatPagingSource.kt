/*
 * Loads a room's chat history page by page from the repository and hands each page to the Paging
 * library. A page key is read as a raw query string and turned into request parameters. Each
 * successful page goes through preProcessList. That step places the previous load's last message
 * in front so the two messages at the join get fresh position types. The carried message is then
 * left out of the emitted list. lastMessage persists across load calls, so each page's join is
 * fixed up against whichever page was loaded just before it.
 */
package com.dornevia.mod.room.paging

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.chat.MessagePagingResponse
import com.dornevia.mod.domain.chat.RepositoryChat
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.MessagePositionType

class RoomChatPagingSource(
    private val repository: RepositoryChat,
    private val roomId: String
) : PagingSource<String, ChatMessage>() {

    companion object {
        /**
         * Serves only as a base so Uri.parse can read the key as a query string.
         */
        private const val TEMP_URL = "http://temp.com"
    }

    /**
     * Last message of the most recent successful page; null until the first page with data
     * arrives.
     */
    private var lastMessage: ChatMessage? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatMessage> {
        return try {
            // A non-empty key becomes a map of its query pairs, so "a=1&b=2" gives {a=1, b=2}.
            val queries: MutableMap<String, String> = if (params.key?.isNotEmpty() == true) {
                val uri = Uri.parse("${TEMP_URL}?${params.key}")
                uri.toMutableMapOf()
            } else {
                // A null or empty key starts from the first page of this room, 20 messages.
                mutableMapOf("room_id" to roomId, "limit" to "20")
            }
            when (val result = repository.getChatMessagesPaging(queries)) {
                is Result.Failure, is Result.Loading -> {
                    // Loading is also reported as an error, with a null message, since only
                    // Failure carries a reason.
                    LoadResult.Error(Throwable((result as? Result.Failure)?.reason?.errorDesc))
                }

                is Result.Success -> {
                    val chatMessages = mutableListOf<ChatMessage>()
                    val data = result.successData.data?.preProcessList()

                    // When data is null the page is empty and lastMessage keeps its old value.
                    data?.let { chat ->
                        if (lastMessage != null) {
                            // Drops index 0, the carried message already shown; the final element
                            // is kept and also becomes the next carry.
                            chatMessages.addAll(chat.subList(1, chat.size))
                        } else {
                            chatMessages.addAll(chat)
                        }
                        lastMessage = chat.lastOrNull()
                    }

                    // Empty prev or next strings become null, which tells Paging there is nothing
                    // further in that direction.
                    LoadResult.Page(
                        data = chatMessages,
                        prevKey = result.successData.meta?.prev?.takeIf { it.isNotEmpty() },
                        nextKey = result.successData.meta?.next?.takeIf { it.isNotEmpty() }
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from Uri parsing, becomes an error page.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, ChatMessage>): String? = null

    // Prepends the previous page's last message and recomputes the position type
    // of the two messages at the page boundary.
    private fun List<ChatMessage>.preProcessList(): List<ChatMessage> {
        if (lastMessage == null) return this
        val updatedList = this.toMutableList().apply { add(0, lastMessage!!) }
        return updatedList
            .mapIndexed { index, chatMessage ->
                if (index in 0..1) chatMessage.apply {
                    positionType = getMessageType(index, updatedList)
                } else chatMessage
            }
    }

    /**
     * Compares sender ids with both neighbours; for senders A, A, B, index 0 gives BOTTOM and
     * index 1 gives TOP.
     */
    private fun getMessageType(index: Int, item: List<ChatMessage>): MessagePositionType {
        val prevPosition = index - 1
        val nextPosition = index + 1

        val currentChat = item[index]
        val prevChat = item.getOrNull(prevPosition)
        val nextChat = item.getOrNull(nextPosition)

        return if (prevChat?.sender?.id == currentChat.sender.id) {
            if (nextChat?.sender?.id == currentChat.sender.id) MessagePositionType.MIDDLE
            else MessagePositionType.TOP
        } else {
            if (nextChat?.sender?.id == currentChat.sender.id) MessagePositionType.BOTTOM else MessagePositionType.SINGLE
        }
    }
}

/**
 * Names without a value map to an empty string, and a repeated name keeps only one of its values.
 */
private fun Uri.toMutableMapOf(): MutableMap<String, String> =
    queryParameterNames.associateWith { getQueryParameter(it).orEmpty() }.toMutableMap()
