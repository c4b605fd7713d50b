/*
 * Adds grid spacing around each cell of a GridLayoutManager list. Outer edges get a full padding,
 * and neighbouring cells split a shared gap so that it sums to one padding. The first and last
 * rows get full padding on their outer side; other rows get half above and below.
 */
package com.dornevia.mod.room.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LevelEndedDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val horizontal = padding / 2
        val position = parent.getChildAdapterPosition(view)
        // Needs GridLayoutManager params and manager, because both casts throw otherwise.
        val params = view.layoutParams as GridLayoutManager.LayoutParams

        val layoutManager = parent.layoutManager as GridLayoutManager
        checkNotNull(layoutManager.spanSizeLookup)
        val spanCount = layoutManager.spanCount
        val columns = spanCount / 1 // Items in a row
        val column = (params.spanIndex) / 1 // item column

        var ignoreBottom = false
        val listSize = parent.adapter?.itemCount ?: 0
        val remainder = listSize % spanCount
        // Finds the last row. With 5 items in 2 spans the remainder is 1, so position 4 onward is
        // last; with 4 items it is position 2 onward.
        if (position >= listSize - if (remainder == 0) spanCount else remainder) {
            ignoreBottom = true
        }

        // Stops early when there is no adapter or the view has no position, which leaves the
        // offsets at zero.
        if (parent.adapter == null || position == -1) {
            return
        }

        // With two columns and padding 8, column 0 gets left 8 and right 4, and column 1 gets left
        // 4 and right 8.
        outRect.left = padding * (columns - column) / columns
        outRect.right = padding * (column + 1) / columns
        outRect.top = if (position < spanCount) padding else horizontal
        outRect.bottom = if (ignoreBottom) padding else horizontal
    }
}
