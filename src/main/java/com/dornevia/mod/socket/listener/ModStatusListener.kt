/*
 * Socket event listener that reads the first argument as a JSONObject, maps it to a
 * ModeStatusEntity with Gson, logs the raw JSON and reports it through onModStatusChange.
 */
package com.dornevia.mod.socket.listener

import com.dornevia.mod.model.ModeStatusEntity
import com.dornevia.mod.socket.SocketCallback
import com.dornevia.mod.socket.SocketLogger
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class ModStatusListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // Any failure, whether a missing argument, a wrong payload type or a parse error,
            // falls to the catch, so the callback is skipped.
            val data = args[0] as JSONObject
            val parser = Gson().fromJson(data.toString(), ModeStatusEntity::class.java)

            SocketLogger.d("mod_online_status_changed: $data")

            socketCallback?.onModStatusChange(parser)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
