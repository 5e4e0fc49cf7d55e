/*
 * String constants used as keys for payment binding entries and for payment success, change, H5
 * success and error outcomes.
 */
package com.brimetro.pay;

public class PayKey {
    public static final String WX_ENTRY_BIND_PAY = "WxEntryBindPay";
    public static final String ALI_ENTRY_BIND_PAY = "AliEntryBindPay";
    public static final String PAY_SUCCESS = "paySuccess";
    public static final String PAY_SUCCESS_CHANGE = "PaySuccessChange";
    public static final String PAY_H5_SUCCESS = "payH5Success";
    public static final String PAY_ERROR = "payError";
}
