/*
 * Item decoration that spaces items horizontally with no padding at the outer ends.
 */
package com.dornevia.mod.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HashtagMainDecoration extends RecyclerView.ItemDecoration {

    private final int paddingEdge;
    private final int middle;

    public HashtagMainDecoration(int paddingEdge, int padding) {
        this.paddingEdge = paddingEdge;
        // Each neighbour contributes half the gap, so two adjacent items sum to about padding;
        // with padding 15, middle is 7 after truncation and the gap is 14.
        this.middle = (int) (padding * 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null) {
            int position = parent.getChildAdapterPosition(view);
            outRect.top = 0;
            // The first item gets no left inset and the last no right inset, so the row starts and
            // ends flush.
            outRect.left = position == 0 ? 0 : middle;
            outRect.right = position == adapter.getItemCount() - 1 ? 0 : middle;
            outRect.bottom = 0;
        }
    }
}
