/*
 * Composes a post from picked images or one video and hands it to the upload manager. The grid
 * shows mImageInfos, which stays parallel to the album items in mItemsForAlbum and, for image
 * posts, ends in an "addItem" placeholder while fewer than nine entries exist. A second list shows
 * the info rows: tag suggestions at index 0 and location at index 1, then an optional
 * original-picture row, the share state and the protocol state. Picker, editor, location, mention,
 * group and cover screens are started for results, and onActivityResult merges what they return.
 * Publishing checks the inputs, renders stored edit effects on an io thread, then upload() builds
 * the work, posts events and exits.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.MentionBean;
import com.brimetro.musicbee.model.bean.PoiAddressBean;
import com.brimetro.musicbee.model.bean.PostsLimit;
import com.brimetro.musicbee.model.bean.ProtocolState;
import com.brimetro.musicbee.model.bean.PublishShareState;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.plugins.InternalPlugin;
import com.brimetro.musicbee.plugins.filter.PixgramHDFilter;
import com.brimetro.musicbee.plugins.manager.FxEffectManger;
import com.brimetro.musicbee.plugins.params.EffectsParams;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.account.share.WeiboManager;
import com.brimetro.musicbee.ui.adapter.PublishPictureItemAdapter;
import com.brimetro.musicbee.ui.config.ConfigInfo;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.editor.EditParams;
import com.brimetro.musicbee.ui.editor.ImageItem;
import com.brimetro.musicbee.ui.editor.PixbeEditorActivity;
import com.brimetro.musicbee.ui.media.AlbumActivity;
import com.brimetro.musicbee.ui.media.IWorkItem;
import com.brimetro.musicbee.ui.media.ShortVideoPreviewActivity;
import com.brimetro.musicbee.ui.media.VideoItem;
import com.brimetro.musicbee.ui.media.video.editor.ChooseVideoCoverAct;
import com.brimetro.musicbee.ui.publish.IPublishInfo;
import com.brimetro.musicbee.ui.publish.ImageInfoFactory;
import com.brimetro.musicbee.ui.publish.Location;
import com.brimetro.musicbee.ui.publish.OriginalPicture;
import com.brimetro.musicbee.ui.publish.PublishItemAdapter;
import com.brimetro.musicbee.ui.publish.TagInfo;
import com.brimetro.musicbee.ui.publish.TagInfoManager;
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
import com.brimetro.musicbee.utils.itemtouch.SimpleItemTouchHelperCallBack;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.EmojiKeyboard;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.PublishToolLayout;
import com.brimetro.musicbee.widget.UploadItemDecoration;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Besides being the screen, the activity is the listener for the tag editor, both adapters, drag
 * gestures, the emoji grid, tag history, the album picker and Weibo auth, so every callback
 * changes the same fields declared below.
 */
public class PublishPictureActivity extends BaseActivity implements FOTagEditor.OnTagChangedListener, PublishPictureItemAdapter.OnPublishItemClickListener,
        ItemTouchListener, EmojiconGridFragment.OnEmojiconClickedListener, PublishItemAdapter.OnPublishItemListener, TagInfoManager.OnTagInfoListener,
        AlbumActivity.ChangePicture, OnNextStepListener, OnItemCheckedListener, WbAuthListener, PublishPlugins.BindWeiboCallback {


    public static final String EXTRA_FROM = "EXTRA_FROM";
    public static final String EXTRA_WORKS = "extra_works";
    public static final String EXTRA_BANNER_ID = "EXTRA_BANNER_ID";
    public static final String EXTRA_TAG_CAN_DEL = "EXTRA_TAG_CAN_DEL";
    public static final String EXTRA_TAG_CAN_SELECTED_GROUP = "EXTRA_TAG_CAN_SELECTED_GROUP";
    public static final String EXTRA_ACTIVITY_ID = "activity_id";
    public static final String EXTRA_RECOMMEND_TAGS = "recommend_tags";
    public static final String TAG_NAME_KEY = "tag_name";
    public static final int LOCATION_REQUEST_CODE = 22;
    /**
     * ITEM_MORE_THAN and ITEM_LESS_THAN are both grid span counts and item-count thresholds;
     * setItemCountByItems switches to 5 columns once 5 or more grid items exist and back to 4 at 4
     * or fewer.
     */
    private static final int ITEM_MORE_THAN = 5;
    private static final int ITEM_LESS_THAN = 4;
    /**
     * REQUEST_CODE marks the image editor result, whose images and edit params are merged back
     * into mImageInfos and mEditParams in onActivityResult.
     */
    public static final int REQUEST_CODE = 23;
    public static final int CIRCLE_REQUEST_CODE = 24;
    public static final int REQUEST_VIDEO_CODE = 26;

    /**
     * Passed to the album by onAddItemClick; its result rebuilds mImageInfos in the
     * REQUEST_CODE_FOR_RESELECT branch of onActivityResult.
     */
    public static final int REQUEST_CODE_FOR_RESELECT = 30;  //发帖页面之后的添加作品

    @BindView(R.id.keyboard_interceptor)
    InterceptFrameLayout interceptFrameLayout;
    @BindView(R.id.et_descreption)
    MentionEditText mEtDescreption;
    @BindView(R.id.rv_upload_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_publish_info)
    RecyclerView mRvPublishInfo;
    @BindView(R.id.emoticon_input)
    CheckBox ckEmoticonInput;
    @BindView(R.id.emojicons_view)
    EmojiKeyboard emojiKeyboard;
    @BindView(2131364603)
    Toolbar mToolbar;
    @BindView(2131362123)
    TextView mBtnPublishWorks;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.tv_delete_nomal)
    TextView mTvDeleteNomal;
    @BindView(R.id.ll_delete_nomal)
    LinearLayout mllDeleteNomalContainer;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout mllDeleteContainer;
    @BindView(R.id.delete_container)
    LinearLayout mDeleteContainer;
    @BindView(R.id.tag_editor)
    FOTagEditor foTagEditor;
    @BindView(R.id.publish_tv_group)
    TextView mTvToGroup;
    @BindView(R.id.tv_publish_des)
    TextView mTvToGroupDes;
    @BindView(R.id.more_operation_layout)
    PublishToolLayout clMoreLayout;
    @BindView(R.id.emoji_layout)
    View emojiLayout;
    @BindView(R.id.tv_des_notice)
    TextView mTvDesNotice;
    @BindView(R.id.tv_tag_notice)
    TextView mTvTagNotice;
    @BindView(R.id.rl_publish_tv_group)
    RelativeLayout mRLToGroup;
    @BindView(R.id.tv_input_check)
    TextView mTvInputCheckDes;
    @BindView(R.id.tv_tag_hint)
    TextView mTvTagHint;
    @BindView(R.id.tv_tag_check)
    TextView mTvTagCheckDes;


    public static final String GROUP_NICK_NAME_KEY = "group_nick_name";
    /**
     * Full group display name; only the text shown by getGroupSpannableString is shortened, and
     * groupName beside it is what upload() sends with it.
     */
    private String mGroupNickName;
    private String groupName;
    public static final String GROUP_NAME_KEY = "group_name";


    /**
     * Info rows in order: TagInfo first and Location second from parsePublishInfos, then what
     * showOriginalPictureByServer and initShare append; index 0 is cast to TagInfo in
     * notifyTagInfoChanged and index 1 is overwritten by location results.
     */
    private List<IPublishInfo> mPublishInfos;
    private PublishItemAdapter mItemAdapter;
    /**
     * Grid data, handed to PublishPictureItemAdapter as the same list object, so changes here show
     * after a notify call; for image posts it usually ends with the "addItem" placeholder built in
     * additemView.
     */
    private ArrayList<MediaInfo> mImageInfos = new ArrayList<>();
    /**
     * Album items for the real media, kept in grid order because LinkedHashSet keeps insertion
     * order; onAddItemClick reopens the album with them preselected and onItemTouch reorders them
     * by the same indices as the grid.
     */
    private Set<Item> mItemsForAlbum;
    private String mFrom;
    private MaterialDialog cancelDialog;
    private SelectionSpec mSpec;
    /**
     * Index tapped in the grid, passed to the editor as the start page and reset to -1 when the
     * editor returns.
     */
    private int mCurrentPosition;
    private PublishPictureItemAdapter mAdapter;
    private String mTagName;
    private RxPermissions mRxPermissions;
    /**
     * Last soft keyboard height from the watcher; showEmojiLayout sizes the emoji panel from it so
     * the panel takes the keyboard's place.
     */
    private int keyboardHeight;
    private boolean isSystemKeyboardShowing;
    private ArrayList<IWorkItem> mWorkItems;
    /**
     * Holds the main-thread subscriptions from onOriginalChanged so exitPublish can cancel them
     * before finishing.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Bounds of the delete drop area, computed once after the first layout in initDeleteContainer
     * and tested against dragged items in onGustureActionDown.
     */
    private Region mDeleteContainerRegion;
    private PoiAddressBean mPoiAddressBean;
    /**
     * Edit parameters returned by the editor; handleEffects renders each one onto its image before
     * upload, and removePublishItem drops those of a removed image.
     */
    private ArrayList<EditParams> mEditParams;
    private MaterialDialog mUploadDialog;
    private String mBannerId;
    /**
     * False only when the intent says so, as the activity factory does; it decides whether preset
     * tags from mTagName can be deleted.
     */
    private boolean tagCanDel = true;
    private boolean canSelectedGroup = true;
    private OriginalPicture mOriginalPicture;
    private String activityID;
    private String recommendTags;
    /**
     * Only changed by setSchemaFlag; when false the group row opens the group picker on click
     * whatever canSelectedGroup holds.
     */
    private boolean schemaFlag = true;

    /**
     * Agreement row state; upload() sends 1 when it is set and 0 otherwise.
     */
    private ProtocolState mProtocolState;

    MaterialDialog mWeiboAuthExpiredDialog;
    MaterialDialog mWeiboNotAuthDialog;
    private PublishShareState mShareState;
    private MaterialDialog mWeiboDialog;

    /**
     * The only factory that passes a banner id, which the publish click later logs together with
     * the tag names and item count.
     */
    public static Intent getIntent(Context context, String type, String groupName, String groupNickName, String tagName, String bannerid, ArrayList<? extends IWorkItem> workItems) {
        Intent intent = new Intent(context, PublishPictureActivity.class);
        intent.putExtra(EXTRA_FROM, type);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_BANNER_ID, bannerid);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, workItems);
        return intent;
    }

    /**
     * Activity factory: recommendTags is a comma-separated list turned into contest entries by
     * parsePublishInfos, and EXTRA_TAG_CAN_DEL false makes the preset tags from tagName
     * undeletable.
     */
    public static Intent getIntent(Context context, String type, String tagName, String recommendTags, ArrayList<? extends IWorkItem> workItems, String activityID) {

        Intent intent = new Intent(context, PublishPictureActivity.class);
        intent.putExtra(EXTRA_FROM, type);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_RECOMMEND_TAGS, recommendTags);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityID);
        intent.putExtra(EXTRA_TAG_CAN_DEL, false);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, workItems);
        return intent;
    }

    public static Intent getIntent(Context context, String type, String groupName, String groupNickName, String tagName, ArrayList<? extends IWorkItem> workItems) {
        Intent intent = new Intent(context, PublishPictureActivity.class);
        intent.putExtra(EXTRA_FROM, type);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, workItems);
        return intent;
    }

    /**
     * Same extras as the third getIntent, but starts the activity directly from the given context.
     */
    public static void startPublishPictureActivity(Context context, String type, String groupName, String groupNickName, String tagName, ArrayList<? extends IWorkItem> workItems) {
        Intent intent = new Intent(context, PublishPictureActivity.class);
        intent.putExtra(EXTRA_FROM, type);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, workItems);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_works;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    /**
     * Order matters: initIntent fills the fields that initView reads for the span count and that
     * parsePublishInfos reads for contests; initPublishInfo creates mItemAdapter before initData
     * reads it; initData sets mType, which showOriginalPictureByServer and initShare then test.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initPlugin();
        initIntent();
        initView();

        initPublishInfo();
        initData();
        exitDialog();
        showOriginalPictureByServer();
        initDeleteContainer();
        initShare();
    }

    /**
     * The share row is skipped when mType is 2; the protocol row is always added, preset to true
     * when the server config's agreement status is 1, while a missing link in that config chain
     * leaves the default state.
     */
    private void initShare() {
        if (mType != 2) {
            mShareState = new PublishShareState();
            mPublishInfos.add(mShareState);
        }
        mProtocolState = new ProtocolState(isVideoWorks());
        try {
            if (ConfigManager.getInstance(this).getConfigInfo().getAppConfigVo().getUserAgreementStatus() == 1) {
                mProtocolState.setState(true);
            }
        } catch (NullPointerException ignored) {

        }
        mPublishInfos.add(mProtocolState);
    }



    /**
     * Creates the info-row adapter with this activity as its listener and subscribes to tag
     * history changes, which notifyTagInfoChanged applies to row 0 until exitPublish or onDestroy
     * unregisters.
     */
    private void initPublishInfo() {
        mItemAdapter = new PublishItemAdapter(this);
        mRvPublishInfo.setAdapter(mItemAdapter);
        mRvPublishInfo.setLayoutManager(new LinearLayoutManager(this));
        mItemAdapter.setPublishItemListener(this);
        parsePublishInfos();
        TagInfoManager.getInstance().registerListener(this);
    }

    /**
     * Builds row 0 from recent tags and contest tags, then row 1 as an unset location placeholder,
     * and hands the new list to the adapter.
     */
    private void parsePublishInfos() {
        mPublishInfos = new ArrayList<>();
        TagInfo tagInfo = new TagInfo();
        tagInfo.setTitle(getString(R.string.publish_recent_tag));


        List<TagInfo.Tag> tagInfoList = new ArrayList<>();
        List<ConfigInfo.ContestInfo> contest = new ArrayList<>();


        // Contest entries from recommendTags are built only when both activityID and recommendTags
        // are set; "a,,b" gives two entries because the empty part is skipped.
        if (!TextUtils.isEmpty(activityID) && !TextUtils.isEmpty(recommendTags)) {
            String[] split = recommendTags.split(",");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i]))
                        contest.add(new ConfigInfo.ContestInfo(split[i]));
                }
            }
        }


        List<TagInfo.Tag> list = TagInfoManager.getInstance().getRecentTags();
        if (list != null) {
            tagInfoList.addAll(list);
        }


        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();

        // Contests, including those from recommendTags, are attached only when the server config
        // has at least one contest; each contest then removes the first recent tag that equals it,
        // as the classes' equals decides.
        if (configInfo != null && configInfo.getContest() != null && configInfo.getContest().size() > 0) {
            contest.addAll(configInfo.getContest());
            tagInfo.setContests(contest);
            for (ConfigInfo.ContestInfo contestInfo : contest) {
                int indexOf = tagInfoList.indexOf(contestInfo);
                if (indexOf != -1 && indexOf < tagInfoList.size()) {
                    tagInfoList.remove(indexOf);
                }
            }
        }
        // With no recent tags left, setTags is never called and the row keeps whatever TagInfo
        // starts with.
        if (tagInfoList.size() > 0) {
            tagInfo.setTags(tagInfoList);
        }
        mPublishInfos.add(tagInfo);
        // Index 1 is later replaced in onActivityResult with the picked address or a "not shown"
        // row, so this row must stay second.
        mPublishInfos.add(new Location(getString(R.string.string_add_location), false));
        mItemAdapter.setNewData(mPublishInfos);
    }


    /**
     * Joining ActivityManagerUtils lets upload() close this screen through its exit call; the
     * Weibo callback registration routes auth results to onSuccess, cancel and onFailure here.
     */
    private void initPlugin() {
        ActivityManagerUtils.getInstance().addActivity(this);
        mRxPermissions = new RxPermissions(this);
        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);
        WeiboManager.getInstance(this).registerAuthCallBack(this, this);
    }

    /**
     * Built once and only shown by onBackPressed; stop leads to exitPublish, cancel only
     * dismisses, and touches outside do not close it.
     */
    private void exitDialog() {
        cancelDialog = new MaterialDialog.Builder(this).title(R.string.general_tips).content(R.string.string_exit_publish)
                .positiveText(R.string.string_stop).positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog1, which) -> {
                    dialog1.dismiss();
                    exitPublish();
                })
                .negativeText(R.string.string_cancel).negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog1, which) -> {
                    dialog1.dismiss();

                }).build();
        PixgramUtils.setDialogAllCaps(cancelDialog);
        cancelDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Cancels pending original-picture updates and stops tag history callbacks before the activity
     * finishes.
     */
    private void exitPublish() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        TagInfoManager.getInstance().unRegisterListener();
        finish();
    }


    /**
     * tagCanDel and canSelectedGroup default to true when the extras are absent; mFrom is also
     * logged as the source of the screen.
     */
    private void initIntent() {
        groupName = getIntent().getStringExtra(GROUP_NAME_KEY);
        mGroupNickName = getIntent().getStringExtra(GROUP_NICK_NAME_KEY);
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
     * 进来的数据
     */
    private void initData() {

        // The publish button is sized and styled only when it already has toolbar layout params,
        // so a different parent leaves its look as the layout sets it.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) mBtnPublishWorks.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = SizeUtils.dp2px(69);
            layoutParams.height = SizeUtils.dp2px(28);
            layoutParams.rightMargin = SizeUtils.dp2px(16);
            mBtnPublishWorks.setLayoutParams(layoutParams);
            mBtnPublishWorks.setBackgroundResource(R.drawable.shape_publish_publish);
        }
        // The null checks keep the original-picture row and the album set that already exist, so
        // later calls reuse the same objects the adapters hold.
        if (mOriginalPicture == null) {
            mOriginalPicture = new OriginalPicture();
        }
        if (mItemsForAlbum == null) {
            mItemsForAlbum = new LinkedHashSet<>();
        }
        // Media must be added before the size checks below and before getNewItemType reads the
        // first entry.
        addWorkToPublish(mWorkItems);
        foTagEditor.setTagDeleteable(true);
        if (!TextUtils.isEmpty(mTagName)) {
            // mTagName is comma-separated; "a,b" adds two tags, each deletable per tagCanDel, and
            // records 2 as the schema tag count.
            String[] tagNames = mTagName.split(",");
            foTagEditor.setmSchemaTagNameSize(tagNames.length);
            for (String tagName : tagNames) {
                FOTag tag = new FOTag(tagName);
                tag.isDeletable = tagCanDel;
                foTagEditor.addTag(tag);
                foTagEditor.setEditEmptyHint();
            }
        }
        foTagEditor.setOnTagChangedListener(this);
        // A preset group fills the label and disables the row; without one the generic label and
        // its description show and the row stays enabled.
        if (!TextUtils.isEmpty(mGroupNickName)) {

            mTvToGroup.setText(getGroupSpannableString());
            mTvToGroupDes.setVisibility(View.GONE);
            mRLToGroup.setEnabled(false);
        } else {
            mTvToGroup.setText(getString(R.string.string_post_circle));
            mTvToGroupDes.setVisibility(View.VISIBLE);
            mRLToGroup.setEnabled(true);
        }


        // At this point the list holds only the tag and location rows, so the title refresh runs
        // only when more rows already exist.
        if (mItemAdapter.getData().size() > 2) {
            String size = calculateBitmapSize(mImageInfos);
            mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), size));
            mOriginalPicture.setStatus(true);
            mItemAdapter.setData(2, mOriginalPicture);
        }
        // mType is the media type of the first entry, or -1 when the list is empty; setSchemaFlag
        // then settles the group-selection flags.
        mType = getNewItemType();
        setSchemaFlag();
    }

    /**
     * 外链发帖标记
     */
    private void setSchemaFlag() {
        // Acts only for the "SchemaPublishPthoto" source: without a group the user may pick one,
        // while with a group both flags lock the choice.
        if (mFrom.equals("SchemaPublishPthoto") && TextUtils.isEmpty(groupName)) {
            schemaFlag = false;
            canSelectedGroup = true;
        } else if (mFrom.equals("SchemaPublishPthoto") && !TextUtils.isEmpty(groupName)) {
            schemaFlag = true;
            canSelectedGroup = false;
        }
    }


    /**
     * Merges works from a later intent: when the grid holds more than one entry, the last one is
     * set aside, the incoming images are merged with distinctArrayList, the last entry is put back
     * and mItemsForAlbum becomes only the incoming items; otherwise new images are appended. Only
     * ImageItem works are read here.
     */
    private void newIntentAddWorkToPublish(ArrayList<IWorkItem> workItems) {
        ArrayList<MediaInfo> list = new ArrayList<>();
        Set<Item> addItems = new LinkedHashSet<>();


        if (mImageInfos.size() - 1 > 0) {
            MediaInfo addMediaInfo = mImageInfos.get(mImageInfos.size() - 1);  //将最后一项（addItem）移除
            mImageInfos.remove(mImageInfos.size() - 1);

            if (workItems != null && workItems.size() > 0) {
                for (IWorkItem workItem : workItems) {
                    MediaInfo image = null;
                    if (workItem instanceof ImageItem) {
                        ImageItem imageItem = (ImageItem) workItem;
                        image = ImageInfoFactory.createImageInfoInstance(this, imageItem.getOriginItem()).addImageInfo();
                        if (image != null) {
                            image.setCachePath(imageItem.getCachePath());
                        }
                        addItems.add(imageItem.getOriginItem());
                    }
                    // The null check skips items that are not images or could not be built, so the
                    // list only holds real entries.
                    if (!list.contains(image)) {
                        list.add(image);
                    }


                }
            }

            // distinctArrayList also drops from mImageInfos any entry whose path is not among the
            // incoming ones, so it runs before the list is cleared and refilled in the returned
            // order.
            ArrayList distinctArrayList = distinctArrayList(mImageInfos, list);
            mImageInfos.clear();
            mImageInfos.addAll(distinctArrayList);
            mImageInfos.add(addMediaInfo);


            // With more than 9 entries one trailing entry, the placeholder just put back, is
            // removed; for example 9 images plus the placeholder leave 9 images and no add tile.
            if (mImageInfos != null && mImageInfos.size() > 9) {
                mImageInfos.subList(0, 9);
                mImageInfos.remove((mImageInfos.size() - 1));
            }
            mItemsForAlbum = addItems;
        } else if (workItems != null && workItems.size() > 0) {
            for (IWorkItem workItem : workItems) {
                MediaInfo image = null;
                if (workItem instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) workItem;
                    image = ImageInfoFactory.createImageInfoInstance(this, imageItem.getOriginItem()).addImageInfo();
                    if (image != null) {
                        image.setCachePath(imageItem.getCachePath());
                    }

                    // In this branch the existing album set is extended rather than replaced,
                    // because the grid held at most the placeholder.
                    mItemsForAlbum.add(imageItem.getOriginItem());
                }
                if (image != null && !mImageInfos.contains(image)) {
                    mImageInfos.add(image);
                }


            }
        }
        additemView();
    }

    /**
     * Initial load: each image gets its info and cache path, a video is added to the album set
     * only when its info could be built, and equal infos are not added twice. The placeholder is
     * appended last by additemView.
     */
    private void addWorkToPublish(ArrayList<IWorkItem> workItems) {
        if (workItems != null && workItems.size() > 0) {
            for (IWorkItem workItem : workItems) {
                MediaInfo image = null;
                if (workItem instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) workItem;
                    image = ImageInfoFactory.createImageInfoInstance(this, imageItem.getOriginItem()).addImageInfo();
                    if (image != null) {
                        image.setCachePath(imageItem.getCachePath());
                    }

                    mItemsForAlbum.add(imageItem.getOriginItem());
                } else if (workItem instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) workItem;
                    image = ImageInfoFactory.createImageInfoInstance(this, videoItem.getOriginItem()).addImageInfo();
                    if (image != null) {
                        mItemsForAlbum.add(videoItem.getOriginItem());
                    }
                }
                if (image != null && !mImageInfos.contains(image)) {
                    mImageInfos.add(image);
                }

            }
        }
        additemView();
    }

    private void initView() {

        // The shared selection spec calls onItemChecked here for album checks, and onItemChecked
        // is empty.
        mSpec = SelectionSpec.getInstance();
        mSpec.onItemCheckedListener = this;
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });


        mBtnPublishWorks.setText(getString(R.string.string_publish));
        mBtnPublishWorks.setVisibility(View.VISIBLE);

        // Touches are passed to the tool layout first so it can consume gestures above the
        // keyboard.
        interceptFrameLayout.setInterceptTouchEventDelegate(clMoreLayout);

        // Indeterminate and not cancelable, it covers the effect rendering started from the
        // publish click until onNext hides it.
        mUploadDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .content(getString(R.string.string_publishing))
                .cancelable(false)
                .build();

        // Progress dialog shown while a Weibo bind runs after auth; hideLoadingDialog dismisses
        // it.
        mWeiboDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .build();


        int padding = SizeUtils.dp2px(1);
        mAdapter = new PublishPictureItemAdapter(mImageInfos);
        mAdapter.setOnPublishItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Span count comes from the incoming works: 6 works give 5 columns and 3 works give 4;
        // setItemCountByItems adjusts it as items change.
        int type = mWorkItems != null && mWorkItems.size() > ITEM_LESS_THAN ? ITEM_MORE_THAN : ITEM_LESS_THAN;
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, type));
        mRecyclerView.addItemDecoration(new UploadItemDecoration(padding, padding, padding, 5));
        // postsLimit must be loaded before the hints, filters and text watcher below, and before
        // the publish checks, all of which read its bounds.
        postsLimit = UserPowerManager.getInstance(this).getPostsLimit();
        // The drag helper reports moves to onItemTouch and drag state to onSelectedItem,
        // onGustureActionDown and onGustureActionCancel.
        SimpleItemTouchHelperCallBack callBack = new SimpleItemTouchHelperCallBack(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);


        // When a minimum length is set the hint names it; otherwise a generic hint is used.
        if (postsLimit.getBriefLower() > 0) {
            String hint = String.format(getString(R.string.publish_description_hint), postsLimit.getBriefLower());
            mEtDescreption.setHint(hint);
        } else {
            String hint = String.format(getString(R.string.publish_description_hint_no_content));
            mEtDescreption.setHint(hint);
        }

        // The length filter caps typing at the upper bound, which is why the mention insertion in
        // onActivityResult trims text itself.
        mEtDescreption.setFilters(new InputFilter[]{new InputFilter.LengthFilter(postsLimit.getBriefUpper())});


        // The tool layout shows only while the description has focus; losing focus also unchecks
        // the emoji toggle, which hides the panel through switchKeyboard.
        mEtDescreption.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                foTagEditor.clearFocus();
                clMoreLayout.setVisibility(View.VISIBLE);
            } else {
                clMoreLayout.setVisibility(View.GONE);
                ckEmoticonInput.setChecked(false);
            }
        });

        // Tag hints are set only when no preset tags came in, since preset tags already fill the
        // editor.
        if (TextUtils.isEmpty(mTagName)) {
            if (postsLimit.getTag() > 0) {
                String hint = String.format(getString(R.string.publish_tag_hint), postsLimit.getTag());
                foTagEditor.setEditHint(hint);
            } else {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint_no_content));
            }
        }
        foTagEditor.setMaxCount(postsLimit.getTagMaxLimit());
        // Leaving the tag input calls buildTagContent, as the publish click does before counting
        // tags.
        foTagEditor.setOnEditTextFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtDescreption.clearFocus();
            } else {
                foTagEditor.buildTagContent();
                foTagEditor.clearFocus();
            }
        });


        mEtDescreption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means one character was inserted at start; typing '@' opens the
                // mention picker with request code 1, answered in onActivityResult.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char c = s.toString().charAt(start);
                    int selectionStart = mEtDescreption.getSelectionStart();
                    if (c == '@') {
                        Intent intent = new Intent(PublishPictureActivity.this, MentionUserActivity.class);
                        startActivityForResult(intent, 1);
                        // the typed '@' is removed; the mention is inserted on return
                        mEtDescreption.getText().delete(selectionStart - 1, selectionStart);

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the smaller of length and upper bound; with an upper bound of
                // 2000 and 150 characters it shows 150 of 2000.
                if (s != null && s.length() > 0) {
                    int count = s.length();
                    mTvInputCheckDes.setText(getString(R.string.string_des_input_check, (count >= postsLimit.getBriefUpper() ? postsLimit.getBriefUpper() : count), postsLimit.getBriefUpper()));
                } else {
                    mTvInputCheckDes.setText(getString(R.string.string_des_input_check, 0, postsLimit.getBriefUpper()));
                    // Clearing all text switches the hint to the no-content text even when a
                    // minimum length is set.
                    mEtDescreption.setHint(getString(R.string.publish_description_hint_no_content));

                }
            }
        });

        // Kept in a field so resetCheckedStatus can detach it, change the checkbox and attach it
        // again without calling switchKeyboard.
        mOnCheckedChangeListener = (buttonView, isChecked) -> {
            switchKeyboard(isChecked);
        };
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
        emojiKeyboard.setOnEmojiClickListener(this);
        emojiKeyboard.hideSend();
        emojiKeyboard.setPages(Arrays.asList(
                new EmojiconPage(0, null, false, R.drawable.emoji_keyboar_recently),
                new EmojiconPage(1, null, false, R.drawable.emoji_keyboar_person),
                new EmojiconPage(2, null, false, R.drawable.emoji_keyboar_animal)

        ));


        // On open the keyboard height is saved and the emoji toggle reset; on close the emoji
        // panel takes the keyboard's place only when the toggle is checked and hideStatus is 1,
        // meaning switchKeyboard hid the keyboard for it.
        new SoftKeyboardStateWatcher(mEtDescreption).addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardSize) {
                clMoreLayout.setKeyboardShowing(true);
                isSystemKeyboardShowing = true;
                resetCheckedStatus();

                keyboardHeight = keyboardSize;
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

        // The picker opens for a schema source without a group, when schemaFlag is false, or when
        // canSelectedGroup allows it; in every other case the click does nothing.
        mRLToGroup.setOnClickListener((v) -> {
            if (mFrom.equals("SchemaPublishPthoto") && TextUtils.isEmpty(groupName)) {
                onGroupItemClick();
            } else if (!schemaFlag) {
                onGroupItemClick();
            } else if (canSelectedGroup) {
                onGroupItemClick();
                LogUtils.d("点击 ");
            }
        });
    }


    /**
     * 1 while the emoji toggle waits for the system keyboard to close before showing the panel;
     * reset to 0 on any other close.
     */
    private int hideStatus;


    /**
     * A move whose y lies outside the vertical span of the tool layout hides the keyboard and
     * drops description focus, so scrolling elsewhere closes input; events still reach the views
     * through super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                Rect rect = new Rect();
                clMoreLayout.getGlobalVisibleRect(rect);
                float y = event.getY();
                if (!(y < rect.top || y > rect.bottom)) {
                } else {
                    KeyboardUtils.hideSoftInput(mEtDescreption);
                    mEtDescreption.clearFocus();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses the layout manager's item count, which includes the placeholder: 4 columns with 5 items
     * become 5 columns, and 5 columns with 4 items become 4.
     */
    private void setItemCountByItems() {
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int itemCount = mRecyclerView.getLayoutManager().getItemCount();
        if (spanCount == ITEM_LESS_THAN && itemCount >= ITEM_MORE_THAN) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, ITEM_MORE_THAN));

        } else if (spanCount == ITEM_MORE_THAN && itemCount <= ITEM_LESS_THAN) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, ITEM_LESS_THAN));

        }
    }


    /**
     * Checked with the keyboard up hides it and sets hideStatus so the close callback shows the
     * panel; checked without it shows the panel now; unchecked hides the panel and brings the
     * keyboard back.
     */
    private void switchKeyboard(boolean isSelected) {
        if (isSelected) {
            if (isSystemKeyboardShowing) {
                KeyboardUtils.hideSoftInput(mEtDescreption);
                hideStatus = 1;
            } else {
                showEmojiLayout();
            }
        } else {
            emojiLayout.setVisibility(View.GONE);
            KeyboardUtils.showSoftInput(mEtDescreption);
        }
    }


    /**
     * The panel height is the keyboard size minus the gap between screen height and display
     * height; a 900 px keyboard with 2340 and 2210 gives 770 px. With no keyboard measured, only
     * keyboardHeight is set from 200 dp plus that gap and this show keeps the current height.
     */
    private void showEmojiLayout() {
        if (keyboardHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();

            layoutParams.height = keyboardHeight - (ScreenUtils.getScreenHeight() - getResources().getDisplayMetrics().heightPixels);

            emojiLayout.setLayoutParams(layoutParams);
        } else {
            keyboardHeight = SizeUtils.dp2px(200) + (ScreenUtils.getScreenHeight() - getResources().getDisplayMetrics().heightPixels);
        }

        emojiLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is detached around setChecked(false) so the reset does not reopen the soft
     * keyboard through switchKeyboard.
     */
    private void resetCheckedStatus() {
        emojiLayout.setVisibility(View.GONE);
        ckEmoticonInput.setOnCheckedChangeListener(null);
        ckEmoticonInput.setChecked(false);
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    @Override
    public void onTagAdded(FOTag tag) {

    }

    /**
     * The hint comes back only once the last tag is gone, worded with the required tag count when
     * there is one.
     */
    @Override
    public void onTagDeleted(FOTag tag, int position) {
        if (foTagEditor == null || foTagEditor.getTags() == null || foTagEditor.getTags().size() == 0) {
            if (postsLimit.getTag() > 0) {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint, postsLimit.getTag()));

            } else {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint_no_content));
            }
        }
    }


    /**
     * Tags already in the editor are skipped, so the same text typed twice yields one tag.
     */
    @Override
    public void onTagEditComplete(List<FOTag> tagStrings) {
        for (FOTag s : tagStrings) {
            if (!foTagEditor.isContainerTag(s)) {
                foTagEditor.addTag(s);
            }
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

    @Override
    public void onKeyDown() {

    }

    /**
     * 将additem加入集合
     */
    private void additemView() {

        if (!isVideoWorks()) {
            MediaInfo mediaInfo =new MediaInfo();
            mediaInfo.setPhotoUrl("addItem");
            mediaInfo.setFilePath("addItem");
            if (mImageInfos.contains(mediaInfo)){
                mImageInfos.remove(mediaInfo);
            }
            if (mImageInfos.size() < 9) {
                mImageInfos.add(mImageInfos.size(), mediaInfo);
            } else {
                mImageInfos.subList(0, 9);
            }
        }
    }

    /**
     * 处理原图发送
     */
    private void notifyWorkItemDataChanged() {

        // Span count is rechecked first, since removals and merges change the item count.
        setItemCountByItems();

        String size = calculateBitmapSize(mImageInfos);
        // The size label is refreshed only for mType 0 and only when the original-picture row is
        // present.
        int originalIndex = mItemAdapter.getData().indexOf(mOriginalPicture);
        if (mType == 0 && originalIndex != -1) {
            mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), size));
            mItemAdapter.setData(originalIndex, mOriginalPicture);
        }
    }

    /**
     * Sums the byte length of every entry's upload file as image2Bytes loads it, skipping entries
     * without an upload path; any exception makes the label "0 MB".
     */
    private String calculateBitmapSize(List<MediaInfo> mediaInfos) {
        try {
            int size = 0;
            Iterator<MediaInfo> iterator = mediaInfos.iterator();
            while (iterator.hasNext()) {
                MediaInfo mediaInfo = iterator.next();


                if (!TextUtils.isEmpty(mediaInfo.getUploadFilePath())) {
                    byte[] bytes = BitmapUtils.image2Bytes(mediaInfo.getUploadFilePath());
                    if (bytes != null)
                        size += bytes.length;
                }
            }
            return BitmapUtils.byteToMB(size);
        } catch (Exception e) {
            return "0 MB";
        }
    }


    /**
     * Reopens the album with the current album items preselected and passes source, group and tags
     * along; the picked set returns under REQUEST_CODE_FOR_RESELECT.
     */
    @Override
    public void onAddItemClick() {
        MatisseUtils.initMatisseToUpload(this, mType)
                .startActivityForResult(new ArrayList<>(mItemsForAlbum),
                        AlbumActivity.class, REQUEST_CODE_FOR_RESELECT, mFrom, groupName, mGroupNickName, foTagEditor.getTagString());
    }

    @Override
    public void onRemoveItemClick(int position) {

    }

    /**
     * Hiding input and clearing tag focus on pause also runs the tag editor's focus-loss handler,
     * which builds pending tag text.
     */
    @Override
    public void onPause() {
        super.onPause();

        KeyboardUtils.hideSoftInput(this);
        foTagEditor.clearFocus();
    }

    /**
     * Stops tag history callbacks here too, since leaving by other routes than exitPublish skips
     * its unregister call.
     */
    @Override
    protected void onDestroy() {
        TagInfoManager.getInstance().unRegisterListener();
        super.onDestroy();
    }


    /**
     * A reused instance re-reads source, group and tags and reapplies them, then merges any new
     * works; banner id, tag deletability and activity extras keep their first values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mFrom = intent.getStringExtra(EXTRA_FROM);
        groupName = intent.getStringExtra(GROUP_NAME_KEY);
        mGroupNickName = intent.getStringExtra(GROUP_NICK_NAME_KEY);
        mTagName = intent.getStringExtra(TAG_NAME_KEY);
        setTagNameAndGroupName();
        setSchemaFlag();
        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);
        if (intent.hasExtra(EXTRA_WORKS)) {
            ArrayList<IWorkItem> workItems = intent.getParcelableArrayListExtra(EXTRA_WORKS);
            if (workItems != null && workItems.size() > 0) {
                newIntentAddWorkToPublish(workItems);
            }

            // The size label is refreshed before mType is recomputed, so it follows the previous
            // media type.
            notifyWorkItemDataChanged();
            mType = getNewItemType();
        }
        // More than 9 entries drop the last one; for a post with a media type 1 entry and more
        // than one entry the last one is dropped as well.
        if (mImageInfos != null && mImageInfos.size() > 9) {
            mImageInfos.subList(0, 9);
            mImageInfos.remove((mImageInfos.size() - 1));
        } else if (isVideoWorks() && mImageInfos.size() > 1) {
            mImageInfos.remove((mImageInfos.size() - 1));
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Preset tags replace all current tags only when mTagName is set; without it the user's tags
     * stay.
     */
    private void setTagNameAndGroupName() {
        if (!TextUtils.isEmpty(mTagName)) {
            foTagEditor.removeAllTags(true);
            String[] tagNames = mTagName.split(",");
            foTagEditor.setmSchemaTagNameSize(tagNames.length);
            for (String tagName : tagNames) {
                FOTag tag = new FOTag(tagName);
                tag.isDeletable = tagCanDel;
                foTagEditor.addTag(tag);
                foTagEditor.setEditEmptyHint();
            }
        }
        if (!TextUtils.isEmpty(mGroupNickName)) {

            mTvToGroup.setText(getGroupSpannableString());
            mTvToGroupDes.setVisibility(View.GONE);
            mRLToGroup.setEnabled(false);
        } else {
            mTvToGroup.setText(getString(R.string.string_post_circle));
            mTvToGroupDes.setVisibility(View.VISIBLE);
            mRLToGroup.setEnabled(true);

        }
        // The refresh runs only when the info list holds more than four rows, and then only if the
        // original-picture row is among them.
        if (mItemAdapter.getData().size() > 3) {
            String size = calculateBitmapSize(mImageInfos);
            mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), size));
            mOriginalPicture.setStatus(true);
            int indexOf = mItemAdapter.getData().indexOf(mOriginalPicture);
            if (indexOf != -1) {
                mItemAdapter.setData(indexOf, mOriginalPicture);
            }
        }
    }


    /**
     * Only for mType 0 and only when the server switch is 1; the row is appended after tags and
     * location, so it sits at index 2, the position onOriginalChanged refreshes.
     */
    private void showOriginalPictureByServer() {
        if (mType != 0) {
            return;
        }

        ConfigManager config = ConfigManager.getInstance(this);
        ConfigInfo configInfo = config.getConfigInfo();
        if (configInfo != null && configInfo.getIsShowOriginalImgSwitch() == 1) {
            String size = calculateBitmapSize(mImageInfos);
            mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), size));
            mOriginalPicture.setStatus(true);
            mItemAdapter.addData(mOriginalPicture);
        }
    }

    /**
     * Clears the grid and album lists together so they stay parallel.
     */
    private void clearPublishList() {
        if (mImageInfos != null) {
            mImageInfos.clear();
        }
        if (mItemsForAlbum != null)
            mItemsForAlbum.clear();

        mAdapter.notifyDataSetChanged();
    }

    /**
     * A type 0 entry opens the editor with all real images, the placeholder skipped, plus the
     * stored edit params; since the placeholder is last, the tapped position matches the editor
     * list. A type 1 entry opens the video preview.
     */
    @Override
    public void onItemClick(ImageView imageView, int position, MediaInfo mediaInfo) {

        mCurrentPosition = position;
        int type = mediaInfo.getMediaType();
        if (type == 0) {
            ArrayList<ImageItem> list = new ArrayList<>();
            for (MediaInfo info : mImageInfos) {
                if ("addItem".equals(info.getPhotoUrl())) {
                    continue;
                }
                ImageItem imageItem = new ImageItem();
                imageItem.setFilePath(info.getFilePath());
                imageItem.setCachePath(info.getCachePath());
                list.add(imageItem);
            }
            Intent intent = PixbeEditorActivity.getIntent(this, list, mEditParams, mCurrentPosition);
            startActivityForResult(intent, REQUEST_CODE);
        } else if (1 == type) {
            Intent intent1 = new Intent(this, ShortVideoPreviewActivity.class);
            intent1.putExtra("video_path", mediaInfo.getFilePath());
            startActivityForResult(intent1, REQUEST_VIDEO_CODE);
        }
    }


    /**
     * Sends the video path and current cover time; the result is applied to the first grid entry
     * under requestCodeChooseCover.
     */
    @Override
    public void onChooseCoverClick(int position, MediaInfo mediaInfo) {
        Intent intent = new Intent(this, ChooseVideoCoverAct.class);
        intent.putExtra("extra_videos", mediaInfo.getFilePath());
        intent.putExtra("_extra_cover_time", mediaInfo.getCoverTime());
        startActivityForResult(intent, requestCodeChooseCover);

    }

    private int requestCodeChooseCover = 9876;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first given to the Weibo SSO handler, when one exists, so an auth
        // started elsewhere finishes whatever the request code.
        SsoHandler mSsoHandler = WeiboManager.getInstance(this).getSsoHandler();
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK) {
            // The editor's params replace the stored list, and each returned image copies its
            // cache path to the entry with the same file path; the grid redraws only if something
            // matched.
            if (requestCode == REQUEST_CODE) {
                ArrayList<ImageItem> select = data.getParcelableArrayListExtra("EXTRA_IMAGES");
                mEditParams = data.getParcelableArrayListExtra("EXTRA_EDIT_PARAMS");
                boolean b = false;
                for (ImageItem imageItem : select) {
                    for (MediaInfo info : mImageInfos) {
                        if (info.getFilePath().equals(imageItem.getFilePath())) {
                            info.setCachePath(imageItem.getCachePath());
                            b = true;
                            break;
                        }
                    }
                }
                if (b) {
                    mAdapter.notifyDataSetChanged();
                }
                mCurrentPosition = -1;

            } else if (requestCode == LOCATION_REQUEST_CODE) {
                // The analytics code defaults to 3 when absent; an address with coordinates
                // replaces row 1, shown as "city • address" for Chinese, and anything else shows
                // the "not shown" row.
                mPoiAddressBean = (PoiAddressBean) data.getSerializableExtra("addressCode");
                locationAnalyticCode = data.getIntExtra("analyticsCode", 3);
                if (mPoiAddressBean != null) {
                    if (!TextUtils.isEmpty(mPoiAddressBean.getLatitude()) && !TextUtils.isEmpty(mPoiAddressBean.getLongitude())) {
                        Location location;
                        if (PixgramUtils.isChinaLanguage()) {
                            StringBuffer info = new StringBuffer();
                            info.append(mPoiAddressBean.getCity()).append(" \u2022 ").append(mPoiAddressBean.getDetailAddress());
                            location = new Location(info.toString(), true);
                        } else {
                            location = new Location(mPoiAddressBean.getDetailAddress(), true);
                        }
                        mItemAdapter.setData(1, location);
                    } else {
                        mItemAdapter.setData(1, new Location(getString(R.string.string_not_show_location), false));

                    }

                } else {
                    mItemAdapter.setData(1, new Location(getString(R.string.string_not_show_location), false));
                }

            } else if (requestCode == 1) {
                // A mention that would reach the upper bound is inserted only when the cursor is
                // not at the end and the mention fits before the limit; with limit 100, text 95
                // and mention 10 at cursor 20, the text is cut to 90 characters and the mention
                // brings it to 100.
                if (data != null) {
                    ArrayList<MentionBean> mentionDatas = data.getParcelableArrayListExtra("data");
                    for (MentionBean bean : mentionDatas) {
                        int length = mEtDescreption.getText().length();
                        int length1 = bean.charSequence().length();
                        int l = length + length1;
                        int selectionStart = mEtDescreption.getSelectionStart();
                        if (l >= postsLimit.getBriefUpper()) {
                            if (selectionStart != length && length1 + selectionStart <= postsLimit.getBriefUpper()) {
                                String s = mEtDescreption.getText().toString();
                                mEtDescreption.setText(s.substring(0, length - (l - postsLimit.getBriefUpper())));
                                mEtDescreption.setSelection(selectionStart);
                                mEtDescreption.insert(bean);
                            }
                            continue;
                        }
                        mEtDescreption.insert(bean);
                    }
                    // The keyboard is reopened after 50 ms, after the picker has closed.
                    mEtDescreption.postDelayed(() -> KeyboardUtils.showSoftInput(mEtDescreption), 50);
                }
            } else if (requestCode == CIRCLE_REQUEST_CODE) {
                if (data == null) {
                    return;
                } else {
                    // A returned group updates both names; an empty display name switches the
                    // label to the add-circle text.
                    groupName = data.getStringExtra(GROUP_NAME_KEY);
                    mGroupNickName = data.getStringExtra(GROUP_NICK_NAME_KEY);
                    if (!TextUtils.isEmpty(mGroupNickName)) {
                        SpannableStringBuilder name = getGroupSpannableString();
                        mTvToGroup.setText(name);
                        mTvToGroupDes.setVisibility(View.GONE);

                    } else {
                        mTvToGroup.setText(R.string.string_add_circle);
                    }
                }
            } else if (requestCode == REQUEST_VIDEO_CODE) {
                // After the video preview returns OK, the grid and album items are emptied; with
                // no type 1 entry left, additemView leaves only the placeholder.
                clearPublishList();
                additemView();

            } else if (requestCode == REQUEST_CODE_FOR_RESELECT) {
                if (data == null) {
                    return;
                } else {
                    // Only earlier entries, the last one excluded, whose path equals a picked
                    // item's uri are rebuilt, in their earlier order; earlier [A,B,C,add] with
                    // picks [C,A,D] gives [A,C,add], and D is not added here.
                    ArrayList<Item> items = data.getParcelableArrayListExtra("selected_items");

                    if (items != null && items.size() > 0) {
                        ArrayList preMediaInfos = new ArrayList<>(mImageInfos); //重新选择之前的数据

                        mItemsForAlbum.clear();
                        MediaInfo mediaInfo = mImageInfos.get(mImageInfos.size() - 1);  //最后一项为addItem
                        mImageInfos.clear();
                        mImageInfos.add(mediaInfo);  //先添加additem

                        for (int i = 0; i < preMediaInfos.size() - 1; i++) {
                            for (int j = 0; j < items.size(); j++) {
                                MediaInfo mediaInfoNew = ImageInfoFactory.createImageInfoInstance(this, items.get(j)).addImageInfo(); //当前重新选择之后的数据
                                if (mediaInfoNew == null) { //不加入addItem
                                    break;
                                }
                                MediaInfo mediaInfoOld = (MediaInfo) preMediaInfos.get(i);
                                if (mediaInfoOld.getFilePath().equals(items.get(j).uri)) {
                                    mImageInfos.add(mImageInfos.size() - 1, mediaInfoNew);
                                    mItemsForAlbum.add(items.get(j));
                                    // Passing 9 entries removes the trailing entry and stops
                                    // matching for that earlier entry; the album item is dropped
                                    // only if the set also holds more than 9.
                                    if (mImageInfos != null && mImageInfos.size() > 9) {
                                        mImageInfos.remove((mImageInfos.size() - 1));
                                        if (mItemsForAlbum.size() > 9) {
                                            mItemsForAlbum.remove(items.get(j));
                                        }
                                        break;
                                    }
                                }
                            }


                        }

                    } else {  //如果选择的为空，则只保留addItem选项
                        mItemsForAlbum.clear();
                        MediaInfo mediaInfo = mImageInfos.get(mImageInfos.size() - 1);  //最后一项为addItem
                        mImageInfos.clear();
                        mImageInfos.add(mediaInfo);  //先添加additem
                    }

                    mAdapter.notifyDataSetChanged();

                    LogUtils.d("发布添加图片");
                }
            } else if (requestCode == requestCodeChooseCover) {
                if (data == null) return;

                // The cover time and bitmap go to entry 0, the only entry the cover screen is
                // opened for.
                long time = data.getLongExtra("time", 0);
                Bitmap bitmap = data.getParcelableExtra("cover");

                if (mImageInfos != null && mImageInfos.size() > 0) {

                    LogUtils.e("chooseCover", "time = " + time);
                    mImageInfos.get(0).setCoverTime(time);
                    mImageInfos.get(0).setCoverBitmap(bitmap);
                    mAdapter.notifyDataSetChanged();

                }


            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelling the group picker clears any chosen group and shows the add-circle label
            // with its description.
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
            mEtDescreption.postDelayed(() -> KeyboardUtils.showSoftInput(mEtDescreption), 50);
        }
    }

    @NotNull
    private SpannableStringBuilder getGroupSpannableString() {
        // Only the displayed name is shortened, such as "ABCDEFGH..." for "ABCDEFGHIJ";
        // mGroupNickName keeps the full value that upload() later sends.
        String displayNickName = mGroupNickName;
        if (displayNickName.length() > 8) {
            displayNickName = displayNickName.substring(0, 8) + "...";
        }
        String allString = getString(R.string.string_post_circle);
        SpannableStringBuilder name = new SpannableStringBuilder();
        name.append(allString);
        name.append(" ");
        name.append("「");
        name.append(displayNickName);
        name.append("」 ");
        // The span runs from just after the label and its space to the end, coloring the bracketed
        // name with underline turned off.
        name.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(ContextCompat.getColor(PublishPictureActivity.this, R.color.color_459cfc));
                tp.setUnderlineText(false);
            }
        }, allString.length() + 1, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return name;
    }

    /**
     * True when any non-null entry has media type 1.
     */
    private boolean isVideoWorks() {
        if (mImageInfos != null && mImageInfos.size() > 0) {
            for (MediaInfo mediaInfo : mImageInfos) {
                if (mediaInfo == null) continue;
                if (1 == mediaInfo.getMediaType()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the media type of the first non-null entry, the placeholder included, or -1 for an
     * empty list.
     */
    private int getNewItemType() {
        if (mImageInfos != null && mImageInfos.size() > 0) {
            for (MediaInfo mediaInfo : mImageInfos) {
                if (mediaInfo == null) continue;
                return mediaInfo.getMediaType();
            }
        }
        return -1;
    }

    /**
     * Stays 3 until a location result gives its own code; upload() logs it.
     */
    private int locationAnalyticCode = 3;

    @OnClick({2131364540, 2131363603, 2131362123, 2131365058})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_tag_hint) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("extra_link_url", "http://www.publisher.example/tag-guide");
            startActivity(intent);
            AnalyticsUtils.getInstance().logEvent("Publish_TagIllustrate");
        } else if (id == R.id.location_input) {
            inputLocation();
        } else if (id == R.id.text_input) {
            SessionHelper.isSessionOpened(this, () -> {
                Intent intent = new Intent(this, MentionUserActivity.class);
                startActivityForResult(intent, 1);
            });

        } else if (id == R.id.tv_Publish_Works) {

            SessionHelper.isSessionOpened(this, () -> {
                // Pending tag text is built first so the tag count below includes what is still
                // being typed.
                foTagEditor.buildTagContent();
                if (!isVideoWorks()) {  //判断照片集合，队里有真实数据
                    if (mImageInfos.size() == 1) { //只存在添加
                        PixbeToastUtils.showShort(getString(R.string.string_not_add_works));
                        return;
                    }
                }
                String content = mEtDescreption.getText().toString();
                int brief = postsLimit.getBriefLower();
                // With a minimum of 10 characters, a 9-character description shows the notice and
                // stops here.
                if (brief > 0 && content.length() < brief) {
                    PixbeToastUtils.showShort(String.format(getString(R.string.publish_description_notice), brief));
                    return;
                }
                List<FOTag> mTags = foTagEditor.getTags();
                int postsTag = postsLimit.getTag();
                if (postsTag > 0 && mTags.size() < postsTag) {
                    PixbeToastUtils.showShort(String.format(getString(R.string.publish_tag_notice), postsTag));
                    return;
                }
                if (mImageInfos.size() > 0 && !TextUtils.isEmpty(mBannerId)) {
                    MediaInfo mediaInfo = mImageInfos.get(0);

                    AnalyticsUtils.getInstance().logEvent("Events_Tag", "Publish",
                            mBannerId + "_" + mTagName + "_" + mImageInfos.size() + "_" + mediaInfo.getPhotoUrl());
                }
                showLoading();

                // handleEffects runs on an io thread and its failures become false, so onNext
                // either uploads or shows the unknown-error toast on the main thread.
                Observable.<Boolean>create(e -> {
                    try {
                        handleEffects();
                        e.onNext(true);
                    } catch (Exception exception) {
                        e.onNext(false);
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
                            public void onError(Throwable e) {
                                PixbeToastUtils.showShort(R.string.string_unknow_error);
                            }
                        });
            });


        }
    }

    /**
     * Finds the first entry whose file path equals the params' image uri; null makes handleEffects
     * skip those params.
     */
    private MediaInfo getImageInfo(EditParams editParams) {
        for (int i = 0; i < mImageInfos.size(); i++) {
            MediaInfo info = mImageInfos.get(i);
            if (!TextUtils.isEmpty(info.getFilePath()) && info.getFilePath().equals(editParams.getImageUri())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Renders each stored edit onto its source image, saves it to a new file in external cache
     * named from the current time, and on success scans it and points the entry's cache path
     * there; with no params it sleeps 2000 ms instead.
     */
    private void handleEffects() {
        if (mEditParams != null && mEditParams.size() > 0) {
            Context context = this;

            for (EditParams editParam : mEditParams) {
                MediaInfo srcInfo = getImageInfo(editParam);
                if (srcInfo == null) continue;

                EffectsParams params = new EffectsParams();
                params.setBlend(editParam.getBlend());
                params.setId(editParam.getFxId());
                params.setEffectScript(editParam.getEffectString());

                // Any exception thrown while looking up the plugin ends this run, and the
                // Observable in onClick then reports false.
                InternalPlugin plugin = (InternalPlugin) FxEffectManger.getInstance().getPackInfoByFxId(editParam.getFxId()).pluginRef;
                params.setFeaturePack(plugin.getFeatureInternalPack());

                String dst = new File(getExternalCacheDir(), MatisseUtils.getFileName(System.currentTimeMillis())).getPath();
                boolean success = false;
                PixgramHDFilter filter = new PixgramHDFilter(context, editParam.getImageUri(), DeviceUtils.getRecommendPreviewSize(context), params, null);
                filter.setMaxMegaPixels(PixgramHDFilter.MegaPixels.MpNone);
                if (filter.loadImage()) {
                    try {
                        if (filter.executeFilter()) {
                            success = filter.save(dst);
                        }
                    } catch (Exception e) {
                        success = false;
                    }
                }
                // The filter is disposed after every attempt, whether loading, running or saving
                // failed.
                filter.dispose();


                if (success) {
                    Utils.notifyScan(context, dst, null);
                    srcInfo.setCachePath(dst);
                }
            }
        } else {
            Utils.sleep(2000);

        }
    }

    @Override
    public void onItemTouch(int sourcePosition, int targetPosition) {

        // Moves onto an entry whose item type is 2 are ignored.
        if (2 == (mImageInfos.get(targetPosition).getItemType())) {
            return;
        }
        // Adjacent swaps shift the range by one; moving 0 to 2 turns [A,B,C] into [B,C,A].
        if (sourcePosition < targetPosition) {
            for (int i = sourcePosition; i < targetPosition; i++) {
                Collections.swap(mImageInfos, i, i + 1);
            }
        } else {
            for (int i = sourcePosition; i > targetPosition; i--) {
                Collections.swap(mImageInfos, i, i - 1);
            }
        }
        // The album set is reordered by the same indices and rebuilt, so its order must match the
        // grid for this to stay aligned.
        ArrayList<Item> items = new ArrayList<>(mItemsForAlbum);
        items.add(targetPosition, items.remove(sourcePosition));
        mItemsForAlbum.clear();
        for (Item item : items) {
            mItemsForAlbum.add(item);
        }

        mAdapter.notifyItemMoved(sourcePosition, targetPosition);
    }


    private void initDeleteContainer() {
        // The listener removes itself, so the region is measured once; its top is moved up by 66
        // dp from the container's own top.
        mDeleteContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDeleteContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int left = mDeleteContainer.getLeft();
                int right = left + mDeleteContainer.getWidth();
                int top = mDeleteContainer.getTop() - SizeUtils.dp2px(66);
                int bottom = top + mDeleteContainer.getHeight();

                mDeleteContainerRegion = new Region(left, top, right, bottom);
                LogUtils.d("mDeleteContainer top:" + top);
            }
        });
    }

    @Override
    public void onGustureActionDown(Region region, RecyclerView.ViewHolder holder, boolean delete) {
        // Overlap uses quickReject, which only tests the regions' bounds; a drop inside the area
        // (delete true) hides the view at once and removes its entry.
        if (!region.quickReject(mDeleteContainerRegion)) { // dragged item overlaps the delete area
            mDeleteContainer.setSelected(true);
            mllDeleteContainer.setVisibility(View.VISIBLE);
            mllDeleteNomalContainer.setVisibility(View.GONE);
            if (delete) {
                holder.itemView.setVisibility(View.INVISIBLE);
                removePublishItem(holder.getAdapterPosition());
            }
        } else {
            mllDeleteNomalContainer.setVisibility(View.VISIBLE);
            mllDeleteContainer.setVisibility(View.GONE);
            mDeleteContainer.setSelected(false);
        }
    }

    /**
     * NO_POSITION (-1) from a detached holder is ignored. The album item is found by rebuilding
     * each item's info and comparing by equals or identity, then params, album item and entry are
     * removed in that order.
     */
    private void removePublishItem(int adapterPosition) {
        if (adapterPosition < 0) {
            return;
        }

        MediaInfo mediaInfo = mImageInfos.get(adapterPosition);
        Item delItem = null;
        for (Item item : mItemsForAlbum) {
            MediaInfo info = ImageInfoFactory.createImageInfoInstance(this, item).addImageInfo();
            if (info != null && info.equals(mediaInfo) || info == mediaInfo) {
                delItem = item;
                break;
            }
        }

        // Edit params are matched to the dragged entry by image URI, the same way handleEffects
        // matches them. A null list leaves nothing to remove.
        if (mEditParams != null && mediaInfo.getFilePath() != null) {
            Iterator<EditParams> paramsIterator = mEditParams.iterator();
            while (paramsIterator.hasNext()) {
                EditParams params = paramsIterator.next();
                if (params != null && mediaInfo.getFilePath().equals(params.getImageUri())) {
                    paramsIterator.remove();
                }
            }
        }


        if (delItem != null) {
            mItemsForAlbum.remove(delItem);
        }
        mImageInfos.remove(adapterPosition);


        // After the removal the size label is updated, the removed row is animated out, and
        // additemView puts the placeholder back; removing one of 9 images leaves 8 plus an add
        // tile.
        notifyWorkItemDataChanged();
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(adapterPosition);
            additemView();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGustureActionCancel() {
        // The delete area shows only while a drag is active.
        mDeleteContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSelectedItem() {
        mDeleteContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Called on the main thread after rendering; a null upload work returns before any event,
     * count or exit.
     */
    private void upload() {

        if (mEtDescreption == null) {
            return;
        }

        UploadWorkInfo info = UploadWorkFactory.createUploadWorkInfo(groupName, mGroupNickName, mPoiAddressBean,
                mImageInfos, mEtDescreption.getText().toString(),
                mEtDescreption.getMentions(),
                foTagEditor.getTags(),
                mProtocolState.getState() ? 1 : 0, mShareState).createUploadWork();

        if (info == null) {
            return;
        }

        try {
            // A missing or non-numeric activityID throws NumberFormatException, which leaves the
            // activity id unset.
            info.setActivityId(Integer.parseInt(activityID));
        } catch (NumberFormatException ignored) {
        }
        // These sources are mapped to "HomePage" so the result event is posted with that tag;
        // "SchemaPublishPthoto" keeps its value and gets the success toast below.
        switch (mFrom) {
            case "Task":
            case "Event":
            case "Circle":
            case "MyCenter":
            case "UserCenter":
                mFrom = "HomePage";
                break;
        }

        EventBus.getDefault().post(PublishResultEvent.createEvent(1), mFrom);
        EventBus.getDefault().post(new NoviceTaskEvent(3));

        // Published tags are saved to history with their creation times, which later feeds row 0
        // through the tag listener.
        List<TagInfo.Tag> tagList = new ArrayList<>();

        for (FOTag foTag : foTagEditor.getTags()) {
            TagInfo.Tag tag = new TagInfo.Tag();
            tag.setCreateTime(foTag.createTime);
            tag.setName(foTag.text);
            tagList.add(tag);
        }

        UploadManager1.INSTANCE.uploadWork(this, info);
        TagInfoManager.getInstance().savePublishTags(tagList);

        KeyboardUtils.hideSoftInput(this);
        SelectionSpec.getInstance().exitEdit = true;
        if ("SchemaPublishPthoto".equals(mFrom)) {
            PixbeToastUtils.showShort(getString(R.string.publish_works_success));
        }
        // The stored publish count goes up by one per upload, starting from 0.
        int count = SPUtils.getInstance().getInt("_key_publish_count", 0);
        SPUtils.getInstance().put("_key_publish_count", ++count);
        // Closes the screens registered with ActivityManagerUtils, this one included from
        // initPlugin.
        ActivityManagerUtils.getInstance().exit();
        AnalyticsUtils.getInstance().logEvent("Publish_done", "Geographical", locationAnalyticCode);


    }


    /**
     * super is never called, so the only way out by back is the stop button of the confirm dialog.
     */
    @Override
    public void onBackPressed() {

        if (cancelDialog != null)
            cancelDialog.show();
    }


    public void showLoading() {
        if (mUploadDialog != null)
            mUploadDialog.show();
    }

    public void hideLoading() {
        // Skipped while finishing, so a late result cannot touch a dialog of a closing activity.
        if (isFinishing()) return;
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }


    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiKeyboard.input(mEtDescreption, emojicon);
    }

    @Override
    public void onTagLengthChanged(int length) {
        // Only a toast warns when tags pass 100 characters; the text is not cut.
        if (length > 100) {
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
        }
    }

    private PostsLimit postsLimit;

    /**
     * Media type of the first entry, set in initData and onNewIntent; only 0 enables the
     * original-picture row and only 2 skips the share row.
     */
    private int mType = 0;

    @Override
    public boolean canDeleteTag(FOTag fxTag) {

        // Empty tags and tags marked undeletable, such as preset tags when tagCanDel is false,
        // stay in the editor.
        return !TextUtils.isEmpty(fxTag.text) && fxTag.isDeletable;
    }


    @Override
    public void onTagItemClick(String baseFxTag, View tagContainer) {
        foTagEditor.clearFocus();
        // A suggested tag is added only once; the length warning compares the editor's length plus
        // this tag against 100 whether or not it was added.
        if (!foTagEditor.isContainerTag(baseFxTag)) {
            FOTag tag = new FOTag(baseFxTag);
            foTagEditor.setTagDeleteable(true);
            foTagEditor.addTag(tag);
            foTagEditor.setEditEmptyHint();
        }
        int i = foTagEditor.calculateTagLength();
        if (i + baseFxTag.length() >= 100)
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
    }


    @Override
    public void onOriginalChanged(boolean originalState) {
        // The update is posted to the main thread and tracked in mDisposable; row 2 is refreshed
        // because that is where showOriginalPictureByServer put the row.
        mDisposable.add(Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
            if (mOriginalPicture != null) {
                if (originalState) {
                    String size = calculateBitmapSize(mImageInfos);
                    mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), size));
                } else {
                    mOriginalPicture.setTitle(getString(R.string.publish_upload_original_picture_no));
                }
                mOriginalPicture.setStatus(originalState);
            }
            mItemAdapter.notifyItemChanged(2, mOriginalPicture);
        }));
    }

    @Override
    public void onOriginalClick() {
        // The dialog has a transparent window; links in the protocol text open in the web view
        // with the sale-protocol title.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_original_question, null, false);
        MaterialDialog dialog = new MaterialDialog.Builder(this).customView(dialogView, false).build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView saleLink = (TextView) dialogView.findViewById(R.id.tv_sale_link);
        saleLink.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setTextViewHTML(saleLink, getString(R.string.picture_sale_protocol), url -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("extra_title", getString(R.string.publish_sale_protocol));
            intent.putExtra("extra_link_url", url);
            startActivity(intent);
        });
        ((ImageView) dialogView.findViewById(R.id.iv_close)).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void changePictures(ArrayList<Item> itemUri) {

    }

    @Override
    public void onNextStep(ArrayList<Item> selectedItems, String firstHint, String secondHint, String thirdHint) {


        // Keeps only earlier entries whose path equals a picked item's uri, in earlier order, the
        // same rebuild as the reselect result; picks not seen before are not added here.
        if (selectedItems != null && selectedItems.size() > 0) {

            ArrayList preMediaInfos = new ArrayList<>(mImageInfos); //重新选择之前的数据

            mItemsForAlbum.clear();

            MediaInfo mediaInfo = mImageInfos.get(mImageInfos.size() - 1);  //最后一项为addItem

            mImageInfos.clear();

            mImageInfos.add(mediaInfo);

            for (int i = 0; i < preMediaInfos.size() - 1; i++) {
                for (int j = 0; j < selectedItems.size(); j++) {
                    MediaInfo mediaInfoNew = ImageInfoFactory.createImageInfoInstance(this, selectedItems.get(j)).addImageInfo(); //当前重新选择之后的数据
                    if (mediaInfoNew == null) { //不加入addItem
                        break;
                    }
                    MediaInfo mediaInfoOld = (MediaInfo) preMediaInfos.get(i);
                    if (mediaInfoOld.getFilePath().equals(selectedItems.get(j).uri)) {
                        mImageInfos.add(mImageInfos.size() - 1, mediaInfoNew);
                        mItemsForAlbum.add(selectedItems.get(j));
                        if (mImageInfos != null && mImageInfos.size() > 9) {
                            mImageInfos.remove((mImageInfos.size() - 1));
                            if (mItemsForAlbum.size() > 9) {
                                mItemsForAlbum.remove(selectedItems.get(j));
                            }
                            break;
                        }
                    }
                }


            }

        } else {  //如果选择的为空，则只保留addItem选项
            mItemsForAlbum.clear();
            MediaInfo mediaInfo = mImageInfos.get(mImageInfos.size() - 1);  //最后一项为addItem
            mImageInfos.clear();
            mImageInfos.add(mediaInfo);  //先添加additem


        }
        mAdapter.notifyDataSetChanged();
    }

    public void onInspRecordingNextStep(ArrayList<Item> selectedItems, String firstHint, String secondHint, String thirdHint) {


    }

    /**
     * addMediaInfo is the current list without the placeholder and originMediaInfo the incoming
     * one. Current entries not among the incoming ones are removed, matched incoming entries are
     * swapped for the current objects, and unmatched ones move to the end: current [A,B] with
     * incoming [B',C,A'] returns [B,A,C].
     */
    private ArrayList distinctArrayList(ArrayList<MediaInfo> addMediaInfo, ArrayList<MediaInfo> originMediaInfo) {

        for (int i = 0; i < addMediaInfo.size(); i++) {
            boolean isContent = false;
            for (int j = 0; j < originMediaInfo.size(); j++) {
                if (addMediaInfo.get(i) != null && originMediaInfo.get(j) != null) {
                    if (addMediaInfo.get(i).getFilePath().equals(originMediaInfo.get(j).getFilePath())) {
                        isContent = true;
                        break;
                    }
                }

            }

            if (!isContent) {
                addMediaInfo.remove(i);
                i--;
            }
        }

        ArrayList<MediaInfo> images = new ArrayList<>();

        for (int j = 0; j < originMediaInfo.size(); j++) {
            for (int i = 0; i < addMediaInfo.size(); i++) {
                if (addMediaInfo.get(i) != null && originMediaInfo.get(j) != null) {

                    if (originMediaInfo.get(j).getFilePath().equals(addMediaInfo.get(i).getFilePath())) {
                        originMediaInfo.set(j, addMediaInfo.get(i));
                        break;
                    }
                }
                // Reached only when the last current entry did not match, since a match breaks
                // first, so only unmatched incoming entries are collected.
                if (i == addMediaInfo.size() - 1 && originMediaInfo.get(j) != null) {
                    images.add(originMediaInfo.get(j));

                }
            }
        }

        if (images.size() > 0) {
            for (MediaInfo image : images) {
                ArrayList preMedia = originMediaInfo;
                preMedia.remove(image);
            }

            originMediaInfo.addAll(images);
        }
        return originMediaInfo;
    }

    @Override
    public void onProtocolStateChanged(ProtocolState protocolState) {
        mProtocolState = protocolState;
    }

    /**
     * Choosing Weibo with a linked Weibo id but an empty or expired saved token asks to authorize
     * again; without a linked id it asks to link. Each dialog is built once and reused, and
     * cancelling it clears the Weibo choice.
     */
    @Override
    public void onShareStateChanged(PublishShareState shareState) {
        mShareState = shareState;

        if(mShareState.getWeiboSelect()){
            Oauth2AccessToken token = SharePreferenceUtils.getWeiboAuth(this);
            if (Session.tryToGetUserInfo()!=null&& !TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId())){
                //微博ID存在 判断TOKEN 是否存在

                if(TextUtils.isEmpty(token.getToken())||token.getExpiresTime()<System.currentTimeMillis()){
                    if (mWeiboAuthExpiredDialog == null){
                        mWeiboAuthExpiredDialog = new MaterialDialog.Builder(this).content(R.string.post_weibo_expireed_auth_hint)
                        .positiveText(R.string.authorize).positiveColor(getResources().getColor(R.color.colormusicbee))
                        .cancelable(false)
                        .onPositive((dialog, which) -> {
                            WeiboManager.getInstance(this).auth();
                            mWeiboAuthExpiredDialog.cancel();
                        })
                        .negativeText(R.string.action_cancel).negativeColor(getResources().getColor(R.color.colormusicbee))
                        .onNegative((dialog, which) -> {
                            mWeiboAuthExpiredDialog.cancel();
                            weiboAuthFailed();
                        })
                        .build();
                        PixgramUtils.setDialogAllCaps(mWeiboAuthExpiredDialog);
                    }
                    mWeiboAuthExpiredDialog.show();

                }

            }else {

                //微博id不存在
                if (mWeiboNotAuthDialog == null){
                    mWeiboNotAuthDialog = new MaterialDialog.Builder(this).content(R.string.post_weibo_noauth_hint)
                            .positiveText(R.string.link).positiveColor(getResources().getColor(R.color.colormusicbee))
                            .cancelable(false)
                            .onPositive((dialog, which) -> {
                                WeiboManager.getInstance(this).auth();
                                mWeiboNotAuthDialog.cancel();
                            })
                            .negativeText(R.string.action_cancel).negativeColor(getResources().getColor(R.color.colormusicbee))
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
    public void onLocationItemClick() {
        inputLocation();
    }

    /**
     * Needs a session and both location permissions; the previous address and the "location" field
     * of the first entry's location JSON go to the picker, and errors, including bad JSON, only
     * print a stack trace.
     */
    private void inputLocation() {
        SessionHelper.isSessionOpened(this, () -> {
            mEtDescreption.clearFocus();
            KeyboardUtils.hideSoftInput(mEtDescreption);
            mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent intent = new Intent(this, PoiAddressActivity.class);
                            intent.putExtra("addressCode", mPoiAddressBean);
                            if (mImageInfos != null && !mImageInfos.isEmpty()) {
                                String info = mImageInfos.get(0).getLocation();
                                if (!TextUtils.isEmpty(info)) {
                                    JSONObject object = new JSONObject(info);
                                    String finalLocation = object.optString("location");
                                    LogUtils.e("inputLocation", " location = " + info);
                                    intent.putExtra("location", finalLocation);
                                }

                            }
                            startActivityForResult(intent, LOCATION_REQUEST_CODE);
                        } else {

                            PixbeToastUtils.showShort(getString(R.string.string_not_open_location_premission));
                        }
                    }, Throwable::printStackTrace);
        });
    }


    @Override
    public void onGroupItemClick() {
        // A chosen group returns under CIRCLE_REQUEST_CODE; a cancel clears the group.
        SessionHelper.isSessionOpened(this, () -> {
            Intent intent = UserPublishInterestGroupsActivity.genIntent(PublishPictureActivity.this, true, Session.tryToGetAccount());
            startActivityForResult(intent, CIRCLE_REQUEST_CODE);
        });
    }


    @Override
    public void notifyTagInfoChanged(List<TagInfo.Tag> tags) {
        // Row 0 is assumed to be the TagInfo built in parsePublishInfos and is updated in place.
        if (mItemAdapter.getData().size() > 0) {
            TagInfo tagInfo = (TagInfo) mItemAdapter.getData().get(0);
            tagInfo.setTags(tags);
            mItemAdapter.notifyItemChanged(0, tagInfo);
        }
    }

    @Override
    public void hasGenerateChar(boolean genereted) {
        if (genereted) {
            PixbeToastUtils.showShort(getString(R.string.tag_has_generate_char));

        }
    }

    @Override
    public void onItemChecked(int position, Item item) {


    }


    @Override
    public void onSuccess(Oauth2AccessToken token) {
        //notify weibo bind success
        if (Session.tryToGetUserInfo() != null && TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId()) && mPresenter!=null) {
                mWeiboDialog.show();
                PublishPlugins.INSTANCE.bindWeibo(this, token);

        } else if (token == null || Session.tryToGetUserInfo() == null || !token.getUid().equals(Session.tryToGetUserInfo().getWeiboId())) {
            weiboAuthFailed();
            AccessTokenKeeper.clear(PublishPictureActivity.this);
            PixbeToastUtils.showShort(R.string.bind_weibo_err_toast);
        } else {
            SharePreferenceUtils.putWeiboAuth(this, token);
        }
    }

    @Override
    public void cancel() {
        PixbeToastUtils.showShort(R.string.auth_cancel);
        weiboAuthFailed();
    }

    /**
     * Unselects Weibo sharing and redraws all info rows, so the share row drops its check.
     */
    private void weiboAuthFailed() {
        mShareState.setWeiboSelect(false);
        mItemAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFailure(WbConnectErrorMessage message) {
        weiboAuthFailed();
    }

    /**
     * Bind failure reported through PublishPlugins ends the same way as a failed auth.
     */
    public void bindWeibofailure() {
        weiboAuthFailed();
    }

    /**
     * Closes the progress dialog shown in onSuccess when the bind starts.
     */
    public void hideLoadingDialog() {
        mWeiboDialog.dismiss();
    }

    public void bindWeiboSuccess() {

    }
}
