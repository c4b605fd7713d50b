/*
 * Sets per-item spacing offsets for a RecyclerView item decoration. Along the scroll axis, the
 * space between neighbours is split in half, and the first and last items get edge spacing on
 * their outer side. Each item's layout position is checked against an optional filter before any
 * offset is written. The orientation, reverse flag and spacing values come from SpacingDecoration,
 * because the method casts itself to that type.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class OffsetDecoration(
    val filter: DecorationFilter?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val lm = parent.layoutManager as RecyclerView.LayoutManager
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val pos = lp.viewLayoutPosition
        // Items with no position, or rejected by the filter, keep whatever offsets outRect already
        // holds; a null filter makes the check pass, so every item is decorated.
        if (pos == RecyclerView.NO_POSITION || !(filter?.shouldDecorate(pos, lm.itemCount) != false)) {
            return
        }
        // The spacing values live in the SpacingDecoration subclass
        this as SpacingDecoration

        // With an empty adapter lastPos is -1, which no valid position matches.
        val lastPos = lm.itemCount - 1
        if (orientation == RecyclerView.VERTICAL) {
            // Position 0 is matched before lastPos, so a single item (0 == lastPos) takes this
            // branch and gets end-edge spacing on its far side.
            when (pos) {
                0 -> {
                    if (!reverse) {
                        // With bottom = 16 and several items, item 0 gets 8 below and item 1 gets
                        // 8 above, which adds up to 16; an odd value such as 15 gives 7 + 7 = 14
                        // because of integer division.
                        outRect.bottom = if (pos == lastPos) edgeSpacing(includeEndEdge, bottom) else bottom / 2
                        outRect.top = edgeSpacing(includeStartEdge, top)
                    } else {
                        outRect.top = if (pos == lastPos) edgeSpacing(includeEndEdge, top) else top / 2
                        outRect.bottom = edgeSpacing(includeStartEdge, bottom)
                    }
                }
                // When reverse is set, the last item's outer edge is top instead of bottom.
                lastPos -> {
                    if (!reverse) {
                        outRect.top = top / 2
                        outRect.bottom = edgeSpacing(includeEndEdge, bottom)
                    } else {
                        outRect.bottom = bottom / 2
                        outRect.top = edgeSpacing(includeEndEdge, top)
                    }
                }
                else -> {
                    outRect.top = top / 2
                    outRect.bottom = bottom / 2
                }
            }
            // Cross-axis spacing is applied in full to every decorated item.
            outRect.left = left
            outRect.right = right
        } else {
            // Mirrors the vertical branch, with left and right taking the place of top and bottom.
            when (pos) {
                0 -> {
                    if (!reverse) {
                        outRect.right = if (pos == lastPos) edgeSpacing(includeEndEdge, right) else right / 2
                        outRect.left = edgeSpacing(includeStartEdge, left)
                    } else {
                        outRect.left = if (pos == lastPos) edgeSpacing(includeEndEdge, left) else left / 2
                        outRect.right = edgeSpacing(includeStartEdge, right)
                    }
                }
                lastPos -> {
                    if (!reverse) {
                        outRect.left = left / 2
                        outRect.right = edgeSpacing(includeEndEdge, right)
                    } else {
                        outRect.right = right / 2
                        outRect.left = edgeSpacing(includeEndEdge, left)
                    }
                }
                else -> {
                    outRect.left = left / 2
                    outRect.right = right / 2
                }
            }
            outRect.top = top
            outRect.bottom = bottom
        }
    }
}
