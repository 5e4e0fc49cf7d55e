/*
 * Routes musicbee actions whose host is the earnings-record constant to EarningsRecordActivity and
 * ignores query parameters.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.jump.PxBeeHosts;
import com.brimetro.musicbee.ui.account.earning.record.EarningsRecordActivity;

public class EarningRecordJumper extends BaseJumper {
    private static final String HOST = PxBeeHosts.EARNING_RECORD;
    public EarningRecordJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {

        // A plain explicit Intent with no extras, so this method never returns null.
        return new Intent(context, EarningsRecordActivity.class);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
