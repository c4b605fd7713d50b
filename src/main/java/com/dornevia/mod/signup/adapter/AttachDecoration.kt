/*
 * Gives grid items offsets so that the outer edges get the full padding and every gap between
 * items also totals padding. For 3 columns and padding 30, the left/right pairs are 30/10, 20/20
 * and 10/30, so each pair of neighbours adds up to 30. Rows between the first and the last use
 * half on top and bottom.
 */
package com.dornevia.mod.signup.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AttachDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {

    private val half = padding / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Assumes the RecyclerView uses a GridLayoutManager, because the cast throws for any other
        // layout manager.
        val gridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanSize = gridLayoutManager.spanSizeLookup.getSpanSize(position)
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val totalSpanCount = gridLayoutManager.spanCount
        // Assumes every item in the row has this span size.
        val columnCount = totalSpanCount / spanSize
        val currentSpanIndex = params.spanIndex / spanSize
        // Compares by position, which matches the real first row only when the items in it span
        // one column each.
        val isFirstRow = position < totalSpanCount
        // The last row holds the trailing remainder of items, or a full row when they divide evenly
        val isLastRow = position >= parent.adapter?.itemCount?.let {
            it - (it % totalSpanCount).let {
                if (it == 0) totalSpanCount else it
            }
        } ?: 0
        // Stops before any offset is set, leaving outRect as the superclass set it, when there is
        // no adapter or the view has no adapter position.
        if (parent.adapter == null || position == RecyclerView.NO_POSITION) {
            return
        }

        outRect.left = padding * (columnCount - currentSpanIndex) / columnCount
        outRect.right = padding * (currentSpanIndex + 1) / columnCount
        outRect.top = if (isFirstRow) padding else half
        outRect.bottom = if (isLastRow) padding else half
    }
}
