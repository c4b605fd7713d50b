/*
 * Passes the given margin plus 8 to the superclass with false; for example, a margin of 16 gives
 * 24.
 */
package com.dornevia.mod.common.extensions;

import com.dornevia.mod.common.view.recyclerview.RecyclerViewMarginItemDecoration;

public final class RecyclerViewFabItemDecoration extends RecyclerViewMarginItemDecoration {
    public RecyclerViewFabItemDecoration(int marginBottomForLastItem) {
        super(marginBottomForLastItem + 8, false);
    }
}
