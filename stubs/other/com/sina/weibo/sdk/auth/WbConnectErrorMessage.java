// Stand-in for the old Weibo SDK 4.x (com.sina.weibo.sdk, not served; plain stand-in): why a Weibo
// sign-in failed.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {

    private final String errorMessage;

    public WbConnectErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
