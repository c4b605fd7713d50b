/*
 * Passes the given margin plus 8 to the superclass with true, while the three bottom variants pass
 * false.
 */
package com.dornevia.mod.common.extensions;

import com.dornevia.mod.common.view.recyclerview.RecyclerViewMarginItemDecoration;

public final class RecyclerViewToolbarItemDecoration extends RecyclerViewMarginItemDecoration {
    public RecyclerViewToolbarItemDecoration(int marginTopForLastItem) {
        super(marginTopForLastItem + 8, true);
    }
}
