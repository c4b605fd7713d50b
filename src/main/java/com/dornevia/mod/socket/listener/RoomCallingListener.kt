/*
 * Socket event listener that reads the first argument as a JSONObject, maps it to a RoomCalling
 * with Gson and reports it through onRoomCalling.
 */
package com.dornevia.mod.socket.listener

import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.socket.SocketCallback
import com.dornevia.mod.socket.SocketLogger
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class RoomCallingListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            val data = args[0] as JSONObject
            val parser = Gson().fromJson(data.toString(), RoomCalling::class.java)

            // Logs the parsed object serialized again, not the raw payload, so JSON fields that
            // RoomCalling does not map are absent from the log.
            SocketLogger.d("room_calling: ${Gson().toJson(parser)}")

            socketCallback?.onRoomCalling(parser)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
