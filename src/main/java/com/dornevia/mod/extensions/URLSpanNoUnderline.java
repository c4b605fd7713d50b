/*
 * A URLSpan that can route its click to a callback and draws no underline unless asked to. onClick
 * passes the URL to onLinkClicked when one is set, and otherwise falls back to URLSpan's own link
 * handling; updateDrawState keeps the parent's styling and then sets underlining from underLine.
 */
package com.dornevia.mod.extensions;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class URLSpanNoUnderline extends URLSpan {
    private final Boolean underLine;
    private final Function1<String, Unit> onLinkClicked;

    public URLSpanNoUnderline(String url, Function1<? super String, Unit> onLinkClicked, Boolean underLine) {
        super(url);
        this.onLinkClicked = (Function1<String, Unit>) onLinkClicked;
        this.underLine = underLine;
    }

    /**
     * Default-argument constructor: bit 2 of mask replaces onLinkClicked with null and bit 4
     * replaces underLine with FALSE, so mask 6 gives a span with no callback and no underline.
     */
    public URLSpanNoUnderline(String url, Function1 onLinkClicked, Boolean underLine, int mask, DefaultConstructorMarker defaultMarker) {
        this(url, (mask & 2) != 0 ? null : onLinkClicked, (mask & 4) != 0 ? Boolean.FALSE : underLine);
    }

    public final Function1<String, Unit> getOnLinkClicked() {
        return this.onLinkClicked;
    }

    public final Boolean getUnderLine() {
        return this.underLine;
    }

    @Override
    public void onClick(View view) {
        Unit unitValue;
        Intrinsics.checkNotNullParameter(view, "widget");
        Function1<String, Unit> valueBlock = this.onLinkClicked;
        if (valueBlock != null) {
            String url = getURL();
            Intrinsics.checkNotNullExpressionValue(url, "url");
            unitValue = valueBlock.invoke(url);
        } else {
            unitValue = null;
        }
        // The value is null when no callback is set or when the callback returned null, and only
        // then does URLSpan open the link itself.
        if (unitValue == null) {
            super.onClick(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        super.updateDrawState(textPaint);
        Boolean underLine = this.underLine;
        // A null underLine counts as false, so only Boolean.TRUE draws a line; this runs after
        // super, so it overrides the underline that ClickableSpan turns on.
        textPaint.setUnderlineText(underLine != null ? underLine.booleanValue() : false);
    }
}
