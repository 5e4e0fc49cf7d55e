/*
 * Shows a full-screen music player with lyrics in one of two modes, chosen by whether the
 * launching intent carries a "posts" work. With a work, the playback controls are hidden, the
 * lyric text is shown and getMusicinfo fetches fresh details for that work. Without one, the
 * screen follows the shared MediaInfoPresenter playlist and a bound MediaService.
 * SyncMediaServiceState copies their state into the banner, lyrics, progress, counters and
 * buttons. onCreate binds the service, onServiceConnected registers this activity as its listener
 * and syncs, and the service's callbacks then drive progress and song changes. onDestroy unbinds.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.db.database.DiscoverHotspotDataBase;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.ReportPicture;
import com.brimetro.musicbee.model.bean.requestbean.AddCollection;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.adapter.HomeDialogAdapter;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.TrackUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.LyricView;
import com.brimetro.musicbee.widget.RoundCornerImageView;
import com.brimetro.musicbee.widget.dialog.CunZhengDialog;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Implements the service's state listener so it receives prepare, progress, completion, buffering
 * and error callbacks. It also implements ServiceConnection so it can pass itself to bindService
 * and unbindService.
 */
public class MediaPlayerFSCGeCiActivity extends BaseActivity
        implements MediaService.IMediaStateListener,
        ServiceConnection {
    private static final String TAG = "MediaPlayerFSCActivity";

    private ImageButton controlBtn, backBtn, preBtn, nextBtn, mOption, playmodeBtn;
    private ImageButton mPlaylist;
    private RelativeLayout mFavLL, mCommentLL, ll_cunzheng, mShareLL;
    private RelativeLayout mSoucangLL;
    TextView mTitle;
    private TextView mFavTv, mCommentTv, mShareTv, tv_musicname, tv_musicfrom;
    private ImageView mSoucangImg, mFavcountImg;
    private SeekBar mProgressBar;
    /**
     * Holds the string handed to the lyric views. In getMusicinfo it is the work's lyric text, or
     * its lyric URL when the text is empty. In SyncMediaServiceState it is the presenter's lyric
     * path, passed to LyricView.initLyricString.
     */
    private String mPlayLyricPath = ""; // 歌词
    private LyricView mLyrics;
    private TextView mLyrics_tv;
    private TextView mtv_Progress, mtv_Progress_Max;
    private RequestOptions mOptions;
    LinearLayout play_ll, ll_zzp;
    RelativeLayout progress_rl;
    private String mAuthorHeaderUrl = "";
    Banner xbanner;
    private boolean mIsActive;
    private ImageView avatar;
    private RoundCornerImageView big_avatar;
    private String mPlayAlbumpicPath = "";
    /**
     * Local copies of the service's playing and completed flags. SyncMediaServiceState and
     * controlBtnClick refresh them from the service, and changeControlBtnState keeps mIsPlay
     * matched to the button icon.
     */
    private boolean mIsPlay;
    private boolean mIsPlayComplete;
    private String mCurPlayUrl;
    /**
     * Null until onServiceConnected stores the bound service, and set back to null in onDestroy.
     * The click handlers and playback helpers check it for null before calling it.
     */
    private MediaService mediaService;
    /**
     * Optional second listener set through setOnMusicStateListener. Each service callback forwards
     * to it only when it is non-null.
     */
    private OnMusicStateListener mMusicStateListener;
    private boolean isLoading = true;
    /**
     * Holds the one outstanding detail request, so getMusicinfo can dispose it before starting a
     * new one.
     */
    private ModelSubscriber<DiscoverHotspot> modelSubscriber;
    /**
     * Duration reported by the last onPrepared. controlBtnClick passes it to the lyric view when
     * playback restarts from the beginning.
     */
    private int mMusicDuration;
    private Byte[] mShareThumb;
    HomeService mHomeService;
    private CommonService mCommonService;
    CunZhengDialog cunZhengDialog;
    View tv_look_cunzheng, tv_jubao_music, quxaio, popView;
    private DiscoverHotspotDao discoverHotspotDao;
    /**
     * Built once by playList() during onCreate and reused. Each tap on the playlist button only
     * shows it again.
     */
    PopupWindow playlistWindow = null;
    PlayListAdapter adapter = null;
    private FlowLayout fl_section;
    boolean mUpdateable = true;
    /**
     * Built on the first tap of the option button. popBottumView and the three item views are
     * looked up only then.
     */
    PopupWindow menuWindow = null;
    View popBottumView = null;

    @Override
    public void initData(Bundle bundle) {
    }

    /**
     * Returns 0; the layout is set directly by setContentView in onCreate.
     */
    @Override
    public int initView(Bundle bundle) {
        return 0;
    }

    /**
     * Gets Retrofit service proxies from the app component's repository manager. mHomeService
     * carries the detail lookup, forwarding, reporting and collection requests made by this
     * screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }


    /**
     * Inflates one label chip with the given text and appends it to fl_section.
     * SyncMediaServiceState clears fl_section before adding labels, so repeated syncs do not stack
     * chips.
     */
    private void setMusicType(String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.player_music_type, null, false);
        TextView tv = view.findViewById(R.id.player_music_type_tv);
        tv.setText(content);
        fl_section.addView(view);
    }

    /**
     * Non-null means single-work mode, set from the "posts" extra and replaced by the fetched copy
     * in getMusicinfo. Null means playlist mode, and handlers fall back to Utils.getCurrentPost().
     */
    DiscoverHotspot discoverHotspot;

    /**
     * 微信分享
     */
    private void showShare() {
        // Uses the screen's own work when there is one, otherwise the playlist's current post.
        // Every share field below is read from this choice.
        DiscoverHotspot discoverHotspot = this.discoverHotspot != null ? this.discoverHotspot : Utils.getCurrentPost();
        // Builds the share link from the chosen work. For conf_type_id 3, relate id 42 and author
        // "abc" it yields BLOCKURLPREFIX +
        // "music/newMusicPlayInMobile?type=2&conf_type_id=3&id=42&account=abc".
        String url = Constant.BLOCKURLPREFIX + "music/newMusicPlayInMobile?type=2" +
                "&conf_type_id=" + discoverHotspot.getConf_type_id() +
                "&id=" + discoverHotspot.getRelate_id() +
                "&account=" + discoverHotspot.getAuthor();
        // Snapshots whatever the avatar ImageView currently shows and scales it to fit within 100
        // by 100 pixels, keeping its aspect ratio, for the share thumbnail.
        Bitmap bitmap = BitmapUtils.createBitmap(avatar);
        bitmap = BitmapUtils.resizeBitmap(bitmap, 100, 100, BitmapUtils.ResizeMode.ASPECT_FIT);
        // Title is the app label, the work title in book quotes and the performer name derived
        // from the work's sign; the description is fixed text.
        final WeChatShardDialog shardDialog = WeChatShardDialog.createShardDialog(this, 1,
                "音乐蜜蜂 存证作品 《"
                        + discoverHotspot.getTitle() + "》 -" + getPerformername(discoverHotspot),
                "音乐蜜蜂，最简单的音乐版权存证工具，全网永久保存，不可篡改", url, bitmap);

        shardDialog.setValuePoint("播放器歌词分享");
        // Read once here, so the forward action uses the work that was current when the dialog
        // opened, even if the playlist moves on before the item is tapped.
        String author = discoverHotspot.getAuthor();
        String permlink = discoverHotspot.getPermlink();
        final String account = discoverHotspot.getAccount();
        // Adds one extra share target that forwards the work to the user's own home feed. The
        // chain is: open session, pass the power check, refuse the user's own work, then call
        // forwardPostNoResult.
        shardDialog.setCustomTypeList(Collections.singletonList(
                new WeChatShardDialog.ShardItemBean(R.drawable.znzf2, "转发到主页", v -> {

                    SessionHelper.isSessionOpened(this, () -> {

                        // Stops quietly unless the user's power check for level 3 passes; the
                        // check itself decides what the user sees.
                        if (!VerifyPowerUtils.verifyUserPower(this, 3, false).isValid(this)) {
                            return;
                        }

                        // Either field may be null, so each is compared only when present. A match
                        // with the signed-in account means the work is the user's own, and
                        // forwarding is refused with an error toast.
                        if ((account != null && account.equals(Session.tryToGetAccount())) || (author != null && author.equals(Session.tryToGetAccount()))) {
                            ToastUtils.showShort(getString(R.string.general_error_transmit));
                            return;
                        }
                        // The progress indicator is shown before the request, and both callbacks
                        // hide it so it never stays up after the response.
                        showProgress();
                        addSubscribe(mHomeService
                                .forwardPostNoResult(author, permlink))
                                .subscribe(new ModelSubscriber<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        hideProgress();
                                        // On success the share dialog is closed, the home data is
                                        // refreshed and an analytics event records the result;
                                        // failure only toasts and logs.
                                        if (shardDialog != null) {
                                            shardDialog.cancel();
                                        }
                                        ToastUtils.showShort("转发成功");
                                        //刷新首页
                                        Utils.updateData();

                                        AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "转发到主页成功");
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        hideProgress();
                                        ToastUtils.showShort("转发失败");
                                        AnalyticsUtils.getInstance().logEvent("ShareEvent", "Click", "转发到主页失败");
                                    }
                                });
                    });
                })));
        // Sets the dialog's scene type to 1 before showing it.
        shardDialog.setTypeScenes(1);
        shardDialog.show();
    }

    /**
     * 创建存证弹窗页
     */
    private void createCunZheng() {
        // The dialog is built once and reused until the close callback sets it back to null, and
        // the next tap then rebuilds it with the current work. It reads discoverHotspot, falling
        // back to the current playlist post.
        if (cunZhengDialog == null) {
            // Uses the screen's own work, or the playlist's current post when the screen has none.
            DiscoverHotspot discoverHotspot = this.discoverHotspot != null ? this.discoverHotspot : Utils.getCurrentPost();
            int music_id = discoverHotspot.getRelate_id();
            int type_id = discoverHotspot.getConf_type_id();
            String account = discoverHotspot.getAuthor();

            // For relate id 42, type 3 and author "abc" this gives BASE_WEB_PAGE_URL +
            // "index/musicFileurl?music_id=42&type=3&account=abc", before the track code is
            // appended. The dialog keeps this URL, although SyncMediaServiceState later rewrites
            // mUrl.
            mUrl = Constant.BASE_WEB_PAGE_URL + "index/musicFileurl" +
                    "?music_id=" + music_id +
                    "&type=" + type_id +
                    "&account=" + account;
            //增加轨迹信息
            mUrl = TrackUtil.getInstance().getAppendTrackCodeUrl(mUrl);

            cunZhengDialog = new CunZhengDialog(this, mUrl);
            cunZhengDialog.setClicklistener(new CunZhengDialog.ClickListenerInterface() {
                @Override
                public void qx() {
                    // Dismisses and cancels the dialog, then drops the reference so the next tap
                    // builds a fresh dialog for the work current at that time.
                    cunZhengDialog.dismiss();
                    cunZhengDialog.cancel();
                    cunZhengDialog = null;
                }
            });


        }
    }

    /**
     * Shared by createCunZheng and SyncMediaServiceState, which build different URLs into it. The
     * last writer wins, and the dialog receives its own copy when constructed.
     */
    private String mUrl = "";

    /**
     * Drag state for the lyric view's touch listener. lastx and lasty are the ACTION_DOWN point,
     * and the offsets are measured from that point, not from the previous move.
     */
    private int offsetX;
    private int offsetY;
    private float lastx;
    private float lasty;

    /**
     * Dims the whole activity window by setting its alpha, from 0 (transparent) to 1 (opaque). The
     * menu and playlist popups call it with 0.5 and restore 1 in their dismiss listeners.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mediaplayer_fullscreen);
        // This extra decides the mode for the rest of the screen: present means a single work,
        // absent means the shared playlist.
        discoverHotspot = getIntent().getParcelableExtra("posts");
        mIsActive = true;
        // DAO used by updateLikeInfo and updateCollectionInfo to write changed playlist entries on
        // an io thread.
        discoverHotspotDao = DiscoverHotspotDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
        // Shared by the avatar and the banner covers, so a loading or failed cover shows the same
        // player drawable.
        mOptions = new RequestOptions()
                .placeholder(R.drawable.fm_palyer)
                .error(R.drawable.fm_palyer);

        mTitle = findViewById(R.id.tv_music_play_title);
        progress_rl = findViewById(R.id.progress_rl);
        play_ll = findViewById(R.id.play_ll);
        ll_zzp = findViewById(R.id.ll_zzp);
        //添加播放列表indicator
        xbanner = findViewById(R.id.player_xbanner);
        // Turns banner swipes into song changes. onPageScrolled keeps the latest page index, and
        // the state callback compares it with the page where dragging began.
        xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int position;
            private int oldPositon;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                this.position = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            // Runs the song switch once per swipe. SCROLL_STATE_DRAGGING records the page the
            // finger started on, and SCROLL_STATE_IDLE compares it with the last page reported by
            // onPageScrolled. In random mode (2) any swipe picks a random song, whatever its
            // direction.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    oldPositon = position;
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The wrap cases are checked first so a looped swipe is read in the right
                    // direction. With 5 songs, page 0 to 4 plays the previous song and page 4 to 0
                    // plays the next. Page 2 to 1 falls to the general branch as previous, page 2
                    // to 3 as next, and 2 to 2 changes nothing.
                    if (oldPositon == 0 && position == MediaInfoPresenter.getInstance().getPlaylist().size() - 1) {
                        //上一首
                        if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                            mediaService.endMusicPlay();
                        }
                        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
                            playRandomSong(false);
                        } else {
                            playPreSong(false);
                        }
                    } else if (oldPositon == MediaInfoPresenter.getInstance().getPlaylist().size() - 1 && position == 0) {
                        //下一首
                        if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                            mediaService.endMusicPlay();
                        }
                        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
                            playRandomSong(false);
                        } else {
                            playNextSong(false);
                        }
                    } else if (position != oldPositon) {
                        //上一首
                        if (position < oldPositon) {
                            if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                                mediaService.endMusicPlay();
                            }
                            if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
                                playRandomSong(false);
                            } else {
                                playPreSong(false);
                            }

                            //下一首
                        } else if (position > oldPositon) {
                            if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                                mediaService.endMusicPlay();
                            }
                            if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
                                playRandomSong(false);
                            } else {
                                playNextSong(false);
                            }
                        }
                    }
                }
            }
        });

        // Only in playlist mode; with a single work the tap is ignored. Otherwise the banner
        // animates out and the lyric view takes its place.
        xbanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                if (discoverHotspot != null) {
                    return;
                }
                Animation anim = AnimationUtils.loadAnimation(MediaPlayerFSCGeCiActivity.this, R.anim.anim_lyricfsc_in);
                xbanner.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Visibility is switched when the animation ends, so the banner stays
                        // visible while it plays.
                        xbanner.setVisibility(View.GONE);
                        mLyrics.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }
        });

        //播放模式控制
        playmodeBtn = findViewById(R.id.ib_playmode);
        // Cycles the shared play mode 1 to 0 to 2 and back to 1, with a toast and icon for each.
        // onCompletion shows what each does: 0 advances through the list, 2 picks a random song,
        // and 1 replays the current URL.
        playmodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaInfoPresenter.getInstance().getListrecyclemode() == 1) {
                    playmodeBtn.setImageResource(R.drawable.ic_listrecycle_mid);
                    ToastUtils.showShort("列表循环");
                    MediaInfoPresenter.getInstance().setListrecyclemode(0);
                } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
                    playmodeBtn.setImageResource(R.drawable.ic_random_mid);
                    ToastUtils.showShort("随机播放");
                    MediaInfoPresenter.getInstance().setListrecyclemode(2);
                } else {
                    playmodeBtn.setImageResource(R.drawable.ic_singlerecycle_mid);
                    ToastUtils.showShort("单曲循环");
                    MediaInfoPresenter.getInstance().setListrecyclemode(1);
                }
            }
        });
        // Shows the icon of the stored mode on entry; any value other than 0 or 2 shows the
        // single-repeat icon.
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
            playmodeBtn.setImageResource(R.drawable.ic_listrecycle_mid);
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
            playmodeBtn.setImageResource(R.drawable.ic_random_mid);
        } else {
            playmodeBtn.setImageResource(R.drawable.ic_singlerecycle_mid);
        }

        //播放控制
        controlBtn = findViewById(R.id.ib_play);
        controlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlBtnClick();
            }
        });

        backBtn = findViewById(R.id.ib_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which unbinds the service.
                finish();
            }
        });

        //更多选项菜单
        mOption = findViewById(R.id.ib_option);
        mOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured on each tap, and the item listeners are re-set on each tap, so they
                // always act on the work that was current when the menu opened.
                final DiscoverHotspot data = discoverHotspot != null ? discoverHotspot : Utils.getCurrentPost();
                if (menuWindow == null) {
                    // 一个自定义的布局，作为显示的内容
                    popBottumView = getLayoutInflater().inflate(R.layout.fragment_fragment_music_fscmenu_option, null);
                    menuWindow = new PopupWindow(popBottumView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The popup gets an empty bitmap background and accepts outside touches and
                    // focus, so a tap outside or the back key closes it.
                    menuWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
                    menuWindow.setOutsideTouchable(true);

                    //查看存证
                    tv_look_cunzheng = popBottumView.findViewById(R.id.tv_look_cunzheng);
                    //举报音乐
                    tv_jubao_music = popBottumView.findViewById(R.id.tv_jubao_music);

                    quxaio = popBottumView.findViewById(R.id.tv_quxiao);

                    menuWindow.setAnimationStyle(R.style.style_fscplayeroption_animation);
                    menuWindow.setOutsideTouchable(true);
                    menuWindow.setFocusable(true);
                    // 监听
                    menuWindow.setOnDismissListener(() -> {
                        //Pop监听=========
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    });
                }
                //==========================================================以下代码，可以让菜单背景昏暗=======
                backgroundAlpha(0.5f);
                // Anchored to the menu's own content view and pinned to the bottom edge; the
                // anchor only supplies a window token.
                menuWindow.showAtLocation(popBottumView, Gravity.BOTTOM, 0, 0);

                // Opens the home page of the work's creator, using the account when the author
                // field is empty. The signed-in user goes to their own page; anyone else goes to a
                // guest page built from the avatar link and nickname.
                tv_look_cunzheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String authorName;
                        if (TextUtils.isEmpty(data.getAuthor())) {
                            authorName = data.getAccount();
                        } else {
                            authorName = data.getAuthor();
                        }
                        if (Session.isOwnerUser(authorName)) {
                            ActivityHelper.launchHomePage(MediaPlayerFSCGeCiActivity.this);
                        } else {
                            ActivityHelper.launchGuestHomePage(MediaPlayerFSCGeCiActivity.this,
                                    authorName
                                    , data.getHeaderUrlLink()
                                    , data.getNickName());
                        }
                        //关闭弹出框
                        if (menuWindow != null && menuWindow.isShowing()) {
                            menuWindow.dismiss();
                        }
                    }
                });

                tv_jubao_music.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choices come from a string array, and the dialog title names the work's
                        // owner. Choice index 4 only closes the dialog; any other index is sent as
                        // the third argument of reportPicture.
                        final String[] strings = getResources().getStringArray(R.array.home_report_more);
                        View headView = LayoutInflater.from(MediaPlayerFSCGeCiActivity.this).inflate(R.layout.footer_report_picture_tilte, null, false);
                        TextView tvTitle = headView.findViewById(R.id.title);
                        tvTitle.setText(getString(R.string.picture_detail_report_title, data.getNickName()));
                        new AlertDialog.Builder(MediaPlayerFSCGeCiActivity.this)
                                .setCancelable(true)
                                .setCustomTitle(headView)
                                .setSingleChoiceItems(new HomeDialogAdapter(MediaPlayerFSCGeCiActivity.this, strings, true), -1, (dialog, which) -> {
                                    dialog.dismiss();
                                    if (which == 4) {
                                        return;
                                    }
                                    // Requires an open session. On failure an invalid-token
                                    // message starts the token-expired flow, and any other message
                                    // is shown as a toast keyed by its code.
                                    SessionHelper.isSessionOpened(MediaPlayerFSCGeCiActivity.this, () -> {
                                        mHomeService.reportPicture(data.getAuthor(), data.getPermlink(), which)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .compose(RxLifecycleUtils.bindUntilEvent(MediaPlayerFSCGeCiActivity.this, ActivityEvent.DESTROY))
                                                .subscribe(new ModelSubscriber<ReportPicture>() {
                                                    @Override
                                                    public void onSuccess(ReportPicture reportPicture) {
                                                        PixbeToastUtils.showShort(getString(R.string.follow_report_success));
                                                    }

                                                    @Override
                                                    public void onFailure(String msg) {
                                                        if (ResponseCode.isInValidToken(msg)) {
                                                            SessionHelper.tokenExpired(MediaPlayerFSCGeCiActivity.this, null);
                                                        } else {
                                                            PixbeToastUtils.showToastByCode(MediaPlayerFSCGeCiActivity.this, msg);
                                                        }
                                                    }
                                                });
                                    });
                                })
                                .show();

                        //关闭弹出框
                        if (menuWindow != null && menuWindow.isShowing()) {
                            menuWindow.dismiss();
                        }
                    }
                });

                quxaio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuWindow != null && menuWindow.isShowing()) {
                            menuWindow.dismiss();
                        }
                    }
                });
            }
        });

        //播放列表控制
        playList();
        mPlaylist = findViewById(R.id.ib_playlist);
        mPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown at the bottom of the screen, anchored to the popup's own content view.
                playlistWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
            }
        });
        mSoucangLL = findViewById(R.id.ll_favcount);
        mSoucangImg = findViewById(R.id.ib_favcount);
        mFavLL = findViewById(R.id.ll_like);
        mFavcountImg = findViewById(R.id.ib_like);
        mFavTv = findViewById(R.id.tv_like);
        mCommentLL = findViewById(R.id.llcommentcount);
        mCommentTv = findViewById(R.id.tv_quotecount);
        ll_cunzheng = findViewById(R.id.ll_cunzheng);
        mShareLL = findViewById(R.id.ll_sharecount);
        mShareTv = findViewById(R.id.tv_sharedcount);
        tv_musicname = findViewById(R.id.player_tv_musicname);
        tv_musicfrom = findViewById(R.id.player_tv_musicfrom);
        fl_section = findViewById(R.id.fl_section);

        // Initial counters from the presenter. They are overwritten below in single-work mode and
        // by every sync in playlist mode.
        mFavTv.setText("" + MediaInfoPresenter.getInstance().getFavoriteNum());
        mCommentTv.setText("" + MediaInfoPresenter.getInstance().getCommentNum());
        mShareTv.setText("" + MediaInfoPresenter.getInstance().getTransmitNum());

        mShareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtils.safeClick filters rapid repeat taps, so one burst of taps opens
                // one share dialog.
                if (FastClickUtils.safeClick()) {
                    showShare();
                }
            }
        });

        //存证
        ll_cunzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    // createCunZheng only builds the dialog when none exists, so show() here
                    // reuses an open dialog instead of stacking a new one.
                    createCunZheng();
                    cunZhengDialog.show();
                }

            }
        });

        mCommentLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    // Opens the comment detail screen for the current work. It passes the work
                    // itself plus its author, permlink, performer name and title, with showType 0
                    // and the two boolean flags fixed.
                    DiscoverHotspot discoverHotspot = MediaPlayerFSCGeCiActivity.this.discoverHotspot != null ? MediaPlayerFSCGeCiActivity.this.discoverHotspot : Utils.getCurrentPost();
                    Intent intent = new Intent(MediaPlayerFSCGeCiActivity.this, RecordDetailActivity.class);
                    intent.putExtra("posts", discoverHotspot);
                    intent.putExtra("showType", 0);
                    intent.putExtra("continue", false);
                    intent.putExtra("geci", true);
                    intent.putExtra("playAuthor", discoverHotspot.getAuthor());
                    intent.putExtra("playPermlink", discoverHotspot.getPermlink());
                    intent.putExtra("performer", "" + getPerformername(discoverHotspot));
                    intent.putExtra("title", "" + discoverHotspot.getTitle());
                    startActivity(intent);
                }
            }
        });

        mSoucangLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    // Collection toggle: requires a session and refuses the user's own work. It
                    // adds the work when it is not yet collected and removes it otherwise. Only a
                    // successful response changes the icon and flags, through
                    // updateCollectionInfo.
                    SessionHelper.isSessionOpened(MediaPlayerFSCGeCiActivity.this, () -> {
                        final DiscoverHotspot data = discoverHotspot != null ? discoverHotspot : Utils.getCurrentPost();

                        if (data.getAuthor().equals(Session.tryToGetAccount())) {
                            ToastUtils.showShort("不能收藏自己的作品");
                            return;
                        }
                        if (!data.isCollection()) {
                            // Type 1 here matches the third argument of collectDelPost below, so
                            // adding and removing address the same kind of entry.
                            AddCollection request = new AddCollection();
                            request.setAccount(Session.tryToGetAccount());
                            request.setAccountCollection(data.getAuthor());
                            request.setPermlink(data.getPermlink());
                            request.setRelationId(data.getRelate_id());
                            request.setType(1);
                            request.setWorksType(data.getPostsType());

                            mHomeService.collectAddPost(request)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(RxLifecycleUtils.bindUntilEvent(MediaPlayerFSCGeCiActivity.this, ActivityEvent.DESTROY))
                                    .subscribe(new ModelSubscriber<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            updateCollectionInfo(true);
                                            ToastUtils.showShort("已加入收藏");
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            ToastUtils.showShort("收藏失败，请稍后重试");
                                        }
                                    });
                        } else {
                            mHomeService.collectDelPost(Session.tryToGetAccount(), data.getRelate_id(), 1, data.getPostsType())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(RxLifecycleUtils.bindUntilEvent(MediaPlayerFSCGeCiActivity.this, ActivityEvent.DESTROY))
                                    .subscribe(new ModelSubscriber<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            updateCollectionInfo(false);
                                            ToastUtils.showShort("取消收藏");
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            ToastUtils.showShort("取消收藏失败，请稍后重试");
                                        }
                                    });
                        }
                    });
                }
            }
        });

        mFavLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like action: requires a session and stops with a toast if the work is liked in
                // its data or PhotoLikeManager already holds a like record for its permlink. The
                // user's own work is refused. A settled work is liked at once; any other work
                // first needs the level 2 power check.
                SessionHelper.isSessionOpened(MediaPlayerFSCGeCiActivity.this, () -> {
                    final DiscoverHotspot discoverHotspot = MediaPlayerFSCGeCiActivity.this.discoverHotspot != null ? MediaPlayerFSCGeCiActivity.this.discoverHotspot : Utils.getCurrentPost();
                    final HomeFollowLikeBean likeInfo = PhotoLikeManager.getInstance(MediaPlayerFSCGeCiActivity.this).getLikeInfo(discoverHotspot.getPermlink());
                    if (discoverHotspot.isLike() || likeInfo != null) {
                        PixbeToastUtils.showShort(R.string.general_cancel_liked_photo);
                        return;
                    }

                    if (Session.isOwnerUser(discoverHotspot.getAuthor())) {
                        PixbeToastUtils.showShort(getString(R.string.general_error_favorite));
                    } else {
                        if (discoverHotspot != null) {
                            if (discoverHotspot.workStatusIsSettled()) {
                                // The UI updates before the request completes: a work with likeNum
                                // 7 shows 8 and a selected icon, while PhotoLikeManager.likePhoto
                                // sends the like.
                                mFavcountImg.setSelected(true);
                                mFavTv.setText((discoverHotspot.getLikeNum() + 1) + "");
                                PhotoLikeManager.getInstance(MediaPlayerFSCGeCiActivity.this).likePhoto(discoverHotspot.getAuthor(), discoverHotspot.getPermlink(), discoverHotspot);
                            } else {
                                if (!VerifyPowerUtils.verifyUserPower(MediaPlayerFSCGeCiActivity.this, 2).isValid(MediaPlayerFSCGeCiActivity.this)) {
                                    return;
                                }
                                mFavcountImg.setSelected(true);
                                mFavTv.setText((discoverHotspot.getLikeNum() + 1) + "");
                                PhotoLikeManager.getInstance(MediaPlayerFSCGeCiActivity.this).likePhoto(discoverHotspot.getAuthor(), discoverHotspot.getPermlink(), discoverHotspot);
                            }
                        }
                    }
                });
            }
        });

        //上一首
        preBtn = findViewById(R.id.ib_pre);
        // Same flow as a backward swipe: end any running playback, then play a random song in mode
        // 2 or the previous one otherwise.
        preBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                    mediaService.endMusicPlay();
                }
                if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
                    playRandomSong(false);
                } else {
                    playPreSong(false);
                }
            }
        });

        //下一首
        nextBtn = findViewById(R.id.ib_next);
        // Same flow as a forward swipe: end any running playback, then play a random song in mode
        // 2 or the next one otherwise.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                    mediaService.endMusicPlay();
                }
                if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
                    playRandomSong(false);
                } else {
                    playNextSong(false);
                }
            }
        });

        mProgressBar = findViewById(R.id.pb_progressBar);
        // While the user drags, only the bar and time label follow the thumb. The player seeks
        // once on release, to the last dragged value.
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            boolean istouching = false;
            int curprogress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    istouching = true;
                    curprogress = progress;
                    setCurProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A touch that never changed the value leaves istouching false, so releasing it
                // does not seek. The value is reset after each seek.
                if (istouching == true) {
                    seekToMusic(curprogress);
                    curprogress = 0;
                }
                istouching = false;
            }
        });

        mtv_Progress = findViewById(R.id.tv_progress);
        mtv_Progress_Max = findViewById(R.id.tv_progress_max);
        // Clears playback state before binding. SyncMediaServiceState reloads it from the service
        // once connected.
        mCurPlayUrl = "";
        mIsPlay = false;
        isLoading = false;
        mIsPlayComplete = false;

        ////启动音乐播放服务
        if (mediaService == null) {
            bindService(new Intent(MediaPlayerFSCGeCiActivity.this,
                    MediaService.class), MediaPlayerFSCGeCiActivity.this, Context.BIND_AUTO_CREATE);
        }

        mLyrics_tv = findViewById(R.id.player_lyrics_tv);
        // Lets the plain lyric text scroll when it is taller than its view; this view is used in
        // single-work mode.
        mLyrics_tv.setMovementMethod(ScrollingMovementMethod.getInstance());

        mLyrics = findViewById(R.id.player_lyrics);
        mLyrics.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Drag scrolling for the lyric view. Each move scrolls by minus one twentieth of the
        // distance from the press point. A finger held 200 pixels below it scrolls 10 pixels per
        // move event, and distances under 20 pixels scroll nothing because of integer division.
        // Returning true consumes every event, so the view's own touch handling does not run.
        mLyrics.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                int event_name = event.getAction();
                switch (event_name) {
                    case MotionEvent.ACTION_DOWN: {
                        lastx = x;
                        lasty = y;

                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {

                        int dX = (int) (x - lastx);
                        offsetX = dX;
                        int dY = (int) (y - lasty);
                        offsetY = dY;
                        view.scrollBy(0, -offsetY / 20);

                        break;
                    }

                    default:
                        break;

                }
                return true;
            }
        });

        clearIndicatorFocusedState(1);
        avatar = (ImageView) findViewById(R.id.avatar);
        // Single-work mode: hides progress and play controls and the banner, and shows the lyric
        // views and cover. It fills title, performer, flags and counts from the passed work, then
        // fetches fresh details.
        if (discoverHotspot != null) {
            progress_rl.setVisibility(View.GONE);
            play_ll.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            xbanner.setVisibility(View.INVISIBLE);
            mLyrics.setVisibility(View.VISIBLE);
            mLyrics_tv.setVisibility(View.VISIBLE);
            Glide.with(this).load(discoverHotspot.getCoverurl()).apply(mOptions).into(avatar);

            String musicname = discoverHotspot.getTitle();

            /*播放歌曲名称等属性*/
            if (musicname != null && !musicname.isEmpty()) {
                mTitle.setText(musicname);
                tv_musicname.setText(musicname);
            } else {  //如果没有名称
                // An empty or null title shows the placeholder string in the header and clears the
                // song name.
                mTitle.setText(R.string.string_playernote_noname);
                tv_musicname.setText("");
            }
            tv_musicfrom.setText(getPerformername(discoverHotspot));

            boolean isfavo = discoverHotspot.isCollection();
            if (isfavo == true) {
                mSoucangImg.setSelected(true);
            } else if (isfavo == false) {
                mSoucangImg.setSelected(false);
            }

            boolean isFavorite = discoverHotspot.isLike();
            if (isFavorite == true) {
                mFavcountImg.setSelected(true);
            } else if (isFavorite == false) {
                mFavcountImg.setSelected(false);
            }

            mFavTv.setText("" + discoverHotspot.getLikeNum());
            // Shows replies and comments together, so 3 replies and 4 comments display as 7.
            mCommentTv.setText("" + (discoverHotspot.getRepliesNum() + discoverHotspot.getCommentNum()));

            getMusicinfo(1);

        }
    }

    /**
     * Derives the performer name from the work's sign via Utils; the work must not be null.
     */
    public String getPerformername(DiscoverHotspot data) {
        return Utils.getPerformername(data.getSign());
    }


    /**
     * Disposes any earlier request so only the latest response updates the views. It reads author
     * and permlink from discoverHotspot; without a work it resyncs from the presenter instead.
     */
    public void getMusicinfo(final int type) {
        if (discoverHotspot == null) {
            SyncMediaServiceState();
            return;
        }
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        modelSubscriber = new ModelSubscriber<DiscoverHotspot>() {
            @Override
            public void onSuccess(DiscoverHotspot playInfo) {
                // The fetched work replaces the field, so later share, like, collection and
                // comment actions use the fresh data.
                if (playInfo != null) {
                    discoverHotspot = playInfo;
                    tv_musicfrom.setText(getPerformername(playInfo));

                    boolean isfavo = playInfo.isCollection();
                    if (isfavo == true) {
                        mSoucangImg.setSelected(true);
                    } else if (isfavo == false) {
                        mSoucangImg.setSelected(false);
                    }

                    boolean isFavorite = playInfo.isLike();
                    if (isFavorite == true) {
                        mFavcountImg.setSelected(true);
                    } else if (isFavorite == false) {
                        mFavcountImg.setSelected(false);
                    }

                    mFavTv.setText("" + playInfo.getLikeNum());
                    mCommentTv.setText("" + (playInfo.getRepliesNum() + playInfo.getCommentNum()));


                    // Prefers the lyric text and uses the lyric URL only when the text is empty.
                    // If both are empty, fixed no-lyrics text is shown.
                    mPlayLyricPath = playInfo.getLyric();
                    if (TextUtils.isEmpty(mPlayLyricPath)) {
                        mPlayLyricPath = playInfo.getLyric_url();
                    }
                    if (!TextUtils.isEmpty(mPlayLyricPath)) {
                        mLyrics_tv.setText(mPlayLyricPath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLyrics_tv.setText(mPlayLyricPath);
                            }
                        });
                    } else {
                        mLyrics_tv.setText("没有歌词。");
                    }

                } else {
                    mLyrics_tv.setText("没有歌词。");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                mLyrics_tv.setText("没有歌词。");
            }
        };
        // Looks the work up by author and permlink. The request runs on io, delivers on the main
        // thread and is dropped on destroy.
        mHomeService.obtainDiscoverHotspot(
                discoverHotspot.getAuthor(), discoverHotspot.getPermlink(),
                null, null, null, "", 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(MediaPlayerFSCGeCiActivity.this, ActivityEvent.DESTROY))
                .subscribe(modelSubscriber);
    }

    /**
     * Finds the first playlist entry whose permlink equals the presenter's current permlink. It
     * marks that entry and the presenter as liked, raises their like counts and saves the entry on
     * an io thread. With no match nothing changes.
     */
    private void updateLikeInfo() {
        for (int i = 0; i < MediaInfoPresenter.getInstance().getPlaylist().size(); i++) {
            if (MediaInfoPresenter.getInstance().getPlaylist().get(i).getPermlink()
                    .equals(MediaInfoPresenter.getInstance().getPermlink())) {
                mFavcountImg.setSelected(true);
                mFavTv.setText(MediaInfoPresenter.getInstance().getPlaylist().get(i).getLikeNum() + 1 + "");
                MediaInfoPresenter.getInstance().getPlaylist().get(i).setLike(true);
                MediaInfoPresenter.getInstance().getPlaylist().get(i).setLikeNum(
                        MediaInfoPresenter.getInstance().getPlaylist().get(i).getLikeNum() + 1);

                MediaInfoPresenter.getInstance().setIsFavorite(1);
                MediaInfoPresenter.getInstance().setFavoriteNum(MediaInfoPresenter.getInstance().getFavoriteNum() + 1);
                final DiscoverHotspotTab data = MediaInfoPresenter.getInstance().getPlaylist().get(i);
                data.setLike(true);
                data.setLikeNum(MediaInfoPresenter.getInstance().getPlaylist().get(i).getLikeNum() + 1);
                // Observable.just moves the DAO update onto the io scheduler, so the database is
                // not written on the main thread.
                Observable.just(1)
                        .observeOn(Schedulers.io())
                        .subscribe(integer -> {
                            discoverHotspotDao.update(data);
                        });
                break;
            }
        }
    }

    /**
     * In single-work mode only the work field and icon change. In playlist mode the matching
     * entry, the presenter's flag (1 or 0) and the icon change, and the entry is saved on an io
     * thread. If no entry matches, nothing changes.
     */
    private void updateCollectionInfo(boolean isCollect) {
        if (discoverHotspot != null) {
            if (isCollect) {
                discoverHotspot.setCollection(true);
                mSoucangImg.setSelected(true);
            } else {
                mSoucangImg.setSelected(false);
                discoverHotspot.setCollection(false);
            }
        } else {
            for (int i = 0; i < MediaInfoPresenter.getInstance().getPlaylist().size(); i++) {
                if (MediaInfoPresenter.getInstance().getPlaylist().get(i).getPermlink()
                        .equals(MediaInfoPresenter.getInstance().getPermlink())) {
                    if (isCollect) {
                        MediaInfoPresenter.getInstance().getPlaylist().get(i).setCollection(true);
                        MediaInfoPresenter.getInstance().setIsCollection(1);
                        mSoucangImg.setSelected(true);
                    } else {
                        MediaInfoPresenter.getInstance().getPlaylist().get(i).setCollection(false);
                        MediaInfoPresenter.getInstance().setIsCollection(0);
                        mSoucangImg.setSelected(false);
                    }
                    final DiscoverHotspotTab data = MediaInfoPresenter.getInstance().getPlaylist().get(i);
                    data.setCollection(MediaInfoPresenter.getInstance().getPlaylist().get(i).isCollection());
                    Observable.just(1)
                            .observeOn(Schedulers.io())
                            .subscribe(integer -> {
                                discoverHotspotDao.update(data);
                            });
                    break;
                }
            }
        }
    }

    /**
     * Builds the playlist popup: mode button and label, song list, clear button and close paths.
     * It is created once in onCreate and reused for every later show.
     */
    private void playList() {
        popView = getLayoutInflater().inflate(R.layout.fragment_fragment_play_list, null);
        LinearLayout mContentarea = popView.findViewById(R.id.ll_contentarea);
        ImageButton mRecyclemodeCtrl = popView.findViewById(R.id.ib_recyclemode);
        final TextView mRecyclemode = popView.findViewById(R.id.tv_recyclemode);
        // Mode label shows the playlist size in list and random modes. A 5-song list formats the
        // string with "5", while single repeat uses a fixed string.
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
            mRecyclemodeCtrl.setImageResource(R.drawable.ic_listrecycle_mid);
            mRecyclemode.setText(getString(R.string.string_playerlist_listrecycle,
                    MediaInfoPresenter.getInstance().getPlaylist().size() + ""));
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
            mRecyclemodeCtrl.setImageResource(R.drawable.ic_random_mid);
            mRecyclemode.setText(getString(R.string.string_playerlist_randomrecycle,
                    MediaInfoPresenter.getInstance().getPlaylist().size() + ""));
        } else {
            mRecyclemodeCtrl.setImageResource(R.drawable.ic_singlerecycle_mid);
            mRecyclemode.setText(R.string.string_playerlist_singlerecycle);
        }
        // Cycles the mode the same way as the main play mode button, updating both icons so they
        // agree with the stored mode.
        mRecyclemodeCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaInfoPresenter.getInstance().getListrecyclemode() == 1) {
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_listrecycle_mid);
                    String str = getString(R.string.string_playerlist_listrecycle,
                            MediaInfoPresenter.getInstance().getPlaylist().size() + "");
                    mRecyclemode.setText(str);
                    playmodeBtn.setImageResource(R.drawable.ic_listrecycle_mid);
                    MediaInfoPresenter.getInstance().setListrecyclemode(0);
                } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_random_mid);
                    String str = getString(R.string.string_playerlist_randomrecycle,
                            MediaInfoPresenter.getInstance().getPlaylist().size() + "");
                    mRecyclemode.setText(str);
                    playmodeBtn.setImageResource(R.drawable.ic_random_mid);
                    MediaInfoPresenter.getInstance().setListrecyclemode(2);
                } else {
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_singlerecycle_mid);
                    mRecyclemode.setText(R.string.string_playerlist_singlerecycle);
                    playmodeBtn.setImageResource(R.drawable.ic_singlerecycle_mid);
                    MediaInfoPresenter.getInstance().setListrecyclemode(1);
                }
            }
        });
        ImageButton mListremoveCtrl = popView.findViewById(R.id.ib_listremove);
        RecyclerView mPlayListRV = popView.findViewById(R.id.rv_playlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPlayListRV.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dd = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        ColorDrawable drawable1 = new ColorDrawable(Color.parseColor("#999999"));
        dd.setDrawable(drawable1);
        mPlayListRV.addItemDecoration(dd);
        // The adapter shows the presenter's playlist and is passed to the presenter's previous,
        // next and random calls so the list can be refreshed when the song changes.
        adapter = new PlayListAdapter(null,
                MediaInfoPresenter.getInstance().getPlaylist(), mRecyclemode);
        mPlayListRV.setAdapter(adapter);
        mListremoveCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through a message to the service's static handler. If the service
                // later reports an empty playlist through onMusicinfochanged, the activity
                // finishes.
                MediaService.mHandler.obtainMessage(MediaService.CLEARSONGSFROMPLAYLIST).sendToTarget();
                playlistWindow.dismiss();
            }
        });

        // Fills the screen; the transparent area above the list is the v_blankarea view, which
        // closes the popup when tapped.
        playlistWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        playlistWindow.setOutsideTouchable(true);
        playlistWindow.setFocusable(true);
        // 监听
        playlistWindow.setOnDismissListener(() -> {
            //Pop监听=========
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        });

        final View blankView = popView.findViewById(R.id.v_blankarea);
        // Plays both exit animations and dismisses only when the content animation ends, so the
        // popup is not removed mid-animation. The close button and back key below follow the same
        // path.
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation1 = AnimationUtils.loadAnimation(MediaPlayerFSCGeCiActivity.this, R.anim.anim_popfscplayeroption_out);
                Animation animation2 = AnimationUtils.loadAnimation(MediaPlayerFSCGeCiActivity.this, R.anim.anim_popplaylist_out);
                blankView.startAnimation(animation1);
                mContentarea.startAnimation(animation2);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playlistWindow.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });

        Button mCloseBtn = popView.findViewById(R.id.b_close);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation1 = AnimationUtils.loadAnimation(MediaPlayerFSCGeCiActivity.this, R.anim.anim_popfscplayeroption_out);
                Animation animation2 = AnimationUtils.loadAnimation(MediaPlayerFSCGeCiActivity.this, R.anim.anim_popplaylist_out);
                blankView.startAnimation(animation1);
                mContentarea.startAnimation(animation2);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playlistWindow.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });

        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is consumed and animates the popup closed; other keys return
                // false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Animation animation1 = AnimationUtils.loadAnimation(MediaPlayerFSCGeCiActivity.this, R.anim.anim_popfscplayeroption_out);
                    Animation animation2 = AnimationUtils.loadAnimation(MediaPlayerFSCGeCiActivity.this, R.anim.anim_popplaylist_out);
                    blankView.startAnimation(animation1);
                    mContentarea.startAnimation(animation2);
                    animation2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            playlistWindow.dismiss();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        // Plays the entry animations on the blank area and the content.
        Animation animation1 = AnimationUtils.loadAnimation(MediaPlayerFSCGeCiActivity.this, R.anim.anim_popfscplayeroption_in);
        Animation animation2 = AnimationUtils.loadAnimation(MediaPlayerFSCGeCiActivity.this, R.anim.anim_popplaylist_in);
        blankView.startAnimation(animation1);
        mContentarea.startAnimation(animation2);
    }

    /**
     * Appends the current millisecond clock to the type: "webpage" becomes "webpage" followed by
     * the digits, and a null or empty type gives only the digits.
     */
    private String buildTransaction(final String type) {
        return (TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis()));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        mUpdateable = true;
        super.onResume();
    }

    @Override
    protected void onRestart() {
        mUpdateable = true;
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // mediaService is cleared before unbinding, so any later click or helper sees null and
        // returns without calling the service.
        mIsActive = false;
        mediaService = null;
        stopPlayMusic();
        super.onDestroy();
    }

    private void controlBtnClick() {
        // Needs mediaService to be bound. A tap before onServiceConnected has set it does nothing.
        if (mediaService == null) {
            return;
        }
        mIsPlay = mediaService.getIsplaying();
        if (mIsPlay) {
            pausePlayMusic();
            changeControlBtnState(false);
        } else {
            mIsPlayComplete = mediaService.getIsPlayComplete();
            mCurPlayUrl = MediaInfoPresenter.getInstance().getPlayUrl();
            // Starts from the beginning when the last song completed, the service has not started,
            // or the saved position is 0, and resets the lyrics to 0. A song paused at a nonzero
            // position on a started service is resumed instead.
            if (mIsPlayComplete || !mediaService.getIsStart() || MediaInfoPresenter.getInstance().getCurrentposition() == 0) {
                startPlayMusic(mCurPlayUrl);
                mLyrics.updateLyrics(0, mMusicDuration);
                mIsPlayComplete = mediaService.getIsPlayComplete();

            } else {
                resumePlayMusic();
            }
            changeControlBtnState(true);
        }
        Log.i(TAG, "controlBtnClick: isPlay=" + mIsPlay);
    }

    /**
     * The control button is not activated while loading and activated otherwise; buffering
     * callbacks and syncs call this.
     */
    private void changeLoadingMusicState(boolean isLoading) {
        if (isLoading) {
            controlBtn.setActivated(false);
        } else {
            controlBtn.setActivated(true);
        }
    }

    /**
     * Pause icon while playing, play icon otherwise; mIsPlay follows the icon. It does nothing
     * before controlBtn is assigned in onCreate.
     */
    public void changeControlBtnState(boolean isplaing) {
        if (controlBtn != null) {
            if (isplaing) {
                controlBtn.setImageResource(R.drawable.ic_pause_mid);
                mIsPlay = true;
            } else {
                controlBtn.setImageResource(R.drawable.ic_play_mid);
                mIsPlay = false;
            }
        }
    }

    public void setOnMusicStateListener(OnMusicStateListener listener) {
        mMusicStateListener = listener;
    }

    /**
     * Records the URL and sets the button to its loading and pause states. If the service is bound
     * it asks it to play with mode argument 1; otherwise it starts a new bind.
     */
    public void startPlayMusic(String url) {
        mCurPlayUrl = url;
        changeLoadingMusicState(true);
        changeControlBtnState(true);
        if (mediaService == null) {
            bindService(new Intent(this,
                    MediaService.class), this, Context.BIND_AUTO_CREATE);
        } else {
            mediaService.playMusic(mCurPlayUrl, 1);
        }
        Log.d(TAG, "startPlayMusic: [ " + hashCode() + " ]");

    }

    public void resumePlayMusic() {
        if (mediaService != null) {
            // Resumes the URL last given to startPlayMusic or read in controlBtnClick.
            mediaService.resumeMusic(mCurPlayUrl);
        }
        Log.d(TAG, "resumePlayMusic: [ " + hashCode() + " ]");
    }

    public void pausePlayMusic() {
        if (mediaService != null) {
            mediaService.pauseMusic();
        }
        Log.d(TAG, "pausePlayMusic: [ " + hashCode() + " ]");
    }

    public void seekToMusic(int progress) {
        if (mediaService != null) {
            mediaService.seekToMusic(progress);
        }
        Log.d(TAG, "seekToMusic: pos = " + progress);
    }

    /**
     * Unbinds this connection; onDestroy is its caller.
     */
    public void stopPlayMusic() {
        unbindService(this);
        Log.d(TAG, "stopPlayMusic: [ " + hashCode() + " ]");
    }

    /**
     * Sets the bar's maximum and formats the same value as minutes and seconds for the total-time
     * label.
     */
    public void setProgressMax(int max) {
        mProgressBar.setMax(max);
        mtv_Progress_Max.setText(TimeUtils.formatTimeIntervalMinSec(max));
    }

    /**
     * Moves the bar and updates the elapsed-time label; the seek bar uses it during drags as well.
     */
    public void setCurProgress(int progress) {
        mProgressBar.setProgress(progress);
        mtv_Progress.setText(TimeUtils.formatTimeIntervalMinSec(progress));
    }

    //音乐准备
    @Override
    public void onPrepared(int duration) {
        // Restores a saved position after preparing: a presenter position of 45000 seeks there.
        // Song changes reset the position to 0 first, so a new song starts at the top. The views
        // are then resynced.
        mMusicDuration = duration;
        if (mMusicStateListener != null) mMusicStateListener.onPrepared(duration);
        if (MediaInfoPresenter.getInstance().getCurrentposition() > 0) {
            seekToMusic(MediaInfoPresenter.getInstance().getCurrentposition());
        }
        SyncMediaServiceState();
        Log.d(TAG, "onPrepared: STATE_MUSIC_PREPARE");
    }

    //播放进度更新
    @Override
    public void onProgressUpdate(int progress, int duration) {
        // Position and duration go into the shared presenter first. The views are then updated
        // inside a Runnable posted to the progress bar, which runs on the main thread whatever
        // thread the callback arrived on.
        if (mMusicStateListener != null) mMusicStateListener.onProgressUpdate(duration, progress);
        MediaInfoPresenter.getInstance().setCurrentposition(progress);
        MediaInfoPresenter.getInstance().setDuration(duration);
        mProgressBar.post(new Runnable() {
            @Override
            public void run() {
                setProgressMax(MediaInfoPresenter.getInstance().getDuration());
                setCurProgress(MediaInfoPresenter.getInstance().getCurrentposition());
            }
        });
    }

    //播放跳转完成
    @Override
    public void onSeekComplete() {
        if (mMusicStateListener != null) mMusicStateListener.onSeekComplete();
        Log.d(TAG, "onSeekComplete: STATE_SEEK_COMPLETE");
    }

    @Override
    public void onMusicinfochanged() {
        // An empty playlist closes the screen; any other change resyncs all views.
        if (MediaInfoPresenter.getInstance().getPlaylist().size() == 0) {
            finish();
        } else {
            SyncMediaServiceState();
        }
    }

    //当前音乐结束
    @Override
    public void onCompletion() {
        // Marks completion, shows the play icon and moves the bar and saved position to the end.
        // It then follows the mode: 0 plays the next song, 2 a random one, and anything else
        // replays the current URL. true forces playback even though the service has stopped
        // playing.
        mIsPlayComplete = true;
        changeControlBtnState(false);
        if (mMusicStateListener != null) mMusicStateListener.onMusicPlayComplete();
        setCurProgress(MediaInfoPresenter.getInstance().getDuration());
        MediaInfoPresenter.getInstance().setCurrentposition(MediaInfoPresenter.getInstance().getDuration());
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
            playNextSong(true);
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
            playRandomSong(true);
        } else {
            if (mediaService != null) {
                mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
            }
        }
        Log.d(TAG, "onCompletion: STATE_PLAY_COMPLETE");
    }

    //上一首播放
    private void playPreSong(boolean ischangemusicinfo) {
        // Does nothing until the service is bound. The presenter moves to the previous song and
        // refreshes the adapter, and the position is reset to 0. The new URL plays only if the
        // service was playing or playback is forced. Otherwise getMusicinfo runs, which in
        // playlist mode resyncs the views.
        if (mediaService != null) {
            MediaInfoPresenter.getInstance().onPlayPreviouse(adapter);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            if (mediaService.getIsplaying() || ischangemusicinfo) {
                mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 2);
            } else {
                getMusicinfo(2);
            }
        }
    }

    //随机播放
    private void playRandomSong(boolean ischangemusicinfo) {
        // Same flow as playPreSong, but the presenter picks a random song, and the play call uses
        // mode argument 1.
        if (mediaService != null) {
            MediaInfoPresenter.getInstance().onPlayRandom(adapter);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            if (mediaService.getIsplaying() || ischangemusicinfo) {
                mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
            } else {
                getMusicinfo(1);
            }
        }
    }

    //下一首播放
    private void playNextSong(boolean ischangemusicinfo) {
        // Same flow as playPreSong, but the presenter advances to the next song, and the play call
        // uses mode argument 1.
        if (mediaService != null) {
            MediaInfoPresenter.getInstance().onPlayNext(adapter);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            if (mediaService.getIsplaying() || ischangemusicinfo) {
                mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
            } else {
                getMusicinfo(1);
            }
        }
    }

    @Override
    public void onPlayNext(boolean ischangemusicinfo, int direction) {
        // Called by the service: direction 1 plays the next song, and any other value plays the
        // previous one. Both only play at once if the service is still playing.
        if (direction == 1) {
            playNextSong(false);
        } else {
            playPreSong(false);
        }
    }

    //播放缓冲状态
    @Override
    public boolean onInfo(int what, int extra) {
        // 701 and 702 are MediaPlayer's buffering start and end info codes, and they switch the
        // button's loading state. Other codes are only forwarded, and the method always returns
        // false.
        switch (what) {
            case 701:
                changeLoadingMusicState(true);
                Log.i(TAG, "MEDIA_INFO_BUFFERING_START");
                break;
            case 702:
                changeLoadingMusicState(false);
                Log.i(TAG, "MEDIA_INFO_BUFFERING_END");
                break;
        }
        if (mMusicStateListener != null) mMusicStateListener.onInfo(what, extra);
        return false;
    }

    //播放错误
    @Override
    public boolean onError(int what, int extra) {
        // Forwards and logs the error, makes sure the control button is visible and shows the play
        // icon. It returns false.
        if (mMusicStateListener != null) mMusicStateListener.onError(what, extra);
        LogUtils.e("onError", "what=" + what + ",extra=" + extra);
        if (controlBtn.getVisibility() != View.VISIBLE) {
            controlBtn.setVisibility(View.VISIBLE);
        }
        changeControlBtnState(false);

        Log.d(TAG, "onError: STATE_PLAY_ERROR");
        return false;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(TAG, "onServiceConnected: [ " + hashCode() + " ]");
        // Gets the service from its binder, registers this activity for its callbacks and
        // initializes the player with the application context. It then syncs the views.
        MediaService.MediaBinder binder = (MediaService.MediaBinder)
                service;
        mediaService = binder.getService();
        mediaService.setMediaStateListener(this);
        mediaService.initPlayer(getApplicationContext());
        SyncMediaServiceState();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    private class JsHandler {
        @JavascriptInterface
        public void onPageLoaded(String userid) {
            AnalyticsUtils.getInstance().logEvent("Blockchain_Show", "Type", userid);
        }
    }

    public void SyncMediaServiceState() {
        // Nothing to sync until the service is bound. onServiceConnected calls this again once it
        // is.
        if (mediaService == null) {
            return;
        }
        // Single-work mode only keeps the controls hidden and the lyrics shown. The rest of the
        // sync copies playlist and service state into every view.
        if (discoverHotspot != null) {
            progress_rl.setVisibility(View.GONE);
            play_ll.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            xbanner.setVisibility(View.INVISIBLE);
            mLyrics.setVisibility(View.VISIBLE);
        } else {
            mCurPlayUrl = MediaInfoPresenter.getInstance().getPlayUrl();
            mIsPlay = mediaService.getIsplaying();
            isLoading = mediaService.getIsLoading();
            mIsPlayComplete = mediaService.getIsPlayComplete();

            ////歌词部分
            mPlayLyricPath = MediaInfoPresenter.getInstance().getPlayLyricPath();
            if (!TextUtils.isEmpty(mPlayLyricPath)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the lyric string and moves the lyric view to the service's current
                        // position within the song's duration.
                        mLyrics.initLyricString(mPlayLyricPath);
                        mLyrics.updateLyrics(mediaService.getCurrentPosition(), mediaService.getDuration());
                    }
                });
            } else {
                mLyrics.initLyricString("没有歌词。");
            }
            ////歌词部分

            if (!xbanner.isPrepare()) {
                xbanner.setPages(MediaInfoPresenter.getInstance().getPlaylist(), new CustomViewHolder())
                        .setBannerAnimation(Transformer.RotateDown).setBannerStyle(0)
                        .setCurrentPage(Utils.getCurrentPostPosition())
                        .start();
            } else {
                xbanner.setCurrentPage(Utils.getCurrentPostPosition());
                xbanner.update(MediaInfoPresenter.getInstance().getPlaylist());
            }

            setProgressMax(MediaInfoPresenter.getInstance().getDuration());
            setCurProgress(MediaInfoPresenter.getInstance().getCurrentposition());
            changeLoadingMusicState(isLoading);
            changeControlBtnState(mIsPlay);
            mPlayAlbumpicPath = MediaInfoPresenter.getInstance().getPlayAlbumpicPath();
            if (mPlayAlbumpicPath == null) {
                mPlayAlbumpicPath = "";
            }
            LogUtils.eTag("mPlayAlbumpicPath", "mPlayAlbumpicPath=" + mPlayAlbumpicPath);
            // For a recording play, as decided by MiniMusicView.isRecordPlay for the current
            // permlink, the ll_zzp block and option button are hidden and disabled, and the banner
            // is disabled. Any other work re-enables them.
            if (MiniMusicView.isRecordPlay(MediaInfoPresenter.getInstance().getPermlink())) {

                ll_zzp.setVisibility(View.GONE);
                mOption.setVisibility(View.INVISIBLE);
                mOption.setEnabled(false);
                xbanner.setEnabled(false);
            } else {
                ll_zzp.setVisibility(View.VISIBLE);
                mOption.setVisibility(View.VISIBLE);
                mOption.setEnabled(true);
                xbanner.setEnabled(true);
            }


            mAuthorHeaderUrl = MediaInfoPresenter.getInstance().getAuthorHeaderUrl();
            if (mAuthorHeaderUrl == null) {
                mAuthorHeaderUrl = "";
            }

            String musicname = MediaInfoPresenter.getInstance().getTitle();

            /*播放歌曲名称等属性*/
            if (musicname != null && !musicname.isEmpty()) {
                mTitle.setText(musicname);
                tv_musicname.setText(musicname);
            } else {  //如果没有名称
                mTitle.setText(R.string.string_playernote_noname);
                tv_musicname.setText("");
            }
            tv_musicfrom.setText("" + MediaInfoPresenter.getInstance().getPerformer());

            int favoppnum = MediaInfoPresenter.getInstance().getFavoriteNum();
            mFavTv.setText("" + favoppnum);

            int comments = MediaInfoPresenter.getInstance().getCommentNum();
            mCommentTv.setText("" + comments);

            int forwards = MediaInfoPresenter.getInstance().getTransmitNum();
            mShareTv.setText("" + forwards);

            int isFavorite = MediaInfoPresenter.getInstance().getIsFavorite();
            // Flags are ints: 1 selects the icon, 0 clears it, and any other value leaves the icon
            // unchanged.
            if (isFavorite == 1) {
                mFavcountImg.setSelected(true);
            } else if (isFavorite == 0) {
                mFavcountImg.setSelected(false);
            }
            int isfavo = MediaInfoPresenter.getInstance().getIsCollection();
            if (isfavo == 1) {
                mSoucangImg.setSelected(true);
            } else if (isfavo == 0) {
                mSoucangImg.setSelected(false);
            }

            int music_id = MediaInfoPresenter.getInstance().getRelate_id();
            int type_id = MediaInfoPresenter.getInstance().getConf_type_id();
            String account = MediaInfoPresenter.getInstance().getAuthor();

            // For relate id 42, type 3 and author "abc" this gives BLOCKURLPREFIX +
            // "index/musicFile?music_id=42&type=3&account=abc", before the track code is appended.
            mUrl = Constant.BLOCKURLPREFIX + "index/musicFile" +
                    "?music_id=" + music_id +
                    "&type=" + type_id +
                    "&account=" + account
            ;

            mUrl = TrackUtil.getInstance().getAppendTrackCodeUrl(mUrl);

            beginLoadUrl();

            String labelName = MediaInfoPresenter.getInstance().getMusic_genre_name();
            LogUtils.iTag("lyq3", labelName);

            // Labels are comma-separated: "Pop,Rock" gives two chips. The parts are not trimmed,
            // so "Pop, Rock" keeps the leading space. A null or blank value adds no chips.
            fl_section.removeAllViews();
            if (labelName != null && labelName.trim().length() > 0) {
                String[] labelArray = labelName.split(",");
                for (int i = 0; i < labelArray.length; i++) {
                    setMusicType(labelArray[i]);
                }
            }
        }

    }


    /**
     * Builds one banner page per playlist entry, loading its cover as a bitmap with the shared
     * placeholder options. big_avatar ends up pointing at the most recently created page's image.
     */
    class CustomViewHolder implements BannerViewHolder<DiscoverHotspotTab> {

        @Override
        public View createView(Context context, int position, DiscoverHotspotTab data) {
            //初始化xbanner展示内容

            View view = LayoutInflater.from(context).inflate(R.layout.player_banner, null);


            big_avatar = (RoundCornerImageView) view.findViewById(R.id.player_big_avatar);

            Glide.with(MediaPlayerFSCGeCiActivity.this)
                    .asBitmap()
                    .load(data.getCoverurl())
                    .apply(mOptions)
                    .into(big_avatar);

            return view;
        }

        @Override
        public void clearData() {

        }

        @Override
        public void destroyView(int position, Object object) {

        }
    }

    /**
     * Mirrors the service callbacks for a component registered through setOnMusicStateListener.
     * onProgressUpdate takes duration before progress, and onProgressUpdate passes them in that
     * order.
     */
    public interface OnMusicStateListener {
        void onPrepared(int duration);

        void onProgressUpdate(int duration, int progress);

        void onSeekComplete();

        void onMusicPlayComplete();

        void onHeadsetPullOut();

        void onInfo(int what, int extra);

        void onError(int what, int extra);
    }

    /**
     * Gives every item the same space on its left, right and bottom. With space 8, the first item
     * also gets 8 above, and consecutive items end up 8 apart.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    @Subscriber
    public void refreshDetailResult(RefreshDetailEvent event) {
        DiscoverHotspot discoverHotspot = event.getDiscoverHotspot();

        if (discoverHotspot.isLike()) {
            mFavcountImg.setSelected(true);
            mFavTv.setText(discoverHotspot.getLikeNum() + "");
        } else {
            mFavcountImg.setSelected(false);
        }


    }

    private void beginLoadUrl() {

    }

    private void clearIndicatorFocusedState(final int position) {
    }

    private void onFinish() {
    }
}
