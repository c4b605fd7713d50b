package com.dornevia.mod.common.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.dornevia.mod.extensions.MetricsKt;

import kotlin.jvm.internal.Intrinsics;

public class RecyclerViewMarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int sizeInDp;
    private final boolean isTop;

    public RecyclerViewMarginItemDecoration() {
        // Mask 3 sets both default bits, so this builds a 16dp bottom margin; the 0 and false
        // passed here are ignored.
        this(0, false, 3, null);
    }

    /***
     * Item decoration to add a margin to the top or bottom of a RecyclerView
     * @param sizeInDp The size of the margin in dp @default 16dp
     * @param isTop If true, the margin will be added to the top of the RecyclerView
     *              If false, the margin will be added to the bottom of the RecyclerView
     * @default false
     */
    public RecyclerViewMarginItemDecoration(
            int sizeInDp,
            boolean isTop
    ) {
        this.sizeInDp = sizeInDp;
        this.isTop = isTop;
    }

    // Default-argument constructor: bit 0 of mask uses 16 for sizeInDp, bit 1 uses false for isTop
    public RecyclerViewMarginItemDecoration(int sizeInDp, boolean isTop, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 16 : sizeInDp, (mask & 2) != 0 ? false : isTop);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        boolean isTop = this.isTop;
        int position = parent.getChildAdapterPosition(view);
        if (isTop) {
            // Only the item at position 0 gets a top offset, and only the last item a bottom one.
            // Every other item keeps whatever offsets the superclass set.
            if (position == 0)
                outRect.top = MetricsKt.getDp2px(sizeInDp);
        } else {
            if (position == state.getItemCount() - 1)
                outRect.bottom = MetricsKt.getDp2px(sizeInDp);
        }
    }
}
