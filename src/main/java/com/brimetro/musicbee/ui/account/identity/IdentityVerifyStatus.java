/*
 * Source-retained annotation whose int constants, -1 through 2, name the identity verification
 * states: unverified, in progress, succeeded and failed.
 */
package com.brimetro.musicbee.ui.account.identity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IdentityVerifyStatus {

    int TYPE_UN_VERIFY = -1;

    int TYPE_VERIFING = 0;

    int TYPE_VERIFY_SUCCESS = 1;

    int TYPE_VERIFY_FAILED = 2;
}
