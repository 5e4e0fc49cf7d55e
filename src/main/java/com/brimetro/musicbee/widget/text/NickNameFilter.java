package com.brimetro.musicbee.widget.text;

/**
 * Which characters a nickname (or group name) may hold: letters of any script, digits, '_' and
 * '-'. Emoji, blanks and other symbols are not supported.
 */
public class NickNameFilter {

    /** True when name is not empty and every character is supported. */
    public static boolean isMatchName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-') {
                return false;
            }
        }
        return true;
    }
}
