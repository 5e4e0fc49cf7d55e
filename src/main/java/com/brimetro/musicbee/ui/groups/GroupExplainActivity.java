/*
 * Shows an explanatory web page before a user creates or applies to an interest group, then
 * enables the create button only after a server permission check passes. The static factories put
 * the group name, an optional group parcel and a from-type into the intent, and initData reads
 * them back and embeds a WebViewFragment. When that fragment reports its page has loaded, the
 * activity asks CircleService for permission and updates the notice text, the protocol image and
 * the button state. A click opens either the apply-reason screen or the build screen for a result,
 * and result codes 1000, 1001 and 1002 close this screen.
 */
package com.brimetro.musicbee.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.GroupPageInfo;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewFragment;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：创建组说明页
 */

public class GroupExplainActivity extends BaseActivity implements WebViewFragment.WebViewListener
{
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.fl_create_explain)
    FrameLayout mExplainContainer;
    @BindView(R.id.btn_create_group)
    Button mBtnCreateGroup;
    @BindView(R.id.tv_build_notice)
    TextView mTvBuildNotice;
    @BindView(R.id.image_protocol)
    ImageView imageProtocol;

    /**
     * Extra keys shared by the getIntent factories and initData; renaming one side without the
     * other silently loses the value.
     */
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_DETAIL = "group_detail";
    public static final String FROM_TYPE = "from_type";
    /**
     * One request code serves both the apply-reason and the build screen, and onActivityResult
     * only reacts to results carrying it.
     */
    public static final int REQUEST_EDIT_GROUPS_CODE = 1111;
    /**
     * With FROM_TYPE_APPLY the create button opens the apply-reason screen; with any other value,
     * including the -1 initData reads when the extra is absent, it opens the build screen.
     */
    public static final int FROM_TYPE_DEFAULT = 0;
    public static final int FROM_TYPE_APPLY = 1;

    /**
     * Set before the permission request and cleared in both callbacks, so a second load-finished
     * callback while a request is pending is ignored.
     */
    private boolean mIsRequesting;    //是否有正在进行的请求

    String groupName;
    /**
     * Last server verdict (true only for status 0); checkCreateGroupState ANDs it with its
     * argument, so the button stays disabled until a check succeeds.
     */
    boolean permission;
    private int fromType;
    /**
     * Existing group read from GROUP_DETAIL; null when the activity was started with only a name.
     */
    InterestGroups group;
    /**
     * Held so a new check can dispose a stale subscriber; set back to null once either callback
     * runs.
     */
    private ModelSubscriber<GroupPermission> modelSubscriber;
    private CircleService mCircleService;

    /**
     * 创建加入圈子申请界面的intent
     *
     * @param context   上下文
     * @param groupName 圈子name
     * @return Intent
     */
    public static Intent getIntentFromApply(Context context, String groupName) {
        // Apply flow keyed only by name, so group stays null and the apply screen gets no earlier
        // reason.
        return getIntent(context, groupName, FROM_TYPE_APPLY);
    }

    /**
     * 创建重新加入圈子调运的intent
     *
     * @param context 上下文
     * @param group   圈子
     * @return Intent
     */
    public static Intent getIntentFromReApply(Context context, InterestGroups group) {
        // Groups of type 1 go through the apply flow and all other types through the build flow
        // with the group prefilled; group must be non-null because getType and getGroupName are
        // called on it directly.
        return getIntent(context, group, group.getType() == 1 ? FROM_TYPE_APPLY : FROM_TYPE_DEFAULT);
    }

    public static Intent getIntent(Context context, String groupName) {
        Intent intent = new Intent(context, GroupExplainActivity.class);
        intent.putExtra(FROM_TYPE, FROM_TYPE_DEFAULT);
        intent.putExtra(GROUP_NAME, groupName);
        return intent;
    }

    public static Intent getIntent(Context context, String groupName, int fromType) {
        Intent intent = new Intent(context, GroupExplainActivity.class);
        intent.putExtra(FROM_TYPE, fromType);
        intent.putExtra(GROUP_NAME, groupName);
        return intent;
    }

    /**
     * Also copies the group's name into GROUP_NAME, so initData finds a name whichever factory
     * built the intent.
     */
    public static Intent getIntent(Context context, InterestGroups group, int fromType) {
        Intent intent = new Intent(context, GroupExplainActivity.class);
        intent.putExtra(FROM_TYPE, fromType);
        intent.putExtra(GROUP_DETAIL, group);
        intent.putExtra(GROUP_NAME, group.getGroupName());
        return intent;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_groups_build_explain;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Obtained once here and used by every permission request in checkGroupCreatePermission.
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent().hasExtra(GROUP_NAME)) {
            groupName = getIntent().getStringExtra(GROUP_NAME);
        }
        //判断是否需要自动同意协议
        if (null != ConfigManager.getInstance(this).getConfigInfo() && null != ConfigManager.getInstance(this).getConfigInfo().getAppConfigVo()) {
            boolean status = ConfigManager.getInstance(this).getConfigInfo().getAppConfigVo().getUserAgreementStatus() == 1;
            imageProtocol.setSelected(status);
        }
        backButton.setOnClickListener(v -> finish());
        // -1 when the extra is missing; it matches neither constant, so onClick takes the build
        // branch.
        fromType = getIntent().getIntExtra(FROM_TYPE, -1);
        group = getIntent().getParcelableExtra(GROUP_DETAIL);
        // Any failure creating or attaching the web fragment closes the screen, since the
        // permission check is started only from the fragment's load-finished callback.
        try {
            WebViewFragment fragment = WebViewFragment.newInstance(PixgramUtils.urlLocalizable("http://www.sample-site.example/create-group-welcome"), null, null, null);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_create_explain, fragment).commit();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * 检验圈子创建权限
     */
    private void checkGroupCreatePermission() {
        if (mIsRequesting) {
            return;
        }
        // Disposes a leftover subscriber before a new one replaces it.
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        mIsRequesting = true;
        modelSubscriber = new ModelSubscriber<GroupPermission>() {
            @Override
            public void onSuccess(GroupPermission t) {
                mIsRequesting = false;
                modelSubscriber = null;
                // Status 0 allows creation; statuses 1, 2 and 3 leave the button disabled and hide
                // the protocol image, and any other status leaves the text and image as they were.
                permission = t.getStatus() == 0;
                checkCreateGroupState(permission);

                switch (t.getStatus()) {
                    case 0:
                        imageProtocol.setVisibility(View.VISIBLE);
                        String str;
                        // Both branches pick group_use_pixt_create_first when groupCount is 0 (the
                        // second tests groupCount + 1 as the string "1"); for any other count,
                        // e.g. 2, they show group_use_pixt_create_zero formatted with the feed
                        // amount.
                        if (isZh(GroupExplainActivity.this)) {
                            // 1.第几次创建兴趣圈 2.需要用到pit数
                            if (t.getGroupCount() == 0) {
                                str = getString(R.string.group_use_pixt_create_first);
                            } else {
                                str = String.format(getString(R.string.group_use_pixt_create_zero), FormatUtils.formatPIXT(t.getFeed()));
                            }
                        } else {
                            // 1.第几次创建兴趣圈 2.需要用到pit数
                            if ("1".equals(String.valueOf(t.getGroupCount()+ 1))) {
                                str = getString(R.string.group_use_pixt_create_first);
                            } else {
                                str = String.format(getString(R.string.group_use_pixt_create_zero), FormatUtils.formatPIXT(t.getFeed()));
                            }
                        }
                        mTvBuildNotice.setText(str);
                        break;
                    case 1:
                        // Reuses str declared in case 0; each case assigns it before use.
                        str = getString(R.string.group_pixt_not_permission);
                        mTvBuildNotice.setText(String.format(str, FormatUtils.formatPIXT(t.getFeed())));
                        imageProtocol.setVisibility(View.GONE);
                        break;
                    case 2:
                        str = getString(R.string.group_pixt_not_enough);
                        mTvBuildNotice.setText(String.format(str, FormatUtils.formatPIXT(t.getFeed())));
                        imageProtocol.setVisibility(View.GONE);
                        break;
                    case 3:
                        mTvBuildNotice.setText(getString(R.string.group_has_processing));
                        imageProtocol.setVisibility(View.GONE);
                        break;
                }

            }

            @Override
            public void onFailure(String message) {
                mIsRequesting = false;
                modelSubscriber = null;
                // A failed check disables the create button regardless of any earlier verdict.
                checkCreateGroupState(false);
                // Token errors are handed to SessionHelper; every other failure shows a generic
                // error toast.
                if (ResponseCode.isInValidToken(message)) {
                    SessionHelper.tokenExpired(GroupExplainActivity.this, null);
                } else {
                    ToastUtils.showShort(getString(R.string.response_error_code_999));
                }
            }
        };
        mCircleService.checkGroupPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(modelSubscriber);
    }

    private void getGroupsInfoSuccess(GroupPageInfo groupPageInfo) {
        int circleCount = groupPageInfo.getCreateGroupCount();
        int circleCountBefore = circleCount + 1;
        getResources().getQuantityString(R.plurals.interest_groups_created_number, circleCountBefore, circleCountBefore);
        groupPageInfo.getCreateGroupPixt();
    }

    /**
     * Two-button dialog in the app accent colour in which both buttons only dismiss it.
     */
    private void showConfirmDialog(String contentText, @StringRes int colseRes) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(contentText)
                .positiveText(colseRes)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog1, which) -> dialog1.dismiss())
                .negativeText(0)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog1, which) -> dialog1.dismiss())
                .build();
        PixgramUtils.setDialogAllCaps(dialog);
        dialog.show();
    }


    /**
     * Clicks arrive through the debouncing listeners installed by the view binding.
     */
    @OnClick({R.id.btn_create_group, R.id.image_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create_group:
                // The protocol image must be selected before any navigation; otherwise a toast is
                // shown and nothing opens.
                if (!imageProtocol.isSelected()) {
                    ToastUtils.showShort(R.string.toast_group_protocol);
                    return;
                }
                if (fromType == FROM_TYPE_APPLY) {
                    // In the apply flow a null name makes the click do nothing; when a group is
                    // present its reason is passed on to prefill the apply screen.
                    if (groupName != null) {
                        Intent intent = group == null ? GroupApplyReasonActivity.genIntent(this, groupName)
                                : GroupApplyReasonActivity.genIntent(this, groupName, group.getReason());
                        startActivityForResult(intent, REQUEST_EDIT_GROUPS_CODE);
                    }
                } else {
                    // With a group the build screen gets that group and a true flag; otherwise it
                    // gets the name, or an empty string when there is none.
                    Intent intent = group != null ? GroupsBuildActivity.genIntent(this, group, true) : GroupsBuildActivity.genIntent(this, groupName != null ? groupName : "");
                    startActivityForResult(intent, REQUEST_EDIT_GROUPS_CODE);
                }
                break;
            case R.id.image_protocol:
                // The selected state of this image is the agreement flag that the create branch
                // checks.
                imageProtocol.setSelected(!imageProtocol.isSelected());
                break;
        }
    }


    /**
     * 判断create按钮是否可以点击
     *
     * @param status
     */
    private void checkCreateGroupState(boolean status) {
        //检测按钮点击状态
        mBtnCreateGroup.setEnabled(status && permission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SessionHelper inspects the result as a possible login result: OK re-runs the button
        // check with true and cancel closes the screen.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                checkCreateGroupState(true);
            }

            @Override
            public void onResultCancel() {
                finish();
            }
        });
        // Only codes 1000, 1001 and 1002 from the child screens close this screen; any other code
        // keeps it open.
        if (requestCode == REQUEST_EDIT_GROUPS_CODE) {
            if (resultCode == 1000) {
                // With code 1000 the child must return data holding the group under
                // "result_groups_info", because data is read without a null check before the
                // circle detail page opens.
                InterestGroups group = data.getParcelableExtra("result_groups_info");
                startActivity(CircleDetailActivity.generateIntent(this, group, ""));
                finish();
            } else if (resultCode == 1001) {
                finish();
            } else if (resultCode == 1002) {
                finish();
            }
        }
    }

    /**
     * web view加载完成的回调
     */
    @Override
    public void onWebViewLoadFinished() {
        // The only caller of the permission check, so it runs each time the page finishes loading,
        // with overlap prevented by mIsRequesting.
        checkGroupCreatePermission();
    }

    /**
     * The remaining listener callbacks do nothing here; after a load error no check starts and the
     * button keeps its current state.
     */
    @Override
    public void onWebViewLoadError() {

    }

    @Override
    public void onWebViewGotoScheme(String mScheme) {

    }

    @Override
    public void onWebTitleUpdate(String title) {

    }

    @Override
    public void onWebDesUpdate(String desc) {

    }

    @Override
    public void onJumpTargetClick(WebViewFragment fragment) {

    }

    @Override
    public void onJsInterfaceShareCalled() {

    }

    @Override
    public void onJsInterfaceInviteCalled() {

    }

    @Override
    public void onJsInterfaceInviteHistoryCalled() {

    }


    /**
     * 判断是否是中文
     */
    private boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Matches language codes ending in "zh"; onSuccess uses this only to choose between two
        // branches that select the same strings.
        return language.endsWith("zh");
    }
}
