/*
 * Calls onRoomStart with no payload when a socket event arrives.
 */
package com.dornevia.mod.roomService.socket.listener

import com.dornevia.mod.roomService.socket.SocketCallback
import io.socket.emitter.Emitter
import org.json.JSONObject

class RoomStartListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // The cast only checks that the first argument is a JSONObject. Its content is never
            // read, and a missing or wrong argument skips onRoomStart.
            val data = args[0] as JSONObject

            "room_started: $data"
            socketCallback?.onRoomStart()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
