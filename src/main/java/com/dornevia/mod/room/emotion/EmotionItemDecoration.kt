/*
 * Spaces the items of a GridLayoutManager grid. Each gap between columns or rows is padding wide,
 * the outer edges get full padding, and inner tops and bottoms get half.
 */
package com.dornevia.mod.room.emotion

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EmotionItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val half: Int = padding / 2
    val position = parent.getChildAdapterPosition(view)
    // Both casts assume a GridLayoutManager, and any other manager throws here.
    val lp = view.layoutParams as GridLayoutManager.LayoutParams
    val manager = parent.layoutManager as GridLayoutManager
    val span = manager.spanSizeLookup.getSpanSize(position)
    val columnNumber = manager.spanCount / span
    val column = lp.spanIndex / span
    val itemCount = parent.adapter?.itemCount ?: 0
    // Items in the last row: the remainder, or a full row when the count divides evenly
    val bottomSpanCount =
      (itemCount % manager.spanCount).let { if (it == 0) manager.spanCount else it }

    val isInBottomRow = position >= itemCount - bottomSpanCount

    if (parent.adapter != null && position != RecyclerView.NO_POSITION) {
      // With spanCount 4, span 1 and padding 16, column 0 gets left 16 and right 4, and column 1
      // gets left 12 and right 8, so each gap sums to 16.
      outRect.left = (columnNumber - column) * padding / columnNumber
      outRect.right = padding * (column + 1) / columnNumber
      outRect.top =
        if (position < manager.spanCount) padding else half
      outRect.bottom = if (isInBottomRow) padding else half
    }
  }
}
