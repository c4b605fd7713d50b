/*
 * Item decoration that pads ordinary rows on all sides but lets registered items overlap the row
 * above and leaves registered title rows unpadded.
 */
package com.dornevia.mod.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.home.R;

public final class TopicConfirmedDecoration extends RecyclerView.ItemDecoration {
    //giảm 50% và giảm 75% threshold item offset
    private final int padding;
    private final int half;
    private final int paddingQuarter;

    public TopicConfirmedDecoration(int padding) {
        this.padding = padding;
        // Integer division truncates; padding 10 gives half 5 and paddingQuarter 2, and padding 5
        // gives half 2.
        this.half = padding / 2;
        this.paddingQuarter = padding / 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null) {
            int position = parent.getChildAdapterPosition(view);
            // Positions outside the adapter range, such as the -1 RecyclerView reports for a
            // removed view, get no offsets.
            if (!(position < 0 || position >= adapter.getItemCount())) {
                int type = adapter.getItemViewType(position);
                if (type == R.layout.item_topic_registered) {
                    // Only the top is set, so the other sides keep the zero RecyclerView puts in
                    // the rect before each decoration call.
                    outRect.top = -half;  //item này nằm dính sát vào bên trên
                } else if (type != R.layout.item_topic_registered_title) {
                    // With padding 10, the first row gets top 10 and the rest 5. The last row gets
                    // bottom 10, so two middle rows are 10 apart.
                    outRect.top = position == 0 ? padding : half;
                    outRect.bottom = position == adapter.getItemCount() - 1 ? padding : half;
                    outRect.left = padding;
                    outRect.right = padding;
                }
            }
        }
    }
}
