/*
 * Spaces chat items in a RecyclerView with full padding on the left and right, full padding above
 * the first item and below the last, and a quarter of the padding on the other edges. Two
 * neighbouring items therefore end up half the padding apart.
 */
package com.dornevia.mod.room.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ChatDecoration extends RecyclerView.ItemDecoration {
    private final int padding;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Integer lastIndex;
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Integer division is used here: a padding of 10 gives 2, so two adjacent items are 4
        // apart.
        int smallPadding=padding/4;
        // -1 when the view has no view holder
        int position = parent.getChildLayoutPosition(view);
        // This is null when no adapter is set, and then every bottom edge gets smallPadding; an
        // empty adapter gives -1.
        lastIndex = parent.getAdapter() != null ? parent.getAdapter().getItemCount() - 1 : null;
        outRect.left = padding;
        outRect.right = padding;
        outRect.top = position==0?padding:smallPadding;
        outRect.bottom = lastIndex != null && position == lastIndex ?padding:smallPadding;

    }

    public ChatDecoration(int padding) {
        this.padding = padding;
    }
}
