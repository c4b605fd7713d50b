package com.dornevia.mod.mqtt

/**
 * Status of MQTT client connection
 */
sealed class MqttConnectionStatus {
    /** Connection has not yet been established */
    object NONE : MqttConnectionStatus()

    /** Client is connected */
    object CONNECTED : MqttConnectionStatus()

    /** Client is connecting */
    object CONNECTING : MqttConnectionStatus()

    /** Client is disconnecting */
    object DISCONNECTING : MqttConnectionStatus()

    /** Client has disconnected or is disconnected */
    object DISCONNECTED : MqttConnectionStatus()

    /** There is an error */
    data class ERROR(val error: Throwable?) : MqttConnectionStatus()
}
