/*
 * Runs the song-publishing screen. It collects an audio file, an optional lyrics file, an album
 * cover and an inspiration picture in a four-slot media list, along with a title, a section, tags,
 * a description with @-mentions, rights-holder rows and credited signature rows. Setup runs in a
 * fixed order from initData(Bundle), and the real-name lookup started there has to succeed before
 * upload builds a record. Pickers and popups return their results through onActivityResult request
 * codes and listener callbacks, which write into shared fields such as mImageInfos, coverurl,
 * mSection and the two row-view lists. Publishing goes from onClick to startUpload, which checks
 * the form and renders filters off the main thread, and then to upload, which serialises the form
 * and hands it to the upload manager.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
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
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.MemberInfo;
import com.brimetro.musicbee.model.bean.MentionBean;
import com.brimetro.musicbee.model.bean.PoiAddressBean;
import com.brimetro.musicbee.model.bean.PostsLimit;
import com.brimetro.musicbee.model.bean.ProtocolState;
import com.brimetro.musicbee.model.bean.PublishShareState;
import com.brimetro.musicbee.model.bean.SectionInfo;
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
import io.reactivex.ObservableEmitter;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

/**
 * Implements the callback interfaces of the tag editor, the media picker, the emoji grid, the
 * publish item adapter, the tag store, the album screen and Weibo authorisation and binding. Those
 * components call straight back into this activity and change its fields, so the handlers below
 * can run in any order after setup.
 */
public class PublishSongActivity extends BaseActivity implements FOTagEditor.OnTagChangedListener,
        MatisseUtils.OnMatisseCallback,
        EmojiconGridFragment.OnEmojiconClickedListener, PublishItemAdapter.OnPublishItemListener, TagInfoManager
                .OnTagInfoListener, AlbumActivity.ChangePicture, OnNextStepListener, OnItemCheckedListener,
        WbAuthListener, PublishPlugins.BindWeiboCallback {

    /**
     * The publish button. The agreement checkbox listener set in initView enables or disables it,
     * so it can be tapped only while the box is ticked.
     */
    @BindView(R.id.b_publishsong)
    Button mPublish;
    @BindView(R.id.fte_tags)
    FOTagEditor foTagEditor;
    @BindView(R.id.ib_backpubsong)
    ImageButton mBack;
    @BindView(R.id.emoticon_input)
    CheckBox ckEmoticonInput;
    /**
     * The emoji keyboard sits inside emojiLayout. switchKeyboard and showEmojiLayout show and hide
     * that parent, not this view.
     */
    @BindView(R.id.emojicons_view)
    EmojiKeyboard emojiKeyboard;
    @BindView(R.id.emoji_layout)
    View emojiLayout;
    @BindView(R.id.publish_song_ll)
    ConstraintLayout mPublishSong;
    /**
     * The description field. It supports @-mentions, an emoji insertion and a length cap taken
     * from postsLimit in initView.
     */
    @BindView(R.id.te_inspirationdesc)
    MentionEditText mInspirationdesc;
    /**
     * The tool strip above the keyboard. dispatchTouchEvent hides it when a drag moves outside its
     * vertical bounds.
     */
    @BindView(R.id.more_operation_layout)
    PublishToolLayout clMoreLayout;
    @BindView(R.id.iv_albumpic)
    ImageView mAlbumpic;
    @BindView(R.id.b_browsesong)
    Button mBrowsesong;
    @BindView(R.id.b_browselyrics)
    Button mBrowselyrics;
    @BindView(R.id.iv_insppic)
    ImageView mInsppic;
    @BindView(R.id.iv_clearinsppic)
    ImageView mClearinsppic;
    @BindView(R.id.ll_publish_tv_group)
    LinearLayout mRLToGroup;
    @BindView(R.id.tv_songselectgroup)
    TextView mTvToGroup;
    @BindView(R.id.tv_publishdes)
    TextView mTvToGroupDes;
    /**
     * Toggling this checkbox calls mPublish.setEnabled with the new state.
     */
    @BindView(R.id.cb_agree)
    CheckBox mAgreeprivacy;
    @BindView(R.id.switch_like_varb)
    SwitchCompat mSwitch;
    @BindView(R.id.tv_checkboxcontext1)
    TextView mCheckboxcontext1;
    @BindView(R.id.ll_selectsection)
    LinearLayout mRLToSecting;
    @BindView(R.id.tv_sectiondes)
    TextView mSectiondes;
    /**
     * Kept in a field so resetCheckedStatus can detach it, change the checkbox, and attach it
     * again without triggering switchKeyboard.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Adds a rights-holder row. The click handler refuses a third row and shows a notice instead.
     */
    @BindView(R.id.b_addnewbeneficiary)
    Button mAddNewBeneficiary;
    @BindView(R.id.ll_beneficiaries)
    LinearLayout mBeneficiaries;
    @BindView(R.id.te_songname)
    EditText mSongname;
    @BindView(R.id.te_composername)
    EditText mComposername;
    @BindView(R.id.te_lyricsname)
    EditText mLyricsname;
    @BindView(R.id.te_recordername)
    EditText mRecordername;
    @BindView(R.id.te_singername)
    EditText mSingername;
    /**
     * This label, the record label and the signature label below all receive the verified name
     * once the identity lookup succeeds.
     */
    @BindView(R.id.realName_singer)
    TextView mSinger;
    @BindView(R.id.realName_recorder)
    TextView mRecordName;
    @BindView(R.id.realName_signature)
    TextView mSingerSignature;
    @BindView(R.id.tv_albumpichintback)
    TextView mAlbumpichintBack;
    @BindView(R.id.iv_albumpicback)
    ImageView mAlbumpicBack;
    @BindView(R.id.ll_frontcover)
    LinearLayout ll_frontcover;
    @BindView(R.id.ll_backcover)
    LinearLayout ll_backcover;
    /**
     * Picks a random bundled default cover instead of a user image. It clears slot 2's file path
     * so the two cover sources do not coexist.
     */
    @BindView(R.id.chose_default_cover)
    Button chose_default_cover;
    @BindView(R.id.chose_cover)
    Button chose_cover;
    /**
     * Fixed cache-directory paths for clipped album and inspiration images, set in initData. The
     * shown code only assigns them.
     */
    String mOutputAlbumPath = "";
    String mOutputInspPath = "";
    /**
     * Relative path of a chosen default cover, or empty when the user picked an image. startUpload
     * accepts either a non-empty value here or a file path in slot 2 as the cover, and upload
     * encodes a non-empty value into the record.
     */
    String coverurl = "";
    @BindView(R.id.te_lyrics)
    TextView mLyrics;
    @BindView(R.id.sv_contentview)
    ScrollView mContentview;
    @BindView(R.id.tv_songurl)
    TextView mSongurl;
    @BindView(R.id.tv_lyricsurl)
    TextView mLyricsurl;
    @BindView(R.id.tv_insppichint)
    TextView mInsppichint;
    /**
     * Analytics code for the location choice. It starts at 3, is overwritten by the location
     * picker result (defaulting to 3 again), and is logged after a successful upload.
     */
    private int locationAnalyticCode = 3;
    private static final int REQUEST_CODE_CHOOSE = 23;
    private IdentityInfo identityInfo;
    /**
     * Media type code for the publish session. initData and onNewIntent set it from
     * getNewItemType, which returns 1. With 1, initShare adds no share state and
     * showOriginalPictureByServer returns at once. It is also passed to the album picker.
     */
    private int mType = 0;
    private MaterialDialog mUploadDialog;
    private MaterialDialog cancelDialog;
    private MaterialDialog forceUploadDialog;
    /**
     * Tracks the soft keyboard through the SoftKeyboardStateWatcher callbacks. switchKeyboard
     * reads it to decide whether the keyboard must close before the emoji panel opens.
     */
    private boolean isSystemKeyboardShowing;
    private ProtocolState mProtocolState;
    /**
     * Last height reported by the keyboard watcher in pixels. showEmojiLayout sizes the emoji
     * panel from it, so the panel matches the keyboard it replaces.
     */
    private int keyboardHeight; //键盘高度
    private PoiAddressBean mPoiAddressBean;
    private PostsLimit postsLimit;
    private CommonService mCommonService;

    /**
     * Set to 1 when the emoji box is ticked while the system keyboard is up. The keyboard-closed
     * callback then opens the emoji panel instead of resetting the box, and resets this to 0
     * otherwise.
     */
    private int hideStatus;
    private PublishShareState mShareState;
    /**
     * Works passed in the launching intent. initData consumes them once through addWorkToPublish.
     */
    private ArrayList<IWorkItem> mWorkItems;
    private int mCurrentPosition;
    private MaterialDialog identityDialog;
    /**
     * Four fixed slots filled in initData: index 0 is the audio file, 1 the lyrics, 2 the album
     * cover and 3 the inspiration picture. Code throughout indexes these positions directly, so
     * they must not be reordered, removed or appended to before upload.
     */
    private ArrayList<MediaInfo> mImageInfos = new ArrayList<>();
    private ArrayList<EditParams> mEditParams;
    /**
     * Path of the audio in slot 0, recomputed after each reselect. lyricsfilepath is set only when
     * a same-named .lrc file exists beside the audio, and upload then copies it into slot 1.
     */
    private String audiofilepath = "";
    private String lyricsfilepath = "";
    /**
     * Row views in the order added, kept in step with the children of mBeneficiaries and
     * mSignatures. Each row's remove button deletes it from both, and the publish checks and
     * upload read the fields back through these lists.
     */
    List<View> mBeneficiaryViews = null;
    List<View> mSignatureViews = null;
    /**
     * Role labels in picker order. A row's role is recovered by indexOf on its label text, so
     * upload maps index 0 to composer, 1 to lyricist, 2 to singer and 3 to the recording role.
     * Changing the order changes what each row is submitted as.
     */
    List<String> idtypearray = null;
    List<String> idtypesignarray = null;

    @BindView(R.id.ll_signatures)
    LinearLayout mSignatures;
    @BindView(R.id.btn_addsignture)
    Button mAddNewSignure;
    private SelectionSpec mSpec;
    private List<IPublishInfo> mPublishInfos;
    private PublishItemAdapter mItemAdapter;
    private RxPermissions mRxPermissions;
    /**
     * The section-list request in flight. A new tap on the section row disposes the previous
     * request so two popups cannot open from overlapping replies.
     */
    private ModelSubscriber<List<SectionInfo>> modelSubscriber;
    private AccountService mAccountService;
    private OriginalPicture mOriginalPicture;
    /**
     * Items preselected when the album picker is reopened. It is created empty in initData, and
     * its LinkedHashSet keeps insertion order and drops duplicates.
     */
    private Set<Item> mItemsForAlbum;
    /**
     * Collects the subscriptions made in onOriginalChanged. exitPublish disposes it when the user
     * abandons publishing.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Request codes are matched in onActivityResult. REQUEST_CODE and REQUEST_CODE_CHOOSE share
     * the value 23, and the mention picker uses the literal 1.
     */
    public static final int LOCATION_REQUEST_CODE = 22;
    public static final int REQUEST_CODE = 23;
    public static final int CIRCLE_REQUEST_CODE = 24;
    public static final int REQUEST_VIDEO_CODE = 26;
    public static final int REQUEST_CODE_FOR_RESELECT = 30;//重新选歌曲文件URI
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC = 32;//专辑图片选择
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC_BACK = 33;
    public static final int REQUEST_CODE_FOR_SELECTINSPPIC = 34;
    public static final int REQUEST_CODE_FOR_CLIP_ALBUMIMAGE = 36; //裁剪照片传出的REQUEST_CODE
    public static final int REQUEST_CODE_FOR_CLIP_INSPIMAGE = 38;

    /**
     * Extra keys shared by the intent builders below and read back in initIntent and onNewIntent.
     */
    public static final String EXTRA_FROM = "EXTRA_FROM";
    public static final String EXTRA_BANNER_ID = "EXTRA_BANNER_ID";
    public static final String GROUP_NAME_KEY = "group_name";
    public static final String GROUP_NICK_NAME_KEY = "group_nick_name";
    public static final String TAG_NAME_KEY = "tag_name";
    public static final String EXTRA_WORKS = "extra_works";
    public static final String EXTRA_ACTIVITY_ID = "activity_id";
    public static final String EXTRA_RECOMMEND_TAGS = "recommend_tags";
    public static final String EXTRA_TAG_CAN_DEL = "EXTRA_TAG_CAN_DEL";
    public static final String EXTRA_TAG_CAN_SELECTED_GROUP = "EXTRA_TAG_CAN_SELECTED_GROUP";
    private String mFrom = "";
    private String groupName;
    private String mTagName;
    private String mBannerId;
    private String activityID;
    private String recommendTags;
    private String mGroupNickName;
    /**
     * mSection is the 1-based position chosen in the section picker, and -1 means none, which
     * blocks startUpload. mSectionId is the server id of that section and is sent as a string.
     */
    private int mSection = -1;
    private int mSectionId = -1;
    /**
     * tagCanDel marks tags passed in the intent as deletable or fixed. canSelectedGroup and
     * schemaFlag gate the group row click, and setSchemaFlag rewrites both for schema launches.
     */
    private boolean tagCanDel = true;
    private boolean canSelectedGroup = true;
    private boolean schemaFlag = true;
    private static final int ITEM_LESS_THAN = 4;
    private static final int ITEM_MORE_THAN = 5;
    MaterialDialog mWeiboAuthExpiredDialog;
    MaterialDialog mWeiboNotAuthDialog;
    private MaterialDialog mWeiboDialog;

    /**
     * 跳转当前页面
     */
    public static void startPublishSongActivity(Context context, String from, String groupName,
                                                String groupNickName, String tagName, ArrayList<? extends IWorkItem> works) {
        // Starts the screen directly with source, group, tag names and works. It sets no banner,
        // activity or recommended tags, so those fields stay null.
        Intent starter = new Intent(context, PublishSongActivity.class);
        starter.putExtra(EXTRA_FROM, from);
        starter.putExtra(GROUP_NAME_KEY, groupName);
        starter.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        starter.putExtra(TAG_NAME_KEY, tagName);
        starter.putParcelableArrayListExtra(EXTRA_WORKS, works);
        context.startActivity(starter);
    }

    /**
     * Start activity for result
     */
    public static Intent getIntent(Context context, String from, String groupName,
                                   String groupNickName, String tagName, String bannerId, ArrayList<? extends
            IWorkItem> works) {
        // Same extras as startPublishSongActivity plus a banner id, returned for use with
        // startActivityForResult.
        Intent starter = new Intent(context, PublishSongActivity.class);
        starter.putExtra(EXTRA_FROM, from);
        starter.putExtra(GROUP_NAME_KEY, groupName);
        starter.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        starter.putExtra(TAG_NAME_KEY, tagName);
        starter.putExtra(EXTRA_BANNER_ID, bannerId);
        starter.putParcelableArrayListExtra(EXTRA_WORKS, works);
        return starter;
    }

    /**
     * 赛事活动传 tagName
     *
     * @param tagName           赛事活动 TagName
     * @param recommendTagsJson 推荐标签，逗号分隔
     * @param works
     */
    public static Intent getIntent(Context context, String from, String tagName,
                                   String recommendTagsJson, ArrayList<? extends IWorkItem> works, String activityId) {
        // Contest launch: it carries tags, recommended tags and an activity id but no group. It
        // sets EXTRA_TAG_CAN_DEL to false, so the preset tags cannot be deleted through
        // canDeleteTag.
        Intent starter = new Intent(context, PublishSongActivity.class);
        starter.putExtra(EXTRA_FROM, from);
        starter.putExtra(TAG_NAME_KEY, tagName);
        starter.putExtra(EXTRA_RECOMMEND_TAGS, recommendTagsJson);
        starter.putExtra(EXTRA_ACTIVITY_ID, activityId);
        starter.putExtra(EXTRA_TAG_CAN_DEL, false);
        starter.putParcelableArrayListExtra(EXTRA_WORKS, works);
        return starter;
    }

    /**
     * 兴趣圈
     */
    public static Intent getIntent(Context context, String from, String groupName, String groupNickName, String tagName,
                                   ArrayList<? extends IWorkItem> works) {
        // Interest-group launch. It has the same extras as startPublishSongActivity but returns
        // the intent to the caller.
        Intent starter = new Intent(context, PublishSongActivity.class);
        starter.putExtra(EXTRA_FROM, from);
        starter.putExtra(GROUP_NAME_KEY, groupName);
        starter.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        starter.putExtra(TAG_NAME_KEY, tagName);
        starter.putParcelableArrayListExtra(EXTRA_WORKS, works);
        return starter;
    }

    /**
     * Obtains the account service that getIdentityVerifyStatus uses. It has to be in place before
     * initData(Bundle) runs the identity request.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard and drops tag editor focus when the screen leaves the foreground, so
        // neither stays open over the next screen.
        KeyboardUtils.hideSoftInput(this);
        foTagEditor.clearFocus();
    }

    @Override
    protected void onDestroy() {
        // Drops the TagInfoManager listener registered in initPublishInfo before the activity is
        // torn down.
        TagInfoManager.getInstance().unRegisterListener();
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch refreshes source, group and tags and replaces the preset tags. The banner,
        // activity id and recommended tags from the first launch are kept.
        mFrom = intent.getStringExtra(EXTRA_FROM);
        groupName = intent.getStringExtra(GROUP_NAME_KEY);
        mGroupNickName = intent.getStringExtra(GROUP_NICK_NAME_KEY);
        mTagName = intent.getStringExtra(TAG_NAME_KEY);
        setTagNameAndGroupName();
        setSchemaFlag();
        // Copies the picker's current album position into the application object again, as
        // initPlugin does on creation.
        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);
        // Only ImageItem works are converted on relaunch, and any converted one replaces the audio
        // slot through newIntentAddWorkToPublish.
        if (intent.hasExtra(EXTRA_WORKS)) {
            ArrayList<IWorkItem> workItems = intent.getParcelableArrayListExtra(EXTRA_WORKS);
            if (workItems != null && workItems.size() > 0) {
                newIntentAddWorkToPublish(workItems);
            }
            notifyWorkItemDataChanged();
            mType = getNewItemType();
        }
    }

    private void setTagNameAndGroupName() {
        if (!TextUtils.isEmpty(mTagName)) {
            // Clears the existing tags first, so tags from a relaunch replace the earlier ones
            // instead of adding to them.
            foTagEditor.removeAllTags(true);
            // The tag extra is a comma list. For example "pop,live" becomes two tags, and a
            // trailing comma adds nothing because String.split drops trailing empty strings.
            String[] tagNameArr = mTagName.split(",");
            foTagEditor.setmSchemaTagNameSize(tagNameArr.length);
            for (String aTagNameArr : tagNameArr) {
                FOTag fTag = new FOTag(aTagNameArr);
                fTag.isDeletable = tagCanDel;
                foTagEditor.addTag(fTag);
                foTagEditor.setEditEmptyHint();
            }
        }
        // A named group locks the group row: it shows the highlighted name, hides the hint and
        // disables the row so it ignores clicks. Without a name the row stays open.
        if (!TextUtils.isEmpty(mGroupNickName)) {
            SpannableStringBuilder spanBuilder = getGroupSpannableString();
            mTvToGroup.setText(spanBuilder);
            mTvToGroupDes.setVisibility(View.GONE);
            mRLToGroup.setEnabled(false);
        } else {
            mTvToGroup.setText(getString(R.string.string_post_circle));
            mTvToGroupDes.setVisibility(View.VISIBLE);
            mRLToGroup.setEnabled(true);
        }
    }

    private void initPlugin() {
        // Registers this activity with ActivityManagerUtils, whose exit() upload calls after
        // submitting.
        ActivityManagerUtils.getInstance().addActivity(this);
        //初始化文件读写权限请求
        mRxPermissions = new RxPermissions(this);
        // Records the picker's current album position in the application object.
        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);
        // Routes Weibo authorisation results to this activity's WbAuthListener and
        // BindWeiboCallback methods.
        WeiboManager.getInstance(this).registerAuthCallBack(this, this);
    }

    private void initShare() {
        // The share card is added unless mType is 1 or 2. Because getNewItemType returns 1,
        // mShareState stays null on this screen.
        if (mType != 2 && mType != 1) {
            mShareState = new PublishShareState();
            mPublishInfos.add(mShareState);
        }

        // The protocol card is told whether any slot holds a video (media type 1). The remote
        // config may pre-tick it: status 1 ticks it, and a missing config or app-config section
        // throws NullPointerException, which is caught so the card keeps its default state.
        mProtocolState = new ProtocolState(isVideoWorks());
        try {
            ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();
            if (configInfo.getAppConfigVo()
                    .getUserAgreementStatus() == 1) {//0代表不勾选 1代表默认勾选
                mProtocolState.setState(true);
            }
        } catch (NullPointerException e) {
        }
        // Added after the tag and location cards from parsePublishInfos, so this method must run
        // after initPublishInfo.
        mPublishInfos.add(mProtocolState);
    }

    private void initPublishInfo() {
        // Builds the card list before registering for tag updates. notifyTagInfoChanged reads
        // index 0 of that list, so the order matters.
        parsePublishInfos();
        TagInfoManager.getInstance().registerListener(this);
    }

    private void parsePublishInfos() {
        // Builds the publish cards. A tag card holds recent tags and contest tags, followed by a
        // location card. Contest tags come from the launch's comma list, only when both an
        // activity id and recommendations are present, and then from the remote config.
        mPublishInfos = new ArrayList<>();
        TagInfo tagInfo = new TagInfo();
        tagInfo.setTitle(getString(R.string.publish_recent_tag));
        List<TagInfo.Tag> datas = new ArrayList<>();
        List<ConfigInfo.ContestInfo> contests = new ArrayList<>();
        // Example: recommendTags "a,,b" with an activity id yields contests "a" and "b". The empty
        // middle entry is skipped.
        if (!TextUtils.isEmpty(activityID) && !TextUtils.isEmpty(recommendTags)) {
            String[] splitTag = recommendTags.split(",");
            if (splitTag != null && splitTag.length > 0) {
                for (int i = 0; i < splitTag.length; i++) {
                    if (!TextUtils.isEmpty(splitTag[i])) {
                        contests.add(new ConfigInfo.ContestInfo(splitTag[i]));
                    }
                }
            }
        }
        // Recent tags saved locally by earlier publishes through savePublishTags.
        List<TagInfo.Tag> recentTags = TagInfoManager.getInstance().getRecentTags();
        if (recentTags != null) { // 本地保存的最近发布的标签
            datas.addAll(recentTags);
        }

        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();
        // 线上配置的赛事标签
        if (configInfo != null && configInfo.getContest() != null && configInfo.getContest().size() > 0) {
            contests.addAll(configInfo.getContest());
            tagInfo.setContests(contests);
            //最近标签中存在推荐过来的值时，删除重复的值
            for (ConfigInfo.ContestInfo contest : contests) {
                // For each contest, removes the recent tag that indexOf matches, so the same tag
                // is not offered twice.
                int index = datas.indexOf(contest);
                if (index != -1 && index < datas.size()) {
                    datas.remove(index);
                }
            }
        }

        // An empty recent list leaves the card's tags unset instead of setting an empty list.
        if (datas.size() > 0) {
            tagInfo.setTags(datas);
        }

        // The tag card must be the first entry, because notifyTagInfoChanged casts index 0 to
        // TagInfo.
        mPublishInfos.add(tagInfo);

        mPublishInfos.add(new Location(getString(R.string.string_add_location), false));
    }

    private void exitDialog() {
        // Built once and shown by onBackPressed. Confirming stops publishing through exitPublish,
        // and cancelling only dismisses. Tapping outside does not close it.
        cancelDialog = new MaterialDialog.Builder(this).title(R.string.general_tips).content(R
                .string.string_exit_publish).positiveText(R.string.string_stop).positiveColor(getResources()
                .getColor(R.color.colormusicbee)).onPositive((dialog, which) -> {
            dialog.dismiss();
            exitPublish();
        }).negativeText(R.string.string_cancel).negativeColor(getResources().getColor(R.color.colormusicbee)).onNegative
                ((dialog, which) -> dialog.dismiss()).build();
        PixgramUtils.setDialogAllCaps(cancelDialog);
        cancelDialog.setCanceledOnTouchOutside(false);

        // Shown by onClick when a rights-holder row is incomplete. "Publish now" proceeds to
        // startUpload anyway, and the negative button returns to editing.
        forceUploadDialog = new MaterialDialog.Builder(this).title(R.string.general_tips).content(R.string
                .string_continue_publish).positiveText(R.string.string_immediately).positiveColor(getResources()
                .getColor(R.color.colormusicbee)).onPositive((dialog, which) -> {
            dialog.dismiss();
            startUpload();
        }).negativeText(R.string.string_publish_backtoedit).negativeColor(getResources().getColor(R.color
                .colormusicbee)).onNegative((dialog, which) -> dialog.dismiss()).build();
        PixgramUtils.setDialogAllCaps(forceUploadDialog);

        forceUploadDialog.setCanceledOnTouchOutside(false);

    }

    private void exitPublish() {
        // Disposes pending subscriptions, unregisters the tag listener, and finishes with
        // RESULT_CANCELED so a caller using startActivityForResult sees the publish as abandoned.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        TagInfoManager.getInstance().unRegisterListener();
        setResult(RESULT_CANCELED);
        finish();
    }

    private void initIntent() {
        // Reads every launch extra into fields. tagCanDel and canSelectedGroup default to true
        // when absent, and the Publish_show event logs the source.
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

    private void initData() {
        // Starts the asynchronous identity lookup first. It shows mWeiboDialog, so initView must
        // have built the dialogs before this runs.
        getIdentityVerifyStatus();
        // Cache locations for clipped album and inspiration images.
        mOutputAlbumPath = new File(getCacheDir(), "clippedalbum.jpg").getPath();
        mOutputInspPath = new File(getCacheDir(), "clippedinsp.jpg").getPath();
        // Creates the four placeholder slots with empty paths: audio (type 2), lyrics (type 3),
        // album cover (type 0) and inspiration picture (type 0). They have to exist before
        // addWorkToPublish calls set(0, ...), which would throw on an empty list.
        MediaInfo mMediaInfo = new MediaInfo();
        mMediaInfo.setMediaType(2);
        mMediaInfo.setFilePath("");
        mMediaInfo.setPhotoUrl("");
        mImageInfos.add(mMediaInfo);

        MediaInfo mediaLyricInfo = new MediaInfo();
        mediaLyricInfo.setMediaType(3);
        mediaLyricInfo.setFilePath("");
        mediaLyricInfo.setPhotoUrl("");
        mImageInfos.add(mediaLyricInfo);

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setMediaType(0);
        mediaInfo.setFilePath("");
        mediaInfo.setPhotoUrl("");
        mImageInfos.add(mediaInfo);

        MediaInfo mediaInfo1 = new MediaInfo();
        mediaInfo1.setMediaType(0);
        mediaInfo1.setFilePath("");
        mediaInfo1.setPhotoUrl("");
        mImageInfos.add(mediaInfo1);


        // mOriginalPicture and mItemsForAlbum are created lazily here if still null.
        if (mOriginalPicture == null) {
            mOriginalPicture = new OriginalPicture();
        }
        if (mItemsForAlbum == null) {
            mItemsForAlbum = new LinkedHashSet<>();
        }
        // Puts the launched work into slot 0, which later code reads as the audio file.
        addWorkToPublish(mWorkItems);

        // Applies the intent's comma-separated tags the same way setTagNameAndGroupName does,
        // without removing existing tags first, and marks each one deletable or not from
        // tagCanDel.
        foTagEditor.setTagDeleteable(true); // 显示 Tag 删除按钮
        if (!TextUtils.isEmpty(mTagName)) {
            String[] tagNameArr = mTagName.split(",");
            foTagEditor.setmSchemaTagNameSize(tagNameArr.length);
            for (String aTagNameArr : tagNameArr) {
                FOTag fTag = new FOTag(aTagNameArr);
                fTag.isDeletable = tagCanDel;
                foTagEditor.addTag(fTag);
                foTagEditor.setEditEmptyHint();
            }
        }
        // The tag listener is attached after the preset tags are added.
        foTagEditor.setOnTagChangedListener(this);

        foTagEditor.clearFocus();

        // Same group-row handling as setTagNameAndGroupName: a nick name locks the row and an
        // empty one leaves it selectable.
        if (!TextUtils.isEmpty(mGroupNickName)) {
            SpannableStringBuilder spanBuilder = getGroupSpannableString();
            mTvToGroup.setText(spanBuilder);
            mTvToGroupDes.setVisibility(View.GONE);
            mRLToGroup.setEnabled(false);
        } else {
            mTvToGroup.setText(getString(R.string.string_post_circle));
            mTvToGroupDes.setVisibility(View.VISIBLE);
            mRLToGroup.setEnabled(true);
        }
        // mType becomes 1 here, before initShare and showOriginalPictureByServer read it.
        mType = getNewItemType();
        // Shows the audio file's last path segment. For example "/sdcard/Music/a.b.mp3" displays
        // "a.b.mp3". With an empty path the label becomes empty.
        audiofilepath = mImageInfos.get(0).getFilePath();
        String[] gif = audiofilepath.split("/");
        String temp = gif[gif.length - 1];
        mSongurl.setText(temp);
        // Builds a sibling lyrics path by dropping the last extension. "/sdcard/Music/a.b.mp3"
        // splits on dots into three parts, the first two rejoin as "/sdcard/Music/a.b", and ".lrc"
        // is appended.
        String[] gif2 = audiofilepath.split("\\.");
        String temp2 = "";
        for (int i = 0; i < gif2.length - 1; i++) {
            temp2 += (i == 0 ? "" : ".") + gif2[i];
        }
        temp2 = temp2 + ".lrc";
        // When that .lrc exists, it is remembered for upload and its base name, "a.b" in the
        // example, is shown as the lyrics label.
        if (new File(temp2).exists()) {
            lyricsfilepath = temp2;
            String[] gif3 = temp.split("\\.");
            String tempurl = "";
            for (int i = 0; i < gif3.length - 1; i++) {
                tempurl += (i == 0 ? "" : ".") + gif3[i];
            }
            mLyricsurl.setText(tempurl);
        }


        String[] gif4 = temp.split(".");
        String tempurl = "";
        for (int i = 0; i < gif4.length - 1; i++) {
            tempurl += "." + gif4[i];
        }
        if (!tempurl.isEmpty()) {
            mLyricsurl.setText(tempurl);
        }
        // Re-derives schemaFlag and canSelectedGroup now that mFrom and groupName are loaded.
        setSchemaFlag();
    }

    private void setSchemaFlag() {
        // Only the "SchemaPublishPthoto" source is handled. Without a group the user may pick one,
        // and with a group the choice is fixed. Other sources keep the flags from initIntent.
        if (mFrom.equals("SchemaPublishPthoto") && TextUtils.isEmpty(groupName)) {
            schemaFlag = false;
            canSelectedGroup = true;
        } else if (mFrom.equals("SchemaPublishPthoto") && !TextUtils.isEmpty(groupName)) {
            schemaFlag = true;
            canSelectedGroup = false;
        }
    }

    private void newIntentAddWorkToPublish(ArrayList<IWorkItem> items) {
        if (items != null && items.size() > 0) {
            // Only image works are converted, and each accepted one overwrites slot 0, so the last
            // convertible image in the list wins.
            for (IWorkItem item : items) {
                MediaInfo publishItem = null;
                if (item instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) item;
                    publishItem = ImageInfoFactory.createImageInfoInstance(this, imageItem.getOriginItem())
                            .addImageInfo();
                    if (publishItem != null) {
                        publishItem.setCachePath(imageItem.getCachePath());
                    }
                }
                // A work already present in mImageInfos, compared by MediaInfo.equals, is skipped.
                if (publishItem != null && !mImageInfos.contains(publishItem)) {
                    mImageInfos.set(0, publishItem);
                }
            }
        }
    }

    private void addWorkToPublish(ArrayList<IWorkItem> items) {
        if (items != null && items.size() > 0) {
            // Image, video and audio works are converted through ImageInfoFactory, and image works
            // also keep the editor's cache path. Each non-null result overwrites slot 0, so the
            // last convertible work is the one published.
            for (IWorkItem item : items) {
                MediaInfo publishItem = null;
                if (item instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) item;
                    publishItem = ImageInfoFactory.createImageInfoInstance(this, imageItem.getOriginItem())
                            .addImageInfo();
                    if (publishItem != null) {
                        publishItem.setCachePath(imageItem.getCachePath());
                    }
                } else if (item instanceof VideoItem) {
                    publishItem = (ImageInfoFactory.createImageInfoInstance(this, ((VideoItem) item).getOriginItem())
                            .addImageInfo());
                } else if (item instanceof AudioItem) {
                    publishItem = (ImageInfoFactory.createImageInfoInstance(this, ((AudioItem) item).getOriginItem())
                            .addImageInfo());
                }
                if (publishItem != null) {
                    mImageInfos.set(0, publishItem);
                }
            }
        }
    }

    private void initView() {
        // The service lookup below needs the application to implement App, so startup fails fast
        // with an exception otherwise.
        if (!(getApplicationContext() instanceof App)) {
            throw new IllegalArgumentException("Photon Application must implements App interface.");
        }
        mCommonService = ((App) getApplicationContext()).getAppComponent().repositoryManager().obtainRetrofitService
                (CommonService.class);
        // Takes over the shared picker spec: this activity receives item-checked events, and any
        // previous next-step listener is cleared.
        mSpec = SelectionSpec.getInstance();
        mSpec.onItemCheckedListener = this;
        mSpec.onNextStepListener = null;
        // The back arrow goes through onBackPressed, so it shows the exit confirmation instead of
        // closing at once.
        mBack.setOnClickListener(view -> onBackPressed());
        // The agreement line is HTML with a link, parsed with the compact mode on Android N and
        // above and with the legacy overload below it.
        String protocalcontext = getString(R.string.string_publish_protocalcontext) +
                "<a href = 'http://www.songshare.example/agreement/helpshare'>" + getString(R.string
                .string_publish_protocalcontext1) + "</a>";
        String protocalcontext2 = "<a href = 'http://www.songshare.example/agreement/information'>" +
                getString(R.string.string_publish_protocalcontext2) + "</a>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned spanned = Html.fromHtml(protocalcontext, Html.FROM_HTML_MODE_COMPACT);
            Html.fromHtml(protocalcontext2, Html.FROM_HTML_MODE_COMPACT);
            mCheckboxcontext1.setText(spanned);
        } else {
            Spanned spanned = Html.fromHtml(protocalcontext);
            Html.fromHtml(protocalcontext2);
            mCheckboxcontext1.setText(spanned);
        }
        // Tapping the agreement text opens ActivityPageActivity with the agreement title and page
        // address.
        mCheckboxcontext1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(PublishSongActivity.this, ActivityPageActivity.class);
                mIntent.putExtra("title", getString(R.string.string_publish_protocalcontext1));
                mIntent.putExtra("url", "http://www.songshare.example/agreement/helpshare");
                startActivity(mIntent);
            }
        });
        // Opens the lyrics input dialog prefilled with the current lyrics text. onActionDown
        // writes entered lyrics back into mLyrics.
        mLyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LyricsInputDialogFragment lyricsInputDialogFragment = LyricsInputDialogFragment.newInstance(mLyrics
                        .getText().toString());
                lyricsInputDialogFragment.show(PublishSongActivity.this.getFragmentManager(), "lyricdialog");
            }
        });
        // Tapping the main area reopens the album picker for reselection with the current
        // preselection. The result comes back as REQUEST_CODE_FOR_RESELECT.
        mPublishSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatisseUtils.initMatisseToUpload(PublishSongActivity.this, mType).startActivityForResult(new
                        ArrayList<Item>(PublishSongActivity.this.mItemsForAlbum), AlbumActivity.class,
                        REQUEST_CODE_FOR_RESELECT, mFrom, groupName, mGroupNickName, foTagEditor.getTagString());
            }
        });
        // Keeps the publish button's enabled state equal to the agreement checkbox.
        mAgreeprivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPublish.setEnabled(b);
            }
        });

        // The browse button opens the same reselection picker as the main area.
        mBrowsesong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatisseUtils.initMatisseToUpload(PublishSongActivity.this, mType).startActivityForResult(new
                        ArrayList<Item>(PublishSongActivity.this.mItemsForAlbum), AlbumActivity.class,
                        REQUEST_CODE_FOR_RESELECT, mFrom, groupName, mGroupNickName, foTagEditor.getTagString());
            }
        });

        chose_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permissions are requested before the cover picker opens. A denial shows
                // a notice and opens nothing, and the result returns as
                // REQUEST_CODE_FOR_SELECTALBUMPIC.
                mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The 1.0f argument requests a square crop for the album cover.
                            MatisseUtils.initAvatarMatisse(PublishSongActivity.this,
                                    REQUEST_CODE_FOR_SELECTALBUMPIC, 1.0f);
                        } else {
                            PixbeToastUtils.showShort(getString(R.string
                                    .string_not_open_write_read_premission));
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

        chose_default_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a default cover number from 1 to 222. Math.random() gives a value in
                // [0,1), the cast after scaling gives 0 to 221, and adding 1 shifts it, so 0.5
                // yields 111 and the path "default-img/111.jpg".
                int i = (int) (Math.random() * 222) + 1;
                String tempurl = "default-img/" + i + ".jpg";
                coverurl = tempurl;
                // Clearing slot 2 makes the default cover the only cover source. Picking an image
                // later clears coverurl in return.
                mImageInfos.get(2).setFilePath("");
                // The preview loads the default cover from the server prefix plus the relative
                // path.
                Glide.with(PublishSongActivity.this).load(Constant.URLPREFIX + tempurl).into(mAlbumpic);

            }
        });

        ll_backcover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back cover goes through the same permission check. Its result only updates
                // mAlbumpicBack, and mImageInfos is not changed.
                mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            MatisseUtils.initAvatarMatisse(PublishSongActivity.this,
                                    REQUEST_CODE_FOR_SELECTALBUMPIC_BACK, 1.0f);
                        } else {
                            PixbeToastUtils.showShort(getString(R.string
                                    .string_not_open_write_read_premission));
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

        // The publishing progress dialog cannot be cancelled, so the user cannot leave while
        // effects render. hideLoading closes it.
        mUploadDialog = new MaterialDialog.Builder(this).progress(true, 0).content(getString(R.string
                .string_publishing)).cancelable(false).build();

        // An indeterminate progress dialog without a message. It is shown during the identity
        // lookup and Weibo binding and closed by hideLoadingDialog or the lookup callbacks.
        mWeiboDialog = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false).build();

        // Shown when the verified identity lacks a name or number. Both buttons finish the screen,
        // and the positive one first starts identity verification if a session is open.
        identityDialog = new MaterialDialog.Builder(this).title(R.string.general_tips).content(R.string.string_identfy)
                .positiveText(R.string.identity_status_un_verify).positiveColor(Color.parseColor("#007AFF"))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                    SessionHelper.isSessionOpened(PublishSongActivity.this, () -> IdentityVerifyUtils.start(PublishSongActivity.this, false, null),
                            new LoginHelper.CancelCallback[0]);
                })
                .negativeText(R.string.string_cancel).negativeColor(Color.parseColor("#999999"))
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).build();
        PixgramUtils.setDialogAllCaps(identityDialog);
        identityDialog.setCanceledOnTouchOutside(false);
        // Post limits from the user's permissions: the description cap and the tag-count hint
        // below depend on it.
        postsLimit = UserPowerManager.getInstance(this).getPostsLimit();
        // Rights-holder role labels. Their order is the index mapping used by onClick, startUpload
        // and upload.
        idtypearray = new ArrayList<>();
        idtypearray.add(getString(R.string.string_publish_composername));
        idtypearray.add(getString(R.string.string_publish_lyricname));
        idtypearray.add(getString(R.string.string_publish_singername));
        idtypearray.add(getString(R.string.string_publish_recordername));

        // Signature role labels, which upload maps by index to write_music, write_lyric, singer
        // and transcribe.
        idtypesignarray = new ArrayList<>();
        idtypesignarray.add(getString(R.string.string_write_music));
        idtypesignarray.add(getString(R.string.string_write_lyric));
        idtypesignarray.add(getString(R.string.string_singer));
        idtypesignarray.add(getString(R.string.string_publish_recordername));


        mBeneficiaryViews = new ArrayList<>();
        mSignatureViews = new ArrayList<>();
        mAddNewBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At most two rights-holder rows can exist. The third tap shows a notice instead
                // of adding a row.
                if (mBeneficiaryViews.size() >= 2) {
                    ToastUtils.showShort(getResources().getString(R.string.publish_benef_notice));
                    return;
                }
                // The row is added to the container and to mBeneficiaryViews together, so
                // validation and upload see exactly the rows on screen.
                View newbeneficiaires = View.inflate(PublishSongActivity.this, R.layout
                        .item_beneficiary_information, null);
                mBeneficiaries.addView(newbeneficiaires);
                mBeneficiaryViews.add(newbeneficiaires);
                TextView newtvteam = newbeneficiaires.findViewById(R.id.tv_teamname);
                EditText newetteam = newbeneficiaires.findViewById(R.id.te_teamname);
                TextView newtvperson = newbeneficiaires.findViewById(R.id.tv_name);
                EditText newetperson = newbeneficiaires.findViewById(R.id.te_name);
                TextView newtvid = newbeneficiaires.findViewById(R.id.tv_id);
                EditText newetid = newbeneficiaires.findViewById(R.id.te_id);
                TextView newidtype = newbeneficiaires.findViewById(R.id.tv_idtype);


                // With a verified identity, the row's name and ID are prefilled and made
                // unfocusable, so the user cannot edit them.
                if (identityInfo != null) {
                    newetid.setText(identityInfo.getIdentificationNumber());
                    newetperson.setText(identityInfo.getName());
                    newetid.setFocusable(false);
                    newetperson.setFocusable(false);
                    newetid.setFocusableInTouchMode(false);
                    newetperson.setFocusableInTouchMode(false);
                }
                // The team and person names pass through InputFilterName, and a new row starts
                // with the first role label.
                newetteam.setFilters(new InputFilter[]{new InputFilterName()});
                newetperson.setFilters(new InputFilter[]{new InputFilterName()});
                newidtype.setText(idtypearray.get(0));
                newidtype.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Builds a bottom popup with a non-cyclic wheel of role labels for this
                        // row. Tapping outside dismisses it.
                        View viewmenu = getLayoutInflater().inflate(R.layout.fragment_sectionselect, null);
                        View btncancel = viewmenu.findViewById(R.id.b_cancel);
                        View btnok = viewmenu.findViewById(R.id.b_ok);
                        WheelPicker mWheelPicker = viewmenu.findViewById(R.id.wp_section);
                        mWheelPicker.setCyclic(false);
                        final PopupWindow menuWindow = new PopupWindow(viewmenu, ViewGroup.LayoutParams
                                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        menuWindow.setOutsideTouchable(true);
                        menuWindow.setFocusable(true);

                        // Restores full window opacity when the popup closes, whichever button
                        // closed it.
                        menuWindow.setOnDismissListener(() -> {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        });

                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Wheel position 4 switches the row to the team layout (team name
                                // only). Any other position shows person name and ID and hides the
                                // team field.
                                if (mWheelPicker.getCurrentItemPosition() == 4) {
                                    newtvteam.setVisibility(View.VISIBLE);
                                    newetteam.setVisibility(View.VISIBLE);
                                    newtvperson.setVisibility(View.GONE);
                                    newetperson.setVisibility(View.GONE);
                                    newtvid.setVisibility(View.GONE);
                                    newetid.setVisibility(View.GONE);
                                } else {
                                    newtvteam.setVisibility(View.GONE);
                                    newetteam.setVisibility(View.GONE);
                                    newtvperson.setVisibility(View.VISIBLE);
                                    newetperson.setVisibility(View.VISIBLE);
                                    newtvid.setVisibility(View.VISIBLE);
                                    newetid.setVisibility(View.VISIBLE);
                                }
                                newidtype.setText(mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition())
                                        .toString());
                                menuWindow.dismiss();
                            }
                        });

                        btncancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                menuWindow.dismiss();
                            }
                        });
                        // The wheel opens on the row's current label, found by indexOf in
                        // idtypearray.
                        int position = idtypearray.indexOf(newidtype.getText().toString());
                        mWheelPicker.setData(idtypearray);
                        mWheelPicker.setSelectedItemPosition(position);
                        menuWindow.showAtLocation(viewmenu, Gravity.BOTTOM, 0, 0);
                    }
                });
                ImageView btnremove = newbeneficiaires.findViewById(R.id.iv_remove);
                btnremove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the row from both the layout and the tracking list so they stay
                        // in step.
                        mBeneficiaries.removeView(newbeneficiaires);
                        mBeneficiaryViews.remove(newbeneficiaires);
                    }
                });
                EditText newpercentage = newbeneficiaires.findViewById(R.id.te_percentage);
                // Share percentages are limited to the range 1 to 100 by InputFilterMinMax.
                newpercentage.setFilters(new InputFilter[]{new InputFilterMinMax(1, 100)});
                newpercentage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        // A share left empty when focus leaves becomes "1", the lowest accepted
                        // value.
                        if (!b && TextUtils.isEmpty(newpercentage.getText().toString())) {
                            newpercentage.setText("1");
                        }
                    }
                });


            }
        });

        mAddNewSignure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds a signature row with the same role picker as the default row.
                addSign();
            }
        });

        String inspiradesc = String.format(getString(R.string.string_publish_inspirationhint));
        mInspirationdesc.setHint(inspiradesc);
        // The description is capped at the post limit's brief length. The mention insertion in
        // onActivityResult trims to the same limit.
        mInspirationdesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(postsLimit.getBriefUpper())});

        // The tag hint is set only when no preset tags came with the intent. It shows the allowed
        // tag count when the limit is positive and a generic hint otherwise.
        if (TextUtils.isEmpty(mTagName)) {
            if (postsLimit.getTag() > 0) {
                String holderText = getString(R.string.publish_tag_hint, postsLimit.getTag());
                foTagEditor.setEditHint(holderText);
            } else {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint_no_content));
            }
        }

        // The tag editor accepts up to 5 tags.
        foTagEditor.setMaxCount(5);
        // When the tag input loses focus, pending text is built into tags and focus is cleared.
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
                // Reacts only to single-character insertions. Pastes, deletions and
                // multi-character changes return early.
                if (count != 1 || TextUtils.isEmpty(s)) {
                    return;
                }
                char charAtInt = s.toString().charAt(start);
                int selectionStart = mInspirationdesc.getSelectionStart();
                // A typed "@" opens the mention picker with request code 1, and the "@" just
                // before the cursor is deleted, because the picker result inserts a formatted
                // mention in its place.
                if (charAtInt == '@') {
                    Intent intent = new Intent(PublishSongActivity.this, MentionUserActivity.class);
                    startActivityForResult(intent, 1);
                    mInspirationdesc.getText().delete(selectionStart - 1, selectionStart);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Ticking the emoji box swaps the system keyboard for the emoji panel, and unticking swaps
        // back.
        mOnCheckedChangeListener = (buttonView, isChecked) -> {
            switchKeyboard(isChecked);
        };
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
        emojiKeyboard.setOnEmojiClickListener(this);
        emojiKeyboard.hideSend();
        // The emoji keyboard gets three pages: recent, people and animals.
        emojiKeyboard.setPages(Arrays.asList(
                new EmojiconPage(0, null, false, R.drawable.emoji_keyboar_recently),
                new EmojiconPage(1, null, false, R.drawable.emoji_keyboar_person),
                new EmojiconPage(2, null, false, R.drawable.emoji_keyboar_animal)
        ));
        // Tracks the soft keyboard through the description field. Opening records its height and
        // cancels any emoji state.
        new SoftKeyboardStateWatcher(mInspirationdesc).addSoftKeyboardStateListener(new
                                                                                            SoftKeyboardStateWatcher
                                                                                                    .SoftKeyboardStateListener() {
                                                                                        @Override
                                                                                        public void
                                                                                        onSoftKeyboardOpened(int
                                                                                                                     keyboardSize) {
                                                                                            clMoreLayout.setKeyboardShowing(true);
                                                                                            isSystemKeyboardShowing = true;
                                                                                            //keyboard状态改变，取消表情布局的状态
                                                                                            resetCheckedStatus();
                                                                                            keyboardHeight = keyboardSize;
                                                                                        }

                                                                                        @Override
                                                                                        public void
                                                                                        onSoftKeyboardClosed() {
                                                                                            clMoreLayout.setKeyboardShowing(false);
                                                                                            isSystemKeyboardShowing = false;
                                                                                            // When the keyboard closes because switchKeyboard
                                                                                            // hid it for the emoji panel (box ticked and
                                                                                            // hideStatus 1), the panel opens now. Any other
                                                                                            // close resets the box and hideStatus.
                                                                                            if (ckEmoticonInput
                                                                                                    .isChecked()
                                                                                                    && hideStatus == 1) {
                                                                                                showEmojiLayout();
                                                                                            } else {
                                                                                                resetCheckedStatus();
                                                                                                hideStatus = 0;
                                                                                            }

                                                                                        }
                                                                                    });

        // The group picker opens for a schema launch without a group, when schemaFlag is false, or
        // when canSelectedGroup is true. A disabled row, set when a group name is present, ignores
        // clicks anyway.
        mRLToGroup.setOnClickListener(v -> {
            if (mFrom.equals("SchemaPublishPthoto") && TextUtils.isEmpty(groupName)) {
                onGroupItemClick();
            } else if (schemaFlag == false) {
                onGroupItemClick();
            } else if (canSelectedGroup == true) {
                onGroupItemClick();
                LogUtils.d("点击 ");
            }
        });


        mRLToSecting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard and cancels any earlier section request before fetching the
                // section list again.
                KeyboardUtils.hideSoftInput(PublishSongActivity.this);
                if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                    modelSubscriber.dispose();
                }
                modelSubscriber = new ModelSubscriber<List<SectionInfo>>() {
                    @Override
                    public void onSuccess(List<SectionInfo> data) {
                        // A null list is logged and no popup is shown.
                        if (data == null) {
                            LogUtils.e("GetSectionListInfo error because data is null");
                            return;
                        }
                        View viewmenu = getLayoutInflater().inflate(R.layout.fragment_sectionselect, null);
                        View btncancel = viewmenu.findViewById(R.id.b_cancel);
                        View btnok = viewmenu.findViewById(R.id.b_ok);
                        WheelPicker mWheelPicker = viewmenu.findViewById(R.id.wp_section);
                        final PopupWindow menuWindow = new PopupWindow(viewmenu, ViewGroup.LayoutParams
                                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        menuWindow.setOutsideTouchable(true);
                        menuWindow.setFocusable(true);

                        menuWindow.setOnDismissListener(() -> {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        });

                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The stored section is 1-based, so -1 can mean none. For example,
                                // choosing the third wheel entry stores 3, and the next opening
                                // selects position 2.
                                mSection = mWheelPicker.getCurrentItemPosition() + 1;
                                // The id of the chosen SectionInfo is what upload sends. The label
                                // is shown in dark text to mark it as chosen.
                                mSectionId = ((SectionInfo) mWheelPicker.getData().get(mWheelPicker
                                        .getCurrentItemPosition())).getId();
                                mSectiondes.setText(mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition())
                                        .toString());
                                mSectiondes.setTextColor(Color.parseColor("#333333"));
                                menuWindow.dismiss();
                            }
                        });

                        btncancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                menuWindow.dismiss();
                            }
                        });

                        mWheelPicker.setData(data);
                        // A previous choice is preselected when the picker reopens.
                        if (mSection > 0) {
                            mWheelPicker.setSelectedItemPosition(mSection - 1);
                        }
                        menuWindow.showAtLocation(viewmenu, Gravity.BOTTOM, 0, 0);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        LogUtils.e("GetSectionListInfo error and errorCode: " + errorCode);
                    }
                };
                // The request runs on the IO scheduler, and its callbacks, which build the popup,
                // run on the main thread.
                mCommonService.getSectionListInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(modelSubscriber);
            }
        });


        // Caps the song name by byte weight. onTextChanged records the new text, and
        // afterTextChanged replaces it with the truncated form and moves the cursor to the end.
        mSongname.addTextChangedListener(new TextWatcher() {
            String imputtxt;
            String currentText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                imputtxt = mSongname.getText().toString();
                currentText = imputtxt;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(currentText)) {
                    String limitSubstring = getLimitSubstring(currentText, 90);
                    // Replacing the text runs this watcher again. On that pass the limited text
                    // equals the current text, so no further setText happens.
                    if (!TextUtils.isEmpty(limitSubstring) && !limitSubstring.equals(imputtxt)) {
                        mSongname.setText(limitSubstring);
                        mSongname.setSelection(limitSubstring.length());
                    }
                }
            }
        });
        foTagEditor.clearFocus();
        // Posted so the scroll to the top runs after layout. The rows and cards added during setup
        // can otherwise leave the view scrolled down.
        mContentview.post(new Runnable() {
            public void run() {
                mContentview.scrollTo(0, 0);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // During a drag, a touch row outside the tool strip's vertical bounds hides the keyboard,
        // clears description focus and hides the strip. The event still goes on to normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            Rect rect = new Rect();
            clMoreLayout.getGlobalVisibleRect(rect);
            final float y = ev.getY();
            if (y < rect.top || y > rect.bottom) {
                KeyboardUtils.hideSoftInput(mInspirationdesc);
                mInspirationdesc.clearFocus();
                clMoreLayout.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void switchKeyboard(boolean isChecked) {
        // With the keyboard up, it is hidden first and hideStatus marks that the emoji panel
        // should open once the watcher reports the close. This avoids both showing at once.
        if (isChecked) {
            if (isSystemKeyboardShowing) {
                //系统键盘收起后再显示表情布局
                KeyboardUtils.hideSoftInput(mInspirationdesc);
                hideStatus = 1;
            } else {
                showEmojiLayout();
            }
        } else {
            // Unticking hides the emoji panel and brings back the system keyboard for the
            // description.
            emojiLayout.setVisibility(View.GONE);
            KeyboardUtils.showSoftInput(mInspirationdesc);
        }
    }

    private void showEmojiLayout() {
        // The panel height is the keyboard height minus the gap between screen height and usable
        // display height. For example, a 900 px keyboard on a 2340 px screen with 2214 px usable
        // gives 900 - 126 = 774 px.
        if (keyboardHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
            layoutParams.height = keyboardHeight - (ScreenUtils.getScreenHeight() - getResources()
                    .getDisplayMetrics().heightPixels);
            emojiLayout.setLayoutParams(layoutParams);
        } else {
            // Without a measured keyboard, a fallback of 200 dp plus that gap is stored. The
            // panel's layout height is not changed on this call.
            keyboardHeight = SizeUtils.dp2px(200f) + (ScreenUtils.getScreenHeight() - getResources()
                    .getDisplayMetrics().heightPixels);
        }
        emojiLayout.setVisibility(View.VISIBLE);
    }

    private void resetCheckedStatus() {
        emojiLayout.setVisibility(View.GONE);
        // The listener is detached while unticking so switchKeyboard does not run and reopen the
        // system keyboard.
        ckEmoticonInput.setOnCheckedChangeListener(null);
        ckEmoticonInput.setChecked(false);
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout inflated by the base activity before initData(Bundle) runs.
        return R.layout.activity_publish_song;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Setup order matters. initIntent loads the fields the views use, initView builds the
        // dialogs that the identity lookup in initData shows, initPublishInfo creates the card
        // list that initShare appends to, and initData sets mType before
        // showOriginalPictureByServer and initShare read it.
        initPlugin();
        initIntent();
        initView();
        initPublishInfo();
        initData();
        exitDialog();
        showOriginalPictureByServer();
        initShare();
    }

    private void getIdentityVerifyStatus() {
        // Shows the progress dialog while the identity lookup runs. Both callbacks dismiss it.
        mWeiboDialog.show();
        SessionHelper.isSessionOpened(this, () -> {
            // The lookup runs on IO with results on the main thread and is unsubscribed on
            // destroy, so a late reply does not touch a destroyed activity.
            mAccountService.getIdentityVerifyStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                    .mainThread()).compose(RxLifecycleUtils.bindUntilEvent(PublishSongActivity.this,
                    ActivityEvent.DESTROY)).subscribe(new ModelSubscriber<IdentityInfo>() {
                @Override
                public void onSuccess(IdentityInfo data) {
                    hideLoading();
                    // Stores the identity for the row prefills and for upload, which refuses to
                    // submit without it.
                    setIDData(data);
                    mWeiboDialog.dismiss();
                    // Caches the verification status, name and ID number in shared preferences.
                    SPUtils.getInstance().put("identity_verify", data.getStatusCode());
                    SPUtils.getInstance().put("identity_name", data.getName());
                    SPUtils.getInstance().put("identity_num", data.getIdentificationNumber());
                    // A missing name or ID number opens identityDialog, which finishes the screen.
                    // Otherwise the verified name fills the three real-name labels and a default
                    // signature row is added.
                    if (data.getName() == null || data.getIdentificationNumber() == null) {
                        identityDialog.show();
                    } else {
                        mSingerSignature.setText(data.getName());
                        mSinger.setText(data.getName());
                        mRecordName.setText(data.getName());
                        addSignDefault();
                    }
                }

                @Override
                public void onFailure(String errorCode) {
                    hideLoading();
                    mWeiboDialog.dismiss();
                    // An invalid token hands over to the session expiry flow. Any other error
                    // shows the code's message and a retry notice, then finishes, because
                    // publishing needs the identity.
                    if (ResponseCode.isInValidToken(errorCode)) {
                        SessionHelper.tokenExpired(PublishSongActivity.this, null);
                    } else {
                        PixbeToastUtils.showToastByCode(PublishSongActivity.this, errorCode);
                        ToastUtils.showLong("为获取到实人认证信息，请重试");
                        finish();
                    }
                }
            });
        }, new LoginHelper.CancelCallback[0]);
    }

    private void setIDData(IdentityInfo data) {
        // The single place identityInfo is assigned.
        identityInfo = data;
    }

    @OnClick({R.id.b_publishsong, R.id.text_input})
    public void onClick(View view) {
        int i = 0;
        switch (view.getId()) {
            case R.id.b_publishsong:
                boolean flag = false;
                boolean check = false;
                // Looks for incomplete rights-holder rows. A role index of 4 is checked on team
                // name and share; other roles on name, ID and share. Once a complete row has been
                // seen, the first incomplete row stops the scan. Either way, flag is true when any
                // incomplete row was found.
                for (i = 0; i < mBeneficiaryViews.size(); i++) {
                    View view1 = mBeneficiaryViews.get(i);
                    TextView idtype = view1.findViewById(R.id.tv_idtype);
                    EditText teamname = view1.findViewById(R.id.te_teamname);
                    EditText name = view1.findViewById(R.id.te_name);
                    EditText id = view1.findViewById(R.id.te_id);
                    EditText percentage = view1.findViewById(R.id.te_percentage);
                    String str_teamname = teamname.getText().toString();
                    String str_name = name.getText().toString();
                    String str_id = id.getText().toString();
                    String str_per = percentage.getText().toString();
                    int flagperson = idtypearray.indexOf(idtype.getText().toString());
                    if (flagperson == 4) {
                        if (TextUtils.isEmpty(str_teamname) || TextUtils.isEmpty(str_per)) {
                            flag = true;
                            if (check) {
                                break;
                            }
                        } else {
                            check = true;
                        }
                    } else if (TextUtils.isEmpty(str_name) || TextUtils.isEmpty(str_id) || TextUtils.isEmpty(str_per)) {
                        flag = true;
                        if (check) {
                            break;
                        }
                    } else {
                        check = true;
                    }
                }
                // Incomplete rows ask for confirmation through forceUploadDialog, and complete
                // ones go straight to startUpload.
                if (flag) {
                    if (forceUploadDialog != null) {
                        forceUploadDialog.show();
                    }
                } else {
                    startUpload();
                }
                break;
            case R.id.text_input:
                // The mention button opens the picker with request code 1 after a session check,
                // the same code the typed "@" uses.
                Intent intent = new Intent(this, MentionUserActivity.class);
                SessionHelper.isSessionOpened(this, () -> startActivityForResult(intent, 1), new
                        LoginHelper.CancelCallback[0]);
                break;
        }
    }

    private void startUpload() {
        // Everything runs inside a session check, so a logged-out user is sent to log in and
        // nothing is validated.
        SessionHelper.isSessionOpened(this, () -> {
            // Converts any text left in the tag input into tags before the tags are read at
            // upload.
            foTagEditor.buildTagContent();
            // Required fields are checked in order, each with its own notice: song name, section
            // (mSection -1 means unset), then a cover from slot 2's file path or a default
            // coverurl.
            if (mSongname.getText().toString().isEmpty()) {
                PixbeToastUtils.showShort(getString(R.string.publish_nosongname_notice));
                return;
            } else if (mSection == -1) {
                PixbeToastUtils.showShort(getString(R.string.publish_nosection_notice));
                return;
            } else if (mImageInfos.get(2).getFilePath().isEmpty() && (coverurl == null || coverurl
                    .length() == 0)) {
                PixbeToastUtils.showShort(getString(R.string.publish_noalbum_notice));
                return;
            }

            // At least one signature row must have a name after trimming. Otherwise a notice is
            // shown and the publish stops.
            boolean checkstrflag = false;
            for (int i = 0; i < mSignatureViews.size(); i++) {
                View view1 = mSignatureViews.get(i);
                EditText name = view1.findViewById(R.id.te_name);
                String str_name = name.getText().toString().trim();
                if (str_name.length() > 0) {
                    checkstrflag = true;
                }
            }
            if (checkstrflag == false) {
                ToastUtils.showShort(getResources().getString(R.string.publish_sign_noname));
                return;
            }
            // Reads each rights-holder row's share. Rows with an empty share are skipped, and the
            // others are parsed as integers.
            for (int i = 0; i < mBeneficiaryViews.size(); i++) {
                View view1 = mBeneficiaryViews.get(i);
                TextView idtype = view1.findViewById(R.id.tv_idtype);
                EditText name = view1.findViewById(R.id.te_name);
                EditText id = view1.findViewById(R.id.te_id);
                EditText teamname = view1.findViewById(R.id.te_teamname);
                EditText percentage = view1.findViewById(R.id.te_percentage);
                String str_teamname = teamname.getText().toString();
                String str_name = name.getText().toString();
                String str_id = id.getText().toString();
                String str_idtype = idtype.getText().toString();
                int flagperson = idtypearray.indexOf(str_idtype);
                String str_per = percentage.getText().toString();
                if (TextUtils.isEmpty(str_per)) {
                    continue;
                }
                switch (flagperson) {
                    case 4:
                        Integer.parseInt(str_per);
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        Integer.parseInt(str_per);
                        break;
                }


            }

            // Shows the progress dialog, then renders filters on the IO scheduler. Any exception
            // while rendering becomes a false result instead of an error.
            showLoading();
            Observable.create((ObservableEmitter<Boolean> mEmitter) -> {
                try {
                    handleEffects();
                    mEmitter.onNext(true);
                } catch (Exception e) {
                    mEmitter.onNext(false);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                        BlockingBaseObserver<Boolean>() {
                                                                                                            @Override
                                                                                                            public void onNext(Boolean result) {
                                                                                                                hideLoading();
                                                                                                                // On the main thread the dialog closes, and a true
                                                                                                                // result logs Publish_done and calls upload. A false
                                                                                                                // result shows an unknown-error notice.
                                                                                                                if (result) {
                                                                                                                    AnalyticsUtils
                                                                                                                            .getInstance()
                                                                                                                            .logEvent
                                                                                                                                    ("Publish_done",
                                                                                                                                    "From",
                                                                                                                                    mFrom);
                                                                                                                    upload();
                                                                                                                } else {
                                                                                                                    PixbeToastUtils
                                                                                                                            .showShort(R.string
                                                                                                                                    .string_unknow_error);
                                                                                                                }
                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onError(Throwable e) {
                                                                                                                PixbeToastUtils
                                                                                                                        .showShort(R.string
                                                                                                                                .string_unknow_error);
                                                                                                            }
                                                                                                        });
        }, new LoginHelper.CancelCallback[0]);
    }

    private MediaInfo getImageInfo(EditParams params) {
        // Returns the slot whose file path equals the edit's image URI, skipping empty paths, or
        // null when none matches.
        for (int i = 0; i < mImageInfos.size(); i++) {
            MediaInfo mediaInfo = mImageInfos.get(i);
            if (TextUtils.isEmpty(mediaInfo.getFilePath())) {
                continue;
            }
            if (mediaInfo.getFilePath().equals(params.getImageUri())) {
                return mediaInfo;
            }
        }
        return null;
    }

    private void handleEffects() {
        // 处理滤镜
        if (mEditParams != null && mEditParams.size() > 0) {
            for (EditParams param : mEditParams) {
                MediaInfo targetInfo = getImageInfo(param);
                if (targetInfo == null) continue;
                EffectsParams mEffectsParams = new EffectsParams();
                mEffectsParams.setBlend(param.getBlend());
                mEffectsParams.setId(param.getFxId());
                mEffectsParams.setEffectScript(param.getEffectString());
                // The effect pack is looked up by the edit's effect id. An exception here
                // propagates to the emitter in startUpload, which reports false.
                InternalPlugin pInfo = (InternalPlugin) FxEffectManger.getInstance().getPackInfoByFxId(param
                        .getFxId()).pluginRef;
                mEffectsParams.setFeaturePack(pInfo.getFeatureInternalPack());
                // The output file is named from the current time by MatisseUtils.getFileName.
                final String fileName = MatisseUtils.getFileName(System.currentTimeMillis());
                String mNewPhotoPath = new File(getExternalCacheDir(), fileName).getPath();
                PixgramHDFilter mFilter = new PixgramHDFilter(this, param.getImageUri(), DeviceUtils
                        .getRecommendPreviewSize(this), mEffectsParams, null);
                // MpNone is passed to setMaxMegaPixels before loading.
                mFilter.setMaxMegaPixels(PixgramHDFilter.MegaPixels.MpNone);
                boolean success = false;
                // Success needs load, execute and save to all return true. An exception from
                // execute or save counts as failure, and the filter is disposed in every case.
                if (mFilter.loadImage()) {
                    try {
                        if (mFilter.executeFilter()) {
                            if (mFilter.save(mNewPhotoPath)) {
                                success = true;
                            }
                        }
                    } catch (Exception e) {
                        success = false;
                    }
                }
                mFilter.dispose();
                // After a successful save, the file is announced to the media scanner and set as
                // the slot's cache path. A failed edit leaves the slot unchanged.
                if (success) {
                    Utils.notifyScan(this, mNewPhotoPath, null);
                    targetInfo.setCachePath(mNewPhotoPath);
                }
            }
        } else {
            // With no edits, the worker waits two seconds before reporting success, so the
            // progress dialog stays up that long.
            Utils.sleep(2000);
        }
    }

    private void upload() {
        String strSongname = mSongname.getText().toString();
        String strSinger = mSingername.getText().toString();
        String strComposer = mComposername.getText().toString();
        String strLyricist = mLyricsname.getText().toString();
        String strRecordcompany = mRecordername.getText().toString();
        String briefdesc = mInspirationdesc.getText().toString();

        // A detected .lrc file fills the lyrics slot. Its remote name is the audio's remote name
        // with all dots removed plus ".lrc", so "abc.mp3" becomes "abcmp3.lrc".
        if (!lyricsfilepath.isEmpty()) {
            MediaInfo mediaInfo = mImageInfos.get(1);
            mediaInfo.setFilePath(lyricsfilepath);
            mediaInfo.setPhotoUrl(mImageInfos.get(0).getPhotoUrl().replace(".", "") + ".lrc");
        }

        List<MemberInfo> Singers = new ArrayList();
        List<MemberInfo> composers = new ArrayList();
        List<MemberInfo> lyricisits = new ArrayList();
        List<MemberInfo> teams = new ArrayList();

        // Turns complete rights-holder rows into members by role. A role index of 4 needs a team
        // name, the others need name and ID. Incomplete rows are left out rather than blocking the
        // upload.
        for (int i = 0; i < mBeneficiaryViews.size(); i++) {
            MemberInfo memberInfo = new MemberInfo();
            View view1 = mBeneficiaryViews.get(i);
            TextView idtype = view1.findViewById(R.id.tv_idtype);
            EditText teamname = view1.findViewById(R.id.te_teamname);
            EditText name = view1.findViewById(R.id.te_name);
            EditText id = view1.findViewById(R.id.te_id);
            String str_idtype = idtype.getText().toString();
            int flagperson = idtypearray.indexOf(str_idtype);
            String str_teamname = teamname.getText().toString();
            String str_name = name.getText().toString();
            String str_id = id.getText().toString();
            if (flagperson == 4) {
                if (TextUtils.isEmpty(str_teamname)) {
                    continue;
                }
            } else if (TextUtils.isEmpty(str_id) || TextUtils.isEmpty(str_name)) {
                continue;
            }
            String percent = ((EditText) view1.findViewById(R.id.te_percentage)).getText().toString();
            // Index 0 becomes write_music, 1 write_lyric, 2 singer, and 3 singer_team in the team
            // list. Index 4 is not added to any list.
            switch (flagperson) {
                case 0:
                    memberInfo.name = str_name;
                    memberInfo.idCard = str_id;
                    memberInfo.key = "write_music";
                    composers.add(memberInfo);
                    break;
                case 1:
                    memberInfo.name = str_name;
                    memberInfo.idCard = str_id;
                    memberInfo.key = "write_lyric";
                    lyricisits.add(memberInfo);
                    break;
                case 2:
                    memberInfo.name = str_name;
                    memberInfo.idCard = str_id;
                    memberInfo.key = "singer";
                    Singers.add(memberInfo);
                    break;
                case 3:
                    memberInfo.name = str_name;
                    memberInfo.idCard = str_id;
                    memberInfo.key = "singer_team";
                    teams.add(memberInfo);
                    break;
                case 4:
                    break;
            }
        }

        // The upload goes ahead only with a verified identity. The verified user is added both as
        // a singer and as the transcribe member of the team list.
        if (identityInfo != null) {
            MemberInfo memberInfo = new MemberInfo();

            memberInfo.name = identityInfo.getName();
            memberInfo.idCard = identityInfo.getIdentificationNumber();
            memberInfo.key = "singer";
            Singers.add(memberInfo);

            MemberInfo memberInfo1 = new MemberInfo();

            memberInfo1.name = identityInfo.getName();
            memberInfo1.idCard = identityInfo.getIdentificationNumber();
            memberInfo1.key = "transcribe";
            teams.add(memberInfo1);

            // Two members in one list with equal key, name and ID card abort the upload with a
            // repeat notice. For example, a singer row filled with the verified user's own name
            // and ID duplicates the singer added above.
            if (Singers.size() > 1) {
                for (int i = 0; i < Singers.size() - 1; i++) {
                    for (int j = i + 1; j < Singers.size(); j++) {
                        if (Singers.get(i).key.equals(Singers.get(j).key) && Singers.get(i).name.equals(Singers
                                .get(j).name) && Singers.get(i).idCard.equals(Singers.get(j).idCard)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                            return;
                        }
                    }
                }
            }
            if (composers.size() > 1) {
                for (int i = 0; i < composers.size() - 1; i++) {
                    for (int j = i + 1; j < composers.size(); j++) {
                        if (composers.get(i).key.equals(composers.get(j).key) && composers.get(i).name.equals
                                (composers.get(j).name) && composers.get(i).idCard.equals(composers.get(j)
                                .idCard)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                            return;
                        }
                    }
                }
            }
            if (lyricisits.size() > 1) {
                for (int i = 0; i < lyricisits.size() - 1; i++) {
                    for (int j = i + 1; j < lyricisits.size(); j++) {
                        if (lyricisits.get(i).key.equals(lyricisits.get(j).key) && lyricisits.get(i).name.equals
                                (lyricisits.get(j).name) && lyricisits.get(i).idCard.equals(lyricisits.get
                                (j).idCard)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                            return;
                        }
                    }
                }
            }
            if (teams.size() > 1) {
                for (int i = 0; i < teams.size() - 1; i++) {
                    for (int j = i + 1; j < teams.size(); j++) {
                        if (teams.get(i).key.equals(teams.get(j).key) && teams.get(i).name.equals(teams
                                .get(j).name) && teams.get(i).idCard.equals(teams.get(j).idCard)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                            return;
                        }
                    }
                }
            }
            // Each non-empty member list is serialised to a JSON array with Gson. An empty list is
            // sent as an empty string.
            Gson gson = new Gson();
            String strSingers = "";
            if (Singers.size() > 0) {
                strSingers = gson.toJson(Singers);
            }
            String strTeams = "";
            if (teams.size() > 0) {
                strTeams = gson.toJson(teams);
            }
            String strLyricisits = "";
            if (lyricisits.size() > 0) {
                strLyricisits = gson.toJson(lyricisits);
            }
            String strComposers = "";
            if (composers.size() > 0) {
                strComposers = gson.toJson(composers);
            }


            List<SignatureInfo> Composerssignatures = new ArrayList();
            List<SignatureInfo> Lyricisitssignatures = new ArrayList();
            List<SignatureInfo> Singerssignatures = new ArrayList();
            List<SignatureInfo> Recordcompanysignatures = new ArrayList();

            // Signature rows map by role index to write_music, write_lyric, singer and transcribe.
            // The name is taken as typed, including an empty one.
            for (int i = 0; i < mSignatureViews.size(); i++) {
                SignatureInfo signatureInfo = new SignatureInfo();
                View view1 = mSignatureViews.get(i);
                TextView idtype = view1.findViewById(R.id.tv_idtype);
                EditText teamname = view1.findViewById(R.id.te_teamname);
                EditText name = view1.findViewById(R.id.te_name);
                String str_idtype = idtype.getText().toString();
                int flagperson = idtypesignarray.indexOf(str_idtype);
                String str_teamname = teamname.getText().toString();
                String str_name = name.getText().toString();
                switch (flagperson) {
                    case 4:
                        break;
                    case 0:
                        signatureInfo.name = str_name;
                        signatureInfo.type = "write_music";
                        Composerssignatures.add(signatureInfo);
                        break;
                    case 1:
                        signatureInfo.name = str_name;
                        signatureInfo.type = "write_lyric";
                        Lyricisitssignatures.add(signatureInfo);
                        break;
                    case 2:
                        signatureInfo.name = str_name;
                        signatureInfo.type = "singer";
                        Singerssignatures.add(signatureInfo);
                        break;
                    case 3:
                        signatureInfo.name = str_name;
                        signatureInfo.type = "transcribe";
                        Recordcompanysignatures.add(signatureInfo);
                        break;
                }
            }

            List<SignatureInfo> allSignature = new ArrayList();

            // Two signatures with the same type and name abort the upload with a signature repeat
            // notice.
            if (Composerssignatures.size() > 1) {
                for (int i = 0; i < Composerssignatures.size() - 1; i++) {
                    for (int j = i + 1; j < Composerssignatures.size(); j++) {
                        if (Composerssignatures.get(i).type.equals(Composerssignatures.get(j).type) &&
                                Composerssignatures.get(i).name.equals(Composerssignatures.get(j).name)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                            return;
                        }
                    }
                }
            }
            if (Lyricisitssignatures.size() > 1) {
                for (int i = 0; i < Lyricisitssignatures.size() - 1; i++) {
                    for (int j = i + 1; j < Lyricisitssignatures.size(); j++) {
                        if (Lyricisitssignatures.get(i).type.equals(Lyricisitssignatures.get(j).type) &&
                                Lyricisitssignatures.get(i).name.equals(Lyricisitssignatures.get(j).name)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                            return;
                        }
                    }
                }
            }
            if (Singerssignatures.size() > 1) {
                for (int i = 0; i < Singerssignatures.size() - 1; i++) {
                    for (int j = i + 1; j < Singerssignatures.size(); j++) {
                        if (Singerssignatures.get(i).type.equals(Singerssignatures.get(j).type) && Singerssignatures
                                .get(i).name.equals(Singerssignatures.get(j).name)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                            return;
                        }
                    }
                }
            }
            if (Recordcompanysignatures.size() > 1) {
                for (int i = 0; i < Recordcompanysignatures.size() - 1; i++) {
                    for (int j = i + 1; j < Recordcompanysignatures.size(); j++) {
                        if (Recordcompanysignatures.get(i).type.equals(Recordcompanysignatures.get(j).type)
                                && Recordcompanysignatures.get(i).name.equals(Recordcompanysignatures.get(j).name)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                            return;
                        }
                    }
                }
            }

            // Signatures are combined in role order: composers, lyricists, singers, then
            // recording.
            if (Composerssignatures.size() > 0) {
                allSignature.addAll(Composerssignatures);
            }
            if (Lyricisitssignatures.size() > 0) {
                allSignature.addAll(Lyricisitssignatures);
            }
            if (Singerssignatures.size() > 0) {
                allSignature.addAll(Singerssignatures);
            }
            if (Recordcompanysignatures.size() > 0) {
                allSignature.addAll(Recordcompanysignatures);
            }


            // Unlike the member lists, the signatures are always serialised, so none gives "[]".
            String strSignature = gson.toJson(allSignature);

            // Resets each slot's media type and upload label to its fixed role, whatever the
            // pickers stored.
            mImageInfos.get(0).setMediaType(2);
            mImageInfos.get(1).setMediaType(3);
            mImageInfos.get(2).setMediaType(0);
            mImageInfos.get(3).setMediaType(0);

            mImageInfos.get(0).setGifUrl("song");
            mImageInfos.get(1).setGifUrl("lyric");
            mImageInfos.get(2).setGifUrl("albumpic");
            mImageInfos.get(3).setGifUrl("insppic");

            // Cover and inspiration remote names come from the audio's remote name with dots
            // removed. "song.mp3" gives "songmp3_album.jpg" and "songmp3_insp.jpg", and these are
            // set only when a local file was chosen.
            String audiofilepath = mImageInfos.get(0).getPhotoUrl();
            if (!mImageInfos.get(2).getFilePath().isEmpty()) {
                mImageInfos.get(2).setPhotoUrl(audiofilepath.replace(".", "") + "_album.jpg");
            }
            if (!mImageInfos.get(3).getFilePath().isEmpty()) {
                mImageInfos.get(3).setPhotoUrl(audiofilepath.replace(".", "") + "_insp.jpg");
            }

            // Tags are joined with commas, so "a" and "b" become "a,b".
            List<FOTag> arrTagSize = foTagEditor.getTags();
            String tags = "";
            for (int i = 0; i < arrTagSize.size(); i++) {
                tags += (i == 0) ? arrTagSize.get(i).text : "," + arrTagSize.get(i).text;
            }

            String word = Session.tryToGetAccount();
            boolean isOpen = mSwitch.isChecked();
            // Builds the upload record from positional arguments: group, location, slots,
            // description with mentions, tags, the protocol flag as 1 or 0, share state, section
            // id, default cover, members, signatures, account, lyrics text and the comments
            // switch. A null result ends the publish silently.
            UploadWorkInfo info = UploadWorkFactory.createUploadWorkInfo(0, 0, 0, groupName, mGroupNickName,
                    mPoiAddressBean, mImageInfos, briefdesc, mInspirationdesc.getMentions(), foTagEditor.getTags(),
                    mProtocolState.getState() ? 1 : 0, mShareState, 8, String.valueOf(mSectionId), coverurl, briefdesc,
                    "", "", tags, "", "", 1, strSingers, "", strSongname, strTeams, strLyricisits, strComposers,
                    strSignature, "", 0, "", word, mLyrics.getText().toString(), "", "", "", isOpen, word)
                    .createUploadWork();
            if (info == null) {
                return;
            }
            // A default cover path longer than one character is sent URL-safe Base64 encoded.
            if (coverurl != null && coverurl.length() > 1) {
                info.setCover(new String(UrlSafeBase64.encodeToString(coverurl)));
            }
            // The activity id is applied when it parses as an integer. A null or non-numeric id
            // throws NumberFormatException, which is caught, so the record keeps its default.
            try {
                info.setActivityId(Integer.parseInt(activityID));
            } catch (NumberFormatException e) {
            }
            // Results from the task, event, circle and both user-center sources are announced
            // under "HomePage" instead of their own tag.
            switch (mFrom) {
                case "Task"://新手任务
                case "Event":
                case "Circle":
                case "MyCenter":
                case "UserCenter":
                    mFrom = "HomePage";
                    break;
            }
            // Posts the publish result under the source tag and a novice-task event with code 3.
            PublishResultEvent event = PublishResultEvent.createEvent(1);
            EventBus.getDefault().post(event, mFrom);
            NoviceTaskEvent noviceTaskEvent = new NoviceTaskEvent(3);
            EventBus.getDefault().post(noviceTaskEvent);
            // Converts the published tags into recent tags, which savePublishTags stores for the
            // next publish's tag card.
            List<TagInfo.Tag> newTags = new ArrayList<>();
            for (FOTag tag : foTagEditor.getTags()) {
                TagInfo.Tag t = new TagInfo.Tag();
                t.setCreateTime(tag.createTime);
                t.setName(tag.text);
                newTags.add(t);
            }
            // Hands the record to the upload manager, which runs the transfer after this screen
            // closes.
            UploadManager1.INSTANCE.uploadWork(this, info);
            TagInfoManager.getInstance().savePublishTags(newTags);
            KeyboardUtils.hideSoftInput(this);
            // Marks the picker spec's edit session as ended.
            SelectionSpec.getInstance().exitEdit = true;
            if ("SchemaPublishPthoto".equals(mFrom)) {
                PixbeToastUtils.showShort(getString(R.string.publish_works_success));
            }
            // 发布计数加一
            int publishCount = SPUtils.getInstance().getInt("_key_publish_count", 0);
            // Bumps the stored publish counter by one.
            SPUtils.getInstance().put("_key_publish_count", publishCount + 1);
            // Calls exit on ActivityManagerUtils, which this activity registered with in
            // initPlugin, then logs the location analytics code.
            ActivityManagerUtils.getInstance().exit();
            AnalyticsUtils.getInstance().logEvent("Publish_done", "Geographical",
                    locationAnalyticCode);
        } else {
            // Without a verified identity nothing is submitted, and the user is asked to retry the
            // real-name lookup.
            ToastUtils.showLong("未获取到实名认证信息，请重试");
        }
    }

    private void addSign() {
        // Adds a signature row, registered in mSignatureViews and in the container together so
        // upload reads what is on screen.
        View newSignature = View.inflate(PublishSongActivity.this, R.layout.item_signature_information, null);
        mSignatureViews.add(newSignature);
        mSignatures.addView(newSignature);
        TextView newtvteam = newSignature.findViewById(R.id.tv_teamname);
        EditText newetteam = newSignature.findViewById(R.id.te_teamname);
        TextView newtvperson = newSignature.findViewById(R.id.tv_name);
        EditText newetperson = newSignature.findViewById(R.id.te_name);
        TextView newidtype = newSignature.findViewById(R.id.tv_idtype);

        // A verified name is prefilled but stays editable, unlike in rights-holder rows.
        if (identityInfo != null) {
            newetperson.setText(identityInfo.getName());
        }
        newetteam.setFilters(new InputFilter[]{new InputFilterName()});
        newetperson.setFilters(new InputFilter[]{new InputFilterName()});
        // New rows start with the first signature role. The wheel popup below works like the
        // rights-holder one, with position 4 showing the team field instead of the person name.
        newidtype.setText(idtypesignarray.get(0));
        newidtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View viewmenu = getLayoutInflater().inflate(R.layout.fragment_sectionselect, null);
                View btncancel = viewmenu.findViewById(R.id.b_cancel);
                View btnok = viewmenu.findViewById(R.id.b_ok);
                WheelPicker mWheelPicker = viewmenu.findViewById(R.id.wp_section);
                mWheelPicker.setCyclic(false);
                final PopupWindow menuWindow = new PopupWindow(viewmenu, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                menuWindow.setOutsideTouchable(true);
                menuWindow.setFocusable(true);

                menuWindow.setOnDismissListener(() -> {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                });

                btnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                        newidtype.setText(mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition())
                                .toString());
                        menuWindow.dismiss();
                    }
                });
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuWindow.dismiss();
                    }
                });
                // The wheel opens on the row's current role, found by indexOf in idtypesignarray.
                int position = idtypesignarray.indexOf(newidtype.getText().toString());
                mWheelPicker.setData(idtypesignarray);
                mWheelPicker.setSelectedItemPosition(position);
                menuWindow.showAtLocation(viewmenu, Gravity.BOTTOM, 0, 0);
            }
        });
        ImageView btnremove = newSignature.findViewById(R.id.iv_remove);
        btnremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the row updates both the container and the list, so upload does not
                // read a detached view.
                mSignatures.removeView(newSignature);
                mSignatureViews.remove(newSignature);
            }
        });
    }

    private void addSignDefault() {
        // Same row as addSign. It is called once the identity lookup succeeds, so the first
        // signature is prefilled with the verified name.
        View newSignature = View.inflate(PublishSongActivity.this, R.layout.item_signature_information, null);
        mSignatureViews.add(newSignature);
        mSignatures.addView(newSignature);
        TextView newtvteam = newSignature.findViewById(R.id.tv_teamname);
        EditText newetteam = newSignature.findViewById(R.id.te_teamname);
        TextView newtvperson = newSignature.findViewById(R.id.tv_name);
        EditText newetperson = newSignature.findViewById(R.id.te_name);
        TextView newidtype = newSignature.findViewById(R.id.tv_idtype);

        if (identityInfo != null) {
            newetperson.setText(identityInfo.getName());
        }
        newetteam.setFilters(new InputFilter[]{new InputFilterName()});
        newetperson.setFilters(new InputFilter[]{new InputFilterName()});
        newidtype.setText(idtypesignarray.get(0));
        newidtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View viewmenu = getLayoutInflater().inflate(R.layout.fragment_sectionselect, null);
                View btncancel = viewmenu.findViewById(R.id.b_cancel);
                View btnok = viewmenu.findViewById(R.id.b_ok);
                WheelPicker mWheelPicker = viewmenu.findViewById(R.id.wp_section);
                mWheelPicker.setCyclic(false);
                final PopupWindow menuWindow = new PopupWindow(viewmenu, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                menuWindow.setOutsideTouchable(true);
                menuWindow.setFocusable(true);

                menuWindow.setOnDismissListener(() -> {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                });

                btnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                        newidtype.setText(mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition())
                                .toString());
                        menuWindow.dismiss();
                    }
                });
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuWindow.dismiss();
                    }
                });
                int position = idtypesignarray.indexOf(newidtype.getText().toString());
                mWheelPicker.setData(idtypesignarray);
                mWheelPicker.setSelectedItemPosition(position);
                menuWindow.showAtLocation(viewmenu, Gravity.BOTTOM, 0, 0);
            }
        });
        ImageView btnremove = newSignature.findViewById(R.id.iv_remove);
        btnremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignatures.removeView(newSignature);
                mSignatureViews.remove(newSignature);
            }
        });
    }

    private void inputLocation() {
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It shows the exit confirmation, and leaving goes
        // through exitPublish.
        if (null != cancelDialog) {
            cancelDialog.show();
        }
    }


    public void showLoading() {
        // Shows the non-cancellable publishing dialog while effects render.
        if (mUploadDialog != null) {
            mUploadDialog.show();
        }
    }


    public void hideLoading() {
        // Skips dismissing while the activity is finishing. Otherwise it closes the publishing
        // dialog if it is showing.
        if (!isFinishing()) {
            if ((mUploadDialog != null) && mUploadDialog.isShowing()) {
                mUploadDialog.dismiss();
            }
        }
    }

    @Override
    public void onTagAdded(FOTag tag) {

    }

    @Override
    public void onTagDeleted(FOTag tag, int remainingCount) {
        // When the last tag is removed, the empty hint comes back: the allowed count when the
        // limit is positive, the generic hint otherwise.
        if (foTagEditor == null || foTagEditor.getTags() == null || foTagEditor.getTags().size() == 0) {
            if (postsLimit.getTag() > 0) {
                String holderText = getString(R.string.publish_tag_hint, postsLimit.getTag());
                foTagEditor.setEditHint(holderText);
            } else {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint_no_content));
            }
        }
    }

    @Override
    public void onTagEditComplete(List<FOTag> tags) {
        // Adds the edited tags that the editor does not already hold.
        for (FOTag tag : tags) {
            if (!foTagEditor.isContainerTag(tag)) {
                foTagEditor.addTag(tag);
            }
        }
    }

    @Override
    public void onKeyDown() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Logs each key event's code and action, then dispatches it normally.
        LogUtils.d("KeyDown", "dispatchKeyEvent  code = " + event.getKeyCode() + ", action = " + event.getAction());
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.e("KeyDown", "onKeyDown  code = " + event.getKeyCode() + ", action = " + event.getAction());
        return super.onKeyDown(keyCode, event);
    }

    //粗略计算图片大小
    private String calculateBitmapSize(List<MediaInfo> mediaInfos) {
        // Estimates the upload size by reading each slot's upload file into bytes and summing the
        // lengths. Any exception returns the last computed size, "0 MB" by default.
        long imageSize = 0;
        String size = "0 MB";
        try {
            for (MediaInfo mediaInfo : mediaInfos) {
                if (!TextUtils.isEmpty(mediaInfo.getUploadFilePath())) {
                    byte[] bytes = BitmapUtils.image2Bytes(mediaInfo.getUploadFilePath());
                    if (bytes != null) {
                        imageSize += bytes.length;
                    }
                }
            }
            // The long total is narrowed to int before conversion to megabytes.
            size = BitmapUtils.byteToMB((int) imageSize);
            return size;
        } catch (Exception e) {
        }
        return size;
    }

    private void showOriginalPictureByServer() {
        // Offered only when mType is 0. Since getNewItemType returns 1, setup returns here.
        if (mType != 0) {
            return;
        }
        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();
        // When the config turns the switch on, the card shows the estimated size and starts
        // enabled.
        if (configInfo != null && configInfo.getIsShowOriginalImgSwitch() == 1) {
            String size = calculateBitmapSize(mImageInfos);
            mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), size));
            mOriginalPicture.setStatus(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Weibo SSO results are forwarded before the request code checks, so an authorisation
        // started from the share card completes whatever the result code.
        SsoHandler ssoHandler = WeiboManager.getInstance(this).getSsoHandler();
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // Returning from the editor, each edited image's cache path is copied onto the
                // slot with the same file path.
                ArrayList<ImageItem> imageItems = data.getParcelableArrayListExtra("EXTRA_IMAGES");
                mEditParams = data.getParcelableArrayListExtra("EXTRA_EDIT_PARAMS");
                for (ImageItem imageItem : imageItems) {
                    for (MediaInfo mediaInfo : mImageInfos) {
                        if (mediaInfo.getFilePath().equals(imageItem.getFilePath())) {
                            mediaInfo.setCachePath(imageItem.getCachePath());
                            break;
                        }
                    }
                }
                mCurrentPosition = -1;
            } else if (requestCode == LOCATION_REQUEST_CODE) {
                // Keeps the chosen place and its analytics code, defaulting to 3. The place is
                // used only when it has both latitude and longitude.
                mPoiAddressBean = (PoiAddressBean) data.getSerializableExtra("addressCode");
                locationAnalyticCode = data.getIntExtra("analyticsCode", 3);
                if (mPoiAddressBean != null && !TextUtils.isEmpty(mPoiAddressBean.getLatitude())
                        && !TextUtils.isEmpty(mPoiAddressBean.getLongitude())) {
                    if (PixgramUtils.isChinaLanguage()) {
                        StringBuffer address = new StringBuffer().append(mPoiAddressBean.getCity()).append(" \u2022 ")
                                .append(mPoiAddressBean.getDetailAddress());
                        new Location(address.toString(), true);
                    } else {
                        new Location(mPoiAddressBean.getDetailAddress(), true);
                    }
                }
            } else if (requestCode == 1 && data != null) {
                // Inserts each picked mention. A mention that would reach the brief limit is
                // inserted only when the cursor is not at the end and the mention fits before the
                // limit. The text is then trimmed from the end by the overflow. For example, with
                // limit 100, text 95, mention 10 and cursor at 20, the text is cut to 90 and the
                // mention inserted at 20, giving 100. Otherwise the mention is skipped.
                ArrayList<MentionBean> mentionBeans = data.getParcelableArrayListExtra("data");
                for (MentionBean bean : mentionBeans) {
                    int length = mInspirationdesc.getText().length();
                    int beanLength = bean.charSequence().length();
                    int totalLength = length + beanLength;
                    int selectionStart = mInspirationdesc.getSelectionStart();
                    if (totalLength >= postsLimit.getBriefUpper()) {
                        //超出字数上限时截掉末尾再插入
                        if (selectionStart != length && beanLength + selectionStart <= postsLimit.getBriefUpper()) {
                            String content = mInspirationdesc.getText().toString();
                            mInspirationdesc.setText(content.substring(0, length - (totalLength - postsLimit
                                    .getBriefUpper())));
                            mInspirationdesc.setSelection(selectionStart);
                            mInspirationdesc.insert(bean);
                        }
                        continue;
                    }
                    mInspirationdesc.insert(bean);
                }
                // The keyboard is reopened after a short 50 ms delay, once the picker screen has
                // gone.
                mInspirationdesc.postDelayed(() -> KeyboardUtils.showSoftInput(mInspirationdesc), 50);
            } else if (requestCode == CIRCLE_REQUEST_CODE) {
                if (data == null) {
                    return;
                }
                // A returned group replaces the current one. A group with a nick name is shown
                // highlighted, and one without shows the add-group label.
                groupName = data.getStringExtra(GROUP_NAME_KEY);
                mGroupNickName = data.getStringExtra(GROUP_NICK_NAME_KEY);
                if (!TextUtils.isEmpty(mGroupNickName)) {
                    SpannableStringBuilder spanBuilder = getGroupSpannableString();
                    mTvToGroup.setText(spanBuilder);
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
                // A picked cover image replaces any default cover and becomes slot 2's file,
                // decoded for preview.
                coverurl = "";
                String path = data.getStringExtra("extra_result_selection_path");
                mImageInfos.get(2).setFilePath(path);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                mAlbumpic.setImageBitmap(bitmap);
                mAlbumpic.setVisibility(View.VISIBLE);
            } else if (requestCode == REQUEST_CODE_FOR_SELECTALBUMPIC_BACK) {
                if (data == null) {
                    return;
                }
                // The back cover is shown with its hint hidden. No slot is changed.
                String path = data.getStringExtra("extra_result_selection_path");
                mAlbumpichintBack.setVisibility(View.INVISIBLE);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                mAlbumpicBack.setImageBitmap(bitmap);
                mAlbumpicBack.setVisibility(View.VISIBLE);
            } else if (requestCode == REQUEST_CODE_FOR_SELECTINSPPIC) {
                if (data == null) {
                    return;
                }
                // The inspiration picture fills slot 3, hides its hint and shows the clear button.
                String path = data.getStringExtra("extra_result_selection_path");
                mInsppichint.setVisibility(View.INVISIBLE);
                mClearinsppic.setVisibility(View.VISIBLE);
                mImageInfos.get(3).setFilePath(path);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                mInsppic.setImageBitmap(bitmap);
            } else if (requestCode == REQUEST_CODE_FOR_RESELECT) {
                if (data == null) {
                    return;
                }
                ArrayList<Item> selectedItems = data.getParcelableArrayListExtra("selected_items");
                if (selectedItems != null && selectedItems.size() > 0) {
                    // Scans slots 0 to 2 against each reselected item. Whenever a slot's path
                    // differs from an item's uri, slot 0 gets a fresh MediaInfo for that item. A
                    // factory result of null stops the inner scan for that slot.
                    for (int i = 0; i < mImageInfos.size() - 1; i++) {
                        for (int j = 0; j < selectedItems.size(); j++) {
                            MediaInfo publishItem = ImageInfoFactory.createImageInfoInstance(this,
                                    selectedItems.get(j)).addImageInfo();
                            if (publishItem == null) {
                                break;
                            }
                            if (!mImageInfos.get(i).getFilePath().equals(selectedItems.get(j).uri)) {
                                mImageInfos.set(0, publishItem);
                            }
                        }
                    }
                }
                // Recomputes the file label and the sibling .lrc lookup exactly as initData does,
                // for the new audio path.
                audiofilepath = mImageInfos.get(0).getFilePath();
                String[] gif = audiofilepath.split("/");
                String temp = gif[gif.length - 1];
                mSongurl.setText(temp);
                String[] gif2 = audiofilepath.split("\\.");
                String temp2 = "";
                for (int i = 0; i < gif2.length - 1; i++) {
                    temp2 += (i == 0 ? "" : ".") + gif2[i];
                }
                temp2 = temp2 + ".lrc";
                if (new File(temp2).exists()) {
                    lyricsfilepath = temp2;
                    String[] gif3 = temp.split("\\.");
                    String tempurl = "";
                    for (int i = 0; i < gif3.length - 1; i++) {
                        tempurl += (i == 0 ? "" : ".") + gif3[i];
                    }
                    mLyricsurl.setText(tempurl);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling the group picker clears the group and shows the add-group label with its
            // hint.
            if (requestCode == CIRCLE_REQUEST_CODE) {
                mGroupNickName = "";
                groupName = "";
                mTvToGroup.setText(R.string.string_add_circle);
                mTvToGroupDes.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 1) {
            mInspirationdesc.postDelayed(() -> KeyboardUtils.showSoftInput(mInspirationdesc), 50);
        }
    }

    @NotNull
    private SpannableStringBuilder getGroupSpannableString() {
        // Nick names longer than 8 chars are shown cut to 8 plus "...": "abcdefghij" shows as
        // "abcdefgh...". mGroupNickName keeps the full value sent with the upload. Callers check
        // the name is not empty first.
        String displayNickName = mGroupNickName;
        if (displayNickName.length() > 8) {
            displayNickName = displayNickName.substring(0, 8) + "...";
        }
        String postCircle = getString(R.string.string_post_circle);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(postCircle);
        // The highlight span starts one character after the label, at the opening bracket, and
        // runs to the end. For a label of length 4 and the name "abc", the text is label + " 「abc」
        // " and the span covers indexes 5 to 11.
        spanBuilder.append(" \u300c");
        spanBuilder.append(displayNickName);
        spanBuilder.append("\u300d ");
        //圈子名高亮且不显示下划线
        spanBuilder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The name is drawn in the highlight color with the underline turned off.
                ds.setColor(ContextCompat.getColor(PublishSongActivity.this, R.color.color_459cfc));
                ds.setUnderlineText(false);
            }
        }, postCircle.length() + 1, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    private boolean isVideoWorks() {
        // Reports true when any non-null slot has media type 1. initShare passes this to the
        // protocol card.
        if (mImageInfos != null && mImageInfos.size() > 0) {
            for (MediaInfo mediaInfo : mImageInfos) {
                if (mediaInfo != null && 1 == mediaInfo.getMediaType()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onTagItemClick(String tag, View v) {
        // Tapping a suggested tag adds it when the editor lacks it and restores the empty hint. A
        // notice is shown when the combined tag length plus this tag reaches 100.
        foTagEditor.clearFocus();
        if (!foTagEditor.isContainerTag(tag)) {
            FOTag fotag = new FOTag(tag);
            foTagEditor.setTagDeleteable(true);
            foTagEditor.addTag(fotag);
            foTagEditor.setEditEmptyHint();
        }
        int length = foTagEditor.calculateTagLength();
        if (length + tag.length() >= 100) {
            //标签总长度超过100个字，不允许继续编辑标签
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
        }
    }

    @Override
    public void hasGenerateChar(boolean hasGenerate) {
        //标签某个汉字重复
        if (hasGenerate) {
            // Shown when the tag editor reports a repeated character.
            PixbeToastUtils.showShort(getString(R.string.tag_has_generate_char));
        }
    }

    @Override
    public void onTagLengthChanged(int count) {
        //标签总长度超过100个字，不允许继续编辑标签
        if (count > 100) {
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
        }
    }


    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the tapped emoji into the description field.
        EmojiKeyboard.input(mInspirationdesc, emojicon);
    }

    @Override
    public boolean canDeleteTag(FOTag tag) {
        // Tags with empty text, or preset with isDeletable false, cannot be removed.
        return !TextUtils.isEmpty(tag.text) && tag.isDeletable;
    }

    @Override
    public void onOriginalChanged(boolean newStatus) {
        // Updates the original-picture card on the main thread. Turning it on shows the recomputed
        // size, and turning it off shows the plain title. The subscription is held in mDisposable.
        Disposable subscribe = Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (mOriginalPicture != null) {
                        if (newStatus) {
                            String size = calculateBitmapSize(mImageInfos);
                            mOriginalPicture.setTitle(String.format(getString(R.string
                                            .publish_upload_original_picture),
                                    size));
                        } else {
                            mOriginalPicture.setTitle(getString(R.string.publish_upload_original_picture_no));
                        }
                        mOriginalPicture.setStatus(newStatus);
                    }
                });
        mDisposable.add(subscribe);
    }

    @Override
    public void onOriginalClick() {
        // Explains the original-picture option in a transparent dialog. Links in its text open
        // WebViewActivity with the sale protocol title.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_original_question, null, false);
        MaterialDialog dialog = new MaterialDialog.Builder(this).customView(view, false).build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvSale = ((TextView) view.findViewById(R.id.tv_sale_link));
        tvSale.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setTextViewHTML(tvSale,
                getString(R.string.picture_sale_protocol),
                link -> {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("extra_title", getString(R.string.publish_sale_protocol));
                    intent.putExtra("extra_link_url", link);
                    startActivity(intent);
                });
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onShareStateChanged(PublishShareState state) {
        mShareState = state;
        // Selecting Weibo sharing checks the binding. With no bound Weibo id, a link dialog offers
        // authorisation. With a bound id but an empty or expired stored token, a re-authorise
        // dialog appears. Cancelling either one deselects Weibo.
        if (state.getWeiboSelect()) {
            Oauth2AccessToken accessToken = SharePreferenceUtils.getWeiboAuth(this);
            if (Session.tryToGetUserInfo() == null || TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId())) {
                // Each dialog is built on first need and reused afterwards.
                if (mWeiboNotAuthDialog == null) {
                    mWeiboNotAuthDialog = new MaterialDialog.Builder(this).content(R.string.post_weibo_noauth_hint).positiveText(R.string.link)
                            .cancelable(false).onPositive((dialog, which) -> {
                                WeiboManager.getInstance(PublishSongActivity.this).auth();
                                mWeiboNotAuthDialog.cancel();
                            })
                            .negativeText(R.string.action_cancel).onNegative((dialog, which) -> {
                                mWeiboNotAuthDialog.cancel();
                                weiboAuthFailed(); //未绑定微博，默认取消
                            }).build();
                    PixgramUtils.setDialogAllCaps(mWeiboNotAuthDialog);
                }
                mWeiboNotAuthDialog.show();
            } else if (TextUtils.isEmpty(accessToken.getToken()) || accessToken.getExpiresTime() < System
                    .currentTimeMillis()) {
                if (mWeiboAuthExpiredDialog == null) {
                    mWeiboAuthExpiredDialog = new MaterialDialog.Builder(this).content(R.string
                            .post_weibo_expireed_auth_hint).positiveText(R.string.authorize)
                            .cancelable(false).onPositive((dialog, which) -> {
                                WeiboManager.getInstance(PublishSongActivity.this).auth();
                                mWeiboAuthExpiredDialog.cancel();
                            })
                            .negativeText(R.string.action_cancel).onNegative((dialog, which) -> {
                                mWeiboAuthExpiredDialog.cancel();
                                weiboAuthFailed(); //授权过期，默认取消
                            }).build();
                    PixgramUtils.setDialogAllCaps(mWeiboAuthExpiredDialog);
                }
                mWeiboAuthExpiredDialog.show();
            }
        }
    }

    @Override
    public void onProtocolStateChanged(ProtocolState state) {
        // Keeps the agreement card's state, which upload sends as 1 or 0.
        mProtocolState = state;
    }

    @Override
    public void onLocationItemClick() {
        inputLocation();
    }

    @Override
    public void onGroupItemClick() {
        // Opens the user's groups after a session check, and the choice returns as
        // CIRCLE_REQUEST_CODE.
        SessionHelper.isSessionOpened(this, () ->
                startActivityForResult(UserPublishInterestGroupsActivity.genIntent(this, true, Session.tryToGetAccount()), CIRCLE_REQUEST_CODE), new LoginHelper.CancelCallback[0]);
    }

    @Override
    public void notifyTagInfoChanged(List<TagInfo.Tag> recentList) {
        // TagInfo is at index 0 of mPublishInfos, which parsePublishInfos adds first.
        TagInfo tagInfo = (TagInfo) mPublishInfos.get(0);
        // Replaces the recent tag list on the tag card with the list from the tag store.
        tagInfo.setTags(recentList);
    }

    @Override
    public void onNextStep(ArrayList<Item> paths, String from, String groupName, String groupNickName) {
        // For slots 0 to 2 and each picked item, slot 0 is replaced when a slot's path equals the
        // item's uri. A null factory result ends the inner scan.
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < mImageInfos.size() - 1; i++) {
                for (int j = 0; j < paths.size(); j++) {
                    MediaInfo publishItem = ImageInfoFactory.createImageInfoInstance(this, paths.get(j))
                            .addImageInfo();
                    if (publishItem == null) {
                        break;
                    } else {
                        if (mImageInfos.get(i).getFilePath().equals(paths.get(j).uri)) {
                            mImageInfos.set(0, publishItem);
                        }
                    }
                }
            }
        }
    }

    private ArrayList distinctArrayList(ArrayList<MediaInfo> list1, ArrayList<MediaInfo> list2) {
        // Removes from list1 the entries whose file path is absent from list2. The list is changed
        // in place while i advances.
        boolean tag = false;
        for (int i = 0; i < list1.size(); i++) {
            tag = false;
            for (int j = 0; j < list2.size(); j++) {
                if (list1.get(i) != null && list2.get(j) != null) {
                    if (list1.get(i).getFilePath().equals(list2.get(j).getFilePath())) {
                        tag = true;
                        break;
                    }
                }
            }
            if (tag == false) {
                list1.remove(i);
            }
        }
        // Replaces each list2 entry with the list1 object of the same path. Entries with no match
        // are collected once the last list1 element has been compared, then moved to the end of
        // list2. With list1 empty, nothing is moved.
        ArrayList<MediaInfo> tempList = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {
            for (int j = 0; j < list1.size(); j++) {
                if (list1.get(j) != null && list2.get(i) != null
                        && list2.get(i).getFilePath().equals(list1.get(j).getFilePath())) {
                    list2.set(i, list1.get(j));
                    break;
                }
                if (j == list1.size() - 1 && list2.get(i) != null) {
                    tempList.add(list2.get(i));
                }
            }
        }
        if (tempList.size() > 0) {
            for (MediaInfo mMediaInfo : tempList) {
                list2.remove(mMediaInfo);
            }
            list2.addAll(tempList);
        }
        return list2;
    }


    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
        // A user without a bound Weibo id binds the new token through PublishPlugins, but only
        // when mPresenter is set. A token whose uid matches the bound id is stored. Any other case
        // deselects Weibo, clears the SDK's saved token and shows a bind error.
        if (Session.tryToGetUserInfo() != null && TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId())
                && mPresenter != null) {
            mWeiboDialog.show();
            PublishPlugins.INSTANCE.bindWeibo(PublishSongActivity.this, oauth2AccessToken);
        } else if (oauth2AccessToken != null && Session.tryToGetUserInfo() != null && oauth2AccessToken.getUid()
                .equals(Session.tryToGetUserInfo().getWeiboId())) {
            SharePreferenceUtils.putWeiboAuth(this, oauth2AccessToken);
        } else {
            weiboAuthFailed();
            AccessTokenKeeper.clear(this); //清空用户登录的授权信息
            PixbeToastUtils.showShort(R.string.bind_weibo_err_toast);
        }
    }

    @Override
    public void cancel() {
        // Cancelled authorisation shows a notice and deselects Weibo sharing.
        PixbeToastUtils.showShort(R.string.auth_cancel);
        weiboAuthFailed();
    }

    private void weiboAuthFailed() {
        // Unticks Weibo on the share state kept from the share card.
        mShareState.setWeiboSelect(false);
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
        weiboAuthFailed();
    }

    public void hideLoadingDialog() {
        // Closes the progress dialog used during Weibo binding.
        mWeiboDialog.dismiss();
    }

    public void bindWeiboSuccess() {
    }

    public void bindWeibofailure() {
        // A failed binding deselects Weibo sharing.
        weiboAuthFailed();
    }

    //过滤特殊字符
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Removes everything except ASCII letters and digits, characters in the range U+4E00 to
        // U+9FA5, the caret and newlines. For example, "a b!中" becomes "ab中".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5^\n]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    public void onActionDown(String lyrics){
        // Writes lyrics text into the lyrics field.
        mLyrics.setText(lyrics);
    }

    /**
     * @param s      需要输出的字符串
     * @param length 需要检测的字节长度，要求为3的倍数
     * @return 如果字符串大于指定字节数返回子字符串，否则返回原始字符串
     */
    private String getLimitSubstring(String s, int length) {
        // Counts 3 for each character whose UTF-8 form is 3 bytes and 1 for any other, and cuts
        // before the character that pushes the count past the limit. With the limit 90, 31 such
        // 3-byte characters reach 93 at index 30, so the first 30 are kept; 91 ASCII characters
        // are cut to 90.
        final int len = s.length();
        int count = 0;
        for (int i = 0; i < len; i++) {
            String tmp = s.substring(i, i + 1);
            try {
                if (tmp.getBytes("utf-8").length == 3) {  // 3 bytes
                    count = count + 3;
                } else {   //1byte
                    count = count + 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (count > length) {
                return s.substring(0, i);
            }
        }
        return s;
    }

    @Override
    public void changePictures(ArrayList<Item> selectedItems) {

    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> items, String from, String groupName, String groupNickName,
                                  String tagName) {
        // An empty or null selection is ignored. Otherwise the items go to the work editor with
        // their source, group and tag context.
        if (items == null || items.size() == 0) {
            return;
        }
        ActivityHelper.launchWorkEditorActivity(this, from, groupNickName, groupName, tagName, items);
    }

    private int getNewItemType() {
        // Returns 1, the type that disables the share card and the original-picture card in this
        // screen.
        return 1;
    }

    private void clearPublishList() {

    }

    private void notifyWorkItemDataChanged() {

    }

    @Override
    public void onItemChecked(int count, Item item) {
    }



}
