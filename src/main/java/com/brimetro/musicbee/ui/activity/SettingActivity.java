/*
 * Runs the settings screen. It keeps three local toggles in SPUtils: playback over mobile data,
 * like vibration and video autoplay. It shows and clears the app cache, and handles account
 * actions: hosting the private keystore, checking the password before the keystore screen opens,
 * the server-side like-vibration switch, and logout. initData wires the views, and onResume
 * refreshes the hosting label from Session on every return to the screen. Each network call goes
 * through mAccountService, runs on the io scheduler, delivers on the main thread and is bound
 * until DESTROY. A single blocking loading dialog covers each call and is hidden in its callbacks.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.db.database.DiscoverHotspotHistoryDataBase;
import com.brimetro.musicbee.event.DiscoverEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.AboutPixbeActivity;
import com.brimetro.musicbee.ui.account.keystore.KeystoreManagerActivity;
import com.brimetro.musicbee.ui.account.power.UserPowerActivity;
import com.brimetro.musicbee.ui.settings.ChangePasswordActivity;
import com.brimetro.musicbee.utils.CacheDataUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    /**
     * Shows the cache size text computed by setupAppCache; clicking it clears the cache through
     * the R.id.clear_cache case in onClick.
     */
    @BindView(R.id.clear_cache)
    TextView settingCache;

    @BindView(R.id.feedback)
    TextView feedBack;

    @BindView(R.id.tv_zhanghao)
    TextView tv_zhanghao;
    @BindView(R.id.back_icon)
    ImageView back_icon;

    //play over mobile data switch
    @BindView(R.id.iv_play)
    ImageView iv_play;
    //vibrate on like switch
    @BindView(R.id.iv_dianzan)
    ImageView iv_dianzan;

    @BindView(R.id.setting_ys)
    TextView setting_ys;

    @BindView(R.id.setting_xy)
    TextView setting_xy;
    /**
     * Set in setupActivityComponent and used by the vibration switch, password check and hosting
     * upload, so it must be set before any of those clicks can happen.
     */
    private AccountService mAccountService;
    /**
     * The three dialog fields hold the last dialog of each kind so onDestroy can cancel it;
     * showing a new one overwrites the reference.
     */
    MaterialDialog confirmDialog;
    MaterialDialog passwordDialog;
    MaterialDialog logoutDialog;
    @BindView(R.id.state_trusteeship_account)
    TextView mTvTrusteeshipState;
    @BindView(R.id.switch_auto_play_video)
    SwitchCompat mAutoPlayVideoBtn;

    @BindView(R.id.switch_like_varb)
    CompoundButton mCompoundButton;

    //one-time tip for the like vibration switch
    @BindView(R.id.rela_like_varb)
    View mLikeVarb;
    @BindView(R.id.rel_like_varb)
    RelativeLayout mRelativeLayout;
    /**
     * At most one loading dialog exists at a time; null means none is showing.
     */
    private MaterialDialog mLoadingDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Obtains the Retrofit service from the repository manager; later requests go through this
        // instance.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns only the layout resource id.
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs first so a logged-out user never sees the account rows before the listeners below
        // are attached.
        setUpViews();
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.this.finish();
            }
        });
        // SPUtils returns false for a missing key, so on a fresh install the switch shows the off
        // image icon_switch2 until the user turns it on.
        if (SPUtils.getInstance().getBoolean("is_mobile_play")) {
            iv_play.setImageResource(R.drawable.icon_switch);
        } else {
            iv_play.setImageResource(R.drawable.icon_switch2);
        }
        if (SPUtils.getInstance().getBoolean("is_like_vibration")) {
            iv_dianzan.setImageResource(R.drawable.icon_switch);
        } else {
            iv_dianzan.setImageResource(R.drawable.icon_switch2);
        }
        setupAppCache();
        checkAutoPlayVideo();

        // The server value maps 1 to checked and any other value to unchecked; with no user info
        // the switch keeps its layout default.
        if (Session.tryToGetUserInfo() != null)
            mCompoundButton.setChecked(Session.tryToGetUserInfo().getVibration() == 1 ? true : false);

        // The flag is written as soon as the tip is shown, so the tip appears on one opening only,
        // even if the user never taps it. Without user info it stays hidden.
        if (Session.tryToGetUserInfo() != null && (!SharePreferenceUtils.getLikeVarbTip(this))) {
            mLikeVarb.setVisibility(View.VISIBLE);
            SharePreferenceUtils.setLikeVarbTip(this, true);
        }

        else mLikeVarb.setVisibility(View.GONE);

        // Each tap reads the stored value, writes its negation and swaps the image, so the
        // preference, not the image, is the source of truth.
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtils.getInstance().getBoolean("is_mobile_play")) {
                    SPUtils.getInstance().put("is_mobile_play", false);
                    iv_play.setImageResource(R.drawable.icon_switch2);
                } else {
                    SPUtils.getInstance().put("is_mobile_play", true);
                    iv_play.setImageResource(R.drawable.icon_switch);
                }
            }
        });
        // Same flip pattern as the play switch, stored under is_like_vibration.
        iv_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtils.getInstance().getBoolean("is_like_vibration")) {
                    SPUtils.getInstance().put("is_like_vibration", false);
                    iv_dianzan.setImageResource(R.drawable.icon_switch2);
                } else {
                    SPUtils.getInstance().put("is_like_vibration", true);
                    iv_dianzan.setImageResource(R.drawable.icon_switch);
                }
            }
        });
        // Opens a fixed web page in WebViewActivity, passing its address under the extra key
        // extra_link_url.
        setting_ys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("extra_link_url", "https://www.app.example/privacy");
                startActivity(intent);
            }
        });
        // Same as the handler above, with a different fixed page.
        setting_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("extra_link_url", "https://www.app.example/serve");
                startActivity(intent);
            }
        });
    }

    private void setUpViews() {
        // Without an open session it hides the account section, the logout row, the account title,
        // the feedback text and the like-vibration row. With a session nothing changes, so the
        // layout defaults apply.
        if (!Session.isSessionOpend()) {
            LinearLayout accountLayout = findViewById(R.id.accountLayout);
            LinearLayout setLogout = findViewById(R.id.setting_exit);
            accountLayout.setVisibility(View.GONE);
            setLogout.setVisibility(View.GONE);
            tv_zhanghao.setVisibility(View.GONE);
            feedBack.setVisibility(View.GONE);
            mRelativeLayout.setVisibility(View.GONE);
        }
    }


    private void checkAutoPlayVideo() {


        // Unlike the two image switches, a missing key defaults to true here. The listener is
        // attached after setChecked, so restoring the stored value does not write it back.
        mAutoPlayVideoBtn.setChecked(SPUtils.getInstance().getBoolean("key_auto_play_video", true));
        mAutoPlayVideoBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("key_auto_play_video", isChecked);
        });
    }

    /**
     * Computes the cache size off the main thread and shows it.
     */
    private void setupAppCache() {
        // Emits exactly one size string and never completes. The observer ignores errors, so a
        // failed count leaves the previous text in place. It is called from initData and again
        // after each cache clear.
        Observable.create((ObservableEmitter<String> emitter) -> {
            String cacheSize = CacheDataUtils.getTotalCacheSize(SettingActivity.this);
            emitter.onNext(cacheSize);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(String s) {
                        // Skips the update when the bound view is null, so a late result does
                        // nothing.
                        if (settingCache != null) {
                            settingCache.setText(s);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume lets a hosting change show up when the user comes back to
        // this screen.
        checkAccountIsTrusteeship();
    }

    /**
     * Picks between two label strings. The highlight color is set only in the hosted branch;
     * without user info the label reads as not hosted.
     */
    private void checkAccountIsTrusteeship() {
        UserInfoDetail detail = Session.tryToGetUserInfo();
        if (detail != null) {
            if (detail.isTrusteeship()) {
                mTvTrusteeshipState.setText(getString(R.string.string_is_trusteeship));
                mTvTrusteeshipState.setTextColor(getResources().getColor(R.color.colormusicbee));
            } else {
                mTvTrusteeshipState.setText(getString(R.string.string_un_trusteeship));
            }
        } else {
            mTvTrusteeshipState.setText(getString(R.string.string_un_trusteeship));
        }
    }

    @OnClick({R.id.back_icon, R.id.setting_about, R.id.setting_feedback, R.id.clear_cache, R.id.setting_logout,
            R.id.setting_keystore, R.id.setting_account, R.id.setting_password, R.id.setting_power, R.id.ll_trusteeship_state,
            R.id.switch_like_varb, R.id.rela_like_varb
    })
    void onClick(View view) {
        // Handles the ButterKnife-bound clicks listed in @OnClick. back_icon also has its own
        // listener from initData.
        switch (view.getId()) {
            case R.id.setting_about:
                Intent intent = new Intent(this, AboutPixbeActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_feedback:
                // Shows a fixed short toast instead of opening a feedback screen.
                PixbeToastUtils.showShort("\u6682\u65f6\u672a\u5f00\u653e");
                break;
            case R.id.clear_cache:
                // setupAppCache runs after the clear call returns, so the label is recomputed from
                // whatever cache is left.
                CacheDataUtils.clearAllCache(this);
                setupAppCache();
                break;
            case R.id.setting_logout:
                onLoginOutBtnClick();
                break;

            // Both rows share one action, passed as a callback to SessionHelper.isSessionOpened.
            // The callback reads the hosting flag from the active session to choose between the
            // password check and the offer to host.
            case R.id.ll_trusteeship_state:
            case R.id.setting_keystore:
                SessionHelper.isSessionOpened(this, () -> {
                    UserInfoDetail detail = Session.getActiveSession().getUserInfoDetail();
                    if (detail.isTrusteeship()) {
                        //already hosted: verify the password before showing the keystore
                        showPasswordDialog();
                    } else {
                        showTrusteeshipDialog();
                    }
                });
                break;
            case R.id.setting_account:
                // Opening account settings also goes through the session check callback.
                SessionHelper.isSessionOpened(this, () -> {
                    Intent intents = new Intent(this, UserSettingActivity.class);
                    startActivity(intents);
                });
                break;
            case R.id.setting_password:
                SessionHelper.isSessionOpened(this, () -> {
                    Intent intentPass = new Intent(this, ChangePasswordActivity.class);
                    startActivity(intentPass);
                });
                break;
            case R.id.setting_power:
                // Unlike the rows around it, this screen opens without a session check.
                Intent intentPower = new Intent(this, UserPowerActivity.class);
                startActivity(intentPower);
                break;

            // Marks the tip as seen and hides it before the request. isChecked has already flipped
            // by the time the click arrives, so it sends the new state: 1 when checked, 0 when
            // not. The first argument is always 1.
            case R.id.switch_like_varb:
                SharePreferenceUtils.setLikeVarbTip(this, true);
                mLikeVarb.setVisibility(View.GONE);
                showLoadDialog();
                mAccountService.vibratorSwitch(1, mCompoundButton.isChecked() ? 1 : 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                        .subscribe(new ModelSubscriber<Object>() {
                            // On success the new state is copied into the cached user info, so the
                            // next initData restores the same switch position.
                            @Override
                            public void onSuccess(Object o) {
                                hideLoadDialog();
                                if (Session.tryToGetUserInfo() != null)
                                    Session.tryToGetUserInfo().setVibration(mCompoundButton.isChecked() ? 1 : 0);
                            }

                            @Override
                            public void onFailure(String e) {
                                //revert the switch when the request fails
                                mCompoundButton.setChecked(!mCompoundButton.isChecked());
                                hideLoadDialog();
                            }
                        });
            case R.id.rela_like_varb:
                SharePreferenceUtils.setLikeVarbTip(this, true);
                mLikeVarb.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Empties the hotspot history table and posts 0 as its size. postValue lets observers of that
     * value see an empty history from any thread.
     */
    private static void clearHotspotHistory() {
        DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).
                itemDao().clearLists();
        DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).
                getHistorySize().postValue(0);
    }

    /**
     * Asks for confirmation before hosting. The positive button dismisses the dialog first and
     * then starts the upload in doTrustAccount; the negative button only dismisses.
     */
    private void showTrusteeshipDialog() {
        confirmDialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(R.string.string_open_kept_notice)
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((MaterialDialog dialog, DialogAction which) -> {
                    dialog.dismiss();
                    doTrustAccount();
                })
                .negativeText(R.string.string_set_later)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((MaterialDialog dialog, DialogAction which) -> dialog.dismiss())
                .build();
        PixgramUtils.setDialogAllCaps(confirmDialog);
        confirmDialog.show();
    }

    private void showPasswordDialog() {
        // inputRange(8, 32) and allowEmptyInput false stop confirmation of input outside 8 to 32
        // characters. The input is masked as a password. The text is trimmed after that check, so
        // an input with edge spaces can reach checkPassword shorter than 8 characters.
        passwordDialog = new MaterialDialog.Builder(this)
                .title(R.string.string_identity_authentication)
                .content(getString(R.string.string_identity_authentication_notice))
                .titleGravity(GravityEnum.CENTER)
                .inputRange(8, 32)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input(R.string.logout_input_password_hint, 0, false,
                        (MaterialDialog dialog, CharSequence input) -> {
                            // Cancels the dialog before the check, so the loading dialog from
                            // checkPassword is not stacked on top of it.
                            dialog.cancel();
                            String pass = input.toString().trim();
                            checkPassword(pass);
                        })
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .negativeText(R.string.general_cancel)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((MaterialDialog dialog, DialogAction which) -> {
                    dialog.cancel();
                }).build();

        PixgramUtils.setDialogAllCaps(passwordDialog);
        passwordDialog.show();
    }

    private void onLoginOutBtnClick() {
        // Confirms logout; only the positive button calls loginOut, and the negative button
        // cancels.
        logoutDialog = new MaterialDialog.Builder(this)
                .titleGravity(GravityEnum.CENTER)
                .content(R.string.logout_input_password_content)
                .contentGravity(GravityEnum.CENTER)
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((MaterialDialog dialog, DialogAction which) -> loginOut())
                .negativeText(R.string.general_cancel)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((MaterialDialog dialog, DialogAction which) -> dialog.cancel())
                .build();
        PixgramUtils.setDialogAllCaps(logoutDialog);
        logoutDialog.show();
    }

    /**
     * Does nothing without an active session. Otherwise it passes the user's name on to
     * loginOutSuccess.
     */
    private void loginOut() {
        Session session = Session.getActiveSession();
        if (session != null) {
            loginOutSuccess(session.getUserInfoDetail().getName());
        }
    }

    /**
     * Order matters: stored auth is cleared and the session removed before the TYPE_CLOSE
     * broadcast, so receivers of the broadcast see no session. Then web cookies are cleared, and
     * HomeActivity starts with login_state_changed set to true.
     */
    private void loginOutSuccess(String name) {
        SharePreferenceUtils.clearWeiboAuth(this);
        Session.removeSessionAndCleanCache();
        SessionChangedReceiver.sendByTarget(this, null, SessionChangedReceiver.TYPE_CLOSE);
        //drop web session cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21 on, removeSessionCookies(null) and flush are used, and flush writes the
        // change to storage. Older versions use the deprecated removeSessionCookie and
        // CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
        } else {
            cookieManager.removeSessionCookie();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("login_state_changed", true);
        startActivity(intent);
    }

    /**
     * An invalid-token code hands off to the token-expired flow; any other code is shown as a
     * toast chosen by that code.
     */
    private void loginOutFailed(String e) {
        if (ResponseCode.isInValidToken(e)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            PixbeToastUtils.showToastByCode(this, e);
        }
    }

    /**
     * Verifies the password with the server and opens the keystore screen on success.
     */
    private void checkPassword(String password) {
        // Hashes the password joined to itself; for input "abc" the MD5 hex string of "abcabc" is
        // sent, never the plain text.
        String MD5Assword = EncryptUtils.encryptMD5ToString(password + password);
        UserInfoDetail detail = Session.tryToGetUserInfo();
        // Returns before the loading dialog is shown, so no spinner is left open when there is no
        // user info.
        if (detail == null) return;
        // The user's name field is sent as the user id.
        String userId = detail.getName();
        showLoadDialog();
        mAccountService.checkPassword(userId, MD5Assword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        hideLoadDialog();
                        // A null body is treated as a failure with the fixed code "999". On
                        // success the private key and the plain password, not the hash, go to the
                        // keystore screen.
                        if (info != null)
                            KeystoreManagerActivity.startKeystoreActivity(SettingActivity.this, info.getPrivateKey(), password);
                        else checkPasswordFailed("999");
                    }

                    @Override
                    public void onFailure(String e) {
                        hideLoadDialog();
                        checkPasswordFailed(e);
                    }
                });
    }

    /**
     * Same split as loginOutFailed: an invalid token goes to the expiry flow, anything else to a
     * toast by code.
     */
    private void checkPasswordFailed(String e) {
        if (ResponseCode.isInValidToken(e)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            PixbeToastUtils.showToastByCode(this, e);
        }
    }

    /**
     * Uploads the locally stored private keystore to host the account.
     */
    private void doTrustAccount() {
        // SPUtils returns an empty string for a missing privateKeystore key. In that case nothing
        // is sent and only a log line is written, with no toast or dialog for the user.
        SessionHelper.isSessionOpened(this, () -> {
            String privateKeystore = SPUtils.getInstance().getString("privateKeystore");
            if (!TextUtils.isEmpty(privateKeystore)) {
                showLoadDialog();
                mAccountService.trusteeshipAccount(privateKeystore)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                        .subscribe(new ModelSubscriber<String>() {
                            @Override
                            public void onSuccess(String s) {
                                hideLoadDialog();
                                trustAccountSuccess();
                            }

                            @Override
                            public void onFailure(String e) {
                                hideLoadDialog();
                                // Only an invalid token gets special handling; every other failure
                                // shows the same generic hosting-failed message instead of the
                                // server code.
                                if (ResponseCode.isInValidToken(e)) {
                                    SessionHelper.tokenExpired(SettingActivity.this, null);
                                } else {
                                    PixbeToastUtils.showShort(getString(R.string.string_failed_kept));
                                }
                            }
                        });
            } else {
                LogUtils.e("private key is null, place check.");
            }
        });
    }

    /**
     * Marks the cached user detail as hosted, saves it through Session and shows the hosted
     * message. The label refresh runs even when there is no user detail.
     */
    private void trustAccountSuccess() {
        UserInfoDetail detail = Session.tryToGetUserInfo();
        if (detail != null) {
            detail.setTrusteeship(true);
            Session.setUserInfoDetail(this, detail);
            PixbeToastUtils.showShort(getString(R.string.string_is_trusteeship));
        }
        checkAccountIsTrusteeship();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SessionHelper decides from the result whether this result belongs to it. On cancel a
        // DiscoverEvent is posted before the activity finishes; on OK nothing happens.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {

            }

            @Override
            public void onResultCancel() {
                EventBus.getDefault().post(new DiscoverEvent());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling every dialog still showing before the window goes away avoids Android's
        // leaked-window error. hideLoadDialog can be called more than once because it nulls the
        // field.
        super.onDestroy();
        hideLoadDialog();
        if (confirmDialog != null) {
            confirmDialog.cancel();
            confirmDialog = null;
        }
        if (passwordDialog != null) {
            passwordDialog.cancel();
            passwordDialog = null;
        }
        if (logoutDialog != null) {
            logoutDialog.cancel();
            logoutDialog = null;
        }
        hideLoadDialog();
    }

    /**
     * Any previous loading dialog is hidden first, so at most one exists. It cannot be cancelled
     * by back or an outside touch, so only hideLoadDialog closes it; each onSuccess and onFailure
     * here calls it.
     */
    private void showLoadDialog() {
        hideLoadDialog();
        mLoadingDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }

    /**
     * Cancels the dialog and clears the field, so a second call does nothing.
     */
    private void hideLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }
}
