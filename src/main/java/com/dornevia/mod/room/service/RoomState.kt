/*
 * Closed set of room states, each Serializable through the base class; the two calling states
 * carry an expiredIn count, and pending and running carry the room's info.
 */
package com.dornevia.mod.room.service

import com.dornevia.mod.model.RoomCalling
import com.dornevia.mod.model.RoomClosed
import com.dornevia.mod.model.RoomInfo
import java.io.Serializable

sealed class RoomState : Serializable {
    object NONE : RoomState()
    data class CallingToJoin(val roomCalling: RoomCalling, val expiredIn: Int) : RoomState()
    data class CallingSchedule(val roomCalling: RoomCalling, val expiredIn: Int) : RoomState()
    data class Pending(val roomInfo: RoomInfo) : RoomState()
    data class Running(val roomInfo: RoomInfo) : RoomState()
    /**
     * Closed() may omit details, in which case roomClosed is null.
     */
    data class Closed(val roomClosed: RoomClosed? = null) : RoomState()
}
