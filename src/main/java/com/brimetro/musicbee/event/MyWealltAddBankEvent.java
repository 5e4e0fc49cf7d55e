/*
 * Carries no data, so receiving an instance is the whole signal.
 */
package com.brimetro.musicbee.event;

/**
 * 添加银行卡成功刷新我的钱包界面数据
 */
public class MyWealltAddBankEvent {
    public MyWealltAddBankEvent() {
    }
}
