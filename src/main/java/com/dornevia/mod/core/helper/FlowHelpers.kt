/*
 * Bridges flows to callback code and supplies a counting flow. CFlow passes all Flow behaviour to
 * the wrapped flow and adds watch, which collects on the main dispatcher under a Job of its own.
 */
package com.dornevia.mod.core.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.Closeable

/** A Flow that can also be watched from code outside a coroutine; close() ends the watch. */
class CFlow<T>(private val origin: Flow<T>) : Flow<T> by origin {
    fun watch(block: (T) -> Unit): Closeable {
        // Each watch gets a fresh Job, so closing one watch leaves the others running.
        val job = Job()
        onEach { block(it) }.launchIn(CoroutineScope(Dispatchers.Main + job))
        return Closeable { job.cancel() }
    }
}

fun <T> Flow<T>.asCommonFlow(): CFlow<T> = CFlow(this)

/** Counts 0, 1, 2, ... one value each period, the first after one period. */
fun tickFlow(periodMs: Long = 1000): Flow<Int> = flow {
    var tick = 0
    while (true) {
        delay(periodMs)
        // tick++ emits the old value: after three periods the values seen are 0, 1 and 2. The loop
        // ends only when collection is cancelled.
        emit(tick++)
    }
}
