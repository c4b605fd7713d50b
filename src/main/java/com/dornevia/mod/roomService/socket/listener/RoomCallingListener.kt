/*
 * Reads the first argument of a socket event as a JSONObject, decodes it into RoomCalling with
 * Gson and forwards it to onRoomCalling.
 */
package com.dornevia.mod.roomService.socket.listener

import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.roomService.socket.SocketCallback
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class RoomCallingListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // A missing or malformed payload throws inside the try, so the error is printed and no
            // callback is made.
            val data = args[0] as JSONObject

            val event = Gson().fromJson(data.toString(), RoomCalling::class.java)

            "room_calling: ${Gson().toJson(event)}"
            socketCallback?.onRoomCalling(event)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
