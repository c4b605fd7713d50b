/*
 * Reacts to the room start socket event by logging the payload and notifying the optional
 * callback; the payload itself is not passed on.
 */
package com.dornevia.mod.socket.listener

import com.dornevia.mod.socket.SocketCallback
import com.dornevia.mod.socket.SocketLogger
import io.socket.emitter.Emitter
import org.json.JSONObject

class RoomStartListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // A first argument that is not a JSONObject throws here, so nothing is logged or
            // notified.
            val mSocket = args[0] as JSONObject
            SocketLogger.d("room_started: $mSocket")
            socketCallback?.onRoomStart()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
