package com.dornevia.mod.common.extensions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import messages.ClickDispatchKt;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPager2ExtKt {
    // The pager's first child is its internal RecyclerView
    public static final RecyclerView getRecyclerView(ViewPager2 viewPager2) {
        Intrinsics.checkNotNullParameter(viewPager2, "<this>");
        View childAt = viewPager2.getChildAt(0);
        if (childAt != null) {
            // The cast throws ClassCastException if the first child is not a RecyclerView.
            return (RecyclerView) childAt;
        }
        // With no children, this fails the same way a list index lookup would, reporting index 0
        // and the actual child count.
        throw new IndexOutOfBoundsException(ClickDispatchKt.indexMessage("Index: ", 0, ", Size: ").append(viewPager2.getChildCount()).toString());
    }
}
