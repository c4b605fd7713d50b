package com.dornevia.mod.common.extensions;

import android.view.View;

import callbacks.ViewCallback;

import checks.Checks;

import values.UnitValue;

public final class OnSingleClickListenerKt {
    /**
     * Replaces any listener already set on the view; clicks are throttled through the shared 200
     * ms gap.
     */
    public static final void setOnSingleClickListener(View view, View.OnClickListener onClickListener) {
        Checks.requireParameter(view, "<this>");
        Checks.requireParameter(onClickListener, "l");
        view.setOnClickListener(new OnSingleClickListener(onClickListener));
    }

    /**
     * Same as the overload above, but takes a callback that receives the clicked view.
     */
    public static final void setOnSingleClickListener(View view, ViewCallback<? super View, UnitValue> viewCallback) {
        Checks.requireParameter(view, "<this>");
        Checks.requireParameter(viewCallback, "l");
        view.setOnClickListener(new OnSingleClickListener(viewCallback));
    }
}
