/*
 * Caps a text field at 30 bytes measured in the GB18030 encoding, where ASCII counts as one byte
 * and most Chinese characters as two.
 */
package com.brimetro.musicbee.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

public class ChineseInputFilter implements InputFilter {
    private static final int MAX_LEN = 30;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        try {
            // Existing text with the replaced range removed, so text being replaced is not counted
            // twice.
            String tempDest = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
            int currLength = tempDest.getBytes("GB18030").length;
            int len = source.toString().getBytes("GB18030").length + currLength;
            if (len > MAX_LEN) {
                int recentLength = MAX_LEN - currLength;
                int countLength = 0;
                StringBuilder sb = new StringBuilder();
                // Keeps leading source characters while they still fit: with 28 bytes already
                // used, two Chinese characters leave room for only the first.
                for (int i = 0; i < source.length(); i++) {
                    String currentChar = String.valueOf(source.charAt(i));
                    if (countLength < recentLength) {
                        countLength = countLength + currentChar.getBytes("GB18030").length;
                        if (countLength > recentLength) {
                            break;
                        }
                        sb.append(currentChar);
                    } else {
                        break;
                    }
                }
                return sb;
            }
            else if(source.length() < 1 && dend - dstart >= 1){
                return "";
            }
            return source;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

}
