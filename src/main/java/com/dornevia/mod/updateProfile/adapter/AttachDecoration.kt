/*
 * Spaces the cells of a GridLayoutManager grid so that two neighbouring columns together leave one
 * full padding between them. Outer edges get full padding, and inner rows meet with two halves.
 */
package com.dornevia.mod.updateProfile.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AttachDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {
    private val half = padding / 2
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)

        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(pos)
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val totalSpans = layoutManager.spanCount
        val columns = totalSpans / spanSize
        val currentSpan = params.spanIndex / spanSize
        val itemCount = parent.adapter?.itemCount ?: 0
        val h = itemCount % totalSpans
        // The last row starts at itemCount minus the remainder, or one full row back when there is
        // no remainder. With 7 items in 3 spans, the last row is position 6 onward.
        val isLastRow = pos >= (itemCount - if (h == 0) totalSpans else h)
        if (parent.adapter != null && pos != RecyclerView.NO_POSITION) {
            // With padding 12 and three columns, spans 0, 1 and 2 get left/right offsets of 12/4,
            // 8/8 and 4/12.
            outRect.left = padding * (columns - currentSpan) / columns
            outRect.right = padding * (currentSpan + 1) / columns
            outRect.top = if (pos < totalSpans) padding else half
            outRect.bottom = if (isLastRow) padding else half
        }
    }
}
