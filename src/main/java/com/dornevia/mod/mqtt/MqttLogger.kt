/*
 * Wraps android.util.Log so that d writes debug lines and e writes error lines, both tagged
 * MqttClient.
 */
package com.dornevia.mod.mqtt

import android.util.Log

/** Log lines of the MQTT client, under one tag. */
object MqttLogger {

    private const val TAG = "MqttClient"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
