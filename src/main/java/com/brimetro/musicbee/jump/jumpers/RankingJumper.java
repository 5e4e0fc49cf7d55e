/*
 * Routes musicbee actions with the ranking host to LeaderBoardActivity with no extras, using the
 * inherited scheme-and-host match.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.jump.PxBeeHosts;
import com.brimetro.musicbee.ui.account.leaderboard.LeaderBoardActivity;

public class RankingJumper extends BaseJumper {

    public RankingJumper(String action) {
        super(action);
    }

    /**
     * The field is static, so it is already set when isSupport calls getHost, even though it is
     * declared after the constructor.
     */
    public static final String HOST = PxBeeHosts.RANKING_MAIN;
    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, LeaderBoardActivity.class);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
