package com.brimetro.musicbee.plugins.filter;

/**
 * Only ORIGINAL marks a filter as a high-resolution source. FxEffectFilter passes level ==
 * ORIGINAL.
 */
public enum AssetsLevel {
    // 原始大小或者忽略
    ORIGINAL,
    // 中等大小
    MEDIUM,
    // 较小的
    SMALL
}
