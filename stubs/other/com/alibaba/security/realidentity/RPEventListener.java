// Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity, vendor SDK
// not served by any registry): the events of one verification.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String message);

    public void onStart() {
    }

    public void onBiometricsStart() {
    }

    public void onBiometricsFinish(int reason) {
    }
}
