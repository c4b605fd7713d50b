/*
 * Passes the bottom navigation height plus 8 to the superclass with false; for example, a height
 * of 56 gives 64.
 */
package com.dornevia.mod.common.extensions;

import com.dornevia.mod.common.view.recyclerview.RecyclerViewMarginItemDecoration;

public final class RecyclerViewBottomNavigationViewItemDecoration extends RecyclerViewMarginItemDecoration {
    public RecyclerViewBottomNavigationViewItemDecoration(int bottomNavHeight) {
        super(bottomNavHeight + 8, false);
    }
}
