/*
 * Holds the discover tab to show, TAB_HOT or TAB_DISCOVER, changed through the setter without any
 * range check.
 */
package com.brimetro.musicbee.event;

public class DiscoverEvent {

    public static int TAB_HOT = 0;
    public static int TAB_DISCOVER = 1;

    //默认展示热门
    private int currentTab = TAB_HOT;

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }
}
