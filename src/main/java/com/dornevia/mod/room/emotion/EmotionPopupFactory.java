/*
 * Balloon factory that builds the emotion picker popup from the popup_emotion layout. The popup is
 * sized from the screen width capped at a dimension resource, has no arrow and a transparent
 * background, fades in and out, closes on an outside touch and is bound to the given lifecycle
 * owner.
 */
package com.dornevia.mod.room.emotion;

import android.content.Context;
import android.graphics.Color;

import com.dornevia.mod.extensions.MetricsKt;
import com.dornevia.mod.room.R;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

public final class EmotionPopupFactory extends Balloon.Factory {
    @Override
    public Balloon create(Context context, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The width starts as the screen's right edge in pixels and is clamped to the
        // emotion_popup_max_width dimension, whichever is smaller.
        int width = MetricsKt.getScreenRectPx().right;
        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.emotion_popup_max_width);
        if (width > dimensionPixelOffset) {
            width = dimensionPixelOffset;
        }
        // The capped pixel width is converted to dp and truncated, since the builder's sizes here
        // are given in dp.
        int px2dp = (int) MetricsKt.getPx2dp(width);
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.setLayout(R.layout.popup_emotion);
        builder.setWidth(px2dp);
        // The height is five sixths of the width, e.g. a width of 300 gives 300 * 2.5 / 3 = 250.
        builder.setHeight((int) (px2dp * 2.5 / 3));
        builder.setArrowSize(0);
        // A transparent background and an arrow size of zero leave all visible styling to the
        // inflated layout.
        builder.setBackgroundColor(Color.TRANSPARENT);
        builder.setBalloonAnimation(BalloonAnimation.FADE);
        builder.setMarginRight(25);
        builder.setDismissWhenTouchOutside(true);
        builder.setLifecycleOwner(lifecycleOwner);
        return builder.build();
    }
}
