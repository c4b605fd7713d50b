/*
 * Turns the listener-changed socket event into a UserListenerChanged with Gson and forwards it to
 * the optional callback, logging the raw payload first.
 */
package com.dornevia.mod.socket.listener

import com.dornevia.mod.model.UserListenerChanged
import com.dornevia.mod.socket.SocketCallback
import com.dornevia.mod.socket.SocketLogger
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class UserListenerChangedListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            val mSocket = args[0] as JSONObject
            // If args is empty, its first item is not a JSONObject, or Gson fails, the exception
            // is printed and no callback fires.
            val userListener = Gson().fromJson(mSocket.toString(), UserListenerChanged::class.java)
            SocketLogger.d("listener_changed: ${args[0]}")
            socketCallback?.onListenerChanged(userListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
