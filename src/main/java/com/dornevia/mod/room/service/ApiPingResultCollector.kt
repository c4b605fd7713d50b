/*
 * Collects ping results with an empty emit body, so success, failure and loading values are all
 * dropped.
 */
package com.dornevia.mod.room.service

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import kotlinx.coroutines.flow.FlowCollector

// Ping results are ignored
object ApiPingResultCollector : FlowCollector<Result<ActionDone>> {
    override suspend fun emit(value: Result<ActionDone>) {
    }
}
