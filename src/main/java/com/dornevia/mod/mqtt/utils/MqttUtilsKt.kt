@file:JvmName("MqttUtilsKt")

package com.dornevia.mod.mqtt.utils

import android.content.Context
import com.dornevia.mod.local.LocalStorage
import info.mqtt.android.service.MqttAndroidClient

/**
 * Builds a client for the broker at serverUri, using the client id held in local storage.
 */
fun mqttAndroidClient(context: Context, localStorage: LocalStorage, serverUri: String): MqttAndroidClient {
    return MqttAndroidClient(context, serverUri, localStorage.clientId)
}
