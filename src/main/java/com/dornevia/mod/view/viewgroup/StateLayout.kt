/*
 * Switches its area between the layout's own children, a spinner and an error panel by changing
 * visibility only, never removing views. The state setter drives everything: it snapshots the
 * children as content, then has getView build the spinner or panel on first need, and addCentered
 * adds each one hidden and centred.
 */
package com.dornevia.mod.view.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dornevia.mod.R
import com.google.android.material.button.MaterialButton

/**
 * Shows one of three states over its area: 0 content (the children from the layout), 1 a loading
 * spinner, 2 an error view with the text R.id.state_error_text and the button
 * R.id.state_error_button. Callers also use state 2 for empty lists.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Filled on the first state change, before getView adds anything, so the spinner and panel
     * never count as content.
     */
    private var contentViews: List<View>? = null
    private var loadingView: View? = null
    private var errorView: View? = null

    var state: Int = 0
        /**
         * JvmName keeps this setter from clashing with setState below. A value outside 0 to 2,
         * e.g. 3, hides every view.
         */
        @JvmName("updateState") set(value) {
            field = value
            val content = contentViews ?: (0 until childCount).map { getChildAt(it) }.also { contentViews = it }
            content.forEach { it.visibility = if (value == 0) View.VISIBLE else View.GONE }
            // Built only on demand; the next line's null check hides it in other states.
            if (value == 1) getView(1)
            loadingView?.visibility = if (value == 1) View.VISIBLE else View.GONE
            if (value == 2) getView(2)
            errorView?.visibility = if (value == 2) View.VISIBLE else View.GONE
        }

    fun setState(value: Int) { state = value }

    /** The view of a state, built on first use: the first content child for 0. */
    fun getView(state: Int): View? = when (state) {
        0 -> contentViews?.firstOrNull() ?: getChildAt(0)
        1 -> loadingView ?: ProgressBar(context).also {
            loadingView = it
            addCentered(it)
        }
        2 -> errorView ?: LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(TextView(context).apply {
                id = R.id.state_error_text
                gravity = Gravity.CENTER
            })
            addView(MaterialButton(context).apply {
                id = R.id.state_error_button
                setText(R.string.retry)
            })
        }.also {
            errorView = it
            addCentered(it)
        }
        else -> null
    }

    private fun addCentered(view: View) {
        // Starts hidden so that only the state setter makes it visible.
        view.visibility = View.GONE
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
