// Stand-in for the payment library org.qinsong.lib.pay (Alipay, WeChat and UnionPay behind one API).
// No pay app can run here: a payment comes back cancelled unless a test has called
// PayAPI.setPaid(true).
package org.qinsong.lib.pay.upmp;

import org.qinsong.lib.pay.PayInfo;

public class UPPayInfo extends PayInfo {
    /** The UnionPay transaction number. */
    public String tn;
}
