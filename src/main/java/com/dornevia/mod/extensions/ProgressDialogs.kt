/*
 * Gives this package Fragment-level progress dialog functions. They call the common.extensions
 * ones, which are imported under aliases so that the calls inside do not resolve to these same
 * functions.
 */
package com.dornevia.mod.extensions

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.dornevia.mod.common.extensions.hideProgressDialog as hideCommonProgressDialog
import com.dornevia.mod.common.extensions.showProgressDialog as showCommonProgressDialog

/** The progress dialog of common.extensions, with the given layout as its content. */
fun Fragment.showProgressDialog(@LayoutRes layoutId: Int) {
    showCommonProgressDialog(layoutId)
}

fun Fragment.hideProgressDialog() {
    hideCommonProgressDialog()
}
