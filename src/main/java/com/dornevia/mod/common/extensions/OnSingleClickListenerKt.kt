package com.dornevia.mod.common.extensions;

import android.view.View;

import callbacks.ViewCallback;

import kotlin.jvm.internal.Intrinsics;

import values.UnitValue;

public final class OnSingleClickListenerKt {
    /**
     * Replaces any listener already set on the view; clicks are throttled through the shared 200
     * ms gap.
     */
    public static final void setOnSingleClickListener(View view, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onClickListener, "l");
        view.setOnClickListener(new OnSingleClickListener(onClickListener));
    }

    /**
     * Same as the overload above, but takes a callback that receives the clicked view.
     */
    public static final void setOnSingleClickListener(View view, ViewCallback<? super View, UnitValue> viewCallback) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(viewCallback, "l");
        view.setOnClickListener(new OnSingleClickListener(viewCallback));
    }
}
