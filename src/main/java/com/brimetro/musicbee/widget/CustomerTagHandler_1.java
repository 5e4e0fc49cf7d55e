/*
 * Handles only span tags passed on by HtmlParser. An opening tag pushes the current output length
 * along with any colour and size read from its style. The matching closing tag pops that entry and
 * covers the text written in between. The stack lets nested spans close inner first.
 */
package com.brimetro.musicbee.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Styles &lt;span style="color:#RRGGBB;font-size:NNpx"&gt; in popup texts: a colour span and an
 * absolute size span (in dip) over the span's text. Other tags are left to Html.
 */
public class CustomerTagHandler_1 implements HtmlParser.TagHandler {

    private static final String TAG_SPAN = "span";

    /**
     * One open span: where its text begins in the output, its colour (null when none was given),
     * and its size (0 when none was given).
     */
    private static class Open {
        final int start;
        final Integer color;
        final int size;

        Open(int start, Integer color, int size) {
            this.start = start;
            this.color = color;
            this.size = size;
        }
    }

    private final Deque<Open> opened = new ArrayDeque<>();

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (!TAG_SPAN.equalsIgnoreCase(tag)) {
            return false;
        }
        if (opening) {
            Integer color = null;
            int size = 0;
            String style = attributes == null ? null : attributes.getValue("", "style");
            if (style != null) {
                // The style is split into key:value pairs; "color:#ff0000; font-size:14px" gives
                // colour #ff0000 and size 14. Items without a colon are skipped, and a repeated
                // key overwrites the earlier value.
                for (String item : style.split(";")) {
                    int colon = item.indexOf(':');
                    if (colon < 0) continue;
                    String key = item.substring(0, colon).trim().toLowerCase();
                    String value = item.substring(colon + 1).trim().toLowerCase();
                    try {
                        if (key.equals("color")) {
                            color = Color.parseColor(value);
                        } else if (key.equals("font-size")) {
                            // Only the "px" and "dp" suffixes are stripped, and the number is
                            // applied as dip. A value like "1.5em" throws NumberFormatException,
                            // which is an IllegalArgumentException, so it is dropped.
                            size = Integer.parseInt(value.replace("px", "").replace("dp", "").trim());
                        }
                    } catch (IllegalArgumentException ignored) {
                        // an unreadable value leaves that style out
                    }
                }
            }
            opened.push(new Open(output.length(), color, size));
        } else if (!opened.isEmpty()) {
            Open open = opened.pop();
            int end = output.length();
            // A span with no text between its tags adds no style.
            if (end > open.start) {
                if (open.color != null) {
                    output.setSpan(new ForegroundColorSpan(open.color), open.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (open.size > 0) {
                    output.setSpan(new AbsoluteSizeSpan(open.size, true), open.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Every span tag, opening or closing, returns true, so Html never applies its own span
        // handling.
        return true;
    }
}
