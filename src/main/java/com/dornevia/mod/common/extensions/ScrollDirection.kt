/*
 * Installs one object as both item-touch listener and scroll listener on a RecyclerView. The touch
 * side records where the active pointer went down and its latest offset while the list is not
 * dragging. When a drag starts from idle, the scroll side compares that offset with the axis the
 * layout manager scrolls. It stops the scroll if the gesture moved more along the other axis. The
 * fields carry over between gestures; a new down only resets the start point.
 */
package com.dornevia.mod.common.extensions

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A drag scrolls the list along one axis only: the axis that moved more since the touch went
 * down. Keeps a diagonal swipe from scrolling a nested list and its pager at once.
 */
fun RecyclerView.enforceSingleScrollDirection() {
    // One instance fills both roles, so both sides read the same fields.
    val enforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}

private class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(),
    RecyclerView.OnItemTouchListener {
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Stays -1 until the first down; findPointerIndex then gives -1 and moves are skipped.
     */
    private var pointerId = -1
    private var initialX = 0
    private var initialY = 0
    private var dx = 0
    private var dy = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointerId = e.getPointerId(0)
                // Adding 0.5f rounds a non-negative coordinate to the nearest pixel, e.g. 10.6
                // becomes 11.
                initialX = (e.x + 0.5f).toInt()
                initialY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = e.actionIndex
                // A new finger takes over, and its position becomes the start point.
                pointerId = e.getPointerId(index)
                initialX = (e.getX(index) + 0.5f).toInt()
                initialY = (e.getY(index) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(pointerId)
                // Once dragging starts, dx and dy freeze at the values that decide the axis check.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(index) + 0.5f).toInt()
                    val y = (e.getY(index) + 0.5f).toInt()
                    dx = x - initialX
                    dy = y - initialY
                }
            }
        }
        // Never intercepts, so the list's own touch handling is unchanged.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        // Only the change from idle to dragging runs the check; settling after a fling does not.
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            recyclerView.layoutManager?.let { lm ->
                val canScrollHorizontally = lm.canScrollHorizontally()
                val canScrollVertically = lm.canScrollVertically()
                // A layout that scrolls both ways, or neither, is left alone.
                if (canScrollHorizontally != canScrollVertically) {
                    // Example: a horizontal list with dx 5 and dy 20 is a vertical gesture, so the
                    // list stops instead of scrolling sideways.
                    if ((canScrollHorizontally && abs(dy) > abs(dx)) ||
                        (canScrollVertically && abs(dx) > abs(dy))
                    ) {
                        recyclerView.stopScroll()
                    }
                }
            }
        }
    }
}
