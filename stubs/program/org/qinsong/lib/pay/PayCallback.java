// Stand-in for the payment library org.qinsong.lib.pay (Alipay, WeChat and UnionPay behind one API).
// No pay app can run here: a payment comes back cancelled unless a test has called
// PayAPI.setPaid(true).
package org.qinsong.lib.pay;

public interface PayCallback {
    void onComplete(PAY_TYPE type, String data);

    void onFail(PAY_TYPE type, String error);

    void onCancel(PAY_TYPE type);
}
