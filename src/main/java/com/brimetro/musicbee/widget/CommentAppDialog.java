/*
 * Shows a rating prompt when a stored publish count equals one of the trigger counts kept as a
 * JSON array of integers in shared preferences. shouldShow schedules showIf one second later;
 * showIf reads the count and the array, shows the dialog over the top activity on a match, and
 * removes that entry so each threshold prompts at most once. Inside the dialog, the store and
 * feedback buttons clear the stored array, which ends all later prompts, while the third button
 * only dismisses. Showing and each click log an analytics event.
 */
package com.brimetro.musicbee.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.ui.settings.FeedBackActivity;
import com.brimetro.musicbee.utils.PixbeToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CommentAppDialog extends AlertDialog {

    public static void shouldShow(){
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        new Handler().postDelayed(CommentAppDialog::showIf,1000);

    }

    private static void showIf(){
        SPUtils spUtils = SPUtils.getInstance();
        // A missing count reads as 0, so it can only match a trigger entry of 0.
        int count = spUtils.getInt("_key_publish_count",0);
        String json = SPUtils.getInstance().getString("_key_publish_comment_app","");
        // An empty value means either no triggers were ever stored or a button cleared them.
        if(TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            if(jsonArray.length() < 1) {
                return;
            }
            ArrayList<Integer> values = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                values.add(jsonArray.getInt(i));
            }
            int index = -1;
            // Finds the position of the first trigger equal to the count; with [3,10,30] and a
            // count of 10, index becomes 1.
            for (int i = 0;i < values.size();i++) {
                if(count == values.get(i)) {
                    index = i;
                    break;
                }
            }
            if(index >= 0) {
                Activity top = PhotonApplication.mInstance.getAppComponent().appManager().getTopActivity();
                new CommentAppDialog(top).show();
                // Passing a primitive int removes by position, not by value, so [3,10,30] becomes
                // [3,30].
                values.remove(index);
                // Once the last trigger is used, an empty string is stored, and later calls return
                // early at the emptiness check.
                json = "";
                if(!values.isEmpty()){
                    json = new JSONArray(values).toString();
                }
                SPUtils.getInstance().put("_key_publish_comment_app",json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Construction happens only through showIf; back presses and outside touches cannot dismiss
     * it, so the user must pick one of the three buttons.
     */
    private CommentAppDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();

        AnalyticsUtils.getInstance().logEvent("APP_Comment","Show","1");
    }

    @SuppressWarnings("all")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view is set before super.onCreate so that it is in place when the dialog builds its
        // content.
        View comment = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment_app,null,false);
        TextView commentGood = comment.findViewById(R.id.comment_app_good);
        TextView commentBad = comment.findViewById(R.id.comment_app_bad);
        TextView commentNot = comment.findViewById(R.id.comment_app_not);
        commentGood.setOnClickListener(v -> {
            SPUtils.getInstance().put("_key_publish_comment_app","");
            dismiss();
            AnalyticsUtils.getInstance().logEvent("APP_Comment","Click","1_1");
            try {
                Uri uri = Uri.parse("market://details?id=" + "com.brimetro.musicbee");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity checks whether any app can open the market URI; without one, a
                // toast is shown instead of starting an activity.
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {//可以接收
                    getContext().startActivity(intent);
                } else {//没有应用市场
                    PixbeToastUtils.showShort(R.string.app_market_not_installed);
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                PixbeToastUtils.showShort(R.string.app_market_not_installed);
            }
        });
        commentBad.setOnClickListener(v -> {
            SPUtils.getInstance().put("_key_publish_comment_app","");
            dismiss();

            AnalyticsUtils.getInstance().logEvent("APP_Comment","Click","1_2");

            Intent intent = new Intent(getContext(), FeedBackActivity.class);
            getContext().startActivity(intent);
        });
        // Leaves the stored triggers in place, so a later matching count prompts again.
        commentNot.setOnClickListener(v -> {
            dismiss();
            AnalyticsUtils.getInstance().logEvent("APP_Comment","Click","1_3");
        });
        setView(comment);
        super.onCreate(savedInstanceState);
    }
}
