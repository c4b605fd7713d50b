/*
 * Parses the first argument of a socket event into UserListenerChanged with Gson and passes it to
 * onListenerChanged.
 */
package com.dornevia.mod.roomService.socket.listener

import com.dornevia.mod.model.UserListenerChanged
import com.dornevia.mod.roomService.socket.SocketCallback
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class UserListenerChangedListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // Any cast or parse error is caught and printed, so onListenerChanged is not called. A
            // null callback ignores the parsed event.
            val data = args[0] as JSONObject

            val event = Gson().fromJson(data.toString(), UserListenerChanged::class.java)

            "listener_changed: ${args[0]}"
            socketCallback?.onListenerChanged(event)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
