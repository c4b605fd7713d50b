/*
 * Gives every member item the same margin, a quarter of the given space, on all four sides, so
 * neighbouring items are half the space apart.
 */
package com.dornevia.mod.room.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MemberDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    /**
     * Holds space/4 with integer division: a space of 10 gives 2, and a space of 3 gives 0.
     */
    private final int half;

    public MemberDecoration(int space) {
        this.space = space;
        // The value is computed once here, so getItemOffsets does no arithmetic.
        this.half=space/4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        outRect.left=half;
        outRect.right=half;
        outRect.top=half;
        outRect.bottom=half;
    }
}
