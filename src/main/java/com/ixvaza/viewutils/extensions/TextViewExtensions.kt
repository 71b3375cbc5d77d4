package com.ixvaza.viewutils.extensions

import android.os.Build
import android.text.Annotation
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.widget.TextView

/**
 * A null html clears the text; otherwise the markup is parsed into styled text.
 */
fun TextView.setHtmlText(html: String?) {
    if (html == null) {
        text = null
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY gives the same result as the one-argument form used below API
            // 24.
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            text = Html.fromHtml(html)
        }
    }
}

/**
 * Returns a styled copy and leaves the receiving TextView unchanged. Annotation keys and values
 * are ignored; only their ranges are used.
 */
fun TextView.spannableText(
    text: CharSequence,
    color: Int,
    style: Int,
    urls: List<String> = ArrayList()
): Spanned {

    // text must be a SpannedString, for example a string resource containing annotation tags; any
    // other CharSequence throws ClassCastException.
    with(text as SpannedString) {
        val sb = SpannableString(text)
        val spans: Array<Annotation> =
            text.getSpans(0, text.length, Annotation::class.java)

        spans.forEachIndexed { index, span ->

            if (index < urls.size) {
                sb.setSpan(
                    URLSpan(urls[index]),
                    getSpanStart(span), // the start of the span
                    getSpanEnd(span), // the end of the span
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            sb.setSpan(
                ForegroundColorSpan(color),
                getSpanStart(span), // the start of the span
                getSpanEnd(span), // the end of the span
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                StyleSpan(style),
                getSpanStart(span), // the start of the span
                getSpanEnd(span), // the end of the span
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        return sb
    }
}

/**
 * Every annotation range links to the same url and gets the same style.
 */
fun TextView.spannableUrl(text: CharSequence, url: String, style: Int): Spanned {

    with(text as SpannedString) {
        val sb = SpannableString(text)
        val spans: Array<Annotation> =
            text.getSpans(0, text.length, Annotation::class.java)

        spans.forEach { span ->


            sb.setSpan(
                URLSpan(url),
                getSpanStart(span), // the start of the span
                getSpanEnd(span), // the end of the span
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                StyleSpan(style),
                getSpanStart(span), // the start of the span
                getSpanEnd(span), // the end of the span
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        return sb
    }
}
