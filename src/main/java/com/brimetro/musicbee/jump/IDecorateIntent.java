package com.brimetro.musicbee.jump;

import android.content.Intent;

/**
 * 页面跳转,添加额外的参数
 */
public interface IDecorateIntent {
    /**
     * 用来添加额外的参数
     *
     * @param intent
     */
    void decorateIntent(Intent intent);
}
