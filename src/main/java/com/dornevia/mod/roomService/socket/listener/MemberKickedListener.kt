/*
 * Turns the first argument of a socket event into a MemberEventEntity through Gson and hands it to
 * onMemberKicked.
 */
package com.dornevia.mod.roomService.socket.listener

import com.dornevia.mod.model.MemberEventEntity
import com.dornevia.mod.roomService.socket.SocketCallback
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class MemberKickedListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // Any cast or parse failure is caught and printed, so onMemberKicked is not called.
            // With a null callback the parsed event is discarded.
            val data = args[0] as JSONObject

            val event = Gson().fromJson(data.toString(), MemberEventEntity::class.java)

            "member_kicked: $data"
            socketCallback?.onMemberKicked(event)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
