/*
 * Defines the plugin categories, each carrying an integer code, a download folder name and a
 * config name, and maps class names or integer codes back to a category. getType matches a fully
 * qualified class name against fixed package prefixes, and getTypeFromIntValue reverses the
 * integer code; both return null when nothing matches. isEditorType and isCollageType split the
 * categories into two disjoint groups.
 */
package com.brimetro.musicbee.plugins;

/**
 * 插件类型
 */
public enum PluginType {
    // 特效
    FX_EFFECT(2, "Effect/", "fx_config"),
    // 贴纸
    STICKER(3, "Sticker/", "stickers_config"),
    // 相框
    BORDER(4, "Border/", "border_config"),
    // 字体
    FONTS(6, "Font/", "fonts_config"),
    // 经典拼图模板
    COLLAGE_TMP_CLASSIC(7, "Collage_Classic/", "collage_template_config"),
    // 海报拼图模板
    COLLAGE_TMP_POSTER(8, "Collage_Magazine/", "collage_poster_config"),
    // 拼图背景
    COLLAGE_BACKGROUND(9, "Collage_Pattern/", "collage_background_config");

    /**
     * The codes are not contiguous (there is no 1 or 5), and getTypeFromIntValue hard-codes the
     * same numbers, so a new or changed code must be updated in both places.
     */
    private int mTypeIntValue;
    private String mDownloadPackDir;
    private String mIntenalConfigPath;

    private PluginType(int typeIntValue, String downloadPackDir, String configPath) {
        mTypeIntValue = typeIntValue;
        mDownloadPackDir = downloadPackDir;
        mIntenalConfigPath = configPath;
    }

    public int getTypeIntValue() {
        return mTypeIntValue;
    }

    /**
     * Decimal form of the code, e.g. "7" for COLLAGE_TMP_CLASSIC.
     */
    public String getTypeIntStringValue() {
        return String.valueOf(mTypeIntValue);
    }

    public String getDownloadPackDir() {
        return mDownloadPackDir;
    }

    /**
     * Returns the third constructor argument, e.g. "fonts_config" for FONTS.
     */
    public String getAssetsConfigPath() {
        return mIntenalConfigPath;
    }

    /**
     * 根據子插件类名匹配其类型
     */
    public static PluginType getType(String className) {
        // Prefix checks run in order and the first hit wins, e.g. a class under the
        // "collage.poster" package returns COLLAGE_TMP_POSTER; an unmatched name returns null, and
        // a null className throws NullPointerException.
        if (className.startsWith("com.everimaging.fotorsdk.plugins.effects"))
            return FX_EFFECT;
        if (className.startsWith("com.everimaging.fotorsdk.plugins.borders"))
            return BORDER;
        if (className.startsWith("com.everimaging.fotorsdk.plugins.stickers"))
            return STICKER;
        if (className.startsWith("com.everimaging.fotorsdk.plugins.fonts"))
            return FONTS;
        if (className.startsWith("com.everimaging.fotorsdk.plugins.collage.classic"))
            return COLLAGE_TMP_CLASSIC;
        if (className.startsWith("com.everimaging.fotorsdk.plugins.collage.poster"))
            return COLLAGE_TMP_POSTER;
        if (className.startsWith("com.everimaging.fotorsdk.plugins.collage.background"))
            return COLLAGE_BACKGROUND;
        return null;

    }

    /**
     * 根据整数值匹配其类型
     */
    public static PluginType getTypeFromIntValue(int type) {
        // Any other value, such as 0, 1 or 5, returns null, so callers must handle a null result.
        switch (type) {
            case 2:
                return FX_EFFECT;
            case 3:
                return STICKER;
            case 4:
                return BORDER;
            case 6:
                return FONTS;
            case 7:
                return COLLAGE_TMP_CLASSIC;
            case 8:
                return COLLAGE_TMP_POSTER;
            case 9:
                return COLLAGE_BACKGROUND;
            default:
                return null;

        }

    }

    /**
     * 判断是否为PhotoEditor内部插件
     */
    public static boolean isEditorType(PluginType type) {
        // Null and the three collage types return false.
        if (type == FX_EFFECT || type == STICKER || type == BORDER || type == FONTS) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为拼图插件
     */
    public static boolean isCollageType(PluginType type) {
        if (type == COLLAGE_BACKGROUND
                || type == COLLAGE_TMP_CLASSIC
                || type == COLLAGE_TMP_POSTER) {
            return true;
        }
        return false;
    }
}
