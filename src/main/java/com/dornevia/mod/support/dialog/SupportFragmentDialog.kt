/*
 * Shows a support chat in which the newest message sits at adapter position 0. Once the channel
 * state is Success, the history is paged from the view model. Live MQTT events from EventBus are
 * decoded into ChatMessage and layered as header items over the last PagingData. Send and attach
 * states from the view model toggle the buttons and progress bars. Attachments go through an
 * EasyPermissions check, the Matisse picker and onActivityResult, which hands the picked paths to
 * the view model.
 */
package com.dornevia.mod.support.dialog

import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.Matisse
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.view.browser.ChromeCustomTab
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.bus.UI
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.extensions.getDp2px
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.openDialer
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.MqttEvent
import com.dornevia.mod.model.MqttEventRegex
import com.dornevia.mod.support.R
import com.dornevia.mod.support.SupportViewModel
import com.dornevia.mod.support.adapter.ChatSupportDecoration
import com.dornevia.mod.support.adapter.SupportChatAdapter
import com.dornevia.mod.support.databinding.SupportChatLayoutDialogBinding
import com.dornevia.mod.support.state.SendAttachUiState
import com.dornevia.mod.support.state.SendMessageUiState
import com.dornevia.mod.support.state.SupportChannelUiState
import com.dornevia.mod.support.utils.BaseChatDialog
import com.google.gson.Gson
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import com.zhihu.matisse.MimeType
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AfterPermissionGranted
import com.zhihu.matisse.engine.impl.GlideEngine
import java.util.NoSuchElementException

class SupportFragmentDialog : BaseChatDialog<SupportChatLayoutDialogBinding>(SupportChatLayoutDialogBinding::inflate) ,EasyPermissions.PermissionCallbacks {

    private val localStorage: LocalStorage by inject()
    lateinit var chatAdapter: SupportChatAdapter
    /**
     * Last PagingData emitted by messageChat. updateAdapter rebuilds from this base on every live
     * message, so header items never stack on an already-decorated stream.
     */
    private var chatPagingData = PagingData.empty<ChatMessage>()
    /**
     * Live messages, newest first (index 0 is the most recent). They are cleared whenever a fresh
     * paging stream arrives.
     */
    private val liveChatMessages = mutableListOf<ChatMessage>()
    /**
     * Replacement items keyed by message id. They come from the optional second element of
     * newChatMessage and are applied over the paged data, so an existing row can be swapped
     * without reloading.
     */
    private val regroupedChatMessages = mutableMapOf<String, ChatMessage>()

    /**
     * Only the most recently opened tab is kept here, so onDestroyView can unbind it.
     */
    var chromeCustomTab: ChromeCustomTab? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView creates the lateinit chatAdapter, so it must run before initListener and
        // initObserve. Both of those touch the adapter and would throw
        // UninitializedPropertyAccessException otherwise.
        initView(view)
        initListener()
        initObserve()
    }

    private fun initListener() {
        // Does nothing when the fragment is detached or no support phone is configured.
        binding.buttonCall.setOnSingleClickListener {
            context?.let { context ->
                localStorage.configSupportPhone?.let { it.openDialer(context) }
            }
        }
        binding.closeButton.setOnSingleClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        // Registered here and unregistered in onDestroyView, so the observer never outlives the
        // view.
        chatAdapter.registerAdapterDataObserver(dataObserver)
        binding.chatButtonSend.setOnClickListener {
            val message = binding.chatEdittext.text.toString().trim()
            // Whitespace-only input is dropped after trimming. The text field is cleared only
            // later, in chatSendMessageFinish.
            if (!TextUtils.isEmpty(message)) {
                viewModel.sendMessage(message)
            }
        }
        binding.chatButtonAttach.setOnClickListener {
            pickImageWithPermissionCheck()
        }
    }

    private fun initObserve() {
        // launchWhenStarted suspends each collector while the lifecycle is below STARTED and
        // resumes it afterwards.
        lifecycleScope.launchWhenStarted {
            viewModel.stateChannelSupport.collectLatest {
                when (it) {
                    SupportChannelUiState.Loading -> {

                    }
                    is SupportChannelUiState.Error -> {

                    }
                    is SupportChannelUiState.Success -> {
                        // Because of collectLatest, a new channel state cancels the previous
                        // messageChat collection. Each new PagingData resets the live and
                        // regrouped state, since that state was layered over the old stream.
                        viewModel.messageChat(it.channel.support_channel_id).collectLatest {
                            chatPagingData = it
                            liveChatMessages.clear()
                            regroupedChatMessages.clear()
                            chatAdapter.submitData(it)
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.stateSendMessage.collectLatest {
                when (it) {
                    SendMessageUiState.Loading -> {
                        chatSendingMessage()
                    }
                    is SendMessageUiState.Error -> {
                        chatSendMessageError(it.reason)
                    }
                    SendMessageUiState.Idle -> {
                        chatSendMessageFinish()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.stateSendAttach.collectLatest {
                when (it) {
                    SendAttachUiState.Loading -> {
                        chatSendingAttach()
                    }
                    is SendAttachUiState.Error -> {
                        chatSendAttachError(it.reason)
                    }
                    SendAttachUiState.Idle -> {
                        chatSendAttachFinish()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // distinctUntilChanged skips repeated identical CombinedLoadStates, so the UI is not
            // re-applied for the same state.
            chatAdapter.loadStateFlow.distinctUntilChanged().collect { loadStates ->
                val statusRefresh = loadStates.refresh
                when {
                    statusRefresh is LoadState.Loading -> {
                        stateLoading()
                    }
                    loadStates.append is LoadState.Loading -> {
                        stateLoading()
                    }
                    else -> {
                        // The first error is taken in the order append, prepend, refresh. For
                        // example, append NotLoading, prepend Error and refresh NotLoading passes
                        // the prepend error to stateError.
                        val error = listOf(loadStates.append,loadStates.prepend,loadStates.refresh).filterIsInstance<LoadState.Error>()
                            .firstOrNull()
                        if (error != null) {
                            stateError(error)
                            return@collect
                        }
                        loadStates.run {
                            // Rows present means content is shown. The empty page appears only
                            // when there are no rows and append has reached the end; otherwise the
                            // visible state is left unchanged.
                            if (chatAdapter.itemCount > 0) {
                                stateContent()
                            } else if (append.endOfPaginationReached) {
                                stateEmpty()
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun stateContent() {
        binding.emptyPage.emptyChatLayout.gone()
    }

    internal fun stateLoading() {}

    internal fun stateEmpty() {
        // Guards against showing the empty page over rows that arrived after the load state was
        // read.
        if (chatAdapter.itemCount > 0) {
            return
        }
        binding.emptyPage.emptyChatLayout.visible()
    }

    internal fun stateError(state: LoadState.Error) {
        // Only NoSuchElementException is treated as an empty chat; any other error leaves the page
        // as it is.
        when(state.error) {
            is NoSuchElementException -> {
                stateEmpty()
            }
        }
    }

    internal fun chatSendingMessage(){
        // Send and attach are both disabled while a text message is in flight, so the two requests
        // never overlap from this screen.
        binding.chatButtonSend.isEnabled = false
        binding.chatButtonAttach.isEnabled = false
        binding.progressBarSendingChat.visibility = View.VISIBLE
    }

    internal fun chatSendMessageError(reason: Reason){
        binding.chatButtonSend.isEnabled = true
        binding.chatButtonAttach.isEnabled = true
        binding.progressBarSendingChat.visibility = View.GONE
        // The notice dialog is skipped if the fragment has already lost its context.
        this.context?.let {context ->
            DialogUtil.message(
                context,
                getString(R.string.ui_common_notice),
                reason.errorDesc,
                "OK"
            )
        }
    }

    internal fun chatSendMessageFinish(){
        binding.chatButtonSend.isEnabled = true
        binding.chatButtonAttach.isEnabled = true
        binding.progressBarSendingChat.visibility = View.GONE
        // Clearing the input here means the typed text survives an error and can be resent.
        binding.chatEdittext.text = null
    }

    internal fun chatSendingAttach(){
        binding.progressBarAttach.visibility = View.VISIBLE
        // The attach button is hidden and replaced by its own spinner, while the send button stays
        // usable.
        binding.chatButtonAttach.visibility = View.INVISIBLE
        binding.chatButtonAttach.isEnabled = false
    }

    internal fun chatSendAttachError(reason: Reason){
        binding.chatButtonAttach.isEnabled = true
        binding.chatButtonAttach.visibility = View.VISIBLE
        binding.progressBarAttach.visibility = View.GONE
        this.context?.let {context ->
            DialogUtil.message(
                context,
                getString(R.string.ui_common_notice),
                reason.errorDesc,
                "OK"
            )
        }
    }

    internal fun chatSendAttachFinish(){
        binding.chatButtonAttach.isEnabled = true
        binding.chatButtonAttach.visibility = View.VISIBLE
        binding.progressBarAttach.visibility = View.GONE
    }

    /**
     * Resolved lazily by Koin on first access, so declaring it below its first use in code order
     * is fine.
     */
    internal val viewModel: SupportViewModel by inject()

    /**
     * Both permissions must be granted before the picker opens, because the picker also offers
     * camera capture.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private fun registerEvent() {
        // The same key is passed to EventBus.unregister in onDestroyView. Events whose message is
        // null, or whose event is not SUPPORT_CHAT, are ignored.
        EventBus.register("SupportFragmentDialog", UI, MqttEvent::class.java) { mqttEvent ->
            mqttEvent.toString()
            val gson = Gson()
            mqttEvent.let { eventData ->
                eventData.message?.let {
                    when (eventData.event) {
                        MqttEventRegex.SUPPORT_CHAT -> {
                            // The JSON payload is parsed into ChatMessage. A null parse result is
                            // skipped.
                            gson.fromJson(it, ChatMessage::class.java)?.let { item ->
                                onNewChatMessage(item)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun initView(view: View) {
        registerEvent()
        // The first callback opens a full-screen viewer over every attachment URL of the tapped
        // message, starting at the tapped position. The second opens a URL in a custom tab.
        chatAdapter = SupportChatAdapter({ imageView, position, item ->
            item.payload?.attachments?.map { it.url }?.let { images ->
                StfalconImageViewer.Builder<String>(context, images, object: ImageLoader<String> {
                    override fun loadImage(imageView: ImageView, image: String?) {
                        imageView.loadImage(image)
                    }
                })
                    .withBackgroundColorResource(R.color.black_70)
                    .withImagesMargin(R.dimen.default_margin)
                    .withContainerPadding(R.dimen.default_margin)
                    .withStartPosition(position)
                    .withHiddenStatusBar(true)
                    .withTransitionFrom(imageView as ImageView)
                    .allowZooming(true)
                    .allowSwipeToDismiss(true)
                    .show()
            }
        },{ url ->
            activity?.let {
                // Each tap replaces the stored tab, so only the latest one is unbound on destroy.
                chromeCustomTab = ChromeCustomTab(it, url)
                chromeCustomTab?.show(-1, R.drawable.ic_arrow_back)
            }
        })
        binding.recyclerView.let {
            it.adapter = chatAdapter
            // 2 dp converted to pixels, passed with the default margin in pixels to the
            // decoration.
            val textSize = 2.getDp2px()
            val paddingDrawable = it.resources.getDimensionPixelOffset(R.dimen.default_margin)
            it.addItemDecoration(ChatSupportDecoration(textSize,paddingDrawable))
        }
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView stops MQTT callbacks from reaching the binding
        // after the view is gone.
        EventBus.unregister("SupportFragmentDialog")
        chatAdapter.unregisterAdapterDataObserver(dataObserver)
        chromeCustomTab?.unbindCustomTabsService()
        super.onDestroyView()
    }

    fun onNewChatMessage(chatMessage: ChatMessage){
        // The adapter update runs asynchronously. The read check below therefore uses the scroll
        // position from before the new item is inserted.
        lifecycleScope.launch {
            updateAdapter(chatMessage)
        }

        // Position 0 holds the newest message, so a first visible item of 0 means the user is at
        // the latest messages and the new one counts as read.
        if ((binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
            viewModel.readMessage(chatMessage)
        }
    }


    private fun pickImage(){
        // Images only, with a numbered selection of up to 5. Camera capture writes through the
        // FileProvider authority "<package>.provider", and original-size output is disabled.
        val selectionCreator = Matisse.from(this)
            .choose(MimeType.ofImage())
        selectionCreator.apply {
            countable(true)
            captureStrategy(
                CaptureStrategy(false, "${context?.applicationContext?.packageName}.provider")
            )
            capture(true)
            selectionCreator.maxSelectable(5)
            imageEngine(GlideEngine())
            showPreview(true)
            originalEnable(false)
        }
        // The result comes back in onActivityResult under REQUEST_CODE_ATTACH.
        selectionCreator.forResult(REQUEST_CODE_ATTACH)
    }

    /**
     * EasyPermissions calls this method again once every permission for this request code is
     * granted, which then reaches pickImage.
     */
    @AfterPermissionGranted(REQUEST_CODE_PHOTO_PERMISSION)
    private fun pickImageWithPermissionCheck() {
        activity?.let { activity ->
            when {
                EasyPermissions.hasPermissions(activity, *permissions) -> {
                    pickImage()
                }
                else -> EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.required_permission_is_deny),
                    REQUEST_CODE_PHOTO_PERMISSION,
                    *permissions
                )
            }
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful attach result with data is handled. The selected paths are read from
        // the intent extra and passed to sendImage unchanged.
        if (requestCode == REQUEST_CODE_ATTACH && resultCode == Activity.RESULT_OK && data != null) {
            val paths = data.getStringArrayListExtra("extra_result_selection_path")
            context?.let { viewModel.sendImage(it,paths) }
        }
    }

    /**
     * Every kind of adapter change funnels into scrollToBottom, which scrolls only if the user is
     * already at the newest item.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            scrollToBottom()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            scrollToBottom()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            scrollToBottom()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            scrollToBottom()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            scrollToBottom()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = scrollToBottom()
    }

    /**
     * If the first visible item is 0, a new row inserted at 0 is scrolled into view. If it is 7,
     * the user is reading older messages and is not moved.
     */
    private fun scrollToBottom(force: Boolean = false) {
        // check if we need to scroll
        if (force || (binding.recyclerView.layoutManager as? LinearLayoutManager)
                ?.findFirstVisibleItemPosition() == 0
        ) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Some permissions have been denied
        when {
            // If any permission was denied with "don't ask again", the user is sent to the app
            // settings screen. Otherwise the request is shown again with its rationale.
            EasyPermissions.somePermissionPermanentlyDenied(this, perms) -> {
                var rationale = context!!.getString(R.string.required_permission_photo)
                var positiveButtonText = context!!.getString(R.string.action_open_setting)
                var negativeButtonText = context!!.getString(R.string.ui_common_cancel)
                // The title always starts empty, so it always takes title_settings_dialog below.
                // The other strings fall back only if their resources are empty.
                var title = ""

                if (TextUtils.isEmpty(rationale)) {
                    rationale = context!!.getString(R.string.rationale_ask_again)
                }
                if (TextUtils.isEmpty(title)) {
                    title = context!!.getString(R.string.title_settings_dialog)
                }
                if (TextUtils.isEmpty(positiveButtonText)) {
                    positiveButtonText = context!!.getString(android.R.string.ok)
                }
                if (TextUtils.isEmpty(negativeButtonText)) {
                    negativeButtonText = context!!.getString(android.R.string.cancel)
                }
                AppSettingsDialog.Builder(this)
                    .setRationale(rationale)
                    .setTitle(title)
                    .setPositiveButton(positiveButtonText)
                    .setNegativeButton(negativeButtonText)
                    .build()
                    .show()

            }
            else -> {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.required_permission_is_deny),
                    REQUEST_CODE_PHOTO_PERMISSION,
                    *permissions
                )
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions dispatch onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object {
        /**
         * The two codes are distinct, so activity results and permission results cannot be
         * confused.
         */
        private const val REQUEST_CODE_ATTACH = 1234
        private const val REQUEST_CODE_PHOTO_PERMISSION = 1235
    }

    /**
     * Groups the incoming message against the current snapshot. The live messages go in front of
     * the paged data from messageChat, so older pages still load on scroll.
     */
    private suspend fun updateAdapter(message: ChatMessage) {
        // The first element of the returned list is the message to insert. An optional second
        // element is an existing item regrouped by id.
        viewModel.newChatMessage(
            message,
            chatAdapter.snapshot().items
        ).let { list ->
            liveChatMessages.add(0, list.first())
            list.getOrNull(1)?.let { regroupedChatMessages[it.id] = it }
            // foldRight over a newest-first list inserts headers from oldest to newest. With [m3,
            // m2, m1] the result is m3, m2, m1, then the paged items, so m3 lands at position 0.
            // The final map swaps in any regrouped item by id, for live and paged rows alike.
            chatAdapter.submitData(liveChatMessages.foldRight(chatPagingData) { chatMessage, data -> data.insertHeaderItem(item = chatMessage) }
                .map { regroupedChatMessages[it.id] ?: it })
        }
    }
}
