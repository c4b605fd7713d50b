/*
 * Sets the spacing around each RecyclerView item. Every item gets the full padding on its left and
 * right. The first item gets the full padding on top and the last item gets it at the bottom.
 * Between neighbours each side gets half, so two adjacent items are separated by about one full
 * padding.
 */
package com.dornevia.mod.vocabOutline.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerItemDecoration extends RecyclerView.ItemDecoration {
    private final int padding;

    public AnswerItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Integer division, so an odd padding loses a pixel: a padding of 9 gives 4 per side, an
        // 8-pixel gap.
        int halfPadding = this.padding / 2;
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view not yet bound to an adapter position reports -1 (NO_POSITION); then, or with no
        // adapter, the offsets are left unchanged.
        if (adapter == null || position == -1) {
            return;
        }
        // Full padding on the outer edges of the list, half padding between neighbouring items.
        outRect.left = this.padding;
        outRect.right = this.padding;
        outRect.top = position == 0 ? this.padding : halfPadding;
        outRect.bottom = position == adapter.getItemCount() - 1 ? this.padding : halfPadding;
    }
}
