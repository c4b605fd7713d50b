/*
 * Backs a chat room screen: it pages the room's messages from the chat repository, sends new ones
 * and exposes the send outcome as state. Sending launches the use case in viewModelScope and hands
 * each emitted Result to SendMessageResultCollector, which writes into _stateSendMessage.
 * newChatMessage puts an incoming message at the head of a list and reruns applyViewType, which
 * marks ownership against the stored profile and asks getMessageType to classify each message by
 * whether its neighbours share its sender.
 */
package com.dornevia.mod.room.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.dornevia.mod.domain.chat.RepositoryChat
import com.dornevia.mod.domain.chat.UseCaseSendMessage
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.MessagePositionType
import com.dornevia.mod.room.paging.RoomChatPagingSource
import com.dornevia.mod.support.state.SendMessageUiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ChatInRoomViewModel(
    private val localStorage: LocalStorage,
    private val repositoryChat: RepositoryChat,
    private val useCaseSendMessage: UseCaseSendMessage
) : ViewModel() {

    /**
     * Starts Idle and is written by SendMessageResultCollector, which is why it is internal rather
     * than private.
     */
    internal val _stateSendMessage: MutableStateFlow<SendMessageUiState> = MutableStateFlow(SendMessageUiState.Idle)
    /**
     * Exposed as a SharedFlow, but it is a StateFlow underneath, so a new collector gets the
     * latest state at once.
     */
    val stateSendMessage: SharedFlow<SendMessageUiState> get() = _stateSendMessage

    fun messageChat(roomId: String): Flow<PagingData<ChatMessage>> {
        // Each call builds a new Pager whose source loads roomId's messages 20 at a time, the
        // first load included.
        val pager = Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = { RoomChatPagingSource(repositoryChat, roomId) }
        )
        // cachedIn keeps loaded pages alive in viewModelScope, so collecting the returned flow
        // again reuses them instead of reloading.
        return pager.flow.cachedIn(viewModelScope)
    }

    // Recomputes ownership and grouping position for the messages in [start, end]
    private fun applyViewType(start: Int, end: Int, list: List<ChatMessage>): List<ChatMessage> {
        // Works on a copy so the caller's list is unchanged; entries outside the range keep their
        // original objects.
        val newList = list.toMutableList()
        newList.forEachIndexed { position, message ->
            if (position in start..end) {
                @Suppress("NAME_SHADOWING")
                val message = message.copy()
                // True only when a profile is stored and its id equals the sender id; with no
                // profile, every message counts as not mine.
                message.myMessage = localStorage.profile?.id?.let { message.sender.id == it } ?: false
                message.positionType = getMessageType(position, list)
                newList[position] = message
            }
        }
        return newList
    }

    /**
     * Compares sender ids with the adjacent entries: same on both sides gives MIDDLE, only
     * previous gives TOP, only next gives BOTTOM, neither gives SINGLE. Example: senders A, A, B
     * give BOTTOM at 0, TOP at 1 and SINGLE at 2.
     */
    private fun getMessageType(position: Int, list: List<ChatMessage>): MessagePositionType {
        val currentMessage = list[position]
        val previousIndex = position - 1
        val nextIndex = position + 1
        // Missing neighbours at either end are null, so list edges never match a sender.
        val previousMessage = if(previousIndex < 0) null else list[previousIndex]
        val nextMessage = if(nextIndex >= list.size) null else list[nextIndex]
        return if (
            previousMessage != null && previousMessage.sender.id == currentMessage.sender.id
        ) {
            if (
                nextMessage != null && nextMessage.sender.id == currentMessage.sender.id
            ) MessagePositionType.MIDDLE else MessagePositionType.TOP
        } else if(
            nextMessage != null && nextMessage.sender.id == currentMessage.sender.id
        ) {
            MessagePositionType.BOTTOM
        } else MessagePositionType.SINGLE

    }

    fun newChatMessage(chatMessage: ChatMessage, list: List<ChatMessage>): List<ChatMessage> {
        val newList = list.toMutableList()
        if(newList.isEmpty()) {
            newList.add(chatMessage)
        } else {
            newList.add(0, chatMessage)
        }
        // Only indexes 0 and 1 are recomputed: the new head, and the former head whose previous
        // neighbour just changed. With a one-element list, index 1 is out of range and simply
        // skipped.
        return applyViewType(0, 1, newList)
    }

    fun sendMessage(content: String, roomId: String) {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            useCaseSendMessage(UseCaseSendMessage.Param(
                nonce = System.currentTimeMillis().toString(),
                room_id = roomId,
                message = content
            )).collect(SendMessageResultCollector(this@ChatInRoomViewModel))
        }
    }
}
