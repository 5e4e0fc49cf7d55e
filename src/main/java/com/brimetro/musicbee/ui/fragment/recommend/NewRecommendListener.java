/*
 * Callback with a single hook, invoked when a refresh button is pressed.
 */
package com.brimetro.musicbee.ui.fragment.recommend;

public interface NewRecommendListener {
    public void onRefreshBtnClick();
}
