/*
 * Alpha animations that fade a view in or out, by default over 250 milliseconds.
 */
package com.dornevia.mod.level.extension

import android.view.View
import android.view.animation.AlphaAnimation

fun View.fadeIn(duration: Long = 250) {
    val animation = AlphaAnimation(0f, 1f)
    animation.duration = duration
    // fillAfter holds the end alpha once the animation finishes.
    animation.fillAfter = true
    this.startAnimation(animation)
}

fun View.fadeOut(duration: Long = 250) {
    val animation = AlphaAnimation(1f, 0f)
    animation.duration = duration
    animation.fillAfter = true
    this.startAnimation(animation)
}
