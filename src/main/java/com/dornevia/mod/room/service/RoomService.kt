/*
 * Keeps the state of one audio/video room in an Android service that clients bind to, and that
 * switches to foreground mode when unbound during an active room. Socket callbacks and MQTT
 * collectors feed room, member and calling events into handlers that check them against the
 * current RoomState. Accepted changes go through updateRoomInfo, which folds per-uid camera and
 * mic state from deviceStateMap into the member list and publishes through setRoomState. Media
 * runs through AgoraClient or LiveKitClient, chosen by the credential's provider, and their
 * callbacks write deviceStateMap and republish. Countdowns, pings and API calls are coroutines
 * filed in mapJobRunning under string keys.
 */
package com.dornevia.mod.room.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import bitu.android.model.agora.AgoraNetQuality
import timber.log.Timber
import com.dornevia.mod.agora.AgoraCallback
import com.dornevia.mod.agora.AgoraClient
import com.dornevia.mod.agora.AgoraConnectionState
import com.dornevia.mod.common.extensions.NetworkUtils
import com.dornevia.mod.common.extensions.getDisplayMetrics
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.helper.tickFlow
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.chat.UseCasePing
import com.dornevia.mod.domain.room.UseCaseCallingReject
import com.dornevia.mod.domain.room.UseCaseCurrentCalling
import com.dornevia.mod.domain.room.UseCaseCurrentRoom
import com.dornevia.mod.domain.room.UseCaseRoomLeave
import com.dornevia.mod.domain.tracking.UseCaseTrackingOnMic
import com.dornevia.mod.livekit.LiveKitCallback
import com.dornevia.mod.livekit.LiveKitClient
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.AgoraProvider
import com.dornevia.mod.model.CallingType
import com.dornevia.mod.model.ClientInfo
import com.dornevia.mod.model.CredentialEntity
import com.dornevia.mod.model.DeviceState
import com.dornevia.mod.model.EventData
import com.dornevia.mod.model.EventTrackingOnMic
import com.dornevia.mod.model.LevelEvaluatedEntity
import com.dornevia.mod.model.MemberEventEntity
import com.dornevia.mod.model.ModeStatusEntity
import com.dornevia.mod.model.ModeratorEntity
import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.model.RoomClosed
import com.dornevia.mod.model.RoomEvent
import com.dornevia.mod.model.RoomEventData
import com.dornevia.mod.model.RoomInfo
import com.dornevia.mod.model.TrackingClientInfo
import com.dornevia.mod.model.TrackingOnMic
import com.dornevia.mod.model.TrackingOnMicBody
import com.dornevia.mod.model.UserListenerChanged
import com.dornevia.mod.mqtt.MqttClientConfig
import com.dornevia.mod.mqtt.MqttClientManager
import com.dornevia.mod.room.notification.RoomNotification
import com.dornevia.mod.socket.SocketCallback
import com.dornevia.mod.socket.SocketClient
import com.dornevia.mod.socket.SocketConnectStatus
import com.google.gson.Gson
import io.agora.rtc.IRtcEngineEventHandler
import org.koin.android.ext.android.inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Acts as its own CoroutineScope, so every plain launch in this class runs on the main thread
 * under coroutineJob. The Agora and LiveKit callback interfaces let both media clients report
 * device and connection changes straight back to this instance.
 */
class RoomService : LifecycleService(), AgoraCallback, LiveKitCallback, CoroutineScope {

    companion object {
        private const val PACKAGE_NAME = "com.dornevia.mod"
        const val CMD_ACTION_REJECT_CALLING = "$PACKAGE_NAME.extra.ACTION_REJECT_CALLING"
        const val CMD_ACTION_ACCEPT_CALLING = "$PACKAGE_NAME.extra.ACTION_ACCEPT_CALLING"

        const val CONFIRM_JOINING_SCHEDULE_ROOM_ACCEPT =
            "$PACKAGE_NAME.extra.CONFIRM_JOINING_SCHEDULE_ROOM_ACCEPT"

        const val CONFIRM_JOINING_SCHEDULE_ROOM_REJECT =
            "$PACKAGE_NAME.extra.CONFIRM_JOINING_SCHEDULE_ROOM_REJECT"

        const val ID_NOTIFICATION_ROOM = 2021

        /**
         * Keys into mapJobRunning. A key holds one entry at a time, and JOB_API_CURRENT_ROOM is
         * shared by apiCurrentRoom and apiCheckRoomClosedWithClientTime, so whichever of them
         * starts later owns the entry.
         */
        const val JOB_TRACK_ON_MIC = "JOB_TRACK_ON_MIC"

        const val JOB_TAG_PING = "PING"
        const val JOB_API_CURRENT_ROOM = "API_CURRENT_ROOM"
        const val JOB_API_CURRENT_CALLING = "API_CURRENT_ROOM_CALLING"
        const val JOB_API_LEAVE_ROOM = "API_LEAVE_ROOM"
        const val JOB_API_REJECT_CALLING = "API_REJECT_CALLING"
        const val JOB_TIMER_ROOM_CALLING = "TIMER_ROOM_CALLING"
        const val JOB_TIMER_ROOM_SCHEDULE_CALLING = "TIMER_ROOM_SCHEDULE_CALLING"
        const val JOB_TIMER_ROOM_PENDING_12 = "TIMER_ROOM_PENDING_12"
        const val JOB_TIMER_ROOM_RUNNING = "TIMER_ROOM_RUNNING"
        const val JOB_TAG_LIVEKIT_ACTION = "LIVEKIT_ACTION"

        const val JOB_TAG_MQTT_CONNECTION = "MQTT_CONNECTION_STATUS"
        const val JOB_TAG_MQTT_EVENT = "MQTT_EVENT"

        const val JOB_TAG_USER_TOKEN = "USER_TOKEN"
        const val JOB_TAG_USER_PROFILE = "USER_PROFILE"

        /**
         * A null time means no countdown is active; both timer flows start at this value and
         * stopTimerRoomRunning resets to it.
         */
        private val DEFAULT_TIME:Int? = null
    }

    /**
     * The getter reads coroutineJob on each access. Because the parent is a SupervisorJob, a
     * failing child coroutine does not cancel its siblings, and onDestroy cancels all of them at
     * once.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    val roomState: RoomState?
        get() = _stateRoomState.value

    /**
     * Set true in onUnbind while a room is active and set false in onBind and onRebind.
     * setRoomState, clearRoom, onRoomClosed and the calling countdown all branch on it.
     */
    var serviceRunningInForeground = false
    internal val gson = Gson()
    private val mqttClientConfig: MqttClientConfig by inject()
    private val mqttClientManager: MqttClientManager by inject()
    /**
     * Assigned in onCreate; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var notificationManager: NotificationManager

    private var coroutineJob: Job = SupervisorJob()
    /**
     * Set only by roomStart, and only while the state is Running. It is true for the Agora
     * providers and false for LIVEKIT, and onAudioVolumeIndication ignores every report while it
     * is false.
     */
    private var isRunAgora = false
    /**
     * Set by roomStart; until then submitTrackingOnMic builds nothing and returns.
     */
    private var mContext: Context? = null
    /**
     * Launched in lifecycleScope rather than in this scope, so clearing mapJobRunning does not
     * stop it. handleCheckingOnMic cancels the previous loop before it starts a new one.
     */
    private var trackingOnMicJob: Job? = null

    private val mBinder: IBinder = MyBinder()
    private val localStorage: LocalStorage by inject()

    /**
     * Seconds of detected speech that are not yet reported. The mic loop adds 0.2 per 200 ms tick
     * while speakerVolume is above zero, and resetCounterTrackingOnMic sets it back to 0.
     */
    private var value = 0.0f
    /**
     * Last volume reported for uid 0 by onAudioVolumeIndication; micToggle zeroes it on mute so
     * the tracking loop stops counting.
     */
    private var speakerVolume: Int = 0
    /**
     * A 30-second fallback that reports a partial count when speech stops before the 10-second
     * threshold is reached; it is null whenever no count is pending.
     */
    private var countDownTimer: CountDownTimer? = null

    private val _stateSocketConnectStatus = MutableStateFlow<SocketConnectStatus>(SocketConnectStatus.Disconnected)
    private val _stateRoomState = MutableStateFlow<RoomState?>(null)
    val roomStateFlow: StateFlow<RoomState?> = _stateRoomState.asStateFlow()

    /**
     * Seconds left on the calling countdown, shown while the state is CallingToJoin. It is set
     * once when the timer starts and cleared to null by stopTimerRoomCalling.
     */
    internal val _timelessRoomCalling = MutableStateFlow<Int?>(DEFAULT_TIME)
    /**
     * Shared by the Pending12 countdown, which writes seconds left, and by the running-room timer;
     * stopTimerRoomRunning resets it to null.
     */
    internal val _timelessRoomRunning = MutableStateFlow<Int?>(DEFAULT_TIME)

    private val timelessRoomRunningFlow: StateFlow<Int?> = _timelessRoomRunning.asStateFlow()

    /**
     * Starts at -1 and is assigned outside this file. It keys the local user's entry in
     * deviceStateMap and filters moderator status and network quality events.
     */
    internal var userId = -1

    /**
     * Device state per uid (mic, camera, provider, focus), filled from media callbacks and local
     * camera and mic actions. updateRoomInfo copies these entries into the members and moderator;
     * releaseRoomUiState empties the map.
     */
    private val deviceStateMap = hashMapOf<Int, DeviceState>()

    private val _micMuted = MutableStateFlow(false)
    private val micMutedFlow: StateFlow<Boolean> = _micMuted.asStateFlow()

    /**
     * The previewing flag makes onAgoraLocalVideoChanged ignore local video changes;
     * cameraPreviewing sets it, and cameraOn and the LiveKit video callback clear it.
     */
    private val _cameraOn = MutableStateFlow(CameraState(false, true))

    private val _agoraNetQuality = MutableStateFlow<AgoraNetQuality?>(null)
    val agoraNetQuality = _agoraNetQuality.asStateFlow()

    private val _listenerCount = MutableStateFlow<Int?>(null)
    val listenerCount = _listenerCount.asStateFlow()

    private val useCaseRoomCurrent: UseCaseCurrentRoom by inject()
    private val useCaseRoomCurrentCalling: UseCaseCurrentCalling by inject()
    private val useCaseRoomReject: UseCaseCallingReject by inject()
    private val useCaseRoomLeave: UseCaseRoomLeave by inject()
    internal val useCasePing: UseCasePing by inject()

    /**
     * addJob overwrites an entry without cancelling the job it held. Only removeJob and onDestroy
     * cancel jobs, and a job that has finished stays in the map until its key is removed.
     */
    private val mapJobRunning: HashMap<String, Job> = hashMapOf()

    private fun addJob(key: String, job: Job) {
        mapJobRunning[key] = job
    }

    /**
     * Returns false both for a missing key and for a job that has already completed or been
     * cancelled.
     */
    private fun isJobRunning(key: String): Boolean {
        return mapJobRunning[key]?.isActive ?: false
    }

    /**
     * Does nothing beyond logging when the key is absent. Called from inside the job it names, it
     * cancels that coroutine, which stops at its next suspension point.
     */
    internal fun removeJob(key: String) {
        Timber.d("removeJob: $key")
        mapJobRunning[key]?.cancel()
        mapJobRunning.remove(key)
    }

    /**
     * Forwards socket events to the same handlers the MQTT collectors call, so both transports go
     * through one set of checks. The auth callbacks and onRoomScheduleConfirm take no action.
     */
    private val socketCallBack = object : SocketCallback {
        override fun onAuthSuccess() {
        }

        override fun onAuthFailed() {
        }

        override fun onRoomCalling(roomCalling: RoomCalling) {
            this@RoomService.onRoomCalling(roomCalling)
        }

        override fun onRoomScheduleConfirm(roomCalling: RoomCalling) {
        }

        override fun onRoomCallingSchedule(roomCalling: RoomCalling) {
            this@RoomService.onRoomScheduleCalling(roomCalling)
        }

        override fun onRoomStart() {
            this@RoomService.onRoomStart()
        }

        override fun onRoomClosed(roomClosed: RoomClosed) {
            this@RoomService.onRoomClosed(roomClosed)
        }

        override fun onMemberJoined(memberEvent: MemberEventEntity) {
            this@RoomService.onMemberJoined(memberEvent)
        }

        override fun onMemberLeft(memberEvent: MemberEventEntity) {
            this@RoomService.onMemberLeft(memberEvent)
        }


        override fun onMemberStatusChange(memberEvent: MemberEventEntity) {
            this@RoomService.onMemberStatusChange(memberEvent)
        }

        override fun onListenerChanged(listenerChanged: UserListenerChanged) {
            this@RoomService.onListenerChanged(listenerChanged)
        }

        override fun onMemberKicked(memberEvent: MemberEventEntity) {
            this@RoomService.onMemberKicked(memberEvent)
        }

        override fun onModStatusChange(modStatus: ModeStatusEntity) {
            // Only status changes that name this user as moderator reach the EventBus.
            if (modStatus.moderator_id == userId) {
                EventBus.post(modStatus)
            }
        }

        override fun onMemberLevelEvaluated(evaluatedEvent: LevelEvaluatedEntity) {
            this@RoomService.onMemberLevelEvaluated(evaluatedEvent)
        }

        override fun socketStatusChanged(socketConnectStatus: SocketConnectStatus) {
            // connectSocket reads this value to skip a second init, and apiTracking reads it to
            // report whether the socket is connected.
            _stateSocketConnectStatus.value = socketConnectStatus
        }
    }

    private val useCaseTrackingOnMic: UseCaseTrackingOnMic by inject()

    /**
     * Only Running drives the media client; Pending only republishes so members pick up the camera
     * flag that cameraOn or cameraOff wrote into deviceStateMap. Passing the unchanged roomInfo to
     * updateRoomInfo passes its version check, because an equal version counts as newer.
     */
    private fun cameraToggle(cameraOn: Boolean) {
        when (val stateRoomState = roomState) {
            is RoomState.Running -> {
                when (stateRoomState.roomInfo.credential.provider) {
                    AgoraProvider.LIVEKIT -> {
                        addJob(JOB_TAG_LIVEKIT_ACTION, launch {
                            if (cameraOn) LiveKitClient.startLocalVideo() else LiveKitClient.stopLocalVideo()
                        })
                    }
                    AgoraProvider.COMMUNICATION,AgoraProvider.LIVE_BROADCASTING -> {
                        if (cameraOn) {
                            AgoraClient.setLocalVideoEnable(true)
                            AgoraClient.setMuteLocalVideoState(false)
                        } else {
                            AgoraClient.setLocalVideoEnable(false)
                            AgoraClient.setMuteLocalVideoState(true)
                        }
                    }
                    else -> {}
                }
                updateRoomInfo(stateRoomState.roomInfo)
            }
            is RoomState.Pending -> {
                updateRoomInfo(stateRoomState.roomInfo)
            }
            else -> {}
        }
    }

    /**
     * Timers stop first, so no countdown can call clearRoom again partway through. Media is
     * released only for Closed or Running. In foreground mode the transports are dropped and
     * roomState is left as it is; otherwise the state becomes NONE.
     */
    internal fun clearRoom() {
        Timber.i("clearRoom()")
        releaseTimer()
        unsubscribeRoom()
        when (roomState) {
            is RoomState.Closed,
            is RoomState.Running -> {
                apiTrackingOnMicCancel()
                releaseLiveStream()
            }
            else -> {}
        }
        releaseRoomUiState()
        if (serviceRunningInForeground) {
            disconnectMqtt()
            disconnectSocket()
        } else {
            setRoomState(RoomState.NONE)
        }
    }

    /**
     * Runs under its own key; acceptedRoomCalling cancels it, so a pending result is not collected
     * after a call is accepted.
     */
    internal fun apiCurrentRoomCalling() {
        addJob(JOB_API_CURRENT_CALLING, launch {
            useCaseRoomCurrentCalling(None)
                .collect(CurrentRoomCallingCollector(this@RoomService))
        })
    }

    /**
     * Reports only while Running. It builds one room_start_info event whose flags are 1 or 0: mic
     * unmuted, Agora connected and socket connected. For example, an unmuted mic with Agora
     * connected and the socket down gives 1, 1, 0. The role falls back to mod, and the result goes
     * onto the EventBus rather than to an API.
     */
    internal fun apiTracking(){
        val stateRoomState = roomState

        val roomInfo: RoomInfo? =
            when (stateRoomState) {
                is RoomState.Running -> stateRoomState.roomInfo
                else -> null
            }

        roomInfo ?: return

        val uuid = System.currentTimeMillis().toString()
        val timeStart = System.currentTimeMillis().toString()

        val data = RoomEventData(
            roomInfo.room.id,
            roomInfo.credential.role?.role ?: "mod",
            if (!_micMuted.value) 1 else 0,
            agora = if (AgoraClient.isConnected) 1 else 0,
            socket = if (_stateSocketConnectStatus.value == SocketConnectStatus.Connected) 1 else 0

        )
        val trackingEvents = listOf(
            EventData(
                event_name = "room_start_info",
                event_time = timeStart,
                screen = "Room Screen",
                data = data
            )
        )

        val clientInfo = ClientInfo(
            device_id = localStorage.deviceId,
            device_model = Build.MODEL,
            screen_size = "",
            language = Locale.getDefault().language,
            network_type = "",
            network_provider = ""
        )
        val trackingData = TrackingClientInfo(
            uuid = uuid,
            events = trackingEvents,
            client_info = clientInfo
        )

        EventBus.post(RoomEvent.TrackingClientInRoom(trackingData))
    }
    internal fun apiPing() {
        // Guards against a second ticker; apiPingCancel removes the key so a later call can start
        // a new one.
        if (isJobRunning(JOB_TAG_PING)) {
            return
        }

        addJob(JOB_TAG_PING, launch {
            tickFlow(60000)
                .collect(PingCollector(this@RoomService))
        })
    }

    internal fun apiPingCancel() {
        removeJob(JOB_TAG_PING)
    }

    /**
     * Shares JOB_API_CURRENT_ROOM with apiCurrentRoom but hands the result to
     * CheckRoomClosedCollector instead of CurrentRoomCollector.
     */
    internal fun apiCheckRoomClosedWithClientTime() {
        addJob(JOB_API_CURRENT_ROOM, launch {
            useCaseRoomCurrent(None)
                .collect(CheckRoomClosedCollector(this@RoomService))
        })
    }

    /**
     * The room id is read before clearRoom, because outside foreground mode clearRoom sets the
     * state to NONE and the id can no longer be reached. Without a Pending or Running room, only
     * the local clear happens.
     */
    private fun apiLeaveRoom() {
        val stateRoomState = roomState

        val roomInfo: RoomInfo? =
            when (stateRoomState) {
                is RoomState.Running -> stateRoomState.roomInfo
                is RoomState.Pending -> stateRoomState.roomInfo
                else -> null
            }

        if (roomInfo != null) {
            val roomId = roomInfo.room.id
            clearRoom()

            addJob(JOB_API_LEAVE_ROOM, launch {
                useCaseRoomLeave(UseCaseRoomLeave.Param(roomId))
                    .collect(LeaveRoomCollector(this@RoomService))
            })
        } else {
            clearRoom()
        }
    }

    private fun apiTrackingOnMicCancel() {
        removeJob(JOB_TRACK_ON_MIC)
    }

    fun apiCurrentRoom() {
        addJob(JOB_API_CURRENT_ROOM, launch {
            useCaseRoomCurrent(None)
                .collect(CurrentRoomCollector(this@RoomService))
        })
    }

    /**
     * For LIVEKIT, a missing token, rtc_data or livekit url returns without connecting. For the
     * Agora providers, a missing app id returns before init. Agora starts with local video off and
     * the mic mute taken from _micMuted. updateRoomInfo calls this on every accepted Running
     * update.
     */
    private fun connectAgora(credential: CredentialEntity) {
        Timber.i("connectAgora $credential")
        when (credential.provider) {
            AgoraProvider.LIVEKIT -> {
                val token = credential.token ?: return
                val data = credential.rtc_data ?: return
                val url = data.livekit?.url ?: return
                connectLiveKit(token, url)
            }
            AgoraProvider.COMMUNICATION, AgoraProvider.LIVE_BROADCASTING -> {
                AgoraClient.init(
                    context = this,
                    appId = localStorage.configAgoraAppId ?: return,
                    credential = credential,
                    muteAudio = _micMuted.value,
                    localVideo = false,
                    videoEnable = localStorage.configRoomVideoEnabled
                )
            }
            else -> {}
        }
    }

    /**
     * Mic mute is taken from the deviceStateMap entry for the profile id, not from _micMuted, and
     * defaults to unmuted when there is no profile or entry. It shares JOB_TAG_LIVEKIT_ACTION with
     * the camera and mic actions.
     */
    private fun connectLiveKit(token: String, url: String) {
        addJob(JOB_TAG_LIVEKIT_ACTION, launch {
            val micOff = localStorage.profile?.id?.let {
                deviceStateMap[it.toInt()]?.micMuted
            } ?: false
            LiveKitClient.init(application, token, url, this@RoomService, muteAudio = micOff)
        })
    }

    internal fun connectMqtt() {
        // The config is refreshed from localStorage before each connect, so a changed token or
        // profile applies to the new connection.
        mqttClientConfig.updateWithAction(localStorage)
        mqttClientManager.connectToMqtt()
    }

    /**
     * Does nothing while the status is Connected. An explicit token takes precedence over the
     * stored authToken, and with neither it returns without connecting.
     */
    internal fun connectSocket(token: String? = null) {
        if (_stateSocketConnectStatus.value == SocketConnectStatus.Connected) {
            return
        }
        SocketClient.INSTANCE.init(token ?: localStorage.authToken ?: return, socketCallBack)
    }

    internal fun disconnectMqtt() {
        mqttClientManager.disconnectMqtt()
    }

    internal fun disconnectSocket() {
        SocketClient.INSTANCE.releaseAll()
        // The status is set here rather than waiting for a callback, so a connectSocket call right
        // after this one is not skipped.
        _stateSocketConnectStatus.value = SocketConnectStatus.Disconnected
    }

    /**
     * Every 200 ms while speakerVolume is above zero, 0.2 seconds is added, the 30-second fallback
     * is armed and, at 10 or more, the total is submitted and reset. For example, about 50 ticks
     * of continuous speech reach 10 and are sent as one report. Ticks with volume 0 add nothing
     * but keep the loop alive.
     */
    private fun handleCheckingOnMic() {
        trackingOnMicJob?.cancel()
        trackingOnMicJob = lifecycleScope.launch {
            while (true) {
                // delay also throws on cancellation, so the loop ends at whichever check sees it
                // first.
                if (coroutineContext[Job]?.isActive == false) {
                    break
                }
                if (speakerVolume > 0) {
                    value += 0.2f
                    Timber.i("AKAIZZ = $value")
                    setTimerTrackingOnMic()
                    if (value >= 10) {
                        submitTrackingOnMic(value)
                        resetCounterTrackingOnMic()
                    }
                }
                delay(200)
            }
        }
    }

    internal fun onListenerChanged(listenerChanged: UserListenerChanged){
        _listenerCount.value = listenerChanged.listener_count
    }

    /**
     * A user join counts only if that id is not yet listed, and a moderator join only if it is not
     * the current moderator; duplicate copies arriving from the socket and MQTT are therefore
     * posted once. Outside Running the check passes, and updateRoomInfo then drops the event
     * unless the state is Pending.
     */
    @Synchronized
    internal fun onMemberJoined(memberEvent: MemberEventEntity) {
        val joinOK = when {
            memberEvent.isUser -> {
                (roomState as? RoomState.Running)?.roomInfo?.room?.members?.any {
                    it.id == memberEvent.id
                } != true
            }
            memberEvent.isMod -> {
                (roomState as? RoomState.Running)?.roomInfo?.room?.moderator?.id?.toInt() != memberEvent.id
            }
            else -> false
        }
        if (joinOK) {
            updateRoomInfo(memberEvent)
            EventBus.post(RoomEvent.MemberJoined(memberEvent))
        }
    }

    /**
     * A kick is applied only for someone currently listed as a member. The socket's thread and the
     * MQTT collector (main) bring the same member event, so the check and the update hold the lock.
     */
    @Synchronized
    internal fun onMemberKicked(memberEvent: MemberEventEntity) {
        val kickOK = when (val stateRoomState = roomState) {
            is RoomState.Pending -> stateRoomState.roomInfo.room.members?.any {
                it.id == memberEvent.id
            } == true
            is RoomState.Running -> stateRoomState.roomInfo.room.members?.any {
                it.id == memberEvent.id
            } == true
            else -> false
        }
        if (kickOK) {
            updateRoomInfo(memberEvent)
            EventBus.post(RoomEvent.MemberKicked(memberEvent))
        }
    }

    /**
     * The mirror of onMemberJoined: a user must currently be listed and a moderator must be the
     * current moderator, in Pending or Running. This keeps a second copy from being posted after
     * the first one has been applied.
     */
    @Synchronized
    internal fun onMemberLeft(memberEvent: MemberEventEntity) {
        val leftOK = when {
            memberEvent.isUser -> {
                when (val stateRoomState = roomState) {
                    is RoomState.Pending -> stateRoomState.roomInfo.room.members?.any {
                        it.id == memberEvent.id
                    } == true
                    is RoomState.Running -> stateRoomState.roomInfo.room.members?.any {
                        it.id == memberEvent.id
                    } == true
                    else -> false
                }
            }
            memberEvent.isMod -> {
                when (val stateRoomState = roomState) {
                    is RoomState.Pending -> stateRoomState.roomInfo.room.moderator?.id?.toInt() == memberEvent.id
                    is RoomState.Running -> stateRoomState.roomInfo.room.moderator?.id?.toInt() == memberEvent.id
                    else -> false
                }
            }
            else -> false
        }
        if (leftOK) {
            updateRoomInfo(memberEvent)
            EventBus.post(RoomEvent.MemberLeft(memberEvent))
        }
    }

    /**
     * No membership filter here; updateRoomInfo's version and member comparison is the only guard
     * against stale events.
     */
    internal fun onMemberStatusChange(memberEvent: MemberEventEntity) {
        updateRoomInfo(memberEvent)
    }

    /**
     * Only a Running room is changed. The matching member gets the event's rated_at and
     * need_evaluate false, and the others are kept as they are. It calls setRoomState directly, so
     * there is no version check and no timer or media side effect; a null member list stays null.
     */
    internal fun onMemberLevelEvaluated(evaluatedEvent: LevelEvaluatedEntity) {
        when (val stateRoomState = roomState) {
            is RoomState.Running -> {
                val members = stateRoomState.roomInfo.room.members?.map {
                    if (it.id == evaluatedEvent.id) {
                        it.copy(rated_at = evaluatedEvent.rated_at, need_evaluate = false)
                    } else {
                        it
                    }
                }

                val room = stateRoomState.roomInfo.room.copy(members = members)
                setRoomState(
                    stateRoomState.copy(
                        roomInfo = stateRoomState.roomInfo.copy(room = room)
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * Applies ratings from (member id, level) pairs; findLast makes the last pair win when an id
     * repeats. rated_at uses epoch seconds.
     */
    fun onMemberLevelEvaluated(listMember: List<Pair<Int, Int>>) {
        // Like the single-event overload, this changes only a Running room and bypasses
        // updateRoomInfo; members with no pair are kept unchanged.
        when (val stateRoomState = roomState) {
            is RoomState.Running -> {
                val members = stateRoomState.roomInfo.room.members?.map {
                    val pair = listMember.findLast { data -> data.first == it.id }

                    if (pair != null) {
                        it.copy(
                            level = pair.second,
                            rated_at = (System.currentTimeMillis()/1000).toInt(),
                            need_evaluate = false
                        )
                    } else {
                        it
                    }
                }

                val room = stateRoomState.roomInfo.room.copy(members = members)
                setRoomState(
                    stateRoomState.copy(
                        roomInfo = stateRoomState.roomInfo.copy(room = room)
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * While a calling, pending or running room exists, new calls are ignored. Only from Closed,
     * NONE or null do ROOM_CALLING and SCHEDULE_ROOM_CALLING become CallingToJoin with expired_in,
     * and the countdown starts. Other calling types change nothing.
     */
    internal fun onRoomCalling(roomCalling: RoomCalling) {
        Timber.d("onRoomCalling: ${roomCalling.type} ${roomState?.javaClass?.simpleName}")
        when (roomState) {
            is RoomState.CallingSchedule,
            is RoomState.CallingToJoin,
            is RoomState.Pending,
            is RoomState.Running -> {
                Timber.i("onRoomCalling: doNothing")
            }
            is RoomState.Closed,
            RoomState.NONE,
            null -> {
                when (roomCalling.type) {
                    CallingType.ROOM_CALLING,
                    CallingType.SCHEDULE_ROOM_CALLING -> {
                        Timber.i("onRoomCalling: serviceRunningInForeground = $serviceRunningInForeground")
                        setRoomState(RoomState.CallingToJoin(roomCalling, roomCalling.expired_in))
                        startTimerRoomCalling(roomCalling)
                    }
                    else -> {
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * With a null argument, only media, timers and UI state are released. A non-null argument also
     * unsubscribes and, in foreground mode, disconnects and stops the service. The state becomes
     * Closed only from CallingSchedule, CallingToJoin or Running, so Pending keeps its state.
     */
    internal fun onRoomClosed(roomClosed: RoomClosed? = null) {
        Timber.i("onRoomClosed: $roomClosed")
        releaseTimer()
        releaseLiveStream()
        releaseRoomUiState()
        if (roomClosed != null) {
            unsubscribeRoom()
            if (serviceRunningInForeground) {
                disconnectMqtt()
                disconnectSocket()
                stopForeground(true)
                stopSelf()
            }
        }
        when (roomState) {
            is RoomState.CallingSchedule,
            is RoomState.CallingToJoin,
            is RoomState.Running -> {
                setRoomState(RoomState.Closed(roomClosed))
            }
            else -> {}
        }
    }

    /**
     * A non-positive expired_in starts no timer and leaves the countdown value untouched. For
     * example, 30 sets the shown value to 30 and runs the countdown against a 30-second deadline.
     */
    private fun startTimerRoomCalling(roomCalling: RoomCalling) {
        val expired_in = roomCalling.expired_in

        if (expired_in <= 0) return

        _timelessRoomCalling.value = expired_in

        addJob(JOB_TIMER_ROOM_CALLING, launch {
            startTimerRoomCallingAction(expired_in)
        })
    }

    private fun startTimerRoomCallingSchedule(roomCalling: RoomCalling) {
        // Falls back to expired_at in epoch seconds. For example, expired_in 0 with expired_at 45
        // seconds ahead gives 45. When neither is positive, the non-positive expired_in is kept
        // and the return below fires.
        val expired_in = if (roomCalling.expired_in > 0) {
            roomCalling.expired_in
        } else if ((roomCalling.expired_at ?: 0) > 0) {
            roomCalling.expired_at!! - (System.currentTimeMillis() / 1000).toInt()
        } else {
            roomCalling.expired_in
        }

        if (expired_in <= 0) return

        // The earlier schedule timer is cancelled by key first, because addJob alone would leave
        // it running.
        stopTimerRoomCallingSchedule()
        addJob(JOB_TIMER_ROOM_SCHEDULE_CALLING, launch {
            startTimerRoomCallingScheduleAction(expired_in)
        })
    }

    /**
     * The configured limit is in minutes; without a config value nothing runs. For example, a
     * value of 5 gives 300 seconds: an end_at 120 seconds away counts down from 120, while one 900
     * seconds away only shows 300 without counting. An end_at in the past gives a negative count,
     * whose action skips its loop and calls apiCurrentRoom right away.
     */
    private fun startTimerPending12() {
        val maxTimeOfRoom12Seconds = (localStorage.configMaxTimeOfRoom12 ?: return) * 60

        Timber.d("startTimerPending12: maxTimeOfRoom12Seconds = $maxTimeOfRoom12Seconds")

        val expiredAt = (roomState as? RoomState.Pending)?.roomInfo?.room?.end_at

        if (expiredAt != null) {
            val seconds = expiredAt - (System.currentTimeMillis() / 1000).toInt()
            if (seconds <= maxTimeOfRoom12Seconds) {
                runTimerRoomPending12(seconds)
            } else {
                _timelessRoomRunning.value = maxTimeOfRoom12Seconds
            }
        } else {
            _timelessRoomRunning.value = maxTimeOfRoom12Seconds
        }
    }

    private fun runTimerRoomPending12(downTime: Int) {
        _timelessRoomRunning.value = downTime

        Timber.d("runTimerRoomPending12: downTime = $downTime")

        addJob(JOB_TIMER_ROOM_PENDING_12, launch {
            runTimerRoomPending12Action(downTime)
        })
    }

    /**
     * Repeated schedule calls are ignored while already in CallingSchedule. In any other state,
     * Running included, the schedule call replaces the state and starts its timer.
     */
    internal fun onRoomScheduleCalling(roomCalling: RoomCalling) {
        Timber.i("onRoomScheduleCalling: ${roomState?.javaClass?.simpleName}")
        if (roomState !is RoomState.CallingSchedule) {
            setRoomState(RoomState.CallingSchedule(roomCalling, roomCalling.expired_in))
            startTimerRoomCallingSchedule(roomCalling = roomCalling)
        }
    }

    /**
     * The room data is fetched from the API rather than taken from the start event.
     */
    internal fun onRoomStart() {
        apiCurrentRoom()
    }

    /**
     * Only a calling state has an id to reject through the API; in any other state the room is
     * cleared locally and no request is made.
     */
    private fun rejectRoomCalling() {
        val roomId = when (val stateRoomState = roomState) {
            is RoomState.CallingSchedule -> stateRoomState.roomCalling.id
            is RoomState.CallingToJoin -> stateRoomState.roomCalling.id
            else -> null
        }
        if (roomId != null) {
            Timber.i("${roomState?.javaClass?.simpleName} roomId = $roomId")
            addJob(JOB_API_REJECT_CALLING, launch {
                useCaseRoomReject(UseCaseCallingReject.Param(roomId))
                    .collect(RejectRoomCallingCollector(this@RoomService))
            })
        } else {
            Timber.i("${roomState?.javaClass?.simpleName} clearRoom()")
            clearRoom()
        }
    }

    private fun releaseLiveStream() {
        Timber.i("releaseLiveStream")
        // Both clients are released whatever the provider, so no session is left behind after a
        // provider switch.
        AgoraClient.release()
        LiveKitClient.release()
    }

    /**
     * Resets mic to unmuted and clears listener count, network quality and all device states, so
     * the next room starts from defaults.
     */
    private fun releaseRoomUiState() {
        Timber.i("releaseRoomUiState")
        deviceStateMap.clear()
        _agoraNetQuality.value = null
        _cameraOn.value = CameraState(false, true, false)
        _listenerCount.value = null
        _micMuted.value = false
    }

    private fun releaseTimer() {
        Timber.i("releaseTimer")
        stopTimerRoomCalling()
        stopTimerRoomCallingSchedule()
        stopTimerRoomPending()
        stopTimerRoomRunning()
    }

    /**
     * Creates the timer only when none is pending, so continued speech does not restart the 30
     * seconds. When the timer finishes it submits any positive partial count and resets the
     * counter.
     */
    private fun setTimerTrackingOnMic() {
        try {
            if (countDownTimer == null) {
                countDownTimer = object : CountDownTimer(30 * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        value.let {
                            if (it > 0) {
                                submitTrackingOnMic(value)
                                resetCounterTrackingOnMic()
                            }
                        }
                    }
                }.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetCounterTrackingOnMic() {
        countDownTimer?.cancel()
        countDownTimer = null
        value = 0.0f
    }

    /**
     * A change is detected with equals. In foreground mode, the notification is refreshed only for
     * the four active states. Otherwise every change calls startService with this class, which
     * reaches onStartCommand and restarts the mic-tracking loop.
     */
    internal fun setRoomState(roomState: RoomState?) {
        Timber.d("setRoomState: ${_stateRoomState.value}")
        val oldState = _stateRoomState.value
        _stateRoomState.value = roomState
        Timber.d("setRoomState: ${_stateRoomState.value}")
        if (roomState != oldState) {
            if (serviceRunningInForeground) {
                when (roomState) {
                    is RoomState.Running,
                    is RoomState.Pending,
                    is RoomState.CallingToJoin,
                    is RoomState.CallingSchedule -> {
                        RoomNotification.notification(this)
                    }
                    else -> {}
                }
            } else {
                try {
                    val startIntent = Intent(applicationContext, RoomService::class.java)
                    if (serviceRunningInForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(startIntent)
                    } else {
                        startService(startIntent)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * A talk11 room runs no pending countdown; any other room starts the Pending12 countdown.
     */
    private fun startTimerRoomPending(talk11: Boolean = true) {
        Timber.i("startTimerRoomPending")
        if (!talk11) {
            startTimerPending12()
        }
    }

    /**
     * The length comes from roomInfo.expired_in, or else from the configured minutes; for example,
     * 30 gives 1800 seconds. Nothing starts unless the length is positive and no running timer is
     * active, so repeated updateRoomInfo calls do not restart it. The pending and calling timers
     * are stopped when it starts.
     */
    private fun startTimerRoomRunning() {
        val expired_in =
            (roomState as? RoomState.Running)?.roomInfo?.expired_in ?: let {
                localStorage.configMaxTimeOfRoom?.let {
                    it.toInt() * 60
                }
            }

        if (expired_in != null && expired_in > 0 && !isJobRunning(JOB_TIMER_ROOM_RUNNING)) {
            _timelessRoomRunning.value = expired_in
            stopTimerRoomPending()
            stopTimerRoomCalling()
            stopTimerRoomCallingSchedule()
            addJob(JOB_TIMER_ROOM_RUNNING, launch {
                // Counts expired_in down each second; tracking is sent once, a minute in.
                runRoomRunningTimer(59, expired_in)
            })
        }
    }

    internal fun stopTimerRoomCalling() {
        removeJob(JOB_TIMER_ROOM_CALLING)

        // The shown calling countdown is cleared here; the schedule and Pending12 stops leave
        // their values alone.
        _timelessRoomCalling.value = null
    }

    internal fun stopTimerRoomCallingSchedule() {
        removeJob(JOB_TIMER_ROOM_SCHEDULE_CALLING)
    }

    private fun stopTimerRoomPending() {
        stopTimerRoomPending12()
    }

    internal fun stopTimerRoomPending12() {
        removeJob(JOB_TIMER_ROOM_PENDING_12)
    }

    internal fun stopTimerRoomRunning() {
        removeJob(JOB_TIMER_ROOM_RUNNING)
        // Resets the shared value that the Pending12 countdown also writes.
        _timelessRoomRunning.value = DEFAULT_TIME
    }

    /**
     * Returns when there is no Pending or Running room, or before roomStart has supplied a
     * context. It sends one USER_TRACKING_TIME event whose seconds are passed as value, with a
     * resolution string such as 1080x2340. The request runs in lifecycleScope outside
     * mapJobRunning, so clearRoom does not cancel it.
     */
    private fun submitTrackingOnMic(value: Float) {
        val roomId = when (val stateRoomState = roomState) {
            is RoomState.Pending -> stateRoomState.roomInfo.room.id
            is RoomState.Running -> stateRoomState.roomInfo.room.id
            else -> null
        }

        roomId ?: return

        mContext?.let { context ->
            val displayMetrics = context.getDisplayMetrics()
            val resolution = "%sx%s".format(displayMetrics.widthPixels, displayMetrics.heightPixels)
            val network = NetworkUtils
            val networkType = network.getNetworkType(context)
            val networkProvider = network.getNetworkProvider(context)
            val event = EventTrackingOnMic(roomId, value, 1)
            val uuid = System.currentTimeMillis().toString()
            val timeStart = System.currentTimeMillis().toString()
            val trackingEvents = listOf(
                TrackingOnMic(
                    event,
                    eventName = "USER_TRACKING_TIME",
                    timeStamp = timeStart,
                    source_screen = "ROOM"
                )
            )
            val clientInfo = ClientInfo(
                device_id = localStorage.deviceId,
                device_model = Build.MODEL,
                screen_size = resolution,
                language = Locale.getDefault().language,
                network_type = networkType,
                network_provider = networkProvider
            )
            val trackingData = TrackingOnMicBody(
                uuid = uuid,
                event_list = trackingEvents,
                client_info = clientInfo
            )

            val params = UseCaseTrackingOnMic.Params(trackingData)
            lifecycleScope.launch {
                useCaseTrackingOnMic(params).collect(SubmitTrackingOnMicCollector)
            }
        }
    }

    /**
     * Started once from onCreate; both collectors run until their keys are removed or onDestroy
     * cancels them.
     */
    private fun subscribeMQTT() {
        addJob(JOB_TAG_MQTT_CONNECTION, launch {
            mqttClientManager.connectStatus.collect(MqttConnectionStatusCollector(this@RoomService))
        })
        addJob(JOB_TAG_MQTT_EVENT, launch {
            mqttClientManager.event.collect(MqttEventCollector(this@RoomService))
        })
    }

    private fun subscribeRoom(roomId: String) {
        Timber.i("subscribeRoom")
        // Called on every accepted updateRoomInfo, so the same room id is subscribed again on each
        // update.
        mqttClientManager.subscriberRoom(roomId)
    }

    /**
     * Token and profile changes from localStorage reach their collectors for the whole lifetime of
     * the service.
     */
    private fun subscribeToken() {
        addJob(JOB_TAG_USER_TOKEN, launch {
            localStorage.tokenFlow.collect(TokenCollector(this@RoomService))
        })
        addJob(JOB_TAG_USER_PROFILE, launch {
            localStorage.profileFlow.collect(ProfileCollector(this@RoomService))
        })
    }

    private fun unsubscribeRoom() {
        Timber.i("unsubscribeRoom")
        mqttClientManager.unSubscriberRoom()
    }

    /**
     * The moderator id is converted to Int to match the map keys; without an entry, deviceState
     * becomes null.
     */
    private fun updateModDeviceState(mod: ModeratorEntity?): ModeratorEntity? {
        return mod?.copy(
            deviceState = deviceStateMap[mod.id.toInt()]
        )
    }

    /**
     * The event is dropped only when its version is not newer and its member list is equal. For
     * example, with the room at version 5, an event at version 4 with the same members is dropped,
     * but one with different members is applied. The result is always published as Running, even
     * from Pending, and no timer or media call is made.
     */
    private fun updateRoomInfo(memberEvent: MemberEventEntity) {
        val roomInfo =
            when (val stateRoomState = roomState) {
                is RoomState.Running -> stateRoomState.roomInfo
                is RoomState.Pending -> stateRoomState.roomInfo
                else -> null
            }

        roomInfo ?: return

        if (memberEvent.version <= roomInfo.room.version
            && memberEvent.members == roomInfo.room.members
        ) return

        val moderator = updateModDeviceState(memberEvent.moderator)
        val members = memberEvent.members.map {
            val state =
                deviceStateMap[it.id] ?: DeviceState(micMuted = null, camOn = false, provider = roomInfo.credential.provider)

            it.copy(
                roomId = roomInfo.room.id,
                deviceState = state
            )
        }

        val room =
            roomInfo.room.copy(
                moderator = moderator,
                members = members
            )

        val roomInfoUpdated =
            roomInfo.copy(
                room = room
            )

        val roomState = RoomState.Running(roomInfoUpdated)
        setRoomState(roomState)
    }

    internal fun updateRoomInfo(roomInfo: RoomInfo) {
        Timber.d("updateRoomInfo: $deviceStateMap")

        val oldRoomState = roomState
        // Pending accepts an equal or newer version, or a status change. Running accepts an equal
        // or newer version, or a change in expired_in. For example, Pending at version 3 skips
        // version 2 with the same status but takes it if the status differs. Any other state
        // always accepts.
        val needUpdate = when (oldRoomState) {
            is RoomState.Pending -> {
                roomInfo.room.version >= oldRoomState.roomInfo.room.version
                        || roomInfo.room.status != oldRoomState.roomInfo.room.status
            }
            is RoomState.Running -> {
                roomInfo.room.version >= oldRoomState.roomInfo.room.version
                        || oldRoomState.roomInfo.expired_in != roomInfo.expired_in
            }
            else -> true
        }

        if (!needUpdate) return

        val moderator = updateModDeviceState(roomInfo.room.moderator)
        val members = roomInfo.room.members?.map {
            val state =
                deviceStateMap[it.id] ?: DeviceState(micMuted = null, camOn = false, provider = roomInfo.credential.provider)
            it.copy(
                roomId = roomInfo.room.id,
                deviceState = state
            )
        }

        val room = roomInfo.room.copy(
            moderator = moderator,
            members = members
        )

        val roomInfoUpdated =
            roomInfo.copy(
                room = room
            )

        // The listener count is overwritten from roomInfo on each accepted update, replacing any
        // socket count.
        _listenerCount.value = roomInfoUpdated.listener_count

        subscribeRoom(roomInfoUpdated.room.id)

        // A running room starts the running timer and connects media; otherwise the room goes to
        // Pending with its countdown. Both run again on every accepted update.
        if (roomInfoUpdated.room.isRunning()) {
            setRoomState(RoomState.Running(roomInfoUpdated))
            startTimerRoomRunning()
            connectAgora(roomInfoUpdated.credential)
        } else {
            setRoomState(RoomState.Pending(roomInfoUpdated))
            startTimerRoomPending(roomInfoUpdated.room.isTalk11())
        }

        Timber.i("""updateRoomInfo()
            room.isRunning(): ${roomInfoUpdated.room.isRunning()}
            deviceStateMap: $deviceStateMap
            _stateRoomState = $roomState
            roomInfo = ${Gson().toJson(roomInfo)}
            roomInfoUpdated = ${Gson().toJson(roomInfoUpdated)}
            needUpdate: $needUpdate
        """.trimIndent()
        )
    }

    /**
     * Cancels in-flight current-room and calling requests and both calling timers before applying
     * the room, so none of them acts after the state moves on.
     */
    fun acceptedRoomCalling(roomInfo: RoomInfo) {
        Timber.d("acceptedRoomCalling $roomInfo")
        removeJob(JOB_API_CURRENT_ROOM)
        removeJob(JOB_API_CURRENT_CALLING)
        stopTimerRoomCalling()
        stopTimerRoomCallingSchedule()
        updateRoomInfo(roomInfo)
    }

    override fun onAgoraConnectionChanged(connectionState: AgoraConnectionState) {
        Timber.i("onAgoraConnectionChanged: $connectionState")
    }

    /**
     * Ignored while previewing and outside Running. Records the local camera under userId, then
     * republishes so the local member shows it.
     */
    override fun onAgoraLocalVideoChanged(isOn: Boolean) {
        Timber.d("onAgoraLocalVideoChanged: $isOn \n_cameraOn:${_cameraOn.value}\n$deviceStateMap")
        if (_cameraOn.value.previewing) return
        val roomInfo =
            when (val stateRoomState = roomState) {
                is RoomState.Running -> {
                    stateRoomState.roomInfo
                }
                else -> null
            }
        roomInfo ?: return
        val state = deviceStateMap[userId]
        if (state != null) {
            deviceStateMap[userId] = state.copy(
                camOn = isOn,
                provider = roomInfo.credential.provider
            )
        } else {
            deviceStateMap[userId] = DeviceState(camOn = isOn, provider = roomInfo.credential.provider)
        }
        updateRoomInfo(roomInfo)
    }

    /**
     * Accepts Pending as well as Running. LiveKit mute events are routed here too, so both
     * providers write the same map.
     */
    override fun onAgoraUserMuteAudio(uid: Int, muted: Boolean) {
        Timber.d("onAgoraUserMuteAudio: $uid isMute: $muted $deviceStateMap")
        val roomInfo =
            when (val stateRoomState = roomState) {
                is RoomState.Running -> stateRoomState.roomInfo
                is RoomState.Pending -> stateRoomState.roomInfo
                else -> null
            }
        roomInfo ?: return
        val state = deviceStateMap[uid]
        if (state != null) {
            deviceStateMap[uid] = state.copy(
                micMuted = muted,
                provider = roomInfo.credential.provider
            )
        } else {
            deviceStateMap[uid] = DeviceState(micMuted = muted, provider = roomInfo.credential.provider)
        }
        Timber.d("onAgoraUserMuteAudio: $deviceStateMap")
        updateRoomInfo(roomInfo)
    }

    /**
     * Only a Running room records remote camera changes; the entry is created when it is missing.
     */
    override fun onAgoraRemoteVideoChanged(uid: Int, isOn: Boolean) {
        Timber.d("onAgoraRemoteVideoChanged: $uid camOn: $isOn")
        val roomInfo =
            when (val stateRoomState = roomState) {
                is RoomState.Running -> stateRoomState.roomInfo
                else -> null
            }

        roomInfo ?: return
        val state = deviceStateMap[uid]
        if (state != null) {
            deviceStateMap[uid] = state.copy(
                camOn = isOn,
                provider = roomInfo.credential.provider
            )
        } else {
            deviceStateMap[uid] = DeviceState(camOn = isOn, provider = roomInfo.credential.provider)
        }

        updateRoomInfo(roomInfo)
    }

    override fun onAgoraNetQuality(uid: Int, netQuality: AgoraNetQuality) {
        // uid 0 stands for the local user in Agora callbacks, so both that and the own userId
        // update the shown quality.
        if (uid == userId || uid == 0) {
            _agoraNetQuality.value = netQuality
        }
    }

    /**
     * Only the map entry is removed; members keep their last state until the next updateRoomInfo.
     */
    override fun onAgoraUserOffline(uid: Int, reason: Int) {
        deviceStateMap.remove(uid)
    }

    override fun onAgoraJoinChannel(elapsed: Int) {
    }

    /**
     * Only uid 0, the local speaker, updates speakerVolume, which feeds the mic-tracking loop.
     * Reports arrive only for the Agora providers, because roomStart leaves isRunAgora false for
     * LIVEKIT.
     */
    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, speakerNumber: Int) {
        if (!isRunAgora) return
        speakers?.let { array ->
            array.forEach {
                Timber.i("speakers: uid: ${it.uid} volume: ${it.volume}")
                if (it.uid == 0) {
                    speakerVolume = it.volume
                }
            }
        }
    }

    override fun onLiveKitConnected() {
        Timber.i("onLiveKitConnected()")
    }

    override fun onLiveKitDisconnected() {
        Timber.i("onLiveKitDisconnected()")
        // Clears preview and the LiveKit flag before releasing the client, so camera state does
        // not stay attached to a closed session.
        _cameraOn.value = _cameraOn.value.copy(previewing = false, isLiveKit = false)
        LiveKitClient.release()
    }

    override fun onLiveKitDisconnected(uid: Int) {
        Timber.i("onLiveKitDisconnected: $uid")
        // Reuses the Agora offline handler, which ignores its second argument.
        onAgoraUserOffline(uid, LiveKitClient.LOCAL_UID)
    }

    override fun onLiveKitMuteAudio(uid: Int, mute: Boolean) {
        Timber.i("onLiveKitMuteAudio: $uid $mute")

        onAgoraUserMuteAudio(uid, mute)
    }

    override fun onLiveKitVideoChanged(uid: Int, enable: Boolean) {
        Timber.i("onLiveKitVideoChanged: $uid $enable ${_cameraOn.value}")
        // The camera flow is updated for whatever uid is reported, and deviceStateMap is left
        // unchanged.
        _cameraOn.value = _cameraOn.value.copy(isOn = enable, previewing = false, isLiveKit = true)

        Timber.i("onLiveKitVideoChanged: ${_cameraOn.value}")
    }

    /**
     * SERVICE DELEGATE
     */

    override fun onBind(intent: Intent): IBinder {
        // Binding takes the service out of foreground mode; from then on setRoomState starts the
        // service instead of refreshing the notification.
        super.onBind(intent)

        Timber.d("onBind $mBinder")
        stopForeground(true)
        serviceRunningInForeground = false

        return mBinder
    }

    override fun onCreate() {
        super.onCreate()
        // The notification manager is set before any other work. Token, profile and MQTT
        // collectors start once here, not per room.
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        subscribeToken()
        subscribeMQTT()
    }

    override fun onDestroy() {
        Timber.i("onDestroy")
        // Jobs are cancelled before teardown, so no timer calls clearRoom during it. The try block
        // keeps coroutineJob.cancel and super.onDestroy running even when a disconnect throws.
        mapJobRunning.onEach { (tag, job) ->
            Timber.i("cancel Job $tag")
            job.cancel()
        }
        mapJobRunning.clear()
        try {
            disconnectMqtt()
            disconnectSocket()
            releaseTimer()
            releaseLiveStream()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        coroutineJob.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("onStartCommand()")

        intent?.extras?.keySet()?.forEach {
            Timber.i("$it ${ intent.extras!!.get(it)}")
        }
        // A reject extra, for example from the notification, rejects the current call. Any other
        // start, including those from setRoomState, only restarts the mic loop.
        if (intent?.getBooleanExtra(CMD_ACTION_REJECT_CALLING, false) == true) {
            rejectRoomCalling()
        }

        handleCheckingOnMic()

        return super.onStartCommand(intent, flags, START_NOT_STICKY)
    }

    override fun onRebind(intent: Intent) {
        // Behaves like onBind: leaves foreground mode and clears the flag.
        Timber.d("onRebind")
        stopForeground(true)
        serviceRunningInForeground = false
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("onUnbind RoomState = ${roomState?.javaClass?.simpleName}")
        // Returning true makes the system call onRebind on the next bind. NONE or Closed
        // disconnects and stops the service. Any other state, including null, shows the
        // notification and switches to foreground mode.
        when (roomState) {
            RoomState.NONE,
            is RoomState.Closed
            -> {
                Timber.i("stopSelf")
                disconnectMqtt()
                disconnectSocket()
                stopSelf()
            }
            else -> {
                Timber.i("Start foreground service")
                RoomNotification.notification(this)
                serviceRunningInForeground = true
            }
        }
        return true
    }

    /**
     * Both calling timers stop whatever the state, but the room is cleared only while a calling
     * state is still current.
     */
    fun rejectedRoomCalling() {
        stopTimerRoomCalling()
        stopTimerRoomCallingSchedule()
        Timber.d("rejectedRoomCalling: ${roomState?.javaClass?.simpleName}")
        if (roomState is RoomState.CallingSchedule
            || roomState is RoomState.CallingToJoin
        ) {
            clearRoom()
        }
    }

    /**
     * Unlike rejectedRoomCalling it does not stop the timers itself; clearRoom does that through
     * releaseTimer.
     */
    fun clearRoomCalling() {
        Timber.d("clearRoomCalling: ${roomState?.javaClass?.simpleName}")
        if (roomState is RoomState.CallingSchedule
            || roomState is RoomState.CallingToJoin
        ) {
            clearRoom()
        }
    }

    /**
     * Stores the context that tracking needs. isRunAgora changes only when the room is already
     * Running; in other states it keeps its earlier value.
     */
    fun roomStart(context: Context) {
        mContext = context
        val stateRoomState = roomState
        if (stateRoomState is RoomState.Running) {
            when (stateRoomState.roomInfo.credential.provider) {
                AgoraProvider.LIVEKIT -> {
                    isRunAgora = false
                }
                AgoraProvider.COMMUNICATION, AgoraProvider.LIVE_BROADCASTING -> {
                    isRunAgora = true
                }
                else -> {}
            }
        }
    }

    val timelessRoomRunning: StateFlow<Int?>
        get() = timelessRoomRunningFlow

    /**
     * Reads 0 while no timer is active.
     */
    internal val roomRunningTime: Int
        get() = _timelessRoomRunning.value ?: 0

    /**
     * Takes effect only in Pending or Running. Marking preview makes onAgoraLocalVideoChanged
     * ignore local changes; for the Agora providers, local video is enabled while its mute state
     * stays on.
     */
    fun cameraPreviewing() {
        Timber.i("cameraPreviewing() ${_cameraOn.value} provider: ${roomState}")
        val stateRoomState = roomState
        val roomInfo: RoomInfo? =
            when (stateRoomState) {
                is RoomState.Running -> stateRoomState.roomInfo
                is RoomState.Pending -> stateRoomState.roomInfo
                else -> null
            }
        if (roomInfo != null) {
            _cameraOn.value = _cameraOn.value.copy(isOn = false, previewing = true, isLiveKit = roomInfo.credential.provider == AgoraProvider.LIVEKIT)
            Timber.i("cameraPreviewing() ${_cameraOn.value}")
            if (_cameraOn.value.isLiveKit == false) {
                AgoraClient.setMuteLocalVideoState(true)
                AgoraClient.setLocalVideoEnable(true)
            }
        }
    }
    /**
     * The camera flow and the local device entry change even without a room; the provider is then
     * null and isLiveKit false. cameraToggle then applies the change to the media client, or only
     * republishes in Pending.
     */
    fun cameraOn() {
        val stateRoomState = roomState
        val roomInfo =
            when (stateRoomState) {
                is RoomState.Running -> stateRoomState.roomInfo
                is RoomState.Pending -> stateRoomState.roomInfo
                else -> null
            }

        val provider = roomInfo?.credential?.provider

        _cameraOn.value = _cameraOn.value.copy(isOn = true, previewing = false, isLiveKit = provider == AgoraProvider.LIVEKIT)

        deviceStateMap[userId]?.let {
            deviceStateMap[userId] = it.copy(camOn = true)
        } ?: run {
            deviceStateMap[userId] = DeviceState(camOn = true, provider = provider)
        }

        cameraToggle(true)
    }

    fun cameraOff() {
        val stateRoomState = roomState
        val roomInfo =
            when (stateRoomState) {
                is RoomState.Running -> stateRoomState.roomInfo
                is RoomState.Pending -> stateRoomState.roomInfo
                else -> null
            }

        val provider = roomInfo?.credential?.provider

        // Turning the camera off also sets previewing, which keeps onAgoraLocalVideoChanged from
        // overwriting the state.
        _cameraOn.value = _cameraOn.value.copy(isOn = false, previewing = true, isLiveKit = provider == AgoraProvider.LIVEKIT)

        deviceStateMap[userId]?.let {
            deviceStateMap[userId] = it.copy(camOn = false)
        } ?: run {
            deviceStateMap[userId] = DeviceState(camOn = false, provider = provider)
        }

        cameraToggle(false)
    }

    val micMuted: StateFlow<Boolean>
        get() = micMutedFlow

    /**
     * Only uids already in the map are changed: the matching uid gets focus and every other uid
     * loses it. Without a Pending or Running room it returns before republishing.
     */
    fun cameraFocus(user: Int) {
        deviceStateMap.forEach { (uid, deviceState) ->
            deviceStateMap[uid] = deviceState.copy(focus = user == uid)
        }
        Timber.d(deviceStateMap.toString())
        val roomInfo = when (val stateRoomState = roomState) {
            is RoomState.Running -> stateRoomState.roomInfo
            is RoomState.Pending -> stateRoomState.roomInfo
            else -> return
        }
        updateRoomInfo(roomInfo)
    }

    private suspend fun runTimerRoomRunningAction(step: Int, maxValue: Int) {
        val stateRoomState = roomState

        var mDownTime = when (stateRoomState) {
            is RoomState.Running -> {
                val expiredIn = stateRoomState.roomInfo.expired_in ?: 0

                if (expiredIn > 0) {
                    expiredIn
                } else 0
            }
            else -> 0
        }

        while (coroutineContext[Job]?.isActive == true && mDownTime > 0) {

            delay(step * 1000L)

            _timelessRoomRunning.value?.let {
                if (it < maxValue) {
                    val time = it + step
                    if (time % 10 == 0) {
                        apiCurrentRoom()
                    } else if (time > maxValue) {
                        apiCheckRoomClosedWithClientTime()
                    }
                    _timelessRoomRunning.value = time
                    mDownTime = maxValue - time
                } else {
                    apiCheckRoomClosedWithClientTime()
                    return
                }
            }
        }
    }

    /**
     * Works from a fixed deadline, so slow ticks do not add drift, and publishes only when the
     * whole second changes. For example, 120 gives 119 after the first tick; once under a second
     * remains, integer division gives 0 and the loop ends. apiCurrentRoom then fetches the room's
     * real state.
     */
    private suspend fun runTimerRoomPending12Action(maxValue: Int) {
        val dcareTime = System.currentTimeMillis() + maxValue * 1000L
        var mDownTime = maxValue
        while (coroutineContext[Job]?.isActive == true && mDownTime > 0) {
            if (!coroutineContext.isActive) {
                return
            }
            if (mDownTime > 0) {
                delay(1000)
            }
            _timelessRoomRunning.value?.let {
                val dcareTimeMod = dcareTime - System.currentTimeMillis()
                mDownTime = (dcareTimeMod / 1000).toInt()
                if (mDownTime <= 0) {
                    mDownTime = 0
                } else if (mDownTime != it) {
                    _timelessRoomRunning.value = mDownTime
                }
            }
        }
        apiCurrentRoom()
    }

    /**
     * Also deadline based, but no flow is updated for the countdown. At zero,
     * stopTimerRoomCallingSchedule cancels this very job; clearRoom still runs because it does not
     * suspend, and the loop ends at its next check.
     */
    private suspend fun startTimerRoomCallingScheduleAction(maxValue: Int) {
        val dcareTime = System.currentTimeMillis() + maxValue * 1000L
        var mDownTime = maxValue
        while (coroutineContext[Job]?.isActive == true && mDownTime > 0) {
            delay(1000)
            val dcareTimeMod = dcareTime - System.currentTimeMillis()
            mDownTime = (dcareTimeMod / 1000).toInt()
            if (mDownTime <= 0) {
                stopTimerRoomCallingSchedule()
                if (roomState is RoomState.CallingSchedule) clearRoom()
            }
        }
    }

    /**
     * The shown value stays at its starting number and is cleared only when the timer stops. At
     * expiry, a CallingToJoin room is rejected through the API in foreground mode and cleared
     * locally otherwise. The self-cancel works as in the schedule countdown.
     */
    private suspend fun startTimerRoomCallingAction(maxValue: Int) {
        val dcareTime = System.currentTimeMillis() + maxValue * 1000L
        var mDownTime = maxValue

        while (coroutineContext[Job]?.isActive == true && mDownTime > 0) {
            delay(1000)
            val dcareTimeMod = dcareTime - System.currentTimeMillis()
            mDownTime = (dcareTimeMod / 1000).toInt()
            if (mDownTime <= 0) {
                Timber.d("startTimerRoomCalling mDownTime: $mDownTime  $roomState")
                stopTimerRoomCalling()
                if (roomState is RoomState.CallingToJoin) {
                    if (serviceRunningInForeground) rejectRoomCalling()
                    else clearRoom()
                }
            }
        }
    }

    /**
     * Flips the mute and records it under userId; a new entry is made without a provider. Muting
     * zeroes speakerVolume so tracking stops counting at once. Only a Running room reaches the
     * media client, and Pending only republishes.
     */
    fun micToggle() {
        _micMuted.value = !_micMuted.value
        deviceStateMap[userId]?.let {
            deviceStateMap[userId] = it.copy(micMuted = _micMuted.value)
        } ?: run {
            deviceStateMap[userId] = DeviceState(micMuted = _micMuted.value)
        }

        if (_micMuted.value) {
            speakerVolume = 0
        }

        Timber.i("micToggle() micOFF= ${_micMuted.value}")
        when (val stateRoomState = roomState) {
            is RoomState.Running -> {
                when (stateRoomState.roomInfo.credential.provider) {
                    AgoraProvider.LIVEKIT -> {
                        addJob(JOB_TAG_LIVEKIT_ACTION, launch {
                            LiveKitClient.setMuteState(_micMuted.value)
                        })
                    }
                    AgoraProvider.COMMUNICATION, AgoraProvider.LIVE_BROADCASTING -> {
                        AgoraClient.setMuteState(_micMuted.value)
                    }
                    else -> {}
                }
                updateRoomInfo(stateRoomState.roomInfo)
            }
            is RoomState.Pending -> {
                updateRoomInfo(stateRoomState.roomInfo)
            }
            else -> {}
        }
    }

    fun leaveRoom() {
        // Any unreported speech count is dropped without submitting before the leave starts.
        resetCounterTrackingOnMic()
        apiLeaveRoom()
    }

    /**
     * Gives in-process clients direct access to this service instance and its flows.
     */
    inner class MyBinder : Binder() {
        val service: RoomService
            get() = this@RoomService
    }
}
