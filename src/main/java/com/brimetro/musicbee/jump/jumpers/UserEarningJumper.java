/*
 * Maps the "myEarning.main" host to a plain Intent for UserEarningsActivity with no extras. The
 * URI's query is never read, and getHost returns the constant.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.account.earning.UserEarningsActivity;

public class UserEarningJumper extends BaseJumper {
    private final static String HOST = "myEarning.main";

    public UserEarningJumper(String url) {
        super(url);
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, UserEarningsActivity.class);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
