/*
 * Keeps the state of one active voice room in a bound, sticky Android service and ties three
 * connections to it: a socket client whose callbacks deliver room, member and auth events, an MQTT
 * client for room chat, emotion and support-channel topics, and an Agora audio session. Room data
 * lives in _stateRoomInfo, and updateRoomInfo and the member callbacks only accept data whose
 * version is not older than the stored one. Every accepted member list is re-stamped with mute
 * flags from agoraMutedMap. Setting a room connects Agora, subscribes the room's chat topics and
 * starts a countdown from expired_in, and clearRunningRoom undoes all of that for leaving,
 * closing, timeout and destroy. Clients bind through MyBinder and observe the exposed state flows,
 * while timer and use-case coroutines run on Dispatchers.IO under one Job that onDestroy cancels.
 */
package com.dornevia.mod.roomService

import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import androidx.lifecycle.LifecycleService
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.helper.CFlow
import com.dornevia.mod.core.helper.asCommonFlow
import com.dornevia.mod.core.helper.tickFlow
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.auth.UseCaseRefreshToken
import com.dornevia.mod.domain.chat.UseCaseChannelSummary
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ChannelSummary
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.model.ClientInfo
import com.dornevia.mod.model.EmotionMessage
import com.dornevia.mod.model.EventData
import com.dornevia.mod.model.MemberEntity
import com.dornevia.mod.model.MemberEventEntity
import com.dornevia.mod.model.ModeStatusEntity
import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.model.RoomClosed
import com.dornevia.mod.model.RoomEventData
import com.dornevia.mod.model.RoomInfo
import com.dornevia.mod.model.TrackingClientInfo
import com.dornevia.mod.model.UserListenerChanged
import com.dornevia.mod.mqttlib.MqttConfig
import com.dornevia.mod.mqttlib.MqttManager
import com.dornevia.mod.mqttlib.MqttSubscriber
import com.dornevia.mod.roomService.agora.AgoraCallback
import com.dornevia.mod.roomService.agora.AgoraClient
import com.dornevia.mod.roomService.agora.AgoraConnectionState
import com.dornevia.mod.roomService.notification.SocketNotificationChannel
import com.dornevia.mod.roomService.socket.SocketCallback
import com.dornevia.mod.roomService.socket.SocketClient
import com.dornevia.mod.roomService.socket.SocketConnectStatus
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so every launch below is a child of coroutineJob and ends when
 * onDestroy cancels it. It also receives SocketCallback and AgoraCallback events directly.
 */
class RoomService : LifecycleService(), SocketCallback, AgoraCallback, CoroutineScope {
    companion object {

        /**
         * Filled by String.format with the profile id and then the support channel id. The two
         * room topics below take only the room id, so room 7 uses chat/room/7/message and
         * chat/room/7/emotion.
         */
        private const val MQTT_SUPPORT_CHANNEL = "global/mod/%s/chat/%s/message"
        private const val MQTT_TOPIC_CHAT = "chat/room/%s/message"
        private const val MQTT_TOPIC_EMOTION = "chat/room/%s/emotion"
        const val TAG = "RoomService"
        const val SERVICE_FILTER = "com.dornevia.mod.service"
        const val ID_NOTIFICATION_ROOM = 2021
        const val ACTION_ACCEPT_CALLING = "com.dornevia.mod.service.ACTION_ACCEPT_CALLING"
        const val ACTION_REJECT_CALLING = "com.dornevia.mod.service.ACTION_REJECT_CALLING"
        const val ACTION_MICRO_TOGGLE = "com.dornevia.mod.service.ACTION_MICRO_TOGGLE"
        const val ACTION_LEAVE_ROOM = "com.dornevia.mod.service.ACTION_LEAVE_ROOM"

    }

    /**
     * Holds the auth and refresh tokens, profile, device and client ids, and the Agora app id.
     * Each connect step rereads it, so values stored by a token refresh are used on the next
     * attempt.
     */
    private val localStorage: LocalStorage by inject()



    /**
     * Parent of every coroutine launched here. Once it is cancelled in onDestroy, any later launch
     * on this scope is cancelled immediately.
     */
    private var coroutineJob: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + coroutineJob

    private val mBinder: IBinder = MyBinder()

    /**
     * Starts Disconnected and is changed only by socketStatusChanged. connect() and apiTracking
     * read it to decide whether the socket is up.
     */
    private val _stateSocketConnectStatus: MutableStateFlow<SocketConnectStatus> =
        MutableStateFlow(value = SocketConnectStatus.Disconnected)

    fun getStateSocketConnectStatus(): StateFlow<SocketConnectStatus> = _stateSocketConnectStatus

    private val _stateAgoraConnection: MutableStateFlow<AgoraConnectionState?> =
        MutableStateFlow(value = null)

    /**
     * Null means no room is running; canStopService, the member callbacks, apiTracking and the
     * timers all treat null as no active room.
     */
    private val _stateRoomInfo: MutableStateFlow<RoomInfo?> = MutableStateFlow(value = null)

    /**
     * Remaining countdown value for the calling and running timers, set to null whenever the
     * matching timer is stopped.
     */
    private val _timelessRoomCalling: MutableStateFlow<Int?> =
        MutableStateFlow(value = null)

    private val _timelessRoomRunning: MutableStateFlow<Int?> =
        MutableStateFlow(value = null)

    /**
     * Cached support channel. While it is null, subcribeSupport fetches it through
     * getSupportChannel, and once it is set subcribeSupport subscribes to its topic.
     */
    private val _stateSupportChannel: MutableStateFlow<ChannelSummary?> =
        MutableStateFlow(value = null)

    /**
     * Each getter wraps a read-only asStateFlow view, so bound clients can observe but not assign
     * the state.
     */
    fun getStateAgoraConnection(): CFlow<AgoraConnectionState?> =
        _stateAgoraConnection.asStateFlow().asCommonFlow()

    fun getStateRoomInfo(): CFlow<RoomInfo?> =
        _stateRoomInfo.asStateFlow().asCommonFlow()

    fun getTimelessRoomCalling(): CFlow<Int?> =
        _timelessRoomCalling.asStateFlow().asCommonFlow()

    fun getTimelessRoomRunning(): CFlow<Int?> =
        _timelessRoomRunning.asStateFlow().asCommonFlow()

    fun getStateSupportChannel(): CFlow<ChannelSummary?> =
        _stateSupportChannel.asStateFlow().asCommonFlow()

    /**
     * Maps an Agora uid to the last mute flag reported for it. Entries are added by
     * onAgoraUserMuteAudio, removed when a member leaves or is kicked, and cleared with the room.
     */
    private var agoraMutedMap: HashMap<Int, Boolean> = HashMap()

    /**
     * Local microphone state, true when muted. It is passed to Agora on connect and on each
     * toggle, and reset to false when the room is cleared.
     */
    private val _micOFF = MutableStateFlow(false)

    val micOFF: CFlow<Boolean>
        get() = _micOFF.asStateFlow().asCommonFlow()

    /**
     * START_STICKY asks the system to recreate the service after it is killed, and such a restart
     * can pass a null intent, which the safe call on action tolerates.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val action = intent?.action
        logD("onStartCommand() $action")
        return START_STICKY
    }

    /**
     * Every client gets the same MyBinder, which hands back this service instance.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        logE("onBind $mBinder")
        return mBinder
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        logD("onStart()")
    }


    /**
     * Posts the notification and starts the socket and MQTT connections at creation, before onBind
     * runs for the first client.
     */
    override fun onCreate() {
        logE("onCreate()")
        super.onCreate()
        SocketNotificationChannel.notification(this)
        connect()
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        logE("onRebind")
    }

    /**
     * Runs once all clients have unbound. stopSelf then ends the service even if it was also
     * started, which leads to onDestroy and the full teardown.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        logE("onUnbind")
        stopSelf()
        return super.onUnbind(intent)
    }

    /**
     * Order matters: clearRunningRoom unsubscribes the room topics while MQTT is still open, the
     * support topic is dropped before disconnectChat closes the client, and the coroutine job is
     * cancelled last so no timer or use case outlives the teardown.
     */
    override fun onDestroy() {
        logE("onDestroy()")
        clearRunningRoom()
        SocketNotificationChannel.cancelNotification(this)
        SocketClient.releaseAll()
        unsubcribeSupport()
        disconnectChat()
        coroutineJob.cancel()
        super.onDestroy()
    }

    /**
     * True only when no room is held, so a client can check that stopping the service won't cut
     * off a live room.
     */
    fun canStopService(): Boolean {
        return _stateRoomInfo.value == null
    }

    /**
     * Starts both socket and MQTT for any socket status other than Connected. A call while the
     * socket is Connected does nothing.
     */
    fun connect() {
        logD("connect() service-------- ${_stateSocketConnectStatus.value}")
        if (_stateSocketConnectStatus.value != SocketConnectStatus.Connected) {
            connectSocket()
            connectMqttChat()
        }
    }

    /**
     * Starts Agora through AgoraClient.initAgora only when the room info carries a credential, and
     * passes the current mic flag so a reconnect keeps the user's mute choice.
     */
    private fun connectAgora() {
        logD("initSocket()")
        val agoraAppID = localStorage.configAgoraAppId ?: "YOUR_AGORA_APP_ID"
        val credential = _stateRoomInfo.value?.credential
        if (credential != null) {
            AgoraClient.initAgora(this, agoraAppID, credential, _micOFF.value)
        }
    }

    /**
     * Flips the local flag first and then pushes the new value to AgoraClient, so the exposed
     * micOFF flow and Agora agree.
     */
    fun micToggle() {
        logD("before micToggle() ${_micOFF.value}")
        _micOFF.value = !_micOFF.value
        logD("micToggle() ${_micOFF.value}")
        AgoraClient.setMuteState(_micOFF.value)
    }

    /**
     * Clears local room state only. Unlike endedRoom, it sends no roomEnded event.
     */
    fun leaveRoom() {
        clearRunningRoom()
    }

    override fun onAgoraConnectionChanged(connectionState: AgoraConnectionState) {
        _stateAgoraConnection.value = connectionState
    }

    override fun onAgoraJoinChannel(channel: Int) {
    }

    override fun onAgoraUserOffline(uid: Int, reason: Int) {

    }

    /**
     * Stores the flag, then rebuilds the whole member list from agoraMutedMap. A uid reported
     * before its member appears is therefore still applied when that member arrives in a later
     * update. Without a room, the flag is kept and the state is left alone.
     */
    override fun onAgoraUserMuteAudio(uid: Int, isMute: Boolean) {
        logD("onUserMuteAudio: $uid isMute: $isMute")
        agoraMutedMap[uid] = isMute
        var _state = _stateRoomInfo.value
        if (_state != null) {
            val newList = updateMemberMuteAudio(_state.room.members)
            val _room = _state.room.copy(members = newList)
            _stateRoomInfo.value = _state.copy(room = _room)
        }
    }

    /**
     * Subscribes the room's emotion and chat topics in one call, each with its own handler that
     * parses the payload with Gson and forwards non-null results to RoomEvents. Gson returns null
     * for an empty payload, which the null checks skip. It runs after each accepted room update
     * and each socket reconnect, and does nothing without a room id.
     */
    private fun subcribeChat() {
        val roomId = _stateRoomInfo.value?.room?.id
        logD("subcribeChat(): $roomId")
        if (!TextUtils.isEmpty(roomId)) {
            val emotionSubscriber: MqttSubscriber.() -> Unit = {
                onMessageArrived { topic, message, qos ->
                    logD("onEmotionArrived: $topic $message $qos")
                    val msg = Gson().fromJson(message, EmotionMessage::class.java)
                    if (msg != null) {
                        RoomEvents.chatNewEmotion(this@RoomService, msg)
                    }
                }
            }
            val roomChatSubscriber: MqttSubscriber.() -> Unit = {
                onMessageArrived { topic, message, qos ->
                    logD("onMessageArrived: $topic $message $qos")
                    val msg =
                        Gson().fromJson(message, ChatMessage::class.java)
                    if (msg != null) {
                        RoomEvents.chatNewMessage(this@RoomService, msg)
                    }
                }
            }

            MqttManager.getInstance().subscribe(
                mapOf(
                    String.format(MQTT_TOPIC_EMOTION, roomId) to emotionSubscriber,
                    String.format(MQTT_TOPIC_CHAT, roomId) to roomChatSubscriber,
                )
            )
        }
    }


    /**
     * Must run while _stateRoomInfo still holds the room, since both topics are rebuilt from its
     * id. clearRunningRoom calls it before nulling the state.
     */
    private fun unsubcribeChat() {
        logD("unsubcribeChat()")
        val roomId = _stateRoomInfo.value?.room?.id
        if (roomId != null) {
            val topicRoom = String.format(MQTT_TOPIC_CHAT, roomId)
            val topicEmotion = String.format(MQTT_TOPIC_EMOTION, roomId)
            MqttManager.getInstance().unsubscribe(topicRoom, topicEmotion)
        }
    }

    /**
     * Closes the MQTT manager as a whole, so room and support subscriptions end with it. Only
     * onDestroy calls this.
     */
    private fun disconnectChat() {
        logD("disconnectChat()")
        MqttManager.getInstance().close()
    }


    private val useCaseRefreshToken: UseCaseRefreshToken by inject()
    private val useCaseChannelSummary: UseCaseChannelSummary by inject()


    /**
     * Reached when connectSocket finds no auth token and from onAuthFailed. On success it retries
     * both connections, which reread the refreshed tokens from localStorage.
     */
    private fun apiRefreshToken() {
        logD("apiRefreshToken()")
        launch {
            useCaseRefreshToken.invoke(None).collect { result ->
                if (result is Result.Success) {
                    result.successData
                    connectSocket()
                    connectMqttChat()
                } else if (result is Result.Failure) {
                    result.reason

                } else if (result is Result.Loading) {

                }
            }
        }
    }

    /**
     * Skipped without an auth token. On success the channel is cached and subcribeSupport runs
     * again, this time taking its subscribe branch instead of calling back here.
     */
    private fun getSupportChannel() {
        logE("getSupportChannel()")
        if (localStorage.authToken != null) {
            launch {
                useCaseChannelSummary.invoke(None).collect { result ->
                    if (result is Result.Success) {
                        val channel = result.successData
                        _stateSupportChannel.value = channel
                        subcribeSupport()
                    }
                }
            }
        }
    }

    /**
     * The first room is always accepted. Later ones are accepted only when their version is at
     * least the stored one: for stored version 5, a version 4 update is dropped, while 5 or 6
     * replaces the state. An accepted update re-stamps member mute flags, reruns connectAgora and
     * subcribeChat, and restarts the running countdown from the new expired_in.
     */
    fun updateRoomInfo(roomInfoNew: RoomInfo) {
        val roomInfoOld = _stateRoomInfo.value
        if (roomInfoOld == null) {
            _stateRoomInfo.value = roomInfoNew.copy(
                room = roomInfoNew.room.copy(
                    members = updateMemberMuteAudio(
                        roomInfoNew.room.members
                    )
                )
            )
            connectAgora()
            subcribeChat()
            startTimerRoomRunning()
        } else {
            if (roomInfoNew.room.version >= roomInfoOld.room.version) {
                _stateRoomInfo.value = roomInfoNew.copy(
                    room = roomInfoNew.room.copy(
                        members = updateMemberMuteAudio(
                            roomInfoNew.room.members
                        )
                    )
                )

                connectAgora()
                subcribeChat()
                startTimerRoomRunning()
            }
        }
    }

    /**
     * Lets a client supply the channel directly, instead of the use-case fetch that
     * subcribeSupport would otherwise start.
     */
    fun updateSupportChannel(channelSummary: ChannelSummary) {
        _stateSupportChannel.value = channelSummary
        subcribeSupport()
    }


    /**
     * SocketCallback
     */

    override fun socketStatusChanged(socketConnectStatus: SocketConnectStatus) {
        // Every move to Connected resubscribes the support topic and, when a room is held, its
        // chat topics.
        logD("socketStatusChanged: $socketConnectStatus")
        _stateSocketConnectStatus.value = socketConnectStatus
        if (socketConnectStatus == SocketConnectStatus.Connected) {
            subcribeSupport()
            subcribeChat()
        }
    }

    /**
     * Builds and connects a client only when MQTT is not already connected and the profile id,
     * device id and refresh token are all non-empty; clientId is passed as it is.
     * TextUtils.isEmpty is true for null, so the !! assertions below follow from these checks. A
     * successful connection subscribes the support topic, and a failure gets no retry here.
     */
    private fun connectMqttChat() {
        logE("connectMqtt ###############")
        val _MqttManager = MqttManager.getInstance()
        if (_MqttManager.isConnected()) {

        } else {
            val modUserId = localStorage.getProfile()?.id?.toString()
            val deviceId = localStorage.deviceId
            val token = localStorage.authRefreshToken
            val clientId = localStorage.clientId
            if (!TextUtils.isEmpty(modUserId) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(
                    token
                )
            ) {

                val mqttConfig = MqttConfig().create(
                    modUserId!!,
                    deviceId,
                    token!!,
                    clientId,
                )

                MqttManager.getInstance().init(applicationContext, mqttConfig)

                // Exceptions thrown while starting the connection are caught and printed, so the
                // service keeps running.
                try {
                    _MqttManager.connect(subscriber = {
                        onConnectSuccess {
                            logD("MqttManager onConnectSuccess")
                            subcribeSupport()
                        }

                        onConnectFailed {
                            logE("MqttManager onConnectFailed：${it?.message}")
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

    /**
     * Without an auth token, it refreshes first and lets apiRefreshToken call back into both
     * connects. Otherwise the socket client starts with this service as its callback.
     */
    private fun connectSocket() {
        logD("initSocket()")
        val token = localStorage.authToken
        if (token == null) {
            apiRefreshToken()
        } else {
            SocketClient.init(this@RoomService, token)
        }
    }

    /**
     * Needs the cached channel. While none is cached, it starts getSupportChannel instead, which
     * calls back here after storing one. Each support message is parsed as a ChatMessage and
     * forwarded to RoomEvents.chatSupportMessage.
     */
    private fun subcribeSupport() {
        val channelSupport = _stateSupportChannel.value
        if (channelSupport != null) {
            val modId = localStorage.getProfile()?.id
            val topic = String.format(
                MQTT_SUPPORT_CHANNEL, modId, channelSupport.support_channel_id
            )
            val supportSubscriber: MqttSubscriber.() -> Unit = {
                onMessageArrived { topic, message, qos ->
                    logD("onSupportMessageArrived: $topic $message $qos")
                    val msg =
                        Gson().fromJson(message, ChatMessage::class.java)
                    if (msg != null) {
                        RoomEvents.chatSupportMessage(this@RoomService, msg)
                    }
                }
            }
            MqttManager.getInstance()
                .subscribe(topic, supportSubscriber)
        } else {
            getSupportChannel()
        }
    }

    /**
     * Rebuilds the same topic as subcribeSupport from the current profile id, so it only matches
     * while that id is unchanged.
     */
    private fun unsubcribeSupport() {
        val channelSupport = _stateSupportChannel.value
        if (channelSupport != null) {
            val modId = localStorage.getProfile()?.id
            val topic = String.format(
                MQTT_SUPPORT_CHANNEL, modId, channelSupport.support_channel_id
            )
            MqttManager.getInstance().unsubscribe(
                topic
            )
        }
    }

    override fun onAuthSuccess() {
    }

    /**
     * An auth failure from the socket triggers a token refresh, after which both connections are
     * retried.
     */
    override fun onAuthFailed() {
        apiRefreshToken()
    }

    override fun onRoomCalling(roomCalling: RoomCalling) {
        logD("onRoomCalling $roomCalling")
        RoomEvents.roomCalling(this, roomCalling)
    }

    /**
     * Stops any calling countdown, refreshes the notification and starts the one-shot tracking
     * report.
     */
    override fun onRoomStart() {
        stopTimerRoomCalling()
        SocketNotificationChannel.notification(this)
        startTimerTracking()
    }

    /**
     * A server-side close is handled like the running countdown reaching zero: room state is
     * cleared and roomEnded is reported.
     */
    override fun onRoomClosed(roomClosed: RoomClosed) {
        endedRoom(false)
    }

    override fun onMemberJoined(memberEvent: MemberEventEntity) {
        updateRoomInfo(memberEvent)
        RoomEvents.memberJoinedRoom(this, memberEvent)
    }

    override fun onMemberLeft(memberEvent: MemberEventEntity) {
        // Removing the uid before rebuilding means the departed member's mute flag can't carry
        // into the new list.
        agoraMutedMap.remove(memberEvent.id)
        updateRoomInfo(memberEvent)
        RoomEvents.memberLeftRoom(this, memberEvent)
    }

    override fun onMemberStatusChange(memberEvent: MemberEventEntity) {
        updateRoomInfo(memberEvent)
    }

    /**
     * Replaces only the matching member's talkRestricted flag; without a room nothing changes.
     */
    fun userRestrictedTalking(userId: Int, isTalkRestricted: Boolean) {
        val _state = _stateRoomInfo.value
        if (_state != null) {
            val _room = _state.room
            val _members =
                _state.room.members.map {
                    if (it.id == userId) it.copy(talkRestricted = isTalkRestricted) else it
                }

            _stateRoomInfo.value = _state.copy(room = _room.copy(members = _members))

        }
    }

    /**
     * Also stamps lastActive with the current time in whole seconds, truncated by integer
     * division; for example, 5123 ms becomes 5.
     */
    fun userLevelChanged(userId: Int, newLevel: Int) {
        val _state = _stateRoomInfo.value
        if (_state != null) {
            val _room = _state.room
            val _members =
                _state.room.members.map {
                    if (it.id == userId) it.copy(
                        level = newLevel,
                        lastActive = (System.currentTimeMillis() / 1000).toInt()
                    ) else it
                }

            _stateRoomInfo.value = _state.copy(room = _room.copy(members = _members))

        }
    }

    override fun onModStatusChange(modStatus: ModeStatusEntity) {

    }

    /**
     * Changes only listener_count; the members and the room version stay as they are.
     */
    override fun onListenerChanged(listenerChanged: UserListenerChanged) {
        val _state = _stateRoomInfo.value
        if (_state != null) {
            _stateRoomInfo.value = _state.copy(listener_count = listenerChanged.listener_count)
        }
    }

    override fun onMemberKicked(memberEvent: MemberEventEntity) {
        agoraMutedMap.remove(memberEvent.id)
        updateRoomInfo(memberEvent)
        RoomEvents.memberKicked(this, memberEvent)
    }

    /**
     * A member with member_id "42" and id 7 is muted when uid 42 or uid 7 maps to true, and a
     * member_id that doesn't parse as a number is matched by id alone. Each member is also stamped
     * with the room id read from _stateRoomInfo as it stands when called, before the caller stores
     * its result, or an empty string when no room is stored.
     */
    private fun updateMemberMuteAudio(members: List<MemberEntity>): List<MemberEntity> {
        return members.map { user ->
            // the last matching entry (by member_id or id) decides the mute state
            val isMuted = agoraMutedMap
                .filter { entry ->
                    val userId = user.member_id.toIntOrNull()
                    (userId != null && userId == entry.key) || user.id == entry.key
                }
                .values
                .lastOrNull() ?: false

            val roomID = _stateRoomInfo.value?.room?.id ?: ""
            logD("member: ${Gson().toJson(user)}")
            user.copy(muted = isMuted, roomId = roomID)
        }
    }

    /**
     * Equal versions still apply, so with stored version 5 an event at version 5 is taken and one
     * at 4 is skipped. An applied event replaces the moderator and members and moves the room
     * version to the event's.
     */
    private fun updateRoomInfo(memberEvent: MemberEventEntity) {
        logD("RoomInfo: ${_stateRoomInfo.value}")
        logD("MemberEvent: $memberEvent")
        /**
         * ignore if member event is older
         */
        val roomInfoOld = _stateRoomInfo.value
        if (roomInfoOld != null && memberEvent.version >= roomInfoOld.room.version) {
            val newMembers = updateMemberMuteAudio(memberEvent.members)
            val room = roomInfoOld.room
            val newRoom = room.copy(
                moderator = memberEvent.moderator,
                members = newMembers,
                version = memberEvent.version,
            )
            _stateRoomInfo.value = roomInfoOld.copy(room = newRoom)
        }

    }


    //region Countdown Timer
    private var timerTracking: Job? = null
    /**
     * Each start function cancels its previous job before launching, so at most one countdown of
     * each kind runs.
     */
    private var timerRoomRunning: Job? = null
    private var timerRoomCalling: Job? = null
    private var timerRoomEndRating: Job? = null

    /**
     * The countdown is 60 - (tick + 1), so it first reaches zero at tick value 59, sends one
     * report and cancels its own job.
     */
    private fun startTimerTracking() {
        /*
         * report tracking once after 60 seconds
         */
        logD("startTimerTracking")
        stopTimerTracking()
        timerTracking = launch {
            tickFlow().collect {
                var countdown = 60 - (it + 1)
                if (countdown < 0) {
                    countdown = 0
                }
                if (countdown == 0) {
                    apiTracking()
                    stopTimerTracking()
                }
            }
        }
    }

    private fun startTimerRoomCalling(callingExpiredIn: Int) {
        logD("startTimerRoomCalling : $callingExpiredIn")
        stopTimerRoomCalling()
        timerRoomCalling = launch {
            tickFlow().collect {
                var countdown = callingExpiredIn - (it + 1)
                if (countdown < 0) {
                    countdown = 0
                }
                logD("RoomService Calling: " + countdown)
                _timelessRoomCalling.value = countdown
                if (countdown == 0) {
                    stopTimerRoomCalling()
                }
            }
        }
    }

    /**
     * Runs only when the room has expired_in. With expired_in 120, tick values 0, 1 and so on
     * publish 119, 118 and so on, and tick 119 publishes 0, which ends the room. It restarts from
     * the newest expired_in on each accepted room update.
     */
    private fun startTimerRoomRunning() {
        val expiredIn = _stateRoomInfo.value?.expired_in?.toInt()
        if (expiredIn != null) {
            logE("startTimerRoomRunning(): $expiredIn")
            stopTimerRoomRunning()
            timerRoomRunning = launch {
                tickFlow().collect {
                    var countdown = expiredIn - (it + 1)
                    if (countdown < 0) {
                        countdown = 0
                    }

                    _timelessRoomRunning.value = countdown

                    if (countdown == 0) {
                        // endedRoom already stops this timer and nulls the flow through
                        // clearRunningRoom, so observers see 0 and then null.
                        endedRoom()
                        stopTimerRoomRunning()
                    } else {
                        _timelessRoomRunning.value = countdown
                    }
                }
            }
        }

    }

    /**
     * Used by the running countdown and onRoomClosed: it clears the room, then reports roomEnded
     * to RoomEvents.
     */
    private fun endedRoom(isVoted: Boolean = true) {
        clearRunningRoom()
        RoomEvents.roomEnded(this)
    }

    private fun stopTimerTracking() {
        timerTracking?.cancel()
    }

    /**
     * Besides cancelling, it resets the exposed value to null, so observers get null instead of
     * the last count.
     */
    private fun stopTimerRoomCalling() {
        logD("stopTimerRoomCalling()")
        timerRoomCalling?.cancel()
        _timelessRoomCalling.value = null
    }


    private fun stopTimerRoomRunning() {
        timerRoomRunning?.cancel()
        _timelessRoomRunning.value = null
    }
    //endregion

    private fun clearRunningRoom() {
        // Releases Agora and unsubscribes chat before _stateRoomInfo is nulled, because
        // unsubcribeChat needs the room id. Mic and mute state are reset so the next room starts
        // unmuted with an empty map, and the notification is refreshed last, after the state is
        // cleared.
        logD("clearRunningRoom()")
        stopTimerTracking()
        AgoraClient.releaseAgora()
        unsubcribeChat()
        agoraMutedMap.clear()
        _stateRoomInfo.value = null
        _micOFF.value = false
        stopTimerRoomCalling()
        stopTimerRoomRunning()

        SocketNotificationChannel.notification(this)
    }


    /**
     * Builds one room_start_info event from the current mic, Agora and socket states, each encoded
     * as 1 or 0, plus device model and language, and hands it to RoomEvents. It returns early when
     * no room is held. Both timestamps are epoch milliseconds as strings.
     */
    private fun apiTracking() {
        val roomId = _stateRoomInfo.value?.room?.id ?: return
        val currentTime = System.currentTimeMillis().toString()
        val lastActive = System.currentTimeMillis().toString()

        // Inverted from _micOFF, so 1 means the microphone is on.
        val isMicroOn = if (!_micOFF.value) 1 else 0
        val isAgoraOnline = if (AgoraClient.isConnected()) 1 else 0
        val isWsConnected = if (_stateSocketConnectStatus.value == SocketConnectStatus.Connected) 1 else 0
        val roomEvent = RoomEventData(roomId, "mod", isMicroOn, isAgoraOnline, isWsConnected)
        val events = listOf(
            EventData(
                "room_start_info",
                lastActive,
                "Room Screen",
                roomEvent
            )
        )
        val clientID = localStorage.deviceId
        val clientName = Build.MODEL
        val clientLanguage = Locale.getDefault().language
        val clientInfo =
            ClientInfo(clientID, clientName, "", clientLanguage, "", "")
        val trackingClientInfo = TrackingClientInfo(currentTime, events, clientInfo)

        RoomEvents.trackingRoomStartInfo(this, trackingClientInfo)

    }


    /**
     * Lets clients in the same process reach this instance and its public flows and methods after
     * binding.
     */
    inner class MyBinder : Binder() {
        fun getService(): RoomService {
            return this@RoomService
        }
    }

    private fun logD(msg: String) {
    }

    private fun logE(msg: String) {
    }


}
