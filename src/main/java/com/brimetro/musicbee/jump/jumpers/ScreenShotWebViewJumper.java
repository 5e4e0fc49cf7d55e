/*
 * Opens BlockchainActivity for a musicbee card.webview action, passing the page to load and the
 * link to share from the query string.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.activity.BlockchainActivity;

public class ScreenShotWebViewJumper  extends BaseJumper {
    private static final String HOST = "card.webview";
    private static final String ACTION_URL = "url" ;
    private static final String ACTION_SHARE_URL = "shareUrl" ;

    public ScreenShotWebViewJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {
        // getQueryParameter returns null when url or shareUrl is missing, and the values are
        // passed to genIntent without checks.
        return BlockchainActivity.genIntent(context, mUri.getQueryParameter(ACTION_URL), mUri.getQueryParameter(ACTION_SHARE_URL));
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
