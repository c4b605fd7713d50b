/*
 * Snaps a linear RecyclerView so that the chosen item lines up with the list's start edge instead
 * of its center. findSnapView picks the target through findStartView, using the orientation helper
 * that matches the scroll axis. calculateDistanceToFinalSnap then turns that target into an x/y
 * scroll offset through getDistance. Only LinearLayoutManager is handled; any other layout manager
 * gets no snap view.
 */
package com.dornevia.mod.common.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class StartSnapHelper extends LinearSnapHelper {
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Returns the stored helper if one is set, otherwise creates a new one for the given layout
     * manager.
     */
    private final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper orientationHelper = this.horizontalHelper;
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        return orientationHelper;
    }

    private final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper orientationHelper = this.verticalHelper;
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }

        return orientationHelper;
    }

    private final View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstChildPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            // If no view found, return null
            if (firstChildPosition == RecyclerView.NO_POSITION) {
                return null;
            }

            View firstChildView = layoutManager.findViewByPosition(firstChildPosition);
            // Fraction of the first item still on screen: a 200px item whose decorated end sits at
            // 120px gives 0.6 and is kept, while an end at 80px gives 0.4 and the next item is
            // used.
            float visibilityPercent = (float) helper.getDecoratedEnd(firstChildView) / (float) helper.getDecoratedMeasurement(firstChildView);
            // True once the last item is fully shown; no snap target is then returned, so the list
            // can rest against its end.
            boolean endOfList = ((LinearLayoutManager) layoutManager)
                    .findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;

            // Above 0.5 and not at the end, keep the first view; at the end, snap to nothing; otherwise use the next view
            if (visibilityPercent > 0.5F && !endOfList) {
                return firstChildView;
            } else if (endOfList) {
                return null;
            } else {
                return layoutManager.findViewByPosition(firstChildPosition + 1);
            }
        } else {
            return null;
        }
    }

    private final int getDistance(View view, OrientationHelper helper) {
        // Distance from the item's leading edge to the padded start: a start of 40 with 16 padding
        // scrolls 24px, and a negative value scrolls backwards.
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(targetView, "targetView");

        // Index 0 holds the x distance and index 1 the y distance; an axis that cannot scroll
        // stays 0.
        int[] distances = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            distances[0] = this.getDistance(targetView, this.getHorizontalHelper(layoutManager));
        } else {
            distances[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            distances[1] = getDistance(targetView, this.getVerticalHelper(layoutManager));
        } else {
            distances[1] = 0;
        }

        return distances;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");

        // When the layout manager can scroll horizontally, the horizontal helper is used;
        // otherwise the vertical one is.
        return (layoutManager instanceof LinearLayoutManager)
                ? findStartView(layoutManager, layoutManager.canScrollHorizontally() ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager))
                : null;
    }
}
