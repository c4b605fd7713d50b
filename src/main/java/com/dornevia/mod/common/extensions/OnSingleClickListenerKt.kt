/*
 * Wraps a click listener in OnSingleClickListener before setting it; JvmName fixes the Java facade
 * class, so Java calls OnSingleClickListenerKt.setOnSingleClickListener(view, l).
 */
@file:JvmName("OnSingleClickListenerKt")

package com.dornevia.mod.common.extensions

import android.view.View

/**
 * Replaces any listener already set on the view; clicks are throttled through the shared 200
 * ms gap.
 */
fun View.setOnSingleClickListener(l: View.OnClickListener) {
    // The wrapper, not l itself, becomes the view's listener.
    setOnClickListener(OnSingleClickListener(l))
}

/**
 * Same as the overload above, but takes a callback that receives the clicked view.
 */
fun View.setOnSingleClickListener(l: (View) -> Unit) {
    // Kotlin lambdas resolve to this overload.
    setOnClickListener(OnSingleClickListener(l))
}
