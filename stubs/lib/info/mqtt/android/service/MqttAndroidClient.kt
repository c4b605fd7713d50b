// Stand-in for the Paho Android service fork (info.mqtt.android.service.MqttAndroidClient, Ack,
// MqttTraceHandler): hands everything to the served Paho MqttAsyncClient (in-memory persistence) and
// calls the app's listeners and callbacks on the main thread, as the service does.
package info.mqtt.android.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttClientPersistence
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

enum class Ack { AUTO_ACK, MANUAL_ACK }

interface MqttTraceHandler {
    fun traceDebug(message: String?)
    fun traceError(message: String?)
    fun traceException(message: String?, e: Exception?)
}

/**
 * ackType is ignored in this stub, so messages are never held back for acknowledgeMessage, as the
 * library holds them under MANUAL_ACK.
 */
class MqttAndroidClient @JvmOverloads constructor(
    val context: Context,
    val serverURI: String,
    val clientId: String,
    ackType: Ack = Ack.AUTO_ACK,
    persistence: MqttClientPersistence? = null
) {
    private val client = MqttAsyncClient(serverURI, clientId, persistence ?: MemoryPersistence())
    private val main = Handler(Looper.getMainLooper())
    private var traceHandler: MqttTraceHandler? = null
    private var traceEnabled = false

    val isConnected: Boolean get() = client.isConnected

    /**
     * Both are empty in this stub, which runs no service, while the library registers here the
     * receiver for its MQTT service's broadcasts and unregisterResources removes it.
     */
    fun registerResources(context: Context?) {}
    fun unregisterResources() {}
    fun setTraceCallback(traceCallback: MqttTraceHandler?) { traceHandler = traceCallback }
    fun setTraceEnabled(traceEnabled: Boolean) { this.traceEnabled = traceEnabled }
    private fun trace(message: String) { if (traceEnabled) traceHandler?.traceDebug(message) }

    fun setBufferOpts(bufferOpts: DisconnectedBufferOptions) = client.setBufferOpts(bufferOpts)

    fun setCallback(callback: MqttCallback?) {
        client.setCallback(callback?.let { target ->
            object : MqttCallbackExtended {
                override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                    main.post { (target as? MqttCallbackExtended)?.connectComplete(reconnect, serverURI) }
                }
                override fun connectionLost(cause: Throwable?) { main.post { target.connectionLost(cause) } }
                override fun messageArrived(topic: String?, message: MqttMessage?) { main.post { target.messageArrived(topic, message) } }
                override fun deliveryComplete(token: IMqttDeliveryToken?) { main.post { target.deliveryComplete(token) } }
            }
        })
    }

    private fun onMain(listener: IMqttActionListener?, action: String) = object : IMqttActionListener {
        override fun onSuccess(token: IMqttToken) {
            trace("$action: ok")
            main.post { listener?.onSuccess(token) }
        }
        override fun onFailure(token: IMqttToken, e: Throwable?) {
            if (traceEnabled) traceHandler?.traceException("$action: failed", e as? Exception)
            main.post { listener?.onFailure(token, e) }
        }
    }

    fun connect(options: MqttConnectOptions, userContext: Any?, callback: IMqttActionListener?): IMqttToken {
        trace("connect $serverURI as $clientId")
        return client.connect(options, userContext, onMain(callback, "connect"))
    }

    fun disconnect(userContext: Any?, callback: IMqttActionListener?): IMqttToken =
        client.disconnect(userContext, onMain(callback, "disconnect"))

    fun subscribe(topic: Array<String>, qos: IntArray, userContext: Any?, callback: IMqttActionListener?): IMqttToken =
        client.subscribe(topic, qos, userContext, onMain(callback, "subscribe ${topic.toList()}"))

    fun unsubscribe(topic: Array<String>, userContext: Any?, callback: IMqttActionListener?): IMqttToken =
        client.unsubscribe(topic, userContext, onMain(callback, "unsubscribe ${topic.toList()}"))

    fun close() {
        runCatching { client.close() }
    }
}
