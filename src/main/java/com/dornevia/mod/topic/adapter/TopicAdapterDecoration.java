package com.dornevia.mod.topic.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every topic item full side padding and splits vertical padding so adjacent items share two
 * halves, keeping list edges at full padding.
 */
public final class TopicAdapterDecoration extends RecyclerView.ItemDecoration {
    private final int paddingHalf;
    private final int paddingQuarter;
    private final int padding;

    public TopicAdapterDecoration(int padding) {
        this.padding = padding;
        // Integer division rounds down, so a padding of 10 gives 5 here and 2 for the quarter.
        paddingHalf = padding / 2;
        paddingQuarter = padding / 4;
    }


    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The first item gets the full padding on top, the last item the full padding at the
     * bottom; all other vertical gaps use half the padding.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        // This can be NO_POSITION (-1) for a view being removed, which then gets the half top
        // padding.
        final int itemPosition = parent.getChildAdapterPosition(view);

        outRect.top = itemPosition == 0 ? padding : paddingHalf;

        // Index of the last item; with no adapter it stays null and every item gets half bottom
        // padding. An empty adapter gives -1.
        final Integer adapterItemCount = (parent.getAdapter() == null) ?
                null :
                parent.getAdapter().getItemCount() - 1;

        outRect.bottom = (adapterItemCount == null || itemPosition != adapterItemCount) ?
                paddingHalf :
                padding;


        outRect.right = outRect.left = padding;
    }
}
