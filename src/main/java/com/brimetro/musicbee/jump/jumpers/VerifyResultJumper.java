/*
 * Maps a link whose host is "alicertification.result" to an Intent for IdentityResultActivity; no
 * parameters are read from the link.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.account.identity.IdentityResultActivity;

/**
 * 认证结果示结果
 */
public class VerifyResultJumper extends BaseJumper {
    private static final String HOST = "alicertification.result";

    public VerifyResultJumper(String link) {
        super(link);
    }

    @Override
    protected String getHost() {
        return HOST;
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, IdentityResultActivity.class);
    }
}
