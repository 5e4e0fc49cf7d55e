/*
 * Collects everything needed to publish a recorded song, checks it, and hands it to the upload
 * manager. Initialisation runs in a fixed order from initData(Bundle): intent extras are read,
 * views and dialogs are built, then initData() requests the user's verified identity and creates
 * mImageInfos. Its four slots (0 song, 1 lyric, 2 album cover, 3 inspiration picture) are read by
 * index throughout. Rights holders and signatures are edited in PublishInfoActivity and come back
 * through onActivityResult into the four MemberInfo lists and the signature rows, keyed by
 * positions 0 to 3. Publishing runs startUpload, upload, verifySensitiveWords and uploadHuaWei in
 * turn, and each step stops with a toast or dialog when its check fails.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.PublishService;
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
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.SceneWorkAdapter;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.account.share.WeiboManager;
import com.brimetro.musicbee.ui.adapter.PublishSectionAdapter;
import com.brimetro.musicbee.ui.adapter.PublishSucaiAdapter;
import com.brimetro.musicbee.ui.config.ConfigInfo;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.editor.AudioItem;
import com.brimetro.musicbee.ui.editor.ImageItem;
import com.brimetro.musicbee.ui.media.IWorkItem;
import com.brimetro.musicbee.ui.media.VideoItem;
import com.brimetro.musicbee.ui.photo.StaggeredItemSectionDecoration;
import com.brimetro.musicbee.ui.publish.IPublishInfo;
import com.brimetro.musicbee.ui.publish.ImageInfoFactory;
import com.brimetro.musicbee.ui.publish.Location;
import com.brimetro.musicbee.ui.publish.OriginalPicture;
import com.brimetro.musicbee.ui.publish.PublishItemAdapter;
import com.brimetro.musicbee.ui.publish.TagInfo;
import com.brimetro.musicbee.ui.publish.TagInfoManager;
import com.brimetro.musicbee.upload.UploadManager1;
import com.brimetro.musicbee.upload.UploadWorkFactory;
import com.brimetro.musicbee.upload.entity.UpdataMusicRecord;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.utils.ActivityManagerUtils;
import com.brimetro.musicbee.utils.ActivityUtils;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.LinkClickableUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.SoftKeyboardStateWatcher;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.EmojiKeyboard;
import com.brimetro.musicbee.widget.PublishToolLayout;
import com.brimetro.musicbee.widget.dialog.EditTextDialog;
import com.brimetro.musicbee.widget.mentions.edit.MentionEditText;
import com.brimetro.musicbee.widget.tagview.FOTag;
import com.brimetro.musicbee.widget.tagview.FOTagEditor;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.nex3z.flowlayout.FlowLayout;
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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

/**
 * 发布
 */
public class PublishSong2Activity extends BaseActivity implements FOTagEditor.OnTagChangedListener,
        MatisseUtils.OnMatisseCallback, EmojiconGridFragment.OnEmojiconClickedListener,
        PublishItemAdapter.OnPublishItemListener, TagInfoManager.OnTagInfoListener, OnNextStepListener,
        OnItemCheckedListener, WbAuthListener {

    /**
     * Request codes matched in onActivityResult. They must stay distinct from one another and from
     * the literal 1 used for the mention picker, because that method tells results apart only by
     * code.
     */
    public static final int CHOSE_LYRIC = 41;
    public static final int CIRCLE_REQUEST_CODE = 24;
    public static final int LOCATION_REQUEST_CODE = 22;
    public static final int REQUEST_CODE_FOR_RESELECT = 30;
    public static final int REQUEST_CODE_FOR_INPUTNAME = 40;
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC = 32;
    public static final int REQUEST_CODE_FOR_SELECTALBUMPIC_BACK = 33;
    public static final int REQUEST_CODE_FOR_SELECTINSPPIC = 34;

    /**
     * Extra keys written by the factory methods below and read back in initIntent and onNewIntent.
     * The string values are the contract with callers, so renaming one breaks every launcher that
     * uses it.
     */
    public static final String EXTRA_FROM = "EXTRA_FROM";
    public static final String EXTRA_WORKS = "extra_works";
    public static final String GROUP_NAME_KEY = "group_name";
    public static final String GROUP_NICK_NAME_KEY = "group_nick_name";
    public static final String TAG_NAME_KEY = "tag_name";
    public static final String DEMO_NAME = "demo_name";
    public static final String EXTRA_RECOMMEND_TAGS = "recommend_tags";
    public static final String EXTRA_ACTIVITY_ID = "activity_id";
    public static final String EXTRA_TAG_CAN_SELECTED_GROUP = "EXTRA_TAG_CAN_SELECTED_GROUP";
    public static final String EXTRA_TAG_CAN_DEL = "EXTRA_TAG_CAN_DEL";
    public static final String EXTRA_BANNER_ID = "EXTRA_BANNER_ID";
    public static final String PUBLISH_P_ID = "pid";
    public static final String PUBLISH_POST_ID = "post_id";
    public static final String PUBLISH_DURING = "during";
    /**
     * Read from the intent, defaulting to -1 when absent. pid and post_id are also saved in
     * onSaveInstanceState and restored in initIntent; during is not saved, so after recreation it
     * comes from the intent again. All three go into the upload record, and pid is also passed to
     * the lyric chooser.
     */
    private int during;
    private int pid;
    private int post_id;

    /**
     * Set in initData to fixed file names in the cache directory.
     */
    String mOutputAlbumPath = "";
    String mOutputInspPath = "";

    /**
     * Built by parsePublishInfos with the tag entry and the location entry. initShare then appends
     * the share entry (only for some mType values) and the protocol entry, so initShare must run
     * after initPublishInfo.
     */
    private List<IPublishInfo> mPublishInfos;

    @BindView(R.id.tv_songurl)
    TextView mSongurl;

    @BindView(R.id.tv_lyricsurl)
    TextView mLyricsurl;

    /**
     * mSinger, mSingerSignature and mRecordName receive the verified real name when the identity
     * request succeeds with both name and id number.
     */
    @BindView(R.id.realName_singer)
    TextView mSinger;

    @BindView(R.id.realName_signature)
    TextView mSingerSignature;

    @BindView(R.id.realName_recorder)
    TextView mRecordName;

    /**
     * Hidden together with the title bar in initData when the song path lies in the recorder's
     * folder or the work comes from a draft.
     */
    @BindView(R.id.publish_song_ll)
    ConstraintLayout mPublishSong;

    @BindView(R.id.btn_addsignture)
    Button mAddNewSignure;

    @BindView(R.id.b_addnewbeneficiary)
    Button mAddNewBeneficiary;

    @BindView(R.id.cb_agree)
    CheckBox mAgreeprivacy;

    @BindView(R.id.b_browselyrics)
    Button mBrowselyrics;

    @BindView(R.id.b_browsesong)
    Button mBrowsesong;

    @BindView(R.id.ll_publish_tv_group)
    LinearLayout mRLToGroup;

    @BindView(R.id.ll_selectsection)
    LinearLayout mRLToSecting;

    @BindView(R.id.tv_sectiondes)
    TextView mSectiondes;

    @BindView(R.id.tv_songselectgroup)
    TextView mTvToGroup;

    @BindView(R.id.tv_publishdes)
    TextView mTvToGroupDes;

    @BindView(R.id.te_songname)
    EditText mSongname;

    @BindView(R.id.iv_albumpic)
    ImageView mAlbumpic;

    @BindView(R.id.ll_beneficiaries)
    LinearLayout mBeneficiaries;

    @BindView(R.id.ll_signatures)
    LinearLayout mSignatures;

    @BindView(R.id.te_composername)
    EditText mComposername;

    @BindView(R.id.te_recordername)
    EditText mRecordername;

    @BindView(R.id.te_singername)
    EditText mSingername;

    @BindView(R.id.te_lyricsname)
    EditText mLyricsname;

    @BindView(R.id.sv_contentview)
    ScrollView mContentview;

    @BindView(R.id.tv_checkboxcontext1)
    TextView mCheckboxcontext1;

    @BindView(R.id.ib_backpubsong)
    ImageButton mBack;

    @BindView(R.id.te_inspirationdesc)
    MentionEditText mInspirationdesc;

    @BindView(R.id.iv_albumpicback)
    ImageView mAlbumpicBack;

    @BindView(R.id.tv_albumpichintback)
    TextView mAlbumpichintBack;

    @BindView(R.id.iv_insppic)
    ImageView mInsppic;

    @BindView(R.id.tv_insppichint)
    TextView mInsppichint;

    @BindView(R.id.iv_clearinsppic)
    ImageView mClearinsppic;

    @BindView(R.id.b_publishsong)
    Button mPublish;

    @BindView(R.id.switch_like_varb)
    SwitchCompat mSwitch;

    @BindView(R.id.ll_lyrics)
    LinearLayout ll_lyrics;

    @BindView(R.id.ll_backcover)
    LinearLayout ll_backcover;

    @BindView(R.id.ll_frontcover)
    LinearLayout ll_frontcover;

    private MaterialDialog cancelDialog;

    /**
     * audiofilepath mirrors slot 0's file path. lyricsfilepath is set only when a ".lrc" file sits
     * next to the audio file, and upload copies it into slot 1 only when it is non-empty.
     */
    private String audiofilepath = "";
    private String lyricsfilepath = "";
    /**
     * Created in initView. A row's index in each list is the position passed to startInput and the
     * position used to map results back to the member lists, so rows must be added in label order.
     */
    List<View> mBeneficiaryViews = null;
    List<View> mSignatureViews = null;
    /**
     * Label lists for the four rights and signature types, filled in initView in the same order as
     * the rows.
     */
    List<String> idtypearray = null;
    List<String> idtypesignarray = null;
    /**
     * Collects the subscriptions made in onOriginalChanged; exitPublish disposes all of them when
     * the user abandons the screen.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Set to getNewItemType() in initData and onNewIntent, and that method returns 1. Because
     * initShare and showOriginalPictureByServer run after initData(), the first adds no share
     * entry and the second returns at once.
     */
    private int mType = 0;
    private String recommendTags;
    private SelectionSpec mSpec;
    /**
     * Rights holders per type. Each list is replaced as a whole by the list PublishInfoActivity
     * returns. upload trims the names, rejects duplicates and serialises each non-empty list to
     * JSON, and startUpload requires at least one of the four to be non-empty.
     */
    ArrayList<MemberInfo> singer = new ArrayList<>();
    ArrayList<MemberInfo> write_music = new ArrayList<>();
    ArrayList<MemberInfo> write_lyric = new ArrayList<>();
    ArrayList<MemberInfo> transcribe = new ArrayList<>();
    /**
     * Labels for the signature and rights rows. An entry's index equals its row's position, which
     * startInput turns into the member list to edit.
     */
    private List<String> signatureList = new ArrayList<>();
    private List<String> benifitList = new ArrayList<>();
    /**
     * Built lazily on first use in onShareStateChanged and reused afterwards.
     */
    MaterialDialog mWeiboAuthExpiredDialog;
    MaterialDialog mWeiboNotAuthDialog;

    /**
     * Factory for a launch into a group with a banner id. It sets no demo name, post id, pid or
     * duration, so initIntent falls back to -1 for the three ints and to null for the name.
     */
    public static Intent getIntent(Context context, String from, String groupName, String groupNickName,
                                   String tagName, String bannerId, ArrayList<? extends IWorkItem> works) {
        Intent intent = new Intent(context, PublishSong2Activity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_BANNER_ID, bannerId);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, works);
        return intent;
    }

    /**
     * Factory for a launch from an activity. It passes on the tag name, the comma-separated
     * recommended tags and the activity id, and parsePublishInfos turns the recommended tags into
     * contest entries only when both strings are non-empty.
     */
    public static Intent getIntent(Context context, String from, String tagName, String recommendTags,
                                   ArrayList<? extends IWorkItem> works, String activityId) {
        Intent intent = new Intent(context, PublishSong2Activity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(EXTRA_RECOMMEND_TAGS, recommendTags);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        intent.putExtra(EXTRA_TAG_CAN_DEL, false);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, works);
        return intent;
    }

    /**
     * Same as the banner factory, without the banner id.
     */
    public static Intent getIntent(Context context, String from, String groupName, String groupNickName,
                                   String tagName, ArrayList<? extends IWorkItem> works) {
        Intent intent = new Intent(context, PublishSong2Activity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, works);
        return intent;
    }

    /**
     * Starts the screen directly. It is the only factory that sets the demo name, post id, pid and
     * duration, and the demo name becomes the initial song name.
     */
    public static void startPublishSongActivity(Context context, String from, String groupName, String groupNickName,
                                                String tagName, ArrayList<? extends IWorkItem> works, String demoName,
                                                int postId, int pId, int duringTime) {
        Intent intent = new Intent(context, PublishSong2Activity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(GROUP_NAME_KEY, groupName);
        intent.putExtra(GROUP_NICK_NAME_KEY, groupNickName);
        intent.putExtra(TAG_NAME_KEY, tagName);
        intent.putExtra(DEMO_NAME, demoName);
        intent.putExtra(PUBLISH_POST_ID, postId);
        intent.putExtra(PUBLISH_P_ID, pId);
        intent.putExtra(PUBLISH_DURING, duringTime);
        intent.putParcelableArrayListExtra(EXTRA_WORKS, works);
        context.startActivity(intent);
    }

    /**
     * The publish button starts validation. The mention button opens MentionUserActivity with
     * request code 1, but only when a session is open; the chosen users are inserted by the
     * requestCode == 1 branch of onActivityResult.
     */
    @OnClick({R.id.b_publishsong, R.id.text_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_publishsong:
                startUpload();
                break;
            case R.id.text_input:
                SessionHelper.isSessionOpened(this, () -> {
                            Intent intent = new Intent(PublishSong2Activity.this, MentionUserActivity.class);
                            startActivityForResult(intent, 1);
                        },
                        new LoginHelper.CancelCallback[0]);
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast: cover, song
     * name, at least one section, at least one signature name, at least one rights holder. upload
     * runs only when all of them pass. Example: a default cover picked from the material grid
     * leaves slot 2 empty but sets coverurl, so the cover check passes.
     */
    private void startUpload() {
        SessionHelper.isSessionOpened(this, () -> {
            KeyboardUtils.hideSoftInput(PublishSong2Activity.this);

            // A cover exists either as a local file path in slot 2 or as a default cover path in
            // coverurl. Choosing one in the cover popup or in onActivityResult clears the other.
            if (mImageInfos.get(2).getFilePath().isEmpty() && (coverurl == null || coverurl.length() == 0)) {
                PixbeToastUtils.showShort(getString(R.string.publish_noalbum_notice));
                return;
            }

            if (mSongname.getText().toString().isEmpty()) {
                PixbeToastUtils.showShort(getString(R.string.publish_nosongname_notice));
                return;
            }

            if (mSectionId.size() < 1) {
                PixbeToastUtils.showShort(getString(R.string.publish_nosection_notice));
                return;
            }

            // Any signature row with a non-blank name satisfies this check, including rows added
            // by a later addSign call.
            boolean suc = false;
            for (int i = 0; i < mSignatureViews.size(); i++) {
                TextView nameView = mSignatureViews.get(i).findViewById(R.id.name);
                if (nameView != null && nameView.getText().toString().trim().length() > 0) {
                    suc = true;
                }
            }
            if (!suc) {
                ToastUtils.showShort(getResources().getString(R.string.publish_sign_noname));
                return;
            }

            // The rights check passes when any of the four lists holds at least one entry,
            // whatever its type.
            boolean benefision = false;
            if ((singer != null && singer.size() > 0) || (write_music != null && write_music.size() > 0)
                    || (write_lyric != null && write_lyric.size() > 0) || (transcribe != null && transcribe.size() > 0)) {

                benefision = true;
            }

            if (!benefision) {
                ToastUtils.showShort(getResources().getString(R.string.publish_nobenef_notice));
                return;
            }

            upload();
        }, new LoginHelper.CancelCallback[0]);
    }

    /**
     * Turns the form into an UploadWorkInfo. It fills slot 1 from the lyric file, rejects
     * duplicate rights holders and signatures, serialises them to JSON, labels the four media
     * slots, and joins tags and sections into comma strings. The result then goes to
     * verifySensitiveWords. A duplicate returns early with a toast, and nothing is sent.
     */
    private void upload() {
        String songName = mSongname.getText().toString();
        String inspiration = mInspirationdesc.getText().toString();
        // The lyric's upload name is the song's photoUrl with every dot removed plus ".lrc"; for
        // example, "take1.mp3" becomes "take1mp3.lrc". Without a sibling .lrc file, slot 1 keeps
        // its empty path.
        if (!lyricsfilepath.isEmpty()) {
            MediaInfo lyric = mImageInfos.get(1);
            lyric.setFilePath(lyricsfilepath);
            lyric.setPhotoUrl(mImageInfos.get(0).getPhotoUrl().replace(".", "") + ".lrc");
        }

        // 权利人去空格并检查重复
        if (singer.size() > 0) {
            // Names are trimmed in place before comparing, so "Ann " and "Ann" count as the same
            // person. The trimmed names are also the ones that get serialised.
            for (int i = 0; i < singer.size(); i++) {
                singer.get(i).setName(singer.get(i).getName().trim());
            }
        }
        // Two entries are duplicates only if key, name and idCard are all equal, and i != j stops
        // an entry from matching itself. Example: two singer entries with the same key, name and
        // id number stop the upload with the repeat notice. The same rule is applied to the other
        // three lists below.
        if (singer.size() > 1) {
            for (int i = 0; i < singer.size(); i++) {
                for (int j = 0; j < singer.size(); j++) {
                    if (singer.get(i).key.equals(singer.get(j).key) && singer.get(i).name.equals(singer.get(j).name)
                            && singer.get(i).idCard.equals(singer.get(j).idCard) && i != j) {
                        ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                        return;
                    }
                }
            }
        }
        if (write_music.size() > 0) {
            for (int i = 0; i < write_music.size(); i++) {
                write_music.get(i).setName(write_music.get(i).getName().trim());
            }
        }
        if (write_music.size() > 1) {
            for (int i = 0; i < write_music.size(); i++) {
                for (int j = 0; j < write_music.size(); j++) {
                    if (write_music.get(i).key.equals(write_music.get(j).key)
                            && write_music.get(i).name.equals(write_music.get(j).name)
                            && write_music.get(i).idCard.equals(write_music.get(j).idCard) && i != j) {
                        ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                        return;
                    }
                }
            }
        }
        if (write_lyric.size() > 0) {
            for (int i = 0; i < write_lyric.size(); i++) {
                write_lyric.get(i).setName(write_lyric.get(i).getName().trim());
            }
        }
        if (write_lyric.size() > 1) {
            for (int i = 0; i < write_lyric.size(); i++) {
                for (int j = 0; j < write_lyric.size(); j++) {
                    if (write_lyric.get(i).key.equals(write_lyric.get(j).key)
                            && write_lyric.get(i).name.equals(write_lyric.get(j).name)
                            && write_lyric.get(i).idCard.equals(write_lyric.get(j).idCard) && i != j) {
                        ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                        return;
                    }
                }
            }
        }
        if (transcribe.size() > 0) {
            for (int i = 0; i < transcribe.size(); i++) {
                transcribe.get(i).setName(transcribe.get(i).getName().trim());
            }
        }
        if (transcribe.size() > 1) {
            for (int i = 0; i < transcribe.size(); i++) {
                for (int j = 0; j < transcribe.size(); j++) {
                    if (transcribe.get(i).key.equals(transcribe.get(j).key)
                            && transcribe.get(i).name.equals(transcribe.get(j).name)
                            && transcribe.get(i).idCard.equals(transcribe.get(j).idCard) && i != j) {
                        ToastUtils.showShort(getResources().getString(R.string.publish_benef_repet_notice));
                        return;
                    }
                }
            }
        }

        // An empty list is sent as an empty string rather than as "[]".
        Gson gson = new Gson();
        String writeLyricJson = write_lyric.size() > 0 ? gson.toJson(write_lyric) : "";
        String transcribeJson = transcribe.size() > 0 ? gson.toJson(transcribe) : "";
        String singerJson = singer.size() > 0 ? gson.toJson(singer) : "";
        String writeMusicJson = write_music.size() > 0 ? gson.toJson(write_music) : "";

        // 署名信息
        List<SignatureInfo> writeMusicSigns = new ArrayList<>();
        List<SignatureInfo> writeLyricSigns = new ArrayList<>();
        List<SignatureInfo> singerSigns = new ArrayList<>();
        List<SignatureInfo> transcribeSigns = new ArrayList<>();
        // A row's index picks its type, in the same order addSign labels the rows: 0 lyric writer,
        // 1 composer, 2 singer, 3 recording. Blank names are skipped. Rows at index 4 or more fall
        // to the default branch and are not sent.
        for (int i = 0; i < mSignatureViews.size(); i++) {
            SignatureInfo signatureInfo = new SignatureInfo();
            String signName = ((TextView) mSignatureViews.get(i).findViewById(R.id.name)).getText().toString().trim();
            if (signName.trim().length() >= 1) {
                switch (i) {
                    case 0:
                        signatureInfo.name = signName;
                        signatureInfo.type = "write_lyric";
                        writeLyricSigns.add(signatureInfo);
                        break;
                    case 1:
                        signatureInfo.name = signName;
                        signatureInfo.type = "write_music";
                        writeMusicSigns.add(signatureInfo);
                        break;
                    case 2:
                        signatureInfo.name = signName;
                        signatureInfo.type = "singer";
                        singerSigns.add(signatureInfo);
                        break;
                    case 3:
                        signatureInfo.name = signName;
                        signatureInfo.type = "transcribe";
                        transcribeSigns.add(signatureInfo);
                        break;
                    default:
                        break;
                }
            }
        }
        List<SignatureInfo> allSigns = new ArrayList<>();
        // Compares only distinct pairs, with j starting at i + 1, so an entry never matches
        // itself.
        if (writeMusicSigns.size() > 1) {
            for (int i = 0; i < writeMusicSigns.size() - 1; i++) {
                for (int j = i + 1; j < writeMusicSigns.size(); j++) {
                    if (writeMusicSigns.get(i).type.equals(writeMusicSigns.get(j).type)
                            && writeMusicSigns.get(i).name.equals(writeMusicSigns.get(j).name)) {
                        ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                        return;
                    }
                }
            }
        }
        if (writeLyricSigns.size() > 1) {
            for (int i = 0; i < writeLyricSigns.size(); i++) {
                for (int j = 0; j < writeLyricSigns.size(); j++) {
                    if (writeLyricSigns.get(i).type.equals(writeLyricSigns.get(j).type)
                            && writeLyricSigns.get(i).name.equals(writeLyricSigns.get(j).name)) {
                        ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                        return;
                    }
                }
            }
        }
        if (singerSigns.size() > 1) {
            for (int i = 0; i < singerSigns.size(); i++) {
                for (int j = 0; j < singerSigns.size(); j++) {
                    if (singerSigns.get(i).type.equals(singerSigns.get(j).type)
                            && singerSigns.get(i).name.equals(singerSigns.get(j).name)) {
                        ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                        return;
                    }
                }
            }
        }
        if (transcribeSigns.size() > 1) {
            for (int i = 0; i < transcribeSigns.size(); i++) {
                for (int j = 0; j < transcribeSigns.size(); j++) {
                    if (transcribeSigns.get(i).type.equals(transcribeSigns.get(j).type)
                            && transcribeSigns.get(i).name.equals(transcribeSigns.get(j).name)) {
                        ToastUtils.showShort(getResources().getString(R.string.publish_sign_repet_notice));
                        return;
                    }
                }
            }
        }
        // The merged list is ordered composer, lyric writer, singer, recording, which differs from
        // the row order. Gson writes an empty list as "[]", so signJson is never an empty string.
        if (writeMusicSigns.size() > 0) {
            allSigns.addAll(writeMusicSigns);
        }
        if (writeLyricSigns.size() > 0) {
            allSigns.addAll(writeLyricSigns);
        }
        if (singerSigns.size() > 0) {
            allSigns.addAll(singerSigns);
        }
        if (transcribeSigns.size() > 0) {
            allSigns.addAll(transcribeSigns);
        }
        String signJson = gson.toJson(allSigns);

        // The media types and gifUrl labels are reset on every attempt, so each slot is sent with
        // its fixed role whatever replaced slot 0 earlier.
        mImageInfos.get(0).setMediaType(2);
        mImageInfos.get(1).setMediaType(3);
        mImageInfos.get(2).setMediaType(0);
        mImageInfos.get(3).setMediaType(0);
        mImageInfos.get(0).setGifUrl("song");
        mImageInfos.get(1).setGifUrl("lyric");
        mImageInfos.get(2).setGifUrl("albumpic");
        mImageInfos.get(3).setGifUrl("insppic");
        String photoUrl = mImageInfos.get(0).getPhotoUrl();
        // Picture upload names follow the same dot-stripping rule as the lyric: song "take1.mp3"
        // gives "take1mp3_album.jpg" and "take1mp3_insp.jpg". A default cover leaves slot 2 empty,
        // so no album name is set and the cover is sent through coverurl instead.
        if (!mImageInfos.get(2).getFilePath().isEmpty()) {
            mImageInfos.get(2).setPhotoUrl(photoUrl.replace(".", "") + "_album.jpg");
        }
        if (!mImageInfos.get(3).getFilePath().isEmpty()) {
            mImageInfos.get(3).setPhotoUrl(photoUrl.replace(".", "") + "_insp.jpg");
        }

        // Tags are joined with commas and no trailing separator: tags "rock" and "live" give
        // "rock,live", and no tags give "".
        String tagsText = "";
        for (int i = 0; i < mTags.size(); i++) {
            tagsText = tagsText + (i == 0 ? mTags.get(i).text : "," + mTags.get(i).text);
        }
        String account = Session.tryToGetAccount();
        boolean checked = mSwitch.isChecked();
        // Section ids are joined the same way, so ids 3 and 7 give "3,7". startUpload has already
        // made sure there is at least one.
        String sectionIds = "";
        for (int i = 0; i < mSectionId.size(); i++) {
            sectionIds = i != mSectionId.size() - 1 ? sectionIds + mSectionId.get(i).toString() + ","
                    : sectionIds + mSectionId.get(i).toString();
        }
        // The arguments are positional, so their order must match the factory's parameters
        // exactly. The protocol state is sent as 1 or 0, and the inspiration text is passed twice.
        // A null result ends the attempt without any message.
        UploadWorkInfo info = UploadWorkFactory.createUploadWorkInfo(during, pid, post_id, groupName, mGroupNickName,
                mPoiAddressBean, mImageInfos, inspiration, mInspirationdesc.getMentions(), mTags,
                mProtocolState.getState() ? 1 : 0, mShareState, 8, sectionIds, coverurl, inspiration, "", "", tagsText,
                "", "", 1, writeLyricJson, "", songName, transcribeJson, singerJson, writeMusicJson, signJson, "", 0, "",
                account, mLyrics.getText().toString(), "", "", "", checked, account).createUploadWork();
        if (info == null) {
            return;
        }
        // This branch runs only when a default cover path is set, and encodes it with URL-safe
        // Base64. Choosing a local album picture resets coverurl to "", which skips this step.
        if (coverurl != null && coverurl.length() > 1) {
            info.setCover(UrlSafeBase64.encodeToString(coverurl));
        }
        // A null or non-numeric activity id makes Integer.parseInt throw NumberFormatException.
        // Catching it leaves the activity id unset instead of aborting the publish.
        try {
            info.setActivityId(Integer.parseInt(activityID));
        } catch (NumberFormatException e) {
        }
        // The lyric text is at most 2000 characters, because the watcher set up in initData cuts
        // longer input.
        info.setLyric_text(mEtLyric.getText().toString());
        // These five origins are reported as "HomePage". mFrom is used afterwards as the tag of
        // the PublishResultEvent posted in uploadHuaWei.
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
        // Copies each chip tag's name and creation time so TagInfoManager can store them as recent
        // tags once the upload is handed off.
        List<TagInfo.Tag> saveTags = new ArrayList<>();
        for (FOTag tag : mTags) {
            TagInfo.Tag saveTag = new TagInfo.Tag();
            saveTag.setCreateTime(tag.createTime);
            saveTag.setName(tag.text);
            saveTags.add(saveTag);
        }
        // The server-side word check runs before anything is uploaded or any state is saved.
        verifySensitiveWords(mEtLyric.getText().toString(), "", songName, tagsText, info, saveTags);
    }

    /**
     * Sends lyric, description, song name and tags to the server's sensitive-word check on an IO
     * thread and handles the reply on the main thread. The request is bound to the activity until
     * DESTROY, so no callback reaches a destroyed screen. Success continues to uploadHuaWei, and
     * failure only hides the progress. A message from the server is shown in a confirm dialog
     * whose button just closes it.
     */
    private void verifySensitiveWords(String lyric, String desc, String songName, String tags,
                                      UploadWorkInfo uploadWorkInfo, List<TagInfo.Tag> saveTags) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers(PublishService.class).isExistWord(lyric, desc, songName, tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        hideProgress();
                        uploadHuaWei(uploadWorkInfo, saveTags);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        showConfirmDialog(msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                    }
                });
    }

    /**
     * Final step after the word check. It announces the publish over EventBus, passes the work to
     * UploadManager1, records the tags and bumps the publish counter. It then opens HomeActivity,
     * logs two analytics events and asks ActivityUtils to finish the recording activity.
     */
    private void uploadHuaWei(UploadWorkInfo info, List<TagInfo.Tag> saveTags) {
        EventBus.getDefault().post(PublishResultEvent.createEvent(1), mFrom);
        EventBus.getDefault().post(new NoviceTaskEvent(3));
        UploadManager1.INSTANCE.uploadWork(this, info);
        TagInfoManager.getInstance().savePublishTags(saveTags);
        KeyboardUtils.hideSoftInput(this);
        // Sets exitEdit on the shared SelectionSpec singleton, so the change outlives this screen.
        SelectionSpec.getInstance().exitEdit = true;
        // Counts hand-offs in SPUtils; the first publish stores 1 because the default is 0.
        int count = SPUtils.getInstance().getInt("_key_publish_count", 0);
        SPUtils.getInstance().put("_key_publish_count", count + 1);
        startActivity(new Intent(this, HomeActivity.class));
        AnalyticsUtils.getInstance().logEvent("Publish_done", "Geographical", locationAnalyticCode);
        AnalyticsUtils.getInstance().logEvent("Creation", "Click", "录音_进入录音页_录音存证且发布成功");
        ActivityUtils.getInstance().finishRecordActivity();
    }

    @BindView(R.id.emoji_layout)
    View emojiLayout;

    @BindView(R.id.title_layout)
    ConstraintLayout mFileTitleLayout;

    @BindView(R.id.emoticon_input)
    CheckBox ckEmoticonInput;

    @BindView(R.id.more_operation_layout)
    PublishToolLayout clMoreLayout;

    @BindView(R.id.emojicons_view)
    EmojiKeyboard emojiKeyboard;

    /**
     * Kept current by the SoftKeyboardStateWatcher set up in initView. keyboardHeight is the last
     * reported soft keyboard height and sizes the emoji panel.
     */
    private boolean isSystemKeyboardShowing;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    private int keyboardHeight;

    /**
     * mPoiAddressBean comes from the location result. mProtocolState and mShareState are created
     * in initShare and replaced by the adapter callbacks.
     */
    private PoiAddressBean mPoiAddressBean;
    private ProtocolState mProtocolState;
    private PublishShareState mShareState;

    @BindView(R.id.chose_cover)
    Button chose_cover;

    @BindView(R.id.chose_default_cover)
    Button chose_default_cover;

    /**
     * Activity id string from the intent; upload is the only place that parses it to an int.
     */
    private String activityID;

    @BindView(R.id.cover_img_view)
    RoundedImageView mCover;

    /**
     * Created in initData if it is still null. showOriginalPictureByServer and onOriginalChanged
     * change its title and status.
     */
    private OriginalPicture mOriginalPicture;

    private MaterialDialog mUploadDialog;
    private MaterialDialog mWeiboDialog;
    /**
     * The single popup reference shared by the section list and both cover popups. Each popup's
     * dismiss listener sets it back to null, so code that touches it checks for null first.
     */
    PopupWindow menuWindow;

    @BindView(R.id.fl_tags)
    FlowLayout mTagFl;
    /**
     * Backing list for the tag chips in mTagFl. initTags appends to it, a chip click removes its
     * tag, and upload reads it for tagsText and the saved tags.
     */
    private List<FOTag> mTags = new ArrayList<>();
    @BindView(R.id.fl_section)
    FlowLayout mFlSection;
    /**
     * Defaults to 3 and is replaced by the analytics code returned with a location result. It is
     * logged with the publish event.
     */
    private int locationAnalyticCode = 3;
    /**
     * adapter exists only while the section popup is open. Its dismiss listener sets it to null,
     * and loadList checks for that before applying a late response.
     */
    PublishSectionAdapter adapter;
    PublishSucaiAdapter sucaiAdapter;
    MultiStateView multiStateView;
    PageableData pageableData;
    /**
     * Relative path of a default cover such as "default-img/3.jpg", or "" after a local album
     * picture is chosen.
     */
    String coverurl = "";

    /**
     * Holds four slots after initData: 0 song, 1 lyric, 2 album cover, 3 inspiration picture. Code
     * throughout reads them by index and replaces slot 0 with set(0, ...), so adding or removing
     * entries would shift every role.
     */
    private ArrayList<MediaInfo> mImageInfos = new ArrayList();
    private ArrayList<IWorkItem> mWorkItems;
    private String mFrom;
    private String mDemoName;
    private String groupName;
    private String mGroupNickName;
    /**
     * Decide whether the group row reacts to clicks. setSchemaFlag changes them only for schema
     * launches.
     */
    private boolean canSelectedGroup = true;
    private boolean schemaFlag = true;

    private AccountService mAccountService;
    private CommonService mCommonService;

    private IdentityInfo identityInfo;

    private PostsLimit postsLimit;

    private MaterialDialog identityDialog;

    private MaterialDialog forceUploadDialog;

    /**
     * Both methods guard against a null dialog, and hideLoading also skips dismissing while the
     * activity is finishing.
     */
    public void showLoading() {
        if (mUploadDialog != null) {
            mUploadDialog.show();
        }
    }

    public void hideLoading() {
        if (!isFinishing() && mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    /**
     * mAccountService is used only by getIdentityVerifyStatus.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    /**
     * The call order carries dependencies. initIntent reads the extras that parsePublishInfos and
     * setSchemaFlag need. initView creates the row lists, dialogs and services that initData()
     * uses. initData() fills mImageInfos and sets mType before showOriginalPictureByServer and
     * initShare read them. initShare appends to the list built by initPublishInfo.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initPlugin();
        initIntent(savedInstanceState);
        initView();
        initPublishInfo();
        initData();
        exitDialog();
        showOriginalPictureByServer();
        initShare();
    }


    /**
     * Shows a non-cancelable spinner and asks the server for the user's verified identity. On
     * success, the name and id number are cached in SPUtils and the name is kept in the name field
     * for rights entries. When both values exist, the name fills the three name labels; otherwise
     * identityDialog is shown, and both of its buttons finish the screen. On failure, an invalid
     * token goes to the session-expired flow, and any other error shows a toast and finishes the
     * screen.
     */
    private void getIdentityVerifyStatus(){
        mWeiboDialog.show();
        SessionHelper.isSessionOpened(this, () -> {
            mAccountService.getIdentityVerifyStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<IdentityInfo>() {

                        @Override
                        public void onSuccess( IdentityInfo identityInfo) {
                            hideLoading();
                            // identityInfo is reused by startInput, which overwrites its name
                            // before each launch of PublishInfoActivity.
                            PublishSong2Activity.this.identityInfo = identityInfo;
                            SPUtils.getInstance().put("identity_verify", 1);
                            name = identityInfo.getName();
                            mWeiboDialog.dismiss();
                            SPUtils.getInstance().put("identity_name", identityInfo.getName());
                            SPUtils.getInstance().put("identity_num", identityInfo.getIdentificationNumber());
                            if (identityInfo.getName() != null && identityInfo.getIdentificationNumber() != null){
                                mSingerSignature.setText(identityInfo.getName());
                                mSinger.setText(identityInfo.getName());
                                mRecordName.setText(identityInfo.getName());
                            }else {
                                //没有实名认证信息
                                identityDialog.show();

                            }
                        }

                        @Override
                        public void onFailure(@NotNull String errorCode) {
                            hideLoading();
                            mWeiboDialog.dismiss();
                            if (ResponseCode.isInValidToken(errorCode)) {
                                SessionHelper.tokenExpired(PublishSong2Activity.this, null);
                            } else {
                                PixbeToastUtils.showToastByCode(PublishSong2Activity.this, errorCode);

                               ToastUtils.showLong("为获取到实人认证信息，请重试");
                               finish();

                            }

                        }
                    });
        }, new LoginHelper.CancelCallback[0]);
    }

    /**
     * init share
     */
    private void initShare() {
        // mType is already 1 when this runs, so the share entry is skipped and mShareState keeps
        // its initial null.
        if (mType != 2 && mType != 1) {
            mShareState = new PublishShareState();
            mPublishInfos.add(mShareState);
        }
        // The protocol entry is pre-checked only when the remote config reports user agreement
        // status 1. A null anywhere along the config chain is caught and leaves the state as
        // constructed.
        mProtocolState = new ProtocolState(isVideoWorks());
        try {
            if (ConfigManager.getInstance(this).getConfigInfo().getAppConfigVo().getUserAgreementStatus() == 1) {
                mProtocolState.setState(true);
            }
        } catch (NullPointerException e) {
        }
        mPublishInfos.add(mProtocolState);
    }

    /**
     * init tag which publish info
     */
    private void initPublishInfo() {
        parsePublishInfos();
        TagInfoManager.getInstance().registerListener(this);
    }

    /**
     * Builds the tag entry and the location entry. Recommended tags from the intent become contest
     * entries only when both the activity id and the tag string are set, and empty pieces are
     * skipped ("a,,b" gives "a" and "b"). When the config has contests, they are appended and any
     * recent tag that indexOf finds equal to a contest entry is removed. The contest list is
     * attached only in that branch, so recommended tags do not appear when the config lists no
     * contests.
     */
    private void parsePublishInfos() {
        mPublishInfos = new ArrayList<>();
        TagInfo tag = new TagInfo();
        tag.setTitle(getString(R.string.publish_recent_tag));
        List<TagInfo.Tag> tags = new ArrayList();
        List<ConfigInfo.ContestInfo> contestInfos = new ArrayList();
        if (!TextUtils.isEmpty(activityID) && !TextUtils.isEmpty(recommendTags)) {
            String[] attrs = recommendTags.split(",");
            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    if (!TextUtils.isEmpty(attrs[i])) {
                        contestInfos.add(new ConfigInfo.ContestInfo(attrs[i]));
                    }
                }
            }
        }

        List<TagInfo.Tag> recentTags = TagInfoManager.getInstance().getRecentTags();
        if (recentTags != null) {
            tags.addAll(recentTags);
        }
        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();
        if (configInfo != null) {
            if (configInfo.getContest() != null && configInfo.getContest().size() > 0) {
                contestInfos.addAll(configInfo.getContest());
                tag.setContests(contestInfos);
                for (ConfigInfo.ContestInfo contestInfo : contestInfos) {
                    int index = tags.indexOf(contestInfo);
                    if (index != -1 && index < tags.size()) {
                        tags.remove(index);
                    }

                }
            }
        }
        // An empty recent list leaves the entry's tags unset rather than setting an empty list.
        if (tags.size() > 0)
            tag.setTags(tags);
        mPublishInfos.add(tag);
        mPublishInfos.add(new Location(getString(R.string.string_add_location), false));
    }

    /**
     * Registers the activity with ActivityManagerUtils and creates the RxPermissions used by the
     * cover picker. It also registers this activity as the Weibo auth listener, which routes
     * results to onSuccess, cancel and onFailure.
     */
    private void initPlugin() {
        ActivityManagerUtils.getInstance().addActivity(this);

        mRxPermissions = new RxPermissions(this);
        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);
        WeiboManager.getInstance(this).registerAuthCallBack(this, this);
    }

    /**
     * Builds two confirm dialogs once. cancelDialog is shown by onBackPressed, and its positive
     * button abandons the publish. forceUploadDialog's positive button reruns startUpload. Neither
     * closes on an outside touch, so the user has to pick a button.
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
     * Disposes pending subscriptions and unregisters the tag listener before finishing with
     * RESULT_CANCELED. This is the path the back button leads to, since onBackPressed only shows
     * the dialog.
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
     * Missing int extras default to -1 and the group-selection flag defaults to true. A saved
     * state restores post_id and pid over the intent values, so a recreated screen keeps the ids
     * saved in onSaveInstanceState.
     */
    private void initIntent(@Nullable Bundle savedInstanceState) {
        groupName = getIntent().getStringExtra(GROUP_NAME_KEY);
        mGroupNickName = getIntent().getStringExtra(GROUP_NICK_NAME_KEY);
        mFrom = getIntent().getStringExtra(EXTRA_FROM);
        mDemoName = getIntent().getStringExtra(DEMO_NAME);
        mWorkItems = getIntent().getParcelableArrayListExtra(EXTRA_WORKS);
        post_id = getIntent().getIntExtra(PUBLISH_POST_ID, -1);
        pid = getIntent().getIntExtra(PUBLISH_P_ID, -1);
        during = getIntent().getIntExtra(PUBLISH_DURING, -1);
        if (savedInstanceState != null) {
            post_id = savedInstanceState.getInt(PUBLISH_POST_ID);
            pid = savedInstanceState.getInt(PUBLISH_P_ID);
        }

        canSelectedGroup = getIntent().getBooleanExtra(EXTRA_TAG_CAN_SELECTED_GROUP, true);
        // 获取活动id
        activityID = getIntent().getStringExtra(EXTRA_ACTIVITY_ID);
        //获取推荐标签
        recommendTags = getIntent().getStringExtra(EXTRA_RECOMMEND_TAGS);

        AnalyticsUtils.getInstance().logEvent("Publish_show", "From", mFrom);
    }

    /**
     * Starts the identity request first, because it runs asynchronously and the rights rows need
     * its result. It then creates the four empty media slots in their fixed order, and
     * addWorkToPublish replaces slot 0. Finally it derives the file-name labels and the lyric path
     * from slot 0 and builds the section, tag, signature and rights rows.
     */
    private void initData() {
        getIdentityVerifyStatus();

        mOutputAlbumPath = new File(getCacheDir(), "clippedalbum.jpg").getPath();
        mOutputInspPath = new File(getCacheDir(), "clippedinsp.jpg").getPath();

        // Each slot starts with an empty path and url, so the isEmpty checks in startUpload and
        // upload work on any slot that was not replaced.
        MediaInfo song = new MediaInfo();
        song.setMediaType(2);
        song.setFilePath("");
        song.setPhotoUrl("");
        mImageInfos.add(song);

        MediaInfo lyric = new MediaInfo();
        lyric.setMediaType(3);
        lyric.setFilePath("");
        lyric.setPhotoUrl("");
        mImageInfos.add(lyric);

        MediaInfo albumPic = new MediaInfo();
        albumPic.setMediaType(0);
        albumPic.setFilePath("");
        albumPic.setPhotoUrl("");
        mImageInfos.add(albumPic);

        MediaInfo inspPic = new MediaInfo();
        inspPic.setMediaType(0);
        inspPic.setFilePath("");
        inspPic.setPhotoUrl("");
        mImageInfos.add(inspPic);


        if (mOriginalPicture == null) {
            mOriginalPicture = new OriginalPicture();
        }
        if (mItemsForAlbum == null) {
            mItemsForAlbum = new LinkedHashSet<>();
        }

        // When several works are passed, each one that yields a media info replaces slot 0 in
        // turn, so the last one wins.
        addWorkToPublish(mWorkItems);
        // A group passed in the intent is shown and locked. Without one, the row stays clickable
        // and shows its hint.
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

        mSongname.setText(mDemoName);
        // 初始化歌曲路径
        audiofilepath = mImageInfos.get(0).getFilePath();
        // The label is the last path segment, so "/sdcard/rec/take1.mp3" gives "take1.mp3" and an
        // empty path gives an empty label.
        String[] audiopath = audiofilepath.split("/");
        String filename = audiopath[audiopath.length - 1];
        mSongurl.setText(filename);
        // Either condition hides the song panel and the title: a path inside the recorder's own
        // folder, or the static draft flag on SceneWorkAdapter.
        if (audiofilepath.contains("Record/com/zlw/main") || SceneWorkAdapter.from_caogao){
            mPublishSong.setVisibility(View.GONE);
            mFileTitleLayout.setVisibility(View.GONE);
        }

        // 初始化歌词路径
        String[] lyricadparts = audiofilepath.split("\\.");
        // The lyric path is the audio path with its last extension swapped for ".lrc". For
        // example, "/x/take.v2.mp3" splits into "/x/take", "v2" and "mp3" and becomes
        // "/x/take.v2.lrc". A path without a dot yields just ".lrc".
        String lyricflieaddr="";
        for (int i = 0; i <= lyricadparts.length - 2; i++) {
            lyricflieaddr = (i == 0 ? "" : lyricflieaddr + ".") + lyricadparts[i];
        }
        lyricflieaddr = lyricflieaddr + ".lrc";
        File lyricsfile = new File(lyricflieaddr);
        // Only an existing file sets lyricsfilepath. The label then shows the audio file name
        // without its last extension, so "take.v2.mp3" gives "take.v2".
        if (lyricsfile.exists()) {
            lyricsfilepath = lyricflieaddr;
            String[] ss = filename.split("\\.");
            String temp = "";
            for (int i = 0; i < ss.length - 1; i++) {
                temp = (i == 0 ? "" : temp + ".") + ss[i];
            }
            mLyricsurl.setText(temp);
        }
        String[] ss = filename.split(".");
        String temp = "";
        for (int i = 0; i < ss.length - 1; i++) {
            temp = temp + "." + ss[i];
        }
        if (!temp.isEmpty()){
            mLyricsurl.setText(temp);
        }

        // The rows are built after the flags are known. setSectionInfo and initTags with null show
        // only their add chips.
        setSchemaFlag();

        setSectionInfo(null);

        initTags(null);

        addSign();

        addBenifitList();

        // Counts the trimmed text against a 2000-character limit and shows it as "count/2000".
        mEtLyric.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().trim().length();
                // Longer input is cut to its first 2000 characters. The setText call runs this
                // watcher again on the shorter text, which writes its own count; the outer call
                // then sets "2000/2000" and returns.
                if (len > 2000){
                    mEtLyric.setText(s.toString().substring(0,2000));
                    mLyricNum.setText("2000/2000");
                    return;
                }
                mLyricNum.setText(len + "/"+2000);
            }
        });

        // Lets the lyric box scroll inside the outer ScrollView: the parent is told not to
        // intercept while the finger is down and is released on ACTION_UP. Returning false keeps
        // the EditText's own touch handling.
        mEtLyric.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

    }


    /**
     * Opens the section chooser as a full-screen popup with a three-column grid. Sections
     * confirmed earlier are shown again from the cached list with their chosen flags; otherwise
     * they are loaded from the server. Confirm passes the adapter's list to setSectionInfo. The
     * blank area and the back key play exit animations and dismiss the popup when the list
     * animation ends.
     */
    public void startShowList() {
        final View contentView = getLayoutInflater().inflate(R.layout.popupwindow_sections, null);
        TextView confirm = contentView.findViewById(R.id.tv_finish);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SectionInfo> sectionInfos = adapter.getSectionInfos();
                setSectionInfo(sectionInfos);
                if (menuWindow != null && menuWindow.isShowing()) {
                    menuWindow.dismiss();
                }
            }
        });
        RecyclerView rv = contentView.findViewById(R.id.pop_recycleview);
        adapter = new PublishSectionAdapter(this, null);
        StaggeredGridLayoutManager llm = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        int left = getResources().getDimensionPixelSize(R.dimen.design_20dp);
        int top = getResources().getDimensionPixelSize(R.dimen.design_10dp);
        StaggeredItemSectionDecoration dec = new StaggeredItemSectionDecoration(top, left);
        dec.hideFirstSpace(true);
        rv.addItemDecoration(dec);
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);
        multiStateView = contentView.findViewById(R.id.multiStateView);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        menuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        menuWindow.setOutsideTouchable(true);
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());//这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        // Restores full window alpha and clears menuWindow and adapter, so a section response that
        // arrives after closing is dropped by loadList.
        menuWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
            menuWindow = null;
            adapter = null;
        });
        View startgo_btn = contentView.findViewById(R.id.v_blankarea);
        startgo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final Animation closeAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popfscplayeroption_out);
                Animation listOutAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popplaylist_out);
                startgo_btn.startAnimation(closeAnimation);
                rv.startAnimation(listOutAnimation);
                listOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (menuWindow != null) {
                            menuWindow.dismiss();
                        }
                    }
                });

            }
        });
        // Consumes the back key only to animate out; any other key is passed on by returning
        // false.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    final Animation closeAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popfscplayeroption_out);
                    Animation listOutAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popplaylist_out);
                    startgo_btn.startAnimation(closeAnimation);
                    rv.startAnimation(listOutAnimation);
                    listOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (menuWindow != null) {
                                menuWindow.dismiss();
                            }
                        }
                    });

                    return true;
                }

                return false;
            }
        });

        final Animation openAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popfscplayeroption_in);
        startgo_btn.startAnimation(openAnimation);


        menuWindow.showAtLocation(mAlbumpic, Gravity.BOTTOM, 0, 0);//设置layout在PopupWindow中显示的位置


        // list is whatever the last confirm gave setSectionInfo, including unchosen entries, so
        // reopening keeps every earlier choice without a new request.
        if (list == null || list.size() == 0) {
            loadList();
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            adapter.replaceAll(list);

        }
    }

    private List<SectionInfo> list;

    private List mSectionId = new ArrayList<>();

    /**
     * Rebuilds the section chips from scratch. mSectionId is replaced and one chip is added per
     * chosen section, followed by the add chip that reopens the chooser. A null argument, as at
     * start-up, leaves only the add chip and an empty id list, which startUpload rejects.
     */
    private void setSectionInfo(List<SectionInfo> sectionInfos) {
        list = sectionInfos;
        mSectionId = new ArrayList<>();
        mFlSection.removeAllViews();
        if (sectionInfos != null) {
            for (int i = 0; i < sectionInfos.size(); i++) {
                if (sectionInfos.get(i).isChosed()) {

                    View contentView = LayoutInflater.from(this).inflate(R.layout.item_sections, null, false);
                    TextView tv = contentView.findViewById(R.id.section_tv);
                    mSectionId.add(sectionInfos.get(i).getId());
                    tv.setText(sectionInfos.get(i).getTitle());
                    int finalI = i;
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unchecks the section in the cached list, so reopening the chooser
                            // shows it as not chosen. The cast to Object makes the call
                            // remove(Object), so the id is removed by value rather than read as an
                            // index: for ids [5, 9], removing 9 leaves [5].
                            sectionInfos.get(finalI).setChosed(false);
                            mSectionId.remove((Object) sectionInfos.get(finalI).getId());
                            mFlSection.removeView(contentView);
                        }
                    });
                    mFlSection.addView(contentView);

                }
            }
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.item_add, null, false);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShowList();
            }
        });
        mFlSection.addView(contentView);


    }

    /**
     * Loads the sections for the open popup. Any earlier subscriber that is still running is
     * disposed first, so only the latest request can fill the list. A null body is logged and
     * ignored, and a reply after the popup closed is dropped because adapter is null. A failure
     * switches the popup to its error state.
     */
    private void loadList() {
        pageableData = new PageableData();
        UpdataMusicRecord in = new UpdataMusicRecord();
        in.setPlatform(1);
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        modelSubscriber = new ModelSubscriber<List<SectionInfo>>() {

            @Override
            public void onSuccess( List<SectionInfo> t) {
                if (t == null) {
                    LogUtils.e("GetSectionListInfo error because data is null");
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.replaceAll(t);
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            @Override
            public void onFailure(@NotNull String errorCode) {
                LogUtils.e("GetSectionListInfo error and errorCode: " + errorCode);
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        };
        mCommonService.getSectionListInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(modelSubscriber);

    }

    private ModelSubscriber<List<SectionInfo>> modelSubscriber;


    /**
     * Adds a non-empty tagName to mTags, rebuilds the chips from the whole list, then appends the
     * add chip. The add chip's dialog feeds the entered text back into this method.
     */
    private void initTags(String tagName) {
        mTagFl.removeAllViews();
        if (!(tagName == null || tagName.length() <= 0)) {
            FOTag time = new FOTag(tagName);
            mTags.add(time);
            // Chips are re-created for every tag in the list because removeAllViews cleared them
            // above.
            if (mTags != null && mTags.size() > 0)
                for (int i = 0; i < mTags.size(); i++) {

                    View contentView = LayoutInflater.from(this).inflate(R.layout.item_sections, null, false);
                    TextView tv = contentView.findViewById(R.id.section_tv);
                    tv.setText(mTags.get(i).text);
                    mTagFl.addView(contentView);
                    FOTag finalTag = mTags.get(i);
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The captured tag identifies the tag to remove.
                            mTags.remove(finalTag);
                            mTagFl.removeView(contentView);
                        }
                    });

                }
        }
        // The add chip always comes last, so every rebuild adds it again after the tags.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_add, null, false);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextDialog.show(PublishSong2Activity.this, "标签名称", 8, "输入标签名", new EditTextDialog.OnClickListener() {
                    @Override
                    public void onDown(EditTextDialog dialog, String text) {
                        initTags(text);
                        KeyboardUtils.hideSoftInput(PublishSong2Activity.this);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancle(EditTextDialog dialog) {
                        KeyboardUtils.hideSoftInput(PublishSong2Activity.this);
                        dialog.dismiss();
                    }
                });
            }
        });
        mTagFl.addView(contentView);


    }

    /**
     * set schema flag for checking chosing or de-choose
     */
    private void setSchemaFlag() {
        // Only schema launches change the flags. Without a group, the row becomes selectable and
        // schemaFlag is false; with a group, the row is locked. Other launches keep the intent
        // value and the initial true.
        if ("SchemaPublishPthoto".equals(mFrom) && TextUtils.isEmpty(groupName)) {
            //if from schema and group id is null
            schemaFlag = false;
            canSelectedGroup = true;
        } else if ("SchemaPublishPthoto".equals(mFrom) && !TextUtils.isEmpty(groupName)) {
            //if from schema and group id is not null
            schemaFlag = true;
            canSelectedGroup = false;
        }

    }

    /**
     * Used on a new intent. Only image works are handled, and an info already present by equals is
     * not set again; any other info replaces slot 0, so the last new one wins.
     */
    private void newIntentAddWorkToPublish(ArrayList<IWorkItem> workItems) {
        if (workItems != null && workItems.size() > 0) {
            for (IWorkItem item : workItems) {
                MediaInfo info = null;
                if (item instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) item;
                    info = ImageInfoFactory.createImageInfoInstance(this, ((ImageItem) item).getOriginItem()).addImageInfo();
                    if (info != null) {
                        info.setCachePath(imageItem.getCachePath());
                    }
                }
                if (info != null && !mImageInfos.contains(info)) {
                    mImageInfos.set(0, info);
                }
            }
        }
    }

    /**
     * Converts each work to a media info by its type (image, video or audio) and writes it into
     * slot 0; for an image, its cache path is copied onto the info. A type that matches none of
     * these, or an info that comes back null, leaves slot 0 unchanged.
     */
    private void addWorkToPublish(ArrayList<IWorkItem> workItems) {
        if (workItems != null && workItems.size() > 0) {
            for (IWorkItem item : workItems) {
                MediaInfo info = null;
                if (item instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) item;
                    info = ImageInfoFactory.createImageInfoInstance(this, ((ImageItem) item).getOriginItem()).addImageInfo();
                    if (info != null) {
                        info.setCachePath(imageItem.getCachePath());
                    }
                } else if (item instanceof VideoItem) {
                    info = ImageInfoFactory.createImageInfoInstance(this, ((VideoItem) item).getOriginItem()).addImageInfo();
                } else if (item instanceof AudioItem) {
                    info = ImageInfoFactory.createImageInfoInstance(this, ((AudioItem) item).getOriginItem()).addImageInfo();
                }
                if (info != null) {
                    mImageInfos.set(0, info);
                }
            }
        }
    }


    /**
     * 计算位图的总大小
     */
    private String calculateBitmapSize(List<MediaInfo> list) {
        // Adds up the byte length of every slot's upload file and formats the total with
        // BitmapUtils.byteToMB. Slots without a path are skipped, and any exception gives "0 MB".
        // Example: two 1,048,576-byte files pass 2,097,152 to the formatter.
        try {
            int length = 0;
            for (MediaInfo info : list) {
                if (!TextUtils.isEmpty(info.getUploadFilePath())) {
                    byte[] bytes = BitmapUtils.image2Bytes(info.getUploadFilePath());
                    if (bytes != null) {
                        length += bytes.length;
                    }
                }
            }
            return BitmapUtils.byteToMB(length);
        } catch (Exception e) {
            return "0 MB";
        }
    }

    @BindView(R.id.te_lyrics)
    TextView mLyrics;

    @BindView(R.id.et_lyric)
    EditText mEtLyric;

    @BindView(R.id.lyric_number)
    TextView mLyricNum;

    /**
     * Created in initData if it is still null.
     */
    private Set<Item> mItemsForAlbum;
    /**
     * Builds the listeners and dialogs that later code relies on. It throws unless the application
     * implements App, because the services come from its AppComponent. It also registers this
     * activity as the item-checked listener on the shared SelectionSpec and clears that
     * singleton's next-step listener.
     */
    private void initView() {
        if (!(this.getApplicationContext() instanceof App)) {
            throw new IllegalArgumentException("Photon Application must implements App interface.");
        }
        AppComponent appComponent = ((App) this.getApplicationContext()).getAppComponent();
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
        mSpec = SelectionSpec.getInstance();
        mSpec.onItemCheckedListener = this;
        mSpec.onNextStepListener = null;

        mBack.setOnClickListener(v->{
            onBackPressed();
        });

        String content = getString(R.string.string_publish_protocalcontext) + "<a href = 'http://www.appsite.example/agreement/helpshare'>" + getString(R.string.string_publish_protocalcontext1) + "</a>";
        // The flag overload of fromHtml exists only from API 24, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Html.FROM_HTML_MODE_COMPACT：html块元素之间使用一个换行符分隔
            //Html.FROM_HTML_MODE_LEGACY：html块元素之间使用两个换行符分隔
            Spanned html = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
            mCheckboxcontext1.setText(html);
        } else {
            Spanned html = Html.fromHtml(content);
            mCheckboxcontext1.setText(html);
        }

        // The whole text view opens the agreement page, not just the link span.
        mCheckboxcontext1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PublishSong2Activity.this,ActivityPageActivity.class);
                i.putExtra("title",getString(R.string.string_publish_protocalcontext1));
                i.putExtra("url","http://www.appsite.example/agreement/helpshare");
                i.putExtra("xieyi",1);
                startActivity(i);
            }
        });

        // The cover opens a chooser popup with two sources. The album option asks for storage
        // permission and opens the picker with REQUEST_CODE_FOR_SELECTALBUMPIC, whose result sets
        // slot 2 in onActivityResult. The material option swaps in a grid of default covers.
        mCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final View contentView = getLayoutInflater().inflate(R.layout.popupwindow_choseimg, null);
                ConstraintLayout xiangce_layout = contentView.findViewById(R.id.xiangce_layout);
                ConstraintLayout sucai_layout = contentView.findViewById(R.id.sucai_layout);
                LinearLayout mContentarea = contentView.findViewById(R.id.ll_contentarea);

                xiangce_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开申请写入、读取内存权限
                        mRxPermissions.request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean granted) {
                                        // The chooser popup is dismissed before the picker opens;
                                        // a denied permission only shows a toast.
                                        if (granted) {
                                            if (menuWindow != null && menuWindow.isShowing()) {
                                                menuWindow.dismiss();
                                            }
                                            MatisseUtils.initAvatarMatisse(PublishSong2Activity.this, REQUEST_CODE_FOR_SELECTALBUMPIC, 1f);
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
                sucai_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first matters: the old popup's dismiss listener sets
                        // menuWindow to null, and it runs during dismiss, before the new popup is
                        // assigned below.
                        if (menuWindow != null && menuWindow.isShowing()) {
                            menuWindow.dismiss();
                        }

                        // 素材popupwindow
                        final View contentView = getLayoutInflater().inflate(R.layout.popupwindow_picturechose, null);
                        TextView confirm = contentView.findViewById(R.id.tv_finish);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A selected index N becomes "default-img/(N+1).jpg", so the third
                                // tile (index 2) gives "default-img/3.jpg". Slot 2's path is
                                // cleared so the default cover replaces any local picture, and the
                                // preview loads from Constant.URLPREFIX plus that path. Nothing
                                // happens while no tile is selected (-1).
                                if (sucaiAdapter.getSeleteItem() != -1){
                                    if (menuWindow != null && menuWindow.isShowing()) {
                                        menuWindow.dismiss();
                                    }
                                    String url = "default-img/" + (sucaiAdapter.getSeleteItem() + 1) + ".jpg";
                                    coverurl = url;

                                    mImageInfos.get(2).setFilePath("");
                                    Glide.with(PublishSong2Activity.this)
                                            .load(Constant.URLPREFIX + url)
                                            .into(mCover);

                                }
                            }
                        });

                        ImageView back = contentView.findViewById(R.id.back_parent2);
                        back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (menuWindow != null && menuWindow.isShowing()) {
                                    menuWindow.dismiss();
                                }
                            }
                        });


                        RecyclerView rv = contentView.findViewById(R.id.pop_recycleview);
                        sucaiAdapter = new PublishSucaiAdapter(PublishSong2Activity.this);
                        GridLayoutManager llm = new GridLayoutManager(PublishSong2Activity.this, 3);
                        int left = getResources().getDimensionPixelSize(R.dimen.design_20dp);
                        int top = getResources().getDimensionPixelSize(R.dimen.design_10dp);
                        StaggeredItemSectionDecoration dec = new StaggeredItemSectionDecoration(top, left);
                        dec.hideFirstSpace(true);
                        rv.addItemDecoration(dec);
                        rv.setLayoutManager(llm);
                        rv.setAdapter(sucaiAdapter);

                        menuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        menuWindow.setOutsideTouchable(true);
                        menuWindow.setFocusable(true);
                        menuWindow.setBackgroundDrawable(new BitmapDrawable());//这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
                        // Besides resetting alpha and menuWindow, this also clears the section
                        // adapter field.
                        menuWindow.setOnDismissListener(() -> {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1.0f;
                            getWindow().setAttributes(lp);
                            menuWindow = null;
                            adapter = null;
                        });

                        menuWindow.showAtLocation(mAlbumpic, Gravity.BOTTOM, 0, 0);//设置layout在PopupWindow中显示的位置


                    }
                });

                View startgo_btn = contentView.findViewById(R.id.v_blankarea);
                startgo_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        final Animation closeAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popfscplayeroption_out);
                        Animation listOutAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popplaylist_out);
                        startgo_btn.startAnimation(closeAnimation);
                        listOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                menuWindow.dismiss();
                            }
                        });

                    }
                });
                menuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                menuWindow.setOutsideTouchable(true);
                menuWindow.setFocusable(true);
                menuWindow.setBackgroundDrawable(new BitmapDrawable());//这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
                menuWindow.setOnDismissListener(() -> {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                    menuWindow = null;
                });
                // Plays both exit animations and dismisses the popup once the content animation
                // ends. menuWindow is checked for null because the popup may already have been
                // dismissed.
                contentView.findViewById(R.id.v_blankarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        final Animation closeAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popfscplayeroption_out);
                        Animation listOutAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popplaylist_out);
                        startgo_btn.startAnimation(closeAnimation);
                        mContentarea.startAnimation(listOutAnimation);


                        listOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (menuWindow != null) {
                                    menuWindow.dismiss();
                                }
                            }
                        });

                    }
                });
                // Back animates the popup out like a tap on the blank area and consumes the key.
                contentView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            final Animation closeAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popfscplayeroption_out);
                            Animation listOutAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popplaylist_out);
                            startgo_btn.startAnimation(closeAnimation);
                            mContentarea.startAnimation(listOutAnimation);
                            listOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (menuWindow != null) {
                                        menuWindow.dismiss();
                                    }
                                }
                            });

                            return true;
                        }

                        return false;
                    }
                });

                // The entry animations start just before the popup is shown at the bottom of the
                // window.
                final Animation closeAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popfscplayeroption_in);
                Animation listOutAnimation = AnimationUtils.loadAnimation(PublishSong2Activity.this, R.anim.anim_popplaylist_in);
                startgo_btn.startAnimation(closeAnimation);
                mContentarea.startAnimation(listOutAnimation);

                menuWindow.showAtLocation(mAlbumpic, Gravity.BOTTOM, 0, 0);//设置layout在PopupWindow中显示的位置
            }
        });

        // Opens the lyric chooser for the current pid; the CHOSE_LYRIC branch puts its result text
        // into mEtLyric.
        ll_lyrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoseLyricActivity.Companion.startActivity(PublishSong2Activity.this,CHOSE_LYRIC,pid);
            }
        });

        // mUploadDialog backs showLoading. mWeiboDialog is a plain non-cancelable spinner shown
        // during the identity request and in the Weibo success callback.
        mUploadDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .content(getString(R.string.string_publishing))
                .cancelable(false)
                .build();

        mWeiboDialog = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false).build();

        // Shown when the identity reply has no name or no id number. Both buttons finish the
        // screen, and the positive one also starts identity verification when a session is open.
        identityDialog = new MaterialDialog.Builder(this).title(R.string.general_tips).content(R.string.string_identfy).positiveText(R.string.identity_status_un_verify)
                .positiveColor(Color.parseColor("#007AFF")).onPositive((dialog, which) -> {
                    dialog.dismiss();
                    this.finish();
                    SessionHelper.isSessionOpened(this, () -> IdentityVerifyUtils.start(this,false,null),
                            new LoginHelper.CancelCallback[0]);

                })
                .negativeText(R.string.string_cancel).negativeColor(Color.parseColor("#999999")).onNegative((dialog, which) -> {
                    dialog.dismiss();
                    this.finish();
                }).build();
        PixgramUtils.setDialogAllCaps(identityDialog);
        identityDialog.setCanceledOnTouchOutside(false);

        // Supplies the upper length for the inspiration text, used by the input filter and by the
        // mention truncation in onActivityResult.
        postsLimit = UserPowerManager.getInstance(this).getPostsLimit();

        idtypearray = new ArrayList<>();
        idtypearray.add(getString(R.string.string_publish_composername));
        idtypearray.add(getString(R.string.string_publish_lyricname));
        idtypearray.add(getString(R.string.string_publish_singername));
        idtypearray.add(getString(R.string.string_publish_recordername));


        idtypesignarray = new ArrayList<>();
        idtypesignarray.add(getString(R.string.string_write_music));
        idtypesignarray.add(getString(R.string.string_write_lyric));
        idtypesignarray.add(getString(R.string.string_singer));
        idtypesignarray.add(getString(R.string.string_publish_recordername));

        mBeneficiaryViews = new ArrayList<>();
        mSignatureViews = new ArrayList<>();


        // Each press appends four more signature rows through addSign.
        mAddNewSignure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSign();
            }
        });


        String simple = String.format(getString(R.string.string_publish_inspirationhint));
        mInspirationdesc.setHint(simple);

        // The filter caps typed or pasted text at postsLimit's brief upper bound; mentions
        // inserted later are trimmed separately in onActivityResult.
        mInspirationdesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(postsLimit.getBriefUpper())});
        mInspirationdesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 输入@时跳转选择用户，并删除该@字符
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only when a single character was inserted, so pastes and deletions are
                // ignored.
                if (1 != count || TextUtils.isEmpty(s)) {
                    return;
                }
                char value = s.toString().charAt(start);
                int selectPosition = mInspirationdesc.getSelectionStart();
                if (value == '@') {
                    Intent intent = new Intent(PublishSong2Activity.this, MentionUserActivity.class);
                    startActivityForResult(intent, 1);

                    // The cursor sits just after the '@', so the range from selectPosition - 1 to
                    // selectPosition removes exactly that character.
                    mInspirationdesc.getText().delete(selectPosition - 1, selectPosition);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Checking the emoji box first hides the soft keyboard when it is up; otherwise it shows
        // the emoji panel. Unchecking hides the panel and brings the keyboard back.
        mOnCheckedChangeListener = (buttonView, isChecked) -> switchKeyboard(isChecked);
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
        emojiKeyboard.setOnEmojiClickListener(this);
        emojiKeyboard.hideSend();
        emojiKeyboard.setPages(Arrays.asList(
                new EmojiconPage(0, null, false, R.drawable.emoji_keyboar_recently),
                new EmojiconPage(1, null, false, R.drawable.emoji_keyboar_person),
                new EmojiconPage(2, null, false, R.drawable.emoji_keyboar_animal)));
        // 软键盘监控
        SoftKeyboardStateWatcher watcher = new SoftKeyboardStateWatcher(mInspirationdesc);
        // Opening the keyboard unchecks the emoji box and stores the keyboard height. On closing,
        // the emoji panel appears only if the box is checked and hideStatus is 1, meaning the
        // keyboard was closed to make room for it. Any other close resets the box and hideStatus.
        watcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                clMoreLayout.setKeyboardShowing(true);
                isSystemKeyboardShowing = true;
                resetCheckedStatus();
                PublishSong2Activity.this.keyboardHeight = keyboardHeight;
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

        // Any of three conditions lets the group row react: a schema launch without a group,
        // schemaFlag false, or canSelectedGroup true.
        mRLToGroup.setOnClickListener(v -> {
            if (mFrom.equals("SchemaPublishPthoto") && TextUtils.isEmpty(groupName)) {
                onGroupItemClick();
            } else if (!schemaFlag) {
                onGroupItemClick();
            } else if (canSelectedGroup) {
                onGroupItemClick();
                LogUtils.d("点击 ");
            }
        });

        // Cuts the song name to 90 units as counted by getLimitSubstring and keeps the cursor at
        // the end. The setText call fires the watcher again, but the shorter text is within the
        // limit, so it stops there.
        mSongname.addTextChangedListener(new TextWatcher() {
            String str;
            String imputtxt;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                imputtxt = mSongname.getText().toString();
                str=imputtxt;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(str))
                    return;

                String data = getLimitSubstring(str, 90);

                if (!TextUtils.isEmpty(data) && !data.equals(imputtxt)) {

                    mSongname.setText(data);
                    mSongname.setSelection(data.length());
                }

            }
        });

        // Posted so the scroll to the top runs after layout, once the content has its size.
        mContentview.post(new Runnable() {
            @Override
            public void run() {
                mContentview.scrollTo(0,0);
            }
        });
    }

    /**
     * A drag anywhere outside the vertical band of the tool layout hides the keyboard, clears
     * focus from the inspiration box and hides the tool layout. The event is passed to super in
     * every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            Rect r = new Rect();
            clMoreLayout.getGlobalVisibleRect(r);
            float y = ev.getY();
            if (y < r.top || y > r.bottom) {
                KeyboardUtils.hideSoftInput(mInspirationdesc);
                mInspirationdesc.clearFocus();
                clMoreLayout.setVisibility(View.GONE);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 1 while the soft keyboard is being closed to show the emoji panel; other closes reset it to
     * 0.
     */
    private int hideStatus;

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
     * The panel height is the keyboard height minus the difference between the full screen height
     * and the display height. For example, keyboard 900, screen 2340 and display 2200 give 760.
     * With no height known yet, it stores an estimate of 200dp plus that difference for next time
     * and leaves the current layout height as it is.
     */
    private void showEmojiLayout() {
        if (keyboardHeight > 0) {
            ViewGroup.LayoutParams layoutParams = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
            layoutParams.height = keyboardHeight - (ScreenUtils.getScreenHeight() - getResources().getDisplayMetrics().heightPixels);
            emojiLayout.setLayoutParams(layoutParams);
        } else {
            keyboardHeight = SizeUtils.dp2px(200) + (ScreenUtils.getScreenHeight() - getResources().getDisplayMetrics().heightPixels);
        }
        emojiLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is removed while unchecking, so switchKeyboard does not run and reopen the
     * keyboard, and is put back afterwards.
     */
    private void resetCheckedStatus() {
        emojiLayout.setVisibility(View.GONE);
        ckEmoticonInput.setOnCheckedChangeListener(null);
        ckEmoticonInput.setChecked(false);
        ckEmoticonInput.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * Supplies the layout for the base activity.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_song2;
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * A relaunch updates the origin and group, recomputes the schema flags and, for image works
     * only, replaces slot 0. The labels derived from slot 0 in initData are not rebuilt here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mFrom = intent.getStringExtra(EXTRA_FROM);
        groupName = intent.getStringExtra(GROUP_NAME_KEY);
        mGroupNickName = intent.getStringExtra(GROUP_NICK_NAME_KEY);
        setSchemaFlag();
        PhotonApplication.mInstance.setCurrentAlbumPosition(SelectionSpec.getInstance().currentPosition);
        if (intent.hasExtra(EXTRA_WORKS)) {
            final ArrayList<IWorkItem> workItems = intent.getParcelableArrayListExtra(EXTRA_WORKS);
            if (workItems != null && workItems.size() > 0) {
                newIntentAddWorkToPublish(workItems);
            }
            mType = getNewItemType();
        }

    }

    /**
     * Always returns 1, which decides the branches taken in initShare and
     * showOriginalPictureByServer.
     */
    private int getNewItemType() {
        return 1;
    }

    /**
     * Shows the original-picture option only when mType is 0 and the server config switch is 1;
     * its title then carries the summed file size.
     */
    private void showOriginalPictureByServer() {
        if (mType != 0) {
            return;
        }
        ConfigInfo configInfo = ConfigManager.getInstance(this).getConfigInfo();
        if (configInfo != null) {
            if (configInfo.getIsShowOriginalImgSwitch() == 1) {
                //显示
                String fileSize = calculateBitmapSize(mImageInfos);
                mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), fileSize));
                mOriginalPicture.setStatus(true);
            }
        }
    }

    /**
     * Writes one "idCard name" line per member, joined with newlines and without a trailing one,
     * so two members give "id1 Ann\nid2 Bo". An empty or null list clears the row's text. The same
     * text also goes to the container child at position ii when the container holds exactly four
     * rows.
     */
    private void setQuanLiRenInfo(ArrayList<MemberInfo> member, int ii) {
        String content = "";
        if (member != null && member.size() > 0) {
            for (int j = 0; j < member.size(); j++) {
                if (j == member.size() - 1) {
                    content += member.get(j).getIdCard() + " " + member.get(j).getName();
                } else {
                    content += member.get(j).getIdCard() + " " + member.get(j).getName() + "\n";
                }
            }
        }
        TextView title = mBeneficiaryViews.get(ii).findViewById(R.id.name);
        title.setText(content.trim());
        if (mBeneficiaries.getChildCount() == 4) {
            TextView pander = mBeneficiaries.getChildAt(ii).findViewById(R.id.name);
            pander.setText(content.trim());
        }
    }

    /**
     * Every result first goes to the Weibo SSO handler so its auth flow can finish. The other
     * branches act only on RESULT_OK, except that a cancelled group choice clears the group and
     * any other result of the mention request reopens the keyboard.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SsoHandler sso = WeiboManager.getInstance(this).getSsoHandler();
        if (sso != null) {
            sso.authorizeCallBack(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
           // The returned text replaces the lyric and the cursor moves to its end; the
           // 2000-character watcher still applies.
           if (requestCode == CHOSE_LYRIC){
                if (data == null) {
                    return;
                }
                mEtLyric.setText(data.getStringExtra("content"));
                mEtLyric.setSelection(data.getStringExtra("content").length());
            } else if (requestCode == REQUEST_CODE_FOR_INPUTNAME) {
                if (data == null) {
                    return;
                }
                // position and type come from PublishInfoActivity. Type 1 is a signature name for
                // the row at that position. Type 2 is a rights holder list that replaces the
                // member list for that position, using the same position mapping as startInput.
                int pos = data.getIntExtra("position", -1);
                int type = data.getIntExtra("type", -1);
                String content = data.getStringExtra("content");
                if (type == 1) {
                    TextView title = mSignatureViews.get(pos).findViewById(R.id.name);
                    title.setText(content);
                    if (mSignatures.getChildCount() == 4) {
                        TextView pander = mSignatures.getChildAt(pos).findViewById(R.id.name);
                        pander.setText(content);
                    }
                } else if (type == 2) {

                    if (pos == 0) {
                        write_lyric = (ArrayList<MemberInfo>) data.getSerializableExtra("memberInfoList");
                        setQuanLiRenInfo(write_lyric, pos);
                    } else if (pos == 1) {
                        write_music = (ArrayList<MemberInfo>) data.getSerializableExtra("memberInfoList");
                        setQuanLiRenInfo(write_music, pos);
                    } else if (pos == 2) {
                        singer = (ArrayList<MemberInfo>) data.getSerializableExtra("memberInfoList");
                        setQuanLiRenInfo(singer, pos);
                    } else if (pos == 3) {
                        transcribe = (ArrayList<MemberInfo>) data.getSerializableExtra("memberInfoList");

                        setQuanLiRenInfo(transcribe, pos);
                    }

                }
            } else if (requestCode == LOCATION_REQUEST_CODE) {
                // The address and the analytics code are stored for the upload and the publish
                // event.
                mPoiAddressBean = (PoiAddressBean) data.getSerializableExtra("addressCode");
                locationAnalyticCode = data.getIntExtra("analyticsCode", 3);
                if (mPoiAddressBean != null && !TextUtils.isEmpty(mPoiAddressBean.getLatitude())
                        && !TextUtils.isEmpty(mPoiAddressBean.getLongitude()) && PixgramUtils.isChinaLanguage()) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(mPoiAddressBean.getCity()).append(" • ").append(mPoiAddressBean.getDetailAddress());
                }
            } else if (requestCode == REQUEST_CODE_FOR_SELECTALBUMPIC) {
                if (data == null) {
                    return;
                }
                // A local picture wins over any default cover: coverurl is cleared, slot 2 gets
                // the path, and the decoded bitmap is shown in both the album view and the cover.
                coverurl = "";
                String tmpFilePath = data.getStringExtra("extra_result_selection_path");

                mImageInfos.get(2).setFilePath(tmpFilePath);
                Bitmap myBitmap = BitmapFactory.decodeFile(tmpFilePath);

                mAlbumpic.setImageBitmap(myBitmap);
                mCover.setImageBitmap(myBitmap);

                mAlbumpic.setVisibility(View.VISIBLE);

            } else if (requestCode == REQUEST_CODE_FOR_SELECTALBUMPIC_BACK) {
                if (data == null) {
                    return;
                }
                // The back cover only updates its preview; no slot stores its path.
                String tmpFilePath = data.getStringExtra("extra_result_selection_path");

                mAlbumpichintBack.setVisibility(View.INVISIBLE);

                Bitmap myBitmap = BitmapFactory.decodeFile(tmpFilePath);

                mAlbumpicBack.setImageBitmap(myBitmap);

                mAlbumpicBack.setVisibility(View.VISIBLE);
            } else if (requestCode == REQUEST_CODE_FOR_SELECTINSPPIC) {
                if (data == null) {
                    return;
                }
                // Slot 3 gets the inspiration picture path, the hint is hidden and the clear icon
                // becomes visible.
                String tmpFilePath = data.getStringExtra("extra_result_selection_path");

                mInsppichint.setVisibility(View.INVISIBLE);

                mClearinsppic.setVisibility(View.VISIBLE);

                mImageInfos.get(3).setFilePath(tmpFilePath);

                Bitmap myBitmap = BitmapFactory.decodeFile(tmpFilePath);

                mInsppic.setImageBitmap(myBitmap);
            } else if (requestCode == REQUEST_CODE_FOR_RESELECT) {
                if (data == null) {
                    return;
                }
                // For each of the first three slots and each returned item, a non-null info
                // replaces slot 0 whenever that slot's path differs from the item's uri. A null
                // info stops the inner loop for that slot.
                List<Item> tmp = data.getParcelableArrayListExtra("selected_items");

                if (tmp != null && tmp.size() > 0) {

                    List<MediaInfo> temp = mImageInfos;
                    for (int i = 0; i < temp.size() - 1; i++) {
                        for (int j = 0; j < tmp.size(); j++) {
                            MediaInfo info = ImageInfoFactory.createImageInfoInstance(this, tmp.get(j)).addImageInfo();
                            if (info == null) {
                                break;
                            }
                            if (!temp.get(i).getFilePath().equals(tmp.get(j).uri)) {
                                mImageInfos.set(0, info);
                            }
                        }
                    }
                }
                // 初始化歌曲路径
                audiofilepath = mImageInfos.get(0).getFilePath();
                // The song label and the lyric path are rebuilt from the new slot 0 with the same
                // steps as in initData.
                String[] audiopath = audiofilepath.split("/");
                String filename = audiopath[audiopath.length - 1];
                mSongurl.setText(filename);

                // 初始化歌词路径
                String[] lyricadparts = audiofilepath.split("\\.");
                String lyricflieaddr="";
                for (int i = 0; i <= lyricadparts.length - 2; i++) {
                    lyricflieaddr = (i == 0 ? "" : lyricflieaddr + ".") + lyricadparts[i];
                }
                lyricflieaddr = lyricflieaddr + ".lrc";
                File lyricsfile = new File(lyricflieaddr);
                if (lyricsfile.exists()){
                    lyricsfilepath = lyricflieaddr;
                    String[] ss = filename.split("\\.");
                    String temp = "";
                    for (int i = 0; i < ss.length - 1; i++) {
                        temp = (i == 0 ? "" : temp + ".") + ss[i];
                    }
                    mLyricsurl.setText(temp);
                }

            } else if (requestCode == CIRCLE_REQUEST_CODE) {
                if (data == null) {
                    return;
                }
                // A returned group is shown with its nick name; an empty nick name falls back to
                // the add-group text.
                groupName = data.getStringExtra(GROUP_NAME_KEY);
                mGroupNickName = data.getStringExtra(GROUP_NICK_NAME_KEY);
                if (!TextUtils.isEmpty(mGroupNickName)) {
                    SpannableStringBuilder spannableStringBuilder = getGroupSpannableString();
                    mTvToGroup.setText(spannableStringBuilder);
                    mTvToGroupDes.setVisibility(View.GONE);
                } else {
                    mTvToGroup.setText(R.string.string_add_circle);
                }
            } else if (requestCode == 1 && data != null) {
                ArrayList<MentionBean> beans = data.getParcelableArrayListExtra("data");
                for (MentionBean bean : beans) {
                    // 防止超出字数上限，必要时截断
                    int oldB = mInspirationdesc.getText().length();
                    // Mentions are inserted one by one. When text plus mention would reach the
                    // limit, the mention goes in only if the cursor is not at the end and mention
                    // length plus cursor position fits; the text is then cut from its end to make
                    // room. Example: limit 100, text 95, mention 10, cursor 40: the text is cut to
                    // 90, the cursor returns to 40, and the mention brings the length to 100. A
                    // mention that does not fit is skipped.
                    int newB = bean.charSequence().length();
                    int allB = oldB + newB;
                    int index = mInspirationdesc.getSelectionStart();

                    if (allB >= postsLimit.getBriefUpper()) {
                        if (index != oldB && newB + index <= postsLimit.getBriefUpper()) {
                            String text = mInspirationdesc.getText().toString();
                            mInspirationdesc.setText(text.substring(0, oldB - (allB - postsLimit.getBriefUpper())));
                            mInspirationdesc.setSelection(index);
                            mInspirationdesc.insert(bean);
                        }
                        continue;
                    }

                    mInspirationdesc.insert(bean);
                }

                // Delayed by 50 ms so the keyboard opens after this activity is back in front.
                mInspirationdesc.postDelayed(() -> KeyboardUtils.showSoftInput(mInspirationdesc), 50);
            }

        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled group choice clears both group fields and restores the add-group text
            // and its hint.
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

    /**
     * Group nick names longer than 8 characters are shown cut to 8 plus "...". The
     * colored span starts one char past the label, so it covers the brackets, the name and the
     * trailing space. Example: a 4-char label gives a span from 5 to the end.
     */
    @NotNull
    private SpannableStringBuilder getGroupSpannableString() {
        // Only the shown name is cut; mGroupNickName keeps the full value sent with the upload.
        String displayNickName = mGroupNickName;
        if (displayNickName.length() > 8) {
            displayNickName = displayNickName.substring(0, 8) + "...";
        }
        String hasCircle = getString(R.string.string_post_circle);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(hasCircle);
        ssb.append(" 「");
        ssb.append(displayNickName);
        ssb.append("」 ");
        // The anonymous UnderlineSpan is used only to recolour the text; underlining is switched
        // off.
        ssb.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(PublishSong2Activity.this, R.color.color_459cfc));
                            ds.setUnderlineText(false);
                        }
                    },
                hasCircle.length() + 1,
                ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Returns true if any slot has media type 1. Slots 1 to 3 start as types 3, 0 and 0, and only
     * slot 0 is ever replaced, so the result depends on slot 0. The value is passed to the
     * ProtocolState constructor.
     */
    private boolean isVideoWorks() {
        boolean flag = false;
        if (mImageInfos != null && mImageInfos.size() > 0) {
            for (MediaInfo info : mImageInfos) {
                if (info != null && 1 == info.getMediaType()) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * super is not called, so back never closes the screen directly. It shows the exit
     * confirmation, whose positive button runs exitPublish.
     */
    @Override
    public void onBackPressed() {
        if (cancelDialog != null) {
            cancelDialog.show();
        }
    }

    @Override
    public void onGroupItemClick() {
    }

    @Override
    public void onLocationItemClick() {
    }

    @Override
    public void onTagItemClick(String fromWhere, View view) {
    }

    @Override
    public void onKeyDown() {

    }

    /**
     * A tag can be deleted only when it has text and is marked deletable.
     */
    @Override
    public boolean canDeleteTag(FOTag tag) {
        return !TextUtils.isEmpty(tag.text) && tag.isDeletable;
    }

    /**
     * Only warns; the tag text is not cut here.
     */
    @Override
    public void onTagLengthChanged(int length) {
        if (length > 100) {
            PixbeToastUtils.showShort(getString(R.string.tag_max_char));
        }
    }

    @Override
    public void onTagDeleted(FOTag tag, int size) {

    }

    @Override
    public void onTagAdded(FOTag tag) {
    }

    @Override
    public void onTagEditComplete(List<FOTag> tags) {

    }

    @Override
    public void hasGenerateChar(boolean hasGenerateChar) {
        if (hasGenerateChar) {
            PixbeToastUtils.showShort(getString(R.string.tag_has_generate_char));
        }
    }

    /**
     * Inserts the clicked emoji into the inspiration box.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiKeyboard.input(mInspirationdesc, emojicon);
    }

    @Override
    public void notifyTagInfoChanged(List<TagInfo.Tag> tags) {

    }

    /**
     * The update runs on the main thread through Observable.just, and the subscription is kept in
     * mDisposable so exitPublish can cancel it. Turning the option on recomputes the total file
     * size for the title.
     */
    @Override
    public void onOriginalChanged(boolean status) {
        Disposable disposable = Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (mOriginalPicture != null) {
                    if (status) {
                        String fileSize = calculateBitmapSize(mImageInfos);
                        mOriginalPicture.setTitle(String.format(getString(R.string.publish_upload_original_picture), fileSize));
                    } else {
                        mOriginalPicture.setTitle(PublishSong2Activity.this.getString(R.string.publish_upload_original_picture_no));
                    }
                    mOriginalPicture.setStatus(status);
                }
            }
        });
        mDisposable.add(disposable);
    }

    /**
     * Explains the original-picture option in a dialog. Links in its text open in WebViewActivity,
     * and the close icon dismisses the dialog.
     */
    @Override
    public void onOriginalClick() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_original_question, null, false);
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(contentView, false)
                .build();
        // ColorDrawable(0) makes the window background transparent, so only the custom view shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView tvSaleLink = (TextView) contentView.findViewById(R.id.tv_sale_link);
        tvSaleLink.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setTextViewHTML(tvSaleLink,
                this.getString(R.string.picture_sale_protocol), link -> {
                    Intent intent = new Intent(PublishSong2Activity.this, WebViewActivity.class);
                    intent.putExtra("extra_title", PublishSong2Activity.this.getString(R.string.publish_sale_protocol));
                    intent.putExtra("extra_link_url", link);
                    startActivity(intent);
                });
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * When Weibo sharing is switched on, the account is checked in two steps. Without a linked
     * Weibo id, a link prompt appears; with one, an empty or expired stored token prompts
     * re-authorisation. The expiry time is compared with System.currentTimeMillis, so both values
     * are in milliseconds. Each dialog is built once and reused, and cancelling it deselects Weibo
     * through weiboAuthFailed.
     */
    @Override
    public void onShareStateChanged(PublishShareState state) {
        mShareState = state;
        if (state.getWeiboSelect()) {
            Oauth2AccessToken token = SharePreferenceUtils.getWeiboAuth(PublishSong2Activity.this);
            if (Session.tryToGetUserInfo() == null || TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId())) {
                if (mWeiboNotAuthDialog == null) {
                    mWeiboNotAuthDialog = new MaterialDialog.Builder(this)
                            .content(R.string.post_weibo_noauth_hint)
                            .positiveText(R.string.link)
                            .cancelable(false)
                            .onPositive((dialog, which) -> {
                                WeiboManager.getInstance(PublishSong2Activity.this).auth();
                                mWeiboNotAuthDialog.cancel();
                            })
                            .negativeText(R.string.action_cancel)
                            .onNegative((dialog, which) -> {
                                mWeiboNotAuthDialog.cancel();
                                weiboAuthFailed();
                            })
                            .build();
                    PixgramUtils.setDialogAllCaps(mWeiboNotAuthDialog);
                }
                mWeiboNotAuthDialog.show();
            } else if (TextUtils.isEmpty(token.getToken()) || token.getExpiresTime() < System.currentTimeMillis()) {
                if (mWeiboAuthExpiredDialog == null) {
                    mWeiboAuthExpiredDialog = new MaterialDialog.Builder(this)
                            .content(R.string.post_weibo_expireed_auth_hint)
                            .positiveText(R.string.authorize)
                            .cancelable(false)
                            .onPositive((dialog, which) -> {
                                WeiboManager.getInstance(PublishSong2Activity.this).auth();
                                mWeiboAuthExpiredDialog.cancel();
                            })
                            .negativeText(R.string.action_cancel)
                            .onNegative((dialog, which) -> {
                                mWeiboAuthExpiredDialog.cancel();
                                weiboAuthFailed();
                            })
                            .build();
                    PixgramUtils.setDialogAllCaps(mWeiboAuthExpiredDialog);
                }
                mWeiboAuthExpiredDialog.show();
            }
        }
    }

    @Override
    public void onProtocolStateChanged(ProtocolState state) {
        mProtocolState = state;
    }

    /**
     * Runs after Weibo authorisation. An account without a Weibo id gets the spinner. A token
     * whose uid equals the account's Weibo id is stored. In any other case, Weibo is deselected,
     * the saved token is cleared and an error toast is shown.
     */
    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
        if (Session.tryToGetUserInfo() != null && TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId()) && mPresenter != null) {
            mWeiboDialog.show();
        } else if (oauth2AccessToken != null && Session.tryToGetUserInfo() != null && oauth2AccessToken.getUid().equals(Session.tryToGetUserInfo().getWeiboId())) {
            SharePreferenceUtils.putWeiboAuth(PublishSong2Activity.this, oauth2AccessToken);
        } else {
            weiboAuthFailed();
            AccessTokenKeeper.clear(PublishSong2Activity.this); // 清除token
            PixbeToastUtils.showShort(R.string.bind_weibo_err_toast);
        }
    }

    /**
     * The user backed out of authorisation, so Weibo sharing is turned off.
     */
    @Override
    public void cancel() {
        PixbeToastUtils.showShort(R.string.auth_cancel);
        weiboAuthFailed();
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
        weiboAuthFailed();
    }

    /**
     * weibo auth failed
     */
    private void weiboAuthFailed() {
        // Unticks Weibo in the share state that goes into the upload.
        mShareState.setWeiboSelect(false);
    }

    /**
     * pid and post_id survive recreation; initIntent reads them back over the intent values.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PUBLISH_POST_ID, post_id);
        outState.putInt(PUBLISH_P_ID, pid);
    }

    /**
     * 按字节数截断，三字节字符计为3
     */
    private String getLimitSubstring(String s, int length) {
        // Other characters count 1, including two-byte ones. The loop stops at the first character
        // that pushes the count past the limit and returns the text before it. Example with limit
        // 90: "ab" plus 30 three-byte characters counts 2 + 29*3 = 89 after 29 of them; the 30th
        // makes 92, so "ab" plus 29 characters is returned.
        int count = 0;
        for (int i = 0; i < s.length(); i++) {

            String a = s.substring(i, i+1);
            try {
                if (a.getBytes("utf-8").length == 3){
                    count+=3;
                }else {
                    count++;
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

    /**
     * Opens the work editor with the picked items when there are any. The strings are passed on in
     * a different order than received, and that order must match launchWorkEditorActivity's
     * parameters.
     */
    @Override
    public void onMatisseNextStep(ArrayList<Item> first, String second, String third, String fourth, String fifth) {
        if (first == null || first.size() == 0) {
            return;
        }

        ActivityHelper.launchWorkEditorActivity(this, second, fourth, third, fifth, first);
    }

    /**
     * For each of the first three slots and each picked item, a non-null info replaces slot 0 when
     * that slot's path equals the item's uri. A null info stops the inner loop for that slot.
     */
    @Override
    public void onNextStep(ArrayList<Item> items, String first, String second, String third) {
        if (items != null && items.size() > 0) {
            List<MediaInfo> temp = mImageInfos;
            for (int i = 0; i < temp.size() - 1; i++) {
                for (int j = 0; j < items.size(); j++) {
                    MediaInfo info = ImageInfoFactory.createImageInfoInstance(this, items.get(j)).addImageInfo();
                    if (info == null) {
                        break;
                    }
                    if (temp.get(i).getFilePath().equals(items.get(j).uri)) {
                        mImageInfos.set(0, info);
                    }
                }
            }
        }
    }

    @Override
    public void onItemChecked(int count, Item item) {

    }

    private RxPermissions mRxPermissions;
    /**
     * Verified real name from the identity request; startInput presets it for rights entries.
     */
    private String name;


    /**
     * Each call appends four labels and four rows, and the loop starts at size - 4, so only the
     * new rows are built. Positions keep counting across calls: rows from a second call get
     * positions 4 to 7, while startInput and upload act on positions 0 to 3.
     */
    private void addSign() {
        signatureList.add(getString(R.string.string_write_lyric));
        signatureList.add(getString(R.string.string_write_music));
        signatureList.add(getString(R.string.string_singer));
        signatureList.add(getString(R.string.string_publish_recordername));
        for (int i = signatureList.size() - 4; i < signatureList.size(); i++) {
            View contentView = View.inflate(PublishSong2Activity.this, R.layout.item_persion, null);
            mSignatureViews.add(contentView);
            mSignatures.addView(contentView);
            TextView title = contentView.findViewById(R.id.person);

            title.setText(signatureList.get(i));
            int ii = i;
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startInput(1, signatureList.get(ii), ii);
                }
            });
        }
    }

    private void addBenifitList() {
        benifitList.add("词著作权");
        benifitList.add("曲著作权");
        benifitList.add("表演者权");
        benifitList.add("录音制作者权");
        for (int i = 0; i < benifitList.size(); i++) {
            View contentView = View.inflate(PublishSong2Activity.this, R.layout.item_persion, null);
            mBeneficiaryViews.add(contentView);
            mBeneficiaries.addView(contentView);
            TextView title = contentView.findViewById(R.id.person);
            title.setText(benifitList.get(i));
            int ii = i;
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startInput(2,benifitList.get(ii),ii);
                }
            });
        }
    }

    /**
     * Requires identityInfo from getIdentityVerifyStatus. Signatures (type 1) preset the account
     * nickname, and rights entries (type 2) preset the verified real name. The position-to-list
     * mapping (0 write_lyric, 1 write_music, 2 singer, 3 transcribe) must match the type 2 branch
     * in onActivityResult and the keys PublishInfoActivity gives by position.
     */
    private void startInput(int type,String title,int pos) {
        // identityInfo's name is overwritten on each launch: the account nickname for signatures,
        // the verified name for rights entries.
        if (type == 1){
            identityInfo.setName(Session.tryToGetUserInfo().getNickname());
        }else {
            identityInfo.setName(name);
        }
        //type (1 = 签名，2 = 权利信息)
        if (pos == 0) {
            PublishInfoActivity.Companion.startActivity(this,type,title,pos,identityInfo,write_lyric);
        } else if (pos == 1) {
            PublishInfoActivity.Companion.startActivity(this,type,title,pos,identityInfo,write_music);
        } else if (pos == 2) {
            PublishInfoActivity.Companion.startActivity(this,type,title,pos,identityInfo,singer);
        } else if (pos == 3) {
            PublishInfoActivity.Companion.startActivity(this,type,title,pos,identityInfo,transcribe);
        }
    }
    /**
     * Unregisters the tag listener, which exitPublish may already have done, then calls
     * ActivityManagerUtils.exit(). Any exception from it is printed rather than thrown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TagInfoManager.getInstance().unRegisterListener();
        try {
            ActivityManagerUtils.getInstance().exit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
