package com.brimetro.musicbee.utils;

import java.nio.charset.Charset;

/**
 * Latin letters for Chinese text, used to sort and filter the country list. Common characters
 * (GB2312 level 1) are mapped to the first letter of their pinyin by their GB2312 position;
 * other characters are kept as they are.
 */
public class PinYinUtils {

    private static final int[] SECTION_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * Lower-case letters for the whole text, one per character.
     */
    public static String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(Character.toLowerCase(letterOf(c)));
        }
        return sb.toString();
    }

    /**
     * Upper-case first letters of the text ("中国" gives "ZG").
     */
    public static String getFirstSpell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            char letter = letterOf(c);
            if (Character.isLetterOrDigit(letter)) {
                sb.append(Character.toUpperCase(letter));
            }
        }
        return sb.toString();
    }

    private static char letterOf(char c) {
        if (c < 0x80) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length < 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
