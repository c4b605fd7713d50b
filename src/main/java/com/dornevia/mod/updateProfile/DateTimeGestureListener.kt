/*
 * Opens the fragment's date-time picker on a confirmed single tap.
 */
package com.dornevia.mod.updateProfile

import android.view.GestureDetector
import android.view.MotionEvent

private class DateTimeGestureListener(
    private val fragment: UpdateProfileFragment,
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Confirmation waits out the double-tap window, so a double tap never opens the picker.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        fragment.pickDateTime()
        return super.onSingleTapConfirmed(event)
    }
}
