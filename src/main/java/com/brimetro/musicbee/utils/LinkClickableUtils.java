/*
 * Turns HTML into styled text for a TextView and replaces each link span in it with one whose
 * click hands the link's URL to an ILinkClickCallback instead of the default handling.
 * setTextViewHTML parses the HTML and collects the spans. makeLinkClickable then copies each
 * span's range and flags onto the replacement and removes the original. The overload with the
 * extra boolean uses URlNoLineSpan, which draws links in the link color, bold and without
 * underline.
 */
package com.brimetro.musicbee.utils;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class LinkClickableUtils {

    /**
     * Receives the URL of the clicked link; callers may pass a null callback, and then clicks do
     * nothing.
     */
    public interface ILinkClickCallback {
        public void onLinkClicked(String url);
    }

    static class URlNoLineSpan extends URLSpan {
        public URlNoLineSpan(String url) {
            super(url);
        }

        /**
         * Link color, no underline and fake bold make up the whole look of these links; no other
         * paint state is touched.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);// 设置颜色
            ds.setUnderlineText(false);// 不显示下划线
            ds.setFakeBoldText(true);// 设置加粗
        }
    }

    public static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final ILinkClickCallback callback) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        // The flags are carried over so the new span behaves like the old one when text is
        // inserted at its edges.
        int flags = strBuilder.getSpanFlags(span);
        URLSpan clickable = new URLSpan(span.getURL()) {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onLinkClicked(getURL());
                }
            }
        };
        // The new span is set on the same start and end before the old one is removed, so the link
        // text keeps exactly one URL span.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public static void setTextViewHTML(TextView textView, String html, final ILinkClickCallback callback) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // getSpans returns an array snapshot, so replacing spans inside the loop does not disturb
        // the iteration.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, callback);
        }
        textView.setText(strBuilder);
    }

    public static void setTextViewHTML(TextView textView, String html, final ILinkClickCallback callback, boolean noline) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, callback, noline);
        }
        textView.setText(strBuilder);
    }

    private static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final ILinkClickCallback callback, final boolean noline) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        URlNoLineSpan clickable = new URlNoLineSpan(span.getURL()) {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onLinkClicked(getURL());
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }
}
