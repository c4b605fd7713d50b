/*
 * Suspends while tickFlow emits, feeding each tick to a RoomCallingCollector for downTime.
 */
package com.dornevia.mod.room.service

import com.dornevia.mod.core.helper.tickFlow

internal suspend fun RoomService.runRoomCallingTimer(downTime: Int) {
    tickFlow().collect(RoomCallingCollector(this, downTime))
}
