/*
 * Wires SettingActivity's layout views into its fields and sends clicks on eleven views to the
 * activity's single onClick(View), then undoes all of it in unbind. The constructor looks up each
 * id under a root view and stores typed references on the target. It also keeps its own reference
 * to every clickable view, so that unbind can detach their listeners later. unbind may run at most
 * once after construction; a second call throws because target is already null. Every click
 * handler calls the same target method, so the activity has to tell the sources apart by the
 * clicked view's id.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
     */
    private SettingActivity target;

    /**
     * Clickable views are kept here, and in the fields after the constructor, only so unbind can
     * remove their listeners; account and password have no field on the activity at all.
     */
    private View viewSwitchLikeVarb;
    private View viewRelaLikeVarb;
    private View viewSettingFeedback;
    private View viewSettingAccount;
    private View viewSettingPassword;

    /**
     * Binds against the activity's decor view, so ids are searched across the whole window
     * hierarchy; the content view must already be set or the required lookups fail.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent under source, putting the quoted description
     * in the message, so a layout missing any of these ids fails here rather than leaving a null
     * field.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
        target.settingCache = Utils.findRequiredViewAsType(source, R.id.setting_cache, "field 'settingCache'", TextView.class);
        target.mTvTrusteeshipState = Utils.findRequiredViewAsType(source, R.id.tv_trusteeship_state, "field 'mTvTrusteeshipState'", TextView.class);
        // mLikeVarb is bound as a plain View, with no cast.
        target.mLikeVarb = Utils.findRequiredView(source, R.id.like_varb_dot, "field 'mLikeVarb'");
        // A view that is both a field and a click source is found once and then cast to the
        // field's type, so a view of the wrong class fails at binding time.
        view = Utils.findRequiredView(source, R.id.switch_like_varb, "field 'mCompoundButton' and method 'onClick'");
        target.mCompoundButton = Utils.castView(view, R.id.switch_like_varb, "field 'mCompoundButton'", CompoundButton.class);
        viewSwitchLikeVarb = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding; the anonymous
        // class captures the final target parameter, which is why unbind must clear these
        // listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_like_varb, "field 'mRelativeLayout' and method 'onClick'");
        target.mRelativeLayout = Utils.castView(view, R.id.rela_like_varb, "field 'mRelativeLayout'", RelativeLayout.class);
        viewRelaLikeVarb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_feedback, "field 'feedBack' and method 'onClick'");
        target.feedBack = Utils.castView(view, R.id.setting_feedback, "field 'feedBack'", TextView.class);
        viewSettingFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_zhanghao = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'tv_zhanghao'", TextView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.iv_dianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'iv_dianzan'", ImageView.class);
        target.setting_ys = Utils.findRequiredViewAsType(source, R.id.setting_ys, "field 'setting_ys'", TextView.class);
        target.setting_xy = Utils.findRequiredViewAsType(source, R.id.setting_xy, "field 'setting_xy'", TextView.class);
        target.mAutoPlayVideoBtn = Utils.findRequiredViewAsType(source, R.id.video_auto_play_btn, "field 'mAutoPlayVideoBtn'", SwitchCompat.class);
        // From here on the views only forward clicks; nothing is stored on the activity for them.
        view = Utils.findRequiredView(source, R.id.setting_account, "method 'onClick'");
        viewSettingAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_password, "method 'onClick'");
        viewSettingPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_keystore, "method 'onClick'");
        viewSettingKeystore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_power, "method 'onClick'");
        viewSettingPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onClick'");
        viewSettingLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_trusteeship_state, "method 'onClick'");
        viewTrusteeshipState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_about, "method 'onClick'");
        viewSettingAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Declared after the constructor but assigned in it like the fields above; the placement has
     * no effect.
     */
    private View viewSettingKeystore;
    private View viewSettingPower;
    private View viewClearCache;
    private View viewSettingLogout;
    private View viewTrusteeshipState;
    private View viewSettingAbout;

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field first, so a repeated unbind throws instead
        // of clearing a second time.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity no longer holds views from this
        // hierarchy.
        target.back_icon = null;
        target.settingCache = null;
        target.mTvTrusteeshipState = null;
        target.mLikeVarb = null;
        target.mCompoundButton = null;
        target.mRelativeLayout = null;
        target.feedBack = null;
        target.tv_zhanghao = null;
        target.iv_play = null;
        target.iv_dianzan = null;
        target.setting_ys = null;
        target.setting_xy = null;
        target.mAutoPlayVideoBtn = null;

        // Detaching each listener drops the view's path back to the activity through the captured
        // target; the view reference is then nulled so this binder holds nothing either.
        viewSwitchLikeVarb.setOnClickListener(null);
        viewSwitchLikeVarb = null;
        viewRelaLikeVarb.setOnClickListener(null);
        viewRelaLikeVarb = null;
        viewSettingFeedback.setOnClickListener(null);
        viewSettingFeedback = null;
        viewSettingAccount.setOnClickListener(null);
        viewSettingAccount = null;
        viewSettingPassword.setOnClickListener(null);
        viewSettingPassword = null;
        viewSettingKeystore.setOnClickListener(null);
        viewSettingKeystore = null;
        viewSettingPower.setOnClickListener(null);
        viewSettingPower = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewSettingLogout.setOnClickListener(null);
        viewSettingLogout = null;
        viewTrusteeshipState.setOnClickListener(null);
        viewTrusteeshipState = null;
        viewSettingAbout.setOnClickListener(null);
        viewSettingAbout = null;
    }
}
