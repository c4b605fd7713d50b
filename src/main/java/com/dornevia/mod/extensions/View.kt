/*
 * Visibility and inflation helpers. The vararg forms apply the single-view forms to each argument,
 * and inflater and inflate all build on LayoutInflater.from with the group's context.
 */
package com.dornevia.mod.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    // GONE frees the view's space in the layout, while INVISIBLE keeps it.
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Bare form: visible(a, b) shows every view given. */
fun visible(vararg views: View) = views.forEach { it.visible() }

fun gone(vararg views: View) = views.forEach { it.gone() }

fun invisible(vararg views: View) = views.forEach { it.invisible() }

/** The LayoutInflater of the group's context. */
fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)

val ViewGroup.inflater: LayoutInflater
    get() = inflater()

/**
 * The group is passed as parent even when the view is not attached, so the layout root's layout_
 * params are resolved against it. attachToRoot defaults to false, which RecyclerView items
 * require.
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
    inflater().inflate(layoutId, this, attachToRoot)
