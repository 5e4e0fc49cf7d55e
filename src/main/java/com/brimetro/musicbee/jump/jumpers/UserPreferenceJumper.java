/*
 * Maps a link in the app's own scheme with host "operate.user.recommend.list" to an Intent for
 * UserPreferenceActivity, ignoring any parameters in the link.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.account.recommend.UserPreferenceActivity;

public class UserPreferenceJumper extends BaseJumper {
    private static final String HOST = "operate.user.recommend.list";

    public UserPreferenceJumper(String link) {
        super(link);
    }

    @Override
    protected String getHost() {
        return HOST;
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, UserPreferenceActivity.class);
    }
}
