package com.brimetro.musicbee.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 跳转策略
 */
public interface IJumper {
    /**
     * 创建一个Intent对象用于界面跳转
     *
     * @param context
     * @return
     */
    Intent generateIntent(Context context);

    /**
     * 是否支持当前的Jumper
     *
     * @return
     */
    boolean isSupport();

    /**
     * 是否可以直接跳转
     *
     * @param context
     * @return true 可以直接跳转 false 拦截跳转，进行其他操作
     */
    boolean checkShouldJump(Context context);

    /**
     * checkShouldJump 返回false后调用，用于处理拦截的跳转
     *
     * @param activity
     */
    void onJumpInterrupted(Activity activity);

}
