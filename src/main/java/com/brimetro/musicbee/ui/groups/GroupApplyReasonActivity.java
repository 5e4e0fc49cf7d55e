/*
 * Screen where the user types a reason and submits it with a group name from the launching intent.
 * The name and reason go to CircleService.applyInterestGroupManager, and the commit button stays
 * disabled while the text still matches a reason passed in by a prefilled launch. A success with
 * status 1 opens the circle's detail page and finishes. Any other status opens
 * GroupsCreateDoneActivity and finishes when that screen returns. The mIsRequesting flag and a
 * non-cancelable progress dialog block repeated submits until success or failure resets them.
 */
package com.brimetro.musicbee.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.CharFilter;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class GroupApplyReasonActivity extends BaseActivity {

    private static final String PARAMS_GROUPS_NAME = "groups_name";
    private static final String PARAMS_GROUPS_REASON = "reason";
    /**
     * Returned to the caller in both finishing paths, directly after status 1 and after the
     * create-done screen returns.
     */
    public static final int RESULT_CODE_APPLY_GROUP = 1002;

    /**
     * Request code for GroupsCreateDoneActivity; onActivityResult finishes on this code whatever
     * result it brings back.
     */
    private static final int REQUEST_CODE_FLOW = 10002;
    private MaterialDialog mDialog;

    @BindView(R.id.interest_groups_apply_reason)
    EditText etInputReason;
    @BindView(R.id.groups_reason_limit)
    TextView tvInputReasonNumber;
    @BindView(R.id.interest_groups_apply_commit)
    Button commitButton;
    @BindView(R.id.custom_back)
    ImageView backButton;
    /**
     * True from submit until a success or failure callback, and checked first in
     * onSubmitButtonClick.
     */
    boolean mIsRequesting;
    CircleService circleService;

    public static Intent genIntent(Context context, String groupsName) {
        Intent intent = new Intent(context, GroupApplyReasonActivity.class);
        intent.putExtra(PARAMS_GROUPS_NAME, groupsName);
        return intent;
    }

    public static Intent genIntent(Context context, String groupsName, String reason) {
        Intent intent = new Intent(context, GroupApplyReasonActivity.class);
        intent.putExtra(PARAMS_GROUPS_NAME, groupsName);
        intent.putExtra(PARAMS_GROUPS_REASON, reason);
        return intent;
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        circleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_interest_groups_apply_reason;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        backButton.setOnClickListener((view -> finish()));
        commitButton.setOnClickListener((view -> onSubmitButtonClick()));
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        String reason = getIntent().getStringExtra(PARAMS_GROUPS_REASON);
        // With a prefilled reason the button starts disabled; with none, or an empty one, it
        // starts enabled even though the field is blank.
        commitButton.setEnabled(TextUtils.isEmpty(reason));
        // The text is set before the watcher is attached, so this call does not run onTextChanged
        // and the initial button state comes only from the previous line.
        etInputReason.setText(reason);
        tvInputReasonNumber.setVisibility(View.INVISIBLE);
        etInputReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvInputReasonNumber.setVisibility(View.INVISIBLE);
                } else {
                    // The counter uses the trimmed length, so "  hi " shows 2 against the max
                    // length from resources.
                    tvInputReasonNumber.setText(getString(R.string.user_setting_intro_number, s.toString().trim().length(),
                            getResources().getInteger(R.integer.group_reason_max_length)));
                    tvInputReasonNumber.setVisibility(View.VISIBLE);
                }

                // disabled only while the text still equals the original, non-empty reason
                commitButton.setEnabled(!(s.toString().trim().equals(reason) && !TextUtils.isEmpty(s.toString())));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Keeps the field's first existing filter and adds the one from
        // CharFilter.newlineCharFilter(); any other existing filters are replaced.
        etInputReason.setFilters(new InputFilter[]{etInputReason.getFilters()[0], CharFilter.newlineCharFilter()});

        etInputReason.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //KEYCODE_ENTER用来判断键盘类型 ,  ACTION_DOWN是去掉ACTION_UP时间 这样就避免了两次监听
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    KeyboardUtils.hideSoftInput(v);
                }
                // Returning false lets the key event continue to the EditText's default handling
                // after the keyboard is hidden.
                return false;
            }
        });

    }

    void onSubmitButtonClick() {

        if (mIsRequesting) return;
        // Without a group name extra the tap does nothing: no dialog, no request, no message.
        if (!getIntent().hasExtra(PARAMS_GROUPS_NAME)) return;

        mIsRequesting = true;
        mDialog.show();
        // The trimmed text is sent, so surrounding spaces never reach the server.
        String reason = etInputReason.getText().toString().trim();
        String groupName = getIntent().getStringExtra(PARAMS_GROUPS_NAME);
        circleService.applyInterestGroupManager(groupName, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<InterestGroups>() {
                    @Override
                    public void onSuccess(InterestGroups interestGroups) {
                        applyGroupSuccess(interestGroups);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        applyGroupFailure(errorMsg);
                    }
                });
    }

    void applyGroupSuccess(InterestGroups interestGroups) {
        mDialog.dismiss();
        mIsRequesting = false;
        // A null body is handled as a failure below, which passes the string "999" as the message
        // so the dialog and flag are still reset there.
        if (interestGroups != null) {
            //更新兴趣圈列表
            EventBus.getDefault().post(new RefreshUserCircleEvent(interestGroups));
            if (interestGroups.getStatus() == 1) {//直接创建成功
                startActivity(CircleDetailActivity.generateIntent(this, interestGroups, "unknown"));
                // The result is set before finish so the caller receives RESULT_CODE_APPLY_GROUP
                // along with the newly opened detail page.
                setResult(RESULT_CODE_APPLY_GROUP);
                finish();
            } else {//审核，跳转创建完成页面，去审核
                // The activity stays open here; the flow ends in onActivityResult when
                // GroupsCreateDoneActivity returns with REQUEST_CODE_FLOW.
                GroupsCreateDoneActivity.startGroupsCreateDownActivity(this, interestGroups, REQUEST_CODE_FLOW, 1);
            }
        } else {
            applyGroupFailure("999");
        }

    }

    void applyGroupFailure(String errorMsg) {
        // An invalid-token message goes to SessionHelper.tokenExpired with an empty callback and
        // shows no toast; any other message is shown as a short toast.
        if (ResponseCode.isInValidToken(errorMsg)) {
            //toke过期，退出登录
            SessionHelper.tokenExpired(GroupApplyReasonActivity.this, () -> {
            });
        } else {
            ToastUtils.showShort(errorMsg);
        }
        mDialog.dismiss();
        mIsRequesting = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode and data are ignored: any return from the create-done screen counts as a
        // finished application.
        if (requestCode == REQUEST_CODE_FLOW) {
            setResult(RESULT_CODE_APPLY_GROUP);
            finish();
        }
    }
}
