/*
 * Pairs a list-row type code with an optional payload object, so one list can carry banner, text,
 * music and no-data rows.
 */
package com.brimetro.musicbee.ui.home.bean;

public class HomeBean {
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_LIST_TEXT = 1;
    public static final int TYPE_LIST_MUSIC = 2;
    public static final int TYPE_LIST_NO_DATA = 10;
    public static final int HOME_HEADER = 2;
    public int type;
    public Object object;

    public HomeBean(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    /**
     * Leaves object null, for rows that need only a type.
     */
    public HomeBean(int type) {
        this.type = type;
    }
}
