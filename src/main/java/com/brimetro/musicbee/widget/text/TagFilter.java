package com.brimetro.musicbee.widget.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for tag (label) text: only letters (any script), digits and the characters that end
 * a tag (blanks, commas, '#', line breaks) get in; emoji and other symbols are dropped. The
 * characters that end a tag are found with hasGenerateTagChar.
 */
public class TagFilter implements InputFilter {
    private static final String TAG_CHARS = " \u3000,，、#＃;；\n";

    /**
     * The index of the first character in {@code text} that ends a tag, or -1 when there is none.
     * For "cd e" it is 2.
     */
    public static int hasGenerateTagChar(String text) {
        if (text == null) return -1;
        for (int i = 0; i < text.length(); i++) {
            if (TAG_CHARS.indexOf(text.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    private static boolean allowed(char c) {
        return Character.isLetterOrDigit(c) || TAG_CHARS.indexOf(c) >= 0;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!allowed(c)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null keeps the input as it is.
        return kept;
    }
}
