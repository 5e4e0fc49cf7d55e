// Stand-in for the payment library org.qinsong.lib.pay (Alipay, WeChat and UnionPay behind one API).
// No pay app can run here: a payment comes back cancelled unless a test has called
// PayAPI.setPaid(true).
package org.qinsong.lib.pay.ali;

import org.qinsong.lib.pay.PayInfo;

public class AliPayInfo extends PayInfo {
    public String payParam;
    public String out_trade_no;
}
