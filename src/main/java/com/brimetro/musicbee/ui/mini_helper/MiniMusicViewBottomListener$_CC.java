package com.brimetro.musicbee.ui.mini_helper;

import android.view.ViewGroup;

/**
 * Static fallback values for MiniMusicViewBottomListener, each taking the implementing object as
 * _this. They return false, a null container and false, whatever _this is.
 */
public final class MiniMusicViewBottomListener$_CC {
    public static boolean $default$isAddBottom(MiniMusicViewBottomListener _this) {
        return false;
    }

    public static ViewGroup $default$getBottomContainView(MiniMusicViewBottomListener _this) {
        return null;
    }

    public static boolean $default$isDark(MiniMusicViewBottomListener _this) {
        return false;
    }
}
