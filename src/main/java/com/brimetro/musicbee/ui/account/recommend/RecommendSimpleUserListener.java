/*
 * Called when the compact avatar row's container is tapped.
 */
package com.brimetro.musicbee.ui.account.recommend;

public interface RecommendSimpleUserListener {
    void itmeOnclick();
}
