// Stand-in for the payment library org.qinsong.lib.pay (Alipay, WeChat and UnionPay behind one API).
// No pay app can run here: a payment comes back cancelled unless a test has called
// PayAPI.setPaid(true).
package org.qinsong.lib.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PayAPI {

    private static volatile boolean sPaid;

    private final PAY_TYPE mType;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PayCallback mCallback;

    private PayAPI(PAY_TYPE type) {
        mType = type;
    }

    /** For tests: makes the following payments complete (true) or be cancelled (false, the default). */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static PayAPI get(Activity activity, PAY_TYPE type) {
        return new PayAPI(type);
    }

    /** Starts the payment; the callback hears the outcome on the main thread unless released first. */
    public PayAPI pay(PayInfo info, PayCallback callback) {
        mCallback = callback;
        final boolean paid = sPaid;
        mHandler.post(() -> {
            PayCallback target = mCallback;
            if (target == null) {
                return;
            }
            if (paid) {
                target.onComplete(mType, "success");
            } else {
                target.onCancel(mType);
            }
        });
        return this;
    }

    public void release() {
        mCallback = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
