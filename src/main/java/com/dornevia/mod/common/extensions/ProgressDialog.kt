/*
 * Shows and hides one file-level progress Dialog shared by all fragments. Because of that, any
 * fragment's show or hide acts on whichever dialog is currently open.
 */
package com.dornevia.mod.common.extensions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The one progress dialog on screen; showing again replaces it. */
private var progressDialog: Dialog? = null

/**
 * Shows a modal, non-cancelable spinner over the fragment, or the given layout instead of the
 * spinner. Does nothing when the fragment is not attached.
 */
fun Fragment.showProgressDialog(@LayoutRes layoutId: Int = 0) {
    // A detached fragment returns before touching the shared dialog.
    val context = context ?: return
    // The previous dialog is closed first, so two never stack.
    hideProgressDialog()
    progressDialog = Dialog(context).apply {
        setCancelable(false)
        // The transparent window background leaves only the spinner or the layout visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (layoutId != 0) setContentView(layoutId) else setContentView(ProgressBar(context))
        show()
    }
}

fun Fragment.hideProgressDialog() {
    // Only a showing dialog is dismissed, but the field is cleared either way, so calling hide
    // twice does nothing extra.
    progressDialog?.takeIf { it.isShowing }?.dismiss()
    progressDialog = null
}
