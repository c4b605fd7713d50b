/*
 * Handles the socket event for a scheduled room that awaits participation confirmation: the first
 * argument is parsed into a RoomCalling and passed to the optional callback.
 */
package com.dornevia.mod.socket.listener

import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.socket.SocketCallback
import com.dornevia.mod.socket.SocketLogger
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class RoomScheduledConfirmListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            val mSocket = args[0] as JSONObject
            // Gson maps the JSON text field by field; a cast or parse failure skips the log and
            // callback and only prints the stack trace.
            val room = Gson().fromJson(mSocket.toString(), RoomCalling::class.java)

            SocketLogger.d("schedule_room_calling_to_confirm_participation: $mSocket")
            socketCallback?.onRoomScheduleConfirm(room)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
