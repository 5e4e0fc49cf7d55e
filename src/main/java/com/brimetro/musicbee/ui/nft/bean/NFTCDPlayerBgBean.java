/*
 * Holds one int, pisition, which only the constructor sets.
 */
package com.brimetro.musicbee.ui.nft.bean;

public class NFTCDPlayerBgBean {
    public NFTCDPlayerBgBean(int pisition) {
        this.pisition = pisition;
    }

    int pisition;
}
