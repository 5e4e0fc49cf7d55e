/*
 * Fallback jumper that hands any http or https action to whichever app handles ACTION_VIEW for
 * that URI, such as a browser.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;

public class BrowserJumper extends BaseJumper {
    public BrowserJumper(String action) {
        super(action);
    }

    /**
     * Returns null because isSupport is overridden here and never calls the inherited host
     * comparison.
     */
    @Override
    protected String getHost() {
        return null;
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(mUri);
        return intent;
    }

    @Override
    public boolean isSupport() {
        if (isHttpScheme())
            return true;
        return false;
    }
}
