// Stand-in for the CPCN payment SDK (com.cpcn.cpcn_pay_sdk). No pay app can run here: a payment
// is handed over to the pay app's stand-in screen (PayAppActivity) and comes back unpaid
// (cancelled) unless a test has called CPCNPay.setPaid(true).
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.content.Intent;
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
        return openPayApp(activity, "微信支付");
    }

    /** Hands an Alipay payment over and answers the callback on the main thread. */
    public static boolean zhifubaoPay(Activity activity, String authCode, ZhifubaoCallback callback) {
        if (!openPayApp(activity, "支付宝")) {
            return false;
        }
        final PayResult result = new PayResult(sPaid ? "9000" : "6001");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
        return true;
    }

    /** The program goes to the pay app (its stand-in screen) and comes back when the person leaves it. */
    private static boolean openPayApp(Activity activity, String app) {
        if (activity == null) {
            return false;
        }
        activity.startActivity(new Intent(activity, PayAppActivity.class)
                .putExtra(PayAppActivity.EXTRA_APP, app).putExtra(PayAppActivity.EXTRA_PAID, sPaid));
        return true;
    }
}
