/*
 * Item decoration that gives every chat list item the same fixed insets: middle pixels above and
 * below, padding pixels left and right.
 */
package com.dornevia.mod.support.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ChatSupportDecoration extends RecyclerView.ItemDecoration {
    private final int middle;
    private final int padding;

    public ChatSupportDecoration(int middle, int padding) {
        this.middle = middle;
        this.padding = padding;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
       Intrinsics.checkNotNullParameter(outRect, "outRect");
       Intrinsics.checkNotNullParameter(view, "view");
       Intrinsics.checkNotNullParameter(parent, "parent");
       Intrinsics.checkNotNullParameter(state, "state");
       // Neighbouring items' offsets add up, so with middle 8 two consecutive items sit 16 pixels
       // apart.
       outRect.top = middle;
       outRect.bottom = middle;
       outRect.right = padding;
       outRect.left = padding;
    }
}
