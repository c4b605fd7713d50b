package com.dornevia.mod.hashtag.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HashtagItemDecoration(private val padding : Int) : RecyclerView.ItemDecoration(){

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //divide padding by 2 for vertical spacing
        var vertical = padding / 2

        //position
        var position = parent.getChildAdapterPosition(view)

        //item column index
        var column = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
        val spanCount = layoutManager.spanCount
        // How many items of this span size fit in a row, and which of those slots this item takes.
        val columnSpanCount = spanCount / spanSize
        val columnSpanIndex = column / spanSize
        val itemCount = parent.adapter?.itemCount ?: 0
        // items in the last row: the remainder, or a full row when the count divides evenly
        val lastRowCount = if (itemCount % spanCount == 0) spanCount else itemCount % spanCount
        // Example: 7 items in 3 columns leaves 1 in the last row, so position 6 starts it; 6 items
        // gives positions 3 to 5.
        val lastItemPosition = itemCount - lastRowCount
        val isLastRow = position >= lastItemPosition

        // Sides split padding so outer edges get it whole and neighbours sum to it: padding 12, 3
        // columns gives 12/4, 8/8, 4/12.
        if(parent.adapter == null || position == RecyclerView.NO_POSITION) return

        //set left
        outRect.left = (columnSpanCount - columnSpanIndex) * padding.toInt() / columnSpanCount

        //set right
        outRect.right = (columnSpanIndex + 1) * padding.toInt() / columnSpanCount

        //set paddingTop
        if(position < spanCount) {
            // Only the first row gets full top padding; the other rows get half top plus half
            // bottom, padding apart in total.
            outRect.top = padding
        } else outRect.top = vertical

        //set bottom
        outRect.bottom = if(isLastRow) padding else vertical
    }
}
