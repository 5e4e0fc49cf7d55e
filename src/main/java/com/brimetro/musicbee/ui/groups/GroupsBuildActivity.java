/*
 * Screen for creating, editing or resubmitting an interest group: the user enters a name, a brief
 * and an optional reason, picks an avatar image, and submits through the injected presenter. The
 * launch extras from genIntent pick the mode in initData: a plain name starts a new group, an
 * InterestGroups extra edits that group, and the added RECOMMIT flag resubmits it. Text watchers
 * and the image-picking result all feed checkBtnEnable, which reads the shared avartar part and
 * mCircleInfo to enable the commit button. Images over 6 MiB are scaled down on a background
 * thread before they become the upload part. The presenter reports back through the success and
 * failure callbacks, which post a refresh event and then close or route the screen.
 */
package com.brimetro.musicbee.ui.groups;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weldera.ccomponent.ApiException;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.InterestGroupsBuildContract;
import com.brimetro.musicbee.di.component.DaggerInterestGroupsBuildComponent;
import com.brimetro.musicbee.di.module.InterestGroupsBuildModule;
import com.brimetro.musicbee.event.RefreshUserCircleEvent;
import com.brimetro.musicbee.helper.CharFilter;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.presenter.InterestGroupsBuildPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.SoftKeyboardStateWatcher;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

public class GroupsBuildActivity extends BaseActivity<InterestGroupsBuildPresenter> implements InterestGroupsBuildContract.View {

    /**
     * Extra key under which editorInterestGroupsSuccess returns the updated group together with
     * RESULT_CODE_EDIT_GROUP.
     */
    public static final String RESULT_GROUPS_INFO = "result_groups_info";
    /**
     * Result codes sent to the caller: 1000 after an edit, 1001 after a create, including when the
     * done screen launched with REQUEST_CODE_DOWN returns.
     */
    public static final int RESULT_CODE_EDIT_GROUP = 1000;
    public static final int RESULT_CODE_CREATE_GROUP = 1001;
    /**
     * Request code for the image picker; onActivityResult only accepts it together with RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CODE_DOWN = 10001;

    private static final String PARAMS_GROUPS_NAME = "groups_name";
    private static final String PARAMS_GROUPS_INFO = "groups_info";
    public static final String GROUP_DETAIL = "group_detail";
    public static final String RECOMMIT ="group_recommit";

    @BindView(R.id.interest_groups_build_name)
    EditText etInputName;
    @BindView(R.id.interest_groups_build_brief)
    EditText etInputBrief;
    @BindView(R.id.interest_groups_build_reason)
    EditText etInputReason;

    @BindView(R.id.setting_groups_build_add)
    ImageView mIvGroupIcon;

    @BindView(R.id.setting_groups_build_avatar)
    RoundedImageView ivGroupsAvatar;
    @BindView(R.id.setting_groups_build_obscuration)
    View viewGroupsObscuration;
    @BindView(R.id.setting_groups_build_tv)
    TextView mTvBuildInfo;
    @BindView(R.id.interest_groups_build_name_number)
    TextView tvInputNameNumber;
    @BindView(R.id.groups_brief_limit)
    TextView mBriefLimit;
    @BindView(R.id.groups_reason_limit)
    TextView tvInputReasonNumber;
    @BindView(R.id.interest_groups_build_commit)
    Button btCommitGroupsBuild;

    private RequestOptions mOptions;

    /**
     * Upload part for the chosen avatar. It is null until setResult(String) prepares a picked
     * image, and it is reset to null whenever a new pick returns. Its presence drives both
     * checkBtnEnable and the create-mode check in onClick.
     */
    private MultipartBody.Part avartar;
    private MaterialDialog mDialog;
    /**
     * Group being edited or resubmitted; it is non-null only when the activity was launched with
     * PARAMS_GROUPS_INFO. On commit, the new name and brief are written into it.
     */
    private InterestGroups mCircleInfo;
    private RxPermissions rxPermissions;
    /**
     * Subscription of the image-compression stream, disposed in onDestroy so its callbacks stop
     * once the screen is gone.
     */
    private Disposable disposable;
    /**
     * True only in resubmit mode, and it is set in the same branch that sets mCircleInfo, so
     * checkBtnEnable can dereference mCircleInfo whenever this is true.
     */
    boolean reCommit = false;

    @BindView(R.id.title_left)
    ImageView backButton;

    /**
     * Create mode: prefills the name field, which initData cuts to the configured maximum length.
     */
    public static Intent genIntent(Context context, String groupsName) {
        Intent intent = new Intent(context, GroupsBuildActivity.class);
        intent.putExtra(PARAMS_GROUPS_NAME, groupsName);
        return intent;
    }

    /**
     * Edit mode: the fields and the avatar are filled from the group, and RECOMMIT stays false.
     */
    public static Intent genIntent(Context context, InterestGroups interestGroups) {
        Intent intent = new Intent(context, GroupsBuildActivity.class);
        intent.putExtra(PARAMS_GROUPS_INFO, interestGroups);
        return intent;
    }
    /**
     * Resubmit mode: like edit mode, but commit goes to reCreateInterestGroups with the group's
     * check id.
     */
    public static Intent genIntent(Context context, InterestGroups interestGroups, boolean recommit) {
        Intent intent = new Intent(context, GroupsBuildActivity.class);
        intent.putExtra(PARAMS_GROUPS_INFO, interestGroups);
        intent.putExtra(RECOMMIT,recommit);
        return intent;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this view in its module and injects the presenter
        // through GroupsBuildActivity_MembersInjector.
        DaggerInterestGroupsBuildComponent.
                builder()
                .appComponent(appComponent)
                .interestGroupsBuildModule(new InterestGroupsBuildModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_interest_groups_build;
    }

    /**
     * mDialog is only built in initData, so the null check covers calls that arrive before it
     * exists.
     */
    @Override
    public void showLoading() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Recomputes whether commit is enabled from the trimmed fields and avartar. Without reCommit,
     * name, brief and an avatar are all required. With reCommit, a filled name and brief enable it
     * only if something differs from mCircleInfo, and a new avatar counts as a difference. If the
     * name or brief is empty, the button stays enabled only while a new avatar is set. Every text
     * watcher calls this, and so does setResult(String) after an image is prepared.
     */
    private void checkBtnEnable() {

        String name = etInputName.getText().toString().trim();
        String brief = etInputBrief.getText().toString().trim();
        String reason = etInputReason.getText().toString().trim();

        if (reCommit) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(brief)) {
                // For example, an unchanged name and brief, a reason edited from empty to "x" and
                // no new image make this condition false, so the button is enabled.
                if ((name.equals(mCircleInfo.getGroupNickname()) && brief.equals(mCircleInfo.getBrief())
                        && reason.equals(mCircleInfo.getReason())) && avartar == null) {
                    btCommitGroupsBuild.setEnabled(false);
                } else {
                    btCommitGroupsBuild.setEnabled(true);
                }
            } else {
                btCommitGroupsBuild.setEnabled(avartar != null);
            }
        } else {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(brief) && avartar != null) {
                btCommitGroupsBuild.setEnabled(true);
            } else {
                btCommitGroupsBuild.setEnabled(false);
            }
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Indeterminate progress dialog that can't be cancelled by back or by an outside touch, so
        // only hideLoading closes it.
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        rxPermissions = new RxPermissions(this);

        backButton.setOnClickListener(v -> killMyself());


        // Shared Glide options: the default color shows while loading and on failure, both for the
        // existing group avatar and for a newly picked image.
        mOptions = new RequestOptions()
                .error(R.color.design_load_image_default_color)
                .placeholder(R.color.design_load_image_default_color);


        etInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the trimmed length, so leading and trailing spaces aren't
                // counted; for example, "  ab " shows 2 against the name maximum.
                tvInputNameNumber.setText(getString(R.string.user_setting_intro_number, s.toString().trim().length(), getResources().getInteger(R.integer.group_name_max_length)));
                checkBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The brief counter starts at zero because its watcher only runs on a change; in edit
        // mode, the setText call below triggers it.
        mBriefLimit.setText(getString(R.string.user_setting_intro_number, 0, getResources().getInteger(R.integer.group_brief_max_length)));

        etInputBrief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBriefLimit.setText(getString(R.string.user_setting_intro_number, s.toString().trim().length(), getResources().getInteger(R.integer.group_brief_max_length)));
                checkBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The reason counter stays hidden until the reason has non-blank text.
        tvInputReasonNumber.setVisibility(View.INVISIBLE);
        tvInputReasonNumber.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(getResources().getInteger(R.integer.group_reason_max_length)),
        });
        etInputReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvInputReasonNumber.setVisibility(View.INVISIBLE);
                } else {
                    tvInputReasonNumber.setText(getString(R.string.user_setting_intro_number, s.toString().trim().length(), getResources().getInteger(R.integer.group_reason_max_length)));
                    tvInputReasonNumber.setVisibility(View.VISIBLE);
                }
                checkBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Keeps the field's first existing filter and adds the newline filter; index 0 requires
        // the field to already have at least one filter at this point.
        etInputReason.setFilters(new InputFilter[]{etInputReason.getFilters()[0], CharFilter.newlineCharFilter()});
        // Enter on key-down only hides the keyboard; returning false lets the event go on to the
        // field.
        etInputReason.setOnKeyListener((v, keyCode, event) -> {//监听键盘的回车操作
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                KeyboardUtils.hideSoftInput(v);
            }
            return false;
        });

        // The extras choose the mode. With neither extra, the fields start empty and mCircleInfo
        // stays null, so commit follows the create path.
        Intent intent = getIntent();
        if (intent.hasExtra(PARAMS_GROUPS_NAME)) {
            btCommitGroupsBuild.setText(R.string.interest_groups_build_submit);
            String nickName = getIntent().getStringExtra(PARAMS_GROUPS_NAME);
            // A longer incoming name is cut to the maximum; for example, with a maximum of 10, a
            // 14-character name keeps its first 10 characters. The counter is then set from this
            // untrimmed length.
            if (nickName.length() > getResources().getInteger(R.integer.group_name_max_length)) {
                nickName = nickName.substring(0, getResources().getInteger(R.integer.group_name_max_length));
            }
            etInputName.setText(nickName);
            etInputName.setSelection(nickName.length());
            tvInputNameNumber.setText(getString(R.string.user_setting_intro_number, nickName.length(), getResources().getInteger(R.integer.group_name_max_length)));
        } else if (intent.hasExtra(PARAMS_GROUPS_INFO)) {
            // reCommit and mCircleInfo must be set before the setText calls below. Each setText
            // fires a watcher that calls checkBtnEnable, which reads both fields when reCommit is
            // true.
            reCommit = intent.getBooleanExtra(RECOMMIT,false);
            btCommitGroupsBuild.setText(R.string.interest_groups_build_done);
            mCircleInfo = intent.getParcelableExtra(PARAMS_GROUPS_INFO);
            String groupName = mCircleInfo.getGroupNickname();

            // Switches the picker area to its chosen-image look: the overlay is shown, the hint
            // text is hidden and the icon is swapped. setResult(String) applies the same look
            // after a new pick.
            viewGroupsObscuration.setVisibility(View.VISIBLE);
            mTvBuildInfo.setVisibility(View.GONE);
            mIvGroupIcon.setImageResource(R.drawable.icon_choose_group);


            etInputName.setText(groupName);
            etInputName.setSelection(groupName.length());
            etInputReason.setText(mCircleInfo.getReason());
            tvInputNameNumber.setText(getString(R.string.user_setting_intro_number, groupName.length(), getResources().getInteger(R.integer.group_name_max_length)));

            Glide.with(this).load(mCircleInfo.getGroupHeaderUrl())
                    .apply(mOptions)
                    .into(ivGroupsAvatar);
            etInputBrief.setText(mCircleInfo.getBrief());
            // Set after all the setText calls so it overrides what the watchers computed: an
            // unchanged group starts with commit disabled.
            btCommitGroupsBuild.setEnabled(false);
        }

        etInputReason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               // Read by the keyboard listener, which only adjusts the layout while the reason
               // field has focus.
               mReasonFocus = hasFocus;
            }
        });

        View rootView = findViewById(R.id.root_view);
        View spaceView = findViewById(R.id.space_view);
        NestedScrollView scrollView = findViewById(R.id.groups_scroll_view);
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(rootView);
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                if (!mReasonFocus) return;

                // offset is how far the content can already scroll: the child height minus the
                // scroll view's inner height. For example, a child of 1800 in a view of 1200 with
                // no padding gives 600. With an 800 keyboard and a 100-tall button, the spacer
                // becomes 800 - 600 - 100 = 100, which gives the content enough extra scroll room
                // to lift the reason field above the keyboard.
                int offset = scrollView.getChildAt(0).getHeight() - (scrollView.getHeight() - scrollView.getPaddingBottom() - scrollView.getPaddingTop());

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
                params.height = keyboardHeightInPx - offset - btCommitGroupsBuild.getHeight();
                spaceView.setLayoutParams(params);
                // Posted so the scroll runs after the new spacer height has been laid out.
                spaceView.post(() -> {
                    // scrollHeight is the field's height minus the height taken by its text lines
                    // and compound padding, which is the empty part of the field. For example, a
                    // 400-tall field with 3 lines of 40 at multiplier 1 and paddings of 20 and 20
                    // gives 400 - 160 = 240.
                    int scrollHeight = etInputReason.getHeight() -
                            (Math.round(etInputReason.getLineCount() *
                                    (etInputReason.getLineHeight() + etInputReason.getLineSpacingExtra()) *
                                    etInputReason.getLineSpacingMultiplier()) + etInputReason.getCompoundPaddingTop()
                                    + etInputReason.getCompoundPaddingBottom());
                    scrollView.scrollBy(0, scrollHeight);
                });
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (!mReasonFocus) return;

                // Resets the spacer to wrap content, then scrolls back to the top once the layout
                // is done.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                spaceView.setLayoutParams(params);
                spaceView.post(() -> scrollView.scrollTo(0, 0));
            }
        });
    }


    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground.
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Set by the reason field's focus listener in initData.
     */
    private boolean mReasonFocus = false;

    @OnClick({R.id.interest_groups_build_commit, R.id.pictureLayout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.pictureLayout:
                Observer<Boolean> observer = new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // When storage permission is granted, the picker opens with
                        // REQUEST_CODE_CHOOSE and its result comes back through onActivityResult;
                        // otherwise a toast reports the missing permission.
                        if (aBoolean) {
                            MatisseUtils.initAvatarMatisse(GroupsBuildActivity.this, REQUEST_CODE_CHOOSE, 0.75f);
                        } else {
                            ToastUtils.showShort(GroupsBuildActivity.this.getString(R.string.string_not_open_write_read_premission));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(observer);
                break;
            case R.id.interest_groups_build_commit:
                // Validation order is empty name, then verifyNickName, then empty brief; the first
                // failure shows its toast and stops the commit.
                String groupsName = etInputName.getText().toString().trim();
                String brief = etInputBrief.getText().toString().trim();
                String reason = etInputReason.getText().toString().trim();

                if (TextUtils.isEmpty(groupsName)) {
                    ToastUtils.showShort(getString(R.string.interest_groups_build_error_name));
                    return;
                }
                VerifyTextUtils.VerifyResult verifyResult = VerifyTextUtils.verifyNickName(groupsName, 1);
                if (!verifyResult.isValid) {
                    ToastUtils.showShort(verifyResult.hintResId);
                    return;
                }
                if (TextUtils.isEmpty(brief)) {
                    ToastUtils.showShort(R.string.interest_groups_build_error_descrept);
                    return;
                }

                // The edit and resubmit paths don't require a new avatar, so avartar may be null
                // here. The edit path passes the whole mCircleInfo after writing the new name and
                // brief into it.
                if (mCircleInfo != null) {
                    mCircleInfo.setBrief(brief);
                    mCircleInfo.setGroupNickname(groupsName);
                    if (reCommit) {
                        mPresenter.reCreateInterestGroups(avartar, brief, reason, groupsName, mCircleInfo.getCheckId());
                    } else {
                        mPresenter.editorInterestGroups(avartar, mCircleInfo);
                    }

                } else {
                    // Only the create path requires an avatar, since a new group has none yet.
                    if (avartar == null) {
                        ToastUtils.showShort(R.string.interest_groups_build_error_picture);
                        return;
                    }
                    mPresenter.createInterestGroups(avartar, brief, reason, groupsName);
                }
                break;
        }
    }

    @Override
    public void createInterestGroupsSuccess(InterestGroups groups) {
        hideLoading();
        // The refresh event is posted before any routing, so subscribers of RefreshUserCircleEvent
        // get the new group whatever its status.
        EventBus.getDefault().post(new RefreshUserCircleEvent(groups));

        // Status 1 opens the group detail and finishes with RESULT_CODE_CREATE_GROUP. Any other
        // status opens the done screen, whose return is handled under REQUEST_CODE_DOWN in
        // onActivityResult, which finishes with the same code.
        if (groups.getStatus() == 1) {
            startActivity(CircleDetailActivity.generateIntent(this, groups, ""));
            setResult(RESULT_CODE_CREATE_GROUP);
            finish();
        } else {
            GroupsCreateDoneActivity.startGroupsCreateDownActivity(this, groups, REQUEST_CODE_DOWN);
        }
    }

    @Override
    public void createInterestGroupsFailed(String code) {

        hideLoading();
        // An invalid token goes to SessionHelper. A duplicate-group code shows a toast naming the
        // current trimmed name. Any other code is mapped to a toast by its code.
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(this, null);
        } else if (ResponseCode.groupIsExist(code)) {
            String groupName = etInputName.getText().toString().trim();
            ToastUtils.showShort(getString(R.string.interest_groups_search_tips_existing, groupName));
        } else {
            PixbeToastUtils.showToastByCode(GroupsBuildActivity.this, code);
        }
    }

    @Override
    public void editorInterestGroupsSuccess(InterestGroups groups) {
        hideLoading();
        EventBus.getDefault().post(new RefreshUserCircleEvent(groups));

        // Returns the updated group under RESULT_GROUPS_INFO with RESULT_CODE_EDIT_GROUP.
        Intent intent = new Intent();
        intent.putExtra(RESULT_GROUPS_INFO, groups);
        setResult(RESULT_CODE_EDIT_GROUP, intent);
        finish();
    }

    @Override
    public void editorInterestGroupsFailed(String code) {

        hideLoading();
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            PixbeToastUtils.showToastByCode(GroupsBuildActivity.this, code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // The previous image part is dropped first, so if the path is empty or compression
            // fails, the screen has no avatar. The button state isn't recomputed until
            // setResult(String) runs.
            avartar = null;
            String result = data.getStringExtra("extra_result_selection_path");
            if (!TextUtils.isEmpty(result)) {
                //得到图片地址
                Glide.with(this).load(result)
                        .apply(mOptions)
                        .into(ivGroupsAvatar);
                LogUtils.e("文件地址 = "+result);
                long lenth = FileUtils.getFileLength(result);
                LogUtils.e("图片大小 = "+lenth);
                // Files over 6,291,456 bytes (6 MiB) are decoded and scaled on the io scheduler
                // while the loading dialog shows; smaller files are used as they are.
                if(lenth > 1024*1024*6){
                    LogUtils.e("图片太大，进行压缩");
                    showLoading();
                    // Permission is requested again inside the stream. A denial throws
                    // ApiException, which the error handler below turns into the permission toast;
                    // any other exception shows the generic error toast.
                    disposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .flatMap(granted -> Observable.create((ObservableOnSubscribe<String>) subscriber -> {
                                try{
                                    //获取不到权限  抛出一个异常
                                    if (!granted) {
                                        throw new ApiException("100",("没有权限"));
                                    }
                                    //首先获得bitmap
                                    Bitmap bitmap = ImageUtils.getBitmap(result);
                                    // This loop compares the decoded bitmap's byte count, not the
                                    // file size, and scales the bitmap down until it is at
                                    // most 6,291,456 bytes.
                                    while(bitmap.getByteCount()>(1024*1024*6)){
                                        // Byte count grows with width times height, so each side
                                        // is scaled by the square root of the ratio. For example,
                                        // 4000x3000 at 4 bytes per pixel is 48,000,000 bytes. The
                                        // scale sqrt(6291456 / 48000000), about 0.362, gives
                                        // 1448x1086, which is 6,290,112 bytes and ends the loop.
                                        double scale = Math.sqrt((1024*1024*6.0)/bitmap.getByteCount());
                                        bitmap = ImageUtils.compressByScale(bitmap, (int)(bitmap.getWidth()*scale), (int)(bitmap.getHeight()*scale));
                                    }
                                    //保存地址
                                    File file = new File(Constant.ROOTPAHT,"pixb_"+System.currentTimeMillis());
                                    //保存压缩之后的图片
                                    ImageUtils.save(bitmap,file, Bitmap.CompressFormat.JPEG);
                                    // The bitmap is recycled after saving; only the saved file
                                    // path goes downstream.
                                    bitmap.recycle();

                                    subscriber.onNext(file.getAbsolutePath());
                                    subscriber.onComplete();

                                }catch (Exception e){
                                    subscriber.onError(e);
                                }
                            })).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this::setResult, e -> {
                                        e.printStackTrace();
                                        hideLoading();
                                        if (e instanceof ApiException) {
                                            PixbeToastUtils.showShort(R.string.string_not_open_write_read_premission);
                                        } else {
                                            PixbeToastUtils.showShort(R.string.response_error_code_999);
                                        }
                                    });

                }else{
                    LogUtils.e("图片在大小限制内，直接使用。");
                    setResult(result);
                }


            }
        }
        // A return from the done screen finishes with RESULT_CODE_CREATE_GROUP, whatever its
        // result code.
        if (requestCode == REQUEST_CODE_DOWN) {
            setResult(RESULT_CODE_CREATE_GROUP);
            finish();
        }
        // Runs for every result; only the cancel callback acts, and it does so by finishing the
        // screen.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
            }

            @Override
            public void onResultCancel() {
               finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable is only set on the compression path, hence the null check.
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Turns an image file into the avartar part named "avatar" with a time-based file name,
     * recomputes the button, and switches the picker area to its chosen-image look. It also hides
     * the loading dialog, since it is the success end of the compression stream.
     */
    private void setResult(String filePath){
        hideLoading();
        //上传图片给后台
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"),
                new File(filePath));
        avartar = MultipartBody.Part.createFormData("avatar", MatisseUtils.getFileName(System.currentTimeMillis()), requestBody);
        checkBtnEnable();

        viewGroupsObscuration.setVisibility(View.VISIBLE);
        mTvBuildInfo.setVisibility(View.GONE);
        mIvGroupIcon.setImageResource(R.drawable.icon_choose_group);
    }

    private void setAvartar(String filePath){
        hideLoading();
        //上传图片给后台
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"),
                filePath);
        avartar = MultipartBody.Part.createFormData("avatar", MatisseUtils.getFileName(System.currentTimeMillis()), requestBody);

        viewGroupsObscuration.setVisibility(View.VISIBLE);
        mTvBuildInfo.setVisibility(View.GONE);
        mIvGroupIcon.setImageResource(R.drawable.icon_choose_group);
    }
}
