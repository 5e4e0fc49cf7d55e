/*
 * Allows an edit only when the full resulting text parses to an int within the two bounds,
 * inclusive and in either order. A rejected edit inserts nothing, except when the field was empty
 * before the edit, where "1" is inserted in its place.
 */
package com.brimetro.musicbee.ui.adapter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 限制可输入数值的范围
 */
public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Non-numeric strings make the constructor throw NumberFormatException.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text that would result from the edit, e.g. "1" plus "5" gives 15, which is
            // rejected for 1..10. Parse failures fall through to rejection.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input))
                return null;
        } catch (Exception nfe) {
        }
        // Example with range 1..10: typing "0" into an empty field yields "1".
        if (TextUtils.isEmpty(dest.toString())) {
            return "1";
        }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Bounds work in either order: (10, 1) accepts the same values as (1, 10).
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }


}
