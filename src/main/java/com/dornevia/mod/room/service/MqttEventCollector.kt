/*
 * Routes each MQTT event to the owning RoomService. The event name picks a branch, the JSON
 * message is parsed with the service's Gson into a model, and the matching service callback is
 * called. Both calling events share the RoomCalling model and stamp its type, so later code can
 * tell an immediate call from a scheduled one. A branch whose message is null does nothing; only
 * ROOM_START needs no payload.
 */
package com.dornevia.mod.room.service

import timber.log.Timber
import com.dornevia.mod.model.CallingType
import com.dornevia.mod.model.LevelEvaluatedEntity
import com.dornevia.mod.model.MemberEventEntity
import com.dornevia.mod.model.MqttEvent
import com.dornevia.mod.model.MqttEventRegex
import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.model.RoomClosed
import com.dornevia.mod.model.UserListenerChanged
import kotlinx.coroutines.flow.FlowCollector

internal class MqttEventCollector(
    private val service: RoomService
) : FlowCollector<MqttEvent> {
    override suspend fun emit(event: MqttEvent) {
        Timber.d("MQTT_EVENT: ${event.event}")
        when (event.event) {
            MqttEventRegex.ROOM_CALLING -> event.message?.let {
                // copy overwrites any type that came in the JSON, so the type always follows the
                // event name rather than the payload.
                val roomCalling = service.gson.fromJson(it, RoomCalling::class.java).copy(
                    type = CallingType.ROOM_CALLING
                )
                service.onRoomCalling(roomCalling)
            }
            MqttEventRegex.SCHEDULE_ROOM_CALLING -> event.message?.let {
                val roomCalling = service.gson.fromJson(it, RoomCalling::class.java).copy(
                    type = CallingType.SCHEDULE_ROOM_CALLING
                )
                service.onRoomScheduleCalling(roomCalling)
            }
            MqttEventRegex.ROOM_START -> service.onRoomStart()
            MqttEventRegex.ROOM_CLOSE -> event.message?.let {
                val roomClosed = service.gson.fromJson(it, RoomClosed::class.java)
                service.onRoomClosed(roomClosed)
            }
            MqttEventRegex.ROOM_MEMBER_JOINED -> event.message?.let {
                val data = service.gson.fromJson(it, MemberEventEntity::class.java)
                service.onMemberJoined(data)
            }
            MqttEventRegex.ROOM_MEMBER_LEFT -> event.message?.let {
                val data = service.gson.fromJson(it, MemberEventEntity::class.java)
                service.onMemberLeft(data)
            }
            MqttEventRegex.ROOM_MEMBER_KICKED -> event.message?.let {
                val data = service.gson.fromJson(it, MemberEventEntity::class.java)
                service.onMemberKicked(data)
            }
            MqttEventRegex.ROOM_MEMBER_STATUS_CHANGED -> event.message?.let {
                val data = service.gson.fromJson(it, MemberEventEntity::class.java)
                service.onMemberStatusChange(data)
            }
            MqttEventRegex.ROOM_LISTENER_CHANGED -> event.message?.let {
                val data = service.gson.fromJson(it, UserListenerChanged::class.java)
                service.onListenerChanged(data)
            }
            MqttEventRegex.ROOM_USER_EVALUATED -> event.message?.let {
                // Only this branch catches failures from parsing or the handler; it prints the
                // stack trace and carries on. In the other branches an exception propagates out of
                // emit to whoever collects.
                try {
                    val data = service.gson.fromJson(it, LevelEvaluatedEntity::class.java)
                    service.onMemberLevelEvaluated(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> Unit
        }
    }
}
