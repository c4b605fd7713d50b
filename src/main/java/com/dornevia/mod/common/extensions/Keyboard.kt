/*
 * Hides or shows the soft keyboard through InputMethodManager. The Activity form works through the
 * focused view, because hiding needs a window token from a view in that window.
 */
package com.dornevia.mod.common.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard from the fragment's window. */
fun Fragment.hideSoftKeyboard() {
    // A detached fragment has a null activity, and then nothing happens.
    KeyboardUtils.hideSoftInput(activity)
}

object KeyboardUtils {
    /** A null activity, or one with no focused view, does nothing. */
    fun hideSoftInput(activity: Activity?) {
        activity?.currentFocus?.let { hideSoftInput(it) }
    }

    fun hideSoftInput(view: View) {
        // Flags 0 hides the keyboard even when it was shown explicitly.
        view.context.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses the view and opens the keyboard for it. */
    fun showSoftInput(view: View, context: Context?) {
        view.requestFocus()
        // The focus request happens even with a null context; only showing the keyboard is skipped
        // then.
        context?.getSystemService(InputMethodManager::class.java)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
