/*
 * Shows a congratulation card for a completed sale, with the user's nickname, a time string and
 * the sold work names, and lets the user share the card as an image. showTipDialog is the entry
 * point. It needs a logged-in user and a usable top activity, and when the activity is missing or
 * finishing it schedules one retry three seconds later through the static runnable field. The
 * retry re-enters showTipDialog only if the same account is still logged in.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anber.m3u8Cache.utils.MD5Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.Utils;

/**
 * 售卖成功战绩分享弹窗
 */
public class ShareZhanJiDialog extends Dialog {


    private Context context;
    String time;
    String demoName;

    public ShareZhanJiDialog(Context context, String time, String demoName) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.time = time;
        this.demoName = demoName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        try {
            setContentView(R.layout.dialog_share_zhan_ji);
            setCanceledOnTouchOutside(true);
            TextView tv_time = findViewById(R.id.tv_time);
            TextView tv_music_name = findViewById(R.id.tv_music_name);
            TextView tv_submit = findViewById(R.id.tv_submit);
            UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
            // The nickname line keeps its layout text when no user or nickname is available.
            if (userInfoDetail != null && userInfoDetail.getNickname() != null) {
                ((TextView) findViewById(R.id.tv_nickname)).setText("恭喜你，" + userInfoDetail.getNickname());
            }
            LinearLayout ll_view = findViewById(R.id.ll_view);
            tv_time.setText(time);
            // demoName holds several names separated by 。。, so "A。。B" becomes 《A》、《B》！. An empty
            // demoName yields 《》！.
            String[] musicNames = demoName.split("。。");
            StringBuilder musicNameStr = new StringBuilder();
            for (int i = 0; i < musicNames.length; i++) {
                if (i > 0) {
                    musicNameStr.append("、");
                }
                musicNameStr.append("《" + musicNames[i] + "》");
            }
            tv_music_name.setText(musicNameStr.toString() + "！");
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(ll_view);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void share(View view) {
        // Converts ll_view to a bitmap and hands it to the share dialog as an image. The image is
        // named by the MD5 of demoName, so the same works always map to the same name.
        Bitmap shareBitmap = Utils.convertViewToBitmap(view);
        WeChatShardDialog mWeChatShardDialog = new WeChatShardDialog(context);
        mWeChatShardDialog.setValuePoint("战报 socket 售卖战绩图");
        mWeChatShardDialog.setShardType(WeChatShardDialog.SHARD_TYPE_IMG);
        mWeChatShardDialog.setBitmap(shareBitmap);
        mWeChatShardDialog.setBitmapName(MD5Utils.encode(demoName));
        mWeChatShardDialog.show();
    }


    /**
     * 弹窗
     */
    public static final void showTipDialog(String time, String demoName) {
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        if (userInfoDetail == null) {
            LogUtils.e("当前用户不对");
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            LogUtils.e("当前显示的时机不正确，延迟3秒执行弹窗 demoName:" + demoName);
            // Only one retry is queued at a time. A call made while a retry is pending is dropped,
            // along with its time and demoName.
            if(runnable == null){
                runnable = new RunnableTip(time, demoName, userInfoDetail.getName());
                HandlerUtils.getInstance().getMainHander().removeCallbacks(runnable);
                HandlerUtils.getInstance().getMainHander().postDelayed(runnable, 3000);
            }
            return;
        }
        new ShareZhanJiDialog(topActivity, time, demoName).show();
    }

    /**
     * Pending retry shared by all calls. It is non-null from scheduling until the runnable starts
     * running.
     */
    public static RunnableTip runnable;

    public static class RunnableTip implements Runnable {

        String time;
        String name;
        /**
         * Account name captured when the retry was scheduled, compared with the current user when
         * it runs.
         */
        String account;

        public RunnableTip(String time, String demoName, String mName) {
            this.time = time;
            this.name = demoName;
            this.account = mName;
        }

        @Override
        public void run() {
            // runnable is cleared first, so later calls, and this call if the activity is still
            // unusable, can schedule another retry.
            runnable = null;
            UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
            if (userInfoDetail == null) {
                return;
            }
            // A different account drops the retry. The same account goes back through
            // showTipDialog, which may schedule another retry if the activity is still unusable.
            if (TextUtils.equals(account, userInfoDetail.getName())) {
                LogUtils.e("当前用户是同一个");
                ShareZhanJiDialog.showTipDialog(time,name);
            }
        }
    }


}
