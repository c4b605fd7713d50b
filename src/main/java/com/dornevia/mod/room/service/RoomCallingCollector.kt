/*
 * Turns tick values into a remaining count for an immediate room call and publishes it on the
 * service. At zero it ends the timer, any foreground service and the room state.
 */
package com.dornevia.mod.room.service

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

internal class RoomCallingCollector(
    private val service: RoomService,
    private val downTime: Int
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Tick 0 already counts as one step: with downTime 30, tick 0 gives 29 and tick 29 gives
        // 0.
        val downTimeEmit = downTime - (value + 1)
        Timber.d("Calling: $downTimeEmit")
        service._timelessRoomCalling.value = downTimeEmit
        if (downTimeEmit <= 0) {
            service.stopTimerRoomCalling()
            if (service.serviceRunningInForeground) {
                service.stopForeground(true)
                // stop Service
                service.stopSelf()
            }
            service.setRoomState(RoomState.NONE)
        }
    }
}
