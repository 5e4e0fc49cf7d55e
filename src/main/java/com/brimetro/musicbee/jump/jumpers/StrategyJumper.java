/*
 * Maps the "strategy.main" host to a plain Intent for ProductBrightActivity. generateIntent never
 * reads the URI or its query, and getHost returns the constant.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.activity.ProductBrightActivity;

public class StrategyJumper extends BaseJumper {
    private final static String HOST = "strategy.main";

    public StrategyJumper(String url) {
        super(url);
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, ProductBrightActivity.class);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
