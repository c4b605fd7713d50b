// Stand-in for com.arasthel:spannedgridlayoutmanager (not served here): only what RoomFragment calls.
package com.arasthel.spannedgridlayoutmanager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the SpannedGridLayoutManager library (the variant built with a context and the
 * grid's size in spans). Items are laid out column by column: each goes to the lowest column.
 */
class SpannedGridLayoutManager(
    val context: Context,
    val orientation: Orientation,
    val rowSpans: Int,
    val columnSpans: Int
) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    fun interface SpanSizeLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    var itemOrderIsStable = false
    var spanSizeLookup: SpanSizeLookup? = null

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    /**
     * This stub lays out every item in one pass and never scrolls, and it uses span counts
     * directly as pixel sizes, while the library scrolls and scales spans to a cell size taken
     * from the RecyclerView's size.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val bottoms = HashMap<Int, Int>()
        for (position in 0 until state.itemCount) {
            val size = spanSizeLookup?.getSpanSize(position) ?: SpanSize(1, 1)
            val columns = (0 until maxOf(1, columnSpans / maxOf(1, size.width))).map { it * size.width }
            val left = columns.minByOrNull { bottoms[it] ?: 0 } ?: 0
            val top = bottoms[left] ?: 0
            val view = recycler.getViewForPosition(position)
            addView(view)
            view.layoutParams.width = size.width
            view.layoutParams.height = size.height
            measureChildWithMargins(view, 0, 0)
            layoutDecorated(view, left, top, left + size.width, top + size.height)
            bottoms[left] = top + size.height
        }
    }
}
