/*
 * Maps the JSONObject of a socket event to a ModeStatusEntity with Gson and passes it to
 * onModStatusChange.
 */
package com.dornevia.mod.roomService.socket.listener

import com.dornevia.mod.model.ModeStatusEntity
import com.dornevia.mod.roomService.socket.SocketCallback
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class ModStatusListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // Failures in the cast or the parse are caught and printed, so onModStatusChange is
            // not called. A null callback ignores the event.
            val data = args[0] as JSONObject

            val event = Gson().fromJson(data.toString(), ModeStatusEntity::class.java)

            "mod_online_status_changed: $data"
            socketCallback?.onModStatusChange(event)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
