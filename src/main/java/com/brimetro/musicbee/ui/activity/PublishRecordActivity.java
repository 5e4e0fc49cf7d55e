/*
 * Lets a signed-in user fill in a song release and hands it to the upload manager. The release
 * holds an audio file, an optional lyric file, an album cover, an inspiration picture, credits,
 * beneficiaries, signatures, a section, a circle and tags. Setup in initData runs in a fixed
 * order, and the identity request it starts adds the first signature row once the server answers.
 * The shared state is mImageInfos, four MediaInfo slots that pickers, onActivityResult and upload
 * address by index: 0 audio, 1 lyrics, 2 album cover, 3 inspiration picture. Publishing runs
 * onClick, then an optional confirmation, then startUpload for checks and image effects on a
 * background thread, then upload, which builds JSON credit and signature lists and queues the
 * work.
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
import com.brimetro.musicbee.model.bean.UserInfoDetail;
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
import io.reactivex.ObservableOnSubscribe;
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
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

/**
 * Implements the callbacks of the tag editor, the media picker, the emoji grid, the publish option
 * list, the tag store, the album screen and the Weibo auth and bind helpers, so all of them report
 * back into this one screen. initPlugin, initView, initData and initPublishInfo register it with
 * them. onDestroy undoes the tag-store and Weibo registrations.
 */
public class PublishRecordActivity extends BaseActivity
        implements
        FOTagEditor.OnTagChangedListener,
        MatisseUtils.OnMatisseCallback,
        EmojiconGridFragment.OnEmojiconClickedListener,
        PublishItemAdapter.OnPublishItemListener,
        TagInfoManager.OnTagInfoListener,
        AlbumActivity.ChangePicture, OnNextStepListener, OnItemCheckedListener, WbAuthListener, PublishPlugins.BindWeiboCallback {

    /**
     * Extra keys that the getIntent overloads write and that initIntent reads back. onNewIntent
     * re-reads only the from, group and tag keys, so the other values keep what the first launch
     * gave them.
     */
    public static final String EXTRA_FROM = "EXTRA_FROM";
    public static final String TAG_NAME_KEY = "tag_name";
    /**
     * Read with a default of true. Only the recommend-tags getIntent overload writes it, and it
     * writes false, so tags passed that way are created undeletable and canDeleteTag refuses them.
     */
    public static final String EXTRA_TAG_CAN_DEL = "EXTRA_TAG_CAN_DEL";

    public static final String GROUP_NAME_KEY = "group_name";
    public static final String GROUP_NICK_NAME_KEY = "group_nick_name";

    /**
     * No getIntent overload writes this key, so canSelectedGroup stays true unless a caller adds
     * the extra itself. The circle row click consults it only while schemaFlag is true.
     */
    public static final String EXTRA_TAG_CAN_SELECTED_GROUP = "EXTRA_TAG_CAN_SELECTED_GROUP";

    //前一个页面传递过来的的图片信息
    public static final String EXTRA_WORKS = "extra_works";

    //地址
    public static final int LOCATION_REQUEST_CODE = 22;

    /**
     * Activity id as text. upload passes it through Integer.parseInt and catches
     * NumberFormatException, so a missing or non-numeric id leaves the work's activity id
     * untouched.
     */
    public static final String EXTRA_ACTIVITY_ID = "activity_id";

    /**
     * Comma-separated tag names. parsePublishInfos turns each non-empty part into a contest entry,
     * but only when an activity id was passed as well.
     */
    public static final String EXTRA_RECOMMEND_TAGS = "recommend_tags";

    /**
     * Stored in mBannerId when the screen starts; only the two banner-carrying launch helpers
     * write it.
     */
    public static final String EXTRA_BANNER_ID = "EXTRA_BANNER_ID";

    //圈子
    public static final int CIRCLE_REQUEST_CODE = 24;

    /**
     * Emoji panel for the inspiration text. ckEmoticonInput switches between this panel and the
     * system keyboard through switchKeyboard, and the soft keyboard watcher in initView keeps the
     * two in step.
     */
    @BindView(R.id.emojicons_view)
    EmojiKeyboard emojiKeyboard;
    @BindView(R.id.emoji_layout)
    View emojiLayout;
    @BindView(R.id.emoticon_input)
    CheckBox ckEmoticonInput;
    @BindView(R.id.ib_backpubsong)
    ImageButton mBack;
    @BindView(R.id.ll_selectsection)
    LinearLayout mRLToSecting;
    @BindView(R.id.publish_song_ll)
    ConstraintLayout mPublishSong;
    @BindView(R.id.ll_publish_tv_group)
    LinearLayout mRLToGroup;

    @BindView(R.id.iv_albumpicback)
    ImageView mAlbumpicBack;

    @BindView(R.id.iv_insppic)
    ImageView mInsppic;

    @BindView(R.id.tv_insppichint)
    TextView mInsppichint;

    @BindView(R.id.tv_checkboxcontext1)
    TextView mCheckboxcontext1;

    @BindView(R.id.iv_clearinsppic)
    ImageView mClearinsppic;

    @BindView(R.id.b_browsesong)
    Button mBrowsesong;

    @BindView(R.id.chose_cover)
    Button chose_cover;

    @BindView(R.id.chose_default_cover)
    Button chose_default_cover;

    /**
     * Song name input. The TextWatcher in initView cuts it to 90 units as counted by
     * getLimitSubstring, and startUpload refuses to publish while it is empty.
     */
    @BindView(R.id.te_songname)
    EditText mSongname;

    @BindView(R.id.te_composername)
    EditText mComposername;

    @BindView(R.id.te_singername)
    EditText mSingername;

    @BindView(R.id.te_lyricsname)
    EditText mLyricsname;

    @BindView(R.id.te_recordername)
    EditText mRecordername;

    /**
     * Lyric text shown as a label. Tapping it opens the lyric dialog preset with this text,
     * onActionDown overwrites it, and upload sends its content as the lyric field.
     */
    @BindView(R.id.te_lyrics)
    TextView mLyrics;

    @BindView(R.id.b_addnewbeneficiary)
    Button mAddNewBeneficiary;

    @BindView(R.id.ll_beneficiaries)
    LinearLayout mBeneficiaries;

    /**
     * Inspiration description with @-mentions. It is capped at postsLimit.getBriefUpper
     * characters, and upload sends both its text and getMentions to the work factory.
     */
    @BindView(R.id.te_inspirationdesc)
    MentionEditText mInspirationdesc;

    @BindView(R.id.b_browselyrics)
    Button mBrowselyrics;

    @BindView(R.id.tv_lyricsurl)
    TextView mLyricsurl;

    /**
     * Publish button. The agree checkbox listener enables it only while the box is checked.
     */
    @BindView(R.id.b_publishsong)
    Button mPublish;

    @BindView(R.id.cb_agree)
    CheckBox mAgreeprivacy;

    /**
     * Tag chips for the release. At most 5 are allowed, and upload joins their texts with commas
     * and also saves them as recent tags.
     */
    @BindView(R.id.fte_tags)
    FOTagEditor foTagEditor;

    @BindView(R.id.tv_sectiondes)
    TextView mSectiondes;

    @BindView(R.id.tv_songurl)
    TextView mSongurl;

    @BindView(R.id.ll_backcover)
    LinearLayout ll_backcover;

    @BindView(R.id.ll_frontcover)
    LinearLayout ll_frontcover;

    @BindView(R.id.tv_albumpichintback)
    TextView mAlbumpichintBack;

    @BindView(R.id.iv_albumpic)
    ImageView mAlbumpic;

    /**
     * Read only in upload, where its checked state becomes the isLoveWorks flag of the work.
     */
    @BindView(R.id.switch_like_varb)
    SwitchCompat mSwitch;

    /**
     * Container of signature rows. Rows are added by addSign and addSignDefault and tracked in
     * mSignatureViews, and startUpload needs at least one row with a name.
     */
    @BindView(R.id.ll_signatures)
    LinearLayout mSignatures;

    @BindView(R.id.btn_addsignture)
    Button mAddNewSignure;

    /**
     * These three labels receive the verified real name when getIdentityVerifyStatus succeeds with
     * a complete record.
     */
    @BindView(R.id.realName_singer)
    TextView mSinger;

    @BindView(R.id.realName_signature)
    TextView mSingerSignature;

    @BindView(R.id.realName_recorder)
    TextView mRecordName;

    @BindView(R.id.sv_contentview)
    ScrollView mContentview;

    /**
     * Tool strip above the keyboard. The keyboard watcher tells it whether the keyboard shows, and
     * dispatchTouchEvent hides it on a drag outside its vertical span.
     */
    @BindView(R.id.more_operation_layout)
    PublishToolLayout clMoreLayout;

    @BindView(R.id.tv_publishdes)
    TextView mTvToGroupDes;

    @BindView(R.id.tv_songselectgroup)
    TextView mTvToGroup;


    /**
     * initData sets both paths to fixed file names under the app cache directory.
     */
    String mOutputAlbumPath =  "";
    String mOutputInspPath = "";
    /**
     * Server path of a randomly chosen default cover. The default-cover button sets it and clears
     * slot 2's file, and choosing a local cover empties it again, so only one cover source is
     * active. startUpload requires one of the two, and upload encodes this value into the cover
     * field.
     */
    String coverurl = ""; //歌曲封面的url

    /**
     * Edit parameters returned with REQUEST_CODE. While it is null or empty, handleEffects renders
     * nothing and only waits.
     */
    private ArrayList<EditParams>  mEditParams;

    private MaterialDialog mWeiboDialog;
    MaterialDialog mWeiboAuthExpiredDialog, mWeiboNotAuthDialog;
    private MaterialDialog identityDialog;
    private IdentityInfo identityInfo;
    private int mCurrentPosition;
    /**
     * After initData it holds four entries in the order audio, lyric, album cover, inspiration
     * picture. Later code only replaces entries with set or changes their fields, so every index
     * used elsewhere stays valid. Adding or reordering entries would break those uses.
     */
    private ArrayList<MediaInfo> mImageInfos = new ArrayList<>();
    /**
     * Comes from EXTRA_WORKS read as a String. The extra is null when that key held a parcelable
     * list, and initData then skips setting up the audio slot. The reselect branch of
     * onActivityResult later replaces it with slot 0's path.
     */
    private String audiofilepath = "";
    /**
     * Path of a .lrc file found beside the chosen audio in the reselect branch. While it is empty,
     * upload leaves slot 1 without a file.
     */
    private String lyricsfilepath = "";
    List<View> mBeneficiaryViews = null;
    List<View> mSignatureViews = null;
    /**
     * Beneficiary role labels in the order composer, lyricist, singer, recorder. The position of a
     * row's label is what startUpload and upload switch on, so this order must match their cases.
     */
    List<String> idtypearray = null;
    /**
     * Signature role labels. Positions 0 to 3 map in upload to write_music, write_lyric, singer
     * and transcribe, so the order matters.
     */
    List<String> idtypesignarray = null;
    private String
            mFrom;
    /**
     * Holds the subscriptions created in onOriginalChanged; exitPublish disposes it before
     * finishing.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    private ArrayList<IWorkItem> mWorkItems;
    private String groupName, mGroupNickName;

    private String mTagName;

    private AccountService mAccountService;
    private CommonService mCommonService;

    /**
     * Set by the soft keyboard watcher. switchKeyboard reads it to decide whether the keyboard
     * must close before the emoji panel can open.
     */
    private boolean isSystemKeyboardShowing;
    /**
     * Last keyboard height the watcher reported, or an estimate from showEmojiLayout; it sizes the
     * emoji panel. It stays 0 until one of the two sets it.
     */
    private int keyboardHeight;
    /**
     * Set to 1 when emoji input is chosen while the system keyboard is up. The keyboard-closed
     * callback then opens the emoji panel instead of resetting the checkbox, and resets this field
     * to 0 on that reset path.
     */
    private int hideStatus;
    public static final int REQUEST_VIDEO_CODE = 26;
    public static final int REQUEST_CODE = 23;

    private static final int ITEM_LESS_THAN = 4;
    private static final int ITEM_MORE_THAN = 5;

    /**
     * Place returned by the location picker. upload passes it to the work factory as is, and it
     * stays null if no place was picked.
     */
    private PoiAddressBean mPoiAddressBean;
    /**
     * Defaults to 3 and is replaced by the analyticsCode extra of a location result. upload logs
     * it when publishing.
     */
    private int locationAnalyticCode = 3;  //地址统计事件码
    private MaterialDialog mUploadDialog;

    private SelectionSpec mSpec;

    /**
     * Posting limits fetched in initView. They give the tag-count hint and the description length
     * cap, and the mention insertion reads the same cap, so they must be loaded before any of
     * these runs.
     */
    private PostsLimit postsLimit;

    private PublishItemAdapter mItemAdapter;
    /**
     * Publish option entries. The recent-tag TagInfo comes first, because notifyTagInfoChanged
     * casts entry 0, and a Location follows it. initShare may add the share state and always adds
     * the protocol state.
     */
    private List<IPublishInfo> mPublishInfos;

    private OriginalPicture mOriginalPicture;

    /**
     * Insertion-ordered set that both song pickers receive as their preselection. initData creates
     * it empty.
     */
    private Set<com.zhihu.matisse.internal.entity.Item> mItemsForAlbum;
    private PublishShareState mShareState;

    private ProtocolState mProtocolState;

    private RxPermissions mRxPermissions;

    private MaterialDialog forceUploadDialog;
    private MaterialDialog cancelDialog;

    private String mBannerId;

    private boolean tagCanDel = true;
    private boolean canSelectedGroup = true;

    //活动ID
    private String activityID;
    //推荐列表
    private String recommendTags;

    /**
     * Section list request in flight. The section row click disposes it before starting a new one,
     * so only the latest reply opens a picker.
     */
    private ModelSubscriber<List<SectionInfo>> modelSubscriber;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * 1-based wheel position of the chosen section, kept 1-based so that -1 can mean nothing
     * chosen; startUpload blocks publishing while it is -1. mSectionId holds the server id of the
     * same choice, which upload sends.
     */
    private int mSection = -1;
    private int mSectionId = -1;
    private int requestCodeChooseCover = 9876;

    public static final int REQUEST_CODE_FOR_CLIP_ALBUMIMAGE =36;
    public static final int REQUEST_CODE_FOR_RESELECT =30;
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC =32;
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC_BACK =33;
    public static final int REQUEST_CODE_FOR_SELECTINSPPIC =34;
    public static final int REQUEST_CODE_FOR_CLIP_INSPIMAGE =38;

    private static final int REQUEST_CODE_CHOOSE = 23;

    //来自 标识
    private int mType = 0;

    /**
     * Starts true. setSchemaFlag has an empty body, so the circle row click takes its
     * canSelectedGroup branch unless the intent came from a schema publish with no group.
     */
    private boolean schemaFlag = true;

    /**
     * Launch intent whose works extra is a parcelable list. initIntent therefore gets a null
     * audiofilepath, and addWorkToPublish fills slot 0 from the items instead.
     */
    public static Intent getIntent(Context context, String from, String groupName, String groupNickName, String tagName, String bannerId, ArrayList<? extends IWorkItem> worksInfo) {
        Intent intent = new Intent(context, PublishRecordActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_BANNER_ID, bannerId);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, worksInfo);
        return intent;
    }

    /**
     * Launch intent for an activity publish. It adds the recommended tags and activity id, sets no
     * circle, and marks the preset tags undeletable through EXTRA_TAG_CAN_DEL false.
     */
    public static Intent getIntent(Context context, String from, String tagName, String recommendTags,
                                   ArrayList<? extends IWorkItem> worksInfo, String activity_id) {
        Intent intent = new Intent(context, PublishRecordActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_RECOMMEND_TAGS,recommendTags);
        intent.putExtra(EXTRA_ACTIVITY_ID,activity_id);
        intent.putExtra(EXTRA_TAG_CAN_DEL,false);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, worksInfo);
        return intent;
    }

    /**
     * Same as the banner overload but without a banner id, so mBannerId stays null.
     */
    public static Intent getIntent(Context context, String from, String groupName, String groupNickName, String tagName, ArrayList<? extends IWorkItem> worksInfo) {
        Intent intent = new Intent(context, PublishRecordActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, worksInfo);
        return intent;
    }

    /**
     * Builds the same extras as the overload above and starts the activity itself from
     * packageContext instead of returning the intent.
     */
    public static void startPublishSongActivity(Context packageContext, String from, String
            groupName, String groupNickName, String tagName, ArrayList<? extends IWorkItem> worksInfo) {
        Intent intent = new Intent(packageContext, PublishRecordActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, worksInfo);
        packageContext.startActivity(intent);
    }


    /**
     * Variant whose works extra is a plain string. initIntent reads that string as the audio file
     * path, and the parcelable work list stays null.
     */
    public static Intent getIntent(Context context, String from, String groupName, String groupNickName, String tagName, String bannerId, String worksInfo) {
        Intent starter = new Intent(context, PublishRecordActivity.class);
        starter.putExtra(EXTRA_FROM, from);
        starter.putExtra(GROUP_NAME_KEY, groupName);
        starter.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        starter.putExtra(TAG_NAME_KEY, tagName);
        starter.putExtra(EXTRA_BANNER_ID, bannerId);
        starter.putExtra(EXTRA_WORKS, worksInfo);
        return starter;
    }

    /**
     * Only the account service comes from the injected component here. initView fetches the common
     * service from the application object instead.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_song;
    }



    /**
     * Setup order matters. initIntent must come before initView and parsePublishInfos, which read
     * the tag, group, from and activity values. initView must come before initData, because it
     * builds mWeiboDialog and identityDialog and sets postsLimit. initPublishInfo must create
     * mPublishInfos before initShare appends to it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initPlugin();
        initIntent();
        initView();
        initPublishInfo();
        initData();
        exitDialog();

        // 是否展示原图,通过服务器控制
        showOriginalPictureByServer();

        // 分享
        initShare();
    }

    /**
     * Fetches the user's real-name verification once a session exists, with mWeiboDialog as
     * spinner. On success the record is cached in SPUtils. With both name and ID number present,
     * the name fills the three name labels and a first signature row; otherwise identityDialog
     * sends the user to verification. An invalid token goes to SessionHelper.tokenExpired, and any
     * other failure shows toasts and finishes the screen.
     */
    private void getIdentityVerifyStatus() {
        mWeiboDialog.show();
        SessionHelper.isSessionOpened(this, () -> {
            // bindUntilEvent on DESTROY drops the reply if the screen is destroyed first, so late
            // callbacks do not touch dead views.
            mAccountService.getIdentityVerifyStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<IdentityInfo>() {
                        @Override
                        public void onSuccess(IdentityInfo data) {
                            PublishRecordActivity.this.hideLoading();
                            setIDData(data);
                            mWeiboDialog.dismiss();

                            SPUtils.getInstance().put("identity_verify", data.getStatusCode());
                            SPUtils.getInstance().put("identity_name", data.getName());
                            SPUtils.getInstance().put("identity_num", data.getIdentificationNumber());

                            // Both fields are needed. A record that lacks either one is treated as
                            // unverified, and the user gets the verify-or-leave dialog.
                            if (data.getName() != null && data.getIdentificationNumber() != null) {
                                mSingerSignature.setText(data.getName());
                                mSinger.setText(data.getName());
                                mRecordName.setText(data.getName());
                                addSignDefault();
                            } else {
                                identityDialog.show();
                            }

                        }

                        @Override
                        public void onFailure(String errorCode) {
                            PublishRecordActivity.this.hideLoading();
                            mWeiboDialog.dismiss();
                            // A session problem is handed to SessionHelper without finishing here.
                            // Any other error code gets a code-specific toast, a fixed long toast
                            // and finish.
                            if (ResponseCode.isInValidToken(errorCode)) {
                                SessionHelper.tokenExpired(PublishRecordActivity.this, null);
                            } else {
                                PixbeToastUtils.showToastByCode(PublishRecordActivity.this, errorCode);
                                ToastUtils.showLong("为获取到实人认证信息，请重试");
                                finish();
                            }
                        }
                    });
        }, new LoginHelper.CancelCallback[0]);
    }

    private void setIDData(IdentityInfo identityInfo) {
        this.identityInfo = identityInfo;
    }



    /**
     * The share option is added only when mType is neither 1 nor 2. initData sets mType to 1
     * before this runs, so the share entry is not added and mShareState stays null until
     * onShareStateChanged supplies one. The protocol entry is always added, flagged by whether any
     * slot has media type 1.
     */
    private void initShare() {
        if (mType != 2 && mType != 1){
            mShareState = new PublishShareState();
            mPublishInfos.add(mShareState);
        }
        boolean isVideoWorks = false;
        if(isVideoWorks()){
            isVideoWorks = true;
        }else{
            isVideoWorks = false;
        }
        mProtocolState = new ProtocolState(isVideoWorks);
        // 默认是同意投稿协议
        try {
            // The protocol starts accepted only when the server config reports user agreement
            // status 1. A null anywhere in the config chain throws NullPointerException, which is
            // caught, so the state then keeps its constructor default.
            if (ConfigManager.getInstance(this).getConfigInfo().getAppConfigVo().getUserAgreementStatus() == 1) {
                mProtocolState.setState(true);
            }
        } catch (NullPointerException e) {
        }
        mPublishInfos.add(mProtocolState);

    }

    /**
     * Builds the option list and subscribes to tag store changes, which notifyTagInfoChanged then
     * applies to entry 0.
     */
    private void initPublishInfo() {
        parsePublishInfos();
        TagInfoManager.getInstance().registerListener(this);
    }

    /**
     * 这里把推荐信息和当前的tag的结合在一起
     */
    private void parsePublishInfos() {

        // Builds the recent-tags entry. Recommended activity tags and server contests become
        // contest entries, and any recent tag equal to a contest is removed so it is not offered
        // twice. The entry is followed by a location entry that starts unset.
        mPublishInfos = new ArrayList<>();
        TagInfo userTagInfo = new TagInfo();

        userTagInfo.setTitle(getString(R.string.publish_recent_tag));

        List<TagInfo.Tag> tags = new ArrayList<>();
        List<ConfigInfo.ContestInfo> contestsList = new ArrayList<>();
        // Recommended tags count only for an activity publish. For example, recommendTags "a,,b"
        // splits into a, an empty string and b, and yields contests a and b.
        if (!TextUtils.isEmpty(activityID) && !TextUtils.isEmpty(recommendTags)) {
            String[] recommendtagsArray = recommendTags.split(",");
            if (recommendtagsArray != null && recommendtagsArray.length > 0) {
                for (int i = 0; i < recommendtagsArray.length; i++) {
                    if (!TextUtils.isEmpty(recommendtagsArray[i])) {
                        ConfigInfo.ContestInfo contestsListBean = new ConfigInfo.ContestInfo(recommendtagsArray[i]);
                        contestsList.add(contestsListBean);
                    }
                }
            }

        }
        List<TagInfo.Tag> tagList = TagInfoManager.getInstance().getRecentTags();
        if (tagList != null) {
            tags.addAll(tagList);
        }

        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();
        if (configInfo != null) {
            // setContests is called only when the server config has at least one contest. Without
            // one, the recommended contests gathered above are not attached to the entry.
            if (configInfo.getContest() != null && configInfo.getContest().size() > 0) {//后台配置
                contestsList.addAll(configInfo.getContest());
                userTagInfo.setContests(contestsList);
                for (ConfigInfo.ContestInfo temp : contestsList) {
                    // ArrayList.indexOf calls temp.equals on each tag, so removal depends on
                    // ContestInfo.equals matching a Tag. Only the first equal tag is removed for
                    // each contest.
                    int index = tags.indexOf(temp);
                    if (index != -1 && index < tags.size()) {
                        tags.remove(index);
                    }
                }
            }
        }
        if (tags.size() > 0) {
            userTagInfo.setTags(tags);
        }

        // Must stay the first entry, because notifyTagInfoChanged casts mPublishInfos.get(0) to
        // TagInfo.
        mPublishInfos.add(userTagInfo);
        //add location item
        mPublishInfos.add(new Location(getString(R.string.string_add_location), false));
    }


    /**
     * Registers this screen with ActivityManagerUtils, whose exit call after a successful upload
     * closes it together with the other tracked screens. It also stores the album position from
     * the shared selection spec and hooks Weibo auth callbacks to this activity.
     */
    private void initPlugin() {
        ActivityManagerUtils.getInstance().addActivity(this);
        mRxPermissions = new RxPermissions(this);
        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);
        WeiboManager.getInstance(this).registerAuthCallBack(this,this);
    }


    /**
     * Builds two confirmation dialogs once, and neither closes on an outside touch. cancelDialog
     * is shown by onBackPressed, and its positive button leaves through exitPublish.
     * forceUploadDialog is shown when a beneficiary row is incomplete; its positive button calls
     * startUpload anyway, and its negative one returns to editing.
     */
    private void exitDialog() {
        cancelDialog = new MaterialDialog.Builder(this).title(R.string.general_tips)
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
        forceUploadDialog = new MaterialDialog.Builder(this).title(R.string.general_tips)
                .content(R.string.string_continue_publish)
                .positiveText(R.string.string_immediately)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    startUpload();
                })
                .negativeText(R.string.string_publish_backtoedit)
                .negativeColor(getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();
        PixgramUtils.setDialogAllCaps(forceUploadDialog);
        forceUploadDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * When the last chip is gone, restores the hint. It shows the allowed tag count when
     * postsLimit gives a positive count, and the plain hint otherwise.
     */
    @Override
    public void onTagDeleted(FOTag tag, int index) {

        if (foTagEditor == null || foTagEditor.getTags() == null || foTagEditor.getTags().size() == 0) {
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

    /**
     * Adds each tag that the editor does not already contain, so repeated names from one edit are
     * not doubled.
     */
    @Override
    public void onTagEditComplete(List<FOTag> tags) {
        for (FOTag tag : tags) {
            if (!foTagEditor.isContainerTag(tag))
                foTagEditor.addTag(tag);
        }

    }

    /**
     * Disposes pending subscriptions and unregisters from the tag store, then finishes with
     * RESULT_CANCELED so the caller receives no publish result.
     */
    private void exitPublish() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        TagInfoManager.getInstance().unRegisterListener();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Reads all launch extras. An extra that is absent leaves its field null, except the two
     * boolean flags, which default to true.
     */
    private void initIntent() {

        groupName = getIntent().getStringExtra(GROUP_NAME_KEY);
        mGroupNickName = getIntent().getStringExtra(GROUP_NICK_NAME_KEY);
        mFrom = getIntent().getStringExtra(EXTRA_FROM);
        mTagName = getIntent().getStringExtra(TAG_NAME_KEY);
        mWorkItems = getIntent().getParcelableArrayListExtra(EXTRA_WORKS);
        // The same key as mWorkItems. Bundle returns null when the stored type does not match, so
        // only one of the two is non-null, depending on which getIntent overload was used.
        audiofilepath = getIntent().getStringExtra(EXTRA_WORKS);
        mBannerId = getIntent().getStringExtra(EXTRA_BANNER_ID);
        tagCanDel = getIntent().getBooleanExtra(EXTRA_TAG_CAN_DEL, true);
        canSelectedGroup = getIntent().getBooleanExtra(EXTRA_TAG_CAN_SELECTED_GROUP, true);
        activityID = getIntent().getStringExtra(EXTRA_ACTIVITY_ID);
        recommendTags = getIntent().getStringExtra(EXTRA_RECOMMEND_TAGS);
        //流量监控
        AnalyticsUtils.getInstance().logEvent("Publish_show", "From", mFrom);
    }

    /**
     * Starts the identity request first, then creates the four media slots, each with an empty
     * path and name. Next it applies launch items, preset tags, the circle label and the audio
     * path. Slot 0 is filled last from audiofilepath when that string was passed.
     */
    private void initData() {

        getIdentityVerifyStatus();

        mOutputAlbumPath = new File(getCacheDir(), "clippedalbum.jpg").getPath();
        mOutputInspPath = new File(getCacheDir(), "clippedinsp.jpg").getPath();

        MediaInfo audioInfo = new MediaInfo();

        audioInfo.setMediaType(2);
        audioInfo.setFilePath("");
        audioInfo.setPhotoUrl("");
        mImageInfos.add(audioInfo);

        MediaInfo imageInfo = new MediaInfo();

        imageInfo.setMediaType(3);
        imageInfo.setFilePath("");
        imageInfo.setPhotoUrl("");
        mImageInfos.add(imageInfo);

        MediaInfo imageAlbumInfo = new MediaInfo();

        imageAlbumInfo.setMediaType(0);
        imageAlbumInfo.setFilePath("");
        imageAlbumInfo.setPhotoUrl("");
        mImageInfos.add(imageAlbumInfo);

        MediaInfo imageInspInfo = new MediaInfo();

        imageInspInfo.setMediaType(0);
        imageInspInfo.setFilePath("");
        imageInspInfo.setPhotoUrl("");
        mImageInfos.add(imageInspInfo);


        if (mOriginalPicture == null) {
            mOriginalPicture = new OriginalPicture();
        }
        if (mItemsForAlbum == null) {
            mItemsForAlbum = new LinkedHashSet<>();
        }
        // Each launched image, video or audio item replaces slot 0. With several items the last
        // convertible one stays, and an item the factory turns into null leaves the slot as it
        // was.
        ArrayList<IWorkItem> images = mWorkItems;
        addWorkToPublish(images);

        //设置 推荐标签
        foTagEditor.setTagDeleteable(true);
        // Preset tag names become chips. For example, "rock,live" gives two chips, deletable only
        // when tagCanDel is true, and the chip count goes to setmSchemaTagNameSize.
        if (!TextUtils.isEmpty(mTagName)) {
            String[] strings = mTagName.split(",");
            foTagEditor.setmSchemaTagNameSize(strings.length);
            for (String str : strings) {
                FOTag foTag = new FOTag(str);
                foTag.isDeletable = tagCanDel;
                foTagEditor.addTag(foTag);
                foTagEditor.setEditEmptyHint();
            }
        }

        foTagEditor.setOnTagChangedListener(this);

        foTagEditor.clearFocus();
        // A preset circle fills in the nickname label and disables the row. Without one the row
        // stays clickable and shows the generic label with its description.
        if (!TextUtils.isEmpty(mGroupNickName)) {
            mTvToGroup.setText(getGroupSpannableString());
            mTvToGroupDes.setVisibility(View.GONE);
            mRLToGroup.setEnabled(false);
        } else {
            mTvToGroup.setText(getString(R.string.string_post_circle));
            mTvToGroupDes.setVisibility(View.VISIBLE);
            mRLToGroup.setEnabled(true);
        }
        mType = getNewItemType();

        // Builds the audio's upload name from the user name, a random UUID without dashes and the
        // file name. For example, /sdcard/m/song.mp3 for user u becomes u/<32 hex
        // digits>_song.mp3. upload later derives the lyric, cover and picture names from this
        // value.
        if (audiofilepath != null) {
            String[] audioPathTemp = audiofilepath.split("/");
            String audioNameTemp = audioPathTemp[audioPathTemp.length - 1];
            mImageInfos.get(0).setFilePath(audiofilepath);
            UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
            String photoUrlTemp = UUID.randomUUID().toString().replace("-", "");
            String nameTemp = userInfoDetail.getName();
            mImageInfos.get(0).setPhotoUrl(nameTemp + "/" + photoUrlTemp + "_" + audioNameTemp);
            mSongurl.setText(audioNameTemp);
        }
        setSchemaFlag();
    }

    /**
     * Always returns 1. initShare therefore skips the share entry, and showOriginalPictureByServer
     * returns at once.
     */
    private int getNewItemType() {
        return 1;
    }

    /*从其它页回到该页新添加的数据*/
    private void newIntentAddWorkToPublish(ArrayList<IWorkItem> imageItems) {
        // Considers image items only. Each converted item that mImageInfos does not already
        // contain, by MediaInfo.equals, replaces slot 0 and carries its editor cache path.
        ArrayList<MediaInfo> infoArrayList = new ArrayList<>();
        LinkedHashSet<com.zhihu.matisse.internal.entity.Item> allInfos = new LinkedHashSet<>();
        if (imageItems != null && imageItems.size() > 0) {
            for (IWorkItem workItem : imageItems) {
                MediaInfo info = null;
                if (workItem instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) workItem;
                    info = ImageInfoFactory.createImageInfoInstance(this, imageItem.getOriginItem()).addImageInfo();
                    if (info != null) {
                        info.setCachePath(imageItem.getCachePath());

                    }
                }
                if (info != null) {
                    if (!mImageInfos.contains(info)) {
                        mImageInfos.set(0, info);

                    }
                }
            }
        }

    }


    /*启动页添加相关数据*/
    private void addWorkToPublish(ArrayList<IWorkItem> imageItems) {
        // Each item is converted through ImageInfoFactory using its original picker item. Image
        // items also copy their edited cache path onto the resulting MediaInfo.
        if (imageItems != null && imageItems.size() > 0) {
            for (IWorkItem workItem : imageItems) {
                MediaInfo info = null;

                if (workItem instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) workItem;
                    info = ImageInfoFactory.createImageInfoInstance(this, imageItem.getOriginItem()).addImageInfo();

                    if (info != null) {
                        info.setCachePath(imageItem.getCachePath());
                    }
                } else if (workItem instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) workItem;
                    info = ImageInfoFactory.createImageInfoInstance(this, videoItem.getOriginItem()).addImageInfo();
                } else if (workItem instanceof AudioItem) {
                    AudioItem audioItem = (AudioItem) workItem;
                    info = ImageInfoFactory.createImageInfoInstance(this, audioItem.getOriginItem()).addImageInfo();
                }
                if (info != null) {
                    mImageInfos.set(0, info);

                }
            }
        }
    }



    /**
     * Wires every view: the common service, picker listeners, agreement text, song and cover
     * pickers, dialogs, role lists, beneficiary and signature rows, description and tag limits,
     * keyboard and emoji switching, circle and section pickers, and the song name limit. It throws
     * IllegalArgumentException when the Application is not an App, because the common service is
     * obtained from that object.
     */
    private void initView() {

        if (getApplicationContext() instanceof App) {
            mCommonService = ((App) getApplicationContext()).getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class);
        } else {
            throw new IllegalArgumentException("Photon Application must implements App interface.");
        }

        // Makes this screen the shared selection spec's item-checked listener and clears any
        // next-step listener left there by an earlier screen.
        mSpec = SelectionSpec.getInstance();
        mSpec.onItemCheckedListener = this;
        mSpec.onNextStepListener = null;

        mBack.setOnClickListener(v -> {

            onBackPressed();

        });

        // The agreement text is built as HTML with links, and the label shows the first part.
        // Tapping the label opens the agreement page in ActivityPageActivity with the same title
        // and address.
        String aggrement = getString(R.string.string_publish_protocalcontext);
        String aggrement1 = aggrement + "<a href = 'http://www.publish-site.example/agreement/helpshare'>" + getString(R.string.string_publish_protocalcontext1) + "</a>";
        String aggrement2 = "<a href = 'http://www.publish-site.example/agreement/information'>" + getString(R.string.string_publish_protocalcontext2) + "</a>";

        // From API 24 on, Html.fromHtml takes mode flags; older versions use the one-argument
        // form, which is deprecated on newer ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned contentSpanned1 = Html.fromHtml(aggrement1, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY);
            Spanned contentSpanned2 = Html.fromHtml(aggrement2, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY);
            mCheckboxcontext1.setText(contentSpanned1);
        } else {
            Spanned contentSpanned1 = Html.fromHtml(aggrement1);
            Spanned contentSpanned2 = Html.fromHtml(aggrement2);
            mCheckboxcontext1.setText(contentSpanned1);
        }
        mCheckboxcontext1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishRecordActivity.this, ActivityPageActivity.class);
                String title = getString(R.string.string_publish_protocalcontext1);
                intent.putExtra("title", title);
                intent.putExtra("url", "http://www.publish-site.example/agreement/helpshare");
                startActivity(intent);
            }
        });

        //输入歌词
        mLyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LyricsInputDialogFragment lyricsInputDialogFragment = LyricsInputDialogFragment.newInstance(mLyrics.getText().toString());
                lyricsInputDialogFragment.show(getFragmentManager(), "lyricdialog");
            }
        });


        //选择歌曲文件
        mPublishSong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the album picker to choose the song again. It preselects mItemsForAlbum
                // and passes the from, circle and tag values along, and the answer arrives in
                // onActivityResult as REQUEST_CODE_FOR_RESELECT.
                MatisseUtils.initMatisseToUpload(PublishRecordActivity.this, mType)
                        .startActivityForResult(new ArrayList<>(mItemsForAlbum), AlbumActivity.class, REQUEST_CODE_FOR_RESELECT, mFrom, groupName, mGroupNickName, foTagEditor.getTagString());
            }
        });

        //check agree privacy
        mAgreeprivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Publishing is possible only while the agreement box is checked.
                mPublish.setEnabled(isChecked);
            }
        });

        //选择歌曲
        mBrowsesong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MatisseUtils.initMatisseToUpload(PublishRecordActivity.this, mType)
                        .startActivityForResult(new ArrayList<>(mItemsForAlbum), AlbumActivity.class, REQUEST_CODE_FOR_RESELECT, mFrom, groupName, mGroupNickName, foTagEditor.getTagString());
            }
        });

        //封面
        chose_cover.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requests storage read and write access first. When granted, it opens a
                // single-item picker for the front cover, answered as
                // REQUEST_CODE_FOR_SELECTALBUMPIC; when denied, it shows a toast. A permission
                // error is ignored.
                mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)//权限管理工具
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    MatisseUtils.initAvatarMatisse(PublishRecordActivity.this, REQUEST_CODE_FOR_SELECTALBUMPIC, 1);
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

        //默认封面
        chose_default_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Chooses one of the server's default covers. Math.random() * 222 lies in [0,
                // 222), so imgseq runs from 1 to 222; 0.5 gives 112 and default-img/112.jpg.
                // Clearing slot 2's file makes coverurl the only cover source.
                int imgseq= (int)(Math.random() * 222) + 1  ;
                String str = "default-img/" + imgseq + ".jpg";
                coverurl =  str;
                mImageInfos.get(2).setFilePath("");
                Glide.with(PublishRecordActivity.this).load(Constant.URLPREFIX + str ).into(mAlbumpic);
            }
        });

        //背面封面
        ll_backcover.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same permission flow for the back cover. Its result only updates the back
                // preview and is not stored in mImageInfos, so upload does not send it.
                mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)//权限管理工具
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    MatisseUtils.initAvatarMatisse(PublishRecordActivity.this, REQUEST_CODE_FOR_SELECTALBUMPIC_BACK, 1);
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

        mUploadDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .content(getString(R.string.string_publishing))
                .cancelable(false)
                .build();

        // Spinner without text, shared by the identity request and by Weibo binding.
        // cancelable(false) keeps it up until code dismisses it.
        mWeiboDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .build();

        // Shown when the verification record is incomplete. Both buttons finish this screen; the
        // positive one also opens identity verification once a session exists.
        identityDialog = new MaterialDialog.Builder(this).title(R.string.general_tips)
                .content(R.string.string_identfy)
                .positiveText(R.string.identity_status_un_verify)
                .positiveColor(Color.parseColor("#007AFF"))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                    SessionHelper.isSessionOpened(this, () -> {
                        IdentityVerifyUtils.start(this, false, null);
                    }, new LoginHelper.CancelCallback[0]);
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

        // Must be loaded before the description length filter and the tag hint below, which read
        // its brief limit and tag count.
        postsLimit = UserPowerManager.getInstance(this).getPostsLimit();
        idtypearray = new ArrayList<String>();
        idtypearray.add(getString(R.string.string_publish_composername));
        idtypearray.add(getString(R.string.string_publish_lyricname));
        idtypearray.add(getString(R.string.string_publish_singername));
        idtypearray.add(getString(R.string.string_publish_recordername));

        idtypesignarray = new ArrayList<String>();
        idtypesignarray.add(getString(R.string.string_write_music));
        idtypesignarray.add(getString(R.string.string_write_lyric));
        idtypesignarray.add(getString(R.string.string_singer));
        idtypesignarray.add(getString(R.string.string_publish_recordername));

        mBeneficiaryViews = new ArrayList<>();
        mSignatureViews = new ArrayList<>();

        //添加利益相关者
        mAddNewBeneficiary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At most two beneficiary rows are allowed; a third tap only shows a notice.
                if (mBeneficiaryViews.size() >= 2) {
                    ToastUtils.showShort(getResources().getString(R.string.publish_benef_notice));
                    return;
                }
                // Each row is inflated without a parent, added to the container and tracked in
                // mBeneficiaryViews. onClick, startUpload and upload read the rows back through
                // findViewById, so the row layout ids must stay as used here.
                final View itemView = View.inflate(PublishRecordActivity.this, R.layout.item_beneficiary_information, null);
                mBeneficiaries.addView(itemView);
                mBeneficiaryViews.add(itemView);
                final TextView newtvteam = itemView.findViewById(R.id.tv_teamname);
                final EditText newetteam = itemView.findViewById(R.id.te_teamname);
                final TextView newtvperson = itemView.findViewById(R.id.tv_name);
                final EditText newetperson = itemView.findViewById(R.id.te_name);
                final TextView newtvid = itemView.findViewById(R.id.tv_id);
                final EditText newetid = itemView.findViewById(R.id.te_id);

                final TextView newidtype = itemView.findViewById(R.id.tv_idtype);
                // With a verified identity, the ID and name fields are pre-filled and made
                // unfocusable, so the row always carries the verified person.
                if (identityInfo != null) {
                    newetid.setText(identityInfo.getIdentificationNumber());
                    newetperson.setText(identityInfo.getName());
                    newetid.setFocusable(false);
                    newetperson.setFocusable(false);
                    newetid.setFocusableInTouchMode(false);
                    newetperson.setFocusableInTouchMode(false);
                }
                newetteam.setFilters(new InputFilter[]{new InputFilterName()});
                newetperson.setFilters(new InputFilter[]{new InputFilterName()});
                newidtype.setText(idtypearray.get(0));
                // Opens a bottom popup wheel over idtypearray, preselected at the row's current
                // label. OK writes the picked label back and shows the team fields for position 4
                // or the person and ID fields otherwise. Cancel only closes the popup.
                newidtype.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v1) {
                        LayoutInflater inflater = getLayoutInflater();
                        View contentView = inflater.inflate(R.layout.fragment_sectionselect, null);
                        View btnCancle = contentView.findViewById(R.id.b_cancel);
                        View btnOK = contentView.findViewById(R.id.b_ok);
                        final WheelPicker mWheelPicker = (WheelPicker) contentView.findViewById(R.id.wp_section);
                        mWheelPicker.setCyclic(false);
                        final PopupWindow menuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //窗口外部点击事件(点击isOutsideTouchable)和返回键的时候dismiss
                        menuWindow.setOutsideTouchable(true);
                        //设置后会触发窗口外部点击，
                        menuWindow.setFocusable(true);
                        // Resets the window alpha to 1 on every dismissal, whether by OK, cancel,
                        // the back key or an outside touch.
                        menuWindow.setOnDismissListener(()->{
                            WindowManager.LayoutParams lp=getWindow().
                                    getAttributes();
                            lp.alpha=1f;
                            getWindow().setAttributes(lp);
                        });
                        btnOK.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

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
                                newidtype.setText(mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition()).toString());
                                menuWindow.dismiss();
                            }
                        });

                        btnCancle.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                menuWindow.dismiss();

                            }
                        });
                        int tempidx = idtypearray.indexOf(newidtype.getText().toString());
                        mWheelPicker.setData(idtypearray);
                        mWheelPicker.setSelectedItemPosition(tempidx);
                        menuWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                    }
                });

                ImageView RemoveBtn = itemView.findViewById(R.id.iv_remove);
                // Removing a row detaches the view and drops it from mBeneficiaryViews, so the
                // publish checks no longer see it and the two-row cap frees a slot.
                RemoveBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mBeneficiaries.removeView(itemView);
                        mBeneficiaryViews.remove(itemView);
                    }
                });
                EditText nperc = (EditText) itemView.findViewById(R.id.te_percentage);
                // The percentage field uses InputFilterMinMax with bounds 1 and 100. When focus
                // leaves while the field is empty, it is set to "1".
                nperc.setFilters(new InputFilter[]{new InputFilterMinMax(1, 100)});
                nperc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public void onFocusChange(View v, boolean hasFocus) {
                         if(!hasFocus)
                         {
                             String strptg = nperc.getText().toString();
                             if(TextUtils.isEmpty(strptg))
                                 nperc.setText("1");
                         }
                     }
                });
            }
        });

        mAddNewSignure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addSign();

            }
        });

        String editDes = String.format(this.getString(R.string.string_publish_inspirationhint));
        mInspirationdesc.setHint(editDes);
        // Caps the description at postsLimit.getBriefUpper characters. The mention insertion in
        // onActivityResult keeps under the same number.
        mInspirationdesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(postsLimit.getBriefUpper())});

        if (TextUtils.isEmpty(mTagName)) {
            if (postsLimit.getTag() > 0) {
                String editTag = String.format(this.getString(R.string.publish_tag_hint), postsLimit.getTag());
                foTagEditor.setEditHint(editTag);
            } else {
                foTagEditor.setEditHint(getString(R.string.publish_tag_hint_no_content));
            }
        }
        // The editor accepts at most five tags.
        foTagEditor.setMaxCount(5);


        // Leaving the tag input turns typed text into chips, so text left in the input is not
        // lost.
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
                // 监听@
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    // A single typed @ opens MentionUserActivity with request code 1 and deletes
                    // that @. The selection is already past it, so for example typing @ after "hi"
                    // leaves the cursor at 3 and removes characters 2 to 3. The chosen users are
                    // inserted in onActivityResult.
                    char c = s.toString().charAt(start);
                    int index = mInspirationdesc.getSelectionStart();
                    if (c == '@') {
                        Intent intent = new Intent(PublishRecordActivity.this, MentionUserActivity.class);
                        startActivityForResult(intent, 1);
                        Editable editable = mInspirationdesc.getText();
                        editable.delete(index - 1, index);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The same listener object is kept so that resetCheckedStatus can detach and reattach it
        // while unchecking the box in code.
        mOnCheckedChangeListener = (buttonView, isChecked) -> switchKeyboard(isChecked);
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
        emojiKeyboard.setOnEmojiClickListener(this);
        emojiKeyboard.hideSend();
        emojiKeyboard.setPages(Arrays.asList(
                new EmojiconPage(0, null, false, R.drawable.emoji_keyboar_recently),
                new EmojiconPage(1, null, false, R.drawable.emoji_keyboar_person),
                new EmojiconPage(2, null, false, R.drawable.emoji_keyboar_animal)));

        // Tracks the soft keyboard on the description. When it opens, the tool strip is told, the
        // emoji box is reset and the height is recorded. When it closes, the emoji panel opens
        // only if hideStatus is 1 and the box is still checked; otherwise the box is reset and
        // hideStatus goes back to 0.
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

        // 添加到圈子
        mRLToGroup.setOnClickListener(v -> {
            // Opens the circle picker for a schema publish that has no group, or when schemaFlag
            // is false, or otherwise only if canSelectedGroup is true. mFrom must be non-null,
            // because equals is called on it.
            if (mFrom.equals("SchemaPublishPthoto") && TextUtils.isEmpty(groupName)) {
                onGroupItemClick();
            } else if (!schemaFlag) {
                onGroupItemClick();
            } else {
                if (canSelectedGroup) {
                    onGroupItemClick();
                    LogUtils.d("点击 ");
                }
            }
        });

        /**
         *    分区选择
         */
        mRLToSecting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关闭软键盘
                KeyboardUtils.hideSoftInput(PublishRecordActivity.this);

                // Disposes an earlier section request before building a new one, so a slow old
                // reply cannot open a second picker.
                if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                    modelSubscriber.dispose();
                }
                modelSubscriber = new ModelSubscriber<List<SectionInfo>>() {
                    @Override
                    public void onFailure(String errorCode) {
                        LogUtils.e("GetSectionListInfo error and errorCode: " + errorCode);
                    }

                    @Override
                    public void onSuccess(List<SectionInfo> data) {

                        if (data == null) {
                            LogUtils.e("GetSectionListInfo error because data is null");
                            return;
                        }

                        LayoutInflater inflater = getLayoutInflater();
                        View contentView = inflater.inflate(R.layout.fragment_sectionselect, null);
                        View btnCancle = contentView.findViewById(R.id.b_cancel);
                        View btnOK = contentView.findViewById(R.id.b_ok);
                        final WheelPicker mWheelPicker = (WheelPicker) contentView.findViewById(R.id.wp_section);
                         final PopupWindow menuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //窗口外部点击事件(点击isOutsideTouchable)和返回键的时候dismiss
                        menuWindow.setOutsideTouchable(true);
                        //设置后会触发窗口外部点击，
                        menuWindow.setFocusable(true);
                        menuWindow.setOnDismissListener(()->{
                            WindowManager.LayoutParams lp=getWindow().
                                    getAttributes();
                            lp.alpha=1f;
                            getWindow().setAttributes(lp);
                        });
                        btnOK.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Stores the wheel position plus one, so the third row gives 3 and
                                // -1 can still mean unset. The SectionInfo id goes to mSectionId
                                // for the upload, and the label turns dark to show that a choice
                                // was made.
                                mSection = mWheelPicker.getCurrentItemPosition() + 1;
                                mSectionId = ((SectionInfo) mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition())).getId();
                                mSectiondes.setText(mWheelPicker.getData().get(mWheelPicker.getCurrentItemPosition()).toString());
                                mSectiondes.setTextColor(Color.parseColor("#333333"));
                                menuWindow.dismiss();
                            }
                        });

                        btnCancle.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                menuWindow.dismiss();

                            }
                        });

                        mWheelPicker.setData(data);
                        // When the picker reopens, the wheel starts at the previous choice.
                        if (mSection > 0) {
                            mWheelPicker.setSelectedItemPosition(mSection - 1);
                        }

                        menuWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

                    }
                };
                //开始请求
                mCommonService.getSectionListInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(modelSubscriber);
            }
        });

        // Keeps the song name within 90 units as counted by getLimitSubstring. For example, 31
        // three-byte characters count 93, so the text is cut to the first 30. Setting the cut text
        // fires this watcher again, which then finds nothing to cut and stops.
        mSongname.addTextChangedListener(new TextWatcher() {
            String imputtxt;
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                imputtxt = mSongname.getText().toString();
                str = imputtxt;

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(str)) {

                    String imputtxt = getLimitSubstring(str, 90);
                    if (!TextUtils.isEmpty(imputtxt) && !imputtxt.equals(str)) {

                        mSongname.setText(imputtxt);
                        mSongname.setSelection(imputtxt.length());
                    }
                }
            }
        });

        foTagEditor.clearFocus();

        // Posted to the view's queue so the scroll to the top happens after layout.
        mContentview.post(new Runnable() {
            @Override
            public void run() {
                mContentview.scrollTo(0, 0);
            }
        });
    }

    /**
     * A drag outside the vertical span of the tool strip hides the keyboard, clears the
     * description's focus and hides the strip. Every event is still passed to super, so scrolling
     * keeps working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            Rect moreLayoutRect = new Rect();
            clMoreLayout.getGlobalVisibleRect(moreLayoutRect);
            float rawY = ev.getY();
            if (rawY < moreLayoutRect.top || rawY > moreLayoutRect.bottom) {
                KeyboardUtils.hideSoftInput(mInspirationdesc);
                mInspirationdesc.clearFocus();
                clMoreLayout.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Checking the box while the keyboard is up only hides the keyboard and sets hideStatus to 1;
     * the keyboard-closed callback then opens the panel. Checking it with no keyboard opens the
     * panel at once. Unchecking hides the panel and shows the keyboard again.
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
     * Sizes the panel to the last keyboard height minus the gap between screen height and display
     * height. For example, 800 − (1920 − 1800) gives 680. With no height known yet, it only stores
     * an estimate of 200 dp plus that gap for the next time, and the panel opens at its layout
     * height.
     */
    private void showEmojiLayout() {
        if (keyboardHeight > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
            params.height = keyboardHeight - (ScreenUtils.getScreenHeight() - getResources().getDisplayMetrics().heightPixels);
            emojiLayout.setLayoutParams(params);
        } else {
            int screenHeight = ScreenUtils.getScreenHeight();
            int heightDifference = screenHeight - getResources().getDisplayMetrics().heightPixels;
            keyboardHeight = SizeUtils.dp2px(200) + heightDifference;
        }
        emojiLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches the listener while unchecking, so resetting the box does not call switchKeyboard
     * and reopen the keyboard.
     */
    private void resetCheckedStatus() {
        emojiLayout.setVisibility(View.GONE);
        ckEmoticonInput.setOnCheckedChangeListener(null);
        ckEmoticonInput.setChecked(false);
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }


    /**
     * Runs only while mType is 0, which getNewItemType never returns. Otherwise, when the server
     * switch is 1, it titles the original-picture option with the total upload size and turns the
     * option on.
     */
    private void showOriginalPictureByServer() {
        if (mType != 0) {
            return;
        }
        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();
        if (configInfo != null) {
            if (configInfo.getIsShowOriginalImgSwitch() == 1) {
                String calculateBitmapSize = calculateBitmapSize(mImageInfos);
                mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), calculateBitmapSize));
                mOriginalPicture.setStatus(true);
            }
        }
    }

    /**
     * Both key hooks only log the key code and action before the normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.e("KeyDown", "onKeyDown  code = " + event.getKeyCode() + ", action = " + event.getAction());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.d("KeyDown", "dispatchKeyEvent  code = " + event.getKeyCode() + ", action = " + event.getAction());
        return super.dispatchKeyEvent(event);
    }

    /**
     * description  计算所有图片的大小
     */
    private String calculateBitmapSize(List<MediaInfo> imageInfos) {

        // Adds up the byte lengths of each slot's upload file, skipping slots without one, and
        // formats the sum with BitmapUtils.byteToMB. The total is kept in an int, and any
        // exception gives "0 MB".
        try {
            int size = 0;
            byte[] bytes;
            for (MediaInfo imageInfo : imageInfos) {
                if (TextUtils.isEmpty(imageInfo.getUploadFilePath())) {
                    continue;
                }
                bytes = BitmapUtils.image2Bytes(imageInfo.getUploadFilePath());
                if (bytes != null) {
                    size += bytes.length;
                }
            }
            return BitmapUtils.byteToMB(size);
        } catch (Exception e) {
        }
        return "0 MB";
    }

    /**
     * Undoes the tag-store and Weibo registrations made during setup before the base class tears
     * down.
     */
    @Override
    protected void onDestroy() {
        TagInfoManager.getInstance().unRegisterListener();
        WeiboManager.getInstance(this).unRegister();
        super.onDestroy();
    }

    /**
     * Hides the keyboard and drops tag focus whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(PublishRecordActivity.this);
        foTagEditor.clearFocus();

    }

    /**
     * Re-reads the from, group and tag extras when the screen is brought back with a new intent,
     * then rebuilds the chips and the circle label. When works are included, image items replace
     * slot 0 and mType is set back to 1. The audio path, activity id and recommended tags are not
     * re-read here.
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
            ArrayList<IWorkItem> items = intent.getParcelableArrayListExtra(EXTRA_WORKS);
            if (items != null && items.size() > 0) {
                newIntentAddWorkToPublish(items);//添加新图片
            }
            notifyWorkItemDataChanged();
            mType = getNewItemType();
        }

    }

    /**
     * New tag names replace all current chips. When no tag name comes with the intent, the chips
     * stay as they are.
     */
    private void setTagNameAndGroupName() {

        if (!TextUtils.isEmpty(mTagName)) {
            foTagEditor.removeAllTags(true);
            String[] strings = mTagName.split(",");
            foTagEditor.setmSchemaTagNameSize(strings.length);
            for (String str : strings) {
                FOTag foTag = new FOTag(str);
                foTag.isDeletable = tagCanDel;
                foTagEditor.addTag(foTag);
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
    }

    /*activity 相关*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to the Weibo SSO handler first, because its auth flow also returns
        // here. Results with RESULT_OK are then dispatched by request code, and cancellations
        // matter only for the circle and reselect codes. Request 1 reopens the keyboard on
        // RESULT_OK and on codes other than RESULT_OK and RESULT_CANCELED.
        super.onActivityResult(requestCode, resultCode, data);
        SsoHandler ssoHandler = WeiboManager.getInstance(this).getSsoHandler();
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // 详情页返回
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {

                // Copies each edited image's cache path onto the slot with the same file path, and
                // keeps the edit parameters for handleEffects. This branch assumes data is
                // non-null.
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
                // 定位返回
                mPoiAddressBean = (PoiAddressBean) data.getSerializableExtra("addressCode");
                // Keeps the analytics code of the place choice, falling back to 3 when the extra
                // is absent.
                locationAnalyticCode = data.getIntExtra("analyticsCode", 3);
                // A place with both coordinates yields a location label: "city • address" when the
                // language is Chinese, the address alone otherwise.
                if (mPoiAddressBean != null && !TextUtils.isEmpty(mPoiAddressBean.getLatitude()) &&
                        !TextUtils.isEmpty(mPoiAddressBean.getLongitude())) {
                    final Location location;
                    if (PixgramUtils.isChinaLanguage()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(mPoiAddressBean.getCity()).append(" • ").append(mPoiAddressBean.getDetailAddress());
                        location = new Location(sb.toString(), true);
                    } else {
                        location = new Location(mPoiAddressBean.getDetailAddress(), true);
                    }
                }
            } else if (requestCode == 1 && data != null) {
                // Inserts each chosen user while keeping under postsLimit.getBriefUpper. If text
                // plus mention stays below the limit, the mention goes in at the cursor. Otherwise
                // it goes in only when the cursor is not at the end and cursor plus mention fits,
                // after cutting the tail. For example, limit 100, text 95, mention 10 and cursor
                // 50 cut the text to 95 − 5 = 90 before inserting at 50.
                ArrayList<MentionBean> mentions = data.getParcelableArrayListExtra("data");
                for (MentionBean mention : mentions) {
                    final int selfLength = mInspirationdesc.getText().length();
                    int atLength = mention.charSequence().length();
                    final int currentLength = selfLength + atLength;
                    int selectionStart = mInspirationdesc.getSelectionStart();
                    if (currentLength < postsLimit.getBriefUpper()) {
                        mInspirationdesc.insert(mention);
                    } else {

                        if (selectionStart != selfLength) {
                            if (selectionStart + atLength <= postsLimit.getBriefUpper()) {
                                String description = mInspirationdesc.getText().toString();
                                description = description.substring(0, selfLength - (currentLength - postsLimit.getBriefUpper()));
                                mInspirationdesc.setText(description);
                                mInspirationdesc.setSelection(selectionStart);
                                mInspirationdesc.insert(mention);
                            }
                        }
                    }
                }

                // Shows the keyboard 50 ms later through the view's queue rather than at once.
                final Runnable r = () -> KeyboardUtils.showSoftInput(mInspirationdesc);
                mInspirationdesc.postDelayed(r, 50);

            } else if (requestCode == CIRCLE_REQUEST_CODE) {  // 圈子选择返回
                // Stores the chosen circle. A blank nickname shows the add-circle label but still
                // keeps groupName for the upload.
                if (data == null) {
                    return;
                }
                groupName = data.getStringExtra("group_name");
                mGroupNickName = data.getStringExtra("group_nick_name");
                if (!TextUtils.isEmpty(mGroupNickName)) {

                    SpannableStringBuilder builder = getGroupSpannableString();
                    mTvToGroup.setText(builder);
                    mTvToGroupDes.setVisibility(View.GONE);
                } else {
                    mTvToGroup.setText(R.string.string_add_circle);

                }
            } else if (requestCode == REQUEST_VIDEO_CODE) {

                clearPublishList();

            }
            //选择封面
            else
                //封面
            if(requestCode ==  REQUEST_CODE_FOR_SELECTALBUMPIC)
            {
                // A local cover clears coverurl, so upload sends slot 2's file. decodeFile loads
                // the picture at full size for the preview.
                if (data == null) {
                    return;
                }
                coverurl = "";
                String path = data.getStringExtra("extra_result_selection_path");
                mImageInfos.get(2).setFilePath(path);
                Bitmap bmp = BitmapFactory.decodeFile(path);
                mAlbumpic.setImageBitmap(bmp);
                mAlbumpic.setVisibility(View.VISIBLE);

            }
                //背面封面
            else if(requestCode ==  REQUEST_CODE_FOR_SELECTALBUMPIC_BACK)
            {
                if (data == null) {
                    return;
                }
                // Only the preview changes; the back cover path is not stored anywhere for the
                // upload.
                String path = data.getStringExtra("extra_result_selection_path");
                mAlbumpichintBack.setVisibility(View.INVISIBLE);
                Bitmap bmp = BitmapFactory.decodeFile(path);
                mAlbumpicBack.setImageBitmap(bmp);
                mAlbumpicBack.setVisibility(View.VISIBLE);

            }

            //灵感图片
            else if(requestCode ==  REQUEST_CODE_FOR_SELECTINSPPIC)
            {
                if (data == null) {
                    return;
                }
                // The inspiration picture goes into slot 3, and the clear icon becomes visible.
                String path = data.getStringExtra("extra_result_selection_path");
                mInsppichint.setVisibility(View.INVISIBLE);
                mClearinsppic.setVisibility(View.VISIBLE);
                mImageInfos.get(3).setFilePath(path);
                Bitmap bmp = BitmapFactory.decodeFile(path);
                mInsppic.setImageBitmap(bmp);

            }
            else if (requestCode == REQUEST_CODE_FOR_RESELECT) {
                if (data == null) {
                    return;
                }
                // For each of the first three slots and each returned item, a factory-built
                // MediaInfo replaces slot 0 when the slot's path differs from the item's uri. A
                // null from the factory ends the inner loop for that slot.
                ArrayList<com.zhihu.matisse.internal.entity.Item> items = data.getParcelableArrayListExtra("selected_items");
                if ((items != null) && (items.size() > 0)) {
                    List<MediaInfo> linfo = mImageInfos;
                    for (int i = 0; i < mImageInfos.size()-1; i++) {
                        for (int i1 = 0; i1 < items.size(); i1++) {
                            MediaInfo info = ImageInfoFactory.createImageInfoInstance(this, items.get(i1)).addImageInfo();
                            if (info == null) {break;}
                            if(!(linfo.get(i).getFilePath()).equals(items.get(i1).uri))
                                mImageInfos.set(0, info);
                        }
                    }

                }
                // Shows the audio file name, then looks for a lyric file beside it: the path
                // without its last extension, plus .lrc. For example, /m/a.b.mp3 gives /m/a.b.lrc.
                // A path without any dot gives just ".lrc".
                audiofilepath = mImageInfos.get(0).getFilePath();
                String[] audioPathTemp = audiofilepath.split("/");
                String audioNameTemp = audioPathTemp[audioPathTemp.length - 1];
                mSongurl.setText(audioNameTemp);
                String[] fileNamesTemp = audiofilepath.split("\\.");
                String lrcfileTemp = "";
                for (int i = 0; i < fileNamesTemp.length - 1; i++)
                    lrcfileTemp += (i == 0 ? "" : ".") + fileNamesTemp[i];
                lrcfileTemp += ".lrc";
                File lrcfiletmp = null;
                lrcfiletmp = new File(lrcfileTemp);

                // When the file exists, its path is kept for upload and the label shows the audio
                // name without its last extension, for example a.b.mp3 gives a.b.
                if (lrcfiletmp.exists()) {  //如果歌词文件存在则记录其路径
                    lyricsfilepath = lrcfileTemp;
                    String[] lrcPathTemp = audioNameTemp.split("\\.");
                    String lrcNameTemp = "";
                    for (int i = 0; i < lrcPathTemp.length - 1; i++)
                        lrcNameTemp += (i == 0 ? "" : ".") + lrcPathTemp[i];
                    mLyricsurl.setText(lrcNameTemp);
                }

            }
        } else if (resultCode == RESULT_CANCELED) {

            // Backing out of the circle picker clears the chosen circle and restores the
            // add-circle label with its description.
            if (requestCode == CIRCLE_REQUEST_CODE) { //圈子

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
            final Runnable r = () -> KeyboardUtils.showSoftInput(mInspirationdesc);
            mInspirationdesc.postDelayed(r, 50);
        }
    }

    @NotNull
    private SpannableStringBuilder getGroupSpannableString() {
        // The displayed nickname is cut to 8 characters plus "...", while mGroupNickName keeps
        // the full value that upload later passes on. Callers use this only with a non-empty
        // nickname.
        String displayNickName = mGroupNickName;
        if (displayNickName.length() > 8) {
            displayNickName = displayNickName.substring(0, 8) + "...";
        }
        String suffix = getString(R.string.string_post_circle);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(suffix);
        builder.append(" 「");
        builder.append(displayNickName);
        builder.append("」 ");
        // The span runs from one past the suffix, where the opening bracket sits, to the end. The
        // bracketed name is drawn in the link color without an underline, while the suffix keeps
        // the default style.
        builder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(PublishRecordActivity.this, R.color.color_459cfc));
                ds.setUnderlineText(false);
            }
        }, suffix.length() + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }



    /**
     * True when any non-null slot has media type 1.
     */
    private boolean isVideoWorks() {
        if (mImageInfos != null && mImageInfos.size() > 0) {
            for (MediaInfo item : mImageInfos) {
                if (item != null) {
                    if (1 == item.getMediaType()) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void notifyWorkItemDataChanged() {
    }



    /**
     * Runs only with an open session, and commits typed tag text first. It stops at the first
     * missing item: song name, section, a cover (local file or default path), or a signature row
     * with a non-blank name. It then runs handleEffects on an io thread behind the upload spinner
     * and calls upload on the main thread when that succeeds.
     */
    private void startUpload() {
        SessionHelper.isSessionOpened(this, () -> {

            foTagEditor.buildTagContent();

            String songName = mSongname.getText().toString();
            if (songName.isEmpty()) {
                PixbeToastUtils.showShort(getString(R.string.publish_nosongname_notice));
                return;
            }

            if (mSection == -1) {
                PixbeToastUtils.showShort(getString(R.string.publish_nosection_notice));
                return;
            }

            // Either a local cover in slot 2 or a default cover path is enough.
            if (mImageInfos.get(2).getFilePath().isEmpty() && (coverurl == null || coverurl.length() == 0)) {
                PixbeToastUtils.showShort(getString(R.string.publish_noalbum_notice));
                return;
            }

            boolean signsinfo = false;

            // A row counts when its trimmed name is not empty, so a name made only of spaces does
            // not satisfy the check.
            for (int i = 0; i < mSignatureViews.size(); i++) {
                
                final View itemView = mSignatureViews.get(i);
                EditText signame = (EditText) itemView.findViewById(R.id.te_name);

                String strsign = signame.getText().toString().trim();
                if (strsign.length() <= 0)
                    continue;
                signsinfo = true;
            }
            if(!signsinfo)
            {
                ToastUtils.showShort(getResources().getString(R.string.publish_sign_noname));
                return;
            }
            
            for (int i = 0; i < mBeneficiaryViews.size(); i++) {
                View itemView = mBeneficiaryViews.get(i);
                TextView newidtype = (TextView) itemView.findViewById(R.id.tv_idtype);
                EditText newetname = (EditText) itemView.findViewById(R.id.te_name);
                EditText newetid = (EditText) itemView.findViewById(R.id.te_id);
                final EditText newetteam = (EditText) itemView.findViewById(R.id.te_teamname);
                final String teamname = newetteam.getText().toString();
                final String personname = newetname.getText().toString();
                final String cardid = newetid.getText().toString();
                final String inputType = newidtype.getText().toString();
                int idxtype = idtypearray.indexOf(inputType);
                EditText newecperc = (EditText) itemView.findViewById(R.id.te_percentage);
                final String percent = newecperc.getText().toString();
                if (TextUtils.isEmpty(percent))
                    continue;
                switch (idxtype) {
                    case 0:
                        int x1 = Integer.parseInt(percent);

                        break;
                    case 1:
                        int x2 = Integer.parseInt(percent);
                        break;
                    case 2:
                        int x3 = Integer.parseInt(percent);
                        break;
                    case 3:
                        int x4 = Integer.parseInt(percent);
                        break;
                    case 4:
                        int x5 = Integer.parseInt(percent);
                        break;


                }
            }

            showLoading();
            // Any exception from handleEffects becomes false, so the observer shows an error toast
            // instead of the stream failing. Only onNext is emitted, never onComplete.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                    boolean successFlag = false;
                    try {
                        handleEffects();
                        successFlag = true;
                    } catch (Exception ex) {
                        successFlag = false;
                    }

                    e.onNext(successFlag);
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

        }, new LoginHelper.CancelCallback[0]);
    }

    /**
     * The publish button checks beneficiary rows first. A team row needs a team name and a
     * percentage; any other row needs name, ID and percentage. If any row is incomplete,
     * forceUploadDialog asks before continuing; otherwise startUpload runs at once. The mention
     * button opens the same user picker as a typed @, with request code 1.
     */
    @OnClick({R.id.b_publishsong, R.id.text_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_publishsong:
                // 有未填完整的受益人时先弹窗确认
                boolean hasValidItem = false;
                boolean isShowBottomTip = false;
                for (int i = 0; i < mBeneficiaryViews.size(); i++) {
                    View itemView = mBeneficiaryViews.get(i);
                    TextView newidtype = itemView.findViewById(R.id.tv_idtype);
                    EditText newecteam = itemView.findViewById(R.id.te_teamname);
                    EditText newetname = itemView.findViewById(R.id.te_name);
                    EditText newetid = itemView.findViewById(R.id.te_id);
                    EditText newecperc = itemView.findViewById(R.id.te_percentage);

                    final String teamName = newecteam.getText().toString();
                    final String personName = newetname.getText().toString();
                    final String cardid = newetid.getText().toString();
                    final String precentStr = newecperc.getText().toString();
                    final String inputTypeStr = newidtype.getText().toString();
                    int inputType = idtypearray.indexOf(inputTypeStr);
                    if (inputType == 4) {
                        if (TextUtils.isEmpty(teamName) || TextUtils.isEmpty(precentStr)) {
                            isShowBottomTip = true;
                            if (hasValidItem) {
                                break;
                            }
                        } else {
                            hasValidItem = true;
                        }
                    }
                    else {
                        if (TextUtils.isEmpty(personName) || TextUtils.isEmpty(cardid) || TextUtils.isEmpty(precentStr)) {
                            isShowBottomTip = true;
                            if (hasValidItem) {
                                break;
                            }
                        } else {
                            hasValidItem = true;
                        }
                    }
                }

                if (isShowBottomTip) {

                    if (forceUploadDialog != null) {
                        forceUploadDialog.show();
                    }


                } else {
                    startUpload();
                }
                break;
            case R.id.text_input:
                SessionHelper.isSessionOpened(this, () -> {
                    startActivityForResult(new Intent(this, MentionUserActivity.class), 1);
                }, new LoginHelper.CancelCallback[0]);
                break;
            default:
                break;
        }
    }


    /**
     * 获取图片信息
     */
    private MediaInfo getImageInfo(EditParams imageParams) {
        // Returns the first slot whose non-empty file path equals the edit's image uri, or null
        // when none matches.
        for (int i = 0; i < mImageInfos.size(); i++) {
            MediaInfo imageInfo = mImageInfos.get(i);
            if (!TextUtils.isEmpty(imageInfo.getFilePath()) && imageInfo.getFilePath().equals(imageParams.getImageUri())) {
                return imageInfo;
            }

        }
        return null;
    }


    /**
     * For each edit parameter with a matching slot, renders the effect with PixgramHDFilter into a
     * new file under the external cache. On success it announces the file to the media scanner and
     * makes it the slot's cache path. Without edit parameters it only sleeps two seconds.
     * Exceptions thrown outside the inner try reach the catch in startUpload.
     */
    private void handleEffects() {
        if ((null == mEditParams) || (mEditParams.size() == 0)) {
            Utils.sleep(2000);
            return;
        }

        for (EditParams imageParams : mEditParams) {
            MediaInfo imageInfo = getImageInfo(imageParams);
            if (imageInfo == null) {
                continue;
            }
            EffectsParams params = new EffectsParams();
            params.setBlend(imageParams.getBlend());
            params.setId(imageParams.getFxId());
            params.setEffectScript(imageParams.getEffectString());
            InternalPlugin plugin = (InternalPlugin) FxEffectManger.getInstance().getPackInfoByFxId(imageParams.getFxId()).pluginRef;
            params.setFeaturePack(plugin.getFeatureInternalPack());

            // File name from MatisseUtils.getFileName with the current time, so each rendered
            // image gets its own file.
            String outputPath = new File(getExternalCacheDir(), MatisseUtils.getFileName(System.currentTimeMillis())).getPath();
            PixgramHDFilter hdFilter = new PixgramHDFilter(this, imageParams.getImageUri(), DeviceUtils.getRecommendPreviewSize(this),
                    params, null);
            hdFilter.setMaxMegaPixels(PixgramHDFilter.MegaPixels.MpNone);
            boolean isSuccess = false;
            if (hdFilter.loadImage()) {
                try {
                    if (hdFilter.executeFilter()) {
                        isSuccess = hdFilter.save(outputPath);
                    }
                } catch (Exception ex) {
                }
            }
            // The filter is disposed whatever the outcome, and a failed render leaves the slot's
            // earlier cache path in place.
            hdFilter.dispose();
            if (isSuccess) {
                Utils.notifyScan(this, outputPath, null);
                imageInfo.setCachePath(outputPath);

            }
        }
    }

    /**
     * Turns the form into an UploadWorkInfo and queues it, but only when identityInfo exists.
     * Beneficiary rows become role lists, the verified user is added as singer and recorder, and
     * duplicate entries stop the publish with a toast. Signature rows become one typed list. Slot
     * types and file names are fixed, events are posted, tags are saved, and every tracked screen
     * is closed.
     */
    private void upload() {

        String songName = mSongname.getText().toString();

        String singerName = mSingername.getText().toString();

        String composername = mComposername.getText().toString();

        String lyricname = mLyricsname.getText().toString();

        String recordername = mRecordername.getText().toString();

        String inspdesc = mInspirationdesc.getText().toString();

        // The lyric upload name is the audio upload name with all dots removed plus .lrc, so
        // u/x_song.mp3 gives u/x_songmp3.lrc.
        if (!lyricsfilepath.isEmpty()) {
            mImageInfos.get(1).setFilePath(lyricsfilepath);
            mImageInfos.get(1).setPhotoUrl(mImageInfos.get(0).getPhotoUrl().replace(".", "") + ".lrc");
        }


        List<MemberInfo> singers = new ArrayList<>();
        List<MemberInfo> composers = new ArrayList<>();
        List<MemberInfo> lyricists = new ArrayList<>();
        List<MemberInfo> recoders = new ArrayList<>();

        for (int i = 0; i < mBeneficiaryViews.size(); i++) {
            MemberInfo info = new MemberInfo();
            View itemView = mBeneficiaryViews.get(i);
            TextView newidtype = (TextView) itemView.findViewById(R.id.tv_idtype);
            EditText newecteam = (EditText) itemView.findViewById(R.id.te_teamname);
            EditText newetname = (EditText) itemView.findViewById(R.id.te_name);
            EditText newetid = (EditText) itemView.findViewById(R.id.te_id);
            final String inputTypeStr = newidtype.getText().toString();
            int idxtype = idtypearray.indexOf(inputTypeStr);

            final String teamname = newecteam.getText().toString();
            final String name = newetname.getText().toString();
            final String cardid = newetid.getText().toString();

            // Incomplete rows are skipped here rather than rejected: team rows need a team name,
            // other rows need a name and an ID.
            if(idxtype == 4 )
            {
                if(TextUtils.isEmpty(teamname))
                    continue;
            }
            else if(TextUtils.isEmpty(name) || TextUtils.isEmpty(cardid))
                continue;

            EditText newecperc = (EditText) itemView.findViewById(R.id.te_percentage);
            final String percent = newecperc.getText().toString();
            // Label positions map to role lists with their keys. Position 3 goes to recoders with
            // the key singer_team, and a label not found in idtypearray adds nothing.
            switch (idxtype) {
                case 0:
                    info.name = name;
                    info.idCard = cardid;
                    info.key = "write_music";
                    composers.add(info);
                    break;
                case 1:
                    info.name = name;
                    info.idCard = cardid;
                    info.key = "write_lyric";
                    lyricists.add(info);
                    break;
                case 2:
                    info.name = name;
                    info.idCard = cardid;
                    info.key = "singer";
                    singers.add(info);
                    break;
                case 3:
                    info.name = name;
                    info.idCard = cardid;
                    info.key = "singer_team";
                    recoders.add(info);
                    break;
            }
        }

        // The verified user is always added as singer and as recorder with key transcribe. A
        // beneficiary singer row for the same name and ID is therefore reported as a duplicate
        // below.
        if (identityInfo != null) {
            MemberInfo memberInfo1 = new MemberInfo();
            memberInfo1.name = identityInfo.getName();
            memberInfo1.idCard = identityInfo.getIdentificationNumber();
            memberInfo1.key = "singer";
            singers.add(memberInfo1);

            MemberInfo memberInfo5 = new MemberInfo();
            memberInfo5.name = identityInfo.getName();
            memberInfo5.idCard = identityInfo.getIdentificationNumber();
            memberInfo5.key = "transcribe";
            recoders.add(memberInfo5);

            //检查重复

            if (singers.size() > 1) {
                // Compares every ordered pair in the list. The first pair with equal key, name and
                // ID shows the repeat notice and returns before anything is uploaded; for example,
                // two lyricist rows for one person stop here.
                for (int index = 0; index < singers.size(); index++) {
                    for (int index1 = 0; index1 < singers.size(); index1++) {
                        if ((index != index1) && (singers.get(index).key.equals(singers.get(index1).key) && singers.get(index).name.equals(singers.get(index1).name)
                                && singers.get(index).idCard.equals(singers.get(index1).idCard))) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                            return;
                        }
                    }
                }

            }
            //检查重复

            if (composers.size() > 1) {
                for (int index = 0; index < composers.size(); index++) {
                    for (int index1 = 0; index1 < composers.size(); index1++) {
                        if ((index != index1) && (composers.get(index).key.equals(composers.get(index1).key) && composers.get(index).name.equals(composers.get(index1).name)
                                && composers.get(index).idCard.equals(composers.get(index1).idCard))) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                            return;
                        }
                    }
                }
            }


            //检查重复

            if (lyricists.size() > 1) {
                for (int index = 0; index < lyricists.size(); index++) {
                    for (int index1 = 0; index1 < lyricists.size(); index1++) {
                        if ((index != index1) && (lyricists.get(index).key.equals(lyricists.get(index1).key) && lyricists.get(index).name.equals(lyricists.get(index1).name)
                                && lyricists.get(index).idCard.equals(lyricists.get(index1).idCard))) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                            return;
                        }
                    }
                }
            }


            //检查重复

            if (recoders.size() > 1) {
                for (int index = 0; index < recoders.size(); index++) {
                    for (int index1 = 0; index1 < recoders.size(); index1++) {
                        if ((index != index1) && (recoders.get(index).key.equals(recoders.get(index1).key) && recoders.get(index).name.equals(recoders.get(index1).name)
                                && recoders.get(index).idCard.equals(recoders.get(index1).idCard))) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                            return;
                        }
                    }
                }

            }

            // Each role list is serialized only when it is non-empty. An empty list is sent as the
            // empty string, not "[]".
            Gson g = new Gson();

            String str1 = "";
            if (singers.size() > 0) {
                str1 = g.toJson(singers); //演唱者
            }

            String str2 = "";
            if (recoders.size() > 0) {
                str2 = g.toJson(recoders); //记录者
            }

            String str3 = "";
            if (lyricists.size() > 0) {
                str3 = g.toJson(lyricists); //歌词作者
            }

            String str4 = "";
            if (composers.size() > 0) {
                str4 = g.toJson(composers); //曲作者
            }



            //加入签名数据
            List<SignatureInfo> music = new ArrayList<>();
            List<SignatureInfo> lyric = new ArrayList<>();
            List<SignatureInfo> perform = new ArrayList<>();
            List<SignatureInfo> record = new ArrayList<>();

            // Maps signature labels 0 to 3 to write_music, write_lyric, singer and transcribe; a
            // label not in idtypesignarray is dropped. Names are not trimmed, so "a" and "a "
            // count as different.
            for (int i = 0; i < mSignatureViews.size(); i++) {
                SignatureInfo myfo = new SignatureInfo();

                View itemView = mSignatureViews.get(i);
                TextView newidtype = itemView.findViewById(R.id.tv_idtype);
                EditText newecteam = itemView.findViewById(R.id.te_teamname);
                EditText newetname = itemView.findViewById(R.id.te_name);

                final String name = newetname.getText().toString();
                myfo.name = name;

                switch (idtypesignarray.indexOf(newidtype.getText().toString())) {
                    case 0:
                        myfo.type = "write_music";
                        music.add(myfo);
                        break;
                    case 1:
                        myfo.type = "write_lyric";
                        lyric.add(myfo);
                        break;
                    case 2:
                        myfo.type = "singer";
                        perform.add(myfo);
                        break;
                    case 3:
                        myfo.type = "transcribe";
                        record.add(myfo);
                        break;
                }

            }

            List<SignatureInfo> alldata = new ArrayList<>();

            // Rejects two signatures of the same type and name. The music loop tests each pair
            // once, while the other loops test both orders, which gives the same result.
            if (music.size() > 1) {
                for (int m = 0; m < music.size() - 1; m++) {
                    for (int n = m + 1; n < music.size(); n++) {
                        if (music.get(m).type.equals(music.get(n).type) && music.get(m).name.equals(music.get(n).name)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                            return;
                        }
                    }
                }
            }

            if (lyric.size() > 1) {
                for (int m = 0; m < lyric.size(); m++) {
                    for (int n = 0; n < lyric.size(); n++) {
                        if (m != n && lyric.get(m).type.equals(lyric.get(n).type) && lyric.get(m).name.equals(lyric.get(n).name)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                            return;
                        }
                    }
                }

            }

            if (perform.size() > 1) {
                for (int m = 0; m < perform.size(); m++) {
                    for (int n = 0; n < perform.size(); n++) {
                        if (m != n && perform.get(m).type.equals(perform.get(n).type) && perform.get(m).name.equals(perform.get(n).name)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                            return;
                        }
                    }
                }
            }

            if (record.size() > 1) {
                for (int m = 0; m < record.size(); m++) {
                    for (int n = 0; n < record.size(); n++) {
                        if (m != n && record.get(m).type.equals(record.get(n).type) && record.get(m).name.equals(record.get(n).name)) {
                            ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                            return;
                        }
                    }
                }
            }

            // The signatures are merged in the order music, lyric, perform, record.
            if (music.size() > 0) {
                alldata.addAll(music);
            }
            if (lyric.size() > 0) {
                alldata.addAll(lyric);
            }
            if (perform.size() > 0) {
                alldata.addAll(perform);
            }
            if (record.size() > 0) {
                alldata.addAll(record);
            }

            // Always serialized, so no signatures becomes "[]", unlike the empty strings used for
            // the member lists.
            String signature = g.toJson(alldata); //签名信息

            // Sets each slot's media type and role name right before the work is built, whatever
            // earlier steps stored there.
            mImageInfos.get(0).setMediaType(2);
            mImageInfos.get(1).setMediaType(3);
            mImageInfos.get(2).setMediaType(0);
            mImageInfos.get(3).setMediaType(0);

            mImageInfos.get(0).setGifUrl("song");
            mImageInfos.get(1).setGifUrl("lyric");
            mImageInfos.get(2).setGifUrl("albumpic");
            mImageInfos.get(3).setGifUrl("insppic");

            // Cover and picture upload names reuse the audio upload name with its dots removed.
            // For example, u/x_song.mp3 gives u/x_songmp3_album.jpg, and a slot without a local
            // file keeps an empty name.
            String sourcename = mImageInfos.get(0).getPhotoUrl();

            if (!mImageInfos.get(2).getFilePath().isEmpty())
                mImageInfos.get(2).setPhotoUrl(sourcename.replace(".", "") + "_album.jpg");
            if (!mImageInfos.get(3).getFilePath().isEmpty())
                mImageInfos.get(3).setPhotoUrl(sourcename.replace(".", "") + "_insp.jpg");


            //建立tag字符串
            List<FOTag> mfots = foTagEditor.getTags();
            String strtag = "";



            // Joins the chip texts with commas, for example pop and live give "pop,live".
            for (int i = 0; i < mfots.size(); i++) {
                strtag += (i == 0 ? mfots.get(i).text : "," + mfots.get(i).text);
            }

            final String accountId = Session.tryToGetAccount();
            boolean isLoveWorks = false; //默认一般作品
            // The favourite switch decides isLoveWorks; it replaces the false default.
            isLoveWorks = mSwitch.isChecked();
            //作品上传
            UploadWorkInfo workInfo = UploadWorkFactory.createUploadWorkInfo(
                 0,
                 0, 0, groupName, mGroupNickName, mPoiAddressBean, mImageInfos, inspdesc, mInspirationdesc.getMentions(), foTagEditor.getTags(),
                 mProtocolState.getState() ? 1 : 0, mShareState, 8, String.valueOf(mSectionId), coverurl, inspdesc, "", "",
                 strtag, "", "", 1, str1,"", songName, str2, str3, str4, signature, "", 0,"", accountId, mLyrics.getText().toString(),
                 "", "", "", isLoveWorks, accountId)
                    .createUploadWork();

            // A null from the factory ends the publish here without a message, and the screen
            // stays open.
            if (workInfo == null) {
                return;
            }
            // A default cover path is encoded with URL-safe Base64 into the cover field. When set,
            // the path is longer than one character, so the check only skips the empty case.
            if (coverurl != null && coverurl.length() > 1)
                workInfo.setCover(new String(UrlSafeBase64.encodeToString(coverurl)));

            // Integer.parseInt throws NumberFormatException for null or non-numeric text, and that
            // is caught, so no activity id is set in that case.
            try {
                workInfo.setActivityId(Integer.parseInt(activityID));
            } catch (NumberFormatException ignore) {
            }

            // The publish result event is posted with mFrom as its tag, and a novice task event
            // follows.
            EventBus.getDefault().post(PublishResultEvent.createEvent(1), mFrom);
            // 发起新手任务通知
            EventBus.getDefault().post(new NoviceTaskEvent(3));

            // Saves the chips with their creation times as recent tags, which parsePublishInfos
            // offers on the next visit.
            List<TagInfo.Tag> realSaveList = new ArrayList<>();
            for (FOTag tagString : foTagEditor.getTags()) {
                TagInfo.Tag tag = new TagInfo.Tag();
                tag.setCreateTime(tagString.createTime);
                tag.setName(tagString.text);
                realSaveList.add(tag);
            }



            // Hands the work to UploadManager1, then hides the keyboard and marks the shared
            // selection spec's edit as finished.
            UploadManager1.INSTANCE.uploadWork(this, workInfo);
            TagInfoManager.getInstance().savePublishTags(realSaveList);
            KeyboardUtils.hideSoftInput(this);
            SelectionSpec.getInstance().exitEdit = true;
            if ("SchemaPublishPthoto".equals(mFrom)) {
                PixbeToastUtils.showShort(getString(R.string.publish_works_success));
            }

            // Increments the stored publish count, for example 0 becomes 1. The exit call then
            // closes every screen registered with ActivityManagerUtils, this one included.
            int count = SPUtils.getInstance().getInt("_key_publish_count", 0);
            SPUtils.getInstance().put("_key_publish_count", ++count);
            ActivityManagerUtils.getInstance().exit();
            AnalyticsUtils.getInstance().logEvent("Publish_done", "Geographical", locationAnalyticCode);

        } else {
            // Reached when identityInfo is null; nothing is uploaded.
            ToastUtils.showLong("未获取到实名认证信息，请重试");
        }
    }

    /**
     * Back never finishes the screen directly; it shows the stop-publishing dialog, whose positive
     * button calls exitPublish.
     */
    @Override
    public void onBackPressed() {
        if (cancelDialog != null) {
            cancelDialog.show();
        }
    }

    public void showLoading() {
        if (mUploadDialog != null) {
            mUploadDialog.show(); //转菊花
        }
    }

    /**
     * The isFinishing guard avoids dismissing the spinner on a screen that is already closing.
     */
    public void hideLoading() {
        if (!isFinishing() && mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    @Override
    public void changePictures(ArrayList<Item> uris) {

    }

    /**
     * Warns once the editor reports more than 100 characters of tags.
     */
    @Override
    public void onTagLengthChanged(int tagLength) {
        if (tagLength > 100) {
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiKeyboard.input(mInspirationdesc, emojicon);
    }


    @Override
    public boolean canDeleteTag(FOTag tag) {
        return !TextUtils.isEmpty(tag.text) && tag.isDeletable;
    }

    /**
     * Adds a suggested tag when it is absent. It warns when the current tag length plus this tag
     * reaches 100, even if the tag was already present.
     */
    @Override
    public void onTagItemClick(String tag, View view) {
        foTagEditor.clearFocus();
        if (!foTagEditor.isContainerTag(tag)) {
            FOTag foTag = new FOTag(tag);
            foTagEditor.setTagDeleteable(true);
            foTagEditor.addTag(foTag);
            foTagEditor.setEditEmptyHint();
        }

        if ((foTagEditor.calculateTagLength() + tag.length()) >= 100) {
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
        }
    }

    /**
     * Applies the change on the main thread through Observable.just, tracked in mDisposable.
     * Checked shows the original size in the title, unchecked shows the no-original title, and the
     * status follows either way.
     */
    @Override
    public void onOriginalChanged(boolean isChecked) {
        mDisposable.add(Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (mOriginalPicture != null) {
                        if (isChecked) {
                            String calculateBitmapSize = calculateBitmapSize(mImageInfos); //照片大小
                            mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), calculateBitmapSize));
                        } else {
                            mOriginalPicture.setTitle(getString(R.string.publish_upload_original_picture_no));
                        }
                        mOriginalPicture.setStatus(isChecked);
                    }

                }));

    }

    /**
     * Shows the original-picture explanation on a transparent background. Links in its text open
     * WebViewActivity with the tapped address, and the close icon dismisses the dialog.
     */
    @Override
    public void onOriginalClick() { //原图弹窗
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_original_question, null, false);
        final MaterialDialog dialog = new MaterialDialog.Builder(this).customView(view, false).build();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvSaleLink = view.findViewById(R.id.tv_sale_link);
        tvSaleLink.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setTextViewHTML(tvSaleLink, getString(R.string.picture_sale_protocol), url -> {
            Intent saleIntent = new Intent(PublishRecordActivity.this, WebViewActivity.class);
            saleIntent.putExtra("extra_title", getString(R.string.publish_sale_protocol));
            saleIntent.putExtra("extra_link_url", url);
            startActivity(saleIntent);
        });
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Acts only when Weibo sharing is selected. No bound Weibo id shows the not-linked dialog;
     * otherwise a missing or expired token shows the re-authorize dialog. Each dialog is built
     * once and reused: positive starts auth, negative clears the selection through
     * weiboAuthFailed.
     */
    @Override
    public void onShareStateChanged(PublishShareState state) {
        mShareState = state;
        if (mShareState.getWeiboSelect()) {  //验证微博是否过期
            Oauth2AccessToken weiboAuth = SharePreferenceUtils.getWeiboAuth(this);
            if (Session.tryToGetUserInfo() == null || TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId())) {
                if (mWeiboNotAuthDialog == null) {
                    mWeiboNotAuthDialog = new MaterialDialog.Builder(this).content(R.string.post_weibo_noauth_hint)
                            .positiveText(R.string.link).cancelable(false)
                            .onPositive((dialog, which) -> {
                                WeiboManager.getInstance(this).auth();
                                mWeiboNotAuthDialog.cancel();
                            })
                            .negativeText(R.string.action_cancel)
                            .onNegative((dialog, which) -> {
                                mWeiboNotAuthDialog.cancel();
                                weiboAuthFailed();
                            }).build();
                    PixgramUtils.setDialogAllCaps(mWeiboNotAuthDialog);
                }
                mWeiboNotAuthDialog.show();
            } else if (TextUtils.isEmpty(weiboAuth.getToken()) || weiboAuth.getExpiresTime() < System.currentTimeMillis()) {
                if (mWeiboAuthExpiredDialog == null) {
                    mWeiboAuthExpiredDialog = new MaterialDialog.Builder(this).content(R.string.post_weibo_expireed_auth_hint)
                            .positiveText(R.string.authorize).cancelable(false)
                            .onPositive((dialog, which) -> {
                                WeiboManager.getInstance(this).auth();
                                mWeiboAuthExpiredDialog.cancel();
                            })
                            .negativeText(R.string.action_cancel)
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

    /**
     * Keeps the latest protocol state; upload sends 1 when it is accepted and 0 otherwise.
     */
    @Override
    public void onProtocolStateChanged(ProtocolState state) {
        mProtocolState = state;
    }


    @Override
    public void onLocationItemClick() { //location click
        inputLocation();//地址相关
    }

    /**
     * Opens the circle picker once a session exists, and the choice returns as
     * CIRCLE_REQUEST_CODE.
     */
    @Override
    public void onGroupItemClick() { //点击调到圈子

        SessionHelper.isSessionOpened(this, () -> {
            startActivityForResult(UserPublishInterestGroupsActivity.genIntent(this, true, Session.tryToGetAccount()), CIRCLE_REQUEST_CODE);
        }, new LoginHelper.CancelCallback[0]);

    }

    private void inputLocation() {
    }

    /**
     * Depends on parsePublishInfos having put the TagInfo first in mPublishInfos.
     */
    @Override
    public void notifyTagInfoChanged(List<TagInfo.Tag> tags) {
        ((TagInfo) mPublishInfos.get(0)).setTags(tags);
    }

    @Override
    public void hasGenerateChar(boolean containGenerate) {
        if (containGenerate) {
            PixbeToastUtils.showShort(getString(R.string.tag_has_generate_char));
        }
    }

    /**
     * Same slot loop as the reselect branch of onActivityResult, but here slot 0 is replaced when
     * a slot's path equals the item's uri.
     */
    @Override
    public void onNextStep(ArrayList<com.zhihu.matisse.internal.entity.Item> data, String s, String s1, String s2) {

        if ((data != null) && (data.size() > 0)) {
            List<MediaInfo> linfo = mImageInfos;
            for (int i = 0; i < mImageInfos.size() - 1; i++) {
                for (int i1 = 0; i1 < data.size(); i1++) {
                    MediaInfo info = ImageInfoFactory.createImageInfoInstance(this, data.get(i1)).addImageInfo();
                    if (info == null) {
                        break;
                    }
                    if ((linfo.get(i).getFilePath()).equals(data.get(i1).uri)) {
                        mImageInfos.set(0, info);
                    }
                }
            }

        }

    }


    //保留上次选中的视频
    private ArrayList distinctArrayList(ArrayList<MediaInfo> oldNewInfos, ArrayList<MediaInfo> newInfos) {
        // First, while scanning oldNewInfos by index, it removes old entries whose path it does
        // not find in newInfos. Then entries of newInfos that match an old one by path are swapped
        // for the old object. Unmatched new entries are moved to the end in their order, and
        // newInfos is returned after being changed in place.
        boolean found = false;
        for (int i = 0; i < oldNewInfos.size(); i++) {
            for (int j = 0; j < newInfos.size(); j++) {
                if (oldNewInfos.get(i) != null && newInfos.get(j) != null) {
                    if (oldNewInfos.get(i).getFilePath().equals(newInfos.get(j).getFilePath())) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                oldNewInfos.remove(i);
            }
            found = false;
        }
        List<MediaInfo> tempList = new ArrayList<>();
        for (int i = 0; i < newInfos.size(); i++) {
            for (int j = 0; j < oldNewInfos.size(); j++) {
                if (oldNewInfos.get(j) != null && newInfos.get(i) != null) {
                    if (newInfos.get(i).getFilePath().equals(oldNewInfos.get(j).getFilePath())) {
                        newInfos.set(i, oldNewInfos.get(j));
                        break;
                    }
                }
                if (j == oldNewInfos.size() - 1) {
                    if (newInfos.get(i) != null) {
                        tempList.add(newInfos.get(i));
                    }
                }
            }
        }

        if (tempList.size() > 0) {
            for (MediaInfo info : tempList) {
                newInfos.remove(info);
            }
            newInfos.addAll(tempList);
        }
        return newInfos;
    }


    /**
     * 微博
     */
    @Override
    public void onSuccess(Oauth2AccessToken token) {
        // With no Weibo id bound yet and mPresenter non-null, binds the account and shows the
        // spinner. If the token's uid equals the bound id, only the token is stored. Any other
        // case clears the saved token, turns Weibo sharing off and shows an error toast.
        if (Session.tryToGetUserInfo() != null && TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId()) && mPresenter != null) {
            mWeiboDialog.show();
            PublishPlugins.INSTANCE.bindWeibo(this, token);
        } else if (token != null && Session.tryToGetUserInfo()!= null && token.getUid().equals(Session.tryToGetUserInfo().getWeiboId())) {
            SharePreferenceUtils.putWeiboAuth(this, token);
        } else {
            weiboAuthFailed();
            AccessTokenKeeper.clear(this);
            PixbeToastUtils.showShort(R.string.bind_weibo_err_toast);
        }
    }

    /**
     * A cancelled authorisation shows a toast and turns Weibo sharing off.
     */
    @Override
    public void cancel() {
        PixbeToastUtils.showShort(R.string.auth_cancel);
        weiboAuthFailed();
    }

    /**
     * Unselects Weibo on mShareState. This needs mShareState to be non-null, which holds only
     * after onShareStateChanged has supplied it.
     */
    private void weiboAuthFailed() {
        mShareState.setWeiboSelect(false);
    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
        weiboAuthFailed();
    }

    public void bindWeiboSuccess() {

    }

    /**
     * Dismisses the spinner that onSuccess showed before binding.
     */
    public void hideLoadingDialog() {
        mWeiboDialog.dismiss();
    }

    public void bindWeibofailure() {
        weiboAuthFailed();
    }

    /**
     * 过滤特殊字符
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Keeps only ASCII letters, digits, characters from U+4E00 to U+9FA5, the caret and
        // newline. The caret right after "[^" negates the class, while the later one is a literal.
        // For example, "a-b c!" gives "abc".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5^\n]";
        String tempstr = "";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        tempstr = m.replaceAll("");
        return tempstr;
    }


    /**
     * Overwrites any earlier lyric text. upload sends this label's content as the lyric field.
     */
    public void  onActionDown(String text){  //启动页面选中歌词后的回调函数
        mLyrics.setText(text);
    }

    /**
     * 取出前n个字节的子串
     */
    private String getLimitSubstring(String str, int n) {

        // Counts 3 for each character whose UTF-8 form has three bytes and 1 for anything else. It
        // cuts just before the character that pushes the count past n. With n 90, "ab" plus 30
        // three-byte characters reaches 92 at the last one, so the result keeps "ab" and the first
        // 29.
        int length = str.length();

        int ch = 0;
        for (int i = 0; i < length; i++) {
            String tempch = str.substring(i, i + 1);
            try {
                if (tempch.getBytes("utf-8").length == 3)
                    ch += 3;
                else
                    ch += 1;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (ch > n)
                return str.substring(0, i);
        }
        return str;
    }

    /**
     * Ignores an empty selection; otherwise opens the work editor with the picked items and the
     * circle, tag and activity values passed in.
     */
    @Override
    public void onMatisseNextStep(ArrayList<Item> selected, String groupName, String nickName, String tagNames, String activityId) {
        if (selected == null || selected.size() == 0) {
            return;
        }
        ActivityHelper.launchWorkEditorActivity(this, groupName, tagNames, nickName, activityId, selected);
     }

    //添加签名区域元素

    private void addSign()
    {

        // Adds a signature row, pre-filled with the verified name when it is known. Its role wheel
        // uses idtypesignarray, and its remove icon drops the row from both the container and
        // mSignatureViews.
        final View newSctionView = View.inflate(this, R.layout.item_signature_information, null);
        mSignatureViews.add(newSctionView);
        mSignatures.addView(newSctionView);
        final TextView newtvteam = newSctionView.findViewById(R.id.tv_teamname);
        final EditText newetteam = newSctionView.findViewById(R.id.te_teamname);
        final TextView newtvperson = newSctionView.findViewById(R.id.tv_name);
        final EditText newetperson = newSctionView.findViewById(R.id.te_name);
        final TextView newidtype = newSctionView.findViewById(R.id.tv_idtype);
        if (identityInfo != null) {
            newetperson.setText(identityInfo.getName());
        }
        newetteam.setFilters(new InputFilter[]{new InputFilterName()});
        newetperson.setFilters(new InputFilter[]{new InputFilterName()});
        newidtype.setText(idtypesignarray.get(0));
        newidtype.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v1) {
                LayoutInflater inflater = getLayoutInflater();
                View contentView = inflater.inflate(R.layout.fragment_sectionselect, null);
                View btnCancle = contentView.findViewById(R.id.b_cancel);
                View btnOK = contentView.findViewById(R.id.b_ok);
                final WheelPicker mWheelPicker = (WheelPicker) contentView.findViewById(R.id.wp_section);
                mWheelPicker.setCyclic(false);
                final PopupWindow menuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //窗口外部点击事件(点击isOutsideTouchable)和返回键的时候dismiss
                menuWindow.setOutsideTouchable(true);
                //设置后会触发窗口外部点击，
                menuWindow.setFocusable(true);
                menuWindow.setOnDismissListener(()->{
                    WindowManager.LayoutParams lp=getWindow().
                            getAttributes();
                    lp.alpha=1f;
                    getWindow().setAttributes(lp);
                });
                btnOK.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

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

                btnCancle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        menuWindow.dismiss();

                    }
                });
                int tempidx = idtypesignarray.indexOf(newidtype.getText().toString());
                mWheelPicker.setData(idtypesignarray);
                mWheelPicker.setSelectedItemPosition(tempidx);
                menuWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        });

        ImageView RemoveBtn = newSctionView.findViewById(R.id.iv_remove);
        RemoveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSignatures.removeView(newSctionView);
                mSignatureViews.remove(newSctionView);
            }
        });
    }

    /**
     * Builds the same row as addSign. getIdentityVerifyStatus calls it once the verified name is
     * known, so a first signature row exists before the user adds any.
     */
    private void addSignDefault()
    {

        final View newSctionView = View.inflate(this, R.layout.item_signature_information, null);
        mSignatureViews.add(newSctionView);
        mSignatures.addView(newSctionView);
        final TextView newtvteam = newSctionView.findViewById(R.id.tv_teamname);
        final EditText newetteam = newSctionView.findViewById(R.id.te_teamname);
        final TextView newtvperson = newSctionView.findViewById(R.id.tv_name);
        final EditText newetperson = newSctionView.findViewById(R.id.te_name);
        final TextView newidtype = newSctionView.findViewById(R.id.tv_idtype);
        if (identityInfo != null) {
            newetperson.setText(identityInfo.getName());
        }
        newetteam.setFilters(new InputFilter[]{new InputFilterName()});
        newetperson.setFilters(new InputFilter[]{new InputFilterName()});
        newidtype.setText(idtypesignarray.get(0));
        newidtype.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v1) {
                LayoutInflater inflater = getLayoutInflater();
                View contentView = inflater.inflate(R.layout.fragment_sectionselect, null);
                View btnCancle = contentView.findViewById(R.id.b_cancel);
                View btnOK = contentView.findViewById(R.id.b_ok);
                final WheelPicker mWheelPicker = (WheelPicker) contentView.findViewById(R.id.wp_section);
                mWheelPicker.setCyclic(false);
                final PopupWindow menuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //窗口外部点击事件(点击isOutsideTouchable)和返回键的时候dismiss
                menuWindow.setOutsideTouchable(true);
                //设置后会触发窗口外部点击，
                menuWindow.setFocusable(true);
                menuWindow.setOnDismissListener(()->{
                    WindowManager.LayoutParams lp=getWindow().
                            getAttributes();
                    lp.alpha=1f;
                    getWindow().setAttributes(lp);
                });
                btnOK.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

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

                btnCancle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        menuWindow.dismiss();

                    }
                });
                int tempidx = idtypesignarray.indexOf(newidtype.getText().toString());
                mWheelPicker.setData(idtypesignarray);
                mWheelPicker.setSelectedItemPosition(tempidx);
                menuWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        });

        ImageView RemoveBtn = newSctionView.findViewById(R.id.iv_remove);
        RemoveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSignatures.removeView(newSctionView);
                mSignatureViews.remove(newSctionView);
            }
        });
    }

    private void setSchemaFlag() {
    }

    private void clearPublishList(){
    }

    @Override
    public void onItemChecked(int index, Item item) {
    }

    @Override
    public void onKeyDown() {
    }
}
