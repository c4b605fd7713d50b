/*
 * Socket event listener that reads the first argument as a JSONObject, maps it to a
 * MemberEventEntity with Gson, logs the raw JSON and reports it through onMemberKicked.
 */
package com.dornevia.mod.socket.listener

import com.dornevia.mod.model.MemberEventEntity
import com.dornevia.mod.socket.SocketCallback
import com.dornevia.mod.socket.SocketLogger
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class MemberKickedListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // Any failure, whether a missing argument, a wrong payload type or a parse error,
            // falls to the catch, so the callback is skipped.
            val data = args[0] as JSONObject
            val parser = Gson().fromJson(data.toString(), MemberEventEntity::class.java)

            SocketLogger.d("member_kicked: $data")

            socketCallback?.onMemberKicked(parser)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
