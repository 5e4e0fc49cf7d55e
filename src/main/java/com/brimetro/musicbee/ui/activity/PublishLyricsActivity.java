/*
 * Builds the screen where a signed-in user prepares a lyrics work and hands it to the upload
 * queue. The work has a name, lyric text, an inspiration description with @mentions and emoji,
 * tags, an optional group, an album cover (a picked file or a random default), an optional
 * inspiration picture, beneficiaries and signatures. `initData(Bundle)` runs the setup steps in a
 * fixed order, and each step fills fields that later steps read. The shared list `mImageInfos`
 * holds four slots: 0 song, 1 lyric, 2 album picture, 3 inspiration picture. The pickers,
 * `startUpload` and `upload` all read and write these slots. Publishing goes from `onClick`
 * through validation in `startUpload`, then effect rendering on an io thread, then `upload`, which
 * posts events, queues the work in `UploadManager1` and closes the registered activities.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.MemberInfo;
import com.brimetro.musicbee.model.bean.MentionBean;
import com.brimetro.musicbee.model.bean.PoiAddressBean;
import com.brimetro.musicbee.model.bean.PostsLimit;
import com.brimetro.musicbee.model.bean.ProtocolState;
import com.brimetro.musicbee.model.bean.PublishShareState;
import com.brimetro.musicbee.model.bean.SignatureInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.plugins.InternalPlugin;
import com.brimetro.musicbee.plugins.filter.PixgramHDFilter;
import com.brimetro.musicbee.plugins.manager.FxEffectManger;
import com.brimetro.musicbee.plugins.params.EffectsParams;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.account.share.WeiboManager;
import com.brimetro.musicbee.ui.adapter.InputFilterMinMax;
import com.brimetro.musicbee.ui.adapter.InputFilterName;
import com.brimetro.musicbee.ui.config.ConfigInfo;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.editor.AudioItem;
import com.brimetro.musicbee.ui.editor.EditParams;
import com.brimetro.musicbee.ui.editor.ImageItem;
import com.brimetro.musicbee.ui.media.AlbumActivity;
import com.brimetro.musicbee.ui.media.IWorkItem;
import com.brimetro.musicbee.ui.media.VideoItem;
import com.brimetro.musicbee.ui.publish.IPublishInfo;
import com.brimetro.musicbee.ui.publish.ImageInfoFactory;
import com.brimetro.musicbee.ui.publish.Location;
import com.brimetro.musicbee.ui.publish.OriginalPicture;
import com.brimetro.musicbee.ui.publish.PublishItemAdapter;
import com.brimetro.musicbee.ui.publish.TagInfo;
import com.brimetro.musicbee.ui.publish.TagInfoManager;
import com.brimetro.musicbee.ui.wheelpicker.WheelPicker;
import com.brimetro.musicbee.upload.UploadManager1;
import com.brimetro.musicbee.upload.UploadWorkFactory;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.utils.ActivityManagerUtils;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.DeviceUtils;
import com.brimetro.musicbee.utils.LinkClickableUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.PublishPlugins;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.SoftKeyboardStateWatcher;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.utils.itemtouch.ItemTouchListener;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.EmojiKeyboard;
import com.brimetro.musicbee.widget.PublishToolLayout;
import com.brimetro.musicbee.widget.dialog.LyricsInputDialogFragment;
import com.brimetro.musicbee.widget.mentions.edit.MentionEditText;
import com.brimetro.musicbee.widget.tagview.FOTag;
import com.brimetro.musicbee.widget.tagview.FOTagEditor;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.qiniu.android.utils.UrlSafeBase64;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.listener.OnItemCheckedListener;
import com.zhihu.matisse.listener.OnNextStepListener;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconPage;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

/**
 * Implements many listener interfaces so that the tag editor, emoji keyboard, publish-item
 * adapter, tag manager, album picker, Matisse selection and Weibo auth can all call back into this
 * one activity. Several of these callbacks have empty bodies.
 */
public class PublishLyricsActivity extends BaseActivity implements FOTagEditor.OnTagChangedListener,
        ItemTouchListener,
        EmojiconGridFragment.OnEmojiconClickedListener, PublishItemAdapter.OnPublishItemListener, TagInfoManager.OnTagInfoListener,
        AlbumActivity.ChangePicture, OnNextStepListener, OnItemCheckedListener, WbAuthListener, PublishPlugins.BindWeiboCallback {

    /**
     * Intent extra keys written by the static factories and read back in `initIntent` and
     * `onNewIntent`. They must match on both sides or the extras come back null or at their
     * defaults.
     */
    public static final String EXTRA_FROM = "EXTRA_FROM";
    public static final String GROUP_NAME_KEY = "group_name";
    public static final String GROUP_NICK_NAME_KEY = "group_nick_name";
    public static final String TAG_NAME_KEY = "tag_name";
    public static final String EXTRA_BANNER_ID = "EXTRA_BANNER_ID";
    private static final int ITEM_LESS_THAN = 4;
    private static final int ITEM_MORE_THAN = 5;
    public static final String EXTRA_WORKS = "extra_works";

    /**
     * Request codes that `onActivityResult` uses to route results. The mention picker uses the
     * literal 1. All of these values (1, 22, 23, 24, 26, 30, 32, 34) must stay distinct, or one
     * result would be handled by another branch.
     */
    final static public int CIRCLE_REQUEST_CODE = 24;
    public static final int LOCATION_REQUEST_CODE = 22;
    public static final int REQUEST_CODE = 23;
    public static final String EXTRA_RECOMMEND_TAGS = "recommend_tags";
    public static final String EXTRA_ACTIVITY_ID = "activity_id";
    public static final String EXTRA_TAG_CAN_DEL = "EXTRA_TAG_CAN_DEL";
    public static final String EXTRA_TAG_CAN_SELECTED_GROUP = "EXTRA_TAG_CAN_SELECTED_GROUP";

    private String groupName;
    private String mFrom;
    private String mTagName;
    private String mBannerId;
    private String recommendTags;
    private RxPermissions mRxPermissions;
    private ArrayList<IWorkItem> mWorkItems;
    /**
     * `tagCanDel` becomes `FOTag.isDeletable` for preset tags, and `canDeleteTag` honours it.
     * `canSelectedGroup` and `schemaFlag` together decide whether a tap on the group row opens the
     * group picker. `setSchemaFlag` rewrites both for schema launches.
     */
    private boolean tagCanDel = true;
    private boolean canSelectedGroup = true;
    private boolean schemaFlag = true;
    private String activityID;

    private MaterialDialog cancelDialog;
    private MaterialDialog forceUploadDialog;
    private MaterialDialog identityDialog;
    /**
     * Null until `getIdentityVerifyStatus` succeeds. `upload` refuses to build a work without it.
     * When it is present, new signature rows get a locked name field.
     */
    private IdentityInfo identityInfo;
    @BindView(R.id.b_publishlyrics)
    Button mPublish;
    @BindView(R.id.tv_checkboxcontext1)
    TextView mCheckboxcontext1;
    @BindView(R.id.cb_agree)
    CheckBox mAgreeprivacy;
    @BindView(R.id.te_lyricname)
    EditText mLyricname;
    @BindView(R.id.iv_clearinsppic)
    ImageView mClearinsppic;
    @BindView(R.id.tv_insppichint)
    TextView mInsppichint;
    @BindView(R.id.iv_insppic)
    ImageView mInsppic;
    @BindView(R.id.iv_albumpic)
    ImageView mAlbumpic;
    @BindView(R.id.te_lyrics)
    TextView mLyrics;
    @BindView(R.id.te_lyricinspirationdesc)
    MentionEditText mInspirationdesc;
    @BindView(R.id.b_addnewbeneficiary)
    Button mAddNewBeneficiary;
    @BindView(R.id.ll_beneficiaries)
    LinearLayout mBeneficiaries;
    @BindView(R.id.realName_benefitname)
    TextView mBenfitName;
    /**
     * Beneficiary rows inflated by the add button, kept in insertion order. The remove button
     * takes a row out of both the layout and this list, so the loops in `onClick`, `startUpload`
     * and `upload` never read a detached row.
     */
    List<View> mBeneficiaryViews = null;
    @BindView(R.id.ll_signatures)
    LinearLayout mSignatures;
    @BindView(R.id.realName_signature)
    TextView mSigntureName;
    @BindView(R.id.btn_addsignture)
    Button mAddNewSignure;
    @BindView(R.id.chose_default_cover)
    Button chose_default_cover;
    @BindView(R.id.chose_cover)
    Button chose_cover;
    @BindView(R.id.ll_frontcover)
    LinearLayout ll_frontcover;
    @BindView(R.id.ib_back)
    ImageButton mBack;
    @BindView(R.id.emoticon_input)
    CheckBox ckEmoticonInput;
    @BindView(R.id.switch_like_varb)
    SwitchCompat mSwitch;

    @BindView(R.id.emoji_layout)
    View emojiLayout;
    @BindView(R.id.emojicons_view)
    EmojiKeyboard emojiKeyboard;
    @BindView(R.id.fte_tags)
    FOTagEditor foTagEditor;
    @BindView(R.id.tv_selectgroup)
    TextView mTvToGroup;
    @BindView(R.id.tv_publishdes)
    TextView mTvToGroupDes;
    @BindView(R.id.ll_publish_tv_group)
    LinearLayout mRLToGroup;
    @BindView(R.id.more_operation_layout)
    PublishToolLayout clMoreLayout;
    /**
     * Signature rows. The add button keeps at most two of them.
     */
    List<View> mSignatureViews = null;
    private MaterialDialog mUploadDialog;
    private MaterialDialog mWeiboDialog;
    private AccountService mAccountService;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * The labels offered by the signature type picker. Only index 0 is mapped to the "write_lyric"
     * signature type when signatures are collected.
     */
    List<String> idtypesignarray = null;
    /**
     * Set from the media type of the first non-null `mImageInfos` entry. A value of 0 enables the
     * original-picture title. Values 1 and 2 stop `initShare` from adding a share state.
     */
    private int mType = 0;
    private String groupNickName;
    private PostsLimit postsLimit;
    MaterialDialog mWeiboAuthExpiredDialog;
    MaterialDialog mWeiboNotAuthDialog;
    private OriginalPicture mOriginalPicture;
    private ProtocolState mProtocolState;
    private PublishShareState mShareState;
    String mOutputAlbumPath = "";
    String mOutputInspPath = "";
    /**
     * Holds the relative path of a random default cover, for example "default-img/112.jpg".
     * Picking a cover file clears it back to "". `startUpload` accepts either this path or a file
     * in slot 2. `upload` sends it base64-encoded when it is longer than one character.
     */
    String coverurl = "";
    private ArrayList<EditParams> mEditParams;
    /**
     * Indexed by position throughout the class, so the four placeholders added in `initData` must
     * exist before any `get(2)` or `get(3)` call.
     */
    private ArrayList<MediaInfo> mImageInfos = new ArrayList<MediaInfo>();
    /**
     * Holds the main-thread hops made by `onOriginalChanged`, so `exitPublish` can drop any that
     * are still pending.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private List<IPublishInfo> mPublishInfos;
    private Set<Item> mItemsForAlbum;
    private PoiAddressBean mPoiAddressBean;

    /**
     * Factory for launches that carry a group and a banner id. Tags stay deletable because
     * `EXTRA_TAG_CAN_DEL` is not set and defaults to true.
     */
    public static Intent getIntent(Context context, String from, String groupName,
                                   String groupNickName, String tagName, String bannerId, ArrayList<? extends IWorkItem> works) {
        Intent intent = new Intent(context, PublishLyricsActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_BANNER_ID, bannerId);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, works);
        return intent;

    }

    /**
     * Factory for activity launches. It passes the recommended contest tags and the activity id,
     * and it puts `EXTRA_TAG_CAN_DEL` as false so preset tags cannot be removed.
     */
    public static Intent getIntent(Context context, String from, String tagName, String recommendTags, ArrayList<? extends IWorkItem> works, String activityID) {
        Intent intent = new Intent(context, PublishLyricsActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_RECOMMEND_TAGS, recommendTags);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityID);
        intent.putExtra(EXTRA_TAG_CAN_DEL, false);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, works);
        return intent;
    }

    /**
     * Same as the banner variant without the banner id, so `mBannerId` reads back as null.
     */
    public static Intent getIntent(Context context, String from, String groupName,
                                   String groupNickName, String tagName, ArrayList<? extends IWorkItem> works) {
        Intent intent = new Intent(context, PublishLyricsActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, works);

        return intent;

    }

    /**
     * Builds the same extras as the group-only factory and starts the activity at once from the
     * given context.
     */
    public static void startPublishLyricsActivity(Context context, String from, String groupName,
                                                  String groupNickName, String tagName, ArrayList<? extends IWorkItem> works) {
        Intent i = new Intent(context, PublishLyricsActivity.class);
        i.putExtra(EXTRA_FROM, from);
        i.putExtra(GROUP_NAME_KEY, groupName);
        i.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        i.putExtra(TAG_NAME_KEY, tagName);
        i.putParcelableArrayListExtra(EXTRA_WORKS, works);
        context.startActivity(i);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The service fetched here is the one `getIdentityVerifyStatus` calls, so this must run
        // before `initData(Bundle)` reaches that fetch.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }


    /**
     * The order matters. `initIntent` fills `mTagName`, `activityID` and `recommendTags`, which
     * `initView` and `initPublishInfo` read. `initView` creates `mWeiboDialog`, which the identity
     * fetch inside `initData()` shows. `exitDialog` creates `identityDialog` before that fetch can
     * show it. `initData()` fills `mImageInfos` and `mType` before `showOriginalPictureByServer`
     * and `initShare` read them. `initPublishInfo` creates `mPublishInfos` before `initShare`
     * appends to it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initPlugin();
        initIntent();
        initView();
        initPublishInfo();
        exitDialog();
        initData();
        showOriginalPictureByServer();
        initShare();
    }

    /**
     * Loads the real-name identity that `upload` needs, using `mWeiboDialog` as a spinner while
     * the request runs. The request only starts once `SessionHelper` reports an open session. It
     * is bound to the DESTROY event, so a closed screen gets no callbacks.
     */
    private void getIdentityVerifyStatus() {
        mWeiboDialog.show();
        SessionHelper.isSessionOpened(this, () -> {
            mAccountService.getIdentityVerifyStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<IdentityInfo>() {
                        @Override
                        public void onSuccess(IdentityInfo identityInfo) {
                            hideLoading();
                            PublishLyricsActivity.this.identityInfo = identityInfo;
                            mWeiboDialog.dismiss();
                            // Caches the status code, name and identification number in default
                            // `SPUtils` storage for other screens. The name also fills the
                            // signature and beneficiary labels below.
                            SPUtils.getInstance().put("identity_verify", identityInfo.getStatusCode());
                            SPUtils.getInstance().put("identity_name", identityInfo.getName());
                            SPUtils.getInstance().put("identity_num", identityInfo.getIdentificationNumber());
                            identityInfo.getStatusCode();
                            // A missing name or number opens `identityDialog`. Both of its buttons
                            // finish this screen, so publishing cannot go on without a complete
                            // identity.
                            if (identityInfo.getName() == null || identityInfo.getIdentificationNumber() == null) {
                                identityDialog.show();
                            }
                            mSigntureName.setText(identityInfo.getName());
                            mBenfitName.setText(identityInfo.getName());
                        }

                        @Override
                        public void onFailure(String error) {
                            hideLoading();
                            mWeiboDialog.dismiss();
                            // An invalid token goes to the session-expiry handling. Any other
                            // failure shows a long toast and closes the screen, because the page
                            // has no use without identity data.
                            if (ResponseCode.isInValidToken(error)) {
                                SessionHelper.tokenExpired(PublishLyricsActivity.this, null);
                            } else {
                                ToastUtils.showLong("为获取到实人认证信息，请重试");
                                finish();
                            }
                        }
                    });
        });
    }


    /**
     * Appends the share state only when `mType` is neither 1 nor 2. It then always appends the
     * protocol state last, so `mPublishInfos` reads: recent tags, location, optional share,
     * protocol.
     */
    private void initShare() {
        if (mType != 2) {
            if (mType != 1) {
                mShareState = new PublishShareState();
                mPublishInfos.add(mShareState);
            }
        }

        mProtocolState = new ProtocolState(isVideoWorks());
        // The protocol is preselected only when the config reports a user agreement status of 1.
        // Any null link in that config chain throws a `NullPointerException`, which is swallowed
        // and leaves the protocol unselected.
        try {
            if (ConfigManager.getInstance(this).getConfigInfo().getAppConfigVo().getUserAgreementStatus()
                    == 1) {
                mProtocolState.setState(true);
            }
        } catch (NullPointerException e) {

        }

        mPublishInfos.add(mProtocolState);
    }


    private void initPublishInfo() {
        parsePublishInfos();
        // Registers for tag updates, which arrive in `notifyTagInfoChanged`. `exitPublish` and
        // `onDestroy` unregister.
        TagInfoManager.getInstance().registerListener(this);
    }

    /**
     * Builds the tag section shown first in `mPublishInfos`, then adds a location entry that
     * starts unset. Recommended tags are split on commas and empty pieces are dropped, so "a,,b"
     * gives two contests, a and b. This only happens when both `activityID` and `recommendTags`
     * are non-empty.
     */
    private void parsePublishInfos() {
        mPublishInfos = new ArrayList<>();
        TagInfo recentTagInfo = new TagInfo();
        recentTagInfo.setTitle(getString(R.string.publish_recent_tag));
        //活动tag;
        List baseTags = new ArrayList<TagInfo.Tag>();
        List<ConfigInfo.ContestInfo> contests = new ArrayList<>();
        if (!TextUtils.isEmpty(activityID) && !TextUtils.isEmpty(recommendTags)) {
            String[] tag = recommendTags.split(",");
            if (tag != null && tag.length > 0) {
                for (int i = 0; i < tag.length; i++) {
                    if (!TextUtils.isEmpty(tag[i])) {
                        contests.add(new ConfigInfo.ContestInfo(tag[i]));
                    }
                }
            }

        }
        //最近使用的tag;
        List<TagInfo.Tag> recentTags = TagInfoManager.getInstance().getRecentTags();
        if (recentTags != null) {
            baseTags.addAll(recentTags);
        }
        ConfigInfo info = ConfigManager.getInstance(this).getConfigInfo();
        if (info != null && info.getContest() != null && info.getContest().size() > 0) {
            // Contests from `recommendTags` are attached to `recentTagInfo` only inside this
            // branch, so they reach it only when the config also lists contests. Each contest then
            // removes the first equal entry from the recent tags, so a tag never shows twice.
            contests.addAll(info.getContest());
            //得到活动tag
            recentTagInfo.setContests(contests);
            //默认显示的contest tag如果与最近使用过相同，则剔除最近使用过的重复的
            for (ConfigInfo.ContestInfo contest : contests) {
                int index = baseTags.indexOf(contest);
                if (index != -1 && index < baseTags.size()) {
                    baseTags.remove(index);
                }
            }
        }
        // `setTags` is skipped for an empty list, so the `TagInfo` keeps whatever tags it had by
        // default.
        if (baseTags.size() > 0) {
            recentTagInfo.setTags(baseTags);
        }
        mPublishInfos.add(recentTagInfo);
        mPublishInfos.add(new Location(getString(R.string.string_add_location), false));
    }

    /**
     * The activity registers with `ActivityManagerUtils` so that `exit()` in `upload` can close it
     * along with the others. It also stores the current Matisse album position and registers for
     * Weibo auth results, which arrive in `onSuccess`, `cancel` and `onFailure`.
     */
    private void initPlugin() {
        ActivityManagerUtils.getInstance().addActivity(this);
        mRxPermissions = new RxPermissions(this);
        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);
        WeiboManager.getInstance(this).registerAuthCallBack(this, this);
    }

    /**
     * Builds three dialogs up front that cannot be closed by touching outside. `cancelDialog`
     * exits the screen. `forceUploadDialog` shows the same text but calls `startUpload`, skipping
     * the beneficiary completeness check in `onClick`. `identityDialog` leaves the screen either
     * way.
     */
    private void exitDialog() {
        cancelDialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(R.string.string_exit_publish)
                .positiveText(R.string.string_stop)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    exitPublish();
                })
                .negativeText(R.string.string_cancel)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();
        PixgramUtils.setDialogAllCaps(cancelDialog);
        cancelDialog.setCanceledOnTouchOutside(false);


        forceUploadDialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(R.string.string_exit_publish)
                .positiveText(R.string.string_stop)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    startUpload();
                })
                .negativeText(R.string.string_cancel)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();
        PixgramUtils.setDialogAllCaps(forceUploadDialog);
        forceUploadDialog.setCanceledOnTouchOutside(false);


        identityDialog = new MaterialDialog.Builder(this)
                .title(R.string.general_tips)
                .content(R.string.string_identfy)
                .positiveText(R.string.identity_status_un_verify)
                .positiveColor(Color.parseColor("#007AFF"))
                .onPositive((dialog, which) -> {
                    // `finish()` runs before the verification launch in both branches, so this
                    // screen closes whether or not the user goes on to verify.
                    dialog.dismiss();
                    finish();
                    SessionHelper.isSessionOpened(this, () -> {
                        IdentityVerifyUtils.start(PublishLyricsActivity.this, false, null);
                    });
                })
                .negativeText(R.string.string_cancel)
                .negativeColor(Color.parseColor("#999999"))
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .build();
        PixgramUtils.setDialogAllCaps(identityDialog);
        identityDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Drops pending original-picture updates and the tag listener before finishing, so no callback
     * reaches a closing screen.
     */
    private void exitPublish() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        TagInfoManager.getInstance().unRegisterListener();
        finish();
    }

    /**
     * Reads every launch extra. The boolean extras default to true. None of the factories here put
     * `EXTRA_TAG_CAN_SELECTED_GROUP`, so it stays true unless a caller adds it.
     */
    private void initIntent() {
        groupName = getIntent().getStringExtra(GROUP_NAME_KEY);
        groupNickName = getIntent().getStringExtra(GROUP_NICK_NAME_KEY);
        mFrom = getIntent().getStringExtra(EXTRA_FROM);
        mTagName = getIntent().getStringExtra(TAG_NAME_KEY);
        mWorkItems = getIntent().getParcelableArrayListExtra(EXTRA_WORKS);
        mBannerId = getIntent().getStringExtra(EXTRA_BANNER_ID);
        tagCanDel = getIntent().getBooleanExtra(EXTRA_TAG_CAN_DEL, true);
        canSelectedGroup = getIntent().getBooleanExtra(EXTRA_TAG_CAN_SELECTED_GROUP, true);
        activityID = getIntent().getStringExtra(EXTRA_ACTIVITY_ID);
        recommendTags = getIntent().getStringExtra(EXTRA_RECOMMEND_TAGS);

        AnalyticsUtils.getInstance().logEvent("Publish_show", "From", mFrom);
    }

    /**
     * Starts the asynchronous identity fetch first, then seeds the four `mImageInfos`
     * placeholders. Each has an empty file path and photo URL, so the later `isEmpty()` checks on
     * slots 2 and 3 have a string to test. The placeholder media types are 2, 3, 0 and 0.
     */
    private void initData() {
        getIdentityVerifyStatus();
        getObsConfig();
        mOutputAlbumPath = new File(getCacheDir(), "clippedalbum.jpg").getPath();
        mOutputInspPath = new File(getCacheDir(), "clippedinsp.jpg").getPath();
        MediaInfo albuminfo = new MediaInfo();
        albuminfo.setMediaType(2);
        albuminfo.setFilePath("");
        albuminfo.setPhotoUrl("");
        mImageInfos.add(albuminfo);
        MediaInfo inspinfo = new MediaInfo();
        inspinfo.setMediaType(3);
        inspinfo.setFilePath("");
        inspinfo.setPhotoUrl("");
        mImageInfos.add(inspinfo);
        MediaInfo defaultalbuminfo = new MediaInfo();
        defaultalbuminfo.setMediaType(0);
        defaultalbuminfo.setFilePath("");
        defaultalbuminfo.setPhotoUrl("");
        mImageInfos.add(defaultalbuminfo);
        MediaInfo defaultinspinfo = new MediaInfo();
        defaultinspinfo.setMediaType(0);
        defaultinspinfo.setFilePath("");
        defaultinspinfo.setPhotoUrl("");
        mImageInfos.add(defaultinspinfo);

        if (mOriginalPicture == null) {
            mOriginalPicture = new OriginalPicture();
        }

        if (mItemsForAlbum == null) {
            mItemsForAlbum = new LinkedHashSet<>();
        }
        // Each work item converted by `addWorkToPublish` overwrites slot 0, so with several items
        // the last one that converts wins.
        addWorkToPublish(mWorkItems);

        //设置tag内容，若传进来的有内容，则解析并显示
        foTagEditor.setTagDeleteable(true);
        // A preset such as "pop,rock" becomes two tags. The count, 2, goes to
        // `setmSchemaTagNameSize`, and each tag's deletability follows `tagCanDel`.
        if (!TextUtils.isEmpty(mTagName)) {
            String[] tagNames = mTagName.split(",");
            foTagEditor.setmSchemaTagNameSize(tagNames.length);
            for (String tagName : tagNames) {
                FOTag fotag = new FOTag(tagName);
                fotag.isDeletable = tagCanDel;
                foTagEditor.addTag(fotag);
                foTagEditor.setEditEmptyHint();
            }
        }
        foTagEditor.setOnTagChangedListener(this);

        // A preset group nickname shows the styled group label and disables the row, so a tap does
        // not reach the group picker. Without one, the plain prompt and its description appear and
        // the row stays enabled.
        if (!TextUtils.isEmpty(groupNickName)) {
            mTvToGroup.setText(getGroupSpannableString());
            mTvToGroupDes.setVisibility(View.GONE);
            mRLToGroup.setEnabled(false);
        } else {
            mTvToGroup.setText(getString(R.string.string_post_circle));
            mTvToGroupDes.setVisibility(View.VISIBLE);
            mRLToGroup.setEnabled(true);
        }
        // `mType` is computed after slot 0 may have been replaced, so it reflects the passed-in
        // work when one converted.
        mType = getNewItemType();
        setSchemaFlag();
    }

    /**
     * 设置标识位
     * 标识位控制tag圈子是否可编辑
     */
    private void setSchemaFlag() {
        // Only schema launches change the flags. Without a group, the group can be picked freely.
        // With a group, selection is locked. `mFrom` must be non-null here, since `equals` is
        // called on it.
        if (mFrom.equals("SchemaPublishPthoto") && TextUtils.isEmpty(groupName)) {
            schemaFlag = false;
            canSelectedGroup = true;
        } else if (mFrom.equals("SchemaPublishPthoto") && !TextUtils.isEmpty(groupName)) {
            schemaFlag = true;
            canSelectedGroup = false;
        }
    }

    /**
     * Handles works that arrive through `onNewIntent`. Only `ImageItem`s are converted, and each
     * one replaces slot 0 unless an equal `MediaInfo` is already in the list.
     */
    private void newIntentAddWorkToPublish(ArrayList<IWorkItem> workItems) {
        ArrayList<MediaInfo> imageInfos = new ArrayList<>();
        LinkedHashSet<Item> itemForAlbum = new LinkedHashSet<>();


        if (workItems != null && workItems.size() > 0) {
            for (IWorkItem item : workItems) {
                MediaInfo mediaInfo = null;
                if (item instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) item;
                    mediaInfo = ImageInfoFactory.createImageInfoInstance(PublishLyricsActivity.this, imageItem.getOriginItem()).addImageInfo();
                    if (mediaInfo != null) {
                        mediaInfo.setCachePath(imageItem.getCachePath());
                    }

                }
                if (mediaInfo != null && !mImageInfos.contains(mediaInfo)) {
                    mImageInfos.set(0, mediaInfo);
                }
            }
        }
    }

    /**
     * Converts images, videos and audio items through `ImageInfoFactory` into slot 0. Images also
     * carry over their cache path. Items that convert to null, or are of any other type, leave
     * slot 0 untouched.
     */
    private void addWorkToPublish(ArrayList<IWorkItem> workItems) {

        if (workItems != null && workItems.size() > 0) {
            for (IWorkItem item : workItems) {
                MediaInfo mediaInfo = null;
                if (item instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) item;
                    mediaInfo = ImageInfoFactory.createImageInfoInstance(PublishLyricsActivity.this, imageItem.getOriginItem()).addImageInfo();
                    if (mediaInfo != null) {
                        mediaInfo.setCachePath(imageItem.getCachePath());
                    }
                } else if (item instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) item;
                    mediaInfo = ImageInfoFactory.createImageInfoInstance(PublishLyricsActivity.this, videoItem.getOriginItem()).addImageInfo();
                } else if (item instanceof AudioItem) {
                    AudioItem audioItem = (AudioItem) item;
                    mediaInfo = ImageInfoFactory.createImageInfoInstance(PublishLyricsActivity.this, audioItem.getOriginItem()).addImageInfo();
                }


                if (mediaInfo != null) {
                    mImageInfos.set(0, mediaInfo);
                }
            }
        }


    }

    private void notifyWorkItemDataChanged() {
    }

    private void initView() {
        // Makes this activity the Matisse `onItemCheckedListener` and clears the next-step
        // listener on the shared `SelectionSpec`.
        mSpec = SelectionSpec.getInstance();
        mSpec.onItemCheckedListener = this;
        mSpec.onNextStepListener = null;
        //返回
        mBack.setOnClickListener(v -> onBackPressed());
        //设置协议文本信息
        String htmlString1 = getString(R.string.string_publish_protocalcontext) + "<a href = 'http://www.app-agreement.example/agreement/helpshare'>"
                + getString(R.string.string_publish_protocalcontext1) + "</a>";
        String htmlString2 = "<a href = 'http://www.app-agreement.example/agreement/information'>"
                + getString(R.string.string_publish_protocalcontext2) + "</a>";
        // The flags overload of `Html.fromHtml` exists only from API 24. Older devices use the
        // single-argument form. Only the first spanned text is shown in the agreement label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned spanned1 = Html.fromHtml(htmlString1, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                    Html.FROM_HTML_MODE_COMPACT);
            Spanned spanned2 = Html.fromHtml(htmlString2, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                    | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                    Html.FROM_HTML_MODE_COMPACT);
            mCheckboxcontext1.setText(spanned1);
        } else {
            Spanned spanned1 = Html.fromHtml(htmlString1);
            Spanned spanned2 = Html.fromHtml(htmlString2);
            mCheckboxcontext1.setText(spanned1);
        }
        // Tapping the agreement text opens the help-share agreement page in
        // `ActivityPageActivity`, with a localized title.
        mCheckboxcontext1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishLyricsActivity.this, ActivityPageActivity.class);
                intent.putExtra("title", getString(R.string.string_publish_protocalcontext3));
                intent.putExtra("url", "http://www.app-agreement.example/agreement/helpshare");
                startActivity(intent);
            }
        });

        mAgreeprivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The publish button is enabled only while the agreement box is checked. Its
                // starting state comes from the layout.
                mPublish.setEnabled(isChecked);
            }
        });
        //清除灵感图片
        mClearinsppic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInsppic.setImageDrawable(null);
                mClearinsppic.setVisibility(View.GONE);
                mInsppichint.setVisibility(View.VISIBLE);
                // Clearing slot 3's path makes `upload` skip the inspiration photo URL for this
                // work.
                mImageInfos.get(3).setFilePath("");
            }
        });
        //选择灵感图片
        mInsppic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Storage permissions are requested before the picker opens. When granted,
                        // the Matisse picker returns through `onActivityResult` under
                        // `REQUEST_CODE_FOR_SELECTINSPPIC`. When refused, only a toast is shown.
                        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            MatisseUtils.initAvatarMatisse(PublishLyricsActivity.this, REQUEST_CODE_FOR_SELECTINSPPIC, 1.0F);
                                        } else {
                                            PixbeToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });


            }
        });
        //手动选择专辑封面
        chose_cover.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                        // Same permission flow as the inspiration picture. The chosen cover comes
                        // back under `REQUEST_CODE_FOR_SELECTALBUMPIC` and fills slot 2.
                        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            MatisseUtils.initAvatarMatisse(PublishLyricsActivity.this, REQUEST_CODE_FOR_SELECTALBUMPIC, 1.0F);
                                        } else {
                                            PixbeToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

            }
        });

        //点击之后自动制定默认的封面
        chose_default_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `Math.random()` lies in [0, 1), so `1 + random * 222` lies in [1, 223), and the
                // int cast gives 1 to 222. For example, 0.5 gives 112 and the path
                // "default-img/112.jpg". Slot 2's path is cleared so the default cover replaces
                // any picked file.
                int ranum = (int) (1 + Math.random() * (222));
                String imgname = "default-img/" + ranum + ".jpg";
                coverurl = imgname;
                mImageInfos.get(2).setFilePath("");
                Glide.with(PublishLyricsActivity.this).load(Constant.URLPREFIX + imgname).into(mAlbumpic);
            }
        });
        // Indeterminate spinner that cannot be cancelled, shown by `showLoading` while effects
        // render in `startUpload`.
        mUploadDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .content(getString(R.string.string_publishing))
                .cancelable(false)
                .build();
        // A second spinner, used both for the identity fetch and for Weibo binding, and dismissed
        // by `hideLoadingDialog`.
        mWeiboDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .build();
        // Supplies the description length limit and the tag count hint. Later code calls it
        // without a null check, so `UserPowerManager` must return an instance.
        postsLimit = UserPowerManager.getInstance(this).getPostsLimit();

        //增加受益人
        idtypesignarray = new ArrayList<>();
        idtypesignarray.add(getString(R.string.string_write_lyric));
        mBeneficiaryViews = new ArrayList<>();
        mSignatureViews = new ArrayList<>();
        // Each tap inflates a new beneficiary row, with no upper limit. The name field gets
        // `InputFilterName` and the percentage field `InputFilterMinMax(1, 100)`.
        mAddNewBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View beneficiary = View.inflate(PublishLyricsActivity.this, R.layout.item_beneficiary_information, null);
                mBeneficiaries.addView(beneficiary);
                mBeneficiaryViews.add(beneficiary);
                TextView newidtype = (TextView) beneficiary.findViewById(R.id.tv_idtype);
                EditText newetteam = (EditText) beneficiary.findViewById(R.id.te_name);
                newetteam.setFilters(new InputFilter[]{new InputFilterName()});
                newidtype.setText(getString(R.string.string_publish_lyricname));
                ImageView newiv = (ImageView) beneficiary.findViewById(R.id.iv_remove);
                newiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBeneficiaries.removeView(beneficiary);
                        mBeneficiaryViews.remove(beneficiary);
                    }
                });
                EditText newpercentage = (EditText) beneficiary.findViewById(R.id.te_percentage);
                newpercentage.setFilters(new InputFilter[]{new InputFilterMinMax(1, 100)});
                newpercentage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        // A percentage left empty becomes "1" when focus leaves the field. After
                        // that the row counts as complete in `onClick`, as long as the name and id
                        // are filled.
                        if (!hasFocus) {
                            if (TextUtils.isEmpty(newpercentage.getText().toString())) {
                                newpercentage.setText("1");
                            }
                        }

                    }
                });
            }
        });

        mAddNewSignure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most two signature rows. Further taps return without inflating.
                if (mSignatureViews.size() >= 2) {
                    return;
                }
                View signature = View.inflate(PublishLyricsActivity.this, R.layout.item_signature_information, null);
                mSignatureViews.add(signature);
                mSignatures.addView(signature);
                TextView newtvteam = (TextView) signature.findViewById(R.id.tv_teamname);
                EditText newetteam = (EditText) signature.findViewById(R.id.te_teamname);
                TextView newtvperson = (TextView) signature.findViewById(R.id.tv_name);
                EditText newetperson = (EditText) signature.findViewById(R.id.te_name);
                TextView newidtype = (TextView) signature.findViewById(R.id.tv_idtype);
                // With a known identity, the person name is filled in and made unfocusable, so a
                // signature row uses the verified name by default.
                if (identityInfo != null) {
                    newetperson.setText(identityInfo.getName());
                    newetperson.setFocusable(false);
                    newetperson.setFocusableInTouchMode(false);
                }

                newetteam.setFilters(new InputFilter[]{new InputFilterName()});
                newetperson.setFilters(new InputFilter[]{new InputFilterName()});
                newidtype.setText(idtypesignarray.get(0));
                newidtype.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens a bottom popup with a non-cyclic wheel listing `idtypesignarray`.
                        // The dismiss listener resets the window alpha to 1.0.
                        View outerView = getLayoutInflater().inflate(R.layout.fragment_sectionselect, null);
                        View cancel_menu = outerView.findViewById(R.id.b_cancel);
                        View ok_menu = outerView.findViewById(R.id.b_ok);
                        final WheelPicker mWheelPicker = (WheelPicker) outerView.findViewById(R.id.wp_section);
                        mWheelPicker.setCyclic(false);
                        final PopupWindow menuWindow = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        menuWindow.setOutsideTouchable(true);
                        menuWindow.setFocusable(true);
                        menuWindow.setOnDismissListener(() -> {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1.0f;
                            getWindow().setAttributes(lp);
                        });
                        cancel_menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                menuWindow.dismiss();
                            }
                        });
                        ok_menu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Wheel position 4 switches the row to the team-name fields. Any
                                // other position shows the person-name fields. The chosen label is
                                // then written back to the type text.
                                if (mWheelPicker.getCurrentItemPosition() == 4) {
                                    newtvteam.setVisibility(View.VISIBLE);
                                    newetteam.setVisibility(View.VISIBLE);
                                    newtvperson.setVisibility(View.GONE);
                                    newetperson.setVisibility(View.GONE);
                                } else {
                                    newtvteam.setVisibility(View.GONE);
                                    newetteam.setVisibility(View.GONE);
                                    newtvperson.setVisibility(View.VISIBLE);
                                    newetperson.setVisibility(View.VISIBLE);
                                }
                                newidtype.setText(mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition()).toString());
                                menuWindow.dismiss();
                            }
                        });
                        // The current label's index picks the starting wheel position. A fresh
                        // row's label is entry 0, so the wheel opens on 0.
                        int index_select = idtypesignarray.indexOf(newidtype.getText().toString());
                        mWheelPicker.setData(idtypesignarray);
                        mWheelPicker.setSelectedItemPosition(index_select);
                        menuWindow.showAtLocation(outerView, Gravity.BOTTOM, 0, 0);
                    }
                });


                ImageView newiv = (ImageView) signature.findViewById(R.id.iv_remove);
                newiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSignatures.removeView(signature);
                        mSignatureViews.remove(signature);
                    }
                });

            }
        });
        //设置灵感描述;
        String hint = String.format(getString(R.string.publish_description_hint_no_content));
        mInspirationdesc.setHint(hint);
        // Limits the description to `getBriefUpper()` characters. The mention insertion in
        // `onActivityResult` checks against the same bound.
        mInspirationdesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(postsLimit.getBriefUpper())});
        // The emoji and tool bar shows only while the description has focus. Losing focus also
        // unchecks the emoji box, which runs `switchKeyboard(false)`.
        mInspirationdesc.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                clMoreLayout.setVisibility(View.VISIBLE);
            } else {
                clMoreLayout.setVisibility(View.GONE);
                ckEmoticonInput.setChecked(false);
            }
        });
        // The tag hint is set only when no preset tags came in. It includes the allowed count when
        // `getTag()` is positive.
        if (TextUtils.isEmpty(mTagName)) {
            if (postsLimit.getTag() > 0) {
                String tagHint = String.format(getString(R.string.publish_tag_hint), postsLimit.getTag());
                foTagEditor.setEditHint(tagHint);

            } else {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint_no_content));

            }
        }
        foTagEditor.setMaxCount(5);
        // When the tag input loses focus, any typed text is turned into a tag.
        foTagEditor.setOnEditTextFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                foTagEditor.buildTagContent();
                foTagEditor.clearFocus();
            }
        });


        mInspirationdesc.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入@时跳转选择用户，并删除输入的@
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char c = s.toString().charAt(start);
                    int index = mInspirationdesc.getSelectionStart();
                    if (c == '@') {
                        // 启动MentionUserActivity界面选择@用户
                        Intent i = new Intent(PublishLyricsActivity.this, MentionUserActivity.class);
                        startActivityForResult(i, 1);

                        mInspirationdesc.getText().delete(index - 1, index);

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //初始化表情库
        mOnCheckedChangeListener = (buttonView, b) -> switchKeyboard(b);
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
        emojiKeyboard.setOnEmojiClickListener(this);
        emojiKeyboard.hideSend();
        emojiKeyboard.setPages(Arrays.asList(new EmojiconPage(0, null, false, R.drawable.emoji_keyboar_recently),
                new EmojiconPage(1, null, false, R.drawable.emoji_keyboar_person),
                new EmojiconPage(2, null, false, R.drawable.emoji_keyboar_animal)));


        // Coordinates the system keyboard with the emoji panel. Opening the keyboard records its
        // height and hides the panel. Closing it shows the panel only when the emoji box is
        // checked and `hideStatus` is 1, meaning `switchKeyboard` hid the keyboard to make room.
        // Otherwise the box is reset and `hideStatus` cleared.
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(mInspirationdesc);
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                clMoreLayout.setKeyboardShowing(true);
                isSystemKeyboardShowing = true;
                resetCheckedStatus();
                keyboardHeight = keyboardHeightInPx;
            }

            @Override
            public void onSoftKeyboardClosed() {

                clMoreLayout.setKeyboardShowing(false);
                isSystemKeyboardShowing = false;
                if (ckEmoticonInput.isChecked() && hideStatus == 1) {
                    showEmojiLayout();
                } else {
                    resetCheckedStatus();
                    hideStatus = 0;
                }
            }
        });

        // A tap opens the group picker for a schema launch without a group, when `schemaFlag` is
        // false, or when `canSelectedGroup` is true.
        mRLToGroup.setOnClickListener(view -> {

            if (mFrom.equals("SchemaPublishPthoto") && TextUtils.isEmpty(groupName)) {
                onGroupItemClick();
            } else if (!schemaFlag) {
                onGroupItemClick();
            } else if (canSelectedGroup) {
                onGroupItemClick();
                LogUtils.d("点击 ");
            }

        });

        mLyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard and edits the lyric text in a dialog, seeded with the current
                // text. `onActionDown` writes text into `mLyrics`.
                KeyboardUtils.hideSoftInput(PublishLyricsActivity.this);
                LyricsInputDialogFragment.newInstance(mLyrics.getText().toString()).show(getFragmentManager(), "lyricdialog");
            }
        });

        mLyricname.addTextChangedListener(new TextWatcher() {

            String s;
            String afterstring;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                s = mLyricname.getText().toString();
                afterstring = s;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims the name to 90 weighted units with `getLimitSubstring`. For example, 31
                // three-byte characters weigh 93, so the name is cut to 30. The `setText` call
                // fires this watcher again, but the new text already fits, so the cycle stops.
                if (!TextUtils.isEmpty(afterstring)) {
                    String subString = getLimitSubstring(afterstring, 90);
                    if (!TextUtils.isEmpty(subString) && !subString.equals(s)) {
                        mLyricname.setText(subString);
                        mLyricname.setSelection(subString.length());
                    }
                }
            }
        });
        foTagEditor.clearFocus();


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A move gesture outside the vertical bounds of the tool layout hides the keyboard, clears
        // description focus and hides the tool layout. The event is still passed on to the normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            //判断Y轴的坐标
            Rect rect = new Rect();
            clMoreLayout.getGlobalVisibleRect(rect);
            float y = ev.getY();
            if (y < rect.top || y > rect.bottom) {
                KeyboardUtils.hideSoftInput(mInspirationdesc);
                mInspirationdesc.clearFocus();
                clMoreLayout.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * `isSystemKeyboardShowing` is set by the keyboard watcher. `hideStatus` is 1 only between
     * `switchKeyboard` hiding the keyboard for emoji and the watcher seeing it close.
     * `keyboardHeight` holds the last measured height in pixels.
     */
    private boolean isSystemKeyboardShowing;
    private int hideStatus;
    //键盘高度
    private int keyboardHeight;

    /**
     * Checking the box while the keyboard is up hides it first and lets the close callback open
     * the panel. Without a keyboard, the panel opens directly. Unchecking hides the panel and
     * brings the keyboard back.
     */
    private void switchKeyboard(boolean checked) {
        if (checked) {
            if (isSystemKeyboardShowing) {
                KeyboardUtils.hideSoftInput(mInspirationdesc);
                hideStatus = 1;
            } else {
                showEmojiLayout();
            }
        } else {
            emojiLayout.setVisibility(View.GONE);
            KeyboardUtils.showSoftInput(mInspirationdesc);
        }
    }

    private void showEmojiLayout() {
        //虚拟导航栏处理
        if (keyboardHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
            // The panel height is the keyboard height minus the gap between screen height and
            // usable display height, taken here as the navigation bar. For example, 800 − (2340 −
            // 2208) = 668 px. With no measured height yet, only `keyboardHeight` is set to 200 dp
            // plus that gap, and the panel keeps its current layout height this time.
            layoutParams.height = keyboardHeight - (ScreenUtils.getScreenHeight() - getResources().getDisplayMetrics().heightPixels);
            emojiLayout.setLayoutParams(layoutParams);
        } else {
            keyboardHeight = SizeUtils.dp2px(200);
            //虚拟导航栏处理
            keyboardHeight += ScreenUtils.getScreenHeight() - getResources().getDisplayMetrics().heightPixels;
        }
        emojiLayout.setVisibility(View.VISIBLE);
    }

    private void resetCheckedStatus() {
        emojiLayout.setVisibility(View.GONE);
        // The listener is removed during `setChecked(false)` so `switchKeyboard(false)` does not
        // reopen the keyboard. It is attached again afterwards.
        ckEmoticonInput.setOnCheckedChangeListener(null);
        ckEmoticonInput.setChecked(false);
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    public void onTagAdded(FOTag fotag) {
    }

    @Override
    public void onTagDeleted(final FOTag fotag, int position) {
        // Restores the tag hint once the last tag is deleted, with the allowed count when
        // `getTag()` is positive.
        if (foTagEditor == null || foTagEditor.getTags() == null || foTagEditor.getTags().size() == 0) {
            if (postsLimit.getTag() > 0) {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint, postsLimit.getTag()));
            } else {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint_no_content));
            }
        }
    }

    @Override
    public void onTagEditComplete(List<FOTag> tags) {
        // Adds only the tags the editor does not already contain, so repeated completions create
        // no duplicates.
        for (FOTag t : tags) {
            if (!foTagEditor.isContainerTag(t))
                foTagEditor.addTag(t);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.e("KeyDown", "dispatchKeyEvent  code = " + event.getKeyCode() + ", action = " + event.getAction());
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.e("KeyDown", "onKeyDown  code = " + event.getKeyCode() + ", action = " + event.getAction());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds up the byte sizes of every entry's upload file, skipping empty paths and unreadable
     * images. The total is formatted by `BitmapUtils.byteToMB`. Any exception yields "0 MB".
     */
    private String calculateBitmapSize(List<MediaInfo> imageInfos) {
        try {
            int size = 0;
            for (MediaInfo info : imageInfos) {
                if (!TextUtils.isEmpty(info.getUploadFilePath())) {
                    byte[] bytes = BitmapUtils.image2Bytes(info.getUploadFilePath());
                    if (bytes != null) {
                        size += bytes.length;
                    }
                }
            }
            return BitmapUtils.byteToMB(size);
        } catch (Exception exception) {
            return "0 MB";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
        foTagEditor.clearFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the source, group and tags, but not the boolean flags or the activity id, so
        // those keep their values from the first launch.
        mFrom = intent.getStringExtra(EXTRA_FROM);
        groupName = intent.getStringExtra(GROUP_NAME_KEY);
        groupNickName = intent.getStringExtra(GROUP_NICK_NAME_KEY);
        mTagName = intent.getStringExtra(TAG_NAME_KEY);
        setTagNameAndGroupName();
        setSchemaFlag();
        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);
        // Slot 0 and `mType` are refreshed only when the new intent carries works. An empty list
        // leaves slot 0 as it was.
        if (intent.hasExtra(EXTRA_WORKS)) {
            ArrayList<IWorkItem> iWorkItems = intent.getParcelableArrayListExtra(EXTRA_WORKS);
            boolean newParcelable = iWorkItems != null && iWorkItems.size() > 0;
            if (newParcelable) {
                newIntentAddWorkToPublish(iWorkItems);
            }
            notifyWorkItemDataChanged();
            mType = getNewItemType();
        }
        // Drops the last entry when the list grows past nine, or when `isVideoWorks()` holds and
        // it has more than four.
        if (mImageInfos != null && mImageInfos.size() > 9) {
            mImageInfos.subList(0, 9);
            mImageInfos.remove(mImageInfos.size() - 1);
        } else if (isVideoWorks() && mImageInfos.size() > 4) {
            mImageInfos.remove(mImageInfos.size() - 1);
        }

    }

    /**
     * 设置tag圈子名称
     */
    private void setTagNameAndGroupName() {
        if (!TextUtils.isEmpty(mTagName)) {
            // Existing tags are removed before the new preset is added, so a second launch
            // replaces the tags instead of appending to them.
            foTagEditor.removeAllTags(true);
            String[] tagNames = mTagName.split(",");
            foTagEditor.setmSchemaTagNameSize(tagNames.length);

            for (String tagName : tagNames) {
                FOTag fotag = new FOTag(tagName);
                fotag.isDeletable = tagCanDel;
                foTagEditor.addTag(fotag);
                foTagEditor.setEditEmptyHint();
            }
        }

        if (!TextUtils.isEmpty(groupNickName)) {
            mTvToGroup.setText(getGroupSpannableString());
            mTvToGroupDes.setVisibility(View.GONE);
            mRLToGroup.setEnabled(false);
        } else {
            mTvToGroup.setText(getString(R.string.string_post_circle));
            mTvToGroupDes.setVisibility(View.VISIBLE);
            mRLToGroup.setEnabled(true);
        }

    }

    private void showOriginalPictureByServer() {
        // Only `mType` 0 gets the original-picture option. When the config switch is 1, the title
        // shows the current upload size and the option is turned on.
        if (mType != 0) {
            return;
        }
        ConfigInfo config = ConfigManager.getInstance(this).getConfigInfo();
        if (config != null) {
            if (config.getIsShowOriginalImgSwitch() == 1) {
                String size = calculateBitmapSize(mImageInfos);
                mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), size));
                mOriginalPicture.setStatus(true);
            }
        }
    }

    private void clearPublishList() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        SsoHandler ssoHandler = WeiboManager.getInstance(this).getSsoHandler();

        // Every result goes to the Weibo SSO handler first, so it can finish its own auth flow
        // whatever the request code.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // Copies each edited image's cache path onto the `MediaInfo` with the same file
                // path, and keeps the edit parameters for `handleEffects`.
                ArrayList<ImageItem> images = data.getParcelableArrayListExtra("EXTRA_IMAGES");
                mEditParams = data.getParcelableArrayListExtra("EXTRA_EDIT_PARAMS");

                for (ImageItem item : images) {
                    for (MediaInfo info : mImageInfos) {
                        if (info.getFilePath().equals(item.getFilePath())) {
                            info.setCachePath(item.getCachePath());
                            break;
                        }
                    }
                }

                mCurrentPosition = -1;
            } else if (requestCode == LOCATION_REQUEST_CODE) {
                // Keeps the chosen address and its analytics code, which defaults to 3. The
                // `Location` values built below are not stored; only `mPoiAddressBean` and
                // `locationAnalyticCode` carry on to `upload`.
                mPoiAddressBean = (PoiAddressBean) data.getSerializableExtra("addressCode");
                locationAnalyticCode = data.getIntExtra("analyticsCode", 3);
                if (mPoiAddressBean != null && !TextUtils.isEmpty(mPoiAddressBean.getLatitude()) && !TextUtils.isEmpty(mPoiAddressBean.getLongitude()))
                    if (PixgramUtils.isChinaLanguage()) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(mPoiAddressBean.getCity()).append(" • ").append(mPoiAddressBean.getDetailAddress());
                        Location location = new Location(buffer.toString(), true);
                    } else {
                        Location location = new Location(mPoiAddressBean.getDetailAddress(), true);
                    }
            } else if (requestCode == 1 && data != null) {
                List<MentionBean> mMentionBeans = data.getParcelableArrayListExtra("data");
                for (MentionBean bean : mMentionBeans) {
                    // 消息内容超过字数拦截，包含@字符
                    int length = mInspirationdesc.getText().length();
                    int beanLength = bean.charSequence().length();
                    int total = length + beanLength;
                    int endPostion = mInspirationdesc.getSelectionStart();
                    // When a mention would reach the limit and the cursor is not at the end, text
                    // is trimmed from the end to make room. For example, with limit 100, length
                    // 95, mention 10 and cursor 20: total 105, remove 5, keep 90 characters,
                    // insert at 20. The `beanLength + endPostion` check keeps the cursor within
                    // the trimmed text. Mentions that do not fit are skipped.
                    if (total >= postsLimit.getBriefUpper()) {
                        if (endPostion != length) {
                            if (beanLength + endPostion <= postsLimit.getBriefUpper()) {
                                String englishName = mInspirationdesc.getText().toString();
                                int remove = total - postsLimit.getBriefUpper();
                                mInspirationdesc.setText(englishName.substring(0, length - remove));
                                mInspirationdesc.setSelection(endPostion);
                                mInspirationdesc.insert(bean);
                            }
                            continue;
                        }
                    } else {
                        mInspirationdesc.insert(bean);
                    }
                }
                // The keyboard is reopened after 50 ms, once the returned activity's window has
                // gone and the field can take input again.
                mInspirationdesc.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showSoftInput(mInspirationdesc);
                    }
                }, 50);
            } else if (requestCode == CIRCLE_REQUEST_CODE) {
                if (data == null) return;
                groupName = data.getStringExtra(GROUP_NAME_KEY);
                groupNickName = data.getStringExtra(GROUP_NICK_NAME_KEY);
                // A chosen group shows its styled label. An empty nickname shows the add-group
                // prompt instead.
                if (!TextUtils.isEmpty(groupNickName)) {
                    SpannableStringBuilder publishInfo = getGroupSpannableString();
                    mTvToGroup.setText(publishInfo);
                    mTvToGroupDes.setVisibility(View.GONE);
                } else {
                    mTvToGroup.setText(R.string.string_add_circle);

                }
            } else if (requestCode == REQUEST_VIDEO_CODE) {
                clearPublishList();
            } else if (requestCode == REQUEST_CODE_FOR_SELECTALBUMPIC) {
                if (data == null) return;
                // A picked cover replaces any default cover, so `coverurl` is cleared and slot 2
                // gets the file path. The full bitmap is decoded straight into the preview.
                coverurl = "";
                String photoPath = data.getStringExtra("extra_result_selection_path");
                mImageInfos.get(2).setFilePath(photoPath);
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                mAlbumpic.setVisibility(View.VISIBLE);
                mAlbumpic.setImageBitmap(bitmap);
            } else if (requestCode == REQUEST_CODE_FOR_SELECTINSPPIC) {
                if (data == null) return;
                String photoPath = data.getStringExtra("extra_result_selection_path");
                mInsppichint.setVisibility(View.INVISIBLE);
                mClearinsppic.setVisibility(View.VISIBLE);
                mImageInfos.get(3).setFilePath(photoPath);
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                mInsppic.setImageBitmap(bitmap);
            }

        } else if (resultCode == RESULT_CANCELED) {

            // Cancelling the group picker clears any group, so the work is published without one.
            if (requestCode == CIRCLE_REQUEST_CODE) {
                groupNickName = "";
                groupName = "";
                mTvToGroup.setText(R.string.string_add_circle);
                mTvToGroupDes.setVisibility(View.VISIBLE);
            } else if (requestCode == REQUEST_CODE_FOR_RESELECT) {
                if (data == null) {
                    return;
                }


            }
        } else if (requestCode == 1) {
            mInspirationdesc.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(mInspirationdesc);
                }
            }, 50);
        }
    }

    @NotNull
    private SpannableStringBuilder getGroupSpannableString() {
        SpannableStringBuilder builder;
        // Only the displayed name is shortened, so groupNickName keeps the full value later
        // passed to UploadWorkFactory. "ABCDEFGHIJ" is shown as "ABCDEFGH...".
        // groupNickName must be non-null here, and callers check it with TextUtils.isEmpty first.
        String displayNickName = groupNickName;
        if (displayNickName.length() > 8) {
            displayNickName = displayNickName.substring(0, 8) + "...";
        }
        String group = getString(R.string.string_post_circle);
        builder = new SpannableStringBuilder();
        builder.append(group);
        builder.append(" 「");
        builder.append(displayNickName);
        builder.append("」 ");
        // The span starts one character after the group label and covers "「nickname」 ". For
        // example, a four-character label gives a span from 5 to the end. It colors that part and
        // turns the underline off.
        builder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(PublishLyricsActivity.this, R.color.color_459cfc));
                ds.setUnderlineText(false);
            }
        }, group.length() + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * Returns true as soon as any non-null entry has a media type other than 1. The placeholders
     * from `initData` have types 2, 3 and 0.
     */
    private boolean isVideoWorks() {
        if (mImageInfos != null && mImageInfos.size() > 0) {
            for (MediaInfo info : mImageInfos) {
                if (info != null && 1 != info.getMediaType()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the media type of the first non-null entry, or -1 when the list is empty or holds
     * only nulls.
     */
    private int getNewItemType() {
        if (mImageInfos != null && mImageInfos.size() > 0) {
            for (MediaInfo info : mImageInfos) {
                if (info != null) {
                    return info.getMediaType();
                }
            }
        }
        return -1;
    }

    /**
     * Runs only with an open session. It first turns pending tag text into a tag. It then requires
     * a name, lyric text and a cover, either a file in slot 2 or a default `coverurl`, and shows a
     * toast and stops at the first one missing.
     */
    private void startUpload() {
        SessionHelper.isSessionOpened(this, () -> {
            foTagEditor.buildTagContent();
            String inspname = mLyricname.getText().toString();
            if (inspname.isEmpty()) {
                PixbeToastUtils.showShort(getString(R.string.publish_noinspname_notice));
                return;
            }
            String inspdesc = mLyrics.getText().toString();
            if (inspdesc.isEmpty()) {
                PixbeToastUtils.showShort(getString(R.string.publish_nolyric_notice));
                return;
            }
            if (mImageInfos.get(2).getFilePath().isEmpty() && (coverurl == null || coverurl.length() == 0)
            ) {
                PixbeToastUtils.showShort(getString(R.string.publish_noalbum_notice));
                return;
            }
            //判断受益人比例之和是否超过100
            int benefisum = 0;
            // Only rows with both a name and an id count toward the sum. An empty percentage
            // counts as 0. For example, 60 and 50 give 110, which exceeds 100 and stops the
            // publish.
            for (int i = 0; i < mBeneficiaryViews.size(); i++) {
                View beneficiary = mBeneficiaryViews.get(i);
                EditText name = (EditText) beneficiary.findViewById(R.id.te_name);
                EditText id = (EditText) beneficiary.findViewById(R.id.te_id);
                String nametext = name.getText().toString();
                String idtext = id.getText().toString();
                if (!TextUtils.isEmpty(nametext) && !TextUtils.isEmpty(idtext)) {
                    EditText pec = (EditText) beneficiary.findViewById(R.id.te_percentage);
                    String pectext = pec.getText().toString();
                    int benefipec = TextUtils.isEmpty(pectext) ? 0 : Integer.parseInt(pectext);
                    benefisum += benefipec;
                }
            }
            if (benefisum > 100) {
                PixbeToastUtils.showShort(getString(R.string.publish_benefpercsum_notice));
                return;
            }
            List signarray = new ArrayList<>();
            SignatureInfo signitem = new SignatureInfo();
            for (int i = 0; i < mSignatureViews.size(); i++) {
                    View signature = mSignatureViews.get(i);
                    TextView newidtype = (TextView) signature.findViewById(R.id.tv_idtype);
                    EditText newetteam = (EditText) signature.findViewById(R.id.te_teamname);
                    EditText newetperson = (EditText) signature.findViewById(R.id.te_name);
                    String team = newetteam.getText().toString();
                    String name = newetperson.getText().toString();
                    int idtypeindex = idtypesignarray.indexOf(newidtype.getText().toString());
                    if (idtypeindex == 0) {
                        signitem.name = name;
                        signitem.type = "write_lyric";
                        signarray.add(signitem);
                    }
                }
            showLoading();
            // Effects render on an io thread while the spinner shows. Any exception becomes false,
            // which hides the spinner and shows an unknown-error toast. True logs the analytics
            // event and calls `upload` on the main thread.
            Observable.<Boolean>create(emitter -> {
                try {
                    handleEffects();
                    emitter.onNext(true);
                } catch (Exception e) {
                    emitter.onNext(false);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BlockingBaseObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            hideLoading();
                            if (aBoolean) {
                                AnalyticsUtils.getInstance().logEvent("Publish_done", "From", mFrom);
                                upload();
                            } else {
                                PixbeToastUtils.showShort(R.string.string_unknow_error);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            PixbeToastUtils.showShort(R.string.string_unknow_error);
                        }
                    });
        }, new LoginHelper.CancelCallback[0]);
    }

    @OnClick({R.id.b_publishlyrics, R.id.text_input})
    public void onClick(View view) {
        switch (view.getId()) {
            //点击发布
            case R.id.b_publishlyrics:
                boolean ifbenefinull = false;
                boolean ifbenefiincom = false;
                // A row counts as complete only with name, id and percentage all filled. The first
                // incomplete row sets `ifbenefiincom`. The loop breaks once an incomplete row
                // follows a complete one.
                for (int i = 0; i < mBeneficiaryViews.size(); i++) {
                    View beneficiary = mBeneficiaryViews.get(i);
                    EditText name = (EditText) beneficiary.findViewById(R.id.te_name);
                    EditText id = (EditText) beneficiary.findViewById(R.id.te_id);
                    EditText pec = (EditText) beneficiary.findViewById(R.id.te_percentage);
                    String nametext = name.getText().toString();
                    String idtext = id.getText().toString();
                    String pectext = pec.getText().toString();
                    if (!TextUtils.isEmpty(nametext) && !TextUtils.isEmpty(idtext) && !TextUtils.isEmpty(pectext)) {
                        ifbenefinull = true;
                    } else {
                        if (ifbenefinull) {
                            ifbenefiincom = true;
                            break;
                        }
                        ifbenefiincom = true;
                    }
                }
                // Any incomplete row opens `forceUploadDialog` instead of publishing. Its positive
                // button goes straight to `startUpload`.
                if (ifbenefiincom) {
                    if (forceUploadDialog != null) {
                        forceUploadDialog.show();
                    }
                    return;

                }
                startUpload();
                break;

            //点击跳转@
            case R.id.text_input:
                // Opens the mention picker with request code 1 only when the session is open. Its
                // result is handled in the same branch as the typed '@'.
                SessionHelper.isSessionOpened(this, () -> {
                    Intent intent = new Intent(PublishLyricsActivity.this, MentionUserActivity.class);
                    startActivityForResult(intent, 1);

                });
                break;

        }
    }

    /**
     * Returns the first entry whose non-empty file path equals the edit parameters' image URI, or
     * null when none matches.
     */
    private MediaInfo getImageInfo(EditParams params) {
        for (int j = 0; j < mImageInfos.size(); j++) {
            MediaInfo mediaInfo = mImageInfos.get(j);
            if (!TextUtils.isEmpty(mediaInfo.getFilePath())) {

                if (mediaInfo.getFilePath().equals(params.getImageUri())) {
                    return mediaInfo;
                }
            }
        }
        return null;
    }

    /**
     * Runs on the io thread started by `startUpload`. For each edit with a matching entry, it
     * renders the effect at full size and saves it into the external cache under a name built from
     * the current time. Only on success does it rescan the file and point the entry's cache path
     * at it.
     */
    private void handleEffects() {
        if (mEditParams != null && mEditParams.size() > 0) {
            for (EditParams params : mEditParams) {
                MediaInfo imageInfo = getImageInfo(params);
                if (imageInfo == null)
                    continue;
                EffectsParams effectsparams = new EffectsParams();
                effectsparams.setBlend(params.getBlend());
                effectsparams.setId(params.getFxId());
                effectsparams.setEffectScript(params.getEffectString());
                // A missing pack or a plugin that is not an `InternalPlugin` throws here. The
                // exception reaches `startUpload`'s emitter, which reports failure.
                effectsparams.setFeaturePack(((InternalPlugin) FxEffectManger.getInstance()
                        .getPackInfoByFxId(params.getFxId()).pluginRef).getFeatureInternalPack());
                String fileAbsolutePath = new File(getExternalCacheDir(), MatisseUtils.getFileName(System.currentTimeMillis())).getPath();
                PixgramHDFilter pixgramHDFilter = new PixgramHDFilter(PublishLyricsActivity.this, params.getImageUri(),
                        DeviceUtils.getRecommendPreviewSize(PublishLyricsActivity.this), effectsparams, null);
                pixgramHDFilter.setMaxMegaPixels(PixgramHDFilter.MegaPixels.MpNone);
                boolean load = pixgramHDFilter.loadImage();
                boolean result = false;
                if (load) {
                    try {
                        if (pixgramHDFilter.executeFilter()) {
                            result = pixgramHDFilter.save(fileAbsolutePath);
                        }
                    } catch (Exception e) {

                    }
                }
                // The filter is disposed whether loading, filtering or saving failed.
                pixgramHDFilter.dispose();
                if (result) {
                    Utils.notifyScan(this, fileAbsolutePath, null);
                    imageInfo.setCachePath(fileAbsolutePath);
                }
            }
        } else {
            // With no edits, the io thread waits two seconds, so the spinner stays up about that
            // long before `upload` runs.
            Utils.sleep(2000);
        }
    }

    @Override
    public void onItemTouch(int from, int to) {
        MediaInfo toInfo = mImageInfos.get(to);
        // Moves are refused when the target entry's item type is 2. Otherwise the entry is moved
        // by adjacent swaps, keeping the others in order. For example, [A,B,C] moved from 0 to 2
        // becomes [B,C,A].
        if (2 == toInfo.getItemType()) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mImageInfos, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mImageInfos, i, i - 1);
            }
        }

        // The album item set is rebuilt from a list with `from` and `to` swapped directly, keeping
        // its order in step with the moved entry.
        ArrayList<Item> items = new ArrayList<>(mItemsForAlbum);
        Collections.swap(items, from, to);
        mItemsForAlbum.clear();
        for (Item item : items) {
            mItemsForAlbum.add(item);
        }
    }

    /**
     * Negative positions are ignored. The matching album item is found by converting each item and
     * comparing it with the entry.
     */
    private void removePublishItem(int position) {
        if (position < 0) {
            return;
        }
        MediaInfo info = mImageInfos.get(position);
        Item itemToDelete = null;
        for (Item item : mItemsForAlbum) {
            MediaInfo itemInfo = ImageInfoFactory.createImageInfoInstance(PublishLyricsActivity.this, item).addImageInfo();
            if ((itemInfo != null && itemInfo.equals(info)) || itemInfo == info) {
                itemToDelete = item;
                break;
            }
        }
        // The edit parameters are assumed to sit one position behind the media entries. A missing
        // list or an index out of range is swallowed.
        try {
            mEditParams.remove(position - 1);
        } catch (Exception e) {

        }
        if (itemToDelete != null) {
            mItemsForAlbum.remove(itemToDelete);
        }
        mImageInfos.remove(position);
        notifyWorkItemDataChanged();
    }

    public void showLoading() {
        if (mUploadDialog != null)
            mUploadDialog.show();
    }

    public void hideLoading() {
        // Skips the dismiss while finishing, so a late result does not touch a window that is
        // closing.
        if (!isFinishing() && mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    @Override
    public void onShareStateChanged(PublishShareState shareState) {
        this.mShareState = shareState;
        // Selecting Weibo sharing checks the account. A bound Weibo id with an empty token, or one
        // whose expiry time in milliseconds has passed, asks for re-authorisation. An account
        // without a Weibo id asks to link one. Each dialog is built once and reused. Cancelling
        // either one unselects Weibo through `weiboAuthFailed`.
        if (shareState.getWeiboSelect()) {
            Oauth2AccessToken mAccessToken = SharePreferenceUtils.getWeiboAuth(this);
            if (Session.tryToGetUserInfo() != null && !TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId())) {
                if (TextUtils.isEmpty(mAccessToken.getToken()) || mAccessToken.getExpiresTime() < System.currentTimeMillis()) {
                    if (mWeiboAuthExpiredDialog == null) {
                        mWeiboAuthExpiredDialog = new MaterialDialog.Builder(PublishLyricsActivity.this)
                                .content(R.string.post_weibo_expireed_auth_hint)
                                .positiveText(R.string.authorize)
                                .positiveColor(getResources().getColor(R.color.colormusicbee))
                                .cancelable(false)
                                .onPositive((dialog, which) -> {
                                    WeiboManager.getInstance(PublishLyricsActivity.this).auth();
                                    mWeiboAuthExpiredDialog.cancel();
                                })
                                .negativeText(R.string.action_cancel)
                                .negativeColor(getResources().getColor(R.color.colormusicbee))
                                .onNegative((dialog, which) -> {
                                    mWeiboAuthExpiredDialog.cancel();
                                    weiboAuthFailed();
                                })
                                .build();
                        PixgramUtils.setDialogAllCaps(mWeiboAuthExpiredDialog);
                    }
                    mWeiboAuthExpiredDialog.show();
                }
            } else {
                if (mWeiboNotAuthDialog == null) {
                    mWeiboNotAuthDialog = new MaterialDialog.Builder(PublishLyricsActivity.this)
                            .content(R.string.post_weibo_noauth_hint)
                            .positiveText(R.string.link)
                            .positiveColor(getResources().getColor(R.color.colormusicbee))
                            .cancelable(false)
                            .onPositive((dialog, which) -> {
                                WeiboManager.getInstance(PublishLyricsActivity.this).auth();
                                mWeiboNotAuthDialog.cancel();
                            })
                            .negativeText(R.string.action_cancel)
                            .negativeColor(getResources().getColor(R.color.colormusicbee))
                            .onNegative((dialog, which) -> {
                                mWeiboNotAuthDialog.cancel();
                                weiboAuthFailed();
                            })
                            .build();
                    PixgramUtils.setDialogAllCaps(mWeiboNotAuthDialog);
                }
                mWeiboNotAuthDialog.show();
            }
        }
    }

    @Override
    public void onProtocolStateChanged(ProtocolState protocolState) {
        this.mProtocolState = protocolState;
    }

    @Override
    public void onLocationItemClick() {
        inputLocation();
    }

    @Override
    public void onGroupItemClick() {
        // Opens the user's group list only with an open session. The choice returns under
        // `CIRCLE_REQUEST_CODE`.
        SessionHelper.isSessionOpened(this, () -> {
            Intent intent = UserPublishInterestGroupsActivity.genIntent(this, true, Session.tryToGetAccount());
            startActivityForResult(intent, CIRCLE_REQUEST_CODE);
        });
    }

    private void inputLocation() {
    }

    @Override
    public void notifyTagInfoChanged(List<TagInfo.Tag> tags) {
        // Index 0 of `mPublishInfos` is always the recent-tag `TagInfo` added first in
        // `parsePublishInfos`, so this cast holds.
        TagInfo tagInfo = (TagInfo) mPublishInfos.get(0);
        tagInfo.setTags(tags);
    }

    @Override
    public void hasGenerateChar(boolean hasGenerate) {
        // Shows a toast when the tag editor reports that it generated characters.
        if (hasGenerate) {
            PixbeToastUtils.showShort(getString(R.string.tag_has_generate_char));
        }
    }

    @Override
    public void onItemChecked(int position, Item item) {

    }

    @Override
    public void onKeyDown() {
    }

    @Override
    public void onSelectedItem() {

    }

    @Override
    public void onNextStep(ArrayList<Item> items, String caption, String orientation, String resizeRatio) {

        // Compares every entry except the last with each selected item. A match on file path
        // against the item's URI replaces slot 0 with the converted item. A null conversion stops
        // the inner loop for that entry.
        if (items != null && items.size() > 0) {

            List<MediaInfo> oldImageInfos = mImageInfos;

            for (int i = 0; i < oldImageInfos.size() - 1; i++) {
                for (int j = 0; j < items.size(); j++) {
                    MediaInfo mediaInfo = ImageInfoFactory.createImageInfoInstance(PublishLyricsActivity.this, items.get(j)).addImageInfo();
                    if (mediaInfo == null) {
                        break;
                    }
                    if (oldImageInfos.get(i).getFilePath().equals(items.get(j).uri)) {
                        mImageInfos.set(0, mediaInfo);
                    }
                }
            }
        }
    }

    /**
     * Merges by file path. Entries of `oldList` that are absent from `newList` are dropped.
     * Entries of `newList` that match an old one are replaced by the old object, and unmatched new
     * entries are moved to the end. For example, old [A,B] and new [B',C] return [B,C]. When
     * `oldList` ends up empty, the inner loop never runs and `newList` comes back unchanged.
     */
    private ArrayList distinctArrayList(ArrayList<MediaInfo> oldList, ArrayList<MediaInfo> newList) {
        boolean isHasOldFile;

        //遍历旧数据，删除新数据中不存在的项
        for (int i = 0; i < oldList.size(); i++) {
            isHasOldFile = false;
            for (int k = 0; k < newList.size(); k++) {
                if (oldList.get(i) != null && newList.get(k) != null
                        && oldList.get(i).getFilePath().equals(newList.get(k).getFilePath())) {
                    isHasOldFile = true;
                    break;
                }
            }
            if (!isHasOldFile) {
                oldList.remove(i);
            }

        }
        //记录新添加进来的文件
        List<MediaInfo> addList = new ArrayList<>();
        //遍历新进来的数据合并
        for (int i = 0; i < newList.size(); i++) {
            for (int k = 0; k < oldList.size(); k++) {
                if (oldList.get(k) != null && newList.get(i) != null
                        && newList.get(i).getFilePath().equals(oldList.get(k).getFilePath())) {
                    //更新数据
                    newList.set(i, oldList.get(k));
                    break;
                }
                if (k == oldList.size() - 1 && newList.get(i) != null) {
                    addList.add(newList.get(i));
                }
            }
        }
        //如果有新添加的数据，则加到集合尾部
        if (addList.size() > 0) {
            for (MediaInfo mediaInfo : addList) {
                newList.remove(mediaInfo);
            }
            newList.addAll(addList);
        }
        return newList;
    }

    private PublishItemAdapter mItemAdapter;
    private SelectionSpec mSpec;
    private int mCurrentPosition;
    private Region mDeleteContainerRegion;

    private void initDeleteContainer() {

    }

    @Override
    public void changePictures(ArrayList<Item> items) {
    }

    @Override
    public void onGustureActionDown(Region region, RecyclerView.ViewHolder viewHolder, boolean isLarge) {
    }

    @Override
    public void onGustureActionCancel() {
    }

    public void onInspRecordingNextStep(ArrayList<Item> items, String name, String lyrics, String insp) {
    }

    /**
     * Replaces the lyric text that `startUpload` requires and `upload` sends.
     */
    public void onActionDown(String s) {
        mLyrics.setText(s);
    }


    private void getObsConfig() {

    }

    /**
     * Result codes for re-selection, cover picking and inspiration picking, routed in
     * `onActivityResult`.
     */
    public static final int REQUEST_CODE_FOR_RESELECT = 30;
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC = 32;
    public static final int REQUEST_CODE_FOR_SELECTINSPPIC = 34;
    public static final int REQUEST_CODE_FOR_CLIP_ALBUMIMAGE = 36;
    public static final int REQUEST_CODE_FOR_CLIP_INSPIMAGE = 38;
    /**
     * Defaults to 3 until a location result overwrites it. It is logged with the final publish
     * event.
     */
    private int locationAnalyticCode = 3;
    private int requestCodeChooseCover = 9876;

    /**
     * 此处为发布页面对应的业务逻辑
     */
    private void upload() {
        // Builds and queues the work. The beneficiary rows with both a name and an id become
        // `MemberInfo` entries keyed "write_lyric". The percentage is read but not stored on the
        // member.
        if (mInspirationdesc == null) {
            return;
        }
        String inspiration_name = mLyricname.getText().toString();
        String inspiration_desc = mInspirationdesc.getText().toString();
        List benefiarray = new ArrayList<>();
        for (int i = 0; i < mBeneficiaryViews.size(); i++) {
            View beneficiary = mBeneficiaryViews.get(i);
            EditText name = (EditText) beneficiary.findViewById(R.id.te_name);
            EditText id = (EditText) beneficiary.findViewById(R.id.te_id);
            String nametext = name.getText().toString();
            String idtext = id.getText().toString();
            if (!TextUtils.isEmpty(nametext) && !TextUtils.isEmpty(idtext)) {
                EditText pec = (EditText) beneficiary.findViewById(R.id.te_percentage);
                String pectext = pec.getText().toString();
                MemberInfo memberitem = new MemberInfo();
                memberitem.name = nametext;
                memberitem.idCard = idtext;
                memberitem.key = "write_lyric";
                benefiarray.add(memberitem);
            }
        }

        //添加当前用户作为利益相关人
        if (identityInfo != null) {
            MemberInfo currentuseritem = new MemberInfo();
            currentuseritem.name = identityInfo.getName();
            currentuseritem.idCard = identityInfo.getIdentificationNumber();
            currentuseritem.key = "write_lyric";
            benefiarray.add(currentuseritem);

            Gson benefigson = new Gson();
            String benefitstring = benefigson.toJson(benefiarray);

            List signarray = new ArrayList<>();
            SignatureInfo signitem = new SignatureInfo();
            for (int i = 0; i < mSignatureViews.size(); i++) {
                View signature = mSignatureViews.get(i);
                TextView newidtype = (TextView) signature.findViewById(R.id.tv_idtype);
                EditText newetteam = (EditText) signature.findViewById(R.id.te_teamname);
                EditText newetperson = (EditText) signature.findViewById(R.id.te_name);
                String team = newetteam.getText().toString();
                String name = newetperson.getText().toString();
                int idtypeindex = idtypesignarray.indexOf(newidtype.getText().toString());
                if (idtypeindex == 0) {
                    signitem = new SignatureInfo();
                    signitem.name = name;
                    signitem.type = "write_lyric";
                    signarray.add(signitem);
                }
            }

            if (identityInfo != null) {

                signitem = new SignatureInfo();
                signitem.name = identityInfo.getName();
                signitem.type = "write_lyric";
                signarray.add(signitem);

                String signgson = benefigson.toJson(signarray);
                int mediaType2 = 2;
                // Fixes the slot roles that are sent: types 2, 3, 0 and 0, labelled "song",
                // "lyric", "albumpic" and "insppic", whatever the slots held before.
                mImageInfos.get(0).setMediaType(mediaType2);
                int mediaType3 = 3;
                mImageInfos.get(1).setMediaType(mediaType3);
                mImageInfos.get(2).setMediaType(0);
                mImageInfos.get(3).setMediaType(0);
                mImageInfos.get(0).setGifUrl("song");
                mImageInfos.get(1).setGifUrl("lyric");
                mImageInfos.get(2).setGifUrl("albumpic");
                mImageInfos.get(3).setGifUrl("insppic");


                String uuid = UUID.randomUUID().toString().replace("-", "");
                if (Session.tryToGetUserInfo() == null) {
                    return;
                }
                String username = Session.tryToGetUserInfo().getName();
                if (!mImageInfos.get(2).getFilePath().isEmpty()) {
                    // The photo URL is username/uuid plus a suffix and the text after the last
                    // dot. For example, "/c/cover.png" for user1 gives "user1/<uuid>_album.png". A
                    // path without a dot uses the whole path as the extension.
                    String[] tempitemname = mImageInfos.get(2).getFilePath().split("\\.");
                    String photoname = "_album." + tempitemname[tempitemname.length - 1];
                    String album_photo_name = username + "/" + uuid + photoname;
                    mImageInfos.get(2).setPhotoUrl(album_photo_name);
                }
                if (!mImageInfos.get(3).getFilePath().isEmpty()) {
                    String[] tempitemname = mImageInfos.get(3).getFilePath().split("\\.");
                    String photoname = "_insp." + tempitemname[tempitemname.length - 1];
                    String insp_photo_name = username + "/" + uuid + photoname;
                    mImageInfos.get(3).setPhotoUrl(insp_photo_name);
                }

                List tags = foTagEditor.getTags();
                String tag_names = "";

                // Joins the tag texts with commas, for example ["pop","rock"] becomes "pop,rock".
                for (int i = 0; i < tags.size(); i++) {
                    tag_names += i == 0 ? ((FOTag) tags.get(i)).text : "," + ((FOTag) tags.get(i)).text;
                }
                String master = "";
                if (Session.tryToGetUserInfo() != null) {
                    master = Session.tryToGetUserInfo().getNickname();
                }
                String gnosis_user_name = Session.tryToGetAccount();
                boolean isWeiboSelect = mSwitch.isChecked();
                String weibo_id = gnosis_user_name;
                UploadWorkInfo uploadWorkInfo = UploadWorkFactory.createUploadWorkInfo(0, 0, 0, groupName, groupNickName, mPoiAddressBean, mImageInfos, inspiration_desc,
                        mInspirationdesc.getMentions(), foTagEditor.getTags(), mProtocolState.getState() ? 1 : 0, mShareState, 3, "", coverurl, inspiration_desc, "", "", tag_names, "",
                        mLyrics.getText().toString(), 1, "", "", inspiration_name, "", benefitstring, "", signgson, "", 0, "", gnosis_user_name, "", "", "", "",
                        isWeiboSelect, weibo_id).createUploadWork();
                // A null work from the factory stops here, before any event is posted or state is
                // saved.
                if (uploadWorkInfo == null) {
                    return;
                }
                // A default cover path is sent URL-safe base64-encoded as the cover. A picked
                // cover file travels in slot 2 instead.
                if (coverurl != null && coverurl.length() > 1) {
                    String temp = new String(UrlSafeBase64.encodeToString(coverurl));
                    uploadWorkInfo.setCover(temp);
                }
                // A null or non-numeric `activityID` throws `NumberFormatException`, which is
                // swallowed, so the work carries no activity id.
                try {
                    uploadWorkInfo.setActivityId(Integer.parseInt(activityID));
                } catch (NumberFormatException e) {

                }
                // These sources are reported as "HomePage", so subscribers of the publish result
                // get that tag. Other values pass through unchanged. `mFrom` must be non-null for
                // the switch.
                switch (mFrom) {
                    case "Task":
                    case "Event":
                    case "Circle":
                    case "MyCenter":
                    case "UserCenter":
                        mFrom = "HomePage";
                        break;
                    default:
                        break;
                }
                PublishResultEvent publishResult = PublishResultEvent.createEvent(1);
                EventBus.getDefault().post(publishResult, mFrom);
                EventBus.getDefault().post(new NoviceTaskEvent(3));
                List<TagInfo.Tag> baseTags = new ArrayList<>();
                FOTagEditor foTagEditor1 = foTagEditor;
                List<FOTag> foTagList = foTagEditor1.getTags();

                for (FOTag tag : foTagList) {
                    TagInfo.Tag tagInfo = new TagInfo.Tag();
                    tagInfo.setCreateTime(tag.createTime);
                    tagInfo.setName(tag.text);
                    baseTags.add(tagInfo);
                }
                // The work is queued before the tags are saved as recent ones and before the
                // registered activities are closed by `exit()`.
                UploadManager1.INSTANCE.uploadWork(this, uploadWorkInfo);
                TagInfoManager.getInstance().savePublishTags(baseTags);
                KeyboardUtils.hideSoftInput(this);
                SelectionSpec.getInstance().exitEdit = true;
                if ("SchemaPublishPthoto".equals(mFrom)) {
                    PixbeToastUtils.showShort(getString(R.string.publish_works_success));
                }

                // Keeps a running publish count in default `SPUtils` storage, starting from 0.
                int publishCount = SPUtils.getInstance().getInt("_key_publish_count", 0);
                publishCount++;
                SPUtils.getInstance().put("_key_publish_count", publishCount);
                ActivityManagerUtils.getInstance().exit();
                AnalyticsUtils.getInstance().logEvent("Publish_done", "Geographical", locationAnalyticCode);
            } else {
                ToastUtils.showLong("未获取到实名认证信息，请重试");
            }
        } else {
            ToastUtils.showLong("未获取到实名认证信息，请重试");
        }
    }

    @Override
    public void onBackPressed() {
        if (cancelDialog != null) {
            cancelDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        TagInfoManager.getInstance().unRegisterListener();
        super.onDestroy();
    }


    /**
     * Removes every character except ASCII letters and digits, CJK characters from U+4E00 to
     * U+9FA5, '^' and newline. For example, "a-b 中!" becomes "ab中".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5^\n]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }


    /**
     * 按字符计数截取子字符串，UTF-8编码占3字节的字符计为3，其余计为1，总数不超过maxLength
     */
    private String getLimitSubstring(String str, int maxLength) {
        int count = 0;
        String strSub = null;
        // Each UTF-16 unit is weighed on its own. The result is the text before the unit whose
        // weight first pushes the count past `maxLength`. For example, with 90, "ab" followed by
        // 30 three-byte characters reaches 92 on the 30th, which keeps the first 31 units. Text
        // that never exceeds the limit, including empty text, is returned as given.
        final int sz = str.length();
        for (int i = 0; i < sz; i++) {
            String temp = str.substring(i, i + 1);
            try {
                if (temp.getBytes("utf-8").length == 3) {
                    count += 3;
                } else {
                    count++;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (count > maxLength) {
                strSub = str.substring(0, i);
                break;
            }
        }
        return strSub == null ? str : strSub;
    }

    @Override
    public void onTagItemClick(String text, View view) {
        foTagEditor.clearFocus();
        // Adds the tapped tag only when it is not already present. The length warning is checked
        // afterwards, so it counts the tag just added.
        if (!foTagEditor.isContainerTag(text)) {
            FOTag fotag = new FOTag(text);
            foTagEditor.setTagDeleteable(true);
            foTagEditor.addTag(fotag);
            foTagEditor.setEditEmptyHint();

        }
        if (foTagEditor.calculateTagLength() + text.length() >= 100) {
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
        }
    }

    @Override
    public boolean canDeleteTag(FOTag tag) {
        // A tag can be deleted only when it has text and its `isDeletable` flag is set, which is
        // how `tagCanDel` protects preset tags.
        return !TextUtils.isEmpty(tag.text) && tag.isDeletable;
    }

    @Override
    public void onTagLengthChanged(int newLength) {
        // Warns when the combined tag length passes 100. It does not block the change.
        if (newLength > 100) {
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
        }
    }

    public static final int REQUEST_VIDEO_CODE = 26;

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiKeyboard.input(mInspirationdesc, emojicon);
    }

    @Override
    public void onOriginalChanged(boolean isOriginal) {
        // The title update is moved to the main thread and tracked in `mDisposable`, so
        // `exitPublish` cancels it when still pending. On, the title shows the current upload
        // size; off, it shows the no-original text.
        mDisposable.add(Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (mOriginalPicture != null) {
                        if (isOriginal) {
                            String size = calculateBitmapSize(mImageInfos);
                            mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), size));
                        } else {
                            mOriginalPicture.setTitle(getString(R.string.publish_upload_original_picture_no));
                        }
                        mOriginalPicture.setStatus(isOriginal);
                    }
                }));
    }

    @Override
    public void onOriginalClick() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_original_question, null, false);
        // Shows an explanation dialog with a transparent window background. Its HTML links open
        // `WebViewActivity` with the tapped URL, and the close icon dismisses it.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvSaleLink = (TextView) view.findViewById(R.id.tv_sale_link);
        tvSaleLink.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setTextViewHTML(tvSaleLink, getString(R.string.picture_sale_protocol), s -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("extra_title", getString(R.string.publish_sale_protocol));
            intent.putExtra("extra_link_url", s);
            startActivity(intent);
        });
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
        // An account without a Weibo id starts binding with the new token and shows the spinner. A
        // token whose uid matches the bound id is stored. Anything else unselects Weibo, clears
        // the SDK's saved token and shows an error toast.
        if (Session.tryToGetUserInfo() != null && TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId()) && mPresenter != null) {
            mWeiboDialog.show();
            PublishPlugins.INSTANCE.bindWeibo(this, oauth2AccessToken);
        } else if (oauth2AccessToken != null && Session.tryToGetUserInfo() != null && oauth2AccessToken.getUid().equals(Session.tryToGetUserInfo().getWeiboId())) {
            SharePreferenceUtils.putWeiboAuth(PublishLyricsActivity.this, oauth2AccessToken);
        } else {
            weiboAuthFailed();
            AccessTokenKeeper.clear(PublishLyricsActivity.this);
            PixbeToastUtils.showShort(R.string.bind_weibo_err_toast);
        }
    }

    @Override
    public void cancel() {
        PixbeToastUtils.showShort(R.string.auth_cancel);
        weiboAuthFailed();
    }

    /**
     * `mShareState` is created in `initShare` only when `mType` is not 1 or 2, or set by
     * `onShareStateChanged`. This method needs it to be non-null.
     */
    private void weiboAuthFailed() {
        mShareState.setWeiboSelect(false);
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
        weiboAuthFailed();
    }

    public void bindWeiboSuccess() {
    }

    /**
     * Dismisses the spinner shown during identity loading or Weibo binding.
     */
    public void hideLoadingDialog() {
        mWeiboDialog.dismiss();
    }

    public void bindWeibofailure() {
        weiboAuthFailed();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_lyrics;
    }

}
