/*
 * Shows a room's chat as a dialog, combining paged history from ChatInRoomViewModel with live chat
 * messages that arrive as MQTT events on the EventBus. Paged data is stored as a base, and each
 * live message is added as a header in front of it, with any neighbour the view model regroups
 * swapped in by id. The base is replaced and both local overlays cleared whenever the view model
 * emits new paging data. Send state and adapter load state are collected while started and drive
 * the send button, progress bar and empty layout. Closing writes a flag into the previous back
 * stack entry's saved state.
 */
package com.dornevia.mod.room.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.view.browser.ChromeCustomTab
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.bus.UI
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.extensions.getDp2px
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.MqttEvent
import com.dornevia.mod.model.MqttEventRegex
import com.dornevia.mod.model.RoomEvent
import com.dornevia.mod.model.RoomSelectGuideType
import com.dornevia.mod.room.R
import com.dornevia.mod.room.databinding.RoomChatLayoutDialogBinding
import com.dornevia.mod.room.viewmodel.ChatInRoomViewModel
import com.dornevia.mod.support.adapter.ChatSupportDecoration
import com.dornevia.mod.support.adapter.RoomNoteInChatAdapter
import com.dornevia.mod.support.adapter.SupportChatAdapter
import com.dornevia.mod.support.state.SendMessageUiState
import com.dornevia.mod.support.utils.BaseChatDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.NoSuchElementException

class DialogChatInRoom :
    BaseChatDialog<RoomChatLayoutDialogBinding>(RoomChatLayoutDialogBinding::inflate) {

    /**
     * Holds the most recently opened tab so onDestroyView can unbind its service.
     */
    var chromeCustomTab: ChromeCustomTab? = null
    private val args: DialogChatInRoomArgs by navArgs()

    private val viewModel: ChatInRoomViewModel by inject()
    lateinit var chatAdapter: SupportChatAdapter
    /**
     * Base paging data that live messages are layered onto; replaced on each emission from
     * messageChat.
     */
    private var chatPagingData = PagingData.empty<ChatMessage>()
    /**
     * Live messages newest first; index 0 becomes the first header and thus adapter position 0.
     */
    private val liveChatMessages = mutableListOf<ChatMessage>()
    /**
     * Messages regrouped by the view model, keyed by id, which replace same-id items when the
     * merged data is mapped.
     */
    private val regroupedChatMessages = mutableMapOf<String, ChatMessage>()
    private val roomNoteAdapter = RoomNoteInChatAdapter()

    companion object {
        const val KEY_CLOSE_DIALOG = "KEY_CLOSE_DIALOG"
    }

    /**
     * Order matters: initView creates chatAdapter, which is lateinit and is used by initListener
     * and initObserve.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
        initObserve()
        getChatMessage()
    }

    /**
     * Null or empty JSON yields an empty list; otherwise Gson parses a JSON array of strings, and
     * malformed JSON makes Gson throw.
     */
    private fun getRoomNote(json: String?): List<String> {
        if (TextUtils.isEmpty(json)) {
            return emptyList()
        }
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun onDestroy() {
        // Sets KEY_CLOSE_DIALOG to true on the entry below this dialog, so the screen underneath
        // can see through its SavedStateHandle that the dialog has closed.
        val navController = findNavController()
        navController.previousBackStackEntry?.savedStateHandle?.set(
            KEY_CLOSE_DIALOG,
            true
        )
        super.onDestroy()
    }

    private fun initListener() {

        binding.closeButton.setOnSingleClickListener {
            findNavController().navigateUp()
        }

        chatAdapter.registerAdapterDataObserver(dataObserver)

        // Trimmed input that is empty does nothing; otherwise the message is sent for the room
        // from the navigation args and a CHAT guide selection is posted.
        binding.chatButtonSend.setOnClickListener {
            val content = binding.chatEdittext.text.toString().trim()
            if (!TextUtils.isEmpty(content)) {
                viewModel.sendMessage(content, args.roomId)
                EventBus.post(RoomEvent.SelectGuide(null, RoomSelectGuideType.CHAT))
            }
        }
    }

    override fun onDestroyView() {
        // Uses the same tag that registerEvent registers with, so the MQTT handler stops once the
        // view is gone.
        EventBus.unregister("DialogChatInRoom")
        chatAdapter.unregisterAdapterDataObserver(dataObserver)
        chromeCustomTab?.unbindCustomTabsService()
        super.onDestroyView()
    }

    // region initView
    private fun initView(view: View) {
        // Registered on every view creation, which is balanced by the unregister in onDestroyView.
        registerEvent()

        // Link clicks open a Chrome Custom Tab only while the fragment is attached to an activity.
        chatAdapter = SupportChatAdapter { url ->
            activity?.let {
                chromeCustomTab = ChromeCustomTab(it, url)
                chromeCustomTab?.show(
                    -1,
                    com.dornevia.mod.support.R.drawable.ic_arrow_back
                )
            }
        }

        binding.recyclerView.run {
            adapter = chatAdapter
            addItemDecoration(
                ChatSupportDecoration(
                    2.getDp2px(),
                    resources.getDimensionPixelOffset(R.dimen.default_margin)
                )
            )
        }

        val roomNote = getRoomNote(json = args.roomNote)

        binding.layoutRoomNote.rcvNote.adapter = roomNoteAdapter
        // The note panel is shown only when the parsed list has entries.
        if (roomNote.isNotEmpty()) {
            binding.layoutRoomNote.root.visible()
            roomNoteAdapter.submitList(roomNote)
        } else {
            binding.layoutRoomNote.root.gone()
        }
    }

    /**
     * Every adapter change, whether a paging refresh or a live header insert, goes through
     * scrollToBottom with its default false, so it follows new items only when position 0 is
     * showing.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            scrollToBottom()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            scrollToBottom()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            scrollToBottom()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            scrollToBottom()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            scrollToBottom()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            scrollToBottom()
        }
    }

    private fun scrollToBottom(scrollToBottom: Boolean = false) {

        if (!scrollToBottom) {
            val layoutManager =
                binding.recyclerView.layoutManager as LinearLayoutManager
            val pos = layoutManager.findFirstVisibleItemPosition()
            if (pos != 0) {
                // Keep the current scroll position unless the first item is visible
                return
            }
        }
        // Position 0 holds the newest live message, because onNewChatMessage inserts each one as
        // the first header.
        binding.recyclerView.scrollToPosition(0)
    }
    // endregion

    // region stateUI
    private fun stateLoading() {

    }

    private fun stateContent() {
        binding.emptyChatLayout.gone()
    }

    private fun stateEmpty() {
        binding.emptyChatLayout.visible()
    }

    private fun stateError(error: LoadState.Error) {
        // A NoSuchElementException from loading is shown as the empty state; other errors change
        // nothing visible.
        if (error.error is NoSuchElementException) {
            stateEmpty()
        }
        error.toString()
        error.error.message
    }

    /**
     * Runs on SendMessageUiState.Loading, which blocks repeat sends while one is in flight.
     */
    private fun chatSendingMessage() {
        binding.run {
            chatButtonSend.isEnabled = false
            progressBarSendingChat.visibility = View.VISIBLE
        }
    }

    private fun chatSendMessageFinish() {
        binding.run {
            chatButtonSend.isEnabled = true
            progressBarSendingChat.visibility = View.GONE
            // The input is cleared only on Idle, so after an error the text stays for a retry.
            chatEdittext.setText(null)
        }
    }

    private fun chatSendMessageError(error: Reason) {
        binding.run {
            chatButtonSend.isEnabled = true
            progressBarSendingChat.visibility = View.GONE
        }
        context?.let {
            val title = getString(R.string.ui_common_notice)
            // Shows the reason's errorDesc in a notice dialog, only while a context is attached.
            DialogUtil.message(it, title, error.errorDesc, "OK")
        }
    }
    // endregion

    // region getData
    private fun getChatMessage() {
        // launchWhenStarted suspends collection while the lifecycle is below STARTED.
        // collectLatest drops work on an older emission once a newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.messageChat(
                roomId = args.roomId,
            ).collectLatest {
                chatPagingData = it
                // Live headers and regrouped items were built on the previous base, so they are
                // dropped before the new base is submitted.
                liveChatMessages.clear()
                regroupedChatMessages.clear()
                chatAdapter.submitData(it)
            }
        }
    }
    // endregion

    // region initObserve
    private fun initObserve() {
        lifecycleScope.launchWhenStarted {
            viewModel.stateSendMessage.collectLatest {
                when (it) {
                    is SendMessageUiState.Error -> {
                        chatSendMessageError(it.reason)
                    }

                    SendMessageUiState.Loading -> {
                        chatSendingMessage()
                    }

                    SendMessageUiState.Idle -> {
                        chatSendMessageFinish()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // distinctUntilChanged skips repeated identical CombinedLoadStates.
            chatAdapter.loadStateFlow.distinctUntilChanged().collect { loadType ->

                when (loadType.refresh) {

                    is LoadState.Loading -> {
                        stateLoading()
                    }

                    else -> {
                        // A refresh or append in progress counts as loading; an append error
                        // outranks prepend, and prepend outranks refresh.
                        when {
                            loadType.append is LoadState.Loading -> stateLoading()

                            else -> {
                                val error = when {
                                    loadType.append is LoadState.Error -> loadType.append as LoadState.Error
                                    loadType.prepend is LoadState.Error -> loadType.prepend as LoadState.Error
                                    loadType.refresh is LoadState.Error -> loadType.refresh as LoadState.Error
                                    else -> null
                                }

                                when {
                                    error != null -> stateError(error)
                                    else -> if (chatAdapter.itemCount > 0) {
                                        stateContent()
                                    } else if (loadType.append.endOfPaginationReached) {
                                        stateEmpty()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // endregion

    private fun registerEvent() {
        EventBus.register<MqttEvent>("DialogChatInRoom", UI) {
            it.toString()
            val gson = Gson()
            // Events with a null message are ignored, and only ROOM_CHAT_MESSAGE is handled.
            val message = it.message ?: return@register

            when (it.event) {
                MqttEventRegex.ROOM_CHAT_MESSAGE -> {
                    // fromJson can return null, so the let skips a message that parsed to nothing.
                    val newMessage = gson.fromJson(message, ChatMessage::class.java)
                    newMessage?.let { chatMessage -> onNewChatMessage(chatMessage) }
                }
                else -> {}
            }
        }
    }

    fun onNewChatMessage(chatMessage: ChatMessage) {
        lifecycleScope.launch {
            // The merged list is built from the adapter's current snapshot, so the view model can
            // group the live message with its neighbour. The live messages go in front of the
            // paged data, so older pages still load on scroll.
            val localChatList = viewModel.newChatMessage(chatMessage, chatAdapter.snapshot().items)
            // The first element of the returned list is taken as the new message; an optional
            // second is a neighbour the view model regrouped.
            liveChatMessages.add(0, localChatList.first())
            localChatList.getOrNull(1)?.let { regroupedChatMessages[it.id] = it }
            // foldRight inserts from the last live message to the first, so the list order is
            // kept. Example: liveChatMessages [m2, m1] inserts m1 first, then m2, giving m2, m1,
            // then the paged items. The map then swaps in regrouped items by id.
            chatAdapter.submitData(liveChatMessages.foldRight(chatPagingData) { message, data -> data.insertHeaderItem(item = message) }
                .map { regroupedChatMessages[it.id] ?: it })
        }
    }
}
