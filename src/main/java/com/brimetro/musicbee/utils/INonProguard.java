package com.brimetro.musicbee.utils;

/**
 * 所以不用混淆的类都实现此接口
 */
public interface INonProguard {
}
