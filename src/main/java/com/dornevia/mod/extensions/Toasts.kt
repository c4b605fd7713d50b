/*
 * Short toast helpers. The Fragment form passes to the Context form, which drops null messages.
 */
package com.dornevia.mod.extensions

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** A short toast; a null message shows nothing. */
fun Context.toast(message: CharSequence?) {
    if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Does nothing when the fragment is not attached. */
fun Fragment.toast(message: CharSequence?) {
    context?.toast(message)
}
