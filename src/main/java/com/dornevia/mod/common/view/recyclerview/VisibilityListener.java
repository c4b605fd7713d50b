package com.dornevia.mod.common.view.recyclerview;

/**
 * A Listener for visible items changed.
 */
public interface VisibilityListener {
    /**
     * The first and last parameters are item positions; completely is a fraction.
     */
    void onVisibleChanged(int first, int last, float completely);
}
