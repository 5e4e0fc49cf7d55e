/*
 * Rejects an inserted chunk whole when any character is not a letter, digit, underscore or hyphen,
 * and keeps it otherwise. Pasting "a_b-1" is kept, while "a b" is dropped entirely because of the
 * space.
 */
package com.brimetro.musicbee.ui.adapter;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterName implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))
                    && !Character.toString(source.charAt(i)).equals("_") && !Character.toString(source.charAt(i)).equals("-")
                    ) {
                return "";
            }
        }
        return null;
    }

}
