/*
 * Stacks its children vertically and owns one ScrollableHelper; until a source is set on that
 * helper, helper.isTop() returns true.
 */
package com.dornevia.mod.common.view.scrollable

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A vertical layout (header, tabs, pager) whose helper tracks the page list in use. */
class ScrollableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val helper = ScrollableHelper()

    init {
        // Runs after the XML attrs are read, so it overrides any orientation given there.
        orientation = VERTICAL
    }
}
