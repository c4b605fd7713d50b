/*
 * Drives the room countdown by collecting tickFlow ticks into a RoomTimerCollector bound to this
 * RoomService.
 */
package com.dornevia.mod.room.service

import com.dornevia.mod.core.helper.tickFlow

suspend fun RoomService.runTimerRoomPending12(downTime: Int) {
    tickFlow().collect(RoomTimerCollector(downTime, roomService = this))
}
