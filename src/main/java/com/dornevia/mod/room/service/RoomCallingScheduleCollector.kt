/*
 * Counts down a scheduled room call from tick values without publishing the count. At zero or
 * below it stops the schedule timer, stops a foreground service and resets the room state.
 */
package com.dornevia.mod.room.service

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

internal class RoomCallingScheduleCollector(
    private val service: RoomService,
    private val downTime: Int
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val downTimeEmit = downTime - (value + 1)
        Timber.d("Calling Schedule: $downTimeEmit")
        // Using <= also ends a non-positive downTime on the first tick.
        if (downTimeEmit <= 0) {
            service.stopTimerRoomCallingSchedule()
            if (service.serviceRunningInForeground) {
                service.stopForeground(true)
                // stop Service
                service.stopSelf()
            }
            service.setRoomState(RoomState.NONE)
        }
    }
}
