/*
 * Parses HTML into a spannable, swaps every URLSpan for a ClickableSpan over the same range, and
 * puts the result in a TextView. As a result, links open in CustomWebActivity instead of through
 * the system's URL handling.
 */
package com.ixnomex.common.util;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnomex.common.webview.CustomWebActivity;

public class TextViewLinkSpanUtil {

    /**
     * Shows html in the TextView; each link opens CustomWebActivity with its href as "url".
     */
    public static void textLinkClick(final Activity activity, String html, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(html));
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            // Captured in a final local so each span's click opens its own link.
            final String url = span.getURL();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            // The URLSpan is removed, so only the new span handles the tap and no default view
            // intent is sent.
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, CustomWebActivity.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Links keep the paint's colour but lose the underline.
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        // Without LinkMovementMethod, the TextView doesn't pass taps to ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
