/*
 * Counts down from downTime on each tick, publishing the remaining value to RoomService and
 * stopping the pending timer at zero.
 */
package com.dornevia.mod.room.service

import kotlinx.coroutines.flow.FlowCollector

internal class RoomTimerCollector(
    private val downTime: Int,
    private val roomService: RoomService
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        roomService.apply {
            // With downTime 12, tick 0 gives 11 and tick 11 gives 0, which triggers the stop.
            val remaining = downTime - (value + 1)
            _timelessRoomRunning.value = remaining
            if (remaining <= 0) {
                stopTimerRoomPending12()
            }
        }
    }
}
