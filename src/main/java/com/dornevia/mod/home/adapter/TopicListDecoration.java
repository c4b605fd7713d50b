/*
 * Item decoration that spaces a list of topic rows and section headers from the view type the
 * adapter reports for each position. Headers get a full padding above and half below, while rows
 * get half on each side, widening to a full padding at the list's ends.
 */
package com.dornevia.mod.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.home.R;

public final class TopicListDecoration extends RecyclerView.ItemDecoration {
    //giảm 50% và giảm 75% threshold item offset
    private final int padding;
    private final int half;
    private final int paddingQuarter;

    public TopicListDecoration(int padding) {
        this.padding = padding;
        // Integer division: padding 16 gives half 8 and paddingQuarter 4.
        this.half = padding / 2;
        this.paddingQuarter = padding / 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null) {
            int position = parent.getChildAdapterPosition(view);
            // Skips views without a valid adapter position, such as -1 for a removed item.
            if (!(position < 0 || position >= adapter.getItemCount())) {
                int type = adapter.getItemViewType(position);
                boolean isSection = type == R.layout.item_section_talking_type || type == R.layout.item_section_level;
                // Talking-type, level and time headers all count as sections here.
                boolean isSectionSub = isSection || type == R.layout.item_section_time;

                if (isSectionSub) {
                    // With padding 16 a header gets top 16 and bottom 8. After a topic row's
                    // bottom 8 that leaves 24 above the header and 8 below it, and two adjacent
                    // topic rows are 16 apart.
                    outRect.top = padding;
                    outRect.bottom = half;
                } else {
                    outRect.top = position == 0 ? padding : half;
                    outRect.bottom = position == adapter.getItemCount() - 1 ? padding : half;
                }
                // Left and right are set for every valid position, headers and rows alike.
                outRect.left = padding;
                outRect.right = padding;
            }
        }
    }
}
