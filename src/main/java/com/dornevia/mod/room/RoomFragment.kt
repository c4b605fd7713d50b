/*
 * Drives the live room screen: it reads a RoomInfo or RoomState from its arguments, stores it in
 * RoomViewModel, and renders the header, topic pager, member camera grid and bottom actions from
 * the view model's flows. Input reaches it three ways: EventBus handlers registered under the
 * "RoomFragment" tag for MQTT chat and emotion messages and for RoomEvent items, savedStateHandle
 * results that dialogs write to the room's back stack entry, and public methods such as
 * updateState, timerRoomRunning, connectionQuality, listenerCount and micOFF that let other code
 * push service state in. Output goes back as RoomEvent posts or view-model calls. The isRoomEnded
 * flag switches the screen into its end-of-room mode: room dialogs are bounced back and rating
 * results pop the room.
 */
package com.dornevia.mod.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bitu.android.model.agora.AgoraNetQuality
import com.jalvivio.tabsync.TabbedListMediator
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.dornevia.mod.agora.AgoraClient
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.common.extensions.NetworkUtils
import com.dornevia.mod.common.extensions.getDisplayMetrics
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.loadImageWebp
import com.dornevia.mod.common.extensions.navigation.safeNavigate
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.view.dialog.ChooseLevelDemoClassBottomSheetAction
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.bus.UI
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.helper.tickFlow
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.invisible
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.level.RatingUserFragment
import com.dornevia.mod.level.state.RatingUserUIState
import com.dornevia.mod.level.viewmodel.LevelViewModel
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.AgoraProvider
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.EmotionMessage
import com.dornevia.mod.model.MemberEntity
import com.dornevia.mod.model.MemberEventEntity
import com.dornevia.mod.model.MqttEvent
import com.dornevia.mod.model.MqttEventRegex
import com.dornevia.mod.model.RoomEvent
import com.dornevia.mod.model.RoomInfo
import com.dornevia.mod.model.RoomNote
import com.dornevia.mod.model.RoomSelectGuideType
import com.dornevia.mod.navigation.MainNavGraphDirections
import com.dornevia.mod.room.adapter.MemberAdapter
import com.dornevia.mod.room.adapter.MemberDecoration
import com.dornevia.mod.room.adapter.RoomContentAdapter
import com.dornevia.mod.room.databinding.RoomFragmentBinding
import com.dornevia.mod.room.dialog.DialogChatInRoom
import com.dornevia.mod.room.emotion.EmotionAdapter
import com.dornevia.mod.room.emotion.EmotionItemDecoration
import com.dornevia.mod.room.emotion.EmotionPopupChatFactory
import com.dornevia.mod.room.emotion.EmotionPopupFactory
import com.dornevia.mod.room.emotion.EmotionUI
import com.dornevia.mod.room.service.RoomState
import com.dornevia.mod.room.state.Member
import com.dornevia.mod.room.state.TopicDetailUiState
import com.dornevia.mod.room.tooltip.TooltipChatInRoomFactory
import com.dornevia.mod.room.tooltip.TooltipChatSupportFactory
import com.dornevia.mod.room.viewmodel.RoomViewModel
import com.dornevia.mod.support.dialog.SupportFragmentDialog
import com.dornevia.mod.vocabOutline.OutlineRoomFragment
import com.dornevia.mod.vocabOutline.VocabFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.balloon
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * View setup is split across the initView, initObserve and initListener overrides of
 * BaseFragmentBinding, which receives the generated binding's inflate function.
 */
class RoomFragment : BaseFragmentBinding<RoomFragmentBinding>(RoomFragmentBinding::inflate) {

    companion object {
        /**
         * Minimum gap in milliseconds between two chat tooltips in onNewChatMessage. For example,
         * a message arriving 30000 ms after the last shown tooltip only raises the chat dot, while
         * one arriving 60000 ms or more later shows the tooltip again.
         */
        private const val MESSAGE_TOOLTIP_INTERVAL = 60000 // 1 minute
        /**
         * Argument key for a RoomInfo. In initView it wins over "room_state" when both keys are
         * present.
         */
        const val EXTRAS_ROOM_INFO = "extras_room_info"
        /**
         * Bundle key under which isRoomEnded is written in onSaveInstanceState and read back in
         * onCreate, so the end-of-room mode survives recreation.
         */
        const val EXTRAS_ROOM_ENDED = "EXTRAS_ROOM_ENDED"
    }

    /**
     * Resolved with Koin's inject rather than a viewModel delegate, so its lifetime is set by its
     * Koin definition, not by this fragment.
     */
    internal val viewModel: RoomViewModel by inject()

    /**
     * Scoped to the host activity through sharedViewModel, so other fragments of the same activity
     * share this rating state. Its userNeedEvaluation flow drives the rating dialog in
     * initObserve.
     */
    private val viewModelRating: LevelViewModel by sharedViewModel()

    private val localStorage: LocalStorage by inject()
    /**
     * Set only by onRoomEnded and restored from the saved state. navigationListener, the rating
     * and review result observers and the rating Success branch all read it.
     */
    var isRoomEnded = false
    private val tooltipChatSupport: Balloon by balloon<TooltipChatSupportFactory>()
    private val tooltipChatInRoom: Balloon by balloon<TooltipChatInRoomFactory>()
    /**
     * Time of the last chat tooltip, from System.currentTimeMillis. The starting value of 0 makes
     * the first message always pass the MESSAGE_TOOLTIP_INTERVAL check.
     */
    private var lastShowMessageTooltip = 0L
    /**
     * Non-null exactly while the bottom timer is running. The play/pause button treats null as
     * stopped, and pauseTimer sets it back to null.
     */
    var jobTrackProgress: Job? = null
    /**
     * Caches one VideoCanvas per member id, so refreshVideo creates a renderer view for a member
     * only once and later only rebinds it. The entry is dropped when that member's camera is off.
     */
    private val videoViewMap = hashMapOf<Int, VideoCanvas>()
    /**
     * Lazy because requireContext is only valid once the fragment is attached.
     */
    val colorSelect: ColorStateList by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.accent)
        )
    }
    val colorNormal: ColorStateList by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.gray_800)
        )
    }

    /**
     * Passed to MemberAdapter. A tap on a member tile opens the student settings dialog for that
     * member.
     */
    private val onClickMemberListener: (MemberEntity) -> Unit = { member ->
        dialogStudentSetting(member)
    }

    /**
     * Passed to MemberAdapter. Starts the rating check for the tapped member's room and member id.
     */
    private val onClickEvaluateListener: (MemberEntity) -> Unit = { member ->
        checkRatingUser(member.roomId, member.member_id)
    }

    private val onFocus: (Int, Int) -> Unit = CameraFocusCallback
    /**
     * Updated by RoomEvent.FollowMod. While it is false, onSelectGuide sends nothing and
     * KEY_CLOSE_DIALOG does not reselect the outline tab.
     */
    private var isFollowMod = false
    /**
     * Both jobs are cancelled in onDestroyView.
     */
    private var delayRate: Job? = null
    private var delayCameraPreview: Job? = null

    /**
     * Passed to MemberAdapter. Turning the camera on reopens the camera preview dialog for the
     * current room, and does nothing when no room info is stored. Turning it off posts CameraOff
     * on the bus.
     */
    private val toggleCamera: (Boolean) -> Unit = { isOn ->
        if (isOn) {
            viewModel.getRoomInfo()?.let { roomInfo ->
                showPreviewCamera(roomInfo = roomInfo)
            }
        } else {
            EventBus.post(RoomEvent.CameraOff)
        }
    }

    /**
     * Lazy so the adapter is built on first use, after the listener properties above it have been
     * initialised.
     */
    private val adapterMember: MemberAdapter by lazy {
        MemberAdapter(
            onClickMemberListener,
            onClickEvaluateListener,
            onFocus,
            toggleCamera,
            RefreshVideoAction(this)
        )
    }

    /**
     * Assigned in emotionInit. The grid's span lookup reads its currentList, so emotionInit must
     * create it before the list is submitted.
     */
    private lateinit var adapterEmotion: EmotionAdapter

    private val emotionPopup: Balloon by balloon<EmotionPopupFactory>()
    /**
     * Three chat-emotion popups, one for each of the first three member positions in
     * onNewEmotionMessage. Lazy because they need viewLifecycleOwner, which exists only once the
     * view is created.
     */
    private val listEmotionChatPopup: List<Balloon> by lazy {
        listOf(
            EmotionPopupChatFactory().create(requireContext(), viewLifecycleOwner),
            EmotionPopupChatFactory().create(requireContext(), viewLifecycleOwner),
            EmotionPopupChatFactory().create(requireContext(), viewLifecycleOwner),
        )
    }
    /**
     * Replaced in initView by the default_half_margin dimension in pixels.
     */
    private var spaceBullet = 8

    /**
     * Enabled from the start, so the system back press opens the leave-room dialog instead of
     * popping the room.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dialogConfirmLeaveRoom()
        }
    }

    private fun dialogConfirmLeaveRoom() {
        safeAction {
            findNavController().navigate(
                RoomFragmentDirections.actionRoomToLeave()
            )
        }
    }

    /**
     * Unregistered from the pager in onDestroyView when it is set.
     */
    var pageOutlineVocabCallback: ViewPager2.OnPageChangeCallback? = null
    var viewPagerAdapter: RoomContentAdapter? = null

    /**
     * Once the room has ended, arriving at the room or at any of its dialogs clears the rating
     * state and navigates up, so the user cannot stay in the ended room. Other destinations are
     * left alone.
     */
    private val navigationListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (isRoomEnded) {
                when (destination.id) {
                    R.id.roomFragment,
                    R.id.dialogCameraPreview,
                    R.id.dialogChatInRoom,
                    R.id.dialogLeaveRoom,
                    R.id.dialogReportStudentIssues,
                    R.id.dialogStudentSetting -> {
                        // findNavController throws IllegalStateException when the fragment is no
                        // longer in a NavHost. The exception is only logged.
                        try {
                            viewModelRating.clearState()
                            findNavController().navigateUp()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    else -> {
                        destination.label.toString()
                    }
                }
            }
        }

    private val colorAccent: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.accent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The room info is stored in the view model before any view exists, so initView's
        // getRoomInfo call (used for the default timer text) already sees it.
        val roomState = arguments?.getSerializable("room_state") as? RoomState
        if (roomState != null) {
            Timber.i("EXTRAS_ROOM_STATE: $roomState")
            when (roomState) {
                is RoomState.Pending -> {
                    viewModel.setRoomInfo(room = roomState.roomInfo)
                }

                is RoomState.Running -> {
                    viewModel.setRoomInfo(room = roomState.roomInfo)
                }

                else -> {}
            }
        } else
            Timber.i("EXTRAS_ROOM_STATE null")
        // Registered with the fragment, not the view, as lifecycle owner. onDestroyView therefore
        // disables and removes it explicitly.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            onBackPressedCallback
        )
        // Restores the end-of-room mode after process death or recreation.
        savedInstanceState?.let {
            isRoomEnded = savedInstanceState.getBoolean(EXTRAS_ROOM_ENDED)
        }
    }

    override fun initView(view: View) {
        spaceBullet = resources.getDimensionPixelOffset(R.dimen.default_half_margin)
        // Both bus registrations use the "RoomFragment" tag, which onDestroyView passes to
        // EventBus.unregister.
        registerMqttEvent()
        registerRoomEvent()
        // Must run while the current back stack entry is the room, because every result channel is
        // bound to that entry's savedStateHandle.
        initObserveDialog()
        (activity as AppCompatActivity).setSupportActionBar(binding.roomHeaderView.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Ties the toolbar title and up state to the navigation graph.
        activity?.let {
            NavigationUI.setupActionBarWithNavController(it as AppCompatActivity, findNavController())
        }
        emotionInit()
        // The recycler has no size before its first layout. This listener removes itself on the
        // first call, so the spanned grid manager, the member decoration and the adapter are set
        // exactly once, using the measured size. Adding the decoration a second time would double
        // the spacing.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(
                globalLayoutListener
            )
            val width = binding.recyclerView.width
            updateRecyclerview(binding.recyclerView.height, width)
            binding.recyclerView.apply {
                addItemDecoration(MemberDecoration(resources.getDimensionPixelOffset(R.dimen.margin_16dp)))
                adapter = adapterMember
            }
        }
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            globalLayoutListener
        )

        // The configured maximum length for the room type, shown as "<value>:00" until
        // timerRoomRunning replaces it. For example, a value of 25 shows 25:00.
        val defaultClass = if (viewModel.getRoomInfo()?.room?.isTalk12() == true)
            localStorage.configMaxTimeOfRoom12
        else
            localStorage.configMaxTimeOfRoom
        binding.roomHeaderView.textRoomTimer.text =
            String.format("%s:00", defaultClass)


        // EXTRAS_ROOM_INFO is checked first, and "room_state" is used only when it is absent.
        // Pending and Running both store the room info and open the camera preview; any other
        // state does nothing here.
        arguments?.run {
            when {
                containsKey(EXTRAS_ROOM_INFO) -> {
                    (getSerializable(EXTRAS_ROOM_INFO) as? RoomInfo)?.run {
                        updateRoomInfo(this)
                        showPreviewCamera(this)
                    }
                }

                containsKey("room_state") -> {
                    (getSerializable("room_state") as? RoomState)?.run {
                        Timber.i("EXTRAS_ROOM_STATE: $this")
                        when (this) {
                            is RoomState.Pending -> {
                                updateRoomInfo(roomInfo)
                                showPreviewCamera(roomInfo)
                            }

                            is RoomState.Running -> {
                                updateRoomInfo(roomInfo)
                                showPreviewCamera(roomInfo)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        // Launched in the fragment's lifecycleScope, not the view's, so destroying the view alone
        // does not cancel it.
        lifecycleScope.launch {
            viewModel.onOpenRoom()
        }

        // Removed again in onDestroyView.
        findNavController().addOnDestinationChangedListener(navigationListener)
        // Checked once on start and again each time the Bluetooth icon is tapped.
        checkBluetoothConnect()
        binding.roomHeaderView.icBluetoothConnected.setOnClickListener {
            checkBluetoothConnect()
        }
        // Posted last, after the views, bus handlers and navigation listener are in place.
        EventBus.post(RoomEvent.RoomStart(requireContext()))
    }

    override fun initObserve() {
        // Null values are skipped, so the screen renders only once room info exists.
        viewModel.stateRoomInfo.onEach {
            if (it != null) {
                Timber.i("viewModel.stateRoomInfo")
                showRoomInfo(it)
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // collectLatest drops the handling of an older state when a newer one arrives. A Success
        // is ignored once the pager already has an adapter, so the pages are not rebuilt, while
        // every other state is always handled.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateTopicDetail.collectLatest { state ->
                if (state !is TopicDetailUiState.Success || binding.viewPagerContent.adapter == null) {
                    onTopicDetailState(state)
                }
            }
        }
        // Both Success and Failure post LeaveRoom, so a failed leave request still takes the user
        // out of the room.
        viewModel.stateLeaveRoom.onEach {
            when (it) {
                is Result.Success -> {
                    leaveRoom()
                }

                is Result.Failure -> {
                    it.reason
                    leaveRoom()
                }

                else -> {}
            }
        }.launchWhenStarted(viewLifecycleOwner)
        // Forwards the server's allow_camera result to the bus for the member identified by
        // user_id, then calls clearAction.
        viewModel.actionAllowCamera.onEach {
            if (it is Result.Success) {
                val data = it.successData
                EventBus.post(
                    RoomEvent.AllowCamera(
                        uid = data.user_id,
                        allowCamera = data.allow_camera
                    )
                )
                viewModel.clearAction()
            }
        }.launchWhenStarted(viewLifecycleOwner)
        // Same path as the camera result, for restricted_talking.
        viewModel.actionRestrictedTalk.onEach {
            if (it is Result.Success) {
                val data = it.successData
                EventBus.post(
                    RoomEvent.RestrictedTalking(
                        uid = data.user_id,
                        restricted = data.restricted_talking
                    )
                )
                viewModel.clearAction()
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // Loading shows the progress dialog. OutRoom navigates up. Error shows the reason as a top
        // snackbar. ShowRating opens the rating dialog. Success hides the progress dialog.
        viewModelRating.userNeedEvaluation.onEach {
            when (it) {
                RatingUserUIState.Loading -> {
                    this.showProgressDialog()
                }

                RatingUserUIState.OutRoom -> {
                    hideProgressDialog()
                    findNavController().navigateUp()

                }

                is RatingUserUIState.Error -> {
                    hideProgressDialog()
                    showToastMessage(it.reason.message.toString())
                }

                is RatingUserUIState.ShowRating -> {
                    hideProgressDialog()
                    showRatingUser(
                        it.isEnded,
                        it.isConfirm,
                        it.isRating,
                        it.userName,
                        it.userId
                    )
                }

                is RatingUserUIState.Success -> {
                    // After the room has ended, a successful rating is the last step before
                    // leaving.
                    if (isRoomEnded) {
                        viewModel.leaveRoom()
                    }
                    hideProgressDialog()
                }


                else -> {}
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        // Runs first, while the binding is still usable, because pauseTimer writes to the timer
        // views.
        pauseTimer()
        findNavController().removeOnDestinationChangedListener(navigationListener)
        pageOutlineVocabCallback?.let {
            binding.viewPagerContent.unregisterOnPageChangeCallback(it)
        }
        // Needed because the callback was registered against the fragment's lifecycle, which
        // outlives this view.
        onBackPressedCallback.isEnabled = false
        onBackPressedCallback.remove()
        delayRate?.cancel()
        delayCameraPreview?.cancel()
        // Unregisters the tag shared by the MQTT and RoomEvent registrations.
        EventBus.unregister("RoomFragment")
        super.onDestroyView()
    }

    /**
     * Returns false while any SupportFragmentDialog is among the parent manager's fragments, so
     * incoming emotions are not drawn over the support screen.
     */
    private fun canShowEmotion(): Boolean {
        parentFragmentManager.fragments.forEach {
            if (it is SupportFragmentDialog) {
                return false
            }
        }
        return true
    }

    private fun dialogChatInRoom() {
        // Navigates only from the room destination, so a second tap while a dialog is open does
        // not stack another dialog. The room notes travel as a JSON string argument.
        if (findNavController().currentDestination?.id == R.id.roomFragment) {
            onSelectGuide(null, RoomSelectGuideType.CHAT)
            viewModel.getRoomInfo()?.let { roomInfo ->
                findNavController().safeNavigate(
                    RoomFragmentDirections.actionRoomToDialogChatInRoom(
                        roomInfo.room.id,
                        convertListRoomNoteToString(roomInfo.room.room_notes)
                    )
                )
            }
        }
    }

    private fun dialogStudentSetting(member: MemberEntity) {
        if (findNavController().currentDestination?.id == R.id.roomFragment) {
            findNavController().navigate(
                RoomFragmentDirections.actionRoomToStudentSettingDialog(member)
            )
        }
    }

    private fun showPreviewCamera(roomInfo: RoomInfo) {
        Timber.i(Gson().toJson(roomInfo))
        // The moderator id string is parsed as an Int. If it is missing or not numeric, the
        // current profile id is used, then 0. For example, "42" gives 42, while "abc" falls back
        // to the profile id.
        val moderatorId = roomInfo.room.moderator?.id?.toIntOrNull()
            ?: (localStorage.profile?.id ?: 0)
        // True only when the credential provider is AgoraProvider.LIVEKIT. It is passed with the
        // moderator id to the camera preview dialog.
        val isMod = roomInfo.credential.provider == AgoraProvider.LIVEKIT
        if (findNavController().currentDestination?.id == R.id.roomFragment) {
            val direction =
                RoomFragmentDirections.actionRoomToCameraPreview(isMod, moderatorId)
            findNavController().safeNavigate(direction)
        }
    }

    private fun emotionInit() {
        // Picking an emotion closes the popup before the emotion is sent.
        adapterEmotion = EmotionAdapter {
            emotionPopup.dismiss()
            viewModel.sendEmotion(it)
        }


        val recyclerView =
            emotionPopup.getContentView().findViewById<RecyclerView>(R.id.recyclerView)
        val tabLayout: TabLayout = emotionPopup.getContentView().findViewById(R.id.tabLayout)
        val layoutGrid = GridLayoutManager(requireContext(), 3)
        // Pack headers fill all 3 columns and emotion items take 1, so each pack after the first
        // starts on its own row.
        layoutGrid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapterEmotion.currentList[position]) {
                    is EmotionUI.EmotionPack -> {
                        3
                    }

                    is EmotionUI.EmotionItem -> {
                        1
                    }
                }
            }

        }
        recyclerView.apply {
            adapter = adapterEmotion
            addItemDecoration(EmotionItemDecoration(resources.getDimensionPixelOffset(R.dimen.default_margin)))
            layoutManager = layoutGrid
            onFlingListener = null
        }
        // Builds one flat list: the items of the first pack, then, for each later pack, its header
        // followed by its items. Each EmotionPack records the flat index where its section begins.
        // For example, pack A with 3 items and pack B with 2 give A index 0 and B index 3, and the
        // list becomes [a1, a2, a3, B, b1, b2].
        val arrNoParam = arrayListOf<EmotionUI>()
        val arrPack = arrayListOf<EmotionUI.EmotionPack>()
        localStorage.emotionPackages?.forEach { emotionPackage ->
            val listChild = emotionPackage.emotions?.map { emotionData ->
                return@map EmotionUI.EmotionItem(emotionData)
            }

            // A pack whose emotions list is null gets no section and no tab.
            listChild?.let {
                // The pack header is inserted before every pack except the first one
                val itemParent = EmotionUI.EmotionPack(
                    emotionPackage.id,
                    emotionPackage.name,
                    emotionPackage.image_url,
                    arrNoParam.size
                )
                arrPack.add(itemParent)
                if (arrNoParam.isNotEmpty()) {
                    arrNoParam.add(itemParent)
                }
                arrNoParam.addAll(it)
            }
        }

        adapterEmotion.submitList(arrNoParam)
        // Tabs are built in arrPack order, so tab i matches arrPack[i].index. No tabs are built
        // when there are no emotions.
        if (arrNoParam.size > 0) {
            arrPack.forEach { itemParent ->
                val tabItem = tabLayout.newTab()
                val layoutTablayoutChild =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_emotion_tab, null)
                tabItem.customView = layoutTablayoutChild
                val img = layoutTablayoutChild.findViewById<AppCompatImageView>(R.id.image)
                img.loadImageWebp(itemParent.image_url)
                tabLayout.addTab(tabItem)
            }

            // Links tab selection to list scrolling through the section start indexes collected
            // above.
            TabbedListMediator(recyclerView, tabLayout, arrPack.map { return@map it.index }).attach()
        }
        binding.layoutBottomAction.buttonEmotion.setOnClickListener {
            emotionPopup.showAtCenter(binding.layoutBottomAction.buttonEmotion)
        }
    }

    /**
     * A null list gives null. Notes with null content are dropped, and the rest become a JSON
     * array of strings, for example ["first","second"].
     */
    private fun convertListRoomNoteToString(list: List<RoomNote>?): String? {
        list ?: return null
        val gson = Gson()
        return gson.toJson(
            list.mapNotNull {
                it.content
            }
        )
    }

    /**
     * Cancels the tick collection and restores the idle look. Setting the job to null is what
     * makes the next button tap start the timer again.
     */
    private fun pauseTimer() {
        jobTrackProgress?.cancel()
        jobTrackProgress = null
        binding.layoutBottomAction.timerBottom.buttonPlayPause.setImageResource(R.drawable.ic_button_play)
        binding.layoutBottomAction.timerBottom.status.text = "Start"
        binding.layoutBottomAction.timerBottom.timerIETLsView.setBackgroundResource(R.color.gray_800)
        binding.layoutBottomAction.timerBottom.status.setTextColor(colorAccent)
        binding.layoutBottomAction.timerBottom.buttonPlayPause.setColorFilter(
            colorAccent,
            PorterDuff.Mode.SRC_ATOP
        )
    }

    @SuppressLint("WrongConstant", "InflateParams")
    private fun showToastMessage(message: String) {
        // LENGTH_INDEFINITE keeps the bar until it is dismissed or a later snackbar replaces it.
        val snackbar =
            Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE)

        val customView = snackbar.view

        // Make the snackbar appear at the top
        val layoutParams = customView.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.gravity = Gravity.TOP
        customView.layoutParams = layoutParams

        // The custom layout is inserted at index 0 of the snackbar layout, and the padding is
        // cleared so the layout fills the bar.
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val customLayout = layoutInflater.inflate(R.layout.custom_snackbar, null)
        snackbarLayout.setPadding(0, 0, 0, 0)

        snackbarLayout.addView(customLayout, 0)
        snackbar.show()
    }

    @SuppressLint("MissingPermission")
    private fun checkBluetoothDevice(context: Context) {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        if (bluetoothManager.adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
            val connectedDevice =
                bluetoothManager.adapter.bondedDevices.firstOrNull { btDevice ->
                    isConnected(btDevice)
                }
            if (connectedDevice != null) {
                // A device is connected
                binding.roomHeaderView.icBluetoothConnected.visible()

                val text = getString(R.string.tooltip_bluetooth_device_connected, connectedDevice.name)
                binding.roomHeaderView.icBluetoothConnected.let {
                    Balloon.Builder(context)
                        .setWidth(BalloonSizeSpec.WRAP)
                        .setBackgroundColorResource(R.color.gray_800)
                        .setTextColorResource(R.color.white)
                        .setTextGravity(Gravity.CENTER_VERTICAL)
                        .setIconDrawableResource(R.drawable.ic_bluetooth)
                        .setIconHeight(18)
                        .setIconWidth(18)
                        .setIconSize(12)
                        .setTextSize(14F)
                        .setCornerRadius(16F)
                        .setBalloonAnimation(BalloonAnimation.FADE)
                        .setMarginRight(5)
                        .setMargin(32)
                        .setMarginLeft(-2)
                        .setPadding(15)
                        .setPaddingLeft(0)
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        .setTextGravity(Gravity.START)
                        .setArrowOrientation(ArrowOrientation.BOTTOM)
                        .setText(text)
                        .setDismissWhenTouchOutside(true)
                        .setLifecycleOwner(viewLifecycleOwner)
                        .setAutoDismissDuration(5000L)
                        .build().showAlignBottom(it)
                }

            } else {
                // No device is connected
                binding.roomHeaderView.icBluetoothConnected.gone()
            }
        } else {
            binding.roomHeaderView.icBluetoothConnected.gone()
        }

        bluetoothManager.adapter.bondedDevices.forEach { btDevice ->
            val majorDeviceClass = btDevice.bluetoothClass.deviceClass
            val deviceName = btDevice.name
            Timber.i("bluetooth: $deviceName btClass = $majorDeviceClass connected= ${isConnected(btDevice)}")
        }

    }

    // BluetoothDevice.isConnected is a hidden API, so it is reached by reflection
    private fun isConnected(device: BluetoothDevice): Boolean {
        var connected = false
        try {
            val method = device.javaClass.getMethod("isConnected")
            connected = method.invoke(device) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return connected
    }

    private fun checkBluetoothConnect() {
        // From API 31 on, BLUETOOTH_CONNECT must be granted at runtime before bonded devices and
        // their names are read. Without it the check is skipped and the icon keeps its current
        // visibility.
        context?.let { context ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Timber.i("permission.BLUETOOTH_CONNECT not granted")
            } else {
                checkBluetoothDevice(context)
            }
        }
    }

    override fun initListener() {
        binding.roomHeaderView.toolbar.apply {
            setNavigationOnClickListener {
                dialogConfirmLeaveRoom()
            }

        }

        binding.roomHeaderView.buttonHelp.setOnSingleClickListener {
            binding.roomHeaderView.iconHelpDot.invisible()
            findNavController().safeNavigate(MainNavGraphDirections.actionGlobalToSupportDialog())
        }

        // Moves to page 0 only when the pager has pages and is not already on page 0.
        binding.layoutBottomAction.buttonOutline.setOnClickListener {
            val currentItem = binding.viewPagerContent.currentItem
            val itemCount = binding.viewPagerContent.adapter?.itemCount ?: 0
            if (currentItem > 0 && itemCount > 0) {
                binding.viewPagerContent.currentItem = 0
            }
        }
        // Moves to page 1 only from page 0 and only when the pager has pages.
        binding.layoutBottomAction.buttonVocab.setOnClickListener {
            val currentItem = binding.viewPagerContent.currentItem
            if ((binding.viewPagerContent.adapter?.itemCount ?: 0) > 0 && currentItem == 0) {
                binding.viewPagerContent.currentItem = 1
            }
        }
        binding.layoutBottomAction.buttonChat.setOnClickListener {
            // Opening the chat clears the unread dot.
            binding.layoutBottomAction.chatDot.visibility = View.GONE
            dialogChatInRoom()
        }

        binding.layoutBottomAction.buttonSpeaker.setOnClickListener {
            EventBus.post(RoomEvent.ToggleMic)
        }

        // jobTrackProgress being null decides whether a tap starts or pauses the timer.
        binding.layoutBottomAction.timerBottom.buttonPlayPause.setOnClickListener {
            if (jobTrackProgress == null) {
                startTimer()
            } else {
                pauseTimer()
            }
        }
        binding.layoutChooseLevel.btnChooseLevel.let {
            it.setOnSingleClickListener {
                // The tap is ignored until the room id is known.
                val roomId = viewModel.getRoomInfo()?.room?.id ?: return@setOnSingleClickListener
                val direction = MainNavGraphDirections.openChooseLevelDemoClassFragment(roomId)
                findNavController().safeNavigate(direction)
            }
        }
    }

    private fun showRatingUser(
        isEnded: Boolean,
        isConfirm: Boolean,
        isRating: Boolean,
        userName: String?,
        userId: Int?
    ) {
        try {
            // Does nothing while a RatingUserFragment is already in the parent manager, so
            // repeated rating states cannot stack dialogs.
            if (parentFragmentManager.fragments.any { it is RatingUserFragment })
                return
            val bundle = bundleOf(
                "room_ended" to isEnded,
                "rating_user_result_user_id" to userId,
                "rating_user_result_rating_user" to isRating,
                "rating_user_result_user_name" to userName,
                "room_confirm_level" to isConfirm,
                "ROOM_START_TIME" to (viewModel.getRoomInfo()?.room?.start_at ?: 0)
            )
            findNavController().navigate(
                R.id.action_room_to_rating_user,
                bundle
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initObserveDialog() {
        // Each key is a result channel that a dialog writes into the room entry's
        // savedStateHandle. All except the last are observed against the back stack entry's
        // lifecycle rather than the view's.
        findNavController().currentBackStackEntry?.let { backStackEntry ->
            backStackEntry.savedStateHandle.getLiveData<String>("RESULT_FROM_LEAVE_ROOM_DIALOG")
                .observe(
                    backStackEntry
                ) {
                    // Any value from the leave dialog starts the leave request; the string itself
                    // is not read.
                    viewModel.leaveRoom()
                }
            backStackEntry.savedStateHandle.getLiveData<MemberEntity>("RESULT_STUDENT_SETTING_TURN_OFF_CAMERA")
                .observe(
                    backStackEntry
                ) { member ->
                    member.allowCamera?.let {
                        viewModel.updateAllowCamera(member)
                    }
                }
            backStackEntry.savedStateHandle.getLiveData<MemberEntity>("RESULT_STUDENT_SETTING_RESTRICT_TALK")
                .observe(
                    backStackEntry
                ) { member ->
                    if (member.restricted_talking) {
                        DialogUtil.message(
                            requireContext(),
                            getString(R.string.ui_common_notice),
                            getString(R.string.hold_to_talk_warning).format(member.name),
                            "OK",
                            "Cancel",
                            { _, _ -> viewModel.updateRestrictTalking(member) },
                            { _, _ -> }
                        )
                    } else {
                        viewModel.updateRestrictTalking(member)
                    }
                }
            backStackEntry.savedStateHandle.getLiveData<MemberEntity>("RESULT_STUDENT_SETTING_KICK_OUT")
                .observe(
                    backStackEntry
                ) { member ->
                    context?.let { context ->
                        DialogUtil.message(
                            context,
                            getString(R.string.kick_user_out_warning_title).format(member.name),
                            getString(R.string.kick_user_out_warning).format(member.name),
                            "Kick",
                            "Cancel",
                            { _, _ -> viewModel.kickUser(member) },
                            { _, _ -> }
                        )
                    }
                }

            backStackEntry.savedStateHandle.getLiveData<String>("RESULT_FROM_REVIEW_USER_DIALOG")
                .observe(
                    backStackEntry
                ) { userId ->
                    val roomInfo = viewModel.getRoomInfo()
                    roomInfo?.room?.members?.forEachIndexed { index, member ->
                        if (member.id == userId.toInt()) {
                            roomInfo.room.members?.get(index)
                                ?.copy(need_evaluate = member.confirmEvaluate(userId.toInt()))
                        }
                    }
                    // The member grid is rebuilt and the room info stored again, then the adapter
                    // is told to redraw every tile.
                    if (roomInfo != null) {
                        updateMember(roomInfo)
                        viewModel.setRoomInfo(room = roomInfo)
                        adapterMember.notifyDataSetChanged()
                    }
                }
            backStackEntry.savedStateHandle.getLiveData<Bundle>("review_user_result")
                .observe(
                    backStackEntry
                ) { result ->
                    Timber.i("ReviewUserDialog.RESULT: isRoomEnded= $isRoomEnded")
                    result.keySet().forEachIndexed { index, key ->
                        Timber.i("ReviewUserDialog.RESULT: [$index]= ${result.get(key)}")
                    }
                    // After the room has ended, closing the review pops the room. Otherwise it
                    // only hides the progress dialog.
                    if (isRoomEnded) {
                        findNavController().navigateUp()
                    } else {
                        hideProgressDialog()
                    }
                }

            // The settings dialog's rate action follows the same path as tapping a tile's evaluate
            // control.
            backStackEntry.savedStateHandle.getLiveData<MemberEntity>("RESULT_STUDENT_SETTING_RATE_EVALUATE")
                .observe(
                    backStackEntry
                ) { member ->
                    checkRatingUser(member.roomId, member.member_id)
                }
            backStackEntry.savedStateHandle.getLiveData<Bundle>("rating_user_result")
                .observe(
                    backStackEntry
                ) { result ->
                    Timber.i("RatingUserFragment.RESULT: isRoomEnded= $isRoomEnded")
                    result.keySet().forEachIndexed { index, key ->
                        Timber.i("RatingUserFragment.RESULT: [$index]= ${result.get(key)}")
                    }
                    // After the room has ended, any rating result pops the room.
                    if (isRoomEnded) {
                        findNavController().navigateUp()
                    }
                }


            backStackEntry.savedStateHandle.getLiveData<Boolean>("RESULT_CAMERA_ON")
                .observe(
                    backStackEntry
                ) { isCameraOn ->
                    EventBus.post(if (isCameraOn) RoomEvent.CameraOn else RoomEvent.CameraOff)
                }

            backStackEntry.savedStateHandle.getLiveData<Boolean>("KEY_CLOSE_DIALOG")
                .observe(
                    backStackEntry
                ) {
                    // When a dialog closes while following the moderator, the visible page
                    // reselects its outline tab: page 0 is treated as OutlineRoomFragment and any
                    // other page as VocabFragment.
                    if (it && isFollowMod) {
                        if (binding.viewPagerContent.currentItem == 0) {
                            (viewPagerAdapter?.getFragment(0) as? OutlineRoomFragment)?.selectTabOutline()
                        } else {
                            (viewPagerAdapter?.getFragment(1) as? VocabFragment)?.selectTabOutline()
                        }
                    }
                }

            // Observed with viewLifecycleOwner, unlike the other results. Only
            // CHOOSE_LEVEL_SUCCESS posts RefreshData.
            backStackEntry.savedStateHandle.getLiveData<ChooseLevelDemoClassBottomSheetAction>("javaClass")
                .observe(
                    viewLifecycleOwner
                ) { action ->
                    action.toString()
                    if (action == ChooseLevelDemoClassBottomSheetAction.CHOOSE_LEVEL_SUCCESS) {
                        EventBus.post(RoomEvent.RefreshData)
                    }
                }
        }
    }

    private fun startTimer() {
        binding.layoutBottomAction.timerBottom.time.text = "00:00"
        // The null check prevents a second collector. The job runs in the fragment's
        // lifecycleScope, so pauseTimer in onDestroyView is what stops it when the view goes away.
        if (jobTrackProgress == null) {
            jobTrackProgress = lifecycleScope.launch {
                tickFlow().collect(TimerCollector<Unit>(this@RoomFragment))
            }
        }
    }

    private fun showRoomInfo(roomInfo: RoomInfo) {
        Timber.i("showRoomInfo: $roomInfo")
        viewModel.setRoomInfo(room = roomInfo)
        // Takes the last stored level whose id matches topic_level, or null when none matches.
        // Talk 1-2 and 1-1 rooms wrap the name in their own strings.
        val level = localStorage.levels?.lastOrNull() {
            it.id == roomInfo.room.topic_level
        }?.name
        if (roomInfo.room.isTalk12()) {
            binding.roomInfo.roomLevel.text = getString(R.string.topic_1_2, level)
        } else if (roomInfo.room.isTalk11()) {
            binding.roomInfo.roomLevel.text = getString(R.string.topic_1_1, level)
        } else {
            binding.roomInfo.roomLevel.text = level
        }
        binding.roomInfo.roomTitle.text = roomInfo.room.topic_title
        // A null count leaves the listener badge unchanged, and zero or fewer hides it.
        roomInfo.listener_count?.toInt()?.let {
            if (it > 0) {
                binding.layoutUserListener.visible()
                binding.layoutUserListener.text = it.toString()
            } else {
                binding.layoutUserListener.gone()
            }
        }
        showMember(roomInfo)

        Timber.d("devlog: ${roomInfo.room.topic_id}")
        roomInfo.room.topic_id.let {
            // A room on the configured temporary topic shows the choose-level layout instead of
            // the pager. Other rooms request topic detail only while the pager has no adapter, so
            // the request happens once.
            if (it == localStorage.idTopicTemp) {
                //show layout choose level
                binding.viewPagerContent.gone()
                binding.layoutChooseLevel.root.visible()

            } else {
                //show view pager
                binding.viewPagerContent.visible()
                binding.layoutChooseLevel.root.gone()
                if (binding.viewPagerContent.adapter == null && binding.viewPagerContent.isVisible) {
                    viewModel.getTopicDetail(id = roomInfo.room.topic_id)
                }
            }
        }
        // The room's current guide is posted as a ROOM_GUIDE_SELECTED MqttEvent, so subscribers to
        // that event get it each time the info is rendered.
        roomInfo.room.current_guide?.also {
            EventBus.post(
                MqttEvent(
                    MqttEventRegex.ROOM_GUIDE_SELECTED, null,
                    Gson().toJson(it)
                )
            )
        }
    }

    /**
     * Stores the room info and logs it, without touching any view.
     */
    private fun updateRoomInfo(roomInfo: RoomInfo) {
        Timber.i("updateRoomInfo: ${Gson().toJson(roomInfo)}")
        viewModel.setRoomInfo(room = roomInfo)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showMember(roomInfo: RoomInfo) {
        updateMember(roomInfo)
        // The evaluation notice shows while at least one member has need_evaluate set to true.
        binding.noticeUserEvaluate.visibility =
            if (roomInfo.room.members?.any { it.need_evaluate == true } == true) View.VISIBLE else View.GONE
    }

    fun refreshVideo() {
        // Runs 200 ms later on the recycler's handler. findViewHolderForAdapterPosition returns
        // null for tiles that are not laid out, and those members are skipped when the camera is
        // on.
        binding.recyclerView.postDelayed({
            adapterMember.currentList.forEachIndexed { index, member ->
                when (member) {
                    is Member.Mod -> {
                        // The moderator entry is marked as isMe, so its canvas uses
                        // AgoraClient.LOCAL_UID instead of the member id.
                        val cameraOn = member.mod?.deviceState?.camOn ?: false
                        member.mod?.id?.let { id ->
                            Triple(id.toInt(), cameraOn, true)
                        }
                    }

                    is Member.Student -> {
                        val cameraOn = member.member?.deviceState?.camOn ?: false
                        member.member?.let { memberEntity ->
                            Triple(memberEntity.id, cameraOn, false)
                        }
                    }
                }?.let { (memberId, cameraOn, isMe) ->
                    val videoContainer =
                        binding.recyclerView.findViewHolderForAdapterPosition(index)?.itemView
                            ?.findViewById<FrameLayout>(R.id.video_container_agora)
                    if (cameraOn) {
                        Timber.i("memberId: $memberId cameraOn: $cameraOn isMe: $isMe")
                        val layoutRule = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        videoContainer?.let {
                            var videoCanvas = videoViewMap[memberId]
                            // A member's renderer view is created and added only when no canvas is
                            // cached. A cached canvas is reused and bound again on every refresh.
                            if (videoCanvas == null) {
                                val rendererView =
                                    RtcEngine.CreateRendererView(it.context.applicationContext)
                                it.addView(rendererView, layoutRule)
                                videoCanvas = VideoCanvas(
                                    rendererView,
                                    VideoCanvas.RENDER_MODE_HIDDEN,
                                    if (isMe) AgoraClient.LOCAL_UID else memberId
                                )
                                videoViewMap[memberId] = videoCanvas
                            }
                            AgoraClient.setupRemoteVideo(videoCanvas)
                        }
                    } else {
                        // Dropping the cache entry and clearing the container makes the next
                        // camera-on create a fresh renderer.
                        videoViewMap.remove(memberId)
                        videoContainer?.removeAllViews()
                    }
                }
            }
        }, 200)
    }

    private fun registerMqttEvent() {
        EventBus.register("RoomFragment", UI, MqttEvent::class.java) { mqttEvent ->
            mqttEvent.toString()

            Gson().let { gson ->
                mqttEvent.message?.let { message ->
                    when (mqttEvent.event) {
                        MqttEventRegex.ROOM_CHAT_MESSAGE -> {
                            val chatMessage = gson.fromJson(message, ChatMessage::class.java)
                            chatMessage?.let { chat ->
                                val isChatOpen =
                                    parentFragmentManager.fragments.find { it is DialogChatInRoom } != null
                                if (!isChatOpen) {
                                    onNewChatMessage(chat)
                                }
                            }
                        }

                        MqttEventRegex.SUPPORT_CHAT -> {
                            val chatMessage = gson.fromJson(message, ChatMessage::class.java)
                            chatMessage?.let { chat ->
                                val isSupportDialog =
                                    parentFragmentManager.fragments.find { it is SupportFragmentDialog } != null
                                if (!isSupportDialog) {
                                    onNewSupportChatMessage(chat)
                                }

                            }
                        }

                        MqttEventRegex.ROOM_CHAT_EMOTION -> {
                            val chatMessage =
                                gson.fromJson(message, EmotionMessage::class.java)
                            chatMessage?.let { emotion ->
                                onNewEmotionMessage(emotion)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun onNewChatMessage(message: ChatMessage) {
        // The dot is raised only for messages from others. The tooltip is rate-limited by
        // MESSAGE_TOOLTIP_INTERVAL, and the timestamp moves only when a tooltip is actually shown,
        // which needs non-null text.
        val isMine = localStorage.profile?.let { profile ->
            message.sender.id == profile.id
        } ?: false
        binding.layoutBottomAction.chatDot.visibility = if (!isMine) View.VISIBLE else View.GONE
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastShowMessageTooltip >= MESSAGE_TOOLTIP_INTERVAL) {
            message.message?.let { text ->
                tooltipChatInRoom.getContentView().findViewById<TextView>(R.id.textView)?.text =
                    String.format("%s:\n%s", message.sender.name, text)
                tooltipChatInRoom.showAlignTop(binding.layoutBottomAction.buttonChat)
                tooltipChatInRoom.getContentView().setOnClickListener {
                    tooltipChatInRoom.dismiss()
                    dialogChatInRoom()
                }
                lastShowMessageTooltip = currentTimeMillis
            }
        }
    }

    private fun onNewSupportChatMessage(message: ChatMessage) {
        // Unlike room chat, every support message shows the dot and the tooltip.
        binding.roomHeaderView.iconHelpDot.visible()
        message.message?.let { text ->
            tooltipChatSupport.getContentView().findViewById<TextView>(R.id.textView)?.text = text
            tooltipChatSupport.showAlignBottom(binding.roomHeaderView.iconTooltipPlaceholder)
            tooltipChatSupport.getContentView().setOnClickListener {
                tooltipChatSupport.dismiss()
                findNavController().safeNavigate(MainNavGraphDirections.actionGlobalToSupportDialog())
            }
        }
    }

    private fun onNewEmotionMessage(emotion: EmotionMessage) {
        if (!canShowEmotion()) {
            return
        }
        // Finds the pack that holds the emotion id, then the emotion itself. Nothing is shown if
        // either is missing.
        val emotionPack =
            localStorage.emotionPackages?.firstOrNull { emotionPackage ->
                emotionPackage.emotions?.any {
                    it.id == emotion.emotion_id
                } == true
            } ?: return
        val emotionData =
            emotionPack.emotions?.firstOrNull { it.id == emotion.emotion_id } ?: return
        val listMember = adapterMember.currentList
        // The moderator id string is compared as an Int with the sender id, and a student is
        // compared directly.
        val position = listMember.indexOfFirst {
            when (it) {
                is Member.Mod -> {
                    it.mod?.id?.let { idMod ->
                        idMod.toInt() == emotion.sender.id
                    } ?: false
                }

                is Member.Student -> {
                    it.member?.id == emotion.sender.id
                }
            }
        }
        var balloon: Balloon? = null
        var viewAnchor: View? = null
        var viewIcon: View? = null

        // Only positions 0 to 2 have a popup, each with its own Balloon, so emotions from
        // different tiles can show at the same time. A sender that is not found (-1) or sits at
        // position 3 or later shows nothing, and so does a tile that is not laid out.
        if (position in 0 until listEmotionChatPopup.size) {
            binding.recyclerView.findViewHolderForAdapterPosition(position)?.let { member ->
                viewAnchor = member.itemView.findViewById(R.id.placeholder_emotion)
                balloon = listEmotionChatPopup[position]
                viewIcon = listEmotionChatPopup[position].getContentView().findViewById(R.id.animation_view)
            }
        }

        if (balloon != null && viewIcon != null && viewAnchor != null) {
            (viewIcon as AppCompatImageView).loadImageWebp(emotionData.image_url)
            balloon!!.showAtCenter(viewAnchor!!)
        }
    }

    private fun onSelectGuide(
        selectedSelectedValue: String?,
        type: RoomSelectGuideType?
    ) {
        // Sends nothing unless following the moderator, and returns early when the type is null.
        if (isFollowMod) {
            viewModel.selectOutline(outlineId = selectedSelectedValue, type = type ?: return)
        }
    }

    private fun registerRoomEvent() {
        EventBus.register("RoomFragment", UI, RoomEvent::class.java) { roomEvent ->
            when (roomEvent) {
                is RoomEvent.MemberJoined -> {
                    onMemberJoined(roomEvent.data)
                }

                is RoomEvent.MemberKicked -> {
                    onMemberKicked(roomEvent.data)
                }

                is RoomEvent.MemberLeft -> {
                    onMemberLeft(roomEvent.data)
                }

                is RoomEvent.SelectGuide -> {
                    onSelectGuide(roomEvent.id, roomEvent.type)
                }

                is RoomEvent.FollowMod -> {
                    isFollowMod = roomEvent.isOn
                }

                is RoomEvent.TrackingClientInRoom -> {
                    // The tracking payload is completed with the screen size as "widthxheight" in
                    // pixels (for example "1080x2340"), plus the network type and provider, before
                    // it is sent.
                    context?.let { context ->
                        context.getDisplayMetrics().apply {
                            viewModel.tracking(
                                trackingClientInfo = roomEvent.clientInfo.copy(
                                    client_info = roomEvent.clientInfo.client_info.copy(
                                        screen_size = String.format(
                                            "%sx%s",
                                            widthPixels,
                                            heightPixels
                                        ),
                                        network_type = NetworkUtils.getNetworkType(context),
                                        network_provider = NetworkUtils.getNetworkProvider(context)
                                    )
                                )
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun onMemberKicked(data: MemberEventEntity) {
        showToastMessage(getString(R.string.alert_member_kicked).format(data.name))

    }

    private fun onMemberLeft(data: MemberEventEntity) {
        showToastMessage(getString(R.string.alert_member_left).format(data.name))
    }

    private fun onMemberJoined(data: MemberEventEntity) {
        showToastMessage(getString(R.string.alert_member_joined).format(data.name))
    }

    /**
     * The leave itself is left to whoever handles LeaveRoom on the bus.
     */
    private fun leaveRoom() {
        EventBus.post(RoomEvent.LeaveRoom)
    }

    fun connectionQuality(agoraNetQuality: AgoraNetQuality?) {
        when (agoraNetQuality) {
            // Good and excellent share one icon, and bad and very bad share another. Each of these
            // branches falls through to hide the offline view.
            AgoraNetQuality.EXCELLENT,
            AgoraNetQuality.GOOD -> {
                binding.roomHeaderView.agoraNetQuality.visible()
                binding.roomHeaderView.agoraNetQuality.setImageResource(R.drawable.ic_wifi_good)
            }

            AgoraNetQuality.POOR -> {
                binding.roomHeaderView.agoraNetQuality.visible()
                binding.roomHeaderView.agoraNetQuality.setImageResource(R.drawable.ic_wifi_bad)
            }

            AgoraNetQuality.BAD,
            AgoraNetQuality.VERY_BAD -> {
                binding.roomHeaderView.agoraNetQuality.visible()
                binding.roomHeaderView.agoraNetQuality.setImageResource(R.drawable.ic_wifi_very_bad)
            }

            // A down link keeps the quality icon, showing it as off, and hides the offline view
            // itself, then returns.
            AgoraNetQuality.DOWN -> {
                binding.roomHeaderView.agoraNetQuality.visible()
                binding.roomHeaderView.agoraNetOff.gone()
                binding.roomHeaderView.agoraNetQuality.setImageResource(R.drawable.ic_wifi_off)
                return
            }

            // Unknown or offline swaps the quality icon for the offline view and returns, so that
            // view stays visible.
            AgoraNetQuality.UNKNOWN, AgoraNetQuality.OFFLINE -> {
                binding.roomHeaderView.agoraNetQuality.gone()
                binding.roomHeaderView.agoraNetOff.visible()
                return
            }

            else -> {
                // A null quality hides the quality icon, and the offline view is hidden after the
                // when.
                binding.roomHeaderView.agoraNetQuality.gone()
            }
        }
        binding.roomHeaderView.agoraNetOff.gone()
    }

    /**
     * Assigned in initView just before it is registered, so its own removal call can refer to it.
     */
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private fun updateMember(roomInfo: RoomInfo) {
        val listStudentAvailable = adapterMember.fetchMember(roomInfo)
        val height = binding.recyclerView.height
        val width = binding.recyclerView.width
        // The small height is used only when at most 2 members are available and no camera is on,
        // neither the moderator's nor any member's. Otherwise the taller height applies.
        val dimensionPixelSite = resources.getDimensionPixelSize(
            if (listStudentAvailable.size <= 2 && !(roomInfo.room.moderator?.deviceState?.camOn == true)
                && !(roomInfo.room.members?.any { it.deviceState?.camOn == true } == true)
            ) {
                R.dimen.camera_height_2_members
            } else {
                R.dimen.camera_height_3_members
            }
        )
        if (height != dimensionPixelSite) {
            if (width > 0 && height > 0) {
                // Animates the height over 100 ms and rebuilds the grid manager on every frame.
                // The member list is submitted only when the animation ends, so tiles lay out at
                // the final size.
                ValueAnimator.ofFloat(height.toFloat(), dimensionPixelSite.toFloat())
                    .apply {
                        duration = 100
                        addUpdateListener { valueAnimator ->
                            val value = (valueAnimator.animatedValue as Float).toInt()
                            binding.recyclerView.layoutParams =
                                (binding.recyclerView.layoutParams as FrameLayout.LayoutParams).apply {
                                    this.height = value
                                }
                            updateRecyclerview(value, width)
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                adapterMember.showMember(listStudentAvailable)
                            }
                        })
                    }.start()
            } else {
                // Before the first layout there is no size to animate from, so the list is
                // submitted and the height set at once.
                adapterMember.showMember(listStudentAvailable)
                binding.recyclerView.layoutParams =
                    (binding.recyclerView.layoutParams as FrameLayout.LayoutParams).apply {
                        this.height = dimensionPixelSite
                    }
            }
        } else {
            adapterMember.showMember(listStudentAvailable)
        }
    }

    private fun updateRecyclerview(height: Int, width: Int) {
        // Returns while the recycler is not measured, since span sizes are in pixels.
        if (height <= 0 || width <= 0) return

        // Each tile is half the width. With more than 2 tiles, focused tiles take the full height
        // and the others half. For example, with width 1000, height 800 and 4 tiles with one
        // focused, the focused tile is 500x800 and the others 500x400. With 2 or fewer tiles, each
        // is 500x800.
        val spanWidthHalf = width / 2
        val context = binding.recyclerView.context
        val layoutManager =
            SpannedGridLayoutManager(context, SpannedGridLayoutManager.Orientation.VERTICAL, height, width).apply {
                itemOrderIsStable = true
                spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { index ->
                    if (adapterMember.itemCount > 2) {
                        val member = adapterMember.currentList[index]
                        if ((member is Member.Mod && member.focus) || (member is Member.Student && member.focus)) {
                            SpanSize(spanWidthHalf, height)
                        } else {
                            SpanSize(spanWidthHalf, height / 2)
                        }
                    } else {
                        SpanSize(spanWidthHalf, height)
                    }
                }
                requestLayout()
            }

        binding.recyclerView.layoutManager = layoutManager
        // Pins frame_layout_content between the header and the bottom action bar, across the full
        // width, after each grid rebuild.
        ConstraintSet().apply {
            clone(binding.constraintLayout)
            connect(R.id.frame_layout_content, ConstraintSet.TOP, R.id.roomHeaderView, ConstraintSet.BOTTOM)
            connect(R.id.frame_layout_content, ConstraintSet.BOTTOM, R.id.layout_bottom_action, ConstraintSet.TOP)
            connect(R.id.frame_layout_content, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.frame_layout_content, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(binding.constraintLayout)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRAS_ROOM_ENDED, isRoomEnded)
    }

    fun listenerCount(count: Int?) {
        // A null count, or zero or fewer, hides the badge.
        if ((count ?: 0) > 0) {
            binding.layoutUserListener.visible()
            binding.layoutUserListener.text = count.toString()
        } else {
            binding.layoutUserListener.gone()
        }
    }

    fun onRoomEnded() {
        Timber.i("----room closed $isRoomEnded")
        // Runs only once. Later calls return here.
        if (isRoomEnded)
            return
        localStorage.removeCriteriaData()
        isRoomEnded = true
        // Looks for an open rating dialog in the parent manager first, then in the child manager.
        // If none is found, the rating check starts, and it navigates up when no room id is known.
        // Otherwise every open rating dialog is told that the room ended.
        var fragmentRating =
            parentFragmentManager.fragments.find { it is RatingUserFragment }
        if (fragmentRating == null) {
            fragmentRating =
                childFragmentManager.fragments.find { it is RatingUserFragment }
        }
        if (fragmentRating == null) {
            checkRatingUser()
        } else {
            (parentFragmentManager.fragments.find { it is RatingUserFragment } as? RatingUserFragment)?.roomEnded()
            (childFragmentManager.fragments.find { it is RatingUserFragment } as? RatingUserFragment)?.roomEnded()
        }
    }

    private fun checkRatingUser(roomId: String? = null, userId: String? = null) {
        // Falls back to the stored room id. With no room id at all, the room is popped.
        var idRoom = roomId
        if (idRoom == null) {
            idRoom = viewModel.getRoomInfo()?.room?.id
        }
        idRoom?.let {
            viewModelRating.getRatingUsers(roomId = it, memberId = userId)
        } ?: run {
            findNavController().navigateUp()
        }
    }

    fun timerRoomRunning(timeRunningSecond: Int) {
        binding.roomHeaderView.textRoomTimer.text = getTimeText(timeRunningSecond)
        // The warning threshold in seconds. The banner shows while the value lies in [threshold -
        // 5, threshold]; for example, a config of 5 gives 300, so values 295 to 300 show it. The
        // header text is red at or below the threshold and white above it.
        val time = (localStorage.configRoomWaringTimeExpire * 60)
        val timeWarningView = binding.roomTimeWarningLayout.roomTimeWarningView
        if ((time - 5) <= timeRunningSecond && timeRunningSecond <= time) {
            timeWarningView.visible()
            binding.roomTimeWarningLayout.timeRemaining.text = getTimeText(timeRunningSecond)
        } else {
            timeWarningView.gone()
        }

        context?.let {
            binding.roomHeaderView.textRoomTimer.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (timeRunningSecond > time) R.color.white else R.color.red_600
                )
            )
        }
        // Re-enabled on every tick.
        binding.layoutChooseLevel.btnChooseLevel.isEnabled = true
    }

    private fun getTimeText(timeRunningSecond: Int): String {
        // Zero or negative values show "00:00". Other values are converted to milliseconds for
        // DateTimeHelper.
        if (timeRunningSecond <= 0)
            return "00:00"
        return DateTimeHelper.getDurationBreakdown(timeRunningSecond * 1000L, true, false)

    }

    fun micOFF(isMicOff: Boolean) {
        binding.layoutBottomAction.buttonSpeaker.setImageResource(if (isMicOff) R.drawable.ic_speaker_mute else R.drawable.ic_speaker_default)
    }

    fun updateState(roomState: RoomState) {
        Timber.i("updateState: $roomState")
        // Pending and Running store and render the room info. Closed enters the end-of-room mode,
        // and any other state is ignored.
        when (roomState) {
            is RoomState.Pending -> {
                viewModel.setRoomInfo(room = roomState.roomInfo)
                showRoomInfo(roomState.roomInfo)
            }

            is RoomState.Running -> {
                viewModel.setRoomInfo(room = roomState.roomInfo)
                showRoomInfo(roomState.roomInfo)
            }


            is RoomState.Closed -> {
                onRoomEnded()
            }

            else -> {}
        }
    }

}
