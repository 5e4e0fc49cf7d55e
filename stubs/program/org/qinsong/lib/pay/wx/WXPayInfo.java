// Stand-in for the payment library org.qinsong.lib.pay (Alipay, WeChat and UnionPay behind one API).
// No pay app can run here: a payment comes back cancelled unless a test has called
// PayAPI.setPaid(true).
package org.qinsong.lib.pay.wx;

import org.qinsong.lib.pay.PayInfo;

public class WXPayInfo extends PayInfo {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
