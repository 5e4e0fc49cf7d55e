/*
 * Turns a musicbee mall.message action into a SaleBuyStateActivity Intent whose state extra is
 * chosen from the type query parameter.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.activity.shop.SaleBuyStateActivity;

public class MailSaleAndBuyJumper extends BaseJumper {
    private static final String HOST = "mall.message";
    /**
     * 消息推送类型
     */
    public static final String PARAMS_TYPE = "type";

    public MailSaleAndBuyJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(context, SaleBuyStateActivity.class);
        String value = mUri.getQueryParameter(PARAMS_TYPE);
        // Types map to state values that are not the same numbers. For example, type=3 puts state
        // 2 and type=5 puts state 3. The raw string is compared, so "01" matches nothing.
        if ("1".equals(value)) {
            //购买成功
            intent.putExtra("state", 6);
        } else if ("2".equals(value)) {
            //购买失败
            intent.putExtra("state", 7);
        } else if ("3".equals(value)) {
            //寄售成功
            intent.putExtra("state", 2);
        } else if ("4".equals(value)) {
            //提现成功
            intent.putExtra("state", 8);
        } else if ("5".equals(value)) {
            //提现失败
            intent.putExtra("state", 3);
        } else {
            // A missing or unknown type gives null, which JumpUtils treats as a failed jump.
            return null;
        }
        return intent;
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
