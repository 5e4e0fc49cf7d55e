/*
 * Holds one tab position, fixed at construction and read through getPosition.
 */
package com.brimetro.musicbee.event;

/**
 * @Description : 首页切换tab事件
 */
public class HomePageEvent {

    private int position;

    public HomePageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
