/*
 * Context extensions that read screen, status bar, navigation bar and action bar sizes in pixels
 * from the current resources and theme.
 */
package com.dornevia.mod.common.extensions

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

fun Context.getDisplayMetrics(): DisplayMetrics = resources.displayMetrics

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * Looks up the platform's "status_bar_height" dimen by name.
 */
fun Context.getStatusBarHeight(): Int = dimenOfAndroid("status_bar_height")

fun Context.getNavigationBarHeight(): Int = dimenOfAndroid("navigation_bar_height")

/** The theme's actionBarSize in px; 0 when the theme has none. */
fun Context.getActionBarHeight(): Int {
    val value = TypedValue()
    // Passing true follows a theme reference through to the final value.
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, value, true))
        // Converts the dimension with the display metrics, rounding to whole pixels.
        TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics) else 0
}

private fun Context.dimenOfAndroid(name: String): Int {
    // getIdentifier returns 0 for an unknown resource, so the id > 0 check gives 0 pixels.
    val id = resources.getIdentifier(name, "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
