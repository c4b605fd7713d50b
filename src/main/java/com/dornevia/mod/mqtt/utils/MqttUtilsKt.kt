/*
 * Factory for the MqttAndroidClient; each call builds a new client that is not yet connected.
 */
@file:JvmName("MqttUtilsKt")

package com.dornevia.mod.mqtt.utils

import android.content.Context
import com.dornevia.mod.local.LocalStorage
import info.mqtt.android.service.MqttAndroidClient

/**
 * Builds a client for the TLS broker on port 8883, using the client id held in local storage.
 */
fun mqttAndroidClient(context: Context, localStorage: LocalStorage): MqttAndroidClient {
    // Setting the system property mod.mqtt.url replaces the default broker URL.
    return MqttAndroidClient(context, System.getProperty("mod.mqtt.url", "ssl://mqtt.chatservice.example:8883"), localStorage.clientId)
}
