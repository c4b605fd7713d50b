/*
 * Keeps one MQTT connection through the Android MQTT service client, exposing its state as a
 * StateFlow and its incoming messages as a SharedFlow. connectToMqtt builds a client, registers
 * callbacks and connects. The connect listener, the extended callback and the disconnect listeners
 * all write the shared status, which subscribe and unsubscribe check before talking to the broker.
 * Topics requested while not connected wait in a pending list; subscribePending sends them once a
 * connect or reconnect succeeds, and they move to the subscribed list on acknowledgement. Failed
 * connects are retried, and on the third failure in a row the client is torn down and the other of
 * two broker URLs is tried, stopping once both have failed.
 */
package com.dornevia.mod.mqtt

import android.content.Context
import android.text.TextUtils
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.MqttEvent
import com.dornevia.mod.model.MqttEventRegex
import com.dornevia.mod.model.arrived
import com.dornevia.mod.mqtt.utils.mqttAndroidClient
import info.mqtt.android.service.MqttAndroidClient
import info.mqtt.android.service.MqttTraceHandler
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * Room subscriptions requested before connectToMqtt has succeeded are only queued; they reach the
 * broker after a successful connect.
 */
class MqttClientManager(
    private val context: Context,
    private val config: MqttClientConfig,
    private val localStorage: LocalStorage,
    private val externalScope: CoroutineScope,
) {
    /**
     * The standard MQTT quality-of-service levels 0, 1 and 2, as passed to Paho.
     */
    companion object {
        const val MqttQos_AtMostOnce = 0
        const val MqttQos_AtLeastOnce = 1
        const val MqttQos_ExactlyOnce = 2
    }

    /**
     * Null until the first connectToMqtt, and again after a successful disconnect or a third
     * failed connect; every use goes through ?. so calls made while it is null are skipped.
     */
    private var client: MqttAndroidClient? = null

    /**
     * Starts at NONE; as a StateFlow, setting a value equal to the current one does not notify
     * collectors.
     */
    private val mMqttClientStatus =
        MutableStateFlow<MqttConnectionStatus>(MqttConnectionStatus.NONE)
    val connectStatus: StateFlow<MqttConnectionStatus>
        get() = mMqttClientStatus

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and an
     * event emitted with no collector is lost.
     */
    private val eventFlow = MutableSharedFlow<MqttEvent>()
    val event = eventFlow.asSharedFlow()

    /**
     * Topics the broker has acknowledged; used to skip duplicate requests and to find old room
     * topics.
     */
    private val topicSubscribed: MutableList<String> = mutableListOf()
    /**
     * Topics requested but not yet acknowledged, including those asked for while offline;
     * subscribe sends this whole list each time it runs while connected.
     */
    private val topicSubscriberPending: MutableList<String> = mutableListOf()

    /**
     * Primary broker URL, read from a JVM system property with a built-in fallback.
     */
    private val urlMqtt: String = System.getProperty("mod.mqtt.url", "ssl://mqtt.chatservice.example:8883")
    /**
     * URL used by the next connect; starts at the primary and is flipped by retryConnect.
     */
    private var connectUrl: String? = urlMqtt
    /**
     * Alternate URL. When local storage has none it equals the primary, so after three failures
     * the flip lands on a URL already marked failed and no further connect is made.
     */
    private val urlMqttOverSocket: String = localStorage.mqttWebSocketUrl ?: urlMqtt
    /**
     * Consecutive failed connects on the current URL; reset on success and after each URL switch.
     */
    private var retryConnectCount = 0

    /**
     * URLs that reached three failures; cleared on a successful connect, so both URLs become
     * eligible again.
     */
    private var failedConnectLink = CopyOnWriteArrayList<String>()

    /**
     * Built fresh for each connect, so user name, password and will topic are read from config at
     * call time.
     */
    private fun generateConnectOptions(): MqttConnectOptions {
        val options = MqttConnectOptions().apply {
            // In seconds: 30 s to establish the connection and a keep-alive ping every 60 s.
            connectionTimeout = 30
            keepAliveInterval = 60
            // Paho reconnects by itself after a lost connection and reports it through
            // connectComplete with reconnect true. A non-clean session asks the broker to keep
            // subscriptions across reconnects.
            isAutomaticReconnect = true
            isCleanSession = false
            userName = config.userName
            password = config.password.toCharArray()

            // config will message
            val topic = config.disconnectTopic
            // The broker publishes this will to disconnectTopic at QoS 0, not retained, if the
            // client drops without a clean disconnect.
            val offlineMsg = "Offline".toByteArray(Charsets.UTF_8)
            setWill(topic, offlineMsg, MqttQos_AtMostOnce, false)
        }

        return options
    }

    /**
     * Listener for the connect call made in connectToMqtt; the first subscription of a session is
     * sent from here, not from connectComplete.
     */
    private val mActionListener = object : IMqttActionListener {
        override fun onSuccess(token: IMqttToken?) {
            try {
                MqttLogger.d("----> mqtt connect success.")

                // Reset failed link status.
                failedConnectLink.clear()
                // Resetting both means the next run of failures counts from one on the URL that
                // just worked.
                retryConnectCount = 0

                // Offline buffering is off and not persisted, so publishes made while disconnected
                // are not queued for later delivery.
                val disconnectedBufferOptions = DisconnectedBufferOptions()
                disconnectedBufferOptions.bufferSize = 100
                disconnectedBufferOptions.isBufferEnabled = false
                disconnectedBufferOptions.isPersistBuffer = false
                client?.setBufferOpts(disconnectedBufferOptions)

                // Status must be CONNECTED before subscribePending, because subscribe only sends
                // when it sees CONNECTED.
                setStatus(MqttConnectionStatus.CONNECTED)
                subscribePending()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFailure(token: IMqttToken?, e: Throwable?) {
            e?.printStackTrace()
            MqttLogger.e("----> mqtt connect failed, exception = ${e?.message}")
            // These two messages mean a connection already exists or is being made, so status and
            // retry count are left alone. Any other failure, including a null exception, sets
            // ERROR and retries.
            if (e?.message?.contains("Client is connected") != true && e?.message?.contains(
                    "Connect already in progress"
                ) != true
            ) {
                // ERROR is set first so the retry's connectToMqtt is not stopped by its
                // CONNECTED/CONNECTING guard.
                setStatus(MqttConnectionStatus.ERROR(e))
                retryConnect()
            }
        }
    }

    /**
     * Completes disconnectMqtt. It unregisters the client's receiver, stops tracing, closes and
     * drops the client, and clears both topic lists, so a later connect starts with only the
     * global topic plus new requests.
     */
    private val mDisconnectListener = object : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken?) {
            client?.unregisterResources()
            client?.setTraceCallback(null)
            client?.setTraceEnabled(false)
            client?.close()
            client = null

            topicSubscribed.clear()
            topicSubscriberPending.clear()

            setStatus(MqttConnectionStatus.DISCONNECTED)
            MqttLogger.d("----> mqtt disconnect success. ${client?.clientId}")
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            exception?.printStackTrace()
            // On a failed disconnect the status is recomputed from the client rather than left at
            // DISCONNECTING.
            val newStatus =
                if (isConnected()) MqttConnectionStatus.CONNECTED else MqttConnectionStatus.DISCONNECTED
            setStatus(newStatus)
            MqttLogger.e("----> mqtt disconnect failed, exception = ${exception?.message}")
        }
    }

    private val callbackExtended = object : MqttCallbackExtended {
        override fun messageArrived(topic: String?, message: MqttMessage?) {
            // Payload is decoded as UTF-8; a null message gives a null payload.
            val payload = message?.payload?.let { String(it, Charsets.UTF_8) }
            val builder = StringBuilder("----> mqtt message arrived, topic = $topic, ")
            // first matching event type in this order; its name is logged
            val eventRegex = topic?.let {
                // A null topic or a topic that no entry accepts yields UNKNOWN, and in that case
                // no name is appended to the log line.
                listOf(
                    MqttEventRegex.UI_BLOCK_CHANGED,
                    MqttEventRegex.ROOM_CALLING,
                    MqttEventRegex.SCHEDULE_ROOM_CALLING,
                    MqttEventRegex.SCHEDULE_ROOM_CALLING_CONFIRM_RANDOM,
                    MqttEventRegex.SCHEDULE_ROOM_CALLING_CONFIRM,
                    MqttEventRegex.SUPPORT_CHAT,
                    MqttEventRegex.ROOM_CHAT_EMOTION,
                    MqttEventRegex.ROOM_CHAT_MESSAGE,
                    MqttEventRegex.ROOM_START,
                    MqttEventRegex.ROOM_CLOSE,
                    MqttEventRegex.ROOM_MEMBER_JOINED,
                    MqttEventRegex.ROOM_MEMBER_LEFT,
                    MqttEventRegex.ROOM_MEMBER_KICKED,
                    MqttEventRegex.ROOM_MEMBER_STATUS_CHANGED,
                    MqttEventRegex.ROOM_LISTENER_CHANGED,
                    MqttEventRegex.ROOM_USER_EVALUATED,
                    MqttEventRegex.ROOM_GUIDE_SELECTED,
                ).find { eventType -> eventType.arrived(it) }
                    ?.also { eventType -> builder.append(eventType.name) }
            } ?: MqttEventRegex.UNKNOWN
            builder.append("\nmessage = $payload")
            MqttLogger.d(builder.toString())

            // Each event goes out twice: to EventBus within this call, and through eventFlow in a
            // coroutine on externalScope. Flow collectors may therefore see it after EventBus
            // subscribers.
            val event = MqttEvent(eventRegex, topic, payload)
            EventBus.post(event)
            externalScope.launch {
                eventFlow.emit(event)
            }
        }

        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            // reconnect is true when the client's automatic reconnect restored the connection, false
            // on the first connect.
            if (reconnect) {
                MqttLogger.d("----> mqtt reconnect complete, serverUrl = $serverURI")
            } else {
                MqttLogger.d("----> mqtt connect complete, serverUrl = $serverURI")
            }
            // On a first connect, mActionListener.onSuccess also sets CONNECTED and subscribes.
            // Here topics are re-sent only after an automatic reconnect, and subscribe skips those
            // already in the subscribed list.
            setStatus(MqttConnectionStatus.CONNECTED)
            if (reconnect) {
                subscribePending()
            }
        }

        override fun connectionLost(cause: Throwable?) {
            // Only the status changes; recovery is left to automatic reconnect, and both topic
            // lists are kept.
            setStatus(MqttConnectionStatus.DISCONNECTED)
            cause?.printStackTrace()
            MqttLogger.e("----> mqtt connect lost, cause = ${cause?.message}")
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {
            MqttLogger.d("----> mqtt delivery complete, token = ${token?.message}")
        }
    }

    /**
     * Sends the client's trace output, errors and exceptions included, to the debug log; it is
     * enabled in connectToMqtt and turned off on teardown.
     */
    private val traceHandler = object : MqttTraceHandler {
        override fun traceDebug(message: String?) {
            MqttLogger.d("----> mqtt traceDebug message=$message")
        }

        override fun traceError(message: String?) {
            MqttLogger.d("----> mqtt traceError message=$message")
        }

        override fun traceException(message: String?, e: Exception?) {
            e?.printStackTrace()
            MqttLogger.d("----> mqtt traceException message=$message e=${e?.message}")
        }
    }

    /**
     * Checks credentials, reuses a live connection, otherwise replaces the client and starts an
     * asynchronous connect whose outcome arrives in mActionListener.
     */
    fun connectToMqtt() {
        MqttLogger.d(
            """----> mqtt connectToMqtt():
            isConnected: ${isConnected()}
            config.getUserName(): ${config.userName}
            config.getPassword(): ${if (TextUtils.isEmpty(config.password)) "" else "******"}
            Status: ${mMqttClientStatus.value}
        """.trimIndent()
        )
        // An empty user name or password ends the call with ERROR and creates no client. The
        // message names each missing field; for example, an empty password alone gives "MQTT
        // Password empty".
        if (TextUtils.isEmpty(config.userName) || TextUtils.isEmpty(config.password)) {
            val user = if (TextUtils.isEmpty(config.userName)) " Username empty" else ""
            val pass = if (TextUtils.isEmpty(config.password)) " Password empty" else ""
            setStatus(MqttConnectionStatus.ERROR(Exception("MQTT $user$pass")))
            return
        }
        // An already connected client only flushes the pending topics.
        if (isConnected()) {
            subscribePending()
            return
        }
        try {
            // Blocks a second attempt while one is in flight; the retry paths set ERROR or
            // DISCONNECTED first so that they pass.
            if (mMqttClientStatus.value == MqttConnectionStatus.CONNECTED ||
                mMqttClientStatus.value == MqttConnectionStatus.CONNECTING
            ) {
                return
            }
            // Any previous client is unregistered and closed before a new one is built for
            // connectUrl, falling back to the primary.
            client?.unregisterResources()
            client?.close()
            client = mqttAndroidClient(context, localStorage, connectUrl ?: urlMqtt)
            MqttLogger.d("----> mqtt connectToMqtt() ${client?.clientId}")

            // register the client's receiver once
            client?.registerResources(context)

            client?.setTraceCallback(traceHandler)
            client?.setTraceEnabled(true)

            // CONNECTING is set before connect, so a call arriving during the attempt returns at
            // the guard above.
            setStatus(MqttConnectionStatus.CONNECTING)

            // The callback is set before connect, so connectComplete and early messages reach
            // callbackExtended.
            client?.setCallback(callbackExtended)
            client?.connect(generateConnectOptions(), null, mActionListener)
        } catch (e: Exception) {
            setStatus(MqttConnectionStatus.ERROR(e))
            e.printStackTrace()
        }
    }

    fun disconnectMqtt() {
        MqttLogger.d("----> mqtt disconnectMqtt(): ${mMqttClientStatus.value}")
        // Acts only when CONNECTED; in any other state, CONNECTING included, the call does
        // nothing.
        if (mMqttClientStatus.value == MqttConnectionStatus.CONNECTED) {
            try {
                try {
                    setStatus(MqttConnectionStatus.DISCONNECTING)
                    // Replacing callbackExtended first means its handlers stop running during
                    // teardown, so connectionLost cannot overwrite DISCONNECTING.
                    client?.setCallback(EmptyMqttCallback())
                    client?.disconnect(null, mDisconnectListener)
                } catch (e: Exception) {
                    MqttLogger.e("----> mqtt close failed.")
                    e.printStackTrace()
                }
            } finally {
                MqttLogger.d("----> mqtt disconnectMqtt() final ${client?.clientId}")
            }
        }
    }

    /**
     * For roomId "42" the topics are "chat/room/42/#" and "room/42/#". An acknowledged "room/7/#"
     * or "chat/room/7/#" is unsubscribed before the new pair is subscribed. Only acknowledged
     * topics are examined, and unsubscribing is skipped when not CONNECTED, while the new pair is
     * still queued.
     */
    fun subscriberRoom(roomId: String) {
        val topicRoomFormat = "room/%s/#"
        val topicChatRoomFormat = "chat/room/%s/#"
        val topicChatRoom = topicChatRoomFormat.format(roomId)
        val topicRoom = topicRoomFormat.format(roomId)
        topicSubscribed.filter {
            // matches needs the whole string to match, so "chat/room/7/#" fits only the first
            // pattern.
            it.matches(Regex("chat/room/(.*)/#")) || it.matches(Regex("room/(.*)/#"))
        }.filter { it != topicChatRoom && it != topicRoom }.forEach {
            // unsubscribe other topicRoom
            MqttLogger.e("unsubscribe old room: $it")
            unsubscribe(it)
        }
        subscribe(topicChatRoom, topicRoom)
    }

    fun unSubscriberRoom() {
        // Takes every acknowledged room and chat-room topic. Pending room topics are left in
        // place, and nothing is sent offline because unsubscribe requires CONNECTED.
        val topicSub = topicSubscribed.filter {
            it.matches(Regex("chat/room/(.*)/#")) || it.matches(Regex("room/(.*)/#"))
        }.toTypedArray()
        MqttLogger.d("unSubscriberRoom: ${topicSub.contentToString()}")
        if (topicSub.isNotEmpty()) {
            unsubscribe(*topicSub)
        }
    }

    private fun setStatus(status: MqttConnectionStatus) {
        mMqttClientStatus.value = status
    }

    private fun subscribePending() {
        if (topicSubscriberPending.isNotEmpty()) {
            // The global topic is requested every time; subscribe drops it if already
            // acknowledged, and it drops the pending entries because they are already queued.
            subscribe(config.globalTopic, *topicSubscriberPending.toTypedArray())
        } else {
            subscribe(config.globalTopic)
        }
    }

    private fun subscribe(vararg topic: String) {
        MqttLogger.d(
            """subscribe current
            subcribe new topic: ${topic.contentToString()}
            topicSubscribed: $topicSubscribed
            topicSubscriberPending: $topicSubscriberPending
        """.trimIndent()
        )
        // New topics are queued unless already subscribed or pending, so repeated calls do not
        // duplicate them.
        topicSubscriberPending.addAll(topic.filter {
            it !in topicSubscribed && it !in topicSubscriberPending
        })
        MqttLogger.d(
            """subscribe filter Subscribed && Pending
            topicSubscriberPending: $topicSubscriberPending
            mMqttClientStatus.value: ${'$'}${mMqttClientStatus.value}
        """.trimIndent()
        )
        // Offline, topics stay queued until subscribePending runs after a connect.
        if (mMqttClientStatus.value != MqttConnectionStatus.CONNECTED) {
            return
        }

        // The whole pending list is sent, not only the topics passed to this call.
        if (topicSubscriberPending.isNotEmpty()) {
            val topicArr = topicSubscriberPending.toTypedArray()
            // One QoS 1 entry per topic, keeping the QoS array the same length as the topic array.
            val qos = topicArr.map { MqttQos_AtLeastOnce }
            val qosArr = qos.toIntArray()
            try {
                MqttLogger.d("subscribe ${topicArr.contentToString()} ${qosArr.toList()}")
                client?.subscribe(
                    topicArr, qosArr, null, object : IMqttActionListener {
                        override fun onSuccess(iMqttToken: IMqttToken) {
                            val builder = StringBuilder()
                            builder.appendLine("----> mqtt subscribe success")
                            // Each topic on the token moves from pending to subscribed.
                            iMqttToken.topics.forEachIndexed { index, str ->
                                topicSubscribed.add(str)
                                topicSubscriberPending.remove(str)
                                builder.append("[$index]: $str\n")
                            }
                            builder.append("topicSubscribed: $topicSubscribed\n")
                                .append("topicSubscriberPending: $topicSubscriberPending\n")
                            MqttLogger.d(builder.toString())
                        }

                        override fun onFailure(iMqttToken: IMqttToken, exception: Throwable?) {
                            MqttLogger.e("----> mqtt subscribe failed, exception = ${exception?.message}")
                            val builder = StringBuilder()
                            builder.appendLine("----> mqtt subscribe failed")
                            // Failed topics leave pending without being recorded as subscribed, so
                            // later subscribePending calls do not resend them unless they are
                            // requested again.
                            iMqttToken.topics.forEachIndexed { index, str ->
                                topicSubscriberPending.remove(str)
                                builder.append("[$index]: $str\n")
                            }
                            MqttLogger.d(builder.toString())
                        }
                    })
            } catch (e: MqttException) {
                e.printStackTrace()
            }
        }
    }

    private fun unsubscribe(vararg topic: String) {
        // Nothing is sent unless CONNECTED; the request goes out whether or not the topics are in
        // the local lists.
        if (mMqttClientStatus.value != MqttConnectionStatus.CONNECTED) {
            return
        }

        val topics = arrayOf(*topic)
        try {
            client?.unsubscribe(topics, null, object : IMqttActionListener {
                override fun onSuccess(iMqttToken: IMqttToken) {
                    val builder = StringBuilder()
                    builder.append("----> mqtt unsubscribe success ${iMqttToken.topics}")
                    // Drops each given topic from both the subscribed and pending lists.
                    val removeAll: (Array<String>) -> Unit = {
                        it.forEach { str ->
                            topicSubscribed.remove(str)
                            topicSubscriberPending.remove(str)
                        }
                    }
                    if (iMqttToken.topics != null) {
                        iMqttToken.topics.forEachIndexed { index, str ->
                            builder.append("\n[$index]: $str")
                        }
                    } else {
                        // When the token carries no topics, the array captured at call time is
                        // used.
                        removeAll(topics)
                        builder.append('\n').append(topics.contentToString())
                    }

                    MqttLogger.d(builder.toString())
                    MqttLogger.d(
                        """----> mqtt unsubscribe success logCurrent,
                        topicSubscribed: $topicSubscribed
                        topicSubscriberPending: $topicSubscriberPending
                    """.trimIndent()
                    )
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable?) {
                    MqttLogger.e("----> mqtt unsubscribe failed, exception = ${exception?.message}")
                }
            })

        } catch (e: MqttException) {
            e.printStackTrace()
        }
    }

    /**
     * False for a null client or when the check throws; the status flow is logged but not
     * consulted.
     */
    private fun isConnected(): Boolean {
        try {
            MqttLogger.d("----> mqtt isConnected(): ${mMqttClientStatus.value}")
            return client?.isConnected == true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Failures 1 and 2 call connectToMqtt again on the same URL. Failure 3 disconnects, closes the
     * client and switches URL.
     */
    private fun retryConnect() {
        retryConnectCount++
        MqttLogger.e("----> retryConnect() [$retryConnectCount] $connectUrl")

        if (retryConnectCount >= 3) {
            try {
                // The callback is swapped before disconnecting so connectionLost does not run
                // during this teardown.
                client?.setCallback(EmptyMqttCallback())
                client?.disconnect(null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        client?.unregisterResources()
                        client?.setTraceCallback(null)
                        client?.setTraceEnabled(false)
                        client?.close()
                        client = null

                        // Acknowledged topics go back to pending so they are subscribed again on
                        // the next connection.
                        topicSubscriberPending.addAll(topicSubscribed)
                        topicSubscribed.clear()
                        setStatus(MqttConnectionStatus.DISCONNECTED)
                        MqttLogger.d("----> mqtt disconnect success. retryConnect() $connectUrl")

                        connectUrl?.let {
                            if (!failedConnectLink.contains(it)) {
                                failedConnectLink.add(it)
                            }
                        }
                        // Toggles between the primary and alternate URL.
                        connectUrl =
                            if (connectUrl == urlMqtt) urlMqttOverSocket else urlMqtt

                        retryConnectCount = 0
                        // Stops when the URL about to be tried has already failed. For example,
                        // the primary fails three times, the alternate is tried and fails three
                        // times, and the switch back lands on the listed primary, so status stays
                        // DISCONNECTED until connectToMqtt is called again.
                        connectUrl?.let {
                            if (!failedConnectLink.contains(it)) {
                                connectToMqtt()
                            }
                        }
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        exception?.printStackTrace()
                        // If disconnecting fails while still connected, the status reverts to
                        // CONNECTED; otherwise it becomes ERROR and no further connect is
                        // attempted.
                        val newStatus =
                            if (isConnected()) MqttConnectionStatus.CONNECTED else MqttConnectionStatus.ERROR(
                                exception
                            )
                        setStatus(newStatus)
                        MqttLogger.e("----> mqtt disconnect failed, retryConnect() exception = ${exception?.message}")
                    }
                })
            } catch (e: Exception) {
                // An IllegalArgumentException from this teardown is swallowed without a stack
                // trace.
                if (e !is IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                MqttLogger.e("----> mqtt retryConnect() -> connectToMqtt($retryConnectCount)")
                connectToMqtt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
