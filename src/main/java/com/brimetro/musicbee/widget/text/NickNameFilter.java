package com.brimetro.musicbee.widget.text;

import android.text.TextUtils;

/**
 * Which characters a user or group name may hold: letters of any script (Chinese included),
 * digits, '_' and '-'. Emoji, blanks and other symbols make a name invalid.
 */
public class NickNameFilter {

    /** True for a non-empty name made only of allowed characters; "小明_01" passes, "a b" does not. */
    public static boolean isMatchName(String name) {
        if (TextUtils.isEmpty(name)) return false;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-') {
                return false;
            }
        }
        return true;
    }
}
