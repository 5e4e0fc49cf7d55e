/*
 * Maps the "myFollowers.list" host to RelationShipActivity.genIntent with 0 and the account from
 * Session.tryToGetAccount(), read when generateIntent runs. The URI's query is ignored.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.relationship.RelationShipActivity;

public class UserFollowerJumper extends BaseJumper {
    private final static String HOST = "myFollowers.list";

    public UserFollowerJumper(String url) {
        super(url);
    }

    @Override
    public Intent generateIntent(Context context) {
        return RelationShipActivity.genIntent(context, 0,
                Session.tryToGetAccount());
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
