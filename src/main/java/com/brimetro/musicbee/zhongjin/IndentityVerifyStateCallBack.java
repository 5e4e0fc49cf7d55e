/*
 * Receives the verification answer: true when the user may proceed.
 */
package com.brimetro.musicbee.zhongjin;

public interface IndentityVerifyStateCallBack {
    void callBack(boolean success);
}
