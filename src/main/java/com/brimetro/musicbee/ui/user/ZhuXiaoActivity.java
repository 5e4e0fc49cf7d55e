/*
 * Runs a screen that sends a cancel request for the signed-in user's account and then logs the
 * user out. Pressing the confirm button first checks that the notice checkbox is ticked and that a
 * reason has been entered. It then opens a dialog that is given the user's phone number. The code
 * entered in that dialog fills the shared request map, and toZhuXiao sends that map. Only a
 * successful reply leads to loginOut, which clears local session state and cookies and returns to
 * HomeActivity.
 */
package com.brimetro.musicbee.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.zhongjin.dialog.QianYueDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ZhuXiaoActivity extends BaseActivity {

    CheckBox checkBox;
    EditText et_content;
    /**
     * Shared request parameters, written in the dialog callback and read by toZhuXiao; cleared
     * before each refill so only the five keys below are sent.
     */
    Map<String, String> map = new HashMap<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ZhuXiaoActivity.class));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_zhuxiao;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The views must be looked up here, before any listener below runs, because the listeners
        // read them.
        checkBox = findViewById(R.id.checkBox);
        et_content = findViewById(R.id.et_content);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_zhuxiao_tishi).setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ZhuXiaoActivity.this, WebViewActivity.class);
                i.putExtra("extra_link_url", PixgramUtils.urlLocalizable("https://www.service.example/agreement/userlogout"));
                i.putExtra("extra_title", "注销须知");
                startActivity(i);
            }
        });
        // Tapping the whole row flips the checkbox, so the row acts like the box itself.
        findViewById(R.id.ll_yuedu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkBox.setChecked(!checkBox.isChecked());

            }
        });
        findViewById(R.id.bt_zx).setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {

                // A reason made only of spaces counts as empty because it is trimmed before the
                // check.
                if (!checkBox.isChecked()) {
                    ToastUtils.showShort("请勾选用户注销须知");
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.showShort("请填写注销原因");
                    return;
                }

                showQianYueDialog();
            }
        });


    }

    /**
     * Kept as a field so the network callbacks and onDestroy can close the same dialog instance.
     */
    QianYueDialog qianYueDialog;

    final void showQianYueDialog() {
        qianYueDialog = null;
        // A new dialog replaces any earlier one each time the button passes its checks; the phone
        // number is read from the current session when the dialog is built.
        qianYueDialog = new QianYueDialog(this, Session.tryToGetUserInfo().getPhone(), 1, new QianYueDialog.ClickListener() {
            @Override
            public void onClick(String code) {
                map.clear();
                map.put("mobile", Session.tryToGetUserInfo().getPhone());
                map.put("smsCode", code);
                map.put("type", "cancel");
                // The reason is read again when the code is submitted, so any edit made while the
                // dialog is open is sent.
                map.put("cancel", et_content.getText().toString().trim());
                map.put("platform", "1");
                toZhuXiao();
            }
        });
        qianYueDialog.show();
    }

    private void toZhuXiao() {


        showProgress();
        // The request runs on the io scheduler, and its results come back on the main thread. The
        // subscription ends at DESTROY, so callbacks do not run after the activity is destroyed.
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class).cancel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(final Object t) {
                        hideProgress();
                        qianYueDialog.cancel();
                        ToastUtils.showShort("注销已申请");
                        // Only a successful reply ends the session; on failure the user stays
                        // signed in and can try again.
                        loginOut();
                    }

                    @Override
                    public void onFailure(String to) {
                        hideProgress();
                        qianYueDialog.cancel();

                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // When ModelSubscriber calls resultMsg, the server message appears in a
                        // confirm dialog; the string concatenation turns a null message into the
                        // text "null".
                        showConfirmDialog(""+msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.cancel();
                            }
                        });
                    }
                });

    }

    private void loginOut() {
        Session.getActiveSession();
        SharePreferenceUtils.clearWeiboAuth(ZhuXiaoActivity.this);
        // Weibo auth is cleared first, then the session and its cache are removed before the close
        // broadcast tells listeners.
        Session.removeSessionAndCleanCache();

        SessionChangedReceiver.sendByTarget(ZhuXiaoActivity.this, null, SessionChangedReceiver.TYPE_CLOSE);

        CookieManager cookieManager = CookieManager.getInstance();
        // Lollipop and later use the asynchronous removeSessionCookies and flush; older versions
        // use the deprecated removeSessionCookie and CookieSyncManager.sync.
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

        Intent i = new Intent(ZhuXiaoActivity.this, HomeActivity.class);
        // The extra tells HomeActivity that the login state has changed.
        i.putExtra("login_state_changed", true);
        startActivity(i);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog may still be open when the activity is destroyed, so it is cancelled and the
        // reference is dropped.
        if (null != qianYueDialog) {
            qianYueDialog.cancel();
            qianYueDialog = null;
        }
    }
}
