/*
 * Broadcasts app events through one shared flow and files the collecting jobs under owner keys.
 * post emits without suspending. Each register launches a collector in the given context that
 * passes only events of the given class to block. unregister cancels every job filed under a key.
 * The jobs map is only read or changed inside synchronized blocks.
 */
package com.dornevia.mod.core.bus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** The context that subscribers on the main thread pass to register. */
val UI: CoroutineContext = Dispatchers.Main

/**
 * App-wide events: post hands an event to every subscriber of its class; a key groups the
 * subscriptions of one owner, so that unregister(key) ends them all.
 */
object EventBus {
    /**
     * There is no replay, so a subscriber sees only events posted after its collector starts. The
     * 256 extra slots let tryEmit succeed while collectors lag; once they are full, tryEmit
     * returns false and the event is dropped.
     */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 256)
    private val jobs = mutableMapOf<String, MutableList<Job>>()

    fun post(event: Any) {
        events.tryEmit(event)
    }

    fun <T : Any> register(key: String, ctx: CoroutineContext, clazz: Class<T>, block: (T) -> Unit) {
        // The collector runs until its job is cancelled, so a key that is never unregistered keeps
        // block receiving events.
        val job = CoroutineScope(ctx).launch { events.filterIsInstance(clazz.kotlin).collect { block(it) } }
        synchronized(jobs) { jobs.getOrPut(key) { mutableListOf() }.add(job) }
    }

    inline fun <reified T : Any> register(key: String, ctx: CoroutineContext, noinline block: (T) -> Unit) =
        register(key, ctx, T::class.java, block)

    fun unregister(key: String) {
        // The list is taken out under the lock and cancelled outside it; an unknown key does
        // nothing.
        synchronized(jobs) { jobs.remove(key) }?.forEach { it.cancel() }
    }
}
