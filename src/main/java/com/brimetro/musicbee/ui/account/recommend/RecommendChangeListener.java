/*
 * Called by the adapter's change row when its button is tapped.
 */
package com.brimetro.musicbee.ui.account.recommend;

public interface RecommendChangeListener {

    void onChangeBtnClick();
}
