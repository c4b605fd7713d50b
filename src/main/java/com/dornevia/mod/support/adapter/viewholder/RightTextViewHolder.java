/*
 * Binds a right-side text message on top of RightViewHolder's background choice. super.bind picks
 * the bubble drawable, then the message text becomes a SpannableString. Each URL place taken from
 * the message format gets a ClickableSpan that forwards the place's src to the constructor's
 * listener. LinkMovementMethod is installed on the TextView when URLs are present, so the spans
 * receive taps.
 */
package com.dornevia.mod.support.adapter.viewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import com.dornevia.mod.model.ChatMessage;
import com.dornevia.mod.model.FormatUrlPlace;
import com.dornevia.mod.model.MessageFormat;
import com.dornevia.mod.support.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public class RightTextViewHolder extends RightViewHolder {
    /**
     * May be null; each span reads it when tapped, so a null listener leaves links visible but
     * inert.
     */
    final Function1<String, Unit> clickUrlListener;
    private final TextView tvMessage;
    public RightTextViewHolder(View view, final Function1<? super String, Unit> clickUrlListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.clickUrlListener = (Function1<String, Unit>) clickUrlListener;
        View messageContent = itemView.findViewById(R.id.message_content);
        Intrinsics.checkNotNullExpressionValue(messageContent, "itemView.findViewById(R.id.message_content)");
        // The cast requires message_content in the item layout to be a TextView.
        tvMessage = (TextView) messageContent;
    }

    // Default-argument constructor: the listener is dropped when bit 2 of the mask is set
    public RightTextViewHolder(View view, Function1 clickUrlListener, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(view, (mask & 2) != 0 ? null : clickUrlListener);
    }

    @Override
    public void bind(ChatMessage message) {
       Intrinsics.checkNotNullParameter(message, "message");
        super.bind(message);
        // The spannable text is rebuilt on every bind, so a recycled holder never keeps links from
        // the message it showed before.
        SpannableString spannable = new SpannableString(message.getMessage());
        final MessageFormat messageAndFormat = message.getFormat();
        if (messageAndFormat != null) {
             final Iterable urls = messageAndFormat.getUrls();
            if (urls != null) {
                tvMessage.setLinksClickable(true);
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                // With urls present but empty, the movement method is still set and the text shows
                // without spans.
                for (final FormatUrlPlace place : ( Iterable<FormatUrlPlace> ) urls) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intrinsics.checkNotNullParameter(widget, "widget");
                            if (!TextUtils.isEmpty(place.getSrc())) {
                                Function1 listener = clickUrlListener;
                                if (listener != null) {
                                    listener.invoke(place.getSrc());
                                }
                            }
                        }
                    };
                    // Offsets are character indexes into the message text: offset 0 with length 5
                    // spans characters 0 to 4. Bounds past the end of the text make setSpan throw
                    // IndexOutOfBoundsException.
                    spannable.setSpan(clickableSpan, place.getOffset(), place.getOffset() + place.getLength(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        tvMessage.setText(spannable);
    }
}
