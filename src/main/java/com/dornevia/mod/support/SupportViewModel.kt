/*
 * Runs a support chat screen. It loads the support channel summary on creation, and once that
 * state is Success, its channel id is used for sending text, sending images and marking messages
 * read; calls made before then return without doing anything. Message history is paged from the
 * repository through a pager cached in the view model scope, and new messages go to the head of
 * the list with their display flags recomputed. Three state flows report channel loading, text
 * sending and attachment sending to the UI. Images are compressed one after another, their uploads
 * are combined, and the results go out as a single message.
 */
package com.dornevia.mod.support

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.chat.RepositoryChat
import com.dornevia.mod.domain.chat.UseCaseChannelGetMessages
import com.dornevia.mod.domain.chat.UseCaseChannelRead
import com.dornevia.mod.domain.chat.UseCaseChannelSendMessages
import com.dornevia.mod.domain.chat.UseCaseChannelSummary
import com.dornevia.mod.domain.upload.UseCaseUploadImage
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.FileUploadType
import com.dornevia.mod.model.MessagePayload
import com.dornevia.mod.model.MessagePositionType
import com.dornevia.mod.model.MessageType
import com.dornevia.mod.model.UploadData
import com.dornevia.mod.support.paing.SupportChatPagingSource
import com.dornevia.mod.support.state.SendAttachUiState
import com.dornevia.mod.support.state.SendMessageUiState
import com.dornevia.mod.support.state.SupportChannelUiState
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SupportViewModel(
    private val localStorage: LocalStorage,
    private val repositoryChat: RepositoryChat,
    private val useCaseChannelSummary: UseCaseChannelSummary,
    private val useCaseChannelSendMessages: UseCaseChannelSendMessages,
    private val useCaseChannelGetMessages: UseCaseChannelGetMessages,
    private val useCaseChannelRead: UseCaseChannelRead,
    private val useCaseUploadImage: UseCaseUploadImage
) : ViewModel() {

    /**
     * Starts as Loading, so sendImage, readMessage and sendMessage do nothing until
     * getChannelSummary sets Success.
     */
    private val _stateChannelSupport =
        MutableStateFlow<SupportChannelUiState>(SupportChannelUiState.Loading)
    private val _stateSendMessage = MutableStateFlow<SendMessageUiState>(SendMessageUiState.Idle)
    private val _stateSendAttach = MutableStateFlow<SendAttachUiState>(SendAttachUiState.Idle)

    val stateChannelSupport: StateFlow<SupportChannelUiState> = _stateChannelSupport
    val stateSendAttach: StateFlow<SendAttachUiState> = _stateSendAttach
    val stateSendMessage: StateFlow<SendMessageUiState> = _stateSendMessage

    /**
     * Starts the summary load at once so the channel id is ready as early as possible.
     */
    init {
        getChannelSummary()
    }

    /**
     * Both branches insert at index 0, so the newest message comes first. Only indexes 0 and 1 are
     * recomputed, because a new head changes only its own grouping and that of the old head.
     * Example: old list [B from X], new A from X gives A BOTTOM and B TOP.
     */
    fun newChatMessage(chatMessage: ChatMessage, list: List<ChatMessage>): List<ChatMessage> {
        val message = list.toMutableList()
        if (message.isEmpty()) {
            message.add(chatMessage)
        } else {
            message.add(0, chatMessage)
        }
        return applyViewType(0, 1, message)
    }

    /**
     * Each call builds a new Pager whose factory makes a fresh paging source on every
     * invalidation. cachedIn keeps loaded pages for the life of the view model, and both the first
     * and later loads fetch 20 items.
     */
    fun messageChat(channel_id: String): Flow<PagingData<ChatMessage>> = Pager(
        PagingConfig(
            pageSize = DEFAULT_PAGE_SIZE,
            initialLoadSize = DEFAULT_PAGE_SIZE,
        ),
        pagingSourceFactory = {
            SupportChatPagingSource(
                repositoryChat,
                channel_id
            )
        }
    ).flow.cachedIn(viewModelScope)

    /**
     * Returns a new list in which only the inclusive range start..end is replaced by updated
     * copies, while other items stay the same instances. Indexes past the end are skipped, so with
     * one message and end 1 only index 0 changes.
     */
    private fun applyViewType(
        start: Int,
        end: Int,
        listMessage: List<ChatMessage>
    ): List<ChatMessage> {
        val message = listMessage.toMutableList()
        for (index in message.indices) {
            val msg = message[index]
            if (start <= index && index <= end) {
                // A copy is changed rather than the instance held by listMessage.
                val chatMessage = msg.copy(id = msg.id)
                // Without a stored profile, every message counts as not mine.
                chatMessage.myMessage = localStorage.profile?.let { profile -> msg.sender.id == profile.id } ?: false
                // The position reads neighbours from listMessage, which holds the same senders as
                // the copy.
                chatMessage.positionType = getMessageType(index, listMessage)
                message[index] = chatMessage
            }
        }
        return message
    }

    /**
     * Returns at once when the channel is not loaded. Otherwise it uploads every path and sends
     * one message with all successful uploads.
     */
    fun sendImage(context: Context, paths: List<String>) {
        val chanelId = (stateChannelSupport.value as? SupportChannelUiState.Success)
            ?.channel?.support_channel_id ?: return

        viewModelScope.launch {
            _stateSendAttach.value = SendAttachUiState.Loading
            // Holds the last upload failure, so a send that succeeds with only some images can
            // still end in Error.
            var uploadError: SendAttachUiState? = null
            // compressAndUpload suspends, so each file is compressed in turn inside this loop
            // before the combined upload flows are collected.
            val uploadSingle = mutableListOf<Flow<Result<UploadData>>>()
            paths.forEach { s ->
                uploadSingle.add(
                    compressAndUpload(context, s, chanelId)
                )
            }
            // Emits the uploaded files once every upload has finished, successfully or not
            combine(uploadSingle) { results ->
                val uploadData = mutableListOf<UploadData>()
                // The counters reset on every combined emission, since each one carries the latest
                // result of every upload.
                var successCount = 0
                var failureCount = 0
                uploadError = null
                for (result in results) {
                    if (result is Result.Success) { uploadData.add(result.successData); successCount++ }
                    if (result is Result.Failure) { uploadError = SendAttachUiState.Error(result.reason); failureCount++ }
                }
                // The error is shown here only when every upload failed. Example: with 3 paths and
                // 3 failures the state becomes Error, while with 2 successes and 1 failure the
                // send goes ahead.
                if (failureCount == paths.size) uploadError?.let { _stateSendAttach.value = it }
                // Emits an empty list while any upload is still pending. Example: 3 paths, 2
                // successes and 1 Loading gives 2 + 0 ≠ 3, so nothing is sent yet.
                if (successCount + failureCount == paths.size) uploadData else emptyList()
            }.collectLatest { list ->
                if (list.isNotEmpty()) {
                    // collectLatest cancels a send still in progress if a newer combined list
                    // arrives. One attachment is sent as IMAGE and more than one as
                    // MULTIPLE_IMAGE.
                    useCaseChannelSendMessages.invoke(
                        UseCaseChannelSendMessages.Param(
                            nonce = System.currentTimeMillis().toString(),
                            channel_id = chanelId,
                            message = null,
                            message_type = if (list.size == 1) MessageType.IMAGE else MessageType.MULTIPLE_IMAGE,
                            payload = MessagePayload(attachments = list)
                        )
                    ).collect { result ->
                        when (result) {
                            is Result.Loading -> {
                                _stateSendAttach.value = SendAttachUiState.Loading
                            }
                            is Result.Failure -> {
                                _stateSendAttach.value = SendAttachUiState.Error(result.reason)
                            }
                            is Result.Success -> {
                                // After a successful send, the state reports a partial upload
                                // failure if there was one, and Idle otherwise.
                                _stateSendAttach.value = uploadError ?: SendAttachUiState.Idle
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compresses to JPEG at quality 100 with resolution 500 × 500 and a size limit of 1_097_152
     * bytes, then returns the upload flow tagged as a chat upload for this channel.
     */
    private suspend fun compressAndUpload(context: Context, uri: String, channelId: String): Flow<Result<UploadData>> {
        val compress = Compressor.compress(context, File(uri)) {
            quality(100)
            resolution(500, 500)
            format(Bitmap.CompressFormat.JPEG)
            size(1_097_152)
        }
        val flow = useCaseUploadImage.invoke(
            UseCaseUploadImage.Params(compress, FileUploadType.CHAT(channelId))
        )
        return flow
    }

    /**
     * Sends the message's sequence as the read marker for the loaded channel. The flow is
     * collected only to drive it, and its results are ignored.
     */
    fun readMessage(message: ChatMessage) {
        val channelId = (stateChannelSupport.value as? SupportChannelUiState.Success)
            ?.channel?.support_channel_id?: return
        viewModelScope.launch {
            useCaseChannelRead.invoke(UseCaseChannelRead.Param(channelId, message.sequence))
                .collect {  }
        }
    }

    /**
     * Sends text as a TEXT message with no payload; the nonce is the current time in milliseconds.
     * Progress is written to stateSendMessage, which returns to Idle on success.
     */
    fun sendMessage(content: String) {
        val channelId = (stateChannelSupport.value as? SupportChannelUiState.Success)
            ?.channel?.support_channel_id ?: return

        viewModelScope.launch {
            useCaseChannelSendMessages.invoke(
                UseCaseChannelSendMessages.Param(
                    nonce = System.currentTimeMillis().toString(),
                    channel_id = channelId,
                    message = content,
                    message_type = MessageType.TEXT,
                    payload = null
                )
            ).collect { result ->
                when (result) {
                    is Result.Failure -> {
                        _stateSendMessage.value = SendMessageUiState.Error(result.reason)
                    }
                    is Result.Loading -> {
                        _stateSendMessage.value = SendMessageUiState.Loading
                    }
                    is Result.Success -> {
                        _stateSendMessage.value = SendMessageUiState.Idle
                    }
                }
            }
        }
    }

    /**
     * Groups a message with its neighbours by comparing sender ids. A neighbour past either end of
     * the list counts as a different sender. Example: senders [X, X, Y] give BOTTOM, TOP and
     * SINGLE.
     */
    private fun getMessageType(index: Int, message: List<ChatMessage>): MessagePositionType {
        val prevIndex = index - 1
        val nextIndex = index + 1
        val currentMessage = message[index]
        val previousMessage = if (prevIndex < 0) null else message[prevIndex]
        val nextMessage = if (nextIndex >= message.size) null else message[nextIndex]

        return when {
            previousMessage?.sender?.id == currentMessage.sender.id -> {
                when {
                    nextMessage?.sender?.id == currentMessage.sender.id -> MessagePositionType.MIDDLE
                    else -> MessagePositionType.TOP
                }
            }
            nextMessage?.sender?.id == currentMessage.sender.id -> MessagePositionType.BOTTOM
            else -> MessagePositionType.SINGLE
        }
    }

    /**
     * Public so the UI can retry. Each call launches another collection, which writes every result
     * into the channel state.
     */
    fun getChannelSummary() {
        viewModelScope.launch {
            useCaseChannelSummary.invoke(None).collect { result ->
                when (result) {
                    is Result.Success -> {
                        _stateChannelSupport.value = SupportChannelUiState.Success(result.successData)
                    }
                    is Result.Failure -> {
                        _stateChannelSupport.value = SupportChannelUiState.Error(result.reason)
                    }
                    is Result.Loading -> {
                        _stateChannelSupport.value = SupportChannelUiState.Loading
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used for both the initial load and later pages of messageChat.
         */
        const val DEFAULT_PAGE_SIZE = 20
    }
}
