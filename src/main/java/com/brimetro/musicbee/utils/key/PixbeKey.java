/*
 * String key constants for images, a position and edit parameters, each equal to its name.
 */
package com.brimetro.musicbee.utils.key;

public class PixbeKey {
    public static final String EXTRA_IMAGES = "EXTRA_IMAGES";

    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    public static final String EXTRA_EDIT_PARAMS = "EXTRA_EDIT_PARAMS";
}
