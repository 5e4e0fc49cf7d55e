/*
 * Supplies InputFilter factories for text fields.
 */
package com.brimetro.musicbee.helper;

import android.text.InputFilter;

/**
 * Input filters for text fields.
 */
public class CharFilter {

    /**
     * Drops line breaks from typed or pasted text.
     */
    public static InputFilter newlineCharFilter() {
        // Returning null keeps the inserted text unchanged; returning a string replaces
        // source[start, end) with that string.
        return (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // A copy is built only once a line break is found, so ordinary typing allocates
                // nothing. For example, pasting "a\r\nb" inserts "ab".
                if (c == '\n' || c == '\r') {
                    StringBuilder sb = new StringBuilder();
                    for (int j = start; j < end; j++) {
                        char k = source.charAt(j);
                        if (k != '\n' && k != '\r') {
                            sb.append(k);
                        }
                    }
                    return sb.toString();
                }
            }
            return null;
        };
    }
}
