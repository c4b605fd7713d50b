/*
 * Starts lifecycle-bound collection of a flow. Every public form funnels into launchWhen with the
 * minimum state it needs.
 */
package com.dornevia.mod.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** Collects the flow while owner is at least STARTED; it stops below and restarts on return. */
fun <T> Flow<T>.launchWhenStarted(owner: LifecycleOwner): Job = launchWhen(owner, Lifecycle.State.STARTED)

/** Collects the flow while owner is at least RESUMED. */
fun <T> Flow<T>.launchWhenResumed(owner: LifecycleOwner): Job = launchWhen(owner, Lifecycle.State.RESUMED)

/** Bare form: launchWhenStarted(flow, owner). */
@JvmName("launchWhenStartedOf")
fun <T> launchWhenStarted(flow: Flow<T>, owner: LifecycleOwner): Job = flow.launchWhenStarted(owner)

/**
 * The outer launch lives in lifecycleScope and ends when the owner is destroyed. repeatOnLifecycle
 * cancels the collect each time the state drops below the minimum and starts a new one on return,
 * so a cold flow restarts from its beginning.
 */
private fun <T> Flow<T>.launchWhen(owner: LifecycleOwner, state: Lifecycle.State): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) { collect() }
    }
