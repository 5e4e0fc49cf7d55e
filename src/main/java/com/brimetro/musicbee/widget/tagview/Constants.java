package com.brimetro.musicbee.widget.tagview;

/**
 * Defaults of the tag editor.
 */
public class Constants {
    /** Hint text colour of the tag input when the layout sets none: a light grey. */
    public static final int DEFAULT_TAG_EDIT_HINT_COLOR = 0xFFAAAAAA;
}
