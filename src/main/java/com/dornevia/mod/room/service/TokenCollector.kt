/*
 * Reacts to each token value. An empty token disconnects MQTT and the socket and cancels the ping.
 * Any other token connects MQTT, opens the socket with that token and starts the ping.
 */
package com.dornevia.mod.room.service

import android.text.TextUtils
import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

internal class TokenCollector(
    private val service: RoomService
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Logs only whether a token is present, never its value.
        Timber.i("token: ${if (TextUtils.isEmpty(value)) "empty" else "present"}")
        if (TextUtils.isEmpty(value)) {
            service.disconnectMqtt()
            service.disconnectSocket()
            service.apiPingCancel()
        } else {
            service.connectMqtt()
            service.connectSocket(value)
            service.apiPing()
        }
    }
}
