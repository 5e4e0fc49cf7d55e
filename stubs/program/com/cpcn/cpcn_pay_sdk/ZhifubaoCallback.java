// Stand-in for the CPCN payment SDK (com.cpcn.cpcn_pay_sdk). No pay app can run here: a payment
// is handed over and comes back unpaid (cancelled) unless a test has called CPCNPay.setPaid(true).
package com.cpcn.cpcn_pay_sdk;

public interface ZhifubaoCallback {
    void onResult(PayResult result);
}
