package com.brimetro.musicbee.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.configuration.PreferenceConstants;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.NFTService;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.ObsConfigDto;
import com.brimetro.musicbee.model.bean.Obsconfig;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.PublishAuditingActivity;
import com.brimetro.musicbee.ui.mini_helper.MiniMusicViewBottomListener;
import com.brimetro.musicbee.ui.mini_helper.MiniMusicViewBottomListenerDefaults;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.brimetro.musicbee.zhongjin.bean.AuthenticationStateBean;
import com.qiniu.android.utils.UrlSafeBase64;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Base of this version's screens, built like MVPArms' BaseActivity: on create the screen injects
 * itself from the app component (setupActivityComponent), gets the layout initView returns bound
 * with ButterKnife, runs initData and joins the event bus; on destroy all that is undone and the
 * presenter destroyed. Its lifecycle events reach the subject through AppDelegate. Beside that it
 * holds the helpers the screens share: a waiting dialog (showProgress/hideProgress), a confirm
 * dialog, a fee notice, requests run off the main thread (addSubscribe), the account's
 * verification state, and a place for the mini player: a screen whose isAddBottom() returns true
 * gets its layout set above a bottom container, which MiniMusicViewHelper fills with the shared
 * mini player while the screen is resumed.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity
        implements ActivityLifecycleable, MiniMusicViewBottomListener {
    protected final String TAG = this.getClass().getSimpleName();
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    private Unbinder mUnbinder;
    @Inject
    @Nullable
    protected P mPresenter;

    private UploadProgressDialog uploadProgressDialog;
    private AlertDialog alertDialog;
    private FrameLayout mBottomContainer;

    @NonNull
    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    /** Builds this screen's component from {@code appComponent} and injects into it. */
    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    /** The layout to show, or 0 to set none. */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /** Whether this screen is registered with the event bus while it lives. */
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (!isAddBottom()) {
            super.setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mBottomContainer = new FrameLayout(this);
        root.addView(mBottomContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(root);
    }

    /**
     * The window's content frame (android.R.id.content): overlays such as the add-to-cart flight
     * are added to it, above the screen's own layout.
     */
    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public boolean isAddBottom() {
        return MiniMusicViewBottomListenerDefaults.isAddBottom(this);
    }

    @Override
    public ViewGroup getBottomContainView() {
        return mBottomContainer != null ? mBottomContainer : MiniMusicViewBottomListenerDefaults.getBottomContainView(this);
    }

    @Override
    public boolean isDark() {
        return MiniMusicViewBottomListenerDefaults.isDark(this);
    }

    /** Puts {@code toolbar} up as the action bar with {@code title} and a back arrow that goes back. */
    public void initTitleBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Runs {@code observable} on an io thread and delivers on the main thread. Static, as fragments
     * call it on the class too, so it is not tied to a screen's life.
     */
    public static <T> Observable<T> addSubscribe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Whether a touch outside the focused text field hides the soft keyboard. Screens that manage
     * the keyboard themselves return false.
     */
    protected boolean hideKeyboardWhenLoseFocus() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && hideKeyboardWhenLoseFocus()) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                Rect bounds = new Rect();
                focused.getGlobalVisibleRect(bounds);
                if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    KeyboardUtils.hideSoftInput(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The waiting dialog while it exists (shown by showProgress), otherwise null. */
    public UploadProgressDialog getUploadProgressDialog() {
        return uploadProgressDialog;
    }

    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        // One dialog is reused across repeated calls until hideProgress drops it.
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(this);
        }
        uploadProgressDialog.show();
    }

    public void hideProgress() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.cancel();
        }
        uploadProgressDialog = null;
    }

    /**
     * Asks the user to confirm {@code message}. The confirm button runs {@code onClickListener};
     * the cancel button only closes the dialog. One confirm dialog is held at a time.
     */
    public void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener) {
        hindConfirmDialog();
        alertDialog = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.cancel, (dialog, which) -> hindConfirmDialog())
                .setNegativeButton(android.R.string.ok, onClickListener)
                .create();
        alertDialog.setOnDismissListener(dialog -> {
            if (alertDialog == dialog) {
                alertDialog = null;
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void hindConfirmDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /** Explains the service fee: {@code message} is the fee text or ratio the screen has. */
    public void showSXFDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle("手续费说明")
                .setMessage(message)
                .setPositiveButton("我知道了", null)
                .show();
    }

    /**
     * Asks the server for the account's verification state and stores it in the session (for a
     * verified enterprise account, identity type 2). The callback gets true once the server has
     * answered and false when nobody is signed in or the request fails.
     */
    public void getCompanyState(IndentityVerifyStateCallBack callBack) {
        if (!Session.isSessionOpend() || Session.tryToGetUserInfo() == null) {
            if (null != callBack) {
                callBack.callBack(false);
            }
            return;
        }
        BuildAPI.INSTANCE.buildAPISevers3(ZhongJinService.class)
                .getIdentityStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<AuthenticationStateBean>() {
                    @Override
                    public void onSuccess(AuthenticationStateBean authenticationStateBean) {
                        if (authenticationStateBean.getIdentityStatus() == 1 && authenticationStateBean.getAccountType() == 2) {
                            Session.tryToGetUserInfo().setIdentityVerifyStatus(authenticationStateBean.getIdentityStatus());
                            Session.tryToGetUserInfo().setOpenStatus(authenticationStateBean.getOpenStatus());
                            Session.tryToGetUserInfo().setIdentityVerifyType(authenticationStateBean.getAccountType());
                            SPUtils.getInstance().put("identity_verify", authenticationStateBean.getIdentityStatus());
                        }
                        if (null != callBack) {
                            callBack.callBack(true);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (null != callBack) {
                            callBack.callBack(false);
                        }
                    }
                });
    }

    /**
     * Whether the signed-in account may trade: 0 yes; 1 not verified (or nobody signed in); 2 an
     * enterprise (type 2) without an opened account; 3 type 3 with signing or documents
     * unfinished; 4 any other type without an opened account.
     */
    public int isOpenAccountNoCompany() {
        int result = 1;
        if (Session.tryToGetUserInfo() != null && Session.tryToGetUserInfo().getIdentityVerifyStatus() == 1) {
            if (Session.tryToGetUserInfo().getIdentityVerifyType() == 2) {
                result = Session.tryToGetUserInfo().getOpenStatus() == 2 ? 0 : 2;
            } else if (Session.tryToGetUserInfo().getIdentityVerifyType() == 3) {
                result = Session.tryToGetUserInfo().getCiccSignAccount() == 1 && Session.tryToGetUserInfo().getDataStatus() == 1 ? 0 : 3;
            } else {
                result = Session.tryToGetUserInfo().getCiccOpenAccount() == 1 ? 0 : 4;
            }
        }
        return result;
    }

    /**
     * Shown when the server refuses a work's evidence (code 244): {@code message} explains why,
     * and confirming opens PublishAuditingActivity for that work (title, post id, pid, duration)
     * so the evidence can be filled in again.
     */
    public void showCunZhengDemoDialog(String message, String title, int postId, int pid, int during) {
        showConfirmDialog(message, (dialog, which) -> {
            Intent intent = new Intent(this, PublishAuditingActivity.class);
            intent.putExtra("mu_id", pid);
            intent.putExtra("pid", pid);
            intent.putExtra("post_id", postId);
            intent.putExtra("title", title);
            intent.putExtra("during", during);
            startActivity(intent);
        });
    }

    /**
     * An NFT order paid outside the app (the payment app was left before it answered) is kept
     * under the saved order number and pay way; this asks the server about it again. Once it is
     * paid the saved order is cleared; otherwise it stays for the next check.
     */
    public void queryNFTOrderInfo() {
        String orderNo = SPUtils.getInstance().getString(PreferenceConstants.NFTSAVECURRENTPAYORDERNO);
        int payWay = SPUtils.getInstance().getInt(PreferenceConstants.NFTSAVECURRENTPAYWAY, -1);
        if (TextUtils.isEmpty(orderNo) || payWay < 0) {
            return;
        }
        clearOrderWhenPaid(BuildAPI.INSTANCE.buildAPISevers(NFTService.class).queryNFTOrderInfo(orderNo, payWay, 1),
                PreferenceConstants.NFTSAVECURRENTPAYORDERNO, PreferenceConstants.NFTSAVECURRENTPAYWAY);
    }

    /**
     * The same check for a digital album (CD) order, kept under its own saved order number and
     * pay way.
     */
    public void queryNFTCDOrderInfo() {
        String orderNo = SPUtils.getInstance().getString(PreferenceConstants.NFTCDSAVECURRENTPAYORDERNO);
        int payWay = SPUtils.getInstance().getInt(PreferenceConstants.NFTCDSAVECURRENTPAYWAY, -1);
        if (TextUtils.isEmpty(orderNo) || payWay < 0) {
            return;
        }
        clearOrderWhenPaid(BuildAPI.INSTANCE.buildAPISevers2(NFTService.class).queryNFTCDOrderInfo(orderNo, payWay, 1),
                PreferenceConstants.NFTCDSAVECURRENTPAYORDERNO, PreferenceConstants.NFTCDSAVECURRENTPAYWAY);
    }

    /** Clears the saved order number and pay way once the query says the order is paid. */
    private void clearOrderWhenPaid(Observable<BaseResponseBean<Object>> query, String orderNoKey, String payWayKey) {
        query.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        SPUtils.getInstance().put(orderNoKey, "");
                        SPUtils.getInstance().put(payWayKey, -1);
                        ToastUtils.showShort("支付成功");
                    }

                    @Override
                    public void onFailure(String code) {
                    }
                });
    }

    /**
     * Reloads the picture storage (OBS) settings into the active session, for example after the
     * network comes back. Nothing happens while nobody is signed in or when the answer is empty.
     */
    public void loadPicService() {
        if (Session.getActiveSession() == null) {
            return;
        }
        ArmsUtils.obtainAppComponentFromContext(this).repositoryManager()
                .obtainRetrofitService(HomeService.class)
                .obtainObsConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Obsconfig>() {
                    @Override
                    public void onSuccess(Obsconfig data) {
                        Session session = Session.getActiveSession();
                        if (session == null || data == null || TextUtils.isEmpty(data.getObsConfigStr())) {
                            return;
                        }
                        // The same URL-safe Base64 wrapped JSON that Session parses from obsConfigStr.
                        String json = new String(UrlSafeBase64.decode(data.getObsConfigStr()));
                        session.setObsConfig(new Gson().fromJson(json, ObsConfigDto.class));
                    }

                    @Override
                    public void onFailure(String code) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        hindConfirmDialog();
        hideProgress();
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
