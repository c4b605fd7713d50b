/*
 * Passes the bottom navigation height plus 8 plus the extra margin to the superclass with false;
 * for example, 56 and 16 give 80.
 */
package com.dornevia.mod.common.extensions;

import com.dornevia.mod.common.view.recyclerview.RecyclerViewMarginItemDecoration;

public final class RecyclerViewBottomNavigationViewFabItemDecoration extends RecyclerViewMarginItemDecoration {
    public RecyclerViewBottomNavigationViewFabItemDecoration(int bottomNavHeight, int marginBottomForLastItem) {
        super(bottomNavHeight + 8 + marginBottomForLastItem, false);
    }
}
