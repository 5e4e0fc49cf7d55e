// Stand-in for the payment library org.qinsong.lib.pay (Alipay, WeChat and UnionPay behind one API).
// No pay app can run here: a payment comes back cancelled unless a test has called
// PayAPI.setPaid(true).
package org.qinsong.lib.pay;

/** What one pay channel needs to start a payment. */
public abstract class PayInfo {
}
