/*
 * Spaces RecyclerView children: full padding at top and bottom and on the outer side of the first
 * and last items, and half padding on inner sides so two neighbours add up to one padding. With
 * padding 16, the first item gets left 16 and right 8, a middle item 8 and 8, the last 8 and 16,
 * and a single item 16 on both sides.
 */
package com.dornevia.mod.room.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MemberItemDecoration extends RecyclerView.ItemDecoration {

	private final int padding;

	public MemberItemDecoration(int padding) {
		this.padding = padding;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		Intrinsics.checkNotNullParameter(outRect, "outRect");
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(state, "state");
		// Integer division, so an odd padding of 15 gives 7 and inner gaps of 14.
		int spanSize = padding / 2;
		int position = parent.getChildAdapterPosition(view);
		RecyclerView.Adapter<?> adapter = parent.getAdapter();
		Integer maxLength = adapter == null ? null : Integer.valueOf(adapter.getItemCount() - 1);
		outRect.top = padding;
		outRect.left = position == 0 ? padding : spanSize;
		outRect.right = maxLength != null && position == maxLength ? padding : spanSize;
		outRect.bottom = padding;
	}

}
