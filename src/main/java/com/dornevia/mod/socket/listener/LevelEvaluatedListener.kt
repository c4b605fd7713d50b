/*
 * Socket event listener that reads the first argument as a JSONObject, maps its text to a
 * LevelEvaluatedEntity with Gson, logs the raw JSON and passes the entity to the callback.
 */
package com.dornevia.mod.socket.listener

import com.dornevia.mod.model.LevelEvaluatedEntity
import com.dornevia.mod.socket.SocketCallback
import com.dornevia.mod.socket.SocketLogger
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class LevelEvaluatedListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // No arguments or a payload of another type throws here; the catch below then drops
            // the event without calling the callback.
            val data = args[0] as JSONObject
            val parser = Gson().fromJson(data.toString(), LevelEvaluatedEntity::class.java)

            SocketLogger.d("user_evaluated: $data")

            socketCallback?.onMemberLevelEvaluated(parser)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
