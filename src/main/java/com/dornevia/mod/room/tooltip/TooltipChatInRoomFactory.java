package com.dornevia.mod.room.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import util.ClickDispatchKt;

import com.dornevia.mod.room.R;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonHighlightAnimation;

import listener.ClickListener;

/**
 * Builds a new Balloon from the in-room chat layout each time it is called, so no view is shared
 * between two balloons.
 */
public final class TooltipChatInRoomFactory extends Balloon.Factory {
    @Override
    public Balloon create(Context context, ClickListener clickListener) {
        // Inflated with no parent, so layout params on the layout's root element are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.tooltip_chat_student, null);
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.J = inflate;
        builder.c = ClickDispatchKt.dimension(1, 260);
        builder.r(Integer.MIN_VALUE);
        builder.e(R.color.gray_800);
        builder.k(12);
        builder.z = 14.0f;
        builder.g(4.0f);
        builder.j(10);
        builder.V = BalloonAnimation.FADE;
        builder.Y = BalloonHighlightAnimation.SHAKE;
        builder.a0 = 0;
        builder.d(15);
        builder.q = ArrowPositionRules.ALIGN_ANCHOR;
        builder.A = 8388611;
        builder.s = ArrowOrientation.BOTTOM;
        builder.P = true;
        builder.h(false);
        // The caller's listener goes straight into the builder and is never wrapped here.
        builder.S = clickListener;
        builder.R = 5000;
        return builder.a();
    }
}
