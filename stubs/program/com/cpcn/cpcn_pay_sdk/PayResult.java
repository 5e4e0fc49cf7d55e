// Stand-in for the CPCN payment SDK (com.cpcn.cpcn_pay_sdk). No pay app can run here: a payment
// is handed over and comes back unpaid (cancelled) unless a test has called CPCNPay.setPaid(true).
package com.cpcn.cpcn_pay_sdk;

/** The Alipay answer: status "9000" paid, "6001" cancelled by the user. */
public class PayResult {

    private final String resultStatus;

    public PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
