/*
 * Converts the first argument of a socket event into a MemberEventEntity with Gson and delivers it
 * to onMemberStatusChange.
 */
package com.dornevia.mod.roomService.socket.listener

import com.dornevia.mod.model.MemberEventEntity
import com.dornevia.mod.roomService.socket.SocketCallback
import com.google.gson.Gson
import io.socket.emitter.Emitter
import org.json.JSONObject

class MemberStatusListener(private val socketCallback: SocketCallback?) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        try {
            // If the argument is missing, not a JSONObject or not valid for the entity, the catch
            // prints the error and skips the callback.
            val data = args[0] as JSONObject

            val event = Gson().fromJson(data.toString(), MemberEventEntity::class.java)

            "member_status_changed: $data"
            socketCallback?.onMemberStatusChange(event)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
