// Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity, vendor SDK
// not served by any registry): the outcome of a verification.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
