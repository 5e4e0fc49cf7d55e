/*
 * Maps withdrawal.detail actions to the shared DetailActivity intent, passing the withdrawId query
 * value with 0 as the third argument.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.activity.DetailActivity;

/**
 * 提现详情
 * withdrawal.detail?withdrawId=12345
 */

public class WithdrawDetailJumper extends BaseJumper{

    private static final String HOST = "withdrawal.detail";

    public static final String WITHDRAW_ID = "withdrawId";

    public WithdrawDetailJumper(String action) {
        super(action);
    }


    @Override
    public Intent generateIntent(Context context) {

        // The id goes through unchecked: "withdrawal.detail?withdrawId=12345" gives "12345", and a
        // missing parameter gives null.
        return DetailActivity.genIntent(context, mUri.getQueryParameter(WITHDRAW_ID), 0);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
