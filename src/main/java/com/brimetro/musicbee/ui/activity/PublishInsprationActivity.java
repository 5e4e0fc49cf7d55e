/*
 * Lets the user publish a recorded audio work. The user supplies a title, a description with
 * @-mentions and emoji, tags, a group, a section, a required album picture and an optional second
 * picture. initData runs a fixed chain of setup steps: intent extras, view wiring, the
 * tag/location/share/protocol info list, and four fixed media slots in mImageInfos. Slot 0 holds
 * the audio file from EXTRA_WORKS, slot 2 the album picture and slot 3 the second picture; pickers
 * and onActivityResult write these slots by index, and upload reads them the same way. Pressing
 * publish validates the form, runs handleEffects on an IO thread, then upload builds an
 * UploadWorkInfo, hands it to UploadManager1, posts result events, saves tags and closes every
 * activity registered with ActivityManagerUtils. The remaining overrides are callbacks for the tag
 * editor, emoji keyboard, tag manager, album selection and Weibo authorization.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.MentionBean;
import com.brimetro.musicbee.model.bean.PoiAddressBean;
import com.brimetro.musicbee.model.bean.PostsLimit;
import com.brimetro.musicbee.model.bean.ProtocolState;
import com.brimetro.musicbee.model.bean.PublishShareState;
import com.brimetro.musicbee.model.bean.SectionInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.plugins.InternalPlugin;
import com.brimetro.musicbee.plugins.filter.PixgramHDFilter;
import com.brimetro.musicbee.plugins.manager.FxEffectManger;
import com.brimetro.musicbee.plugins.params.EffectsParams;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.account.share.WeiboManager;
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
import com.brimetro.musicbee.widget.mentions.edit.MentionEditText;
import com.brimetro.musicbee.widget.tagview.FOTag;
import com.brimetro.musicbee.widget.tagview.FOTagEditor;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.listener.OnItemCheckedListener;
import com.zhihu.matisse.listener.OnNextStepListener;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconPage;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

public class PublishInsprationActivity extends BaseActivity implements FOTagEditor.OnTagChangedListener,
        ItemTouchListener, EmojiconGridFragment.OnEmojiconClickedListener,
        PublishItemAdapter.OnPublishItemListener, TagInfoManager.OnTagInfoListener,
        AlbumActivity.ChangePicture, OnNextStepListener, OnItemCheckedListener, WbAuthListener, PublishPlugins.BindWeiboCallback {

    /**
     * Cache-dir output paths for clipped album and second pictures; initData assigns both,
     * replacing these empty defaults.
     */
    String mOutputAlbumPath = "", mOutputInspPath = "";
    private static final int ITEM_MORE_THAN = 5;
    private static final int ITEM_LESS_THAN = 4;
    public static final String EXTRA_BANNER_ID = "EXTRA_BANNER_ID";

    public static final String TAG_NAME_KEY = "tag_name";
    public static final String GROUP_NAME_KEY = "group_name";
    public static final String GROUP_NICK_NAME_KEY = "group_nick_name";
    public static final String EXTRA_FROM = "EXTRA_FROM";
    public static final String EXTRA_WORKS = "extra_works";
    public static final String EXTRA_ACTIVITY_ID = "activity_id";
    public static final String EXTRA_RECOMMEND_TAGS = "recommend_tags";
    /**
     * 标签是否可以删除
     */
    public static final String EXTRA_TAG_CAN_DEL = "EXTRA_TAG_CAN_DEL";
    /**
     * 是否可以选择圈子
     */
    public static final String EXTRA_TAG_CAN_SELECTED_GROUP = "EXTRA_TAG_CAN_SELECTED_GROUP";

    /**
     * Edit parameters returned under REQUEST_CODE; handleEffects renders each one onto the
     * matching slot, and removePublishItem drops the entry at position minus one.
     */
    private ArrayList<EditParams> mEditParams;

    public static final int LOCATION_REQUEST_CODE = 22; //定位返回code
    public static final int REQUEST_CODE = 23;
    public static final int CIRCLE_REQUEST_CODE = 24; //添加圈子
    public static final int REQUEST_VIDEO_CODE = 26;
    public static final int REQUEST_CODE_FOR_RESELECT = 30;
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC = 32;
    public static final int REQUEST_CODE_FOR_SELECTINSPPIC = 34;
    public static final int REQUEST_CODE_FOR_CLIP_ALBUMIMAGE = 36;
    public static final int REQUEST_CODE_FOR_CLIP_INSPIMAGE = 38;

    /**
     * Tracked by the SoftKeyboardStateWatcher set up in initView; switchKeyboard reads it to
     * decide whether the system keyboard must be hidden before the emoji panel appears.
     */
    private boolean isSystemKeyboardShowing;
    /**
     * Last measured soft keyboard height in pixels, reused by showEmojiLayout to size the emoji
     * panel to the same height.
     */
    private int keyboardHeight;

    /**
     * Set to 1 when the emoji box is checked while the system keyboard is up, so the
     * keyboard-closed callback shows the emoji panel instead of resetting the box; reset to 0 on
     * any other close.
     */
    private int hideStatus;
    private RxPermissions mRxPermissions;
    /**
     * Handed to addWorkToPublish in initData; a null or empty list leaves slot 0 as the plain
     * audio slot.
     */
    private ArrayList<IWorkItem> mWorkItems;
    @BindView(R.id.tv_inspselectgroup)
    TextView mTvToGroup;
    @BindView(R.id.tv_publishdes)
    TextView mTvToGroupDes;
    @BindView(R.id.tv_myinspiration)
    TextView mMyinspirationurl;
    @BindView(R.id.sv_contentview)
    ScrollView mContentview;
    @BindView(R.id.cb_agree)
    CheckBox mAgreeprivacy;
    @BindView(R.id.iv_albumpic)
    ImageView mAlbumpic;
    @BindView(R.id.ib_back)
    ImageButton mBack;
    @BindView(R.id.tv_albumpichint)
    TextView mAlbumpichint;
    @BindView(R.id.iv_clearinsppic)
    ImageView mClearinsppic;
    @BindView(R.id.iv_insppic)
    ImageView mInsppic;
    @BindView(R.id.tv_insppichint)
    TextView mInsppichint;
    @BindView(R.id.tv_checkboxcontext1)
    TextView mCheckboxcontext1;
    @BindView(R.id.tv_checkboxcontext2)
    TextView mCheckboxcontext2;
    @BindView(R.id.b_publishinspiration)
    Button mPublish;
    @BindView(R.id.rb_public)
    RadioButton mRbpublic;
    @BindView(R.id.rb_private)
    RadioButton mRbprivate;
    @BindView(R.id.switch_like_varb)
    SwitchCompat mSwitch;
    @BindView(R.id.fte_tags)
    FOTagEditor foTagEditor;
    @BindView(R.id.more_operation_layout)
    PublishToolLayout clMoreLayout;
    @BindView(R.id.emoticon_input)
    CheckBox ckEmoticonInput;

    @BindView(R.id.emoji_layout)
    View emojiLayout;

    @BindView(R.id.emojicons_view)
    EmojiKeyboard emojiKeyboard;

    @BindView(R.id.ll_backtoedit)
    LinearLayout mBacktoedit;
    @BindView(R.id.te_inspname)
    EditText mInspname;
    @BindView(R.id.et_inspdesc)
    MentionEditText mInspirationdesc;


    @BindView(R.id.ll_selectsection)
    LinearLayout mRLToSecting;


    @BindView(R.id.tv_sectiondes)
    TextView mSectiondes;

    @BindView(R.id.ll_publish_tv_group)
    LinearLayout mRLToGroup;
    /**
     * Ordered info list: TagInfo at index 0 and Location at index 1 from parsePublishInfos, then
     * an optional PublishShareState and always a ProtocolState from initShare;
     * notifyTagInfoChanged relies on index 0.
     */
    private List<IPublishInfo> mPublishInfos;
    private PublishItemAdapter mItemAdapter;

    private SelectionSpec mSpec;
    /**
     * Analytics value for location, 3 until a location result supplies its own "analyticsCode";
     * logged at the end of upload.
     */
    private int locationAnalyticCode = 3;  //默认未打开位置
    private PoiAddressBean mPoiAddressBean;

    private OriginalPicture mOriginalPicture;
    private PublishShareState mShareState;
    private ProtocolState mProtocolState;

    private CompositeDisposable mDisposable = new CompositeDisposable();
    private MaterialDialog cancelDialog;

    /**
     * Together with canSelectedGroup and mFrom, decides in the group row click handler whether the
     * group picker may open; setSchemaFlag is the only code that sets it false.
     */
    private boolean schemaFlag = true;
    private int mCurrentPosition;

    private String mGroupNickName;
    /**
     * Media type of the first non-null slot, from getNewItemType; initShare skips the share option
     * when it is 1 or 2, and showOriginalPictureByServer acts only when it is 0.
     */
    private int mType = 0;


    /**
     * One-based position of the chosen section, or -1 while none is chosen; the publish button
     * refuses to continue at -1.
     */
    private int mSection = -1;

    /**
     * Insertion-ordered set of picker items, reordered by onItemTouch and trimmed by
     * removePublishItem; initData creates it empty if absent.
     */
    private Set<Item> mItemsForAlbum;

    private PostsLimit postsLimit;

    /**
     * Four fixed media slots filled by initData: 0 audio, 1 left empty here, 2 album picture, 3
     * second picture. Code across the class indexes them directly, so their order must not change.
     */
    private ArrayList<MediaInfo> mImageInfos = new ArrayList<MediaInfo>();


    /**
     * The pending section-list request; the section row disposes any previous one before starting
     * a new request so only the latest response opens a picker.
     */
    private ModelSubscriber<List<SectionInfo>> modelSubscriber;
    /**
     * Id of the chosen SectionInfo, sent as a string by upload; stays -1 until a section is
     * picked.
     */
    private int mSectionId = -1;

    private int requestCodeChooseCover = 9876;

    private String mTagName;


    private String groupName;
    private String audiofilepath;
    private String mFrom;
    private String recommendTags;
    /**
     * Both default to true when the intent carries no value; tagCanDel becomes each preset tag's
     * deletable flag, and canSelectedGroup gates the group row.
     */
    private boolean tagCanDel = true;
    private boolean canSelectedGroup = true;

    private String mBannerId;
    private String activityID;

    /**
     * Non-cancelable indeterminate progress dialogs: the first covers handleEffects before upload,
     * the second covers Weibo account binding.
     */
    private MaterialDialog mUploadDialog;
    private MaterialDialog mWeiboDialog;


    private CommonService mCommonService;

    /**
     * Builds a launch intent carrying source, group, tag and banner extras. EXTRA_WORKS is put as
     * a string here, and initIntent reads it back as the audio file path.
     */
    public static Intent getIntent(Context context, String from, String groupName, String groupNickName,
                                   String tagName, String bannerId, String works) {
        Intent intent = new Intent(context, PublishInsprationActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_BANNER_ID, bannerId);
        intent.putExtra(EXTRA_WORKS, works);
        return intent;
    }

    /**
     * Launch intent for the activity-id flow: it adds comma-separated recommended tags and an
     * activity id, and sets EXTRA_TAG_CAN_DEL false so preset tags cannot be deleted in the
     * editor.
     */
    public static Intent getIntent(Context context, String from, String tagName, String recommendTags,
                                   String works, String activityId) {
        Intent intent = new Intent(context, PublishInsprationActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_RECOMMEND_TAGS, recommendTags);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        intent.putExtra(EXTRA_TAG_CAN_DEL, false);
        intent.putExtra(EXTRA_WORKS, works);
        return intent;
    }

    /**
     * Starts the screen directly with group and tag presets but no banner id, activity id or
     * recommended tags, so those fields stay null.
     */
    public static void startPublishInsprationActivity(Context context, String from, String groupName,
                                                      String groupNickName, String tagName, String works) {
        Intent intent = new Intent(context, PublishInsprationActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_WORKS, works);
        context.startActivity(intent);
    }

    /**
     * Builds the exit confirmation once during initData; onBackPressed only shows it. The positive
     * button runs exitPublish, and the dialog cannot be closed by tapping outside.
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
    }

    /**
     * Disposes pending work added to mDisposable, such as onOriginalChanged updates, and
     * unregisters from TagInfoManager before finishing so tag-list callbacks no longer reach this
     * activity.
     */
    private void exitPublish() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        TagInfoManager.getInstance().unRegisterListener();
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_inspration;
    }

    /**
     * Order matters. initIntent must run before initView (tag hint depends on mTagName) and before
     * initPublishInfo (needs activityID and recommendTags). initData() must run before initShare
     * and showOriginalPictureByServer, because it sets mType, the media slots and
     * mOriginalPicture.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initPlugin();
        initIntent();
        initView();
        initPublishInfo();
        initData();           //录音数据
        exitDialog();

        showOriginalPictureByServer();
        initShare();
    }

    private void initShare() {
        // The share option is added only when the work type is neither 1 nor 2; in those two cases
        // mShareState stays null unless onShareStateChanged later supplies one.
        if (mType != 2 && mType != 1) {
            mShareState = new PublishShareState();
            mPublishInfos.add(mShareState);
        }

        // The protocol entry is always added last, after the optional share entry, and is told
        // whether any slot has media type 1.
        mProtocolState = new ProtocolState(isVideoWorks());
        // A null anywhere along the config chain throws NullPointerException, which is swallowed,
        // so the protocol stays unagreed; it is preset to agreed only when the status is exactly
        // 1.
        try {
            if (ConfigManager.getInstance(this).getConfigInfo().getAppConfigVo().getUserAgreementStatus() == 1) {
                mProtocolState.setState(true);
            }
        } catch (NullPointerException e) { }
        mPublishInfos.add(mProtocolState);
    }

    private void initPublishInfo() {
        parsePublishInfos();
        TagInfoManager.getInstance().registerListener(this);
    }

    /**
     * Builds the tag section from recent tags and contest entries, then appends the location row.
     */
    private void parsePublishInfos() {
        mPublishInfos = new ArrayList<>();
        //添加标签
        TagInfo mTagInfo = new TagInfo();
        mTagInfo.setTitle(getString(R.string.publish_recent_tag));
        List<TagInfo.Tag> tags = new ArrayList<>();
        List<ConfigInfo.ContestInfo> contest = new ArrayList<>();
        // Recommended tags count only in the activity flow: both activityID and recommendTags must
        // be non-empty. Empty pieces are skipped, so "a,,b" yields two contests, a and b.
        if (!TextUtils.isEmpty(activityID) && !TextUtils.isEmpty(recommendTags)) {
            String[] split = recommendTags.split(",");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        contest.add(new ConfigInfo.ContestInfo(split[i]));
                    }
                }
            }
        }
        // A null recent-tag list is treated as empty.
        List<TagInfo.Tag> recentTags = TagInfoManager.getInstance().getRecentTags();
        if (recentTags != null) {
            tags.addAll(recentTags);
        }


        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();
        // Contests reach the TagInfo only when the config has at least one contest of its own. In
        // that case, for each contest, the first recent tag that the contest's equals matches is
        // removed, so it is not shown twice.
        if (configInfo != null && configInfo.getContest() != null && configInfo.getContest().size() > 0) {
            contest.addAll(configInfo.getContest());
            mTagInfo.setContests(contest);
            for (ConfigInfo.ContestInfo contestInfo : contest) {
                int i = tags.indexOf(contestInfo);
                if (i != -1 && i < tags.size()) {
                    tags.remove(i);
                }
            }
        }
        // With no remaining recent tags, setTags is not called and the TagInfo keeps its own
        // default.
        if (tags.size() > 0) {
            mTagInfo.setTags(tags);
        }
        mPublishInfos.add(mTagInfo);
        //添加地址
        Location mLocation = new Location(getString(R.string.string_add_location), false);
        mPublishInfos.add(mLocation);
    }

    /**
     * Registering with ActivityManagerUtils lets upload's exit() close this screen together with
     * the others. The Weibo auth callback registered here is what later reaches onSuccess, cancel
     * and onFailure.
     */
    private void initPlugin() {
        ActivityManagerUtils.getInstance().addActivity(this);
        mRxPermissions = new RxPermissions(this);
        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);


        WeiboManager.getInstance(this).registerAuthCallBack(this, this);

    }

    private void initView() {
        // Fails fast when the application is not an App, because the CommonService lookup below
        // needs its AppComponent.
        if (!(getApplicationContext() instanceof App)) {
            throw new IllegalArgumentException("Photon Application must implements App interface.");
        }


        mCommonService = ((App) getApplicationContext()).getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class);


        // Hooks this activity into the shared SelectionSpec singleton as the item-checked listener
        // and clears any next-step listener; upload detaches the item listener again only if it
        // still points here.
        mSpec = SelectionSpec.getInstance();
        mSpec.onItemCheckedListener = this;
        mSpec.onNextStepListener = null;

        mBack.setOnClickListener(v -> onBackPressed());
        String humen1 = getResources().getString(R.string.string_publish_protocalcontext);
        String protocol = getResources().getString(R.string.string_publish_protocalcontext1);
        String privacy = getResources().getString(R.string.string_publish_protocalcontext2);
        // Wraps the protocol and privacy labels in anchor tags so Html.fromHtml produces link
        // spans; LinkMovementMethod, set below, makes them clickable.
        String context1 = humen1 + "<a " + "href = " + "'" + "http://www.baidu.com" + "'" + ">" + protocol + "</a>";
        String context2 = "<a " + "href = " + "'" + "http://www.sina.com" + "'" + ">" + privacy + "</a>";
        // API 24 and later use the flag overload of fromHtml; older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Spanned a1 = Html.fromHtml(context1, Html.FROM_HTML_MODE_COMPACT);
            Spanned a2 = Html.fromHtml(context2, Html.FROM_HTML_MODE_COMPACT);
            mCheckboxcontext1.setText(a1);
            mCheckboxcontext2.setText(a2);
        } else {
            Spanned a1 = Html.fromHtml(context1);
            Spanned a2 = Html.fromHtml(context2);
            mCheckboxcontext1.setText(a1);
            mCheckboxcontext2.setText(a2);
        }
        //      设置文本链接可点击可滚动
        mCheckboxcontext1.setMovementMethod(LinkMovementMethod.getInstance());
        mCheckboxcontext2.setMovementMethod(LinkMovementMethod.getInstance());

        // Publish is enabled only while the agreement box is checked; unchecking it disables the
        // button again.
        mAgreeprivacy.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mPublish.setEnabled(b);
                    }
                }
        );


        // Requests storage permissions first; when they are granted, opens the picker under
        // REQUEST_CODE_FOR_SELECTALBUMPIC, whose result fills slot 2. Refusal only shows a toast.
        mAlbumpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                                if (aBoolean) {

                                    MatisseUtils.initAvatarMatisse(PublishInsprationActivity.this, REQUEST_CODE_FOR_SELECTALBUMPIC, 1.0f);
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

        // Clearing the second picture empties slot 3's path, so upload does not assign it a remote
        // picture name.
        mClearinsppic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInsppic.setImageDrawable(null);
                mClearinsppic.setVisibility(View.GONE);
                mInsppichint.setVisibility(View.VISIBLE);
                mImageInfos.get(3).setFilePath("");
            }
        });

        // Same permission-then-picker flow as the album picture, but under
        // REQUEST_CODE_FOR_SELECTINSPPIC, whose result fills slot 3.
        mInsppic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mRxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                                if (aBoolean) {
                                    MatisseUtils.initAvatarMatisse(PublishInsprationActivity.this, REQUEST_CODE_FOR_SELECTINSPPIC, 1.0f);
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

        // Tapping the back-to-edit row only shows a fixed toast.
        mBacktoedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PixbeToastUtils.showShort("暂时未开放");

            }
        });

        // The two visibility buttons uncheck each other, so checking one always clears the other.
        mRbpublic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRbprivate.setChecked(false);
                }
            }
        });
        mRbprivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRbpublic.setChecked(false);
                }
            }
        });


        mUploadDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .content(getString(R.string.string_publishing))
                .cancelable(false)
                .build();

        mWeiboDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .build();


        // postsLimit supplies the description length cap, the tag-count hint and the tag maximum;
        // the mention insertion in onActivityResult also checks its brief upper bound.
        postsLimit = UserPowerManager.getInstance(this).getPostsLimit();

        String inspirationdesc = String.format(getString(R.string.publish_description_hint_no_content));
        mInspirationdesc.setHint(inspirationdesc);
        mInspirationdesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(postsLimit.getBriefUpper())});


        // The tool row is visible only while the description has focus. Losing focus unchecks the
        // emoji box, and if it was checked the listener then runs switchKeyboard(false).
        mInspirationdesc.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                clMoreLayout.setVisibility(View.VISIBLE);
            } else {
                clMoreLayout.setVisibility(View.GONE);
                ckEmoticonInput.setChecked(false);
            }
        });

        // The tag hint is set only when no preset tags came in; a positive tag limit is formatted
        // into the hint.
        if (TextUtils.isEmpty(mTagName)) {
            if (postsLimit.getTag() > 0) {
                String mTagHint = String.format(getString(R.string.publish_tag_hint), postsLimit.getTag());
                foTagEditor.setEditHint(mTagHint);
            } else {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint_no_content));
            }
        }
        foTagEditor.setMaxCount(postsLimit.getTagMaxLimit());

        // When the tag input loses focus, pending typed text is turned into tags and the focus is
        // dropped.
        foTagEditor.setOnEditTextFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                foTagEditor.buildTagContent();
                foTagEditor.clearFocus();
            }
        });

        mInspirationdesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only to a single inserted character. If it is '@', the mention picker
                // opens under request code 1 and the typed '@' is removed: typing '@' after "hi"
                // leaves the cursor at 3 and deletes the range 2 to 3.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char c = s.toString().charAt(start);
                    int selectionStart = mInspirationdesc.getSelectionStart();
                    if (c == '@') {
                        Intent intent = new Intent(PublishInsprationActivity.this, MentionUserActivity.class);
                        startActivityForResult(intent, 1);
                        mInspirationdesc.getText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Kept in a field so resetCheckedStatus can detach it and reattach the same instance.
        mOnCheckedChangeListener = (compoundButton, b) -> switchKeyboard(b);
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);

        emojiKeyboard.setOnEmojiClickListener(this);
        emojiKeyboard.hideSend();
        List<EmojiconPage> pages = Arrays.asList(new EmojiconPage(0, null, false, R.drawable.emoji_keyboar_recently),
                new EmojiconPage(1, null, false, R.drawable.emoji_keyboar_person),
                new EmojiconPage(2, null, false, R.drawable.emoji_keyboar_animal)
        );

        emojiKeyboard.setPages(pages);


        // On open, records the keyboard height and unchecks the emoji box. On close, shows the
        // emoji panel if the box was checked and switchKeyboard hid the keyboard for it
        // (hideStatus 1); otherwise resets the box and clears hideStatus.
        new SoftKeyboardStateWatcher(mInspirationdesc).addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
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


        //群组
        mRLToGroup.setOnClickListener(v -> {
            // A schema launch without a group always opens the picker, as does a cleared
            // schemaFlag; in every other case the picker opens only when canSelectedGroup is true.
            if (mFrom.equals("SchemaPublishPthoto") && TextUtils.isEmpty(groupName)) {
                onGroupItemClick();
            } else if (!schemaFlag) {
                onGroupItemClick();
            } else if (canSelectedGroup) {
                onGroupItemClick();
                LogUtils.d("点击 ");
            }
        });


        //分区
        mRLToSecting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels an earlier section request still in flight, so a late response cannot
                // open a second popup.
                if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                    modelSubscriber.dispose();
                }
                modelSubscriber = new ModelSubscriber<List<SectionInfo>>() {
                    @Override
                    public void onSuccess(List<SectionInfo> data) {
                        // A null list logs and returns without showing the picker.
                        if (data == null) {
                            LogUtils.e("GetSectionListInfo error because data is null");
                            return;
                        }
                        View inflate = getLayoutInflater().inflate(R.layout.fragment_sectionselect, null);

                        View mCancel = inflate.findViewById(R.id.b_cancel);
                        View mOK = inflate.findViewById(R.id.b_ok);
                        final WheelPicker mWheelPicker = (WheelPicker) inflate.findViewById(R.id.wp_section);
                        // Focusable and outside-touchable, so a tap outside dismisses the popup;
                        // the dismiss listener sets the window alpha back to 1.
                        PopupWindow menuWindow = new PopupWindow(inflate,
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        menuWindow.setOutsideTouchable(true);
                        menuWindow.setFocusable(true);
                        menuWindow.setOnDismissListener(() -> {

                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        });

                        mOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Stores a one-based position, so picking the first row gives 1
                                // and -1 keeps meaning "none chosen". The id and label come from
                                // the SectionInfo at the same zero-based index.
                                mSection = mWheelPicker.getCurrentItemPosition() + 1;
                                mSectionId = ((SectionInfo) mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition())).getId();
                                mSectiondes.setText(mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition()).toString());
                                menuWindow.dismiss();
                            }

                        });
                        mCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                menuWindow.dismiss();
                            }
                        });

                        mWheelPicker.setData(data);
                        menuWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        LogUtils.e("GetSectionListInfo error and errorCode: " + errorCode);
                    }
                };
                // The request runs on the IO scheduler, and the result is observed on the main
                // thread because onSuccess builds and shows views.
                mCommonService.getSectionListInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(modelSubscriber);
            }
        });
        foTagEditor.clearFocus();

        // Posted to the view's queue so the scroll to the top happens after the current setup work
        // has run.
        mContentview.post(new Runnable() {
            @Override
            public void run() {
                mContentview.scrollTo(0, 0);
            }
        });
    }

    /**
     * For each move gesture whose y falls outside the tool row's visible top and bottom, hides the
     * keyboard, clears description focus and hides the tool row. The event is still dispatched
     * normally afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            Rect anchorRect = new Rect();

            clMoreLayout.getGlobalVisibleRect(anchorRect);
            float y = ev.getY();

            //手势落在工具栏区域之外时收起键盘
            if (y < anchorRect.top || y > anchorRect.bottom) {
                KeyboardUtils.hideSoftInput(mInspirationdesc);
                mInspirationdesc.clearFocus();
                clMoreLayout.setVisibility(View.GONE);
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Checking the emoji box while the system keyboard is up only hides the keyboard and sets
     * hideStatus; the panel then appears from the keyboard-closed callback, so the two never show
     * together. Unchecking hides the panel and brings the keyboard back.
     */
    private void switchKeyboard(boolean isChecked) {
        if (isChecked) {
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

    /**
     * Sizes the panel to the measured keyboard height minus the gap between screen height and
     * usable display height. For example, keyboard 900, screen 2340 and display 2200 give 760.
     * Before any measurement, only keyboardHeight is seeded with 200dp plus that gap, and the
     * panel keeps its layout height for this showing.
     */
    private void showEmojiLayout() {
        //底部全面屏会有虚拟按键导致键盘的高度增大  需扣除虚拟按键
        if (keyboardHeight > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
            params.height = keyboardHeight -
                    (ScreenUtils.getScreenHeight() - getResources().getDisplayMetrics().heightPixels);
            emojiLayout.setLayoutParams(params);
        } else {
            keyboardHeight = SizeUtils.dp2px(200) + (ScreenUtils.getScreenHeight() -
                    getResources().getDisplayMetrics().heightPixels);
        }

        emojiLayout.setVisibility(View.VISIBLE);
    }


    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * The listener is detached while unchecking so switchKeyboard(false) does not run and pop the
     * soft keyboard back up.
     */
    private void resetCheckedStatus() {
        emojiLayout.setVisibility(View.GONE);
        ckEmoticonInput.setOnCheckedChangeListener(null);
        ckEmoticonInput.setChecked(false);
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * 初始化录音数据
     */
    private void initData() {

        //录音   裁剪所选图片作为专辑图片的路径输出地址
        mOutputAlbumPath = new File(getCacheDir(), "clippedalbum.jpg").getPath();
        //录音   裁剪所选图片作为灵感图片的路径输出地址
        mOutputInspPath = new File(getCacheDir(), "clippedinsp.jpg").getPath();
        // Creates the four slots in fixed order. Slots 0 and 1 get media type 3, slots 2 and 3 get
        // media type 2, and all start with empty path and photo URL; upload later reassigns the
        // types.
        MediaInfo media0 = new MediaInfo();
        media0.setMediaType(3);
        media0.setFilePath("");//原始路径
        media0.setPhotoUrl("");
        mImageInfos.add(media0);
        MediaInfo media1 = new MediaInfo();
        media1.setMediaType(3);
        media1.setFilePath("");
        media1.setPhotoUrl("");
        mImageInfos.add(media1);
        MediaInfo media2 = new MediaInfo();
        media2.setMediaType(2);
        media2.setFilePath("");
        media2.setPhotoUrl("");
        mImageInfos.add(media2);
        MediaInfo media3 = new MediaInfo();
        media3.setMediaType(2);
        media3.setFilePath("");
        media3.setPhotoUrl("");
        mImageInfos.add(media3);

        // Existing objects are kept; only missing ones are created.
        if (mOriginalPicture == null) {
            mOriginalPicture = new OriginalPicture();
        }

        if (mItemsForAlbum == null) {
            mItemsForAlbum = new LinkedHashSet<Item>();
        }


        // A null or empty mWorkItems changes nothing; otherwise each converted item overwrites
        // slot 0, so the last convertible item wins.
        addWorkToPublish(mWorkItems);
        // 开启标签删除
        foTagEditor.setTagDeleteable(true);
        // Preset tags are split on commas. Each tag gets tagCanDel as its deletable flag, and the
        // count is passed to the editor.
        if (!TextUtils.isEmpty(mTagName)) {
            String[] split = mTagName.split(",");
            foTagEditor.setmSchemaTagNameSize(split.length);
            for (String string : split) {
                FOTag tag = new FOTag(string);
                tag.isDeletable = tagCanDel;
                foTagEditor.addTag(tag);
                foTagEditor.setEditEmptyHint();
            }
        }
        foTagEditor.setOnTagChangedListener(this);


        // A preset group nickname is shown and the group row is disabled; with none, the default
        // label appears and the row stays clickable.
        if (!TextUtils.isEmpty(mGroupNickName)) {
            SpannableStringBuilder ssb = getGroupSpannableString();
            mTvToGroup.setText(ssb);
            mTvToGroupDes.setVisibility(View.GONE);
            mRLToGroup.setEnabled(false);

        } else {
            mTvToGroup.setText(getString(R.string.string_post_circle));
            mTvToGroupDes.setVisibility(View.VISIBLE);
            mRLToGroup.setEnabled(true);
        }


        // Taken from the first non-null slot, which is slot 0 here.
        mType = getNewItemType();

        String[] audios = null;
        String audiofilename = null;
        // The file name is the last "/" segment, so "/a/b/take.m4a" gives "take.m4a". The full
        // path is then written into slot 0, replacing whatever path addWorkToPublish left there.
        String audiopath = audiofilepath;
        audios = audiopath.split("/");
        audiofilename = audios[audios.length - 1];
        mImageInfos.get(0).setFilePath(audiopath);


        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();

        String mNickName = userInfoDetail != null ? userInfoDetail.getName() : "";     //昵称
        String downloadUrl = "";

        // Remote name is nickname, "/", a 32-hex-digit UUID without dashes, "_" and the file name,
        // such as "nick/3f2a…c9_take.m4a". With no user info the nickname is empty and the name
        // starts with "/". upload derives the picture names from this value.
        UUID uuid = UUID.randomUUID();
        String photoUrl = uuid.toString().replace("-", "");
        downloadUrl = mNickName + "/" + photoUrl + "_" + audiofilename;
        mImageInfos.get(0).setPhotoUrl(downloadUrl);

        mMyinspirationurl.setText(audiofilename);

    }

    private void setSchemaFlag() {
        // Changes the flags only for schema launches; any other source leaves both flags as they
        // are.
        if (mFrom.equals("SchemaPublishPthoto") && TextUtils.isEmpty(groupName)) {
            schemaFlag = false;
            canSelectedGroup = true;
        } else if (mFrom.equals("SchemaPublishPthoto") && !TextUtils.isEmpty(groupName)) {
            schemaFlag = true;
            canSelectedGroup = false;
        }
    }

    /**
     * Only image items are converted. A converted item not already in the list, by MediaInfo
     * equality, overwrites slot 0, so the last such item wins.
     */
    private void newIntentAddWorkToPublish(ArrayList<IWorkItem> items) {
        if (items != null && items.size() > 0) {
            for (IWorkItem item : items) {
                MediaInfo mediaInfo = null;
                if (item instanceof ImageItem) {
                    ImageItem image = (ImageItem) item;
                    mediaInfo = ImageInfoFactory.createImageInfoInstance(this, image.getOriginItem()).addImageInfo();
                    if (mediaInfo != null) {
                        mediaInfo.setCachePath(image.getCachePath());
                    }
                }

                if (mediaInfo != null && !mImageInfos.contains(mediaInfo)) {
                    mImageInfos.set(0, mediaInfo);
                }
            }
        }
    }

    /**
     * Converts image, video and audio items through ImageInfoFactory; only images also carry their
     * cache path. Each non-null result overwrites slot 0 in turn.
     */
    private void addWorkToPublish(ArrayList<IWorkItem> items) {
        if (items != null && items.size() > 0) {
            for (IWorkItem item : items) {
                MediaInfo mediaInfo = null;
                if (item instanceof ImageItem) {
                    ImageItem image = (ImageItem) item;
                    mediaInfo = ImageInfoFactory.createImageInfoInstance(this, image.getOriginItem()).addImageInfo();
                    if (mediaInfo != null) {
                        mediaInfo.setCachePath(image.getCachePath());
                    }
                } else if (item instanceof VideoItem) {
                    VideoItem video = (VideoItem) item;
                    com.zhihu.matisse.internal.entity.Item videoItem = video.getOriginItem();
                    mediaInfo = ImageInfoFactory.createImageInfoInstance(this, videoItem).addImageInfo();
                } else if (item instanceof AudioItem) {
                    AudioItem audio = (AudioItem) item;
                    com.zhihu.matisse.internal.entity.Item audioItem = audio.getOriginItem();
                    mediaInfo = ImageInfoFactory.createImageInfoInstance(this, audioItem).addImageInfo();
                }
                if (mediaInfo != null) {
                    mImageInfos.set(0, mediaInfo);
                }
            }
        }
    }

    private void clearPublishList() {

    }

    /**
     * Copies all launch extras into fields; both booleans default to true when absent. The show
     * event is logged with the source.
     */
    private void initIntent() {
        groupName = getIntent().getStringExtra(GROUP_NAME_KEY);
        mGroupNickName = getIntent().getStringExtra(GROUP_NICK_NAME_KEY);
        mFrom = getIntent().getStringExtra(EXTRA_FROM);
        mTagName = getIntent().getStringExtra(TAG_NAME_KEY);
        audiofilepath = getIntent().getStringExtra(EXTRA_WORKS);
        mBannerId = getIntent().getStringExtra(EXTRA_BANNER_ID);
        tagCanDel = getIntent().getBooleanExtra(EXTRA_TAG_CAN_DEL, true);
        canSelectedGroup = getIntent().getBooleanExtra(EXTRA_TAG_CAN_SELECTED_GROUP, true);
        activityID = getIntent().getStringExtra(EXTRA_ACTIVITY_ID);
        recommendTags = getIntent().getStringExtra(EXTRA_RECOMMEND_TAGS);
        AnalyticsUtils.getInstance().logEvent("Publish_show", "From", mFrom);
    }


    /**
     * 初始化标签和圈子
     */
    private void setTagNameAndGroupName() {
        // Unlike initData, first removes every existing tag, so the tags from a new intent replace
        // the current ones instead of adding to them.
        if (!TextUtils.isEmpty(mTagName)) {
            foTagEditor.removeAllTags(true);
            String[] split = mTagName.split(",");
            foTagEditor.setmSchemaTagNameSize(split.length);
            for (String string : split) {
                FOTag tag = new FOTag(string);
                tag.isDeletable = tagCanDel;
                foTagEditor.addTag(tag);
                foTagEditor.setEditEmptyHint();
            }
        }

        if (!TextUtils.isEmpty(mGroupNickName)) {
            SpannableStringBuilder ssb = getGroupSpannableString();
            mTvToGroup.setText(ssb);
            mTvToGroupDes.setVisibility(View.GONE);
            mRLToGroup.setEnabled(false);

        } else {
            mTvToGroup.setText(getString(R.string.string_post_circle));
            mTvToGroupDes.setVisibility(View.VISIBLE);
            mRLToGroup.setEnabled(true);
        }
    }


    /**
     * Clearing tag focus fires the tag editor's focus-lost listener, which turns pending typed
     * text into tags.
     */
    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
        foTagEditor.clearFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-reads only source, group and tag; banner, activity id, recommended tags and the
        // delete and group flags keep their launch values.
        mFrom = intent.getStringExtra(EXTRA_FROM);
        groupName = intent.getStringExtra(GROUP_NAME_KEY);
        mGroupNickName = intent.getStringExtra(GROUP_NICK_NAME_KEY);
        mTagName = intent.getStringExtra(TAG_NAME_KEY);
        setTagNameAndGroupName();

        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);

        // Here EXTRA_WORKS is read as a parcelable list of work items, and each matching image
        // overwrites slot 0.
        if (intent.hasExtra(EXTRA_WORKS)) {
            ArrayList<IWorkItem> items = intent.getParcelableArrayListExtra(EXTRA_WORKS);
            if (items != null && items.size() > 0) {
                newIntentAddWorkToPublish(items);
            }
            notifyWorkItemDataChanged();
            mType = getNewItemType();
        }

        // With more than nine entries, exactly one trailing entry is removed, so ten become nine.
        // Otherwise, if any slot has media type 1 and there is more than one entry, the last entry
        // is dropped.
        if (mImageInfos != null && mImageInfos.size() > 9) {
            List<MediaInfo> mediaInfos = mImageInfos.subList(0, 9);
            mImageInfos.remove(mImageInfos.size() - 1);
        } else if (isVideoWorks()) {
            if (mImageInfos.size() > 1)
                mImageInfos.remove(mImageInfos.size() - 1);
        }
    }

    private void showOriginalPictureByServer() {
        // Applies only to work type 0, and only when the server config's original-image switch is
        // 1; the title then shows the total size of all upload files.
        if (mType != 0) {
            return;
        }
        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();
        if (configInfo != null && configInfo.getIsShowOriginalImgSwitch() == 1) {
          String  imageSize = calculateBitmapSize(mImageInfos);
          mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), imageSize));
          mOriginalPicture.setStatus(true);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to the Weibo SSO handler, whatever the request code, so an
        // authorization started from the share dialogs can complete.
        SsoHandler ssoHandler = WeiboManager.getInstance(this).getSsoHandler();
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            // Copies each returned cache path onto the first slot with the same file path;
            // returned photos with no match are ignored.
            if (requestCode == REQUEST_CODE) {
                ArrayList<ImageItem> returnedPhotos = data.getParcelableArrayListExtra("EXTRA_IMAGES");
                mEditParams = data.getParcelableArrayListExtra("EXTRA_EDIT_PARAMS");
                // apply changes
                for (ImageItem returnedPhoto : returnedPhotos) {
                    for (MediaInfo info : mImageInfos) {
                        if (info.getFilePath().equals(returnedPhoto.getFilePath())) {
                            info.setCachePath(returnedPhoto.getCachePath());
                            break;
                        }
                    }
                }
                mCurrentPosition = -1;
            } else if (requestCode == LOCATION_REQUEST_CODE) {
                mPoiAddressBean = (PoiAddressBean) data.getSerializableExtra("addressCode");
                locationAnalyticCode = data.getIntExtra("analyticsCode", 3);
                if (mPoiAddressBean != null && !TextUtils.isEmpty(mPoiAddressBean.getLatitude()) && !TextUtils.isEmpty(mPoiAddressBean.getLongitude())) {
                    Location mLocationInfo = null;
                    if (PixgramUtils.isChinaLanguage()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(mPoiAddressBean.getCity()).append(" • ").append(mPoiAddressBean.getDetailAddress());
                        mLocationInfo = new Location(sb.toString(), true);
                    } else {
                        mLocationInfo = new Location(mPoiAddressBean.getDetailAddress(), true);
                    }
                }
            } else if (requestCode == 1) {
                if (data != null) {
                    ArrayList<MentionBean> parcelableArrayListExtra = data.getParcelableArrayListExtra("data");
                    for (MentionBean mentionBean : parcelableArrayListExtra) {
                        int oldLength = mInspirationdesc.getText().length();
                        int newLength = mentionBean.charSequence().length();
                        int endLength = oldLength + newLength;
                        int start = mInspirationdesc.getSelectionStart();
                        // A mention that keeps the length under the limit is inserted as is.
                        // Otherwise, when the cursor is not at the end and the mention fits after
                        // it, text is cut from the end. Example: limit 100, text 95, mention 10
                        // gives endLength 105, so the text keeps its first 90 characters, the
                        // cursor is restored and the mention is inserted. With the cursor at the
                        // end, the mention is dropped.
                        if (endLength < postsLimit.getBriefUpper()) {
                            mInspirationdesc.insert(mentionBean);
                        } else {
                            if (start != oldLength && (start + newLength) <= postsLimit.getBriefUpper()) {
                                String desc = mInspirationdesc.getText().toString();
                                mInspirationdesc.setText(desc.substring(0, oldLength - (endLength - postsLimit.getBriefUpper())));
                                mInspirationdesc.setSelection(start);
                                mInspirationdesc.insert(mentionBean);
                            }
                        }
                    }
                    // The keyboard is reopened 50 ms later.
                    mInspirationdesc.postDelayed(() -> KeyboardUtils.showSoftInput(mInspirationdesc), 50);
                }


            } else if (requestCode == CIRCLE_REQUEST_CODE) {
                if (data == null) {
                    return;
                }
                // Stores the chosen group; an empty nickname shows the add-circle label. The row
                // stays enabled, so the group can be changed again.
                groupName = data.getStringExtra(GROUP_NAME_KEY);
                mGroupNickName = data.getStringExtra(GROUP_NICK_NAME_KEY);
                if (!TextUtils.isEmpty(mGroupNickName)) {
                    SpannableStringBuilder ssb = getGroupSpannableString();
                    mTvToGroup.setText(ssb);
                    mTvToGroupDes.setVisibility(View.GONE);
                } else {
                    mTvToGroup.setText(R.string.string_add_circle);
                }

            } else if (requestCode == REQUEST_VIDEO_CODE) {
                clearPublishList();
            } else if (requestCode == REQUEST_CODE_FOR_SELECTALBUMPIC) {
                if (data == null) {
                    return;
                }
                // Slot 2 gets the picked path; publish checks that this path is non-empty. The
                // file is decoded at full size on the main thread, and a failed decode passes
                // null, which leaves the view empty.
                String selectedalbum = null;
                selectedalbum = data.getStringExtra("extra_result_selection_path");
                mAlbumpichint.setVisibility(View.INVISIBLE);
                mImageInfos.get(2).setFilePath(selectedalbum);
                Bitmap bm = null;
                bm = BitmapFactory.decodeFile(selectedalbum);
                mAlbumpic.setImageBitmap(bm);
            } else if (requestCode == REQUEST_CODE_FOR_SELECTINSPPIC) {
                if (data == null) {
                    return;
                }
                // Same as the album picture but for slot 3, and it also shows the clear button
                // that empties the slot again.
                String selectedinsp = null;
                selectedinsp = data.getStringExtra("extra_result_selection_path");
                mInsppichint.setVisibility(View.INVISIBLE);
                mClearinsppic.setVisibility(View.VISIBLE);
                mImageInfos.get(3).setFilePath(selectedinsp);
                Bitmap bm = null;
                bm = BitmapFactory.decodeFile(selectedinsp);
                mInsppic.setImageBitmap(bm);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Backing out of the group picker clears both group fields and restores the add-circle
            // label and its description.
            if (requestCode == CIRCLE_REQUEST_CODE) {
                mGroupNickName = "";
                groupName = "";
                mTvToGroup.setText(R.string.string_add_circle);
                mTvToGroupDes.setVisibility(View.VISIBLE);
            } else if (requestCode == REQUEST_CODE_FOR_RESELECT) {
                if (data == null) {
                    return;
                }
            }
        } else if (requestCode == 1) {
            // Reached for request 1 when the result is neither OK nor canceled; only the keyboard
            // is reopened.
            mInspirationdesc.postDelayed(() -> {
                KeyboardUtils.showSoftInput(mInspirationdesc);
            }, 50);
        }
    }

    /**
     * The colored span starts one character after the label, skipping the space, so for a
     * one-character label it covers "「nick」 " from index 2. updateDrawState is overridden to apply
     * the link color and turn the underline off.
     */
    @NotNull
    private SpannableStringBuilder getGroupSpannableString() {
        // The displayed nickname is cut to 8 characters plus "...". For example, "abcdefghij"
        // becomes "abcdefgh...". mGroupNickName keeps the full value that upload() later sends.
        String displayNickName = mGroupNickName;
        if (displayNickName.length() > 8) {
            displayNickName = displayNickName.substring(0, 8) + "...";
        }
        String tag = getString(R.string.string_post_circle);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tag);
        ssb.append(" 「");
        ssb.append(displayNickName);
        ssb.append("」 ");
        ssb.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(PublishInsprationActivity.this, R.color.color_459cfc));
                ds.setUnderlineText(false);
            }
        }, tag.length() + 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void changePictures(ArrayList<Item> items) {

    }

    /**
     * True when any non-null slot has media type 1; initShare passes this to ProtocolState and
     * onNewIntent uses it to trim the list.
     */
    private boolean isVideoWorks() {
        if (mImageInfos != null && mImageInfos.size() > 0) {
            for (MediaInfo media : mImageInfos) {
                if (media != null && 1 == media.getMediaType()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the media type of the first non-null slot, or -1 when the list is null, empty or all
     * null.
     */
    private int getNewItemType() {
        if (mImageInfos != null && mImageInfos.size() > 0) {
            for (MediaInfo mediaInfo : mImageInfos) {
                if (mediaInfo != null) {
                    return mediaInfo.getMediaType();
                }
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never leaves directly; leaving goes through the dialog's
        // positive button and exitPublish.
        if (cancelDialog != null) {
            cancelDialog.show();
        }
    }

    public void showLoading() {
        if (mUploadDialog != null) {
            mUploadDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing once the activity is finishing or when the dialog is not showing.
        if (!isFinishing() && mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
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
     * Adds up the byte lengths that BitmapUtils.image2Bytes returns for each non-empty upload path
     * and formats the total with byteToMB. Any exception along the way makes the result "0 MB".
     */
    private String calculateBitmapSize(List<MediaInfo> mediaInfos) {
        int bitmapSize = 0;

        try {
            for (MediaInfo info : mediaInfos) {
                if (!TextUtils.isEmpty(info.getUploadFilePath())) {
                    byte[] temp = BitmapUtils.image2Bytes(info.getUploadFilePath());
                    if (temp != null) {
                        bitmapSize += temp.length;
                    }
                }
            }
            return BitmapUtils.byteToMB(bitmapSize);
        } catch (Exception e) {
            return "0 MB";
        }
    }

    @OnClick({R.id.b_publishinspiration, R.id.text_input})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.b_publishinspiration) {
            // Publishing needs an open session. Tag text is finished first, then the checks run in
            // order: title, album picture in slot 2, section. The first failing check shows its
            // toast and stops.
            SessionHelper.isSessionOpened(PublishInsprationActivity.this, () -> {
                foTagEditor.buildTagContent();
                if (mInspname.getText().toString().isEmpty()) {
                    PixbeToastUtils.showShort(getString(R.string.publish_noinspname_notice));
                } else if (mImageInfos.get(2).getFilePath().isEmpty()) {
                    PixbeToastUtils.showShort(getString(R.string.publish_noalbum_notice));
                } else if (mSection == -1) {
                    PixbeToastUtils.showShort(getString(R.string.publish_nosection_notice));
                } else {


                    showLoading();
                    // An exception from handleEffects is caught and emitted as false, so the user
                    // gets the unknown-error toast rather than an error callback. Only true
                    // reaches upload.
                    Observable.create((ObservableOnSubscribe<Boolean>) e -> {
                        try {
                            handleEffects();
                            e.onNext(true);
                        } catch (Exception ex) {

                            e.onNext(false);
                        }

                    })
                            .subscribeOn(Schedulers.io())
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
                                public void onError(Throwable e) {
                                    PixbeToastUtils.showShort(R.string.string_unknow_error);
                                }
                            });
                }
            });
        } else
        if (id == R.id.text_input) {
            // Opens the mention picker under request code 1, handled in onActivityResult.
            SessionHelper.isSessionOpened(PublishInsprationActivity.this, () -> {
                Intent intent = new Intent(PublishInsprationActivity.this, MentionUserActivity.class);
                startActivityForResult(intent, 1);
            });
        }
    }

    /**
     * Finds the first slot whose non-empty file path equals the edit's image URI, or null when
     * none matches.
     */
    private MediaInfo getImageInfo(EditParams editParams) {
        for (int i = 0; i < mImageInfos.size(); i++) {
            MediaInfo mediaInfo = mImageInfos.get(i);
            if (!TextUtils.isEmpty(mediaInfo.getFilePath()) && mediaInfo.getFilePath().equals(editParams.getImageUri())) {
                return mediaInfo;
            }
        }
        return null;
    }


    /**
     * Runs on the IO thread. For each edit with a matching slot, renders the effect into a new
     * file named from the current time in the external cache; on success the file is media-scanned
     * and becomes the slot's cache path. Failed loads, filters or saves leave the slot unchanged,
     * and the filter is disposed either way.
     */
    private void handleEffects() {
        if (mEditParams != null && mEditParams.size() > 0) {
            for (EditParams editParams : mEditParams) {
                MediaInfo mediaInfo = getImageInfo(editParams);
                if (mediaInfo == null) {
                    continue;
                }
                EffectsParams effectsParams = new EffectsParams();
                effectsParams.setBlend(editParams.getBlend());
                effectsParams.setId(editParams.getFxId());
                effectsParams.setEffectScript(editParams.getEffectString());
                effectsParams.setFeaturePack(((InternalPlugin) FxEffectManger.getInstance().getPackInfoByFxId(editParams.getFxId()).pluginRef).getFeatureInternalPack());
                String path = new File(getExternalCacheDir(), MatisseUtils.getFileName(System.currentTimeMillis())).getPath();
                PixgramHDFilter filter = new PixgramHDFilter(this, editParams.getImageUri(), DeviceUtils.getRecommendPreviewSize(this), effectsParams, null);
                filter.setMaxMegaPixels(PixgramHDFilter.MegaPixels.MpNone);
                boolean loadImage = filter.loadImage();
                boolean result = false;
                if (loadImage) {
                    try {
                        if (filter.executeFilter()) {
                            result = filter.save(path);
                        }
                    } catch (Exception e) {
                    }
                }
                filter.dispose();
                if (result) {
                    Utils.notifyScan(this, path, null);
                    mediaInfo.setCachePath(path);
                }
            }
        } else {
            // With no edits, the thread sleeps 2000 ms, so the loading dialog still shows for
            // about two seconds.
            Utils.sleep(2000);
        }
    }

    @Override
    public void onKeyDown() {

    }

    @Override
    public void onItemTouch(int oldPosition, int newPosition) {
        // Moves onto an entry of item type 2 are ignored.
        if (2 == mImageInfos.get(newPosition).getItemType()) {
            return;
        }

        // Moves the entry by adjacent swaps so the others keep their order: moving 0 to 3 in
        // [A,B,C,D] gives [B,C,D,A].
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(mImageInfos, i, i + 1);
            }
        } else {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(mImageInfos, i, i - 1);
            }
        }

        // The album set is copied to a list, only the two positions are swapped, and the set is
        // rebuilt so its insertion order follows the new list.
        ArrayList<Item> newItems = new ArrayList<>(mItemsForAlbum);
        Collections.swap(newItems, oldPosition, newPosition);
        mItemsForAlbum.clear();
        for (Item newItem : newItems) {
            mItemsForAlbum.add(newItem);
        }
    }

    private void notifyWorkItemDataChanged() {
    }

    /**
     * 删除当前位置的视频，图片
     */
    private void removePublishItem(int currentPosition) {
        // Negative positions are ignored. The album item is found by converting each item and
        // comparing it to the slot by equality or identity.
        if (currentPosition < 0) {
            return;
        }
        MediaInfo media = mImageInfos.get(currentPosition);
        Item result = null;
        for (Item item : mItemsForAlbum) {
            MediaInfo itemInfo = ImageInfoFactory.createImageInfoInstance(this, item).addImageInfo();
            if (itemInfo != null && itemInfo.equals(media) || itemInfo == media) {
                result = item;
                break;
            }
        }
        // Edit params are indexed one below the slot position; any exception here, such as a null
        // list or an out-of-range index, is swallowed.
        try {
            mEditParams.remove(currentPosition - 1);
        } catch (Exception e) {

        }
        if (result != null) {
            mItemsForAlbum.remove(result);
        }
        mImageInfos.remove(currentPosition);
        notifyWorkItemDataChanged();
    }

    private void initDeleteContainer() {
    }

    private void upload() {
        if (mInspirationdesc == null) {
            return;
        }

        String inspName = mInspname.getText().toString();
        String inspdesc = mInspirationdesc.getText().toString();

        // Before sending, the slots are retyped as 2, 3, 0, 0 and labelled through setGifUrl;
        // these labels must stay aligned with the slot order from initData.
        mImageInfos.get(0).setMediaType(2);
        mImageInfos.get(1).setMediaType(3);
        mImageInfos.get(2).setMediaType(0);
        mImageInfos.get(3).setMediaType(0);
        mImageInfos.get(0).setGifUrl("song");
        mImageInfos.get(1).setGifUrl("lyric");
        mImageInfos.get(2).setGifUrl("albumpic");
        mImageInfos.get(3).setGifUrl("insppic");
        // Picture names come from slot 0's remote name with every dot removed plus a suffix:
        // "nick/ab_take.m4a" gives "nick/ab_takem4a_album.jpg" and "nick/ab_takem4a_insp.jpg".
        // Slots with empty paths get no name.
        String newfilename = mImageInfos.get(0).getPhotoUrl();
        if (!mImageInfos.get(2).getFilePath().isEmpty()) {
            mImageInfos.get(2).setPhotoUrl(newfilename.replace(".", "") + "_album.jpg");
        }
        if (!mImageInfos.get(3).getFilePath().isEmpty()) {
            mImageInfos.get(3).setPhotoUrl(newfilename.replace(".", "") + "_insp.jpg");
        }

        String tag = "";
        List<FOTag> tagsAll;
        tagsAll = foTagEditor.getTags();

        // Joins tag texts with commas: [a, b, c] gives "a,b,c", and no tags gives "".
        for (int i = 0; i < tagsAll.size(); i++) {
            if (i == 0) {
                tag = tag + tagsAll.get(i).text;
            } else {
                tag = tag + "," + tagsAll.get(i).text;
            }
        }

        String accountId = Session.tryToGetAccount();

        // The description text goes in twice, the agreement state as 1 or 0, the section id as a
        // string and the title as inspName. A null result stops here, before any event is posted
        // or state is changed.
        UploadWorkInfo mUploadWorkInfo = UploadWorkFactory.createUploadWorkInfo(0, 0, 0, groupName, mGroupNickName, mPoiAddressBean, mImageInfos, inspdesc, mInspirationdesc.getMentions(), foTagEditor.getTags(), mProtocolState.getState() ? 1 : 0, mShareState, 1, String.valueOf(mSectionId), "", inspdesc, "", "", tag, "", "", 1, "", "", inspName, "", "", "", "[{\"type\":\"write_music\",\"name\":\"小曲\"},{\"type\":\"write_lyric\",\"name\":\"小词\"},{\"type\":\"singer\",\"name\":\"示例歌手\"}]", "", 0, "", accountId, "", "", "", "", true, accountId).createUploadWork();
        if (mUploadWorkInfo == null) {
            return;
        }

        //活动
        try {
            mUploadWorkInfo.setActivityId(Integer.parseInt(activityID));
        } catch (NumberFormatException e) {

        }

        // The publish result event is posted with mFrom as its tag, followed by a novice task
        // event with value 3.
        EventBus.getDefault().post(PublishResultEvent.createEvent(1), mFrom);
        EventBus.getDefault().post(new NoviceTaskEvent(3));

        // Tags are saved as recent tags with their creation times after the upload is queued.
        List<TagInfo.Tag> newTagList = new ArrayList<>();
        for (FOTag tag1 : foTagEditor.getTags()) {
            TagInfo.Tag newTag = new TagInfo.Tag();
            newTag.setCreateTime(tag1.createTime);
            newTag.setName(tag1.text);
            newTagList.add(newTag);
        }


        UploadManager1.INSTANCE.uploadWork(this, mUploadWorkInfo);

        TagInfoManager.getInstance().savePublishTags(newTagList);
        KeyboardUtils.hideSoftInput(this);
        SelectionSpec.getInstance().exitEdit = true;
        if ("SchemaPublishPthoto".equals(mFrom)) {
            PixbeToastUtils.showShort(getString(R.string.publish_works_success));
        }
        SPUtils spUtils = SPUtils.getInstance();

        // Publish counter in SPUtils: 0 becomes 1 on the first publish.
        int count = spUtils.getInt("_key_publish_count", 0);

        spUtils.put("_key_publish_count", ++count);

        // Listeners are released before exit(); the spec listener is cleared only if it still
        // points here, so a newer owner keeps its listener.
        TagInfoManager.getInstance().unRegisterListener();
        if (mSpec != null && mSpec.onItemCheckedListener == this) {
            mSpec.onItemCheckedListener = null;
        }
        WeiboManager.getInstance(this).unRegister();
        // Closes every activity registered with ActivityManagerUtils, this one included from
        // initPlugin.
        ActivityManagerUtils.getInstance().exit();

        AnalyticsUtils.getInstance().logEvent("Publish_done", "Geographical", locationAnalyticCode);

    }

    @Override
    public void onGustureActionDown(Region deleteRegion, RecyclerView.ViewHolder itemViewHolder, boolean isDelete) {
    }

    @Override
    public void onGustureActionCancel() {
    }

    @Override
    public void onTagItemClick(String tag, View view) {
        // Adds the clicked tag only if it is not already present. The length warning is checked
        // either way and fires at 100 or more, so 95 existing characters plus a 5-character tag
        // warns.
        foTagEditor.clearFocus();
        if (!foTagEditor.isContainerTag(tag)) {
            FOTag fotag = new FOTag(tag);
            foTagEditor.setTagDeleteable(true);
            foTagEditor.addTag(fotag);
            foTagEditor.setEditEmptyHint();
        }
        if (foTagEditor.calculateTagLength() + tag.length() >= 100) {
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
        }
    }

    @Override
    public void onTagDeleted(FOTag tag, int position) {
        // When the last tag is removed, the hint is restored the same way initView sets it.
        boolean isEmpty = foTagEditor == null || foTagEditor.getTags() == null || foTagEditor.getTags().size() == 0;
        if (isEmpty) {
            if (postsLimit.getTag() > 0) {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint, postsLimit.getTag()));
            } else {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint_no_content));
            }
        }
    }

    @Override
    public void onTagAdded(FOTag tag) {
    }

    @Override
    public void onTagEditComplete(List<FOTag> tagsUnique) {
        // Adds each completed tag that the editor does not already contain.
        for (FOTag tag : tagsUnique) {
            if (!foTagEditor.isContainerTag(tag)) {
                foTagEditor.addTag(tag);
            }
        }
    }

    @Override
    public boolean canDeleteTag(FOTag tag) {
        // A tag is deletable only when its text is non-empty and its flag is set; preset tags from
        // the activity-id launch have the flag cleared.
        return !TextUtils.isEmpty(tag.text) && tag.isDeletable;
    }

    @Override
    public void onTagLengthChanged(int totalTagLength) {
        // Warns only when the total is strictly above 100 characters.
        if (totalTagLength > 100) {
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiKeyboard.input(mInspirationdesc, emojicon);
    }

    @Override
    public void onOriginalChanged(boolean isOriginal) {
        // Moves the update onto the main thread and adds the subscription to mDisposable so
        // exitPublish can cancel it. Turning it on recalculates the size with calculateBitmapSize
        // each time.
        mDisposable.add(Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    if (mOriginalPicture != null) {
                        if (isOriginal) {
                            String imageSize = calculateBitmapSize(mImageInfos);
                            mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), imageSize));
                        } else {
                            mOriginalPicture.setTitle(getString(R.string.publish_upload_original_picture_no));
                        }

                        mOriginalPicture.setStatus(isOriginal);
                    }
                }));
    }

    @Override
    public void onOriginalClick() {
        // The dialog gets a transparent background; each link in the sale protocol text opens
        // WebViewActivity with a fixed title and the clicked URL.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_original_question, null, false);
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView textView = (TextView) view.findViewById(R.id.tv_sale_link);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setTextViewHTML(textView, getString(R.string.picture_sale_protocol), url -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("extra_title", getString(R.string.publish_sale_protocol));
            intent.putExtra("extra_link_url", url);
            startActivity(intent);
        });
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onShareStateChanged(PublishShareState shareBean) {
        mShareState = shareBean;

        // Applies only when Weibo sharing is selected. If the user has no linked Weibo id, a
        // "link" dialog is shown; if the stored token is empty or its expiry time in milliseconds
        // has passed, a re-authorize dialog is shown instead. Both dialogs are built once and
        // reused, and cancelling either one deselects Weibo.
        if (mShareState.getWeiboSelect()) {
            Oauth2AccessToken weiboAuth = SharePreferenceUtils.getWeiboAuth(this);

            if (Session.tryToGetUserInfo() == null || TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId())) {
                if (mWeiboNotAuthDialog == null) {
                    mWeiboNotAuthDialog = new MaterialDialog.Builder(this)
                            .content(R.string.post_weibo_noauth_hint)
                            .positiveText(R.string.link)
                            .positiveColor(getResources().getColor(R.color.colormusicbee))
                            .cancelable(false)
                            .onPositive((dialog, which) -> {
                                WeiboManager.getInstance(this).auth();
                                mWeiboNotAuthDialog.cancel();

                            })
                            .negativeText(R.string.action_cancel)
                            .negativeColor(getResources().getColor(R.color.colormusicbee))
                            .onNegative((dialog, which) -> {
                                mWeiboNotAuthDialog.cancel();
                                weiboAuthFailed();
                            }).build();

                    PixgramUtils.setDialogAllCaps(mWeiboNotAuthDialog);
                }
                mWeiboNotAuthDialog.show();
            } else {
                if (TextUtils.isEmpty(weiboAuth.getToken()) || weiboAuth.getExpiresTime() < System.currentTimeMillis()) {
                    if (mWeiboAuthExpiredDialog == null) {
                        mWeiboAuthExpiredDialog = new MaterialDialog.Builder(this)
                                .content(R.string.post_weibo_expireed_auth_hint)
                                .positiveText(R.string.authorize)
                                .positiveColor(getResources().getColor(R.color.colormusicbee))
                                .cancelable(false)
                                .onPositive((dialog, which) -> {
                                    WeiboManager.getInstance(this).auth();
                                    mWeiboAuthExpiredDialog.cancel();

                                })
                                .negativeText(R.string.action_cancel)
                                .negativeColor(getResources().getColor(R.color.colormusicbee))
                                .onNegative((dialog, which) -> {
                                    mWeiboAuthExpiredDialog.cancel();
                                    weiboAuthFailed();
                                }).build();

                        PixgramUtils.setDialogAllCaps(mWeiboAuthExpiredDialog);
                    }
                    mWeiboAuthExpiredDialog.show();
                }
            }
        }
    }

    /**
     * Built lazily by onShareStateChanged and reused afterwards.
     */
    MaterialDialog mWeiboNotAuthDialog;
    MaterialDialog mWeiboAuthExpiredDialog;

    @Override
    public void onProtocolStateChanged(ProtocolState protocolState) {
        mProtocolState = protocolState;
    }

    @Override
    public void onLocationItemClick() {
        inputLocation();
    }

    @Override
    public void onGroupItemClick() {
        // Needs an open session; the picker result, or backing out of it, is handled in
        // onActivityResult under CIRCLE_REQUEST_CODE.
        SessionHelper.isSessionOpened(this, () -> {
            startActivityForResult(UserPublishInterestGroupsActivity.genIntent(PublishInsprationActivity.this, true,
                    Session.tryToGetAccount()), CIRCLE_REQUEST_CODE);
        });

    }

    private void inputLocation() {

    }

    /**
     * Assumes list item 0 is the TagInfo, which parsePublishInfos adds first.
     */
    @Override
    public void notifyTagInfoChanged(List<TagInfo.Tag> tags) {
        ((TagInfo) mPublishInfos.get(0)).setTags(tags);
    }

    @Override
    public void onItemChecked(int position, Item item) {
    }


    @Override
    public void onSelectedItem() {

    }

    @Override
    public void hasGenerateChar(boolean hasChar) {
        // Shows a toast only when the editor reports a generated character.
        if (hasChar) {
            PixbeToastUtils.showShort(getString(R.string.tag_has_generate_char));
        }
    }

    @Override
    public void onNextStep(ArrayList<Item> items, String encSong, String encLyric, String albumPath) {
        // Compares every slot except the last against every item's uri; a match replaces slot 0,
        // not the matched slot. A null conversion stops the inner loop for that slot.
        if (items != null && items.size() > 0) {
            List<MediaInfo> imageInfos = mImageInfos;
            for (int i = 0; i < imageInfos.size() - 1; i++) {
                for (int j = 0; j < items.size(); j++) {
                    MediaInfo mediaInfo = ImageInfoFactory.createImageInfoInstance(this, items.get(j)).addImageInfo();
                    if (mediaInfo == null) break;
                    if (imageInfos.get(i).getFilePath().equals(items.get(j).uri)) {
                        mImageInfos.set(0, mediaInfo);
                    }
                }
            }
        }
    }

    public void onInspRecordingNextStep(ArrayList<Item> items, String encSong, String encLyric, String albumPath) {
    }

    /**
     * Removes from mediaInfos an entry whose path matches nothing in the old list. Then it
     * replaces each matched old entry with the new one and moves unmatched old entries to the end.
     * Example: old [A,B,C] and new [B'] give [B',A,C]. The old list is changed in place and
     * returned.
     */
    private ArrayList distinctArrayList(ArrayList<MediaInfo> mediaInfos, ArrayList<MediaInfo> mOldImageInfos) {
        for (int x = 0; x < mediaInfos.size(); x++) {
            boolean flag = false;
            for (int y = 0; y < mOldImageInfos.size(); y++) {
                if (mediaInfos.get(x) != null && mOldImageInfos.get(y) != null &&
                        mediaInfos.get(x).getFilePath().equals(mOldImageInfos.get(y).getFilePath())) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                mediaInfos.remove(x);
            }
        }
        ArrayList<MediaInfo> newMediaInfos = new ArrayList<>();
        for (int x = 0; x < mOldImageInfos.size(); x++) {
            for (int y = 0; y < mediaInfos.size(); y++) {
                if (mediaInfos.get(y) != null && mOldImageInfos.get(x) != null && mOldImageInfos.get(x).getFilePath()
                        .equals(mediaInfos.get(y).getFilePath())) {
                    mOldImageInfos.set(x, mediaInfos.get(y));
                    break;
                }
                if (y == mediaInfos.size() - 1 && mOldImageInfos.get(x) != null) {
                    newMediaInfos.add(mOldImageInfos.get(x));
                }
            }
        }

        if (newMediaInfos.size() > 0) {
            for (MediaInfo info : newMediaInfos) {
                mOldImageInfos.remove(info);
            }
            mOldImageInfos.addAll(newMediaInfos);
        }
        return mOldImageInfos;
    }

    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
        // If the user has no linked Weibo id and a presenter exists, the token is bound through
        // PublishPlugins under the progress dialog. If the token's uid equals the linked id, the
        // token is stored. Otherwise Weibo is deselected, the kept token is cleared and an error
        // toast is shown.
        if (Session.tryToGetUserInfo() != null && TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId())
                && mPresenter != null) {
            mWeiboDialog.show();
            PublishPlugins.INSTANCE.bindWeibo(this, oauth2AccessToken);
        } else if ((oauth2AccessToken != null) && (Session.tryToGetUserInfo() != null) && oauth2AccessToken.getUid().equals(Session.tryToGetUserInfo().getWeiboId())) {
            SharePreferenceUtils.putWeiboAuth(this, oauth2AccessToken);
        } else {
            weiboAuthFailed();
            AccessTokenKeeper.clear(this);
            PixbeToastUtils.showShort(R.string.bind_weibo_err_toast);
        }
    }

    @Override
    public void cancel() {
        // A cancelled authorization shows a toast and deselects Weibo sharing.
        PixbeToastUtils.showShort(R.string.auth_cancel);
        weiboAuthFailed();
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
        weiboAuthFailed();
    }

    private void weiboAuthFailed() {
        // Deselects Weibo in the share state held by this activity.
        mShareState.setWeiboSelect(false);
    }

    public void bindWeiboSuccess() {
    }

    public void bindWeibofailure() {
        weiboAuthFailed();
    }

    public void hideLoadingDialog() {
        // Dismisses the progress dialog that onSuccess shows while binding.
        mWeiboDialog.dismiss();
    }
}
