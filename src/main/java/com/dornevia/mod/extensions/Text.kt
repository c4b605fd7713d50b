/*
 * Text helpers for TextView and phone numbers: they render html, take over link clicks and open
 * the dialer.
 */
package com.dornevia.mod.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows html, parsed in the legacy mode, as the view's text. */
fun TextView.fromHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * Makes the links in the text clickable with URLSpanNoUnderline, underlined when underLine is
 * true. A click hands the url to onLinkClicked instead of opening it.
 */
fun TextView.handlerLink(underLine: Boolean, onLinkClicked: (String) -> Unit) {
    // The current text is copied into a SpannableString so that its spans can be changed. Each
    // URLSpan is replaced over the same start and end, so a link keeps its range but its clicks go
    // to URLSpanNoUnderline.
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
        val start = spannable.getSpanStart(it)
        val end = spannable.getSpanEnd(it)
        spannable.removeSpan(it)
        spannable.setSpan(URLSpanNoUnderline(it.url, onLinkClicked, underLine), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    // Without LinkMovementMethod, taps never reach the clickable spans.
    movementMethod = LinkMovementMethod.getInstance()
}

/** Opens the dialer with this number filled in; a null context does nothing. */
fun String.openDialer(context: Context?) {
    // ACTION_DIAL only fills in the dialer and places no call, so it needs no call permission.
    context?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$this")))
}
