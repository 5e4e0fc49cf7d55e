/*
 * Routes musicbee actions with the invite host to InviteIntroductionActivity, ignoring query
 * parameters and relying on the inherited scheme-and-host check.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.jump.PxBeeHosts;
import com.brimetro.musicbee.ui.account.invite.InviteIntroductionActivity;

public class  InviteJumper extends BaseJumper {
    private static final String HOST = PxBeeHosts.INVITE;

    public InviteJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {
        // No extras are added here, so any extra data must come through an IDecorateIntent.
        return new Intent(context, InviteIntroductionActivity.class);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
