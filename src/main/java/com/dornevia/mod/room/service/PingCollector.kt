/*
 * Sends one ping per upstream tick.
 */
package com.dornevia.mod.room.service

import com.dornevia.mod.core.usecase.None
import kotlinx.coroutines.flow.FlowCollector

internal class PingCollector(private val roomService: RoomService) : FlowCollector<Int> {
    /**
     * Each tick fires one ping request; the tick value itself is unused.
     */
    override suspend fun emit(value: Int) {
        // collect suspends until the ping flow ends, so the next tick waits for this request.
        roomService.useCasePing(None).collect(ApiPingResultCollector)
    }
}
