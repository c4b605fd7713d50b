/*
 * Small helpers on a Context: show a long or short Toast from a string resource or a CharSequence,
 * and convert between dp and pixels using the display density.
 */
package com.dornevia.mod.choosePhotoHelper.utils;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ExtensionFunctionsKt {
    public static final void longToast(Context $this$longToast, int resourceId) {
        Intrinsics.checkNotNullParameter($this$longToast, "<this>");
        Toast.makeText($this$longToast, resourceId, Toast.LENGTH_LONG).show();
    }

    /**
     * With a null message nothing is shown and null is returned; otherwise Unit is returned. The
     * caller can use this to tell whether a toast appeared.
     */
    public static final Unit longToast(Context $this$longToast, CharSequence message) {
        Intrinsics.checkNotNullParameter($this$longToast, "<this>");
        if (message != null) {
            Toast.makeText($this$longToast, message, Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }
        return null;
    }

    public static final void toast(Context $this$toast, int resourceId) {
        Intrinsics.checkNotNullParameter($this$toast, "<this>");
        Toast.makeText($this$toast, resourceId, Toast.LENGTH_SHORT).show();
    }

    public static final Unit toast(Context $this$toast, CharSequence message) {
        Intrinsics.checkNotNullParameter($this$toast, "<this>");
        if (message != null) {
            Toast.makeText($this$toast, message, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        return null;
    }

    public static final float dp2px(Context $this$dp2px, float dpValue) {
        Intrinsics.checkNotNullParameter($this$dp2px, "<this>");
        // Multiplies by density with no rounding, so 16dp at density 2.0 gives 32.0 px, and 10dp
        // at 1.5 gives 15.0.
        return $this$dp2px.getResources().getDisplayMetrics().density * dpValue;
    }

    public static final float px2dp(Context $this$px2dp, float pxValue) {
        Intrinsics.checkNotNullParameter($this$px2dp, "<this>");
        // Inverse of dp2px, for example 32 px at density 2.0 gives 16.0 dp.
        return pxValue / $this$px2dp.getResources().getDisplayMetrics().density;
    }
}
