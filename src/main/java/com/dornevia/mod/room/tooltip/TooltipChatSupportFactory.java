/*
 * Builds a chat tooltip balloon from the tooltip_chat_support layout, with a white background and
 * gray_900 text color. Its arrow, padding, animation and dismissal settings match the in-room
 * factory, but no maximum width is set. Each create call inflates a fresh view and returns a new
 * Balloon bound to the caller's lifecycle owner.
 */
package com.dornevia.mod.room.tooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.dornevia.mod.room.R;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonHighlightAnimation;
import com.skydoves.balloon.BalloonSizeSpec;

import androidx.lifecycle.LifecycleOwner;

public final class TooltipChatSupportFactory extends Balloon.Factory {
    @Override
    public Balloon create(Context context, LifecycleOwner lifecycleOwner) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.tooltip_chat_support, null);
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.setLayout(inflate);
        // With no max width set here, WRAP lets the balloon size itself to its content without a
        // cap from this builder.
        builder.setWidth(BalloonSizeSpec.WRAP);
        builder.setBackgroundColorResource(R.color.white);
        builder.setTextColorResource(R.color.gray_900);
        builder.setTextGravity(Gravity.CENTER_VERTICAL);
        builder.setPadding(12);
        builder.setTextSize(14.0f);
        builder.setCornerRadius(4.0f);
        builder.setMargin(10);
        builder.setBalloonAnimation(BalloonAnimation.FADE);
        builder.setBalloonHighlightAnimation(BalloonHighlightAnimation.SHAKE, 0L);
        builder.setArrowSize(15);
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
        builder.setTextGravity(Gravity.START);
        builder.setArrowOrientation(ArrowOrientation.BOTTOM);
        builder.setDismissWhenLifecycleOnPause(true);
        // Outside touches do not close the balloon, so it stays until the owner pauses or the
        // timeout below fires.
        builder.setDismissWhenTouchOutside(false);
        // The caller's lifecycle owner goes straight into the builder and is never wrapped here.
        builder.setLifecycleOwner(lifecycleOwner);
        // After 5000 ms the balloon dismisses itself even if the user never touches it.
        builder.setAutoDismissDuration(5000L);
        return builder.build();
    }
}
