/*
 * Rejects an inserted chunk whole when any character is neither a letter nor a digit: returning ""
 * inserts nothing, null keeps the input. Pasting "ab1" is kept and "ab-1" is dropped entirely;
 * deletions have an empty source and pass.
 */
package com.brimetro.musicbee.ui.adapter;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterID implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        for (int i = start; i < end; i++) {
            if (!Character.isAlphabetic(source.charAt(i)) && !Character.isDigit(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }
}
