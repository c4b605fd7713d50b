/*
 * RecyclerView decoration that pads each item so that the list's outer edges and the gaps between
 * items look the same. Every item gets the full padding left and right. Vertically, the first item
 * gets the full padding on top, the last gets it on the bottom, and every other edge gets half.
 */
package com.dornevia.mod.room.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class LevelItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offset in pixels; it is halved with integer division, so an odd value loses one pixel
     * between items.
     */
    private final int padding;

    public LevelItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int halfPadding = this.padding / 2;
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Offsets stay untouched when there is no adapter or the view has no adapter position (-1,
        // such as during removal).
        if (adapter != null && childAdapterPosition != -1) {
            int padding = this.padding;
            rect.left = padding;
            rect.right = padding;
            // With padding 16 and three items: item 0 gets top 16 and bottom 8, item 1 gets 8 and
            // 8, item 2 gets 8 and 16. Each gap between items sums to 16, matching the edges. A
            // single item gets 16 on both sides.
            rect.top = childAdapterPosition == 0 ? padding : halfPadding;
            if (childAdapterPosition == adapter.getItemCount() - 1) {
                halfPadding = this.padding;
            }
            rect.bottom = halfPadding;
        }
    }
}
