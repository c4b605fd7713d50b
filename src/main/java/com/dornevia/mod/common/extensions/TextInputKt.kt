@file:JvmName("TextInputKt")

package com.dornevia.mod.common.extensions

import com.google.android.material.textfield.TextInputLayout

/**
 * Does nothing if the layout has no EditText. Any focus listener already on the EditText is
 * replaced.
 */
fun TextInputLayout.clearEditTextColorfilter() {
    // Focus changes re-tint the background, so the filter is cleared again on each change
    editText?.setOnFocusChangeListener { _, _ ->
        // Runs for both gaining and losing focus. The focus flag is ignored and the EditText is
        // read again from the layout on each call.
        editText?.background?.clearColorFilter()
    }
    // The filter is also cleared right away, so the look is right before the first focus
    // change.
    editText?.background?.clearColorFilter()
}
