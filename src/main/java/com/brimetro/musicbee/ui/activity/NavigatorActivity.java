/*
 * Entry point for notification and URI-scheme launches: it routes the incoming intent and then
 * always finishes itself. It logs whether the launch came from a message or a scheme and checks
 * AppManager for another activity under this one. With none, it opens HomeActivity, passing the
 * URI on for supported schemes. Otherwise it hands the URI, or a notification's action parameter,
 * to JumpUtils.jumpToTarget.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.ui.BaseActivity;

import java.util.List;

/**
 * 用于处理通知栏及scheme跳转，处理完成后结束本Activity
 */
public class NavigatorActivity extends BaseActivity {

    private AppManager mAppManager;

    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mAppManager = appComponent.appManager();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        handleJumperIntent(getIntent());
    }

    private void handleJumperIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            // Only the query value "message" is logged as a message launch; any other value, or
            // none, is logged as a scheme launch.
            String open = data.getQueryParameter("_APP_Open_DATA_KEY");
            if (TextUtils.equals(open, "message")) {
                AnalyticsUtils.getInstance().logEvent("APP_Open", "From", "message");
            } else {
                AnalyticsUtils.getInstance().logEvent("APP_Open", "From", "schema");
            }
        }
        boolean jumper = false;

        String dataString = intent.getDataString();
        String action = "";
        // For notification URIs, the action query parameter replaces the full data string as the
        // jump target further down.
        if (dataString != null && dataString.contains("pixbe://com.brimetro.musicbee/notifation")) {//通知栏
            Uri uri = intent.getData();
            action = uri.getQueryParameter("action");
        }

        // With one entry or none, onTopActivity stays null, and that selects the HomeActivity
        // paths below.
        List<Activity> activityList = mAppManager.getActivityList();
        Activity onTopActivity = null;
        if (activityList != null && activityList.size() > 1) {
            onTopActivity = activityList.get(activityList.size() - 2);
        }


        if (intent != null) {
            // 解析scheme 调用跳转
            String scheme = intent.getScheme();
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && BaseJumper.isSupportScheme(scheme)) {
                // With no other activity, HomeActivity is started with the same VIEW action and
                // data, and the launch counts as handled.
                if (onTopActivity == null) {
                    Intent intent1 = new Intent(this, HomeActivity.class);
                    intent1.setAction(Intent.ACTION_VIEW);
                    intent1.setData(intent.getData());
                    startActivity(intent1);
                    jumper = true;
                } else {
                    // When a target is given, JumpUtils decides whether the jump succeeded.
                    jumper = JumpUtils.jumpToTarget(NavigatorActivity.this, TextUtils.isEmpty(action) ? intent.getDataString() : action);
                }
            }
        }

        // HomeActivity is the fallback only when nothing else is open. A failed jump while other
        // activities exist just finishes this one.
        if (!jumper && onTopActivity == null) {
            Intent intent1 = new Intent(this, HomeActivity.class);
            startActivity(intent1);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to an existing instance goes through the same routing and finish.
        handleJumperIntent(intent);
    }

}
