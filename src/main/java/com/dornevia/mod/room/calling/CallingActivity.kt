/*
 * Shows an incoming room call that the user can accept or reject before it expires, ringing and
 * counting down meanwhile. Call details come from a RoomCalling extra, from loose intent extras
 * (including a JSON payload), or from the bound RoomService's state flow. Every source ends in
 * stateRoomCalling or showCallingContent, which fill the shared fields and the UI. Accept and
 * reject go through the view model, and its result flows update the service and then open the main
 * screen or close. The service binding and the event bus registration are made in onStart and
 * released in onStop.
 */
package com.dornevia.mod.room.calling

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.dornevia.mod.common.base.BaseActivity
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.common.utils.turnScreenOffAndKeyguardOn
import com.dornevia.mod.common.utils.turnScreenOnAndKeyguardOff
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.bus.UI
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.helper.tickFlow
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.model.RoomEvent
import com.dornevia.mod.model.RoomInfo
import com.dornevia.mod.room.R
import com.dornevia.mod.room.databinding.CallingActivityBinding
import com.dornevia.mod.room.media.IMediaPlayer
import com.dornevia.mod.room.service.RoomService
import com.dornevia.mod.room.service.RoomState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.inject
import timber.log.Timber
import androidx.core.view.ViewCompat

class CallingActivity : BaseActivity() {

    private lateinit var binding: CallingActivityBinding

    /**
     * color11 is used for any talkingType other than 2 and color12 for talkingType 2. Both are
     * lazy so that resources are read only once the activity has a context.
     */
    private val color11 by lazy { ContextCompat.getColor(this, R.color.primary) }
    private val color12 by lazy { ContextCompat.getColor(this, R.color.accent) }

    private val viewModel: CallingViewModel by inject()
    private val localStorage: LocalStorage by inject()

    /**
     * The call details below are shared by intent parsing and service updates. Each new source
     * overwrites them, and showCallingContent reads them.
     */
    private var roomId = ""
    private var topicTitle = ""
    /**
     * -2 is also the fallback in stateRoomCalling. The level label stays hidden unless
     * localStorage.levels has an entry with this id.
     */
    private var topicLevel = -2
    /**
     * Epoch seconds. A value of 0 or less makes showCallingContent ask for the current room
     * instead of ringing.
     */
    private var expiredAt = 0
    /**
     * Read from EXTRAS_JOINING_ROOM and consumed once in showCallingContent, which resets it to
     * false.
     */
    private var autoAccept = false
    private var talkingType = 1
    private var callingType = ""

    /**
     * Set in onServiceConnected and cleared on disconnect. Every call through it is null-safe, so
     * results that arrive while unbound reach no service.
     */
    var mService: RoomService? = null
    var mIsBound = false
    private var serviceJob: Job? = null

    private var timerRoomCalling: Job? = null
    private var mediaPlayer: IMediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the call screen show over the lock screen. onDestroy reverses this after
        // super.onDestroy.
        turnScreenOnAndKeyguardOff()

        binding = CallingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.apply {
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }

        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clears every notification posted by this app, including any notification that launched
        // this screen.
        mNotificationManager.cancelAll()

        // Listeners and observers are set up before handleData, which may already call
        // viewModel.currentRoom() or accept().
        initListener()
        initObserve()
        handleData()
    }

    override fun onDestroy() {
        DialogUtil.dismiss()
        // Stops ringing and the countdown so neither outlives the screen.
        stopSound()
        stopTimerRoomCalling()
        super.onDestroy()
        turnScreenOffAndKeyguardOn()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleData reads `intent`, so the new one must replace it first. Fields are not reset,
        // so values from an earlier intent stay when the new one lacks those keys.
        setIntent(intent)
        Timber.d("onNewIntent")
        intent?.extras?.apply {
            keySet().forEach {
                Timber.d("onNewIntent $it ${get(it)}")
            }
        }
        handleData()
    }

    /**
     * Hands the bound RoomService to handlerServiceData once the binding succeeds.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            mService = (iBinder as RoomService.MyBinder).service
            mIsBound = true
            handlerServiceData()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mIsBound = false
            mService = null
        }
    }

    private fun handlerServiceData() {
        Timber.i("handlerServiceData()")
        // The buttons are shown on each service connection.
        binding.buttonAccept.visible()
        binding.buttonReject.visible()
        // Schedule and join states refresh the call details. Once the room is pending or running,
        // the call screen is no longer needed and closes. Each reconnect first cancels the
        // collector of the connection before.
        serviceJob?.cancel()
        serviceJob = mService?.roomStateFlow?.onEach {
            Timber.i("RoomState: $it")
            when (it) {
                is RoomState.CallingSchedule -> {
                    stateRoomCalling(it.roomCalling)
                }
                is RoomState.CallingToJoin -> {
                    stateRoomCalling(it.roomCalling)
                }
                is RoomState.Pending, is RoomState.Running -> {
                    finish()
                }
                else -> {}
            }
        }?.launchWhenStarted(this)
    }

    /**
     * Collects the four view model result flows. Accept or current-room success hands the room to
     * the service and opens the main screen; reject, and most failures, close this screen.
     */
    private fun initObserve() {
        viewModel.stateAccept.onEach {
            when (it) {
                is Result.Success -> {
                    val data = it.successData
                    hideLoadingAccept()
                    mService?.acceptedRoomCalling(data)
                    openMain(data)
                }
                is Result.Failure -> {
                    val reason = it.reason
                    hideLoadingAccept()
                    // The pending call is dropped in the service before showing the error, whose
                    // OK button closes the screen.
                    mService?.clearRoomCalling()
                    showError(reason.errorDesc ?: "")
                }
                is Result.Loading -> {
                    showLoadingAccept()
                }
                null -> {}
            }
        }.launchWhenStarted(this)

        viewModel.stateReject.onEach {
            when (it) {
                is Result.Success -> {
                    hideLoadingReject()
                    mService?.rejectedRoomCalling()
                    finish()
                }
                is Result.Failure -> {
                    val reason = it.reason
                    // Reject failure also closes the screen, after clearing the call in the
                    // service instead of marking it rejected.
                    mService?.clearRoomCalling()
                    hideLoadingReject()
                    finish()
                }
                is Result.Loading -> {
                    showLoadingReject()
                }
                null -> {}
            }
        }.launchWhenStarted(this)

        viewModel.stateCurrentRoom.onEach {
            when (it) {
                is Result.Success -> {
                    val data = it.successData
                    mService?.acceptedRoomCalling(data)
                    openMain(data)
                }
                is Result.Failure -> {
                    val reason = it.reason
                    // Any failure other than code 307 opens the main screen without room data.
                    // With 307 the screen stays as it is.
                    if (reason.errorCode != 307) {
                        openMain()
                    }
                }
                else -> {}
            }
        }.launchWhenStarted(this)

        viewModel.stateCurrentCalling.onEach {
            when (it) {
                is Result.Success -> {
                    val data = it.successData
                    // A fetched call goes through the same path as a service update.
                    stateRoomCalling(data)
                }
                is Result.Failure -> {
                    it.reason
                    openMain()
                }
                else -> {}
            }
        }.launchWhenStarted(this)
    }

    private fun hideLoadingAccept() {
        binding.buttonAccept.isEnabled = true
        binding.progressBarAccept.gone()
    }

    private fun hideLoadingReject() {
        binding.buttonReject.isEnabled = true
        binding.progressBarReject.gone()
    }

    private fun initListener() {
        binding.buttonAccept.setOnSingleClickListener {
            accept()
        }

        binding.buttonReject.setOnSingleClickListener {
            reject()
        }
    }

    /**
     * A RoomCalling under EXTRAS_CALLING takes priority, and the loose keys are then ignored.
     * Otherwise each key is parsed into the fields, and the screen is shown only if a room id was
     * found. If no room id was found, the current room is requested.
     */
    private fun handleData() {
        intent?.extras?.apply {
            var isParse = false
            getSerializable(EXTRAS_CALLING)?.let {
                if (it is RoomCalling) {
                    isParse = true
                    // autoAccept is only overwritten when the key is present.
                    if (containsKey(EXTRAS_JOINING_ROOM)) {
                        autoAccept = getBoolean(EXTRAS_JOINING_ROOM, false)
                    }
                    stateRoomCalling(it)
                }
            }

            if (isParse.not()) {
                // toInt and the JSONObject constructor can throw. One try wraps the whole loop, so
                // a bad value skips every key not yet visited, in the Bundle's key order.
                try {
                    keySet().forEach {
                        Timber.d("$it ${get(it)}")
                        when (it) {
                            // Both keys write callingType, so the one iterated last wins.
                            EXTRAS_CALLING_TYPE, EXTRA_SERVICE_ACTION -> {
                                callingType = "${get(it)}"
                            }
                            EXTRA_SERVICE_ROOM_ID -> {
                                roomId = "${get(it)}"
                            }
                            EXTRA_SERVICE_EXPIRED_AT -> {
                                expiredAt = "${get(it)}".toInt()
                            }
                            EXTRA_SERVICE_TOPIC_TITLE -> {
                                topicTitle = "${get(it)}"
                            }
                            EXTRA_SERVICE_TOPIC_LEVEL -> {
                                topicLevel = "${get(it)}".toInt()
                            }
                            EXTRAS_JOINING_ROOM -> {
                                autoAccept = getBoolean(it, false)
                            }
                            // Values in the JSON payload replace room id, expiry, title and level.
                            // Missing keys give "" from optString and 0 from optInt. An empty room
                            // id then leads to currentRoom(), and talking_type 0 counts as the 1-1
                            // case.
                            EXTRA_SERVICE_ACTION_DATA -> {
                                val json = JSONObject("${get(it)}")
                                roomId = json.optString(EXTRA_SERVICE_ROOM_ID)
                                expiredAt = json.optInt(EXTRA_SERVICE_EXPIRED_AT)
                                topicTitle = json.optString(EXTRA_SERVICE_TOPIC_TITLE)
                                topicLevel = json.optInt(EXTRA_SERVICE_TOPIC_LEVEL)
                                talkingType = json.optInt("talking_type")
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (TextUtils.isEmpty(roomId)) {
                    viewModel.currentRoom()
                } else {
                    showCallingContent()
                }
            }
        }
    }

    /**
     * Null fields fall back to the same values the fields start with. callingType is left
     * untouched, so the previous value, or "", picks the title string.
     */
    private fun stateRoomCalling(roomCalling: RoomCalling) {
        roomId = roomCalling.id
        topicTitle = roomCalling.topic_title ?: ""
        topicLevel = roomCalling.topic_level ?: -2
        expiredAt = roomCalling.expired_at ?: 0
        talkingType = roomCalling.talking_type ?: 1
        showCallingContent()
    }

    private fun showCallingContent() {
        // Only talkingType 2 is the 1-2 case. Any other value, including 0, shows "(1-1)".
        val textTalkingType = (if (talkingType == 2) {
            "(1-2)"
        } else {
            "(1-1)"
        })

        binding.title.text = getString(
            if (callingType == ACCEPT_SCHEDULE_ROOM) {
                R.string.join_topic_schedule
            } else {
                R.string.wanna_join_this_topic
            },
            textTalkingType
        )

        binding.callingTitle.text = topicTitle

        val color = if (talkingType == 2) {
            color12
        } else {
            color11
        }
        ViewCompat.setBackgroundTintList(binding.callingTitle, ColorStateList.valueOf(color))
        // KeyPath("**") matches every layer, so the whole animation is tinted with the
        // talking-type color.
        binding.memberTalking.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER
        ) { PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) }

        // If several levels share the id, the last one in the list is shown.
        val level = localStorage.levels.orEmpty().lastOrNull { it.id == topicLevel }
        if (level != null) {
            binding.topicLevel.visibility = View.VISIBLE
            binding.topicLevel.text = level.name
        } else {
            binding.topicLevel.visibility = View.GONE
        }

        // expiredAt is in seconds; convert it to the seconds still left
        val now = System.currentTimeMillis()
        var downTime = expiredAt
        if (downTime > 0) {
            // Multiplying by 1000L works in Long and avoids Int overflow. Example: expiredAt =
            // 1000 and now = 940500 ms give (1000000 - 940500) / 1000 = 59 seconds.
            downTime = ((downTime * 1000L - now) / 1000).toInt()
        }

        // Time left means ring (or auto-accept). None left, including expiredAt 0, means asking
        // whether a room is already in progress.
        if (downTime > 0) {
            if (autoAccept) {
                // Removing the extra and the flag makes the auto-accept happen once, so a later
                // pass over the same intent will not accept again.
                intent.removeExtra(EXTRAS_JOINING_ROOM)
                autoAccept = false
                accept()
            } else {
                startTimerRoomCalling(downTime)
                playSound()
            }
        } else {
            viewModel.currentRoom()
        }
    }

    /**
     * Opens the main screen through an implicit action. EXTRA_ACCEPTED_ROOM is set to true even
     * when no room is passed, as on the failure paths. The call screen then finishes.
     */
    private fun openMain(roomCalling: RoomInfo? = null) {
        val main = Intent().apply {
            action = "com.dornevia.mod.action.MAIN"
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(EXTRA_ACCEPTED_ROOM, true)
            if (roomCalling != null) {
                putExtra(EXTRAS_CALLING, roomCalling)
            }
        }
        startActivity(main)
        finish()
    }

    private fun showLoadingAccept() {
        binding.buttonAccept.isEnabled = false
        binding.progressBarAccept.visible()
    }

    private fun showLoadingReject() {
        binding.buttonReject.isEnabled = false
        binding.progressBarReject.visible()
    }

    private fun bindService() {
        bindService(Intent(this, RoomService::class.java), serviceConnection, BIND_AUTO_CREATE)
    }

    private fun unbindService() {
        // Unbinds only when a connection was actually reported through onServiceConnected.
        if (mIsBound) {
            unbindService(serviceConnection)
            mIsBound = false
        }
    }

    /**
     * Registered under the same key that onStop unregisters. An ApiError resets both buttons and
     * shows a dialog whose button closes the screen.
     */
    private fun registerEvents() {
        EventBus.register("CallingActivity", UI, RoomEvent::class.java) {
            if (it is RoomEvent.ApiError) {
                hideLoadingAccept()
                hideLoadingReject()
                DialogUtil.message(
                    this,
                    getString(R.string.ui_common_error),
                    "${it.reason.errorCode}: ${it.reason.errorDesc}",
                    getString(R.string.ui_common_close),
                    null,
                    { _, _ -> finish() },
                    null
                )
            }
        }
    }

    private fun accept() {
        // Stopping the countdown first keeps it from closing the screen while the request is in
        // flight.
        stopSound()
        stopTimerRoomCalling()
        viewModel.accept(roomId)
    }

    private fun reject() {
        stopSound()
        stopTimerRoomCalling()
        viewModel.reject(roomId)
    }

    private fun playSound() {
        // Any earlier player is stopped before fetching one, so repeated showCallingContent calls
        // do not stack ringing.
        mediaPlayer?.stopSound()
        mediaPlayer = IMediaPlayer.getInstance(this)
        mediaPlayer?.playRepeatedSound()
    }

    private fun stopSound() {
        mediaPlayer?.stopSound()
    }

    /**
     * Counts down from `down` seconds of remaining time. With down = 3, a tick value of 2 gives t
     * = 0, which clears the call in the service and closes the screen. The clamp catches tick
     * values past the end.
     */
    private fun startTimerRoomCalling(down: Int) {
        stopTimerRoomCalling()
        timerRoomCalling = lifecycleScope.launch {
            // Give up on the call once the countdown runs out
            tickFlow().collect {
                var t = down - (it + 1).toInt()
                if (t < 0) {
                    t = 0
                }
                if (t == 0) {
                    mService?.clearRoomCalling()
                    stopTimerRoomCalling()
                    finish()
                }
            }
        }
    }

    private fun stopTimerRoomCalling() {
        // Cancels the coroutine only. The Job reference is kept, and startTimerRoomCalling
        // replaces it.
        timerRoomCalling?.cancel()
    }

    private fun showError(s: String) {
        // The OK button closes the screen after an accept error.
        DialogUtil.message(
            this,
            getString(R.string.ui_common_notice),
            s,
            getString(R.string.action_ok),
            DialogInterface.OnClickListener { _, _ ->
                finish()
            }
        )
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
        // Registration and binding are repeated on every start, and onStop releases both.
        registerEvents()
        bindService()
    }

    override fun onStop() {
        Timber.d("onStop")
        EventBus.unregister("CallingActivity")
        unbindService()
        super.onStop()
    }

    companion object {
        const val EXTRAS_CALLING = "roomCalling"
        const val EXTRAS_JOINING_ROOM = "join_room_from_nofi_action"
        const val EXTRA_ACCEPTED_ROOM = "accepted_join_room"

        const val EXTRA_SERVICE_ACTION = "action"
        const val ACTION_ROOM_ACCEPT = "ACCEPT_ROOM"

        const val EXTRA_SERVICE_ROOM_ID = "room_id"
        const val EXTRA_SERVICE_ACTION_DATA = "action_data"
        const val EXTRA_SERVICE_EXPIRED_AT = "expired_at"
        const val EXTRA_SERVICE_TOPIC_TITLE = "topic_title"
        const val EXTRA_SERVICE_TOPIC_LEVEL = "topic_level"
        const val EXTRAS_CALLING_TYPE = "calling_type"
        const val ACCEPT_SCHEDULE_ROOM = "ACCEPT_SCHEDULE_ROOM"

        /**
         * The bundle is copied as-is. handleData uses its loose keys unless it holds a RoomCalling
         * under EXTRAS_CALLING.
         */
        fun start(context: Context, bundle: Bundle) {
            context.startActivity(Intent(context, CallingActivity::class.java).apply {
                putExtras(bundle)
            })
        }

        fun start(context: Context, roomCalling: RoomCalling) {
            context.startActivity(Intent(context, CallingActivity::class.java).apply {
                // Goes straight to the RoomCalling path in handleData, so no loose keys are read.
                putExtra(EXTRAS_CALLING, roomCalling)
            })
        }
    }
}
