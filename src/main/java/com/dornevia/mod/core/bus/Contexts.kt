/*
 * Returns the same context as UI, which is Dispatchers.Main.
 */
package com.dornevia.mod.core.bus

import kotlin.coroutines.CoroutineContext

fun getUI(): CoroutineContext = UI
