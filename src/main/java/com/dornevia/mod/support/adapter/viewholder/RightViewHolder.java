/*
 * Right-side message holder that picks a message's bubble background from its position in a run:
 * top, middle and bottom each get their own drawable.
 */
package com.dornevia.mod.support.adapter.viewholder;

import android.view.View;

import com.dornevia.mod.model.ChatMessage;
import com.dornevia.mod.model.MessagePositionType;
import com.dornevia.mod.support.R;

import kotlin.jvm.internal.Intrinsics;

public class RightViewHolder extends BaseMessageViewHolder {
    private final View backgroundView;
    public RightViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View backgroundViewFound = itemView.findViewById(R.id.backgroundView);
        Intrinsics.checkNotNullExpressionValue(backgroundViewFound, "itemView.findViewById(R.id.backgroundView)");
        // backgroundView must exist in the item layout, or the non-null check fails construction.
        backgroundView = backgroundViewFound;
    }
    @Override
    public void bind(ChatMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        super.bind(message);
        MessagePositionType positionType = message.getPositionType();
        // Any other position value falls to the single-bubble drawable. A null position type makes
        // the switch throw NullPointerException before any case is tried.
        switch (positionType) {
            case TOP:
                backgroundView.setBackgroundResource(R.drawable.bg_message_right_top);
                break;
            case MIDDLE:
                backgroundView.setBackgroundResource(R.drawable.bg_message_right_mid);
                break;
            case BOTTOM:
                backgroundView.setBackgroundResource(R.drawable.bg_message_right_bottom);
                break;
            default:
                backgroundView.setBackgroundResource(R.drawable.bg_message_right_single);
                break;
        }
    }
}
