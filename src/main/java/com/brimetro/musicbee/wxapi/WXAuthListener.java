/*
 * Callback pair through which a WeChat login reports its code or its cancellation.
 */
package com.brimetro.musicbee.wxapi;

public interface WXAuthListener {
    void notifyWXAuthCompleted(String wxAuthCode);

    void notifyWxAuthCanceled(int state);
}
