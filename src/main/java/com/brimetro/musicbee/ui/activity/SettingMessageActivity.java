/*
 * Shows the message notification switches and keeps them in step with a single bitmask held on the
 * server. initData maps each switch id to its bit in mItems and calls setNotifyState, which also
 * runs on onRestart. setNotifyState shows the system notification row and asks the presenter for
 * the current mask. onLoadDataSuccess decodes that mask into checked states and visibility; a user
 * toggle is encoded back through MessageSwitchUtils and sent by the presenter, and onSwitchChanged
 * reloads from the server. mIsLoading screens out checked-change callbacks caused by code rather
 * than by touch.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.SettingMessageContract;
import com.brimetro.musicbee.di.component.DaggerSettingMessageComponent;
import com.brimetro.musicbee.di.module.SettingMessageModule;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.MessageSwitchBean;
import com.brimetro.musicbee.presenter.SettingMessagePresenter;
import com.brimetro.musicbee.utils.MessageSwitchUtils;
import com.brimetro.musicbee.utils.NotificationSettingUtils;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;

import java.util.Map;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

/**
 * ================================================
 * 设置--消息开关页面
 */

public class SettingMessageActivity extends BaseActivity<SettingMessagePresenter> implements SettingMessageContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.layout_no_net_or_load_error)
    LinearLayout mLLNetworkError;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.openNotification)
    LinearLayout mLLAppNotice;
    @BindView(R.id.rl_app_notification)
    RelativeLayout mRlAppNotification;
    @BindView(R.id.switch_app_notification)
    SwitchCompat scAppNotify;
    @BindView(R.id.switch_like_comment)
    SwitchCompat mSwitchLikeComment;
    @BindView(R.id.switch_follow)
    SwitchCompat mSwitchFollow;
    @BindView(R.id.switch_new_fans)
    SwitchCompat mSwitchNewFans;
    @BindView(R.id.switch_no_disturb)
    SwitchCompat mSwitchNoDisturb;
    @BindView(R.id.switch_at_message)
    SwitchCompat mSwitchAt;
    @BindView(R.id.switch_recept)
    SwitchCompat mSwitchRecept;
    @BindView(R.id.switch_join_my_group)
    SwitchCompat mSwitchGroups;
    @BindView(R.id.switch_group_mark_re_post)
    SwitchCompat mGropMarkRePost;
    @BindView(R.id.switch_collection_work_msg)
    SwitchCompat mCollectionWorkView;
    @BindView(R.id.tv_no_disturb)
    TextView mTvNoDisturb;
    @BindView(R.id.ll_no_disturb)
    LinearLayout mNoDisturbLayout;
    @BindView(R.id.no_follow_discover)
    Button mBtnReLoad;
    /**
     * True while switch states are being set from code or a request is outstanding;
     * onCheckedChanged drops callbacks that are not pressed while it is set.
     */
    private boolean mIsLoading;
    private MaterialDialog mDialog;
    /**
     * Last mask received from the server; it stays 0 until a load returns a positive mask, and
     * every toggle is computed against it.
     */
    private int msgSwitch;
    /**
     * Switch view id to its bit in msgSwitch; SparseIntArray returns 0 for an id not put here.
     */
    private SparseIntArray mItems = new SparseIntArray();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSettingMessageComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .settingMessageModule(new SettingMessageModule(this))
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_message;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        // Indeterminate progress dialog shared by showLoading and hideLoading.
        mDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        mTvTitle.setText(getString(R.string.string_message_setting));
        mToolbar.setNavigationOnClickListener(views -> {
                killMyself();
        });
        // Bits per switch: follow 1, new fans 2, like/comment 8, at 16, recept 32, collection 64,
        // join group 128, no disturb 256, group mark re-post 512, the same bits that
        // onLoadDataSuccess tests.
        mItems.put(R.id.switch_like_comment, 8);
        mItems.put(R.id.switch_new_fans, 2);
        mItems.put(R.id.switch_follow, 1);
        mItems.put(R.id.switch_recept, 32);
        mItems.put(R.id.switch_at_message, 16);
        mItems.put(R.id.switch_collection_work_msg, 64);
        mItems.put(R.id.switch_join_my_group, 128);
        mItems.put(R.id.switch_no_disturb, 256);
        mItems.put(R.id.switch_group_mark_re_post, 512);
        // The first status request is made only after mItems is filled.
        setNotifyState();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs again when the user returns to this screen, so the notification row and switch mask
        // reflect any change made while it was in the background.
        setNotifyState();
    }

    private void setNotifyState() {
        // Exactly one of the two rows is visible, chosen by whether notifications are enabled for
        // this app.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            mLLAppNotice.setVisibility(View.VISIBLE);
            mRlAppNotification.setVisibility(View.GONE);
        } else {
            mLLAppNotice.setVisibility(View.GONE);
            mRlAppNotification.setVisibility(View.VISIBLE);
        }
        // The content state is set before the request, so an earlier error view is replaced even
        // though this load may fail and set the error state again.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        loadSwitchStatus();
    }

    private void loadSwitchStatus() {
        // Set before the request so that the setChecked calls made when the result arrives are
        // ignored by onCheckedChanged; the result callbacks clear it.
        mIsLoading = true;
        if (mPresenter != null) {
            mPresenter.getSwitchStatus();
        }
    }

    @OnCheckedChanged({R.id.switch_app_notification, R.id.switch_like_comment, R.id.switch_follow, R.id.switch_new_fans, R.id.switch_no_disturb, R.id.switch_at_message, R.id.switch_recept, R.id.switch_collection_work_msg, R.id.switch_join_my_group, R.id.switch_group_mark_re_post})
    void onCheckedChanged(CompoundButton view){
        // A programmatic change is not pressed and passes only when no load is in progress; a
        // touch always passes.
        if (!view.isPressed()) {
            if (mIsLoading) {
                return;
            }
        }

        // Set before any setChecked below, so the callback that call triggers (not pressed, still
        // loading) returns at once.
        mIsLoading = true;
        // The app-level switch is never left on: it is reset to off and the notification settings
        // helper is opened instead, and the real state is read again in setNotifyState.
        if (view.getId() == R.id.switch_app_notification){
            scAppNotify.setChecked(false);
            NotificationSettingUtils.open(this);
            return;
        }
        if (NetworkManager.getInstance().isConnected()) {
            // Example: msgSwitch is 9 (follow and like/comment on) and the user turns on new fans;
            // the helper gets checked true, mask 9 and bit 2, and its result is sent as the new
            // mask.
            int switches = loadSwitchStatus(view.isChecked(), mItems.get(view.getId()));
            if (mPresenter != null) {
                mPresenter.obationMessageSwitch(switches);
            }
        }else {
            // When offline, the toggle is undone locally and a toast is shown; nothing is sent.
            SwitchCompat switchCompat = findViewById(view.getId());
            switchCompat.setChecked(!switchCompat.isChecked());
            ToastUtils.showShort(getString(R.string.response_error_code_999));
        }
    }

    /**
     * Combines the switch's new checked state with the current mask for the given bit.
     */
    private int loadSwitchStatus(boolean flag, int mask) {
        return MessageSwitchUtils.changeSwitchState(flag, msgSwitch, mask);
    }

    @OnClick({R.id.no_follow_discover})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.no_follow_discover:
                // The reload button on the error layout repeats the status request.
                loadSwitchStatus();
                break;
        }
    }

    @Override
    public void onSwitchChanged(Map<String, Integer> map) {
        // Cleared and then set again by the reload, so the switches are redrawn from the server's
        // mask instead of the local toggle.
        mIsLoading = false;
        loadSwitchStatus();
    }

    @Override
    public void onChangedFailed(String errorCode) {
        mIsLoading = false;
        // An invalid token hands off to SessionHelper; any other code shows the error state.
        if (ResponseCode.isInValidToken(errorCode)){
            SessionHelper.tokenExpired(this, null);
        }else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    @Override
    public void onLoadDataSuccess(MessageSwitchBean msgSwitch) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // A null bean or a mask of 0 or less leaves every switch and msgSwitch as they were; only
        // the content state changes.
        if (msgSwitch != null && msgSwitch.getPxgramMsgSwitch() > 0) {
            this.msgSwitch = msgSwitch.getPxgramMsgSwitch();
            LogUtils.e("消息状态 = " + this.msgSwitch);
            // Example: mask 289 (256 + 32 + 1) turns on follow, recept and, if its layout is
            // shown, no disturb; 289 & 8 is 0, so like/comment is off.
            mSwitchLikeComment.setChecked((this.msgSwitch & 8) > 0);
            mSwitchFollow.setChecked((this.msgSwitch & 1) > 0);
            mSwitchNewFans.setChecked((this.msgSwitch & 2) > 0);
            mSwitchAt.setChecked((this.msgSwitch & 16) > 0);
            mSwitchRecept.setChecked((this.msgSwitch & 32) > 0);
            mCollectionWorkView.setChecked((this.msgSwitch & 64) > 0);
            // Group switches are shown only to a group master; for anyone else the two switches
            // and the group_div divider are hidden and their bits are not read.
            if (msgSwitch.isGroupMaster()) {
                mSwitchGroups.setVisibility(View.VISIBLE);
                mGropMarkRePost.setVisibility(View.VISIBLE);
                mSwitchGroups.setChecked((this.msgSwitch & 128) > 0);
                // 1 << 9 is 512, the bit mapped to switch_group_mark_re_post in mItems.
                mGropMarkRePost.setChecked((this.msgSwitch & (1 << 9)) > 0);
            } else {
                mSwitchGroups.setVisibility(View.GONE);
                findViewById(R.id.group_div).setVisibility(View.GONE);
                mGropMarkRePost.setVisibility(View.GONE);
            }
            // Without a no-disturb config the layout keeps whatever visibility it had; with one,
            // isShow 1 shows it and puts the start and end into the tip text, and any other value
            // hides it.
            if (msgSwitch.getNotDisturbConfig() != null) {
                if (msgSwitch.getNotDisturbConfig().getIsShow() == 1) {
                    mNoDisturbLayout.setVisibility(View.VISIBLE);
                    mSwitchNoDisturb.setChecked((this.msgSwitch & 256) > 0);
                    mTvNoDisturb.setText(getString(R.string.string_no_disturb_tip, msgSwitch.getNotDisturbConfig()
                        .getStart(), msgSwitch.getNotDisturbConfig().getEnd()));
                } else {
                    mNoDisturbLayout.setVisibility(View.GONE);
                }
            }
        }
        // Cleared only after all the setChecked calls above, so their callbacks were ignored.
        mIsLoading = false;
    }

    @Override
    public void onLoadDataFailed(String errorCode) {
        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        mIsLoading = false;
    }

    @Override
    public void showLoading() {
        // Guards against showing the same dialog twice.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mDialog != null) {
            // Skips dismissing once the activity is finishing.
            if (!isFinishing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 这里进行账号被顶号后的后得刷新,用户确定登录后，重新去获取新账号的设置数据
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                loadSwitchStatus();
            }

            // Declining the login closes this screen.
            @Override
            public void onResultCancel() {
                finish();
            }
        });
    }
}
