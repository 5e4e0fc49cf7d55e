/*
 * Maps the "group.feed.main" host to HomeActivity.genIntent(context, true). The URI's query is
 * never read, and getHost returns that constant.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.activity.HomeActivity;

public class UserCircleJumper extends BaseJumper {
    private static final String HOST = "group.feed.main";

    public UserCircleJumper(String url) {
        super(url);
    }

    @Override
    public Intent generateIntent(Context context) {
        return HomeActivity.genIntent(context, true);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
