/*
 * Shows a paged support chat for a single support channel and keeps it live. ViewModel flows drive
 * it: a channel state starts the paged history, send and attach states toggle the input controls,
 * and the adapter's load state switches the state layout between loading, error, empty and
 * content. New messages arrive as MQTT events on the EventBus. They are prepended as header items
 * onto the current PagingData, with regrouped copies overriding items by id, so position 0 always
 * holds the newest message. chatAdapter is lateinit, so initView must run before initListener,
 * initObserve or any event handling.
 */
package com.dornevia.mod.support

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.view.browser.ChromeCustomTab
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.bus.UI
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.getDp2px
import com.dornevia.mod.extensions.openDialer
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.MqttEvent
import com.dornevia.mod.model.MqttEventRegex
import com.dornevia.mod.support.adapter.ChatSupportDecoration
import com.dornevia.mod.support.adapter.SupportChatAdapter
import com.dornevia.mod.support.databinding.SupportChatLayoutBinding
import com.dornevia.mod.support.state.SendAttachUiState
import com.dornevia.mod.support.state.SendMessageUiState
import com.dornevia.mod.support.state.SupportChannelUiState
import com.google.gson.Gson
import com.stfalcon.imageviewer.StfalconImageViewer
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the EasyPermissions callbacks so the camera and storage request started by the attach
 * button is answered here.
 */
class SupportFragment : BaseFragmentBinding<SupportChatLayoutBinding>(
    SupportChatLayoutBinding::inflate
), EasyPermissions.PermissionCallbacks {

    /**
     * Kept in a field so onDestroyView can unbind the custom tabs service of the last opened link.
     */
    private var chromeCustomTab: ChromeCustomTab? = null

    private lateinit var chatAdapter: SupportChatAdapter
    /**
     * Base paging data from the latest messageChat emission, which updateAdapter rebuilds on each
     * live message.
     */
    private var chatPagingData = PagingData.empty<ChatMessage>()
    /**
     * Live messages received since that base was set, newest first, re-added as header items on
     * every update.
     */
    private val liveChatMessages = mutableListOf<ChatMessage>()
    /**
     * Replacement messages keyed by id, applied over both the paged and the live items on every
     * update.
     */
    private val regroupedChatMessages = mutableMapOf<String, ChatMessage>()

    private val localStorage: LocalStorage by inject()

    private val viewModel: SupportViewModel by inject()

    /**
     * Any adapter change, including insertions from live messages and page loads, asks to scroll
     * to the newest message, and scrollToBottom decides whether to move.
     */
    private val dataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            scrollToBottom()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            scrollToBottom()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            scrollToBottom()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            scrollToBottom()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            scrollToBottom()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            scrollToBottom()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extra key is where the picker puts the chosen paths; a cancelled pick, another
        // request code or a missing intent sends nothing.
        if (requestCode == REQUEST_CODE_ATTACH && resultCode == Activity.RESULT_OK && data != null) {
            val filePaths = data.getStringArrayListExtra("extra_result_selection_path")
            val context = context
            if (context != null) {
                viewModel.sendImage(context, filePaths)
            }
        }
    }

    private fun pickImage() {
        // Images only, up to 5 at once, with camera capture through a FileProvider authority built
        // from the package name; the result returns through onActivityResult under
        // REQUEST_CODE_ATTACH.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(true)
            .captureStrategy(CaptureStrategy(false, "${context?.applicationContext?.packageName}.provider"))
            .showSingleMediaType(true)
            .maxSelectable(5)
            .imageEngine(GlideEngine())
            .autoHideToolbarOnSingleTap(true)
            .showPreview(false)
            .forResult(REQUEST_CODE_ATTACH)
    }

    override fun initListener() {
        binding.buttonCall.setOnSingleClickListener {
            val context = context
            if (context != null) {
                localStorage.getConfigSupportPhone()?.openDialer(context)
            }
        }
        // Paired with the unregister in onDestroyView so the observer does not outlive the view.
        chatAdapter.registerAdapterDataObserver(dataObserver)
        binding.chatButtonSend.setOnClickListener {
            // Trimmed text that is blank is not sent; the field is cleared only once the send
            // state returns to Idle.
            val text = binding.chatEdittext.text.toString().trim()
            if (!TextUtils.isEmpty(text)) {
                viewModel.sendMessage(text)
            }
        }
        binding.chatButtonAttach.setOnClickListener {
            pickImageWithPermissionCheck()
        }
    }

    override fun initObserve() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels the inner messageChat collection whenever a new channel state
            // arrives, so only the latest channel's pages are shown.
            viewModel.stateChannelSupport.collectLatest { state ->
                if (state == SupportChannelUiState.Loading) {
                    stateLoading()
                } else if (state is SupportChannelUiState.Error) {
                    stateError(state.reason)
                } else if (state is SupportChannelUiState.Success) {
                    viewModel.messageChat(state.channel.support_channel_id)
                        .collectLatest {
                            chatPagingData = it
                            // A new base replaces chatPagingData, so the old live and regrouped
                            // messages are dropped; otherwise the next updateAdapter would prepend
                            // them again onto the new base.
                            liveChatMessages.clear()
                            regroupedChatMessages.clear()
                            chatAdapter.submitData(it)
                        }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateSendMessage.collectLatest { state ->
                when {
                    (state == SendMessageUiState.Loading) -> chatSendingMessage()
                    (state is SendMessageUiState.Error) -> chatSendMessageError(state.reason)
                    (state == SendMessageUiState.Idle) -> chatSendMessageFinish()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateSendAttach.collectLatest { state ->
                when {
                    (state == SendAttachUiState.Loading) -> chatSendingAttach()
                    (state is SendAttachUiState.Error) -> chatSendAttachError(state.reason)
                    (state == SendAttachUiState.Idle) -> chatSendAttachFinish()
                }
            }
        }
        // Mirror the paging load state in the state layout.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // distinctUntilChanged skips repeated identical load states, so the layout and the
            // read call run only on a real change.
            chatAdapter.loadStateFlow
                .distinctUntilChanged()
                .collect { loadState ->
                    val refresh = loadState.refresh
                    val append = loadState.append
                    // Errors take precedence append, then prepend, then refresh; loading is
                    // checked only on refresh and append, and it wins over any error.
                    val error = (append as? LoadState.Error)
                        ?: (loadState.prepend as? LoadState.Error)
                        ?: (refresh as? LoadState.Error)
                    when {
                        (refresh is LoadState.Loading || append is LoadState.Loading) -> stateLoading()
                        error != null -> stateError(error)
                        // With items shown and nothing loading or failed, the first snapshot item,
                        // position 0 and so the newest message, is marked read and the content
                        // layout is shown.
                        chatAdapter.itemCount > 0 -> {
                            chatAdapter.snapshot().items
                                .firstOrNull()
                                ?.let { viewModel.readMessage(it) }
                            binding.stateLayout.state = 0
                            binding.emptyPage.emptyChatLayout.gone()
                        }
                        // Reached only when the list is empty, so an empty list with pagination
                        // finished shows the empty page.
                        loadState.append.endOfPaginationReached -> {
                            stateEmpty()
                        }
                    }
                }
        }
    }

    override fun initView(view: View) {
        // The first callback opens the message's attachments in a full-screen viewer at the tapped
        // index, animating from the tapped view; the second opens a link in a custom tab.
        chatAdapter = SupportChatAdapter({ imageView, position, message ->
            message.payload?.attachments?.let { attachments ->
                val list = attachments.map { it.url }
                val context = context
                StfalconImageViewer.Builder(context, list) { view, url ->
                    view.loadImage(url)
                }
                    .withBackgroundColorResource(R.color.black_70)
                    .withImagesMargin(context, R.dimen.default_margin)
                    .withContainerPadding(context, R.dimen.default_margin)
                    .withStartPosition(position)
                    .withHiddenStatusBar(true)
                    .withTransitionFrom(imageView as ImageView)
                    .allowZooming(true)
                    .allowSwipeToDismiss(true)
                    .show()
            }
        }, { url ->
            activity?.let {
                chromeCustomTab = ChromeCustomTab(it, url)
                chromeCustomTab?.show(-1, R.drawable.ic_arrow_back)
            }
        })
        with(binding.recyclerView) {
            adapter = chatAdapter
            // Items are spaced by 2 dp and the default margin.
            addItemDecoration(ChatSupportDecoration(2.getDp2px(), resources.getDimensionPixelOffset(R.dimen.default_margin)))
        }
        // EventBus
        registerEvent()
    }

    private fun registerEvent() {
        // The key "SupportFragment" must match the one in onDestroyView; events arrive on UI, so
        // the adapter and views can be touched directly.
        EventBus.register<MqttEvent>("SupportFragment", UI) {
            it.toString()
            val gson = Gson()
            // Only SUPPORT_CHAT events with a message body are parsed into a ChatMessage; other
            // events and null parse results are ignored.
            it.message?.let { message ->
                when (it.event) {
                    MqttEventRegex.SUPPORT_CHAT -> {
                        gson.fromJson(message, ChatMessage::class.java)
                            ?.let { chat ->
                                onNewChatMessage(chat)
                            }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away so no later event reaches the now-unbound views.
        EventBus.unregister("SupportFragment")
        chatAdapter.unregisterAdapterDataObserver(dataObserver)
        chromeCustomTab?.unbindCustomTabsService()
        super.onDestroyView()
    }

    private fun scrollToBottom(
        force: Boolean = false
    ) {
        // Passing force = true skips the check and scrolls even while the user reads older
        // messages.
        if (!force) {
            val manager = (binding.recyclerView.layoutManager as LinearLayoutManager)
            // Keep the scroll position unless the newest message is visible.
            if (manager.findFirstVisibleItemPosition() != 0) {
                return
            }
        }
        // Position 0 holds the newest message because live messages are inserted as header items.
        binding.recyclerView.scrollToPosition(0)
    }

    private fun stateError(error: LoadState.Error) {
        // With items on screen, failures are not shown over them; a NoSuchElementException with no
        // items is treated as an empty chat, not as an error.
        when {
            (chatAdapter.itemCount > 0) -> {
                // Do nothing, just display normal state.
            }
            (error.error is NoSuchElementException) -> {
                stateEmpty()
            }
            else -> {
                binding.stateLayout.state = 2
                binding.stateLayout.getView(2)?.findViewById<TextView>(R.id.state_error_text)?.text = error.error.message
                binding.stateLayout.getView(2)?.findViewById<View>(R.id.state_error_button)?.apply {
                    visible()
                    setOnClickListener {
                        // Retries the failed page load rather than reloading the channel.
                        chatAdapter.retry()
                    }
                }
            }
        }
    }
    private fun stateError(reason: Reason) {
        with(binding) {
            stateLayout.state = 2
            stateLayout.getView(2)?.findViewById<TextView>(R.id.state_error_text)?.text = reason.errorDesc
            stateLayout.getView(2)?.findViewById<View>(R.id.state_error_button)?.apply {
                visible()
                setOnClickListener {
                    // Unlike the paging error, this retry asks the view model for the channel
                    // summary again, since the channel itself failed to load.
                    viewModel.getChannelSummary()
                }
            }
        }
    }

    private fun stateLoading() {
        // Once items are visible, a later load leaves them on screen instead of showing the
        // loading view over them.
        if (chatAdapter.itemCount > 0) {
            // Do nothing. because View already rendered
        } else {
            binding.stateLayout.state = 1
        }
    }

    private fun stateEmpty() {
        if (chatAdapter.itemCount > 0) {
            // Do nothing. because View already rendered
        } else {
            binding.stateLayout.state = 0
            binding.emptyPage.emptyChatLayout.visible()
        }
    }

    /**
     * Suspends in submitData, so callers launch it in a coroutine.
     */
    private suspend fun updateAdapter(message: ChatMessage) {
        // The newest message is grouped against the current snapshot. The live messages go in
        // front of the paged data, so older pages still load on scroll.
        val list = viewModel.newChatMessage(message, chatAdapter.snapshot().items)
        // newChatMessage must return at least one item, since first() throws on an empty list;
        // whatever second item it returns is stored to override the item with the same id.
        liveChatMessages.add(0, list.first())
        list.getOrNull(1)?.let { regroupedChatMessages[it.id] = it }
        // foldRight starts from the oldest live message; with live messages [m3, m2, m1], m1 is
        // inserted first, then m2 above it, then m3, giving [m3, m2, m1, paged...].
        chatAdapter.submitData(liveChatMessages.foldRight(chatPagingData) { chatMessage, data -> data.insertHeaderItem(item = chatMessage) }
            .map { regroupedChatMessages[it.id] ?: it })
    }

    private fun onNewChatMessage(message: ChatMessage) {
        binding.emptyPage.emptyChatLayout.gone()
        // Uses the fragment's scope, so the update is not cancelled when the view is torn down.
        lifecycleScope.launch {
            updateAdapter(message)
        }
        // Mark Read
        (binding.recyclerView.layoutManager as LinearLayoutManager)
            .apply {
                // The read decision uses the scroll position when the message arrives, before the
                // adapter update is applied.
                if (findFirstVisibleItemPosition() == 0) {
                    viewModel.readMessage(message)
                }
            }
    }

    internal fun chatSendingMessage() {
        // Both buttons are disabled while sending, so a text send and an image send cannot start
        // together.
        binding.chatButtonSend.isEnabled = false
        binding.chatButtonAttach.isEnabled = false
        binding.progressBarSendingChat.visibility = View.VISIBLE
    }

    internal fun chatSendMessageFinish() {
        binding.chatButtonSend.isEnabled = true
        binding.chatButtonAttach.isEnabled = true
        binding.progressBarSendingChat.visibility = View.GONE
        // Clearing the field here ties it to the Idle state, not to the click.
        binding.chatEdittext.setText(null)
    }

    internal fun chatSendAttachFinish() {
        binding.chatButtonAttach.isEnabled = true
        binding.chatButtonAttach.visibility = View.VISIBLE
        binding.progressBarAttach.visibility = View.GONE
    }

    /**
     * The attach button is hidden and disabled while images upload, and its progress bar takes its
     * place.
     */
    internal fun chatSendingAttach() {
        binding.progressBarAttach.visibility = View.VISIBLE
        binding.chatButtonAttach.visibility = View.INVISIBLE
        binding.chatButtonAttach.isEnabled = false
    }

    internal fun chatSendMessageError(reason: Reason) {
        // On failure the controls come back and the typed text stays, so the user can resend it.
        binding.chatButtonSend.isEnabled = true
        binding.chatButtonAttach.isEnabled = true
        binding.progressBarSendingChat.visibility = View.GONE
        context?.let {
            DialogUtil.message(
                it,
                getString(R.string.ui_common_notice),
                reason.errorDesc,
                "OK"
            )
        }
    }

    internal fun chatSendAttachError(reason: Reason) {
        binding.chatButtonAttach.isEnabled = true
        binding.chatButtonAttach.visibility = View.VISIBLE
        binding.progressBarAttach.visibility = View.GONE
        context?.let {
            DialogUtil.message(
                it,
                getString(R.string.ui_common_notice),
                reason.errorDesc,
                "OK"
            )
        }
    }

    /**
     * EasyPermissions calls this method again once every permission under
     * REQUEST_CODE_PHOTO_PERMISSION is granted, which opens the picker without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PHOTO_PERMISSION)
    private fun pickImageWithPermissionCheck() {
        activity?.let {
            // Nothing happens while the fragment is detached from an activity.
            if (EasyPermissions.hasPermissions(it, *this.permissions)) {
                // has permission
                pickImage()
            } else {
                // request permission
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.required_permission_is_deny),
                    REQUEST_CODE_PHOTO_PERMISSION,
                    *this.permissions
                )
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // If any permission is permanently denied, only the settings screen can grant it;
        // otherwise the request is shown again with the rationale.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setRationale(R.string.required_permission_photo)
                .setPositiveButton(R.string.action_open_setting)
                .setNegativeButton(R.string.ui_common_cancel)
                .build()
                .show()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.required_permission_is_deny),
                REQUEST_CODE_PHOTO_PERMISSION,
                *this.permissions
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the results lets EasyPermissions call the callbacks above and the annotated
        // picker method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object {
        /**
         * The two request codes differ, so picker results and permission results are never mixed
         * up.
         */
        private const val REQUEST_CODE_ATTACH = 1234
        private const val REQUEST_CODE_PHOTO_PERMISSION = 1235
    }

    fun getChromeCustomTab(): ChromeCustomTab? {
        return chromeCustomTab
    }

    fun setChromeCustomTab(chromeCustomTab: ChromeCustomTab?) {
        this.chromeCustomTab = chromeCustomTab
    }

    /**
     * Camera is needed for capture in the picker, and storage write for the captured file.
     */
    private val permissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
