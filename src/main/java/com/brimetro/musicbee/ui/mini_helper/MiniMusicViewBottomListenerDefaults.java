/*
 * Static fallbacks for MiniMusicViewBottomListener that ignore their argument: no bottom bar, no
 * container and not dark.
 */
package com.brimetro.musicbee.ui.mini_helper;

import android.view.ViewGroup;

public final class MiniMusicViewBottomListenerDefaults {
    public static boolean isAddBottom(MiniMusicViewBottomListener _this) {
        return false;
    }

    public static ViewGroup getBottomContainView(MiniMusicViewBottomListener _this) {
        return null;
    }

    public static boolean isDark(MiniMusicViewBottomListener _this) {
        return false;
    }
}
