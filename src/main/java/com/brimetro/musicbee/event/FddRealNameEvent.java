/*
 * Carries no data, so a receiver learns only that a result arrived, not its outcome.
 */
package com.brimetro.musicbee.event;

/**
 * 法大大实名结果事件
 */
public class FddRealNameEvent {

    public FddRealNameEvent(){}
}
