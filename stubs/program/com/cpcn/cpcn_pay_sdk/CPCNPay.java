// Stand-in for the CPCN payment SDK (com.cpcn.cpcn_pay_sdk). No pay app can run here: a payment
// is handed over and comes back unpaid (cancelled) unless a test has called CPCNPay.setPaid(true).
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class CPCNPay {

    private static volatile boolean sPaid;

    private CPCNPay() {
    }

    /** For tests: makes the following payments come back paid (true) or unpaid (false, the default). */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /**
     * Hands a WeChat payment over; true means it was handed over. The outcome reaches the app
     * through its own order status query, as with the real pay app.
     */
    public static boolean weixinPay(Activity activity, String appId, String authCode) {
        return activity != null;
    }

    /** Hands an Alipay payment over and answers the callback on the main thread. */
    public static boolean zhifubaoPay(Activity activity, String authCode, ZhifubaoCallback callback) {
        if (activity == null) {
            return false;
        }
        final PayResult result = new PayResult(sPaid ? "9000" : "6001");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
        return true;
    }
}
