/*
 * Binds a screen's power button, text and icon to the manager's state. The text shows
 * "current/max" with the current value in red, or "--/--" while either value is unknown, and the
 * icon comes from getUserPowerResId. It registers itself as a listener when constructed, so
 * dispose must be called to unregister it.
 */
package com.brimetro.musicbee.ui.account.power;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.helper.SessionHelper;

public class UserPowerUtils implements UserPowerManager.UserPowerListener {

    private View mUserPowerBtn;
    private Context mContext;
    private ImageView mIvUserPower;

    private TextView mTvUserPower;

    public UserPowerUtils(FragmentActivity activity, View mainView) {
        mContext = activity;
        mUserPowerBtn = mainView.findViewById(R.id.user_power_btn);
        // The analytics event is logged on every click, whatever the session check decides about
        // opening UserPowerActivity.
        mUserPowerBtn.setOnClickListener(v -> {
            SessionHelper.isSessionOpened(activity, () -> {
                Intent intent = new Intent(mContext, UserPowerActivity.class);
                mContext.startActivity(intent);
            });
//            点击卡片里面
            AnalyticsUtils.getInstance().logEvent(VerifyPowerUtils.PowerConstants.POWER_DETAILS_ENTERPOINT);
        });
        mTvUserPower = mainView.findViewById(R.id.tv_home_user_power);
        mIvUserPower = mainView.findViewById(R.id.iv_home_user_power);
        // Drawing before registering makes the view show the current state at once rather than
        // after the next change.
        setUserPower();
        UserPowerManager.getInstance(mContext).registerPowerListener(this);
    }


    private void setUserPower() {
        int currentPower = UserPowerManager.getInstance(mContext).getCurrentPower();
        int maxPower = UserPowerManager.getInstance(mContext).getMaxPower();
        if (currentPower == UserPowerManager.UNKNOW_POWER || maxPower == UserPowerManager.UNKNOW_POWER) {
            mTvUserPower.setText("--/--");
        } else {
            String currentResult = currentPower + "/" + maxPower;
            // The red span covers only the digits of the current value: for "12/20" the index is
            // 2, so "12" is red.
            int index = ("" + currentPower).length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(currentResult);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff4343));
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvUserPower.setText(spannableStringBuilder);
        }
        int userPowerResId = UserPowerManager.getInstance(mContext).getUserPowerResId();
        mIvUserPower.setImageResource(userPowerResId);

    }

    @Override
    public void notifyUserPowerChange() {
        setUserPower();
    }

    /**
     * The singleton keeps its listeners in a list, so without this call the screen's views stay
     * referenced and keep receiving updates.
     */
    public void dispose() {
        UserPowerManager.getInstance(mContext).unRegisterPowerListener(this);
    }


    /**
     * Countdown ticks are ignored; this view redraws only on value changes.
     */
    @Override
    public void updatePowerCountDown() {

    }
}
