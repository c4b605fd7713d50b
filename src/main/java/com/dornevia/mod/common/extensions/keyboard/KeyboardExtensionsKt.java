package com.dornevia.mod.common.extensions.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardExtensionsKt {
    // The keyboard counts as open when it hides more than 50dp of the root view
    public static final boolean isKeyboardOpen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Rect rect = new Rect();
        getRootView(activity).getWindowVisibleDisplayFrame(rect);
        // The difference is the root height minus the visible frame height, e.g. 1920 − 1100 = 820
        // px against about 131 px at density 2.625.
        return getRootView(activity).getHeight() - rect.height() > Math.round(convertDpToPx(activity, 50.0f));
    }

    public static final boolean isKeyboardClosed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        return !isKeyboardOpen(activity);
    }

    public static final View getRootView(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // The activity's content view; it must exist or the next check fails.
        View findViewById = activity.findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById<View>(android.R.id.content)");
        return findViewById;
    }

    public static final float convertDpToPx(Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The result is dp times the screen density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
