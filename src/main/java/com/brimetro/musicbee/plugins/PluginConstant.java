/*
 * Shared plugin constants. Each plugin package name is a common prefix plus a kind suffix, and
 * each kind also has a config name and an integer code. Classes implementing this interface can
 * use the names unqualified. All are compile-time constants, so code that uses them may keep the
 * old inlined values after a change until it is recompiled.
 */
package com.brimetro.musicbee.plugins;

public interface PluginConstant {

    // 插件包名
    final static String FOTOR_PLUGINS = "com.everimaging.fotorsdk.plugins.";
    /**
     * Built by concatenation, so each name is the prefix followed by its suffix, here "effects".
     */
    final static String FX_EFFECTS_PLUGINS = FOTOR_PLUGINS + "effects";
    final static String FX_BORDER_CONFIG = "border_config";
    final static String FX_COLLAGE_CLASSIC_CONFIG = "collage_template_config";
    final static String FX_COLLAGE_POSTER_CONFIG = "collage_poster_config";
    final static String FX_EFFECT_CONFIG = "fx_config";
    final static String FX_STICKERS_CONFIG = "stickers_config";
    final static String FX_FONTS_CONFIG = "fonts_config";
    final static String STICKERS_PLUGINS = FOTOR_PLUGINS + "stickers";
    final static String FONTS_PLUGINS = FOTOR_PLUGINS + "fonts";
    final static String BORDER_PLUGINS = FOTOR_PLUGINS + "borders";
    final static String COLLAGE_CLASSIC_PLUGINS = FOTOR_PLUGINS + "collage.classic";
    final static String COLLAGE_POSTER_PLUGINS = FOTOR_PLUGINS + "collage.poster";
    final static String COLLAGE_BACKGROUND_PLUGINS = FOTOR_PLUGINS + "collage.background";
    /**
     * Config name for the collage background kind, paired with COLLAGE_BACKGROUND_PLUGINS and code
     * 9.
     */
    final static String FX_COLLAGE_BACKGROUND_CONFIG = "collage_background_config";

    /**
     * Codes start at 2 and skip 5, so they cannot serve as dense indices counting from zero.
     */
    final static int FX_EFFECT_INT_VALUE = 2;
    final static int STICKER_INT_VALUE = 3;
    final static int BORDER_INT_VALUE = 4;
    final static int FONTS_INT_VALUE = 6;
    final static int COLLAGE_TMP_CLASSIC_INT_VALUE = 7;
    final static int COLLAGE_TMP_POSTER_INT_VALUE = 8;
    final static int COLLAGE_BACKGROUND_INT_VALUE = 9;
}
