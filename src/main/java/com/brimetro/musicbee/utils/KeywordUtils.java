package com.brimetro.musicbee.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Highlights a search keyword inside a text.
 */
public class KeywordUtils {

    /**
     * Colours every occurrence of keyword (ignoring case); null when the text is empty, the
     * keyword is empty or does not occur.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return null;
        }
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerKey = keyword.toLowerCase(Locale.getDefault());
        int index = lowerText.indexOf(lowerKey);
        if (index < 0) {
            return null;
        }
        SpannableString spannable = new SpannableString(text);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = lowerText.indexOf(lowerKey, index + keyword.length());
        }
        return spannable;
    }
}
