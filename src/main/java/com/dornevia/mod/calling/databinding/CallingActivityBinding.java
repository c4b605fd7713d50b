/*
 * View binding for the calling activity layout. The layout's root is itself the FrameLayout, so
 * rootView and frameLayout refer to the same view. inflate creates the layout and passes it to
 * bind, which wraps it.
 */
package com.dornevia.mod.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dornevia.mod.calling.R;

public final class CallingActivityBinding {
    private final FrameLayout rootView;

    public final FrameLayout frameLayout;

    private CallingActivityBinding(FrameLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    /**
     * Casts the root straight to FrameLayout without any id lookup, so a view of another type
     * throws ClassCastException, and a null view throws NullPointerException.
     */
    public static CallingActivityBinding bind(View rootView) {
        if (rootView != null) {
            FrameLayout view = (FrameLayout) rootView;
            return new CallingActivityBinding(view, view);
        }
        throw new NullPointerException("rootView");
    }

    public static CallingActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates unattached and then adds the view itself when z is true, so viewGroup must
     * be non-null in that case.
     */
    public static CallingActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.calling_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return CallingActivityBinding.bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
