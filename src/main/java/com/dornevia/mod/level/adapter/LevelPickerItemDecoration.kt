/*
 * Pads grid items so horizontal gaps come out equal across columns and the outer border of the
 * grid gets the full padding.
 */
package com.dornevia.mod.level.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LevelPickerItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {

    private val half = padding / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        val gridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanSize = gridLayoutManager.spanSizeLookup.getSpanSize(itemPosition)
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        // divider is how many items of this span size fit in a row. Example with spanCount 3, span
        // size 1 and padding 12: column 0 gets left 12 and right 4, column 1 gets 8 and 8, and
        // column 2 gets 4 and 12, so each pair of neighbours sums to 12.
        val divider = gridLayoutManager.spanCount / spanSize
        val column = lp.spanIndex / spanSize
        val itemCount = parent.adapter?.itemCount ?: 0
        val itemLeft: Int = itemCount % gridLayoutManager.spanCount
        // A count divisible by spanCount, including zero, means the last row is full. For example,
        // 7 items in 3 spans leaves 1, so only position 6 is in the last row.
        val lastRowItemCount = if (itemLeft == 0) gridLayoutManager.spanCount else itemLeft
        val isLastRow = itemPosition >= itemCount - lastRowItemCount
        if (parent.adapter != null && itemPosition != RecyclerView.NO_POSITION) {
            // Split horizontal padding by column; outer edges get full padding, inner edges half
            outRect.left = padding * (divider - column) / divider
            outRect.right = padding * (column + 1) / divider
            outRect.top = if (itemPosition < gridLayoutManager.spanCount) padding else half
            outRect.bottom = if (isLastRow) padding else half
        }
    }
}
