/*
 * Builds the Intent for a private-message push. When Session.isSessionOpend() is true and
 * messageType is numeric, it opens the message center. Otherwise it falls back to SplashActivity.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.jump.PxBeeHosts;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.message.MessageCenterActivity;
import com.brimetro.musicbee.ui.activity.SplashActivity;

/**
 * 消息列表
 */
public class MessageListJumper extends BaseJumper {
    private static final String HOST = PxBeeHosts.MESSAGE_LIST;
    /**
     * 消息推送类型
     */
    public static final String PARAM_MESSAGE_TYPE = "messageType";

    public MessageListJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {
        // Default Intent, returned whenever the session check, the parameter or the parsing fails.
        Intent intent = new Intent(context, SplashActivity.class);
        if (Session.isSessionOpend()) {
            if (mUri.getQueryParameter(PARAM_MESSAGE_TYPE) != null) {
                try {
                    int messageType = Integer.parseInt(mUri.getQueryParameter(PARAM_MESSAGE_TYPE));
                    // Types 1 and 4 collapse to 1 and every other number to 0. For example, 4
                    // passes (1, true, false) to genIntentByPush and 2 passes (0, false, true).
                    if (messageType == 1 || messageType == 4) {
                        messageType = 1;
                    } else {
                        messageType = 0;
                    }
                    LogUtils.e("MessageListJumper", "messageType = " + messageType);
                    return MessageCenterActivity.genIntentByPush(context, messageType, messageType == 1 ? true : false, messageType != 1 ? true : false);
                } catch (Exception e) {
                    // A non-numeric messageType throws NumberFormatException and falls through to
                    // the splash Intent.
                    e.printStackTrace();
                }
            }
        }
        return intent;
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
