/*
 * Hosts one edit screen for a single field of the signed-in user's profile, a followed account's
 * remake name, or an interest group's name, brief, bulletin or a new label. A static factory
 * builds the Intent with a type code, and parseIntent turns that code into one BasePresenter
 * subclass, which inflates its own layout into the content frame, prefills it and decides whether
 * the input is valid. Typing updates the shared isEdited flag and the submit button state.
 * submitUserInfo validates, skips the request when nothing changed, then subscribes to whichever
 * of the presenter's three observables applies while a blocking progress dialog is shown. Results
 * go back through setResult, the stored session profile, or an event bus post before the activity
 * finishes, and the gender presenter uses the nested adapter, view holder, item and divider
 * decoration to show a single-choice list.
 */
package com.brimetro.musicbee.ui.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.InterestGroupsBuildModel;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.GroupLabelBean;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.ContactManager;
import com.brimetro.musicbee.ui.account.GenderEnum;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.brimetro.musicbee.widget.EmojiKeyboard;
import com.brimetro.musicbee.widget.XEditText;
import com.brimetro.musicbee.widget.text.NickNameFilter;
import com.brimetro.musicbee.widget.text.TagFilter;

import butterknife.BindView;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconPage;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 修改用户信息页面
 */
public class ModifyUserInfoActivity extends BaseActivity {
    /**
     * Type codes stored under PARAMS_MODIFY_TYPE by the factory methods and mapped to a presenter
     * in parseIntent; any other value, including the -1 default when the extra is absent, leaves
     * mPresenter null and the screen finishes.
     */
    private static final int EMAIL = 0;
    private static final int BRIEF = 1;
    private static final int NICK_NAME = 2;
    private static final int GENDER = 3;
    private static final int REMAKE_NAME = 4;
    private static final int GROUP_NAME = 5;
    private static final int GROUP_BRIEF = 6;
    private static final int GROUP_BULLETIN = 7;
    private static final int GROUP_ADD_LABEL = 8;


    /**
     * Extra keys for the type code and the two remake name strings; the group factories use
     * literal keys instead, which the presenters read back with the same literals.
     */
    private static final String PARAMS_MODIFY_TYPE = "MODIFY_TYPE";
    private static final String PARAMS_CONTENT_TYPE = "CONTENT_TYPE";
    private static final String PARAMS_ACCOUNT_TYPE = "ACCOUNT_TYPE";

    public static final String PARAMS_RESULT_TYPE = "RESULT_TYPE";

    /**
     * mAccountName and mFollowingName come from the remake name intent; mRemakeName is set when
     * the remake name request is built and is later posted in RemakeNameEvent.
     */
    private String mAccountName, mFollowingName, mRemakeName;
    /**
     * Set to true by text changes or a gender tap; initView methods reset it after prefilling
     * because setText fires the watchers, so an untouched screen submits as cancelled instead of
     * sending a request.
     */
    private boolean isEdited = false;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.submitbtn)
    TextView mSubmitBtn;
    /**
     * Chosen once in parseIntent; the content view, title, validation, request, touch and back
     * handling are all delegated to it.
     */
    private BasePresenter mPresenter;
    @BindView(R.id.modify_content_layout)
    FrameLayout mContentLayout;
    /**
     * Profile snapshot read in initData; the user profile presenters copy every field from it
     * except the one being edited, so the update request carries the whole profile.
     */
    UserInfoDetail userInfoDetail;
    /**
     * Kept after parsing because the text watcher and the submit callbacks branch on it.
     */
    private int modifyType;
    /**
     * Target group for the group presenters, read from the "groupName" extra; the user profile
     * factories do not set it.
     */
    private String groupName = "";


    /**
     * Email edit needs no other extras; the field is prefilled from the session profile.
     */
    public static Intent genEmailIntent(Context context) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(PARAMS_MODIFY_TYPE, EMAIL);
        return intent;
    }

    /**
     * 修改昵称
     *
     * @param context {@link Context}
     * @return {@link Intent}
     */
    public static Intent genNickNameIntent(Context context) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(PARAMS_MODIFY_TYPE, NICK_NAME);
        return intent;
    }

    /**
     * 修改简介
     *
     * @param context {@link Context}
     * @return {@link Intent}
     */
    public static Intent genBriefIntent(Context context) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(PARAMS_MODIFY_TYPE, BRIEF);
        return intent;
    }


    /**
     * 修改性别
     *
     * @param context {@link Context}
     * @return {@link Intent}
     */
    public static Intent genGenderIntent(Context context) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(PARAMS_MODIFY_TYPE, GENDER);
        return intent;
    }


    /**
     * 关注人 备注名
     */
    public static Intent genRemakeNameIntent(Context context, String accountName, String contentName) {
        // The account name is sent with the request and posted in RemakeNameEvent; the content
        // name only prefills the field, where the length filter cuts it to 16 characters.
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(PARAMS_MODIFY_TYPE, REMAKE_NAME);
        intent.putExtra(PARAMS_ACCOUNT_TYPE, accountName);
        intent.putExtra(PARAMS_CONTENT_TYPE, contentName);
        return intent;
    }


    /**
     * 修改社区名字
     *
     * @param groupName 社区组名
     * @param curName   社区当前组名
     */
    public static Intent getGroupNameIntent(Context context, String groupName, String curName, int changeNum) {
        // curNickName prefills the field only if NickNameFilter.isMatchName accepts it; count
        // picks both the plural form and the number of the tip text under the field.
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(PARAMS_MODIFY_TYPE, GROUP_NAME);
        intent.putExtra("curNickName", curName);
        intent.putExtra("groupName", groupName);
        intent.putExtra("count", changeNum);
        return intent;
    }


    /**
     * 修改社区简介
     *
     * @param groupName 社区组名
     */
    public static Intent getGroupBriefIntent(Context context, String groupName, String brief) {
        // curBrief is cut to its first 32 characters before prefilling.
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(PARAMS_MODIFY_TYPE, GROUP_BRIEF);
        intent.putExtra("curBrief", brief);
        intent.putExtra("groupName", groupName);
        return intent;
    }

    /**
     * 修改社区置顶公告
     *
     * @param groupName 社区组名
     */
    public static Intent getGroupBulletinIntent(Context context, String groupName, String groupBulletin) {
        // curBulletin prefills the bulletin field when non-empty.
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(PARAMS_MODIFY_TYPE, GROUP_BULLETIN);
        intent.putExtra("curBulletin", groupBulletin);
        intent.putExtra("groupName", groupName);
        return intent;
    }

    /**
     * 添加标签
     *
     * @param groupName 社区组名
     */
    public static Intent getGroupLabelIntent(Context context, String groupName) {
        // Starts with an empty field; the new label comes back as a GroupLabelBean under the
        // "data" result extra.
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(PARAMS_MODIFY_TYPE, GROUP_ADD_LABEL);
        intent.putExtra("groupName", groupName);
        return intent;
    }

    /**
     * Used by the remake name and group presenters; the user profile presenters build their own
     * AccountService through BuildAPI.
     */
    private HomeService mHomeService;
    private InterestGroupsBuildModel mGroupService;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
        mGroupService = new InterestGroupsBuildModel(appComponent.repositoryManager(), new Gson(), PhotonApplication.mInstance);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modify_userinfo;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userInfoDetail = Session.tryToGetUserInfo();
        mSubmitBtn.setText(R.string.string_update_complete);
        mSubmitBtn.setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.design_enable_or_not_text_color, null));
        mSubmitBtn.setVisibility(View.VISIBLE);
        // Order matters: the button is configured and disabled before parseIntent because
        // presenter constructors run initView and may enable it again, as gender with a stored
        // value, bulletin, or any prefill that fires the text watcher does.
        mSubmitBtn.setEnabled(false);
        mSubmitBtn.setOnClickListener(view -> submitUserInfo());
        // parseIntent may already call finish for a missing type code, but execution continues
        // here, so the null check below is what stops setup.
        parseIntent();
        if (mPresenter == null) {
            finish();
            return;
        }
        // The presenter's view was inflated with no parent, so this is where it joins the screen.
        mContentLayout.addView(mPresenter.getContentView());
        tv_title.setText(mPresenter.getTitleResId());

        tv_title.setTextColor(Color.parseColor("#333333"));
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow finishes directly, bypassing the presenter's onBackPressed, so
                // the bulletin emoji panel check does not apply here.
                finish();
            }
        });
        // Indeterminate progress dialog that neither back nor an outside tap can cancel; the
        // screen stays blocked until a result callback in submitUserInfo dismisses it.
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // Presenters with a text field return it so focus and the soft keyboard start there;
        // gender and bulletin return null and skip this.
        EditText editText = mPresenter.getEditText();
        if (editText != null) {
            editText.requestFocus();
            KeyboardUtils.showSoftInput(this);
        }
    }

    /**
     * Copies intent extras into fields, then maps the type code to a presenter; an unknown code
     * such as 9 matches no branch and leaves mPresenter null.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        mFollowingName = intent.getStringExtra(PARAMS_CONTENT_TYPE);
        mAccountName = intent.getStringExtra(PARAMS_ACCOUNT_TYPE);
        modifyType = intent.getIntExtra(PARAMS_MODIFY_TYPE, -1);
        groupName = intent.getStringExtra("groupName");
        // A missing type extra yields the -1 default; finish only schedules closing, so initData
        // still checks mPresenter afterwards.
        if (modifyType == -1) {
            finish();
            return;
        }
        if (modifyType == EMAIL) {
            mPresenter = new SetEmailPresenter(this);
        } else if (modifyType == NICK_NAME) {
            mPresenter = new SetNickNamePresenter(this);
        } else if (modifyType == BRIEF) {
            mPresenter = new SetBriefPresenter(this);
        } else if (modifyType == GENDER) {
            mPresenter = new SetGenderPresenter(this);
        } else if (modifyType == REMAKE_NAME) {
            mPresenter = new RemakeNamePresenter(this);
        } else if (modifyType == GROUP_NAME) {
            mPresenter = new SetGroupNamePresenter(this);
        } else if (modifyType == GROUP_BRIEF) {
            mPresenter = new SetGroupBriefPresenter(this);
        } else if (modifyType == GROUP_BULLETIN) {
            mPresenter = new SetGroupBulletinPresenter(this);
        } else if (modifyType == GROUP_ADD_LABEL) {
            mPresenter = new SetGroupLabelPresenter(this);
        }
    }


    /**
     * Profile update success: the returned profile replaces the stored session copy before
     * RESULT_OK is set, so the caller can read fresh data.
     */
    private void modifyAccountSuccess(UserInfoDetail userInfoDetail) {
        PixbeToastUtils.showShort(getString(R.string.general_change_success));
        Session.setUserInfoDetail(this, userInfoDetail);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Remark success is reported through RemakeNameEvent rather than a result, and
     * ContactManager's cached contacts are cleared; no result is set before finishing.
     */
    private void modifyRemakeNameSuccess() {
        PixbeToastUtils.showShort(getString(R.string.general_change_success));
        EventBus.getDefault().post(new RemakeNameEvent(mAccountName, mRemakeName));
        ContactManager.getInstance().cleanContacts();
        finish();
    }


    /**
     * An invalid token hands off to SessionHelper.tokenExpired; any other error message is shown
     * as a toast chosen from its code.
     */
    private void modifyAccountFailed(String errorMsg) {
        if (ResponseCode.isInValidToken(errorMsg)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            PixbeToastUtils.showToastByCode(this, errorMsg);
        }
    }

    private MaterialDialog mDialog;

    /**
     * Run by the submit button and by each field's IME done action. Validation comes first, an
     * unedited form finishes as RESULT_CANCELED, and otherwise the request runs inside the
     * callback given to SessionHelper.isSessionOpened.
     */
    private void submitUserInfo() {
        // isInvalid shows its own hint when it rejects; the remake name version also disables the
        // button here, which its failure callback undoes.
        if (mPresenter.isInvalid()) {
            return;
        }
        // Example: opening the nickname screen and pressing done without typing leaves isEdited
        // false, so nothing is sent.
        if (!isEdited) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        SessionHelper.isSessionOpened(this, () -> {
            mDialog.show();
            // Dispatch order: a non-null group observable wins; otherwise the label type uses
            // getLabelObservable and the remaining types use getObservable. Group presenters
            // return null from getObservable, so this order must be kept.
            Observable<BaseResponseBean<InterestGroups>> groupObservable = mPresenter.getGroupObservable();
            if (groupObservable == null) {
                // The label presenter returns null from both getGroupObservable and getObservable,
                // so it needs its own branch keyed on modifyType.
                if (modifyType != GROUP_ADD_LABEL) {
                    // Network work runs on the IO scheduler, callbacks on the main thread, and the
                    // subscription is bound to the activity lifecycle through RxLifecycleUtils.
                    mPresenter.getObservable().subscribeOn(Schedulers.io()) //IO线程
                            .observeOn(AndroidSchedulers.mainThread())//UI线程
                            .compose(RxLifecycleUtils.bindToLifecycle(this))
                            .subscribe(new ModelSubscriber<UserInfoDetail>() {
                                @Override
                                public void onSuccess(UserInfoDetail data) {
                                    mDialog.dismiss();
                                    // A non-null body is treated as an updated profile and a null
                                    // one as the remake name outcome; this is the only place the
                                    // two are told apart.
                                    if (data != null) {
                                        modifyAccountSuccess(data);
                                    } else {
                                        modifyRemakeNameSuccess();
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    mDialog.dismiss();
                                    // Only the remake name path disabled the button during
                                    // validation, so only it re-enables it for a retry.
                                    if (modifyType == REMAKE_NAME) {
                                        mSubmitBtn.setEnabled(true);
                                    }
                                    modifyAccountFailed(errorMsg);
                                }
                            });
                } else {
                    mPresenter.getLabelObservable().subscribeOn(Schedulers.io()) //IO线程
                            .observeOn(AndroidSchedulers.mainThread())//UI线程
                            .compose(RxLifecycleUtils.bindToLifecycle(this))
                            .subscribe(new ModelSubscriber<GroupLabelBean>() {
                                @Override
                                public void onSuccess(GroupLabelBean data) {
                                    mDialog.dismiss();
                                    // The new label travels back under the "data" extra; putExtra
                                    // compiles here only because GroupLabelBean is Parcelable or
                                    // Serializable.
                                    Intent intent = new Intent();
                                    intent.putExtra("data", data);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    mDialog.dismiss();
                                    modifyAccountFailed(errorMsg);
                                }
                            });
                }

            } else {
                // Group name, brief and bulletin results return the updated InterestGroups under
                // "data" with RESULT_OK.
                groupObservable.subscribeOn(Schedulers.io()) //IO线程
                        .observeOn(AndroidSchedulers.mainThread())//UI线程
                        .compose(RxLifecycleUtils.bindToLifecycle(this))
                        .subscribe(new ModelSubscriber<InterestGroups>() {
                            @Override
                            public void onSuccess(InterestGroups data) {
                                mDialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("data", data);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                mDialog.dismiss();
                                modifyAccountFailed(errorMsg);
                            }
                        });
            }

        });
    }

    /**
     * Per-type strategy bound to the outer activity. Its constructor inflates the layout and calls
     * initView at once, before subclass field initializers run, so subclass fields assigned in
     * initView must not have initializers or the subclass constructor would overwrite them
     * afterward. mTextWatcher is already set when initView runs because BasePresenter's own
     * initializers run before its constructor body.
     */
    private abstract class BasePresenter {
        Context mContext;
        private View mView;

        BasePresenter(Context context) {
            mContext = context;
            // Inflated with no parent, so the activity attaches it later through getContentView.
            mView = LayoutInflater.from(mContext).inflate(getLayoutResId(), null);
            initView(mView);
        }

        abstract int getLayoutResId();

        abstract int getTitleResId();

        abstract
        @Nullable
        Observable<BaseResponseBean<UserInfoDetail>> getObservable();

        abstract void initView(View root);

        /**
         * Group types override this; a non-null value routes submitUserInfo to the group branch.
         */
        @Nullable
        Observable<BaseResponseBean<InterestGroups>> getGroupObservable() {
            return null;
        }

        /**
         * Only the label type overrides this, and submitUserInfo reaches it only when modifyType
         * is GROUP_ADD_LABEL.
         */
        @Nullable
        Observable<BaseResponseBean<GroupLabelBean>> getLabelObservable() {
            return null;
        }

        /**
         * Returns true to block submission; the text types show a hint toast when rejecting, while
         * gender rejects silently when no row is checked.
         */
        abstract boolean isInvalid();

        /**
         * 监听 {@link EditText} 数据，更新UI
         *
         * @param length 内容长度
         */
        void updateTextLength(int length) {
        }

        View getContentView() {
            return mView;
        }

        /**
         * Activity 收到按下事件时调用，见 {@link ModifyUserInfoActivity#onTouchEvent(MotionEvent event)}
         */
        protected void onActivityEventDown() {
            // Default reaction to a down touch that no view consumed: hide the keyboard.
            KeyboardUtils.hideSoftInput(ModifyUserInfoActivity.this);
        }

        /**
         * Default back handling closes the screen; the bulletin presenter first closes its emoji
         * panel.
         */
        protected void onBackPressed() {
            finish();
        }

        /**
         * 用于自动显示输入法
         *
         * @return {@link EditText}
         */
        EditText getEditText() {
            // The default null means initData requests no focus and shows no keyboard.
            return null;
        }


        /**
         * Shared watcher attached by most text presenters; the bulletin presenter uses its own
         * watcher and never changes the button through typing.
         */
        TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: for a nickname of three spaces the trimmed text is empty and the button
                // disables, while the same input on the remake name or brief screen keeps it
                // enabled.
                String txt = s == null ? "" : s.toString();
                //备注名和简介可为空，其余内容非空时才使能完成按钮。
                mSubmitBtn.setEnabled(modifyType == REMAKE_NAME || modifyType == BRIEF || !TextUtils.isEmpty(txt.trim()));
                // Passes the untrimmed length, so spaces count toward the brief counter and the
                // nickname 30-character cap.
                BasePresenter.this.updateTextLength(txt.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for programmatic setText too, which is why prefilling code sets isEdited
                // back to false right after.
                isEdited = true;
            }
        };
    }

    /**
     * Edits the email while keeping every other profile field from the session snapshot.
     */
    private class SetEmailPresenter extends BasePresenter {

        private XEditText mEtEmail;

        public SetEmailPresenter(Context context) {
            super(context);
        }

        @Override
        int getLayoutResId() {
            return R.layout.modify_user_email_layout;
        }

        @Override
        int getTitleResId() {
            return R.string.user_setting_email_title;
        }

        @Override
        void initView(View root) {
            mEtEmail = root.findViewById(R.id.et_email);
            mEtEmail.addTextChangedListener(mTextWatcher);
            UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
            if (userInfoDetail != null) {
                mEtEmail.setText(userInfoDetail.getEmail());
                mEtEmail.setSelection(TextUtils.isEmpty(userInfoDetail.getEmail()) ? 0 : userInfoDetail.getEmail().length());
                // setText above fired the watcher and set isEdited; the reset makes an untouched
                // field count as unedited. The cursor goes to the end of the email, or to 0 when
                // it is empty.
                isEdited = false;
            }
            // The done key submits just like the button; returning false lets the editor's default
            // done handling still run.
            mEtEmail.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitUserInfo();
                }
                return false;
            });
        }

        @Override
        boolean isInvalid() {
            // verifyEmail fills the result object passed in, and its hint resource is shown when
            // the address is invalid.
            String email = mEtEmail.getText().toString().trim();
            VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
            VerifyTextUtils.verifyEmail(verifyResult, email);
            if (!verifyResult.isValid) {
                PixbeToastUtils.showShort(verifyResult.hintResId);
            }
            return !verifyResult.isValid;
        }

        @Override
        Observable<BaseResponseBean<UserInfoDetail>> getObservable() {
            String email = mEtEmail.getText().toString().trim();
            // Account extension values fall back to 0, 0L or empty text when getAccountExtend is
            // null, so the call still has a value for every parameter.
            return BuildAPI.INSTANCE.buildAPISevers5(AccountService.class).modifyUserInfo(userInfoDetail.getBase64HeaderUrl(),
                    userInfoDetail.getAccountExtend() == null ? 0L : userInfoDetail.getAccountExtend().getBirthday(),
                    userInfoDetail.getBrief(),
                    email,
                    userInfoDetail.getGender(),
                    userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsEmail(),
                    userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsPhone(),
                    userInfoDetail.getLocation(),
                    userInfoDetail.getMusicLabelId(),
                    userInfoDetail.getNickname(),
                    userInfoDetail.getPhone(),
                    userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getPhone(),
                    userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getUserDetailed(),
                    userInfoDetail.getUserLabelId());
        }
    }

    /**
     * Nickname edit, capped at 30 characters by updateTextLength and checked by required-field and
     * nickname rules.
     */
    private class SetNickNamePresenter extends BasePresenter {

        private XEditText mEtNickName;

        public SetNickNamePresenter(Context context) {
            super(context);
        }

        @Override
        int getLayoutResId() {
            return R.layout.modify_user_nickname_layout;
        }

        @Override
        int getTitleResId() {
            return R.string.user_setting_nickname_title;
        }

        @Override
        EditText getEditText() {
            return mEtNickName;
        }

        @Override
        void updateTextLength(int length) {
            // Truncates in place. Example: pasting a 35-character name leaves 30 characters with
            // the cursor at 30; the setText re-fires the watcher with length 30, which does not
            // truncate again.
            if (length > 30) {
                mEtNickName.setText(mEtNickName.getText().toString().substring(0, 30));
                mEtNickName.setSelection(!TextUtils.isEmpty(mEtNickName.getText()) ? mEtNickName.getText().length() : 0);
            }

        }

        @Override
        void initView(View root) {
            mEtNickName = root.findViewById(R.id.et_nickname);
            mEtNickName.addTextChangedListener(mTextWatcher);
            UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
            if (userInfoDetail != null) {
                // An empty stored nickname leaves the field blank, so the button stays disabled
                // until something is typed.
                if (!TextUtils.isEmpty(userInfoDetail.getNickname())) {
                    mEtNickName.setText(userInfoDetail.getNickname());
                    mEtNickName.setSelection(!TextUtils.isEmpty(userInfoDetail.getNickname()) ? mEtNickName.getText().toString().length() : 0);
                    isEdited = false;
                }
            }
            mEtNickName.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitUserInfo();
                }
                return false;
            });
        }

        /**
         * Two checks in order: non-empty first, with an early return so only one toast appears,
         * then verifyNickName with 0 as the second argument, where the group name presenter passes
         * 1.
         */
        @Override
        boolean isInvalid() {
            String nickName = mEtNickName.getText().toString().trim();
            VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
            VerifyTextUtils.verifyRequiredField(verifyResult, nickName);
            if (!verifyResult.isValid) {
                PixbeToastUtils.showShort(verifyResult.hintResId);
                return true;
            }

            verifyResult = VerifyTextUtils.verifyNickName(nickName, 0);
            if (!verifyResult.isValid) {
                PixbeToastUtils.showShort(verifyResult.hintResId);
            }
            return !verifyResult.isValid;
        }

        @Override
        Observable<BaseResponseBean<UserInfoDetail>> getObservable() {
            // Only the trimmed value goes into the nickname parameter.
            String nickName = mEtNickName.getText().toString().trim();
            return BuildAPI.INSTANCE.buildAPISevers5(AccountService.class).modifyUserInfo(userInfoDetail.getBase64HeaderUrl(),
                    userInfoDetail.getAccountExtend() == null ? 0L : userInfoDetail.getAccountExtend().getBirthday(),
                    userInfoDetail.getBrief(),
                    userInfoDetail.getEmail(),
                    userInfoDetail.getGender(),
                    userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsEmail(),
                    userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsPhone(),
                    userInfoDetail.getLocation(),
                    userInfoDetail.getMusicLabelId(),
                    nickName,
                    userInfoDetail.getPhone(),
                    userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getPhone(),
                    userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getUserDetailed(),
                    userInfoDetail.getUserLabelId());
        }


    }

    /**
     * Brief edit with a live character counter shown against 1000; it may be empty and isInvalid
     * never rejects it.
     */
    private class SetBriefPresenter extends BasePresenter {

        private XEditText mEtBrief;
        private TextView mLimitView;

        public SetBriefPresenter(Context context) {
            super(context);
        }

        @Override
        int getLayoutResId() {
            return R.layout.modify_user_brief_layout;
        }

        @Override
        int getTitleResId() {
            return R.string.user_setting_intro_title;
        }

        @Override
        void initView(View root) {
            mLimitView = root.findViewById(R.id.limit_number);
            // The counter shows 0 until the prefilled text fires the watcher and calls
            // updateTextLength with the real length.
            mLimitView.setText(mContext.getString(R.string.user_setting_intro_number, 0, 1000));
            mEtBrief = root.findViewById(R.id.et_brief);
            mEtBrief.addTextChangedListener(mTextWatcher);
            UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
            // Prefill comes from the account extension's detailed text, not getBrief, and needs
            // both the profile and its extension.
            if (userInfoDetail != null && userInfoDetail.getAccountExtend() != null) {
                mEtBrief.setText(userInfoDetail.getAccountExtend().getUserDetailed());
                mEtBrief.setSelection(mEtBrief.getText().toString().length());
                isEdited = false;
            }
            mEtBrief.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitUserInfo();
                }
                return false;
            });
        }

        @Override
        boolean isInvalid() {
            return false;
        }

        @Override
        void updateTextLength(int length) {
            // Example: 12 characters typed renders the counter string with 12 and 1000; spaces
            // count because the untrimmed length is passed.
            mLimitView.setText(mContext.getString(R.string.user_setting_intro_number, length, 1000));
        }

        @Override
        Observable<BaseResponseBean<UserInfoDetail>> getObservable() {
            String brief = mEtBrief.getText().toString().trim();
            // The trimmed brief fills both the brief and the detailed-text parameters, keeping
            // those two fields in step; the other fields come from the snapshot.
            return BuildAPI.INSTANCE.buildAPISevers5(AccountService.class).modifyUserInfo(userInfoDetail.getBase64HeaderUrl(),
                    userInfoDetail.getAccountExtend() == null ? 0L : userInfoDetail.getAccountExtend().getBirthday(),
                    brief,
                    userInfoDetail.getEmail(),
                    userInfoDetail.getGender(),
                    userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsEmail(),
                    userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsPhone(),
                    userInfoDetail.getLocation(),
                    userInfoDetail.getMusicLabelId(),
                    userInfoDetail.getNickname(),
                    userInfoDetail.getPhone(),
                    userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getPhone(),
                    brief,
                    userInfoDetail.getUserLabelId());
        }

        @Override
        EditText getEditText() {
            return mEtBrief;
        }
    }

    /**
     * Gender picker built on GenderAdapter; with no text field, item taps drive isEdited and the
     * submit button.
     */
    private class SetGenderPresenter extends BasePresenter {

        private GenderAdapter mGenderAdapter;
        private RecyclerView mRecyclerView;

        public SetGenderPresenter(Context context) {
            super(context);
        }

        @Override
        int getLayoutResId() {
            return R.layout.set_gender_layout;
        }

        @Override
        int getTitleResId() {
            return R.string.account_set_gender_title;
        }

        @Override
        void initView(View root) {
            mGenderAdapter = new GenderAdapter(mContext);
            mRecyclerView = root.findViewById(R.id.set_gender_recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mGenderAdapter);
            // The 16dp offset becomes the divider's left inset for every row but the last.
            int offset = getResources().getDimensionPixelSize(R.dimen.design_16dp);
            Drawable dividerDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.pxgram_divider_drawable, null);
            GenderItemDecoration itemDecoration = new GenderItemDecoration(offset);
            itemDecoration.setDrawable(dividerDrawable);
            mRecyclerView.addItemDecoration(itemDecoration);
            GenderItem checkGenderItem = mGenderAdapter.getCheckGenderItem();
            // Enabled at start only when the stored gender checked one of the three rows.
            mSubmitBtn.setEnabled(checkGenderItem != null);
            // No text field here, so the soft keyboard is forced hidden for this window.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        @Override
        boolean isInvalid() {
            // Rejects without a toast when no row is checked; a tap always checks one, so this
            // only blocks when nothing was checked at start and no row was tapped.
            return mGenderAdapter.getCheckGenderItem() == null;
        }

        @Override
        Observable<BaseResponseBean<UserInfoDetail>> getObservable() {
            // Non-null here because isInvalid ran first in submitUserInfo and returned false.
            GenderItem genderItem = mGenderAdapter.getCheckGenderItem();
            return BuildAPI.INSTANCE.buildAPISevers5(AccountService.class).modifyUserInfo(userInfoDetail.getBase64HeaderUrl(),
                    userInfoDetail.getAccountExtend() == null ? 0L : userInfoDetail.getAccountExtend().getBirthday(),
                    userInfoDetail.getBrief(),
                    userInfoDetail.getEmail(),
                    genderItem.genderEnum.getGender(),
                    userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsEmail(),
                    userInfoDetail.getAccountExtend() == null ? 0 : userInfoDetail.getAccountExtend().getIsPhone(),
                    userInfoDetail.getLocation(),
                    userInfoDetail.getMusicLabelId(),
                    userInfoDetail.getNickname(),
                    userInfoDetail.getPhone(),
                    userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getPhone(),
                    userInfoDetail.getAccountExtend() == null ? "" : userInfoDetail.getAccountExtend().getUserDetailed(),
                    userInfoDetail.getUserLabelId());
        }

    }

    /**
     * Sets the remake name shown for a followed account through HomeService; empty input is
     * allowed and sent.
     */
    private class RemakeNamePresenter extends BasePresenter {
        private XEditText mEtRemakeName;

        RemakeNamePresenter(Context context) {
            super(context);
        }

        @Override
        int getLayoutResId() {
            return R.layout.modify_remakename_layout;
        }

        @Override
        int getTitleResId() {
            return R.string.set_remake_title;
        }

        @Override
        void initView(View root) {
            mEtRemakeName = root.findViewById(R.id.et_remakeName);
            mEtRemakeName.addTextChangedListener(mTextWatcher);
            // The first filter replaces an inserted chunk equal to a single space with empty text
            // and keeps anything else by returning null; the second caps the text at 16
            // characters, prefills included.
            mEtRemakeName.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> source.equals(" ") ? "" : null, new InputFilter.LengthFilter(16)});
            if (!TextUtils.isEmpty(mFollowingName)) {
                mEtRemakeName.setText(mFollowingName);
                // The cursor clamp matches the 16-character cap. Example: a 20-character name is
                // cut to 16 by the filter, so the cursor goes to 16, not 20.
                mEtRemakeName.setSelection(mFollowingName.length() > 16 ? 16 : mFollowingName.length());
                isEdited = false;
            }
            mEtRemakeName.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitUserInfo();
                }
                return false;
            });
        }

        @Override
        boolean isInvalid() {
            // Never rejects, but disables the button so a second tap cannot start another request
            // while this one runs; onFailure re-enables it.
            mSubmitBtn.setEnabled(false);
            return false;
        }

        @Override
        Observable<BaseResponseBean<UserInfoDetail>> getObservable() {
            String reMarkName = mEtRemakeName.getText().toString().trim();
            // Stored for the RemakeNameEvent posted on success.
            mRemakeName = reMarkName;
            return mHomeService.modifyUserRemakeName(mAccountName, reMarkName);
        }

        @Override
        EditText getEditText() {
            return mEtRemakeName;
        }

    }

    /**
     * Renames a group; the tip text shows a count passed by the caller, and the request goes
     * through the group model with only the name argument set.
     */
    private class SetGroupNamePresenter extends BasePresenter {

        private XEditText mEtNickName;
        private TextView mTvTips;

        SetGroupNamePresenter(Context context) {
            super(context);
        }

        @Override
        int getLayoutResId() {
            return R.layout.modify_group_nickname_layout;
        }

        @Override
        int getTitleResId() {
            return R.string.string_modify_title_group_name;
        }

        @Override
        void initView(View root) {
            mEtNickName = root.findViewById(R.id.et_group_nickname);
            mTvTips = root.findViewById(R.id.et_group_nickname_tips);
            mEtNickName.addTextChangedListener(mTextWatcher);
            mEtNickName.setHint(R.string.string_modify_hint_group_name);
            // This local shadows the groupName field, which keeps the group identifier used by the
            // request.
            String groupName = getIntent().getStringExtra("curNickName");
            int initCount = getIntent().getIntExtra("count", 0);
            if (!TextUtils.isEmpty(groupName)) {
                // Names that fail NickNameFilter.isMatchName are not shown, so the field starts
                // empty and the button disabled.
                if (NickNameFilter.isMatchName(groupName)) {
                    mEtNickName.setText(groupName);
                    mEtNickName.setSelection(!TextUtils.isEmpty(groupName) ? groupName.length() : 0);
                    isEdited = false;
                }
            }
            // getQuantityString uses initCount both to pick the plural form and as the format
            // argument; a missing extra gives 0.
            mTvTips.setText(getResources().getQuantityString(R.plurals.string_modify_group_name_tips, initCount, initCount));
            mEtNickName.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitUserInfo();
                }
                return false;
            });
        }

        @Override
        boolean isInvalid() {
            String nickName = mEtNickName.getText().toString().trim();
            VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
            VerifyTextUtils.verifyRequiredField(verifyResult, nickName);
            if (!verifyResult.isValid) {
                PixbeToastUtils.showShort(verifyResult.hintResId);
                return true;
            }

            // Same checks as the nickname screen, with 1 as the second verifyNickName argument.
            verifyResult = VerifyTextUtils.verifyNickName(nickName, 1);
            if (!verifyResult.isValid) {
                PixbeToastUtils.showShort(verifyResult.hintResId);
            }
            return !verifyResult.isValid;
        }

        @Override
        Observable<BaseResponseBean<InterestGroups>> getGroupObservable() {
            String nickName = mEtNickName.getText().toString().trim();
            // The name goes in the fourth argument, and the other content arguments are null.
            return mGroupService.modifyGroupInfo(groupName, null, null, nickName, null);
        }

        @Override
        EditText getEditText() {
            return mEtNickName;
        }

        @Override
        Observable<BaseResponseBean<UserInfoDetail>> getObservable() {
            return null;
        }

    }

    /**
     * Edits the group brief in the same layout as the group name, with its own hint; the text must
     * be non-blank.
     */
    private class SetGroupBriefPresenter extends BasePresenter {

        private XEditText mEtNickBrief;

        SetGroupBriefPresenter(Context context) {
            super(context);
        }

        @Override
        int getLayoutResId() {
            return R.layout.modify_group_nickname_layout;
        }

        @Override
        int getTitleResId() {
            return R.string.string_modify_title_group_berif;
        }

        @Override
        void initView(View root) {
            mEtNickBrief = root.findViewById(R.id.et_group_nickname);
            mEtNickBrief.addTextChangedListener(mTextWatcher);
            mEtNickBrief.setHint(R.string.group_setting_brief_hint);
            String curBrief = getIntent().getStringExtra("curBrief");
            if (!TextUtils.isEmpty(curBrief)) {
                // Example: a 40-character brief prefills as its first 32 characters, and a later
                // submit sends that shortened text plus the user's edits.
                if (curBrief.length() > 32) {
                    curBrief = curBrief.substring(0, 32);
                }
                mEtNickBrief.setText(curBrief);
                mEtNickBrief.setSelection(!TextUtils.isEmpty(curBrief) ? curBrief.length() : 0);
                isEdited = false;
            }
            mEtNickBrief.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitUserInfo();
                }
                return false;
            });
        }


        /**
         * Only requires non-blank text; no length or content check follows.
         */
        @Override
        boolean isInvalid() {
            String nickName = mEtNickBrief.getText().toString().trim();
            VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
            VerifyTextUtils.verifyRequiredField(verifyResult, nickName);
            if (!verifyResult.isValid) {
                PixbeToastUtils.showShort(verifyResult.hintResId);
                return true;
            }

            return false;
        }

        @Override
        Observable<BaseResponseBean<InterestGroups>> getGroupObservable() {
            String nickBrief = mEtNickBrief.getText().toString().trim();
            // The brief goes in the third argument, with the name and bulletin arguments null.
            return mGroupService.modifyGroupInfo(groupName, null, nickBrief, null, null);
        }

        @Override
        EditText getEditText() {
            return mEtNickBrief;
        }

        @Override
        Observable<BaseResponseBean<UserInfoDetail>> getObservable() {
            return null;
        }

    }

    /**
     * Edits the group's pinned bulletin with an emoji panel and a push toggle; empty text is
     * accepted, and the emoji checkbox drives showing and hiding the panel.
     */
    private class SetGroupBulletinPresenter extends BasePresenter implements EmojiconGridFragment.OnEmojiconClickedListener {

        private XEditText mEtNickBulletin;
        private TextView mLimitText;
        private ImageView ivProtocol;
        //表情
        private CheckBox mEmojiCkb;
        private FrameLayout emojiLayout;
        private EmojiKeyboard emojiKeyboard;
        private int keyboardHeight = 0;

        SetGroupBulletinPresenter(Context context) {
            super(context);
        }

        @Override
        int getLayoutResId() {
            return R.layout.modify_group_bulletin_layout;
        }

        @Override
        int getTitleResId() {
            return R.string.string_modify_title_group_bulletin;
        }

        @Override
        void initView(View root) {
            mEtNickBulletin = root.findViewById(R.id.group_setting_et_bulletin);
            // Own watcher instead of mTextWatcher: it only updates the counter and isEdited,
            // leaving the button enabled as set below.
            mEtNickBulletin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String txt = s == null ? "" : s.toString();
                    updateTextLength(txt.length());
                    isEdited = true;
                }
            });
            mLimitText = root.findViewById(R.id.group_setting_limit_number);
            ivProtocol = root.findViewById(R.id.iv_notify);
            // The notify icon's selected state is the push flag read in getGroupObservable.
            ivProtocol.setOnClickListener(v -> {
                ivProtocol.setSelected(!ivProtocol.isSelected());
            });
            // The counter's limit comes from the group_reason_max_length integer resource.
            mLimitText.setText(getString(R.string.user_setting_intro_number, 0, getResources().getInteger(R.integer.group_reason_max_length)));
            // Enabled up front because no watcher here toggles the button, so even an empty
            // bulletin can be submitted once edited.
            mSubmitBtn.setEnabled(true);
            String curBulletin = getIntent().getStringExtra("curBulletin");
            if (!TextUtils.isEmpty(curBulletin)) {
                mEtNickBulletin.setText(curBulletin);
                mEtNickBulletin.setSelection(!TextUtils.isEmpty(curBulletin) ? curBulletin.length() : 0);
                isEdited = false;
            }
            mEtNickBulletin.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitUserInfo();
                }
                return false;
            });
            // Touching the field closes the emoji panel and shows the emoji toggle again;
            // returning false lets the field handle the touch normally. mEmojiCkb is assigned
            // further down, before any touch can arrive.
            mEtNickBulletin.setOnTouchListener((v, event) -> {
                mEmojiCkb.setChecked(false);
                mEmojiCkb.setVisibility(View.VISIBLE);
                return false;
            });

            emojiKeyboard = root.findViewById(R.id.group_setting_emojicons_view);
            mEmojiCkb = root.findViewById(R.id.group_setting_emoticon_input);
            emojiLayout = root.findViewById(R.id.group_setting_emojicons_layout);

            // This presenter receives emoji clicks, the send button is hidden since emoji go
            // straight into the bulletin text, and three pages are set with their tab icons.
            emojiKeyboard.setOnEmojiClickListener(this);
            emojiKeyboard.hideSend();
            emojiKeyboard.setPages(Arrays.asList(
                    new EmojiconPage(0, null,
                            false, R.drawable.emoji_keyboar_recently),
                    new EmojiconPage(1, null,
                            false, R.drawable.emoji_keyboar_person),
                    new EmojiconPage(2, null,
                            false, R.drawable.emoji_keyboar_animal)
            ));

            // The checkbox state is the single switch for the panel: checking shows it and
            // unchecking hides it, whether the user, the field's touch listener or
            // onActivityEventDown changes it.
            mEmojiCkb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    showEmoji();
                } else {
                    hideEmoji();
                }
            });
        }

        @Override
        boolean isInvalid() {
            return false;
        }

        @Override
        void updateTextLength(int length) {
            // The null check covers calls before mLimitText is looked up in initView.
            if (null != mLimitText) {
                mLimitText.setText(getString(R.string.user_setting_intro_number, length, getResources().getInteger(R.integer.group_reason_max_length)));
            }
        }

        @Override
        Observable<BaseResponseBean<InterestGroups>> getGroupObservable() {
            String nickBulletin = mEtNickBulletin.getText().toString().trim();
            nickBulletin = TextUtils.isEmpty(nickBulletin) ? "" : nickBulletin;
            // Example: a selected notify icon gives "1", otherwise "0"; the same value is appended
            // to the analytics label.
            String isPush = "" + (ivProtocol.isSelected() ? 1 : 0);

            // Logged whenever the request is built, that is on each submit that passes the edited
            // check, before the result is known.
            AnalyticsUtils.getInstance().logEvent("CircleMemberList_Action", "CircleNotice", "Done_" + isPush);

            return mGroupService.modifyGroupInfo(groupName, null, null, null, nickBulletin, isPush);
        }

        @Override
        Observable<BaseResponseBean<UserInfoDetail>> getObservable() {
            return null;
        }

        @Override
        public void onEmojiconClicked(Emojicon emojicon) {
            // Inserts the clicked emoji into the bulletin field through EmojiKeyboard.input.
            EmojiKeyboard.input(mEtNickBulletin, emojicon);
        }

        /**
         * 显示表情
         */
        private void showEmoji() {
            Animation animation = AnimationUtils.loadAnimation(ModifyUserInfoActivity.this, R.anim.activity_action_in);
            // The keyboard is hidden before the panel appears so the two do not show at once.
            KeyboardUtils.hideSoftInput(mEtNickBulletin);
            emojiLayout.setVisibility(View.VISIBLE);
            emojiLayout.startAnimation(animation);
        }

        /**
         * 隐藏表情
         */
        private void hideEmoji() {
            Animation animation = AnimationUtils.loadAnimation(ModifyUserInfoActivity.this, R.anim.activity_action_out);
            // The panel is hidden and the keyboard brought back only after the out animation ends,
            // so the panel stays visible while it animates.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    emojiLayout.setVisibility(View.GONE);
                    KeyboardUtils.showSoftInput(mEtNickBulletin);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            emojiLayout.startAnimation(animation);
        }

        @Override
        protected void onActivityEventDown() {
            // A down touch first closes an open panel; only a touch with the panel closed hides
            // the keyboard and the emoji toggle.
            if (mEmojiCkb.isChecked()) {
                mEmojiCkb.setChecked(false);
            } else {
                super.onActivityEventDown();
                mEmojiCkb.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onBackPressed() {
            // Example: with the panel open, back unchecks it and the toggle stays visible, so the
            // screen stays; a second back hides the keyboard and makes the toggle GONE, so finish
            // runs.
            onActivityEventDown();
            if (mEmojiCkb.getVisibility() == View.GONE) {
                finish();
            }
        }
    }

    /**
     * Adds one label to a group; two watchers run on each change, mTextWatcher for the button
     * state and TagWatcher to cut input at a tag-generating character.
     */
    private class SetGroupLabelPresenter extends BasePresenter {

        private XEditText mEtLabel;

        SetGroupLabelPresenter(Context context) {
            super(context);
        }

        @Override
        int getLayoutResId() {
            return R.layout.modify_group_label_layout;
        }

        @Override
        int getTitleResId() {
            return R.string.string_modify_title_group_tags;
        }

        @Override
        void initView(View root) {
            mEtLabel = root.findViewById(R.id.et_group_tag);
            mEtLabel.addTextChangedListener(mTextWatcher);
            mEtLabel.addTextChangedListener(new TagWatcher());
            // TagFilter and a length cap from group_label_max_length apply to every insertion.
            mEtLabel.setFilters(new InputFilter[]{new TagFilter(), new InputFilter.LengthFilter(getResources().getInteger(R.integer.group_label_max_length))});
        }

        @Override
        boolean isInvalid() {
            String nickName = mEtLabel.getText().toString().trim();
            VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
            VerifyTextUtils.verifyRequiredField(verifyResult, nickName);
            if (!verifyResult.isValid) {
                PixbeToastUtils.showShort(verifyResult.hintResId);
                return true;
            }

            return false;
        }

        @Override
        Observable<BaseResponseBean<GroupLabelBean>> getLabelObservable() {
            String nickBulletin = mEtLabel.getText().toString().trim();

            return mGroupService.addGroupLabel(groupName, nickBulletin);
        }

        @Override
        EditText getEditText() {
            return mEtLabel;
        }

        @Override
        Observable<BaseResponseBean<UserInfoDetail>> getObservable() {
            return null;
        }

        /**
         * Works on the chunk just inserted, s[start, start + count), and keeps only its first
         * matchLength characters when TagFilter.hasGenerateTagChar returns a positive length.
         */
        public class TagWatcher implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CharSequence characters = s.subSequence(0, start);
                int startP = start + count;
                CharSequence name = s.subSequence(start, startP);

                // A zero or negative result leaves the text untouched.
                int matchLength = TagFilter.hasGenerateTagChar(name.toString());
                //如果拦截到了空格或者需要生成标签的字符
                if (matchLength > 0) {
                    // Rebuild: the text before the insertion, the kept part of the insertion, then
                    // any text after it. Example: "ab" with "cd x" typed at position 2 and a match
                    // length of 2 becomes "abcd".
                    StringBuilder textMsg = new StringBuilder(characters);
                    textMsg.append(name.subSequence(0, matchLength));
                    if (s.length() > startP) {
                        textMsg.append(s.subSequence(startP, s.length()));
                    }
                    // setText from inside onTextChanged re-runs both watchers with the rebuilt
                    // text.
                    mEtLabel.setText(textMsg);
                    //然后定位到光标到结尾
                    mEtLabel.setSelection(textMsg.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Activity onTouchEvent receives touches no view consumed, so a down press on empty space
        // lets the presenter hide the keyboard or the emoji panel.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mPresenter != null) {
                    mPresenter.onActivityEventDown();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The presenter decides whether back closes the screen; without one, the default handling
        // runs.
        if (mPresenter != null) {
            mPresenter.onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Holds the three gender rows and their checked flags; the presenter reads the choice through
     * getCheckGenderItem.
     */
    private class GenderAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private List<GenderItem> mGenderLists;

        GenderAdapter(Context context) {
            mContext = context;
            UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
            GenderEnum checkGenderItem = null;
            if (userInfoDetail != null) {
                // The stored gender chooses which row starts checked; with no profile, null is
                // passed to the GenderEnum checks.
                checkGenderItem = GenderEnum.genderEnum(userInfoDetail.getGender());
            }
            mGenderLists = new ArrayList<>();
            mGenderLists.add(new GenderItem(GenderEnum.MALE, GenderEnum.isMale(checkGenderItem)));
            mGenderLists.add(new GenderItem(GenderEnum.FEMALE, GenderEnum.isFeMale(checkGenderItem)));
            mGenderLists.add(new GenderItem(GenderEnum.OTHER, GenderEnum.isOther(checkGenderItem)));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gender_layout, parent, false);
            return new GenderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GenderViewHolder genderViewHolder = (GenderViewHolder) holder;
            final GenderItem genderItem = mGenderLists.get(position);
            genderViewHolder.mCheckImageView.setVisibility(genderItem.isChecked ? View.VISIBLE : View.GONE);
            genderViewHolder.mGenderView.setText(genderItem.genderEnum.getGenderResId());
            // Tapping a row unchecks every row, checks this one and redraws the whole list, so
            // exactly one row is checked after any tap.
            genderViewHolder.itemView.setOnClickListener(v -> {
                for (GenderItem item : mGenderLists) {
                    item.isChecked = false;
                }
                genderItem.isChecked = true;
                mSubmitBtn.setEnabled(true);
                notifyDataSetChanged();
                isEdited = true;
            });
        }

        @Override
        public int getItemCount() {
            return mGenderLists.size();
        }

        /**
         * Returns the first checked row, or null when none is checked.
         */
        GenderItem getCheckGenderItem() {
            for (GenderItem genderItem : mGenderLists) {
                if (genderItem.isChecked) {
                    return genderItem;
                }
            }
            return null;
        }
    }

    private class GenderViewHolder extends RecyclerView.ViewHolder {

        ImageView mCheckImageView;
        TextView mGenderView;

        public GenderViewHolder(@NonNull View itemView) {
            super(itemView);
            mCheckImageView = itemView.findViewById(R.id.iv_gender_selector_icon);
            mGenderView = itemView.findViewById(R.id.tv_gender);
        }
    }

    /**
     * Draws a divider under each visible row, on top of the items; rows other than the last are
     * inset on the left.
     */
    private class GenderItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;
        private int mLeftMargin;

        protected GenderItemDecoration(int leftMargin) {
            mLeftMargin = leftMargin;
        }

        public void setDrawable(@NonNull Drawable drawable) {
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            }
            mDivider = drawable;
        }

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            drawVertical(canvas, parent);
        }

        private void drawVertical(Canvas canvas, RecyclerView parent) {
            // save and restore leave the canvas state unchanged for later drawing.
            canvas.save();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                int left = parent.getPaddingLeft();
                final int right = parent.getWidth() - parent.getPaddingRight();

                // Example: with no padding, a width of 1080 and a 48px margin, upper rows get a
                // divider from 48 to 1080 and the last row one from 0 to 1080.
                if (i != (childCount - 1)) {
                    left += mLeftMargin;
                }
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just below the row's bottom margin and is as tall as the
                // drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            canvas.restore();
        }

    }

    /**
     * Pairs a gender value with its mutable checked flag, which the adapter's tap handler
     * rewrites.
     */
    private class GenderItem {
        GenderEnum genderEnum;
        boolean isChecked;

        GenderItem(GenderEnum genderEnum, boolean isChecked) {
            this.genderEnum = genderEnum;
            this.isChecked = isChecked;
        }
    }
}
