package com.dornevia.mod.common.view.recyclerview;

import android.view.View;

/**
 * Marks the list positions whose items act as sticky headers.
 */
public interface StickyHeaders {


    /**
     * Whether a view at the given position should be used as a sticky header.
     *
     * @param position The position to check.
     * @return true If this item is a sticky header, false otherwise.
     */
    boolean isStickyHeader(int position);

    /**
     * Callbacks for setting up and tearing down the sticky header view.
     */
    interface ViewSetup {
        /**
         * Called when a sticky header is placed on screen.
         * @param header The view attached as the sticky header.
         */
        void setupStickyHeaderView(final View header);

        /**
         * Called when a sticky header is removed from screen.
         * @param header The view that stops being the sticky header.
         */
        void teardownStickyHeaderView(final View header);
    }
}
