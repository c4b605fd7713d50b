/*
 * Suspends while tickFlow emits, feeding ticks to a RoomRunningCollector with trackingTime and
 * downTime.
 */
package com.dornevia.mod.room.service

import com.dornevia.mod.core.helper.tickFlow

internal suspend fun RoomService.runRoomRunningTimer(trackingTime: Int, downTime: Int) {
    tickFlow().collect(RoomRunningCollector(this, trackingTime, downTime))
}
