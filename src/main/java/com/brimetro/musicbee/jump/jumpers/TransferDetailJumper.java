/*
 * Maps transfer.detail actions to the shared DetailActivity intent, passing the transferId query
 * value with 2 as the third argument.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.activity.DetailActivity;

/**
 * 交易详情
 * transfer.detail?transferId=12345
 */

public class TransferDetailJumper extends BaseJumper {

    private static final String HOST = "transfer.detail";

    public static final String TRANSFER_ID = "transferId";

    public TransferDetailJumper(String action) {
        super(action);
    }


    @Override
    public Intent generateIntent(Context context) {

        // The id goes through unchecked: "transfer.detail?transferId=12345" gives "12345", and a
        // missing parameter gives null.
        return DetailActivity.genIntent(context, mUri.getQueryParameter(TRANSFER_ID), 2);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
