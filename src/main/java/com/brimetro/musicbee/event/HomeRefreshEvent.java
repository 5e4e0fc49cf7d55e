/*
 * Names a home tab by its index, 0 to 5 through the TAB_ constants, in a field that cannot change
 * after construction; the constructor accepts any int without checking it.
 */
package com.brimetro.musicbee.event;

public class HomeRefreshEvent {

    public static final int TAB_POSITION_HOME = 0;
    public static final int TAB_POSITION_NFT = 1;
    public static final int TAB_POSITION_MARKET = 2;
    public static final int TAB_POSITION_CREATION = 3;
    public static final int TAB_POSITION_USER = 4;
    public static final int TAB_DISCOVER_LABS = 5;

    private int position;

    public HomeRefreshEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
