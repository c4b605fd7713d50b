/*
 * Stateless terminal collector for mic tracking submits; as an object, one instance serves every
 * collection and keeps nothing between results.
 */
package com.dornevia.mod.room.service

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import kotlinx.coroutines.flow.FlowCollector

internal object SubmitTrackingOnMicCollector : FlowCollector<Result<ActionDone>> {
    override suspend fun emit(value: Result<ActionDone>) {
        // Failures are ignored and success data is read but not used.
        when (value) {
            is Result.Success -> {
                value.successData
            }
            else -> Unit
        }
    }
}
