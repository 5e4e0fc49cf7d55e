/*
 * Shows the result of a binding attempt. A caller launches it through start with a success flag
 * and a message. initData reads both back from the intent to choose the status icon and text, and
 * also fires an asynchronous request that refreshes the account details stored in Session. The OK
 * and back icons each get a listener that holds this activity.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindResultActivity extends BaseActivity {
    /**
     * These intent extra keys are shared by start and initData. Renaming one without the other
     * makes initData fall back to its defaults.
     */
    public static final String IS_BIND_BANK = "is_bind_bank";
    public static final String MSG = "msg";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_ok)
    ImageView iv_ok;


    /**
     * Copied from the launching intent in initData before any view is updated.
     */
    boolean is_bind_bank;
    String msg;

    public static void start(Context activity, boolean is_bind_bank, String msg) {
        Intent intent = new Intent(activity, BindResultActivity.class);
        intent.putExtra(IS_BIND_BANK, is_bind_bank);
        intent.putExtra(MSG, msg);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bind_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the flag is missing it defaults to false, so the failure icon is shown.
        is_bind_bank = getIntent().getBooleanExtra(IS_BIND_BANK, false);
        msg = getIntent().getStringExtra(MSG);
        // This only starts the request. Its result arrives later, so the views below are set
        // before it completes.
        getInfoData();
        if (is_bind_bank) {
            iv_status.setImageResource(R.drawable.rezheng_ok_status);
        } else {
            iv_status.setImageResource(R.drawable.rezheng_no_status);
        }
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null to setText.
        tv_status.setText(msg + "");
        iv_ok.setOnClickListener(new OkClickListener(this));
        iv_back.setOnClickListener(new BackClickListener(this));
    }

    // Refreshes the cached account details after binding
    private void getInfoData() {
        // Requests user info for the current session user's name, with a fixed second argument of
        // 2. The work runs on the io scheduler, results are delivered on the main thread, and the
        // subscription is disposed when the activity is destroyed.
        BuildAPI.INSTANCE.buildAPISevers(CommonService.class).getUserInfo(Session.tryToGetUserInfo().getName(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {

                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {
                        // Each nested level is null-checked. If any level is missing, nothing is
                        // saved and getCompanyState is not called.
                        if (userCenterInfo != null) {
                            UserInfo userInfo = userCenterInfo.getAccountInfo();
                            if (userInfo != null) {
                                UserInfoDetail userCenterData = userInfo.getAccount();
                                // The detail is stored in Session before getCompanyState(null)
                                // runs, so that call follows only a successful refresh.
                                Session.setUserInfoDetail(BindResultActivity.this, userCenterData);
                                getCompanyState(null);
                            }
                        }
                    }

                    // Failures are ignored, and the status views keep showing the result that was
                    // passed in.
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }
}
