package com.brimetro.musicbee.ui.mini_helper;

import android.view.ViewGroup;

/**
 * Fallback values for these methods are in MiniMusicViewBottomListenerDefaults: false, null and false.
 */
public interface MiniMusicViewBottomListener {


    boolean isAddBottom();


    ViewGroup getBottomContainView();

    boolean isDark();

}
