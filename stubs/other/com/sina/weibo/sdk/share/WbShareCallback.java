// Stand-in for the old Weibo SDK 4.x (com.sina.weibo.sdk, not served): the outcome of a Weibo share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
