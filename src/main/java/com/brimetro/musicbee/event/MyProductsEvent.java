/*
 * Carries no data, so receiving an instance is the whole signal.
 */
package com.brimetro.musicbee.event;

// 发表作品成功刷新我的作品界面
public class MyProductsEvent {
    public MyProductsEvent() {
    }
}
