package com.brimetro.musicbee.ui.wheelpicker;

/**
 * 设置是否开启调试模式。
 */
public interface IDebug {

    /**
     * 设置是否开启调试模式
     *
     * @param debug true开启，false则关闭
     */
    void setDebug(boolean debug);

}
