/*
 * Counts down a running room. It calls apiTracking when the tick equals trackingTime and publishes
 * the remaining count. At zero it stops the timer, then calls apiCheckRoomClosedWithClientTime.
 */
package com.dornevia.mod.room.service

import kotlinx.coroutines.flow.FlowCollector

internal class RoomRunningCollector(
    private val service: RoomService,
    private val trackingTime: Int,
    private val downTime: Int
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == trackingTime) service.apiTracking()
        val downTimeEmit = downTime - (value + 1)
        service._timelessRoomRunning.value = downTimeEmit
        if (downTimeEmit <= 0) {
            service.stopTimerRoomRunning()
            service.apiCheckRoomClosedWithClientTime()
        }
    }
}
