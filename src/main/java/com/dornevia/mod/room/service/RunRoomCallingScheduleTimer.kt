/*
 * Suspends while tickFlow emits, feeding each tick to a RoomCallingScheduleCollector for downTime.
 */
package com.dornevia.mod.room.service

import com.dornevia.mod.core.helper.tickFlow

internal suspend fun RoomService.runRoomCallingScheduleTimer(downTime: Int) {
    tickFlow().collect(RoomCallingScheduleCollector(this, downTime))
}
