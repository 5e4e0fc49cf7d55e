/*
 * Cuts text to a budget in which any character that is three bytes in UTF-8 costs 3 and any other
 * character costs 1; text must be non-null.
 */
package com.brimetro.musicbee.utils;

import java.io.UnsupportedEncodingException;

public class StringUtil {
    public static String getLimitSubstring(String text, int length) {
        int count = 0;
        int len = text.length();

        for(int i = 0; i < len; ++i) {
            String temp = text.substring(i, i + 1);

            try {
                if (temp.getBytes("utf-8").length == 3) {
                    count += 3;
                } else {
                    ++count;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // For example, "ab中" with length 4 costs 1, 2 and then 5, so "ab" is returned.
            if (count > length) {
                return text.substring(0, i);
            }
        }

        return text;
    }
}
