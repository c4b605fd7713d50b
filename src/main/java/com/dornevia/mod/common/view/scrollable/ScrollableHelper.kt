/*
 * Holds one scroll source, either a container or a plain view, and reports whether it can still
 * scroll up. Each setter clears the other source, so the latest call wins, and isTop reads the
 * view first.
 */
package com.dornevia.mod.common.view.scrollable

import android.view.View

/** Tracks the view whose scrolling ScrollableLayout follows: a container's list, or a view. */
class ScrollableHelper {

    /** A page that holds a scrolling view, e.g. a fragment with a list. */
    interface ScrollableContainer {
        fun getScrollableView(): View
    }

    private var container: ScrollableContainer? = null
    private var view: View? = null

    fun setCurrentScrollableContainer(container: ScrollableContainer?) {
        this.container = container
        view = null
    }

    fun setCurrentScrollableContainer(view: View?) {
        this.view = view
        container = null
    }

    /** True when the current scrolling view is at its top, or there is none. */
    fun isTop(): Boolean {
        // The container is asked for its view on every call, so a container that swaps its list is
        // followed without another set call.
        val current = view ?: container?.getScrollableView() ?: return true
        return !current.canScrollVertically(-1)
    }
}
