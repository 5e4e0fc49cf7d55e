/*
 * Full-screen player screen that binds to MediaService, mirrors its playback state into a
 * swipeable banner of cover pages, a seek bar, two lyric views and a row of social and shop
 * controls. MediaInfoPresenter's singleton holds the current track and the playlist, and almost
 * every method reads or writes it. initData wires the views and binds the service;
 * onServiceConnected registers this activity as the state listener and calls
 * SyncMediaServiceState, which builds the banner once and refreshes every widget. Swiping or
 * moving the banner schedules a track change, while service callbacks such as onPrepared,
 * onProgressUpdate and onCompletion feed progress back and pick the next track by the recycle
 * mode. The flags isdel, isRandom and mUpdateable coordinate these paths, by skipping one
 * banner-triggered change, blocking swipe playback during a random jump, and pausing cover
 * rotation.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.db.database.DiscoverHotspotDataBase;
import com.brimetro.musicbee.event.EmpowerJumpEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotType;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.RecentVisitorBean;
import com.brimetro.musicbee.model.bean.ReportPicture;
import com.brimetro.musicbee.model.bean.ShardBean;
import com.brimetro.musicbee.model.bean.requestbean.AddCollection;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.AccountSimpleDetailBean;
import com.brimetro.musicbee.model.market.AnchorPointList;
import com.brimetro.musicbee.model.market.BuyPageInfo;
import com.brimetro.musicbee.model.market.ShareBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.activity.shop.BuyActivity;
import com.brimetro.musicbee.ui.adapter.HomeDialogAdapter;
import com.brimetro.musicbee.ui.home.bean.ShoppingCarState;
import com.brimetro.musicbee.ui.home.fragment.HomeFragment;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.JsonUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.TrackUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.AddShopCarImageView;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.BuyTextView;
import com.brimetro.musicbee.widget.CircleImageView;
import com.brimetro.musicbee.widget.LyricView;
import com.brimetro.musicbee.widget.MarketTypeInfoView;
import com.brimetro.musicbee.widget.RoundCornerImageView;
import com.brimetro.musicbee.widget.SlideActivityColseView;
import com.brimetro.musicbee.widget.dialog.CunZhengDialog;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the service's state listener, as the ServiceConnection that receives the MediaService
 * from its binder, and as the slide-to-close listener whose onClose finishes with a slide-up
 * transition.
 */
public class MediaPlayerFSCActivity extends BaseActivity implements MediaService.IMediaStateListener, ServiceConnection, SlideActivityColseView.ActivitySlideCloseListener {
    private static final String TAG = "MediaPlayerFSCActivity";
    TextView mTitle;
    private TextView tv_musicname;
    private TextView tv_price;
    private FlowLayout fl_section;
    BuyTextView iv_shop_mai;
    BuyTextView iv_shop_sq;
    ImageButton iv_shop_shoucang;
    ImageButton iv_shop_fenxaing;
    private AddShopCarImageView iv_shop_car;
    MarketTypeInfoView market_type_info1;
    FrameLayout fl_music_point;
    private TextView tv_musicfrom;
    private TextView tv_name;
    Banner xbanner;
    TextView tv_certificate;
    private ImageButton playmodeBtn;
    private ImageButton controlBtn, preBtn, nextBtn;
    LinearLayout ll_zzp;
    LinearLayout ll_shop;
    private ImageButton backBtn;
    private ImageButton mOption;

    private ImageButton ivOptionWantBuy;
    private RecyclerView rPlaylist;
    private ImageButton mPlaylist;

    private RelativeLayout mSoucangLL, mFavLL, mShareLL, mCommentLL, ll_cunzheng;
    private ImageView mSoucangImg, mFavcountImg;
    private TextView mShareTv, mFavTv, mCommentTv;
    /**
     * Taken from the "activityShare" intent extra, default 1, and appended unchanged to the
     * activity share link that showShare builds.
     */
    private int mActShare = 1;

    /**
     * When non-null (intent extra "posts"), the screen runs in post-preview mode: playback
     * controls are hidden, lyrics are shown, banner clicks and lyric taps are ignored, and like
     * and collect act on this object instead of the playlist entry.
     */
    DiscoverHotspot discoverHotspot;
    /**
     * Queued through Utils.addOneMusic in onServiceConnected, but only when the "toPlay" extra is
     * true.
     */
    DiscoverHotspot toPlayDiscoverHotspot;
    /**
     * Read once at start-up; in shop mode updateUI uses it to replace the buy, collect and share
     * buttons with the authorization button.
     */
    private boolean isEmpower;
    private boolean toPlay = false;

    PopupWindow playlistWindow = null;
    PlayListAdapter adapter = null;
    ImageButton mRecyclemodeCtrl;

    //播放菜单相关
    PopupWindow menuWindow = null;
    /**
     * Views of the options menu popup, inflated the first time the options button is clicked and
     * then reused for every later opening.
     */
    View popBottumView = null;
    View tv_look_cunzheng;
    View tv_jubao_music;
    View quxaio;
    /**
     * Overwritten by both SyncMediaServiceState and createCunZheng, so it holds whichever of the
     * two URLs was built last.
     */
    private String mUrl = "";
    private String mSharePlayUrl;
    /**
     * 是否正在加载
     */
    private boolean isLoading = true;
    /**
     * Holds the lyric text returned by getPlayLyricPath, which SyncMediaServiceState reformats
     * before handing it to a lyric view.
     */
    private String mPlayLyricPath = "";
    private TextView mLyrics_tv;
    private LyricView mLyrics;
    //Mplayer页面的刷新信号量，false页面停止刷新
    boolean mUpdateable = true;
    /**
     * True when the lyric text carries time tags. It selects the scrolling LyricView (mLyrics)
     * over the plain TextView (mLyrics_tv) each time the cover is swapped for lyrics.
     */
    private boolean isGunDongGeCi = false;
    View popView;
    /**
     * The scroll offset of mLyrics_tv at the previous click, used as the baseline that decides
     * whether a click was a tap or the end of a scroll.
     */
    private int scrollY = 0;
    /**
     * The finger position at ACTION_DOWN on mLyrics. Move events measure their offset from this
     * point and not from the previous move.
     */
    private float lastx, lasty;
    private int offsetX, offsetY;
    /**
     * Set while the user drags the seek bar, so that progress pushed by the service does not move
     * the thumb out from under the finger.
     */
    private boolean istouching = false;
    HomeService mHomeService;
    private ShopService shopService;
    private DiscoverHotspotDao discoverHotspotDao;
    private RequestOptions mOptions;
    /**
     * Captured from the presenter when the activity object is constructed, so these keep the
     * values of the track loaded at that moment.
     */
    private String author = MediaInfoPresenter.getInstance().getAuthor();
    private String headerUrl = MediaInfoPresenter.getInstance().getAuthorHeaderUrl();
    private ProgressBar loadding_progressBar;
    RelativeLayout progress_rl;
    LinearLayout play_ll;
    private SeekBar mProgressBar;
    private TextView mtv_Progress;
    private TextView mtv_Progress_Max;
    private LinearLayout liner_head;
    //用户最近访问者相关
    View iv_more;
    View ll_recent_visitor, ll_recent_visitor_line;
    AvatarImageTagView avatarImageTagView1, avatarImageTagView2, avatarImageTagView3;

    /**
     * Adds one genre tag to fl_section, creating the shared inflater on first use. Callers clear
     * fl_section before looping over the comma-split genre names, so tags from the previous track
     * never accumulate.
     */
    private void setMusicType(String music_genre_name) {
        if (layoutInflaterMusicType == null) {
            layoutInflaterMusicType = LayoutInflater.from(this);
        }
        View view = layoutInflaterMusicType.inflate(R.layout.player_music_type, null, false);
        TextView tv = view.findViewById(R.id.player_music_type_tv);
        tv.setText(music_genre_name);
        fl_section.addView(view);
    }

    private LayoutInflater layoutInflaterMusicType;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_mediaplayer_fullscreen;
    }

    @Override
    public boolean isAddBottom() {
        return false;
    }

    @Subscriber
    public void playStateChangeResult(ShareBean success) {
        // isFirst allows one forward record at a time. The success callback sets it back to true.
        // The failure callback sets it back to true as well.
        if (isFirst) {
            isFirst = false;
            // The record is sent with the presenter's current author and title, so it describes
            // whichever track is loaded when the ShareBean event arrives.
            insertAccountForwardRecord();
        }
    }

    /**
     * Builds the two API clients: mHomeService handles reporting, collecting and forwarding, and
     * shopService handles share info and the purchase-page lookup in getCsInfo.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        this.mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
        this.shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers for EventBus first, so the ShareBean, shopping-cart and want-buy subscribers
        // can receive events while the screen exists; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        discoverHotspot = (DiscoverHotspot) getIntent().getParcelableExtra("posts");
        isEmpower = MediaInfoPresenter.getInstance().isEmpower();
        toPlayDiscoverHotspot = (DiscoverHotspot) getIntent().getParcelableExtra("toPlayDiscoverHotspot");
        toPlay = getIntent().getBooleanExtra("toPlay", false);
        mActShare = getIntent().getIntExtra("activityShare", 1);
        // Binding is asynchronous. The rest of initData runs with mediaService still null, and
        // playback state only reaches the UI once onServiceConnected calls SyncMediaServiceState.
        if (mediaService == null) {
            Intent intent = new Intent(MediaPlayerFSCActivity.this, MediaService.class);
            this.bindService(intent, this, BIND_AUTO_CREATE);
        }
        // The DAO persists like and collection changes on an io thread through
        // Observable.just(1).observeOn(Schedulers.io()).
        discoverHotspotDao = DiscoverHotspotDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
        // Uses the same drawable as placeholder and as error image for the covers that
        // MyViewHolder loads into each banner page.
        mOptions = new RequestOptions().placeholder(R.drawable.fm_palyer).error(R.drawable.fm_palyer);
        mTitle = (TextView) findViewById(R.id.tv_music_play_title);
        ll_shop = (LinearLayout) findViewById(R.id.ll_shop);
        iv_shop_mai = (BuyTextView) findViewById(R.id.iv_shop_mai);
        iv_shop_sq = (BuyTextView) findViewById(R.id.iv_shop_sq);
        iv_shop_shoucang = (ImageButton) findViewById(R.id.iv_shop_shoucang);
        iv_shop_fenxaing = (ImageButton) findViewById(R.id.iv_shop_fenxaing);
        market_type_info1 = (MarketTypeInfoView) findViewById(R.id.market_type_info1);
        iv_shop_car = (AddShopCarImageView) findViewById(R.id.iv_shop_car);
        tv_price = (TextView) findViewById(R.id.tv_price);
        fl_music_point = (FrameLayout) findViewById(R.id.fl_music_point);
        iv_tishi_sm = findViewById(R.id.iv_tishi_sm);
        iv_tishi_sm.setOnClickListener(v -> {
        });
        loadding_progressBar = (ProgressBar) findViewById(R.id.loadding_progressBar);
        progress_rl = (RelativeLayout) findViewById(R.id.progress_rl);
        play_ll = (LinearLayout) findViewById(R.id.play_ll);
        ll_zzp = (LinearLayout) findViewById(R.id.ll_zzp);
        tv_certificate = (TextView) findViewById(R.id.tv_certificate);
        xbanner = (Banner) findViewById(R.id.player_xbanner);
        xbanner.setReal(false);
        // Turns user swipes on the cover banner into track changes, and scales and slides the
        // pages while they scroll.
        xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // direction is the page difference of the latest selection. last_position starts at
            // -999 so the first selection can be told apart.
            private int direction;
            private int last_position = -999;
            //滑动停止后根据方向切换歌曲
            private Runnable runnable = () -> {
                // playRandomSong sets isRandom and has already started its track. The banner
                // movement it causes must not start a second track, and the flag stays set until
                // SyncMediaServiceState clears it.
                if (isRandom) {
                    return;
                }
                // Example with a 5-entry playlist: moving from page 0 to page 4 gives +4, which
                // equals size - 1, so it counts as a wrap and plays the previous song. Moving from
                // 4 to 0 gives -4 and plays the next song. A direction of 0 does nothing, and
                // random mode picks a random track in every branch.
                int direction = this.direction;
                if (direction > 0) {
                    //从最后一页滑到第一页时实际是向前
                    if (direction == MediaInfoPresenter.getInstance().getPlaylist().size() - 1) {
                        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODERANDOM) {
                            playRandomSong(false, false);
                        } else {
                            playPreSong(false, false);
                        }
                    } else {
                        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODERANDOM) {
                            playRandomSong(false, false);
                        } else {
                            playNextSong(false, false);
                        }
                    }
                } else if (direction < 0) {
                    // Negative mirror of the wrap check: a jump of -(size - 1) means the page
                    // wrapped past the end, so it advances instead of going back.
                    if (-direction == MediaInfoPresenter.getInstance().getPlaylist().size() - 1) {
                        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODERANDOM) {
                            playRandomSong(false, false);
                        } else {
                            playNextSong(false, false);
                        }
                    } else {
                        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODERANDOM) {
                            playRandomSong(false, false);
                        } else {
                            playPreSong(false, false);
                        }
                    }
                }
            };

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards each scroll frame to setZoomMove, which scales the outgoing and
                // incoming pages with the swipe offset.
                setZoomMove(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The first selection after the listener is attached only records the page and
                // never changes track.
                if (last_position == -999) {
                    last_position = position;
                } else if (!isdel) {
                    // A selection that follows a code-driven move (isdel true) is skipped, because
                    // the caller has already started the right track. isdel is cleared below so
                    // that only one selection is skipped.
                    direction = position - last_position;
                    // Removing the pending runnable before reposting it means that only the last
                    // selection within 100 ms starts playback. That selection uses the direction
                    // of its own single step and not the total distance travelled.
                    HandlerUtils.getInstance().getMainHander().removeCallbacks(runnable);
                    HandlerUtils.getInstance().getMainHander().postDelayed(runnable, 100L);
                }
                last_position = position;
                // Reset on every selection so the next user swipe is handled normally.
                isdel = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        xbanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List datas, int position) {
                // In post-preview mode the cover click does nothing. Otherwise the cover animates
                // out and the lyric view matching isGunDongGeCi replaces it once the animation
                // ends.
                if (discoverHotspot != null) {
                    return;
                }
                Animation lyricInAnimation = AnimationUtils.loadAnimation(MediaPlayerFSCActivity.this, R.anim.anim_lyricfsc_in);
                xbanner.startAnimation(lyricInAnimation);
                lyricInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        xbanner.setVisibility(View.GONE);
                        if (isGunDongGeCi) {
                            mLyrics.setVisibility(View.VISIBLE);
                        } else {
                            mLyrics_tv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
        playmodeBtn = (ImageButton) findViewById(R.id.ib_playmode);
        // Cycles the mode single → list → random → single. It updates this icon and the playlist
        // popup's mode icon, then stores the new mode in the presenter, where the swipe,
        // completion and next/previous logic read it.
        playmodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODESINGLE) {
                    playmodeBtn.setImageResource(R.drawable.ic_listrecycle_mid);
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_listrecycle_mid);
                    ToastUtils.showShort("列表循环");
                    MediaInfoPresenter.getInstance().setListrecyclemode(MediaInfoPresenter.getInstance().RECYCLEMODELIST);
                } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODELIST) {
                    playmodeBtn.setImageResource(R.drawable.ic_random_mid);
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_random_mid);
                    ToastUtils.showShort("随机播放");
                    MediaInfoPresenter.getInstance().setListrecyclemode(MediaInfoPresenter.getInstance().RECYCLEMODERANDOM);
                } else {
                    playmodeBtn.setImageResource(R.drawable.ic_singlerecycle_mid);
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_singlerecycle_mid);
                    ToastUtils.showShort("单曲循环");
                    MediaInfoPresenter.getInstance().setListrecyclemode(MediaInfoPresenter.getInstance().RECYCLEMODESINGLE);
                }
            }
        });
        // Shows the stored mode when the screen opens. Any value other than list or random shows
        // the single-repeat icon.
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODELIST) {
            playmodeBtn.setImageResource(R.drawable.ic_listrecycle_mid);
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODERANDOM) {
            playmodeBtn.setImageResource(R.drawable.ic_random_mid);
        } else {
            playmodeBtn.setImageResource(R.drawable.ic_singlerecycle_mid);
        }
        controlBtn = (ImageButton) findViewById(R.id.ib_play);
        controlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlBtnClick();
            }
        });
        backBtn = (ImageButton) findViewById(R.id.ib_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOption = (ImageButton) findViewById(R.id.ib_option);
        ivOptionWantBuy = (ImageButton) findViewById(R.id.iv_option_want_buy);
        // Restores the cart icon state from the saved "is_show_shoppingcar_red" preference.
        // showShoppingCarState keeps it current afterwards.
        upStatus(SPUtils.getInstance().getBoolean("is_show_shoppingcar_red", false));
        mOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target post is chosen at click time: the preview post when present,
                // otherwise the playlist's current post.
                final DiscoverHotspot data = discoverHotspot != null ? discoverHotspot : Utils.getCurrentPost();
                // The popup is built only once. The click listeners below are reattached on every
                // opening so that they capture the current data.
                if (menuWindow == null) {
                    popBottumView = getLayoutInflater().inflate(R.layout.fragment_fragment_music_fscmenu_option, null);
                    menuWindow = new PopupWindow(popBottumView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    menuWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
                    menuWindow.setOutsideTouchable(true);
                    tv_look_cunzheng = popBottumView.findViewById(R.id.tv_look_cunzheng);
                    tv_jubao_music = popBottumView.findViewById(R.id.tv_jubao_music);
                    quxaio = popBottumView.findViewById(R.id.tv_quxiao);
                    menuWindow.setAnimationStyle(R.style.style_fscplayeroption_animation);
                    menuWindow.setOutsideTouchable(true);
                    menuWindow.setFocusable(true);
                    // backgroundAlpha(0.5f) dims the window when the menu opens, and this listener
                    // returns it to full opacity however the menu is closed.
                    menuWindow.setOnDismissListener(() -> {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    });
                }
                backgroundAlpha(0.5f);
                menuWindow.showAtLocation(popBottumView, Gravity.BOTTOM, 0, 0);
                tv_look_cunzheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String account;
                        // The profile to open is the author, or the account when the author is
                        // empty. Opening your own work goes to your own home page instead of a
                        // guest page.
                        if (TextUtils.isEmpty(data.getAuthor())) {
                            account = data.getAccount();
                        } else {
                            account = data.getAuthor();
                        }
                        if (Session.isOwnerUser(account)) {
                            ActivityHelper.launchHomePage(MediaPlayerFSCActivity.this);
                        } else {
                            ActivityHelper.launchGuestHomePage(MediaPlayerFSCActivity.this, account, data.getHeaderUrlLink(), data.getNickName());
                        }
                        if (menuWindow != null && menuWindow.isShowing()) {
                            menuWindow.dismiss();
                        }
                    }
                });
                tv_jubao_music.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a single-choice report dialog with a custom title that names the
                        // post's nickname. Choosing an item closes the dialog first.
                        String[] reportItems = getResources().getStringArray(R.array.home_report_more);
                        View titleView = LayoutInflater.from(MediaPlayerFSCActivity.this).inflate(R.layout.footer_report_picture_tilte, null, false);
                        ((TextView) titleView.findViewById(com.hjq.shape.R.id.title)).setText(getString(R.string.picture_detail_report_title, data.getNickName()));
                        new AlertDialog.Builder(MediaPlayerFSCActivity.this)
                                .setCancelable(true)
                                .setCustomTitle(titleView)
                                .setSingleChoiceItems(new HomeDialogAdapter(MediaPlayerFSCActivity.this, reportItems, true), -1, (dialog, which) -> {
                                    dialog.dismiss();
                                    // The item at index 4 only closes the dialog. Any other index
                                    // is sent as the report reason for the post's author and
                                    // permlink.
                                    if (which != 4) {
                                        SessionHelper.isSessionOpened(MediaPlayerFSCActivity.this,
                                                () -> mHomeService.reportPicture(data.getAuthor(), data.getPermlink(), which)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .compose(RxLifecycleUtils.bindUntilEvent(MediaPlayerFSCActivity.this, ActivityEvent.DESTROY))
                                                        .subscribe(new ModelSubscriber<ReportPicture>() {
                                                            @Override
                                                            public void onSuccess(ReportPicture reportPicture) {
                                                                ToastUtils.showShort(getString(R.string.follow_report_success));
                                                            }

                                                            @Override
                                                            public void onFailure(String msg) {
                                                                // An invalid-token reply goes through the
                                                                // token-expired flow; any other failure is shown as
                                                                // a toast chosen by its code.
                                                                if (ResponseCode.isInValidToken(msg)) {
                                                                    SessionHelper.tokenExpired(MediaPlayerFSCActivity.this, null);
                                                                } else {
                                                                    PixbeToastUtils.showToastByCode(MediaPlayerFSCActivity.this, msg);
                                                                }
                                                            }
                                                        }), new LoginHelper.CancelCallback[0]);
                                    }
                                }).show();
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
        ivOptionWantBuy.setOnClickListener(v -> {
        });
        // playList must run before the mode button can be clicked, because the mode listener above
        // updates mRecyclemodeCtrl, which only playList creates.
        playList();
        mPlaylist = (ImageButton) findViewById(R.id.ib_playlist);
        mPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the prebuilt playlist popup and scrolls the list to the current entry. Any
                // exception while showing is only printed.
                try {
                    playlistWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
                    if (rPlaylist != null) {
                        rPlaylist.smoothScrollToPosition(Utils.getCurrentPostPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mSoucangLL = (RelativeLayout) findViewById(R.id.ll_favcount);
        mSoucangImg = (ImageView) findViewById(R.id.ib_favcount);
        mFavLL = (RelativeLayout) findViewById(R.id.ll_like);
        mFavcountImg = (ImageView) findViewById(R.id.ib_like);
        mFavTv = (TextView) findViewById(R.id.tv_like);
        mCommentLL = (RelativeLayout) findViewById(R.id.llcommentcount);
        mCommentTv = (TextView) findViewById(R.id.tv_quotecount);
        ll_cunzheng = (RelativeLayout) findViewById(R.id.ll_cunzheng);
        mShareLL = (RelativeLayout) findViewById(R.id.ll_sharecount);
        mShareTv = (TextView) findViewById(R.id.tv_sharedcount);
        tv_musicname = (TextView) findViewById(R.id.player_tv_musicname);
        tv_musicfrom = (TextView) findViewById(R.id.player_tv_musicfrom);
        fl_section = (FlowLayout) findViewById(R.id.fl_section);
        tv_musicname.setSelected(true);
        // Initial counters come straight from the presenter. SyncMediaServiceState rewrites them
        // once the service connects.
        mFavTv.setText("" + MediaInfoPresenter.getInstance().getFavoriteNum());
        mCommentTv.setText("" + MediaInfoPresenter.getInstance().getCommentNum());
        mShareTv.setText("" + MediaInfoPresenter.getInstance().getTransmitNum());
        mShareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the fast-click guard, a missing current post shows an error toast, and
                // posts whose status is PUBLISHCANCLE or DELETE are ignored without feedback.
                if (FastClickUtils.safeClick()) {
                    if (Utils.getCurrentPost() == null) {
                        ToastUtils.showShort("错误数据");
                        return;
                    }
                    if (Utils.getCurrentPost().getStatus() == DiscoverHotspotType.PUBLISHCANCLE.getType()) {
                        return;
                    }
                    if (Utils.getCurrentPost().getStatus() == DiscoverHotspotType.DELETE.getType()) {
                        return;
                    }
                    showShare();
                }
            }
        });
        iv_shop_fenxaing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    // Works sold to a specific buyer cannot be shared, so only a notice is shown.
                    // For other works, buy-sale items share only when isMallBuySale6Play also
                    // holds, and plain shop items always share.
                    if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getSellTo())) {
                        ToastUtils.showShort(R.string.app_shard_specify_visible);
                        return;
                    }
                    if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getInspiration())) {
                        if (MiniMusicView.isMallBuySalePlay(MediaInfoPresenter.getInstance().getInspiration())) {
                            if (MiniMusicView.isMallBuySale6Play(MediaInfoPresenter.getInstance().getInspiration())) {
                                showShare();
                                return;
                            }
                        } else if (MiniMusicView.isMallPlay(MediaInfoPresenter.getInstance().getInspiration())) {
                            showShare();
                        }
                    }
                }
            }
        });
        iv_shop_shoucang.setOnClickListener(v -> {
        });
        iv_shop_sq.setOnClickListener(new View.OnClickListener() {
            @CheckLogin
            @SingleClick
            @Override
            public void onClick(View v) {
                // The authorization button posts an EmpowerJumpEvent with jump set to true on
                // EventBus for a subscriber elsewhere to handle.
                EmpowerJumpEvent event = new EmpowerJumpEvent();
                event.setJump(true);
                EventBus.getDefault().post(event);
            }
        });
        tv_certificate.setOnClickListener(v -> {
            // Both certificate entry points share one lazily built dialog. createCunZheng rebuilds
            // it only after the previous one was closed through its cancel callback.
            createCunZheng();
            cunZhengDialog.show();
        });
        iv_shop_car.setAddShopCarClickListener(new AddShopCarImageView.AddShopCarClickListener() {
            @Override
            public void setColloctionShop(boolean isAdd) {
                // The cart view reports add or remove, and updateShopCar mirrors that into the
                // presenter flag, the playlist entry and the database.
                updateShopCar(isAdd);
            }
        });
        ll_cunzheng.setOnClickListener(v -> {
            createCunZheng();
            cunZhengDialog.show();
        });
        mCommentLL.setOnClickListener(v -> {
        });
        mSoucangLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    // Collect toggle: a post already collected is removed with collectDelPost,
                    // otherwise an AddCollection request is sent. A works type of 0 on the post
                    // falls back to the presenter's posts type.
                    SessionHelper.isSessionOpened(MediaPlayerFSCActivity.this, () -> {
                        DiscoverHotspot hotspot;
                        if (discoverHotspot != null) {
                            hotspot = discoverHotspot;
                        } else {
                            hotspot = Utils.getCurrentPost();
                        }
                        if (hotspot.isCollection()) {
                            mHomeService.collectDelPost(Session.tryToGetAccount(), hotspot.getRelate_id(), 1,
                                    hotspot.getPostsType() != 0 ? hotspot.getPostsType() : MediaInfoPresenter.getInstance().getPostsType())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(RxLifecycleUtils.bindUntilEvent(MediaPlayerFSCActivity.this, ActivityEvent.DESTROY))
                                    .subscribe(new ModelSubscriber<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            updateCollectionInfo(false);
                                            ToastUtils.showShort("取消收藏");
                                            AnalyticsUtils.getInstance().logEvent("Player", "Click", "取消收藏");
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            ToastUtils.showShort("取消收藏失败，请稍后重试");
                                        }
                                    });
                        } else {
                            AddCollection collection = new AddCollection();
                            collection.setAccount(Session.tryToGetAccount());
                            collection.setAccountCollection(hotspot.getAuthor());
                            collection.setPermlink(hotspot.getPermlink());
                            collection.setRelationId(hotspot.getRelate_id());
                            collection.setType(1);
                            if (hotspot.getPostsType() == 0) {
                                collection.setWorksType(MediaInfoPresenter.getInstance().getPostsType());
                            } else {
                                collection.setWorksType(hotspot.getPostsType());
                            }
                            mHomeService.collectAddPost(collection)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(RxLifecycleUtils.bindUntilEvent(MediaPlayerFSCActivity.this, ActivityEvent.DESTROY))
                                    .subscribe(new ModelSubscriber<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            // Only a successful reply flips the icon and the
                                            // stored flag, so a failed request leaves the UI
                                            // unchanged apart from the toast.
                                            updateCollectionInfo(true);
                                            ToastUtils.showShort("已加入收藏");
                                            AnalyticsUtils.getInstance().logEvent("Player", "Click", "收藏点击");
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            ToastUtils.showShort("收藏失败，请稍后重试");
                                        }
                                    });
                        }
                    }, new LoginHelper.CancelCallback[0]);
                }
            }
        });
        mFavLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like flow: it goes ahead only when neither the presenter's favorite flag nor
                // PhotoLikeManager's cache marks the track as liked, and it refuses the author's
                // own work.
                SessionHelper.isSessionOpened(MediaPlayerFSCActivity.this, () -> {
                    HomeFollowLikeBean likeInfo = PhotoLikeManager.getInstance(MediaPlayerFSCActivity.this).getLikeInfo(MediaInfoPresenter.getInstance().getPermlink());
                    if (MediaInfoPresenter.getInstance().getIsFavorite() != 1 && likeInfo == null) {
                        if (Session.isOwnerUser(MediaInfoPresenter.getInstance().getAuthor())) {
                            ToastUtils.showShort(getString(R.string.general_error_favorite));
                        } else {
                            DiscoverHotspot hotspot = null;
                            // Without a preview post, the playlist entry whose permlink matches
                            // the presenter's is converted to a DiscoverHotspot. No match leaves
                            // hotspot null, and the whole like is skipped.
                            if (discoverHotspot == null) {
                                for (int i = 0; i < MediaInfoPresenter.getInstance().getPlaylist().size(); i++) {
                                    if (MediaInfoPresenter.getInstance().getPlaylist().get(i).getPermlink().equals(MediaInfoPresenter.getInstance().getPermlink())) {
                                        // A JSON round trip through Gson copies the playlist entry
                                        // into a DiscoverHotspot by matching field names.
                                        hotspot = new Gson().fromJson(JsonUtils.toJson(MediaInfoPresenter.getInstance().getPlaylist().get(i)), DiscoverHotspot.class);
                                        break;
                                    }
                                }
                            } else {
                                hotspot = discoverHotspot;
                            }
                            if (hotspot != null) {
                                // Settled works are liked straight away. Other works first need
                                // verifyUserPower with level 2 to pass. In both cases the count is
                                // raised on screen before likePhoto sends the request.
                                if (hotspot.workStatusIsSettled()) {
                                    if (discoverHotspot != null) {
                                        mFavcountImg.setSelected(true);
                                        mFavTv.setText("" + (MediaInfoPresenter.getInstance().getFavoriteNum() + 1));
                                    } else {
                                        updateLikeInfo();
                                    }
                                    PhotoLikeManager.getInstance(MediaPlayerFSCActivity.this).likePhoto(hotspot.getAuthor(), hotspot.getPermlink(), hotspot);
                                } else {
                                    if (!VerifyPowerUtils.verifyUserPower(MediaPlayerFSCActivity.this, 2).isValid(MediaPlayerFSCActivity.this)) {
                                        return;
                                    }
                                    if (discoverHotspot != null) {
                                        mFavcountImg.setSelected(true);
                                        mFavTv.setText("" + (MediaInfoPresenter.getInstance().getFavoriteNum() + 1));
                                    } else {
                                        updateLikeInfo();
                                    }
                                    // The unsettled path passes the presenter's author and
                                    // permlink instead of the hotspot's own fields.
                                    PhotoLikeManager.getInstance(MediaPlayerFSCActivity.this).likePhoto(MediaInfoPresenter.getInstance().getAuthor(), MediaInfoPresenter.getInstance().getPermlink(), hotspot);
                                }
                                // Vibration happens only when the "is_like_vibration" preference
                                // is on.
                                if (SPUtils.getInstance().getBoolean("is_like_vibration")) {
                                    Utils.startVibrate();
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort(R.string.general_cancel_liked_photo);
                    }
                }, new LoginHelper.CancelCallback[0]);
            }
        });
        preBtn = (ImageButton) findViewById(R.id.ib_pre);
        preBtn.setOnClickListener(v -> {
            //只有一首时从头播放
            if (xbanner.getmDatas().size() == 1) {
                // With a single banner page there is nothing to move to, so the track is restarted
                // at 0 ms and both this view and the mini player are reset.
                mediaService.seekToMusic(0);
                setProgressMax(0);
                MediaInfoPresenter.getInstance().setCurrentposition(0);
                Utils.mMiniMusicView.setCurProgress(0);
                return;
            }
            // The HomeFragment static flags are cleared, and a track that has started and is
            // playing is ended before switching.
            HomeFragment.isBuyClick = false;
            HomeFragment.isEfficientPlay = false;
            if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                mediaService.endMusicPlay();
            }
            // Random mode picks a track directly. Otherwise the banner moves back one page, and
            // its page listener starts the previous track 100 ms later.
            if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODERANDOM) {
                playRandomSong(false, true);
            } else {
                xbanner.setSelectPosition(xbanner.getCurrentPage() - 1);
            }
        });
        nextBtn = (ImageButton) findViewById(R.id.ib_next);
        nextBtn.setOnClickListener(v -> {
            if (xbanner.getmDatas().size() == 1) {
                mediaService.seekToMusic(0);
                setProgressMax(0);
                MediaInfoPresenter.getInstance().setCurrentposition(0);
                Utils.mMiniMusicView.setCurProgress(0);
                return;
            }
            HomeFragment.isBuyClick = false;
            HomeFragment.isEfficientPlay = false;
            if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                mediaService.endMusicPlay();
            }
            if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODERANDOM) {
                playRandomSong(false, true);
            } else {
                // Moving the banner forward one page is what starts the next track, through the
                // delayed runnable in the page listener.
                xbanner.setSelectPosition(xbanner.getCurrentPage() + 1);
            }
        });
        mProgressBar = (SeekBar) findViewById(R.id.pb_progressBar);
        // Seek bar handling: while dragging, the time text and lyrics follow the thumb; on
        // release, the position may snap to an anchor before the service is told to seek.
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int curprogress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled here. Progress set by setCurProgress arrives with
                // fromUser false and is ignored.
                if (fromUser) {
                    istouching = true;
                    curprogress = progress;
                    setCurProgress(progress);
                    setCurProgressText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Example: a release at 63,400 ms gives second 63. An anchor at "60" is within 5
                // s, so the seek goes to 60,000 ms. The first anchor in list order that matches
                // wins.
                int second = curprogress / 1000;
                //拖动位置离锚点5秒以内时对齐到锚点
                if (stringList != null && stringList.size() > 0) {
                    for (int i = 0; i < stringList.size(); i++) {
                        int pointTime;
                        // An anchor with an empty time counts as 0 s, so releases in the first 5
                        // seconds snap back to the start.
                        if (!TextUtils.isEmpty(stringList.get(i).getTime())) {
                            pointTime = Integer.parseInt(stringList.get(i).getTime());
                        } else {
                            pointTime = 0;
                        }
                        if (Math.abs(second - pointTime) <= 5) {
                            curprogress = pointTime * 1000;
                            setCurProgress(curprogress);
                            setCurProgressText(curprogress);
                            break;
                        }
                    }
                }
                // A seek is sent only when a drag actually changed the value. A touch without
                // movement leaves istouching false and sends nothing.
                if (istouching) {
                    seekToMusic(curprogress);
                    curprogress = 0;
                }
                istouching = false;
            }
        });
        mtv_Progress = (TextView) findViewById(R.id.tv_progress);
        mtv_Progress_Max = (TextView) findViewById(R.id.tv_progress_max);
        tv_name = (TextView) findViewById(2131364573);
        liner_head = (LinearLayout) findViewById(R.id.liner_head);
        userAvatar = (AvatarImageTagView) findViewById(R.id.user_avatar_tag);
        // Fills the author avatar and nickname in the header. onPrepared repeats this for each new
        // track.
        queryAccountSimpleDetail();
        liner_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MediaPlayerFSCActivity.this, HeHomePageActivity.class).putExtra("account", MediaInfoPresenter.getInstance().getAuthor()));
            }
        });
        // Local playback mirrors start cleared until SyncMediaServiceState copies the real values
        // from the service.
        mCurPlayUrl = "";
        mIsPlay = false;
        isLoading = false;
        mIsPlayComplete = false;
        mLyrics_tv = (TextView) findViewById(R.id.player_lyrics_tv);
        mLyrics_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        mLyrics_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //滚动距离很小时视为点击，切回封面
                if (Math.abs(mLyrics_tv.getScrollY() - scrollY) < 20) {
                    Animation lyricOutAnimation = AnimationUtils.loadAnimation(MediaPlayerFSCActivity.this, R.anim.anim_lyricfsc_out);
                    xbanner.setVisibility(View.VISIBLE);
                    mLyrics_tv.setVisibility(View.GONE);
                    xbanner.startAnimation(lyricOutAnimation);
                    lyricOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                // The baseline is refreshed after every click, so the next click is compared with
                // where the text stood the last time.
                scrollY = mLyrics_tv.getScrollY();
            }
        });
        mLyrics = (LyricView) findViewById(R.id.player_lyrics);
        mLyrics.setMovementMethod(ScrollingMovementMethod.getInstance());
        mLyrics.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false in preview mode leaves touches to the view's normal handling, so
                // lyrics scroll but never switch back to the cover.
                if (discoverHotspot != null) {
                    return false;
                }
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastx = x;
                        lasty = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 20 px vertically of the down point counts as a tap and
                        // brings the cover back.
                        int moveY = (int) (y - lasty);
                        if (moveY < 20 && moveY > -20) {
                            Animation lyricOutAnimation = AnimationUtils.loadAnimation(MediaPlayerFSCActivity.this, R.anim.anim_lyricfsc_out);
                            xbanner.setVisibility(View.VISIBLE);
                            mLyrics.setVisibility(View.GONE);
                            xbanner.startAnimation(lyricOutAnimation);
                            lyricOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Offsets are measured from the down point, so each move scrolls by the
                        // total distance divided by 20. Example: 100 px below the start scrolls by
                        // -5 px on every move event.
                        offsetX = (int) (x - lastx);
                        offsetY = (int) (y - lasty);
                        v.scrollBy(0, -offsetY / 20);
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so the view's own scrolling and click
                // handling never see them.
                return true;
            }
        });
        //处理帖子投稿来源进来
        if (discoverHotspot != null) {
            // SyncMediaServiceState applies the same hiding again, so preview mode survives every
            // later resync.
            progress_rl.setVisibility(View.GONE);
            play_ll.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            xbanner.setVisibility(View.INVISIBLE);
            mLyrics.setVisibility(View.VISIBLE);
            mLyrics_tv.setVisibility(View.VISIBLE);
        }
        // The slide view closes the screen through onClose. mLyrics_tv is registered with
        // setChildNoClose because it needs vertical drags for scrolling.
        SlideActivityColseView slideView = (SlideActivityColseView) findViewById(R.id.slide_view);
        slideView.setListener(this);
        slideView.setChildNoClose(mLyrics_tv);
        ll_recent_visitor = findViewById(R.id.ll_recent_visitor);
        ll_recent_visitor_line = findViewById(R.id.ll_recent_visitor_line);
        iv_more = findViewById(R.id.iv_more);
        avatarImageTagView1 = (AvatarImageTagView) findViewById(R.id.avatarImageTagView1);
        avatarImageTagView2 = (AvatarImageTagView) findViewById(R.id.avatarImageTagView2);
        avatarImageTagView3 = (AvatarImageTagView) findViewById(R.id.avatarImageTagView3);
        ll_recent_visitor.setOnClickListener(v -> toRecentVisitorActivity());
    }

    /**
     * Holds the bitmap job started by loadShareData, so onDestroy can dispose of it if it is still
     * running.
     */
    private Disposable subscribe;

    /**
     * Builds the share dialog for shop works. The webpage URL comes from the server template with
     * its "#{goodsId}" placeholder replaced by the post id, so post id 42 puts "42" where the
     * placeholder was.
     */
    private void showShardDialog(ShardBean shardBean, Bitmap headbitmap) {

        WeChatShardDialog shardDialog = new WeChatShardDialog(this, 2);
        shardDialog.setValuePoint("播放器分享");
        shardDialog.setShardType(1);
        shardDialog.setTitleString("音乐蜜蜂-存证作品 《" + MediaInfoPresenter.getInstance().getTitle() + "》");
        shardDialog.setWebpageUrl(shardBean.getShareUrl().replace("#{goodsId}", MediaInfoPresenter.getInstance().getPost_id() + ""));
        shardDialog.setDescription(shardBean.getContent());
        shardDialog.setBitmap(headbitmap);
        shardDialog.setShardPermlink(MediaInfoPresenter.getInstance().getPermlink());
        shardDialog.show();

    }

    /**
     * Shop sharing: a progress indicator stays up while share info of type 2 is fetched and the
     * current cover is rendered to a bitmap, and it is hidden on every outcome.
     */
    public void loadShareData() {
        showProgress();
        shopService.getShareInfo(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<ShardBean>() {
            @Override
            public void onSuccess(ShardBean shardBean) {

                // The cover view of the current banner page is drawn into a bitmap on an io
                // thread. Without a current page, a new view holding the default picture is drawn
                // instead.
                subscribe = Observable.create(e -> {
                    try {
                        View curPaperView = xbanner.getCurPaperView();
                        RoundCornerImageView roundIv;
                        if (curPaperView != null) {
                            roundIv = curPaperView.findViewById(R.id.player_big_avatar);
                        } else {
                            roundIv = new RoundCornerImageView(MediaPlayerFSCActivity.this);
                            roundIv.setImageResource(R.drawable.default_pic);
                        }
                        e.onNext(BitmapUtils.createBitmap(roundIv));
                        e.onComplete();
                    } catch (Exception exception) {
                        e.onError(exception);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) {
                                hideProgress();
                                Bitmap headbitmap = (Bitmap) o;
                                showShardDialog(shardBean, headbitmap);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideProgress();
                                // If rendering fails, the app logo replaces the cover, so the
                                // dialog still opens.
                                Bitmap headbitmap = BitmapFactory.decodeResource(MediaPlayerFSCActivity.this.getResources(), R.mipmap.logo);
                                showShardDialog(shardBean, headbitmap);
                            }
                        });
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                ToastUtils.showShort("获取分享失败" + msg);
            }
        });

    }

    /**
     * 显示分享功能,和微信会话一伙分享功能.
     */
    private void showShare() {

        // Three paths: shop works go through the asynchronous loadShareData and return; works
        // whose inspiration contains "-activityPlay-" get an activity link carrying mActShare and
        // the label id; works with no inspiration get the standard link and text.
        AnalyticsUtils.getInstance().logEvent("Player", "Click", "分享点击");
        String description = null;
        String shareText = null;
        String shareLink = null;
        Bitmap headbitmap;

        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getInspiration())) {
            if (MiniMusicView.isMallPlay(MediaInfoPresenter.getInstance().getInspiration())) {
                loadShareData();
                return;
            } else if (MediaInfoPresenter.getInstance().getInspiration().contains("-activityPlay-")) {
                shareLink = Constant.BLOCKURLPREFIX + "music/newMusicPlayInMobile?" +
                        "type=" + 2 + "&" +
                        "conf_type_id=" + MediaInfoPresenter.getInstance().getConf_type_id() + "&" +
                        "id=" + MediaInfoPresenter.getInstance().getRelate_id() + "&" +
                        "account=" + MediaInfoPresenter.getInstance().getAuthor() + "&" +
                        "activityShare=" + mActShare + "&" +
                        "activityId=" + MediaInfoPresenter.getInstance().getMusic_label_id();

                shareText = "活动作品- 《" + MediaInfoPresenter.getInstance().getTitle() + "》";
                description = "你一票，我一票，明天就是我出道！";
            }
        } else {
            shareLink = Constant.BLOCKURLPREFIX + "music/newMusicPlayInMobile?" +
                    "type=" + 2 + "&" +
                    "conf_type_id=" + MediaInfoPresenter.getInstance().getConf_type_id() + "&" +
                    "id=" + MediaInfoPresenter.getInstance().getRelate_id() + "&" +
                    "account=" + MediaInfoPresenter.getInstance().getAuthor();

            shareText = "音乐蜜蜂-存证作品 《" + MediaInfoPresenter.getInstance().getTitle() + "》 -" + MediaInfoPresenter.getInstance().getPerformer();
            description = "音乐蜜蜂，最简单的音乐版权存证工具，全网永久保存，不可篡改";
        }

        // The share image is the current cover page's rounded image, or the default picture when
        // no page is current, scaled to fit within 100×100.
        View curPaperView = xbanner.getCurPaperView();
        RoundCornerImageView roundIv;
        if (curPaperView != null) {
            roundIv = curPaperView.findViewById(R.id.player_big_avatar);
        } else {
            roundIv = new RoundCornerImageView(this);
            roundIv.setImageResource(R.drawable.default_pic);
        }
        headbitmap = BitmapUtils.createBitmap(roundIv);
        Bitmap bitmap1 = BitmapUtils.resizeBitmap(headbitmap, 100, 100, BitmapUtils.ResizeMode.ASPECT_FIT);

        WeChatShardDialog shardDialog = WeChatShardDialog.createShardDialog(this, 1, shareText, description, shareLink, bitmap1);
        shardDialog.setValuePoint("播放器分享");

        String author;
        String permlink;
        String account;
        // The preview post takes priority. Otherwise author, permlink and account come from the
        // playlist's current post.
        if (discoverHotspot != null) {
            author = discoverHotspot.getAuthor();
            permlink = discoverHotspot.getPermlink();
            account = discoverHotspot.getAccount();
        } else {
            author = Utils.getCurrentPost().getAuthor();
            permlink = Utils.getCurrentPost().getPermlink();
            account = Utils.getCurrentPost().getAccount();
        }
        final String postAuthor = author;
        final String postPermlink = permlink;


        // Extra share item that forwards the post to the user's home page after the session check
        // and verifyUserPower with level 3 and false pass.
        WeChatShardDialog.ShardItemBean zfdzj = new WeChatShardDialog.ShardItemBean(R.drawable.znzf2, "转发到主页", view -> {
            SessionHelper.isSessionOpened(this,
                    () -> {
                        if (!VerifyPowerUtils.verifyUserPower(this, 3, false).isValid(this)) {
                            return;
                        }
                        //判断转发的是否为自己的
                        if ((account != null && account.equals(Session.tryToGetAccount())) || (postAuthor != null && postAuthor.equals(Session.tryToGetAccount()))) {
                            // A post is treated as the user's own when either its account or its
                            // author equals the session account, and forwarding it is refused.
                            ToastUtils.showShort(getString(R.string.general_error_transmit));
                            return;
                        }
                        showProgress();
                        // forwardPostNoResult goes through addSubscribe. On success the share
                        // dialog closes and Utils.updateData runs; both outcomes hide the progress
                        // indicator and log an analytics event.
                        addSubscribe(mHomeService.forwardPostNoResult(postAuthor, postPermlink)).subscribe(new ModelSubscriber<Object>() {

                            @Override
                            public void onSuccess(Object t) {
                                hideProgress();
                                if (shardDialog != null) {
                                    shardDialog.cancel();
                                }
                                ToastUtils.showShort("转发成功");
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
                    }, new LoginHelper.CancelCallback[0]);
        });
        shardDialog.setOnInsert(new WeChatShardDialog.OnInsert() {
            @Override
            public void insert() {
                ToastUtils.showShort("转发");
            }
        });
        // The forward item is the only custom entry in the dialog.
        shardDialog.setCustomTypeList(Collections.singletonList(zfdzj));
        shardDialog.setTypeScenes(1);

        shardDialog.show();
    }

    CunZhengDialog cunZhengDialog;

    /**
     * 创建存证页面
     */
    final void createCunZheng() {
        // Built only when no dialog exists. The URL uses the presenter's relate id, conf type id
        // and author at that moment, so a track change takes effect only after the old dialog has
        // been closed.
        if (cunZhengDialog == null) {
            int relate_id = MediaInfoPresenter.getInstance().getRelate_id();
            int conf_type_id = MediaInfoPresenter.getInstance().getConf_type_id();
            String account = MediaInfoPresenter.getInstance().getAuthor();
            mUrl = Constant.BASE_WEB_PAGE_URL + "index/musicFileurl?" + "music_id=" + relate_id + "&" + "type=" + conf_type_id + "&" + "account=" + account;
            cunZhengDialog = new CunZhengDialog(this, mUrl);
            cunZhengDialog.setClicklistener(new CunZhengDialog.ClickListenerInterface() {
                @Override
                public void qx() {
                    cunZhengDialog.dismiss();
                    cunZhengDialog.cancel();
                    // Clearing the field makes the next certificate click rebuild the dialog for
                    // the current track.
                    cunZhengDialog = null;
                }

            });
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the opacity of the whole activity window; values run from 0 to 1. The popups'
        // dismiss listeners put it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Hides the visitor row and all three avatar slots first, then shows one slot per visitor, up
     * to three. For buy-sale works the row stays visible only when isMallBuySale6Play also holds.
     */
    private void updateAvatar(List<RecentVisitorBean> list) {
        ll_recent_visitor.setVisibility(View.GONE);
        ll_recent_visitor_line.setVisibility(View.GONE);
        avatarImageTagView1.setVisibility(View.GONE);
        avatarImageTagView2.setVisibility(View.GONE);
        avatarImageTagView3.setVisibility(View.GONE);

        if (list.size() > 0) {
            ll_recent_visitor.setVisibility(View.VISIBLE);
            ll_recent_visitor_line.setVisibility(View.VISIBLE);

            if (MiniMusicView.isMallBuySalePlay(MediaInfoPresenter.getInstance().getInspiration())) {
                if (MiniMusicView.isMallBuySale6Play(MediaInfoPresenter.getInstance().getInspiration())) {
                    ll_recent_visitor.setVisibility(View.VISIBLE);
                    ll_recent_visitor_line.setVisibility(View.VISIBLE);
                } else {
                    ll_recent_visitor.setVisibility(View.GONE);
                    ll_recent_visitor_line.setVisibility(View.GONE);
                }
            }
            avatarImageTagView1.setVisibility(View.VISIBLE);
            // Avatar URLs pass through Constant.getUrlPicPrefix before loading.
            avatarImageTagView1.loadPic(Constant.getUrlPicPrefix(list.get(0).headerUrl));
        }
        if (list.size() > 1) {
            avatarImageTagView2.setVisibility(View.VISIBLE);
            avatarImageTagView2.loadPic(Constant.getUrlPicPrefix(list.get(1).headerUrl));
        }
        if (list.size() > 2) {
            avatarImageTagView3.setVisibility(View.VISIBLE);
            avatarImageTagView3.loadPic(Constant.getUrlPicPrefix(list.get(2).headerUrl));
        }


    }

    //跳转到最近访问界面
    final void toRecentVisitorActivity() {
        // Uses the presenter cover, falling back to the playlist entry at the current index. An
        // empty playlist or an index of -1 leaves an empty string.
        String headerUrl = MediaInfoPresenter.getInstance().getCover();
        if (TextUtils.isEmpty(headerUrl)) {
            List<DiscoverHotspotTab> playlist = MediaInfoPresenter.getInstance().getPlaylist();
            int currentPostPosition = Utils.getCurrentPostPosition();
            if (playlist != null && playlist.size() != 0 && currentPostPosition != -1) {
                headerUrl = playlist.get(currentPostPosition).getCover();
            } else {
                headerUrl = "";
            }
        }

        RecentVisitorActivity.start(this, "" + MediaInfoPresenter.getInstance().getPost_id(), headerUrl,
                MediaInfoPresenter.getInstance().getTitle(), MediaInfoPresenter.getInstance().getShelfTime());


    }

    /**
     * Optimistic like update: the playing entry is found by permlink, and its like flag and count
     * are raised in the presenter, the playlist entry and the database. Example: 7 likes become 8
     * on screen and in storage.
     */
    private void updateLikeInfo() {
        for (int i = 0; i < MediaInfoPresenter.getInstance().getPlaylist().size(); i++) {
            if (MediaInfoPresenter.getInstance().getPlaylist().get(i).getPermlink().equals(MediaInfoPresenter.getInstance().getPermlink())) {
                mFavcountImg.setSelected(true);
                int num = MediaInfoPresenter.getInstance().getFavoriteNum() + 1;
                mFavTv.setText(num + "");
                MediaInfoPresenter.getInstance().getPlaylist().get(i).setLike(true);
                MediaInfoPresenter.getInstance().getPlaylist().get(i).setLikeNum(num);

                MediaInfoPresenter.getInstance().setIsFavorite(1);
                MediaInfoPresenter.getInstance().setFavoriteNum(num);

                DiscoverHotspotTab tab = MediaInfoPresenter.getInstance().getPlaylist().get(i);
                tab.setLike(true);
                tab.setLikeNum(num);

                // The DAO update runs on an io thread instead of the main thread.
                Observable.just(1).observeOn(Schedulers.io()).subscribe(integer -> {
                    discoverHotspotDao.update(tab);
                });

                // Only the first entry with a matching permlink is updated.
                break;
            }
        }

    }

    private void updateCollectionInfo(boolean isCollection) {
        // In preview mode only the preview object and the icon change. The playlist, the presenter
        // flag and the database are left alone.
        if (discoverHotspot != null) {
            if (isCollection) {
                discoverHotspot.setCollection(true);
                mSoucangImg.setSelected(true);
            } else {
                mSoucangImg.setSelected(false);
                discoverHotspot.setCollection(false);
            }
            return;
        }
        // Otherwise the playlist entry with the presenter's permlink gets the new flag, the
        // presenter stores 1 or 0, and the entry is written to the database on an io thread.
        for (int i = 0; i < MediaInfoPresenter.getInstance().getPlaylist().size(); i++) {
            if (MediaInfoPresenter.getInstance().getPlaylist().get(i).getPermlink().equals(MediaInfoPresenter.getInstance().getPermlink())) {
                if (isCollection) {
                    MediaInfoPresenter.getInstance().getPlaylist().get(i).setCollection(true);
                    MediaInfoPresenter.getInstance().setIsCollection(1);
                    mSoucangImg.setSelected(true);
                } else {
                    MediaInfoPresenter.getInstance().getPlaylist().get(i).setCollection(false);
                    MediaInfoPresenter.getInstance().setIsCollection(0);
                    mSoucangImg.setSelected(false);
                }

                DiscoverHotspotTab tab = MediaInfoPresenter.getInstance().getPlaylist().get(i);
                tab.setCollection(MediaInfoPresenter.getInstance().getPlaylist().get(i).isCollection());

                Observable.just(1).observeOn(Schedulers.io()).subscribe(integer -> {
                    discoverHotspotDao.update(tab);
                });
                break;
            }
        }

    }

    /**
     * Carry a pending target from a first scroll to the second-stage scroll that
     * onScrollStateChanged runs in playList.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    /**
     * Scrolls the list so the target row lands at the top. A target above the visible rows is
     * scrolled to directly, a visible one is scrolled by its top offset, and one below is scrolled
     * into view first and then fixed once scrolling stops.
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // Example: rows 3 to 8 visible and target 5 gives child index 2, whose top offset is
            // the distance scrolled.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // smoothScrollToPosition only brings a lower row to the bottom edge. The flag makes
            // the idle scroll callback call this method again, and that second call takes the
            // visible branch.
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Builds the playlist popup once: the mode toggle, the song list, the clear button and three
     * ways to close with an animation.
     */
    private void playList() {
        popView = getLayoutInflater().inflate(R.layout.fragment_fragment_play_list, null);
        final LinearLayout mContentarea = (LinearLayout) popView.findViewById(R.id.ll_contentarea);
        mRecyclemodeCtrl = (ImageButton) popView.findViewById(R.id.ib_recyclemode);
        final TextView mRecyclemode = (TextView) popView.findViewById(R.id.tv_recyclemode);

        // The mode label includes the playlist size for list and random modes. Single mode shows a
        // fixed string.
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODELIST) {
            mRecyclemodeCtrl.setImageResource(R.drawable.ic_listrecycle_mid);
            mRecyclemode.setText(getString(R.string.string_playerlist_listrecycle, "" + MediaInfoPresenter.getInstance().getPlaylist().size()));
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODERANDOM) {
            mRecyclemodeCtrl.setImageResource(R.drawable.ic_random_mid);
            mRecyclemode.setText(getString(R.string.string_playerlist_randomrecycle, "" + MediaInfoPresenter.getInstance().getPlaylist().size()));
        } else {
            mRecyclemodeCtrl.setImageResource(R.drawable.ic_singlerecycle_mid);
            mRecyclemode.setText(R.string.string_playerlist_singlerecycle);
        }
        // Same cycle as playmodeBtn, but this one also rewrites the popup's label and updates the
        // main mode icon.
        mRecyclemodeCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODESINGLE) {
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_listrecycle_mid);
                    String tv_text = getString(R.string.string_playerlist_listrecycle, "" + MediaInfoPresenter.getInstance().getPlaylist().size());
                    mRecyclemode.setText(tv_text);
                    playmodeBtn.setImageResource(R.drawable.ic_listrecycle_mid);
                    MediaInfoPresenter.getInstance().setListrecyclemode(MediaInfoPresenter.getInstance().RECYCLEMODELIST);
                } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODELIST) {
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_random_mid);
                    String tv_text = getString(R.string.string_playerlist_randomrecycle, "" + MediaInfoPresenter.getInstance().getPlaylist().size());
                    mRecyclemode.setText(tv_text);
                    playmodeBtn.setImageResource(R.drawable.ic_random_mid);
                    MediaInfoPresenter.getInstance().setListrecyclemode(MediaInfoPresenter.getInstance().RECYCLEMODERANDOM);
                } else {
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_singlerecycle_mid);
                    mRecyclemode.setText(R.string.string_playerlist_singlerecycle);
                    playmodeBtn.setImageResource(R.drawable.ic_singlerecycle_mid);
                    MediaInfoPresenter.getInstance().setListrecyclemode(MediaInfoPresenter.getInstance().RECYCLEMODESINGLE);
                }
            }
        });

        ImageButton mListRemoveCtrl = (ImageButton) popView.findViewById(R.id.ib_listremove);
        rPlaylist = (RecyclerView) popView.findViewById(R.id.rv_playlist);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rPlaylist.setLayoutManager(manager);
        DividerItemDecoration decor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decor.setDrawable(new ColorDrawable(Color.parseColor("#999999")));
        rPlaylist.addItemDecoration(decor);

        // The adapter receives the presenter's playlist and the mode label. The same adapter is
        // passed to the presenter's onPlayNext, onPlayPreviouse, onPlayRandom and onPlayIndex.
        adapter = new PlayListAdapter(MediaPlayerFSCActivity.this, MediaInfoPresenter.getInstance().getPlaylist(), mRecyclemode);
        rPlaylist.setAdapter(adapter);
        rPlaylist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs the second stage of smoothMoveToPosition only once per pending target, when
                // scrolling has gone idle.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });

        mListRemoveCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is requested by sending CLEARSONGSFROMPLAYLIST to the service's static
                // handler.
                Message msg = MediaService.mHandler.obtainMessage(MediaService.CLEARSONGSFROMPLAYLIST);
                msg.sendToTarget();

                playlistWindow.dismiss();
            }
        });
        // The popup fills the screen; outside touches and focus let it receive the back key and
        // touches on the blank area.
        playlistWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        playlistWindow.setOutsideTouchable(true);
        playlistWindow.setFocusable(true);
        playlistWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        final View blank = popView.findViewById(R.id.v_blankarea);
        // The blank area, the close button and the back key all play the exit animations and
        // dismiss only when the list animation ends, so the slide-out is visible.
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation popfscplayeroptionoutAnimation = AnimationUtils.loadAnimation(MediaPlayerFSCActivity.this, R.anim.anim_popfscplayeroption_out);
                Animation playlistoutAnimation = AnimationUtils.loadAnimation(MediaPlayerFSCActivity.this, R.anim.anim_popplaylist_out);
                blank.startAnimation(popfscplayeroptionoutAnimation);
                mContentarea.startAnimation(playlistoutAnimation);

                playlistoutAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        Button mCloseCtrl = (Button) popView.findViewById(R.id.b_close);
        mCloseCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation popfsclayeroptionoutAnimation = AnimationUtils.loadAnimation(MediaPlayerFSCActivity.this, R.anim.anim_popfscplayeroption_out);
                Animation playlistoutAnimation = AnimationUtils.loadAnimation(MediaPlayerFSCActivity.this, R.anim.anim_popplaylist_out);
                blank.startAnimation(popfsclayeroptionoutAnimation);
                mContentarea.startAnimation(playlistoutAnimation);

                playlistoutAnimation.setAnimationListener(new Animation.AnimationListener() {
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
            public boolean onKey(View arg0, int keyCode, KeyEvent arg2) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        Animation popfsclayeroptionoutAnimation = AnimationUtils.loadAnimation(MediaPlayerFSCActivity.this, R.anim.anim_popfscplayeroption_out);
                        Animation playlistoutAnimation = AnimationUtils.loadAnimation(MediaPlayerFSCActivity.this, R.anim.anim_popplaylist_out);
                        blank.startAnimation(popfsclayeroptionoutAnimation);
                        mContentarea.startAnimation(playlistoutAnimation);

                        playlistoutAnimation.setAnimationListener(new Animation.AnimationListener() {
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
                        // Consuming the back key keeps it from reaching the activity, so back
                        // closes the popup and not the screen.
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        // Entry animations start here, while the popup is being built inside initData.
        Animation popfscplayeroptionAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_popfscplayeroption_in);
        Animation playlistAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_popplaylist_in);
        blank.startAnimation(popfscplayeroptionAnimation);
        mContentarea.startAnimation(playlistAnimation);

    }

    /**
     * Returns the current millisecond clock, prefixed with type when type is not empty, so "img"
     * gives "img" followed by the clock value.
     */
    private String buildTransaction(final String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        // Stops cover rotation in setCurProgress while the screen is not visible; the analytics
        // page timer ends here.
        mUpdateable = false;
        super.onPause();
        AnalyticsUtils.getInstance().pageViewEnd("Player", "PageTime");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tip view appears only for shop works with an open session. isOpenAccountNoCompany
        // results 0 and 2 hide it, 2 also clears isVerifyBank, and any other result shows it.
        if (Session.isSessionOpend() && MiniMusicView.isMallPlay(MediaInfoPresenter.getInstance().getInspiration())) {
            if (isOpenAccountNoCompany() == 0) {
                iv_tishi_sm.setVisibility(View.GONE);
            } else if (isOpenAccountNoCompany() == 1) {
                iv_tishi_sm.setVisibility(View.VISIBLE);
            } else if (isOpenAccountNoCompany() == 2) {
                iv_tishi_sm.setVisibility(View.GONE);
                isVerifyBank = false;
            } else {
                iv_tishi_sm.setVisibility(View.VISIBLE);
            }
        } else {
            iv_tishi_sm.setVisibility(View.GONE);
        }

        AnalyticsUtils.getInstance().pageViewStart("Player", "PageTime");
        mUpdateable = true;

        // Registers this activity again as the service's listener and resyncs, so changes made
        // while the screen was paused show up on return.
        if (mediaService != null) {
            mediaService.setMediaStateListener(this);
        }
        SyncMediaServiceState();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mUpdateable = true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The field is cleared before unbinding so that callbacks still queued find no service.
        // The share-bitmap job is disposed if it is still running.
        mediaService = null;
        this.unbindService(this);

        if (subscribe != null && (!subscribe.isDisposed())) {
            subscribe.dispose();
        }

        super.onDestroy();
    }

    /**
     * Slide-to-close gesture handler: finishes with a slide-up transition in place of the default
     * exit.
     */
    @Override
    public void onClose() {
        finish();
        overridePendingTransition(R.anim.activity_slide_up_in, R.anim.activity_slide_up_out);
    }

    /**
     * Creates one banner page per playlist entry. Each page is tagged with its position, and both
     * cover images are loaded with the shared Glide options.
     */
    class MyViewHolder implements BannerViewHolder<DiscoverHotspotTab> {
        LayoutInflater layoutInflater;

        public MyViewHolder(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View createView(Context context, int position, DiscoverHotspotTab data) {
            View view = layoutInflater.inflate(R.layout.player_banner, null);
            view.setTag(position);
            CircleImageView player_small_avatar = (CircleImageView) view.findViewById(R.id.player_small_avatar);
            RoundCornerImageView player_big_avatar = (RoundCornerImageView) view.findViewById(R.id.player_big_avatar);
            Glide.with(MediaPlayerFSCActivity.this).load(data.getCoverurl()).apply(mOptions).into(player_small_avatar);
            // The large cover is loaded as a bitmap; the share code later draws this view into an
            // image.
            Glide.with(MediaPlayerFSCActivity.this).asBitmap().load(data.getCoverurl()).apply(mOptions).into(player_big_avatar);
            return view;
        }

        @Override
        public void destroyView(int position, Object data) {

        }

        @Override
        public void clearData() {

        }
    }

    private void controlBtnClick() {
        if (mediaService == null) {
            return;
        }
        // The assignment stores the service's playing state into mIsPlay and tests it at the same
        // time. A playing track is paused.
        if (mIsPlay = mediaService.getIsplaying()) {
            pausePlayMusic();
            changeControlBtnState(false);
        } else {
            mIsPlayComplete = mediaService.getIsPlayComplete();
            mCurPlayUrl = MediaInfoPresenter.getInstance().getPlayUrl();
            // A completed track, an unstarted player or a saved position of 0 starts the URL from
            // the beginning. Otherwise playback resumes. Example: paused at 42 s resumes, while
            // after completion it restarts.
            if (mIsPlayComplete || !mediaService.getIsStart() || MediaInfoPresenter.getInstance().getCurrentposition() == 0) {
                startPlayMusic(mCurPlayUrl);
                // Lyrics are reset to 0 with the duration from the last onPrepared.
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
     * Keeps the icon and mIsPlay in step. Nothing changes before controlBtn has been looked up.
     */
    public void changeControlBtnState(boolean isPlay) {
        if (controlBtn != null) {
            if (isPlay) {
                controlBtn.setImageResource(R.drawable.ic_pause_mid);
                mIsPlay = true;
            } else {
                controlBtn.setImageResource(R.drawable.ic_play_mid);
                mIsPlay = false;
            }
        }
    }

    /**
     * The button is deactivated while loading or buffering and activated again when that ends.
     */
    private void changeLoadingMusicState(boolean isLoading) {
        if (isLoading) {
            controlBtn.setActivated(false);
        } else {
            controlBtn.setActivated(true);
        }
    }

    /**
     * 是否正在播放
     */
    private boolean mIsPlay;

    /**
     * 是否播放完成
     */
    private boolean mIsPlayComplete;
    /**
     * 当前的播放地址
     */
    private String mCurPlayUrl;
    private MediaService mediaService;
    /**
     * Duration in milliseconds from the last onPrepared; controlBtnClick uses it to reset the
     * lyrics.
     */
    private int mMusicDuration;

    /**
     * Optional outside observer. Every service callback is forwarded to it when set, except
     * onProgressUpdate, whose arguments arrive here in the opposite order.
     */
    public interface OnMusicStateListener {
        void onPrepared(int duration);

        void onError(int what, int extra);

        void onInfo(int what, int extra);

        void onMusicPlayComplete();

        void onProgressUpdate(int duration, int currentposition);

        void onSeekComplete();

        void onHeadsetPullOut();
    }

    private OnMusicStateListener mMusicStateListener;

    public void setOnMusicStateListener(OnMusicStateListener listener) {
        mMusicStateListener = listener;
    }


    /**
     * The URL is stored and the button switched to its loading, playing look before anything else.
     * Without a service this only binds, and the connection resyncs the UI instead of playing.
     */
    public void startPlayMusic(String url) {
        mCurPlayUrl = url;
        changeLoadingMusicState(true);
        changeControlBtnState(true);

        if (mediaService == null) {
            Intent intent = new Intent(MediaPlayerFSCActivity.this, MediaService.class);
            this.bindService(intent, this, BIND_AUTO_CREATE);
        } else {
            loadding_progressBar.setVisibility(View.VISIBLE);
            // The spinner stays up until onPrepared, onPlayNext or SyncMediaServiceState hides it.
            mediaService.playMusic(mCurPlayUrl, 1);
        }

        Log.d(TAG, "startPlayMusic: [ " + this.hashCode() + " ]");
    }

    public void resumePlayMusic() {
        if (mediaService != null) {
            mediaService.resumeMusic(mCurPlayUrl);
        }
        Log.d(TAG, "resumePlayMusic: [ " + this.hashCode() + " ]");
    }

    public void pausePlayMusic() {
        if (mediaService != null) {
            mediaService.pauseMusic();
        }
        Log.d(TAG, "pausePlayMusic: [ " + this.hashCode() + " ]");
    }

    public void seekToMusic(int msec) {
        if (mediaService != null) {
            mediaService.seekToMusic(msec);
        }
        Log.d(TAG, "seekToMusic: pos = " + msec);
    }

    /**
     * Only unbinds the service; the playback state is not touched here.
     */
    public void stopPlayMusic() {
        this.unbindService(this);
        Log.d(TAG, "stopPlayMusic: [ " + this.hashCode() + " ]");
    }

    boolean isVerifyBank = true;

    /**
     * @param max 设置时长最大值
     */
    public void setProgressMax(int max) {
        // Values are in milliseconds; the label shows minutes and seconds.
        mProgressBar.setMax(max);
        mtv_Progress_Max.setText(TimeUtils.formatTimeIntervalMinSec(max));
    }

    public void setCurProgress(int curProgress) {
        // While the user drags, the bar and its text are left alone, but the lyrics still follow
        // the given position.
        if (!istouching) {
            mProgressBar.setProgress(curProgress);
            setCurProgressText(curProgress);
        }
        mLyrics.updateLyrics(curProgress, MediaInfoPresenter.getInstance().getDuration());
        if (mUpdateable) {
            View curPaperView = xbanner.getCurPaperView();
            if (curPaperView != null) {
                View player_small_avatar = curPaperView.findViewById(R.id.player_small_avatar);
                View player_cd = curPaperView.findViewById(R.id.player_cd);
                // The record turns by progress/40 degrees while updates are allowed. Example:
                // 36,000 ms gives 900°, which is 25° per second, or one full turn every 14.4 s.
                float rotation = curProgress / 40.0F;
                player_small_avatar.setRotation(rotation);
                player_cd.setRotation(rotation);
            }
        }
    }

    private void setCurProgressText(int curProgress) {
        mtv_Progress.setText(TimeUtils.formatTimeIntervalMinSec(curProgress));
    }

    /**
     * During a swipe the current page's background slides left by half of 188dp times the offset,
     * the current page shrinks as the offset grows, and the next page grows.
     */
    private void setZoomMove(int position, float positionOffset, int positionOffsetPixels) {
        View itemPaperView = xbanner.getItemPaperView(position);
        if (itemPaperView == null) return;
        itemPaperView.findViewById(R.id.rl_bg).setTranslationX(-getResources().getDimensionPixelSize(R.dimen.design_188dp) * positionOffset / 2);
        // Example: an offset of 0.1 scales the current page to 0.9 and the next to 0.1, which the
        // clamp raises to 0.75.
        setZoomView(itemPaperView, 1 - positionOffset);
        itemPaperView = xbanner.getItemPaperView(position + 1);
        setZoomView(itemPaperView, positionOffset);
    }

    private void setZoomView(View itemPaperView, float v) {
        if (itemPaperView == null) return;
        // Scale is kept between 0.75 and 1. Pivot (0,0) makes pages shrink toward their top-left
        // corner.
        if (v < 0.75f) {
            v = 0.75f;
        } else if (v > 1f) {
            v = 1f;
        }
        itemPaperView.setPivotX(0.0F);
        itemPaperView.setPivotY(0.0F);
        itemPaperView.setScaleY(v);
        itemPaperView.setScaleX(v);
    }

    View iv_tishi_sm;

    /**
     * Fetches the purchase page for the given fan account and work. A status of "1" opens
     * BuyActivity with the result; any other status shows its tips.
     */
    public void getCsInfo(String fansAccount, int workId) {
        shopService.getCsInfo(fansAccount, workId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<BuyPageInfo>() {

            @Override
            public void onSuccess(BuyPageInfo buyPageInfo) {
                if (buyPageInfo.getStatus().equals("1")) {

                    Intent intent = new Intent(MediaPlayerFSCActivity.this, BuyActivity.class);
                    intent.putExtra("BuyPageInfo", buyPageInfo);
                    startActivity(intent);

                } else {
                    ToastUtils.showShort(buyPageInfo.getTips());
                }
            }

            @Override
            public void onFailure(String msg) {

                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * The service has the track ready. The spinner is hidden and the duration stored, then
     * playback jumps to a non-zero saved position, such as one kept from an earlier session.
     */
    @Override
    public void onPrepared(int duration) {
        loadding_progressBar.setVisibility(View.GONE);
        mMusicDuration = duration;
        if (mMusicStateListener != null) {
            mMusicStateListener.onPrepared(duration);
        }
        if (MediaInfoPresenter.getInstance().getCurrentposition() > 0) {
            seekToMusic(MediaInfoPresenter.getInstance().getCurrentposition());
        }

        // The resync and the author lookup both run for every newly prepared track, so the header
        // always matches the current author.
        SyncMediaServiceState();

        Log.d(TAG, "onPrepared: STATE_MUSIC_PREPARE");
        queryAccountSimpleDetail();
    }

    @Override
    public void onProgressUpdate(int currentposition, int duration) {
        if (mMusicStateListener != null) {
            // The service reports (position, duration), but the outside listener is called with
            // (duration, position).
            mMusicStateListener.onProgressUpdate(duration, currentposition);
        }
        // The presenter keeps the latest values, so a later resync or resume starts from them.
        MediaInfoPresenter.getInstance().setCurrentposition(currentposition);
        MediaInfoPresenter.getInstance().setDuration(duration);

        // Posting to the seek bar runs the UI update on the main thread, whatever thread the
        // service reports from.
        mProgressBar.post(new Runnable() {
            @Override
            public void run() {

                setProgressMax(MediaInfoPresenter.getInstance().getDuration());
                setCurProgress(MediaInfoPresenter.getInstance().getCurrentposition());

            }
        });
    }

    @Override
    public void onSeekComplete() {
        if (mMusicStateListener != null) {
            mMusicStateListener.onSeekComplete();
        }
        Log.d(TAG, "onSeekComplete: STATE_SEEK_COMPLETE");
    }

    @Override
    public void onMusicinfochanged() {
        // An empty playlist closes the screen. Otherwise the UI is resynced to the new current
        // track.
        if (MediaInfoPresenter.getInstance().getPlaylist().size() == 0) {
            finish();
        } else {
            SyncMediaServiceState();
        }
    }

    @Override
    public void onCompletion() {
        // The completion flag makes the next play click restart from the beginning instead of
        // resuming.
        mIsPlayComplete = true;
        changeControlBtnState(false);
        if (mMusicStateListener != null) {
            mMusicStateListener.onMusicPlayComplete();
        }
        // The bar is filled, and the stored position is set to the duration.
        setCurProgress(MediaInfoPresenter.getInstance().getDuration());
        MediaInfoPresenter.getInstance().setCurrentposition(MediaInfoPresenter.getInstance().getDuration());

        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODELIST) {
            // List mode advances the banner, and the page listener then plays the next track 100
            // ms later.
            xbanner.setSelectPosition(xbanner.getCurrentPage() + 1);
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RECYCLEMODERANDOM) {
            playRandomSong(true, true);
        } else {
            // Single mode replays the same URL.
            if (mediaService != null) {
                loadding_progressBar.setVisibility(View.VISIBLE);
                mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
            }
        }
        Log.d(TAG, "onCompletion: STATE_PLAY_COMPLETE");
    }

    /**
     * Set when a random jump starts and cleared by SyncMediaServiceState, so banner selections
     * caused by the jump never start a second track.
     */
    private boolean isRandom = false;

    private void playRandomSong(boolean isAuto, boolean isfromSongCompleted) {
        if (mediaService != null) {
            isRandom = true;
            // The presenter picks the random track and records its offset from the current one in
            // getRandom. The banner then moves by that offset.
            MediaInfoPresenter.getInstance().onPlayRandom(adapter);
            setNameInfo();
            // Offsets larger than one page scroll smoothly; a step of one page or less jumps
            // directly.
            if (Math.abs(MediaInfoPresenter.getInstance().getRandom()) > 1) {
                xbanner.smoothScrollPosition(xbanner.getCurrentPage() + MediaInfoPresenter.getInstance().getRandom());
            } else {
                xbanner.setSelectPosition(xbanner.getCurrentPage() + MediaInfoPresenter.getInstance().getRandom());
            }
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            loadding_progressBar.setVisibility(View.VISIBLE);
            mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
        }
    }

    /**
     * Moves the presenter to the previous entry and starts it from 0 ms. Its playMusic call passes
     * 2 where the other paths pass 1.
     */
    private void playPreSong(boolean isAuto, boolean isfromSongCompleted) {
        if (mediaService != null) {
            MediaInfoPresenter.getInstance().onPlayPreviouse(adapter);
            setNameInfo();
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            loadding_progressBar.setVisibility(View.VISIBLE);
            mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 2);
        }
    }

    /**
     * Keeps the banner and playback consistent after the entry at position was removed from the
     * adapter's list.
     */
    public void playNextForDel(int position, String permilk) {
        // An index at or past the end of the remaining list wraps to the first song. The first
        // entry is marked as playing, the service is told the playing song changed, and the banner
        // is refreshed.
        if (position >= adapter.getSongList().size()) {
            if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                mediaService.endMusicPlay();
            }
            adapter.getSongList().get(0).setIsplaying(true);
            playIndexSong(0);
            Message msg = MediaService.mHandler.obtainMessage(MediaService.PLAYINGSONGCHANGED);
            msg.obj = adapter.getSongList().get(0);
            msg.sendToTarget();
            xbanner.update(adapter.getSongList());
        } else {
            int currentPosition = xbanner.getViewPagerCurrentItem();
            // The page moves below come from code, so isdel makes the page listener skip the next
            // selection.
            isdel = true;
            // Removing an entry before the current one shifts the current page back by one.
            // Example: current page 3 with entry 1 removed becomes page 2.
            if (position < currentPosition) {
                xbanner.setCurrentPage(currentPosition - 1);
                xbanner.update(adapter.getSongList());
            } else if (position == currentPosition) {
                // When the current entry itself is removed, the page index stays the same, the
                // presenter drops that index, and the entry now at that index starts from 0 ms.
                xbanner.setCurrentPage(currentPosition);
                xbanner.update(adapter.getSongList());
                if (mediaService != null) {
                    MediaInfoPresenter.getInstance().delIetm(currentPosition);
                    setNameInfo();
                    MediaInfoPresenter.getInstance().setCurrentposition(0);
                    loadding_progressBar.setVisibility(View.VISIBLE);
                    mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
                }
            } else {
                // Removing an entry after the current one leaves the page index unchanged; only
                // the banner's data is refreshed.
                xbanner.setCurrentPage(currentPosition);
                xbanner.update(adapter.getSongList());
            }

        }
    }

    /**
     * Plays the chosen list entry directly. isdel keeps the banner move from starting another
     * track.
     */
    public void playIndexSong(int position) {
        if (mediaService != null) {
            isdel = true;
            if (Utils.getCurrentPostPosition() != -1) {
                // The banner scrolls by the distance between the clicked and current entries.
                // Example: current 2 and clicked 5 scrolls 3 pages forward. A current index of -1
                // skips the scroll.
                setPlayPosition(position - Utils.getCurrentPostPosition());
            }
            MediaInfoPresenter.getInstance().onPlayIndex(adapter, position);
            setNameInfo();
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            loadding_progressBar.setVisibility(View.VISIBLE);
            mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
        }
    }

    /**
     * The offset is relative to the current banner page and not an absolute page index.
     */
    public void setPlayPosition(int playPositionOfClickList) {
        this.playPositionOfClickList = playPositionOfClickList;
        xbanner.smoothScrollPosition(xbanner.getCurrentPage() + this.playPositionOfClickList);
    }

    private int playPositionOfClickList = 0;

    /**
     * Moves the presenter to the next entry and starts it from 0 ms.
     */
    private void playNextSong(boolean isAuto, boolean isfromSongCompleted) {
        if (mediaService != null) {
            MediaInfoPresenter.getInstance().onPlayNext(adapter);
            setNameInfo();

            MediaInfoPresenter.getInstance().setCurrentposition(0);
            loadding_progressBar.setVisibility(View.VISIBLE);
            mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
        }
    }

    private void setNameInfo() {
        // updateUI runs first so the shop or record layout matches the new track before its text
        // is written.
        updateUI();

        String musicname = MediaInfoPresenter.getInstance().getTitle();
        // A null or empty title shows the no-name string in the header and clears the scrolling
        // name.
        if (musicname != null && !musicname.isEmpty()) {
            mTitle.setText(musicname);
            tv_musicname.setText(musicname);
        } else {
            mTitle.setText(R.string.string_playernote_noname);
            tv_musicname.setText("");
        }
        tv_musicfrom.setText(MediaInfoPresenter.getInstance().getPerformer() + "");

        String music_genre_name = MediaInfoPresenter.getInstance().getMusic_genre_name();
        fl_section.removeAllViews();
        if (music_genre_name != null && music_genre_name.trim().length() > 0) {
            // Genres are comma separated. Example: "pop,rock" produces two tags. A blank value
            // produces none, because fl_section was cleared just before.
            String[] split = music_genre_name.split(",");
            for (int i = 0; i < split.length; i++) {
                setMusicType(split[i]);
            }
        }
    }

    /**
     * The service asks for the next track. Advancing the banner one page lets the page listener
     * play it 100 ms later.
     */
    @Override
    public void onPlayNext(boolean isplaying, int playstate) {
        loadding_progressBar.setVisibility(View.GONE);
        xbanner.setSelectPosition(xbanner.getCurrentPage() + 1);
    }

    /**
     * Buffering start and end toggle the loading look of the play button. Returning false leaves
     * the info event marked as not handled.
     */
    @Override
    public boolean onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            changeLoadingMusicState(true);
            Log.i(TAG, "MEDIA_INFO_BUFFERING_START");
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            changeLoadingMusicState(false);
            Log.i(TAG, "MEDIA_INFO_BUFFERING_END");
        }

        if (mMusicStateListener != null) {
            mMusicStateListener.onInfo(what, extra);
        }
        return false;
    }


    @Override
    public boolean onError(int what, int extra) {
        if (mMusicStateListener != null) {
            mMusicStateListener.onError(what, extra);
        }
        LogUtils.e("onError", "what=" + what + ",extra=" + extra);
        Toast.makeText(MediaPlayerFSCActivity.this, getResources().getString(R.string.load_error), Toast.LENGTH_SHORT).show();
        // After an error the play button is made visible and shows the play icon, so the user can
        // retry.
        if (controlBtn.getVisibility() != View.VISIBLE) {
            controlBtn.setVisibility(View.VISIBLE);
        }
        changeControlBtnState(false);
        Log.d(TAG, "onError: STATE_PLAY_ERROR");
        return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(TAG, "onServiceConnected: [ " + this.hashCode() + " ]");
        mediaService = ((MediaService.MediaBinder) service).getService();
        mediaService.setMediaStateListener(this);
        // The player is initialised with the application context instead of this activity.
        mediaService.initPlayer(this.getApplicationContext());
        // The extra track from the intent is queued only after the service exists.
        if (toPlay) {
            Utils.getInstance().addOneMusic(toPlayDiscoverHotspot);
        }
        // First full sync after binding, which also builds the banner pages.
        SyncMediaServiceState();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onPrepared() {

    }


    /**
     * Starts true so the first ShareBean event sends a forward record.
     */
    boolean isFirst = true;

    /**
     * Switches the layout between three kinds of track: record works hide the options and freeze
     * the banner, shop works show the buy row, and other works show the social row. Later checks
     * override earlier ones.
     */
    private void updateUI() {
        // Record works are detected from the permlink, while shop works are detected from the
        // inspiration field.
        if (MiniMusicView.isRecordPlay(MediaInfoPresenter.getInstance().getPermlink())) {//存证
            ll_zzp.setVisibility(View.GONE);
            mOption.setVisibility(View.GONE);
            xbanner.setEnabled(false);
        } else if (MiniMusicView.isMallPlay(MediaInfoPresenter.getInstance().getInspiration())) {//商城
            ll_zzp.setVisibility(View.GONE);
            ll_shop.setVisibility(View.VISIBLE);
            ivOptionWantBuy.setVisibility(View.VISIBLE);
            iv_shop_fenxaing.setVisibility(View.VISIBLE);
            iv_shop_mai.setVisibility(View.VISIBLE);
            iv_shop_shoucang.setVisibility(View.VISIBLE);
            //控制指向更多的按钮
            mOption.setVisibility(View.GONE);
            xbanner.setEnabled(true);

            // The buy button receives author, relate id, permlink and post id for its purchase
            // action.
            iv_shop_mai.setState(MediaInfoPresenter.getInstance().getAuthor(), MediaInfoPresenter.getInstance().getRelate_id(), 0, MediaInfoPresenter.getInstance().getPermlink(), MediaInfoPresenter.getInstance().getPost_id());
            iv_shop_mai.setEnabled(true);

            // An empty price clears the label; otherwise it is shown with a yuan sign.
            if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPrice())) {
                tv_price.setText("");
            } else {
                tv_price.setText("￥" + MediaInfoPresenter.getInstance().getPrice());
            }

            updateShopCarInfo();

            // The cart icon reflects the presenter's collection flag, which this screen uses for
            // cart membership in shop mode.
            if (MediaInfoPresenter.getInstance().getIsCollection() == 1) {
                iv_shop_car.setImageResource(R.drawable.player_car_ok);
            } else {
                iv_shop_car.setImageResource(R.drawable.player_car_nomal);
            }

            iv_shop_shoucang.setEnabled(true);
            iv_shop_fenxaing.setEnabled(true);
            //音乐售卖
            if (MiniMusicView.isMallBuySalePlay(MediaInfoPresenter.getInstance().getInspiration())) {
                // Buy-sale works keep the shop row only when isMallBuySale6Play holds, though buy
                // and collect stay hidden. Other buy-sale works lose the whole row and sharing.
                if (MiniMusicView.isMallBuySale6Play(MediaInfoPresenter.getInstance().getInspiration())) {
                    ll_shop.setVisibility(View.VISIBLE);
                    iv_shop_mai.setVisibility(View.GONE);
                    iv_shop_shoucang.setVisibility(View.GONE);
                } else {
                    ll_shop.setVisibility(View.INVISIBLE);
                    iv_shop_mai.setEnabled(false);
                    iv_shop_shoucang.setEnabled(false);
                    iv_shop_fenxaing.setEnabled(false);
                    ivOptionWantBuy.setVisibility(View.GONE);
                    iv_shop_fenxaing.setVisibility(View.GONE);
                }
            }
            //音乐售卖权限界面不显示
            if (MiniMusicView.isMallBuySale5Play(MediaInfoPresenter.getInstance().getInspiration())) {
                // For isMallBuySale5Play works the market type panel is hidden. Otherwise it shows
                // sell type, music type and target buyer, and takes the performer line's place.
                market_type_info1.setVisibility(View.GONE);
            } else {
                market_type_info1.setStatusText(MediaInfoPresenter.getInstance().getSellType(), MediaInfoPresenter.getInstance().getMusicType());
                market_type_info1.setStatusVisible(true, MediaInfoPresenter.getInstance().getSellTo());
                market_type_info1.setVisibility(View.VISIBLE);
                tv_musicfrom.setVisibility(View.GONE);
            }

            // Runs after the sale checks, so authorization mode always wins: only the
            // authorization button stays, and the cart, buy, collect, share and market panel are
            // hidden.
            if (isEmpower) {//购买授权页面
                ivOptionWantBuy.setVisibility(View.INVISIBLE);
                iv_shop_car.setVisibility(View.INVISIBLE);

                iv_shop_mai.setVisibility(View.GONE);
                iv_shop_sq.setVisibility(View.VISIBLE);
                iv_shop_shoucang.setVisibility(View.GONE);
                iv_shop_fenxaing.setVisibility(View.GONE);

                market_type_info1.setVisibility(View.GONE);
            }

            // A price of "-1" or "-1.0" hides the shop row, whatever the checks above decided.
            if (MediaInfoPresenter.getInstance().getPrice().equals("-1") || MediaInfoPresenter.getInstance().getPrice().equals("-1.0")) {
                ll_shop.setVisibility(View.INVISIBLE);
            }

        } else {
            // Regular works show the social row and the options button, and hide every shop
            // control.
            ll_zzp.setVisibility(View.VISIBLE);
            ll_shop.setVisibility(View.GONE);
            ivOptionWantBuy.setVisibility(View.GONE);
            iv_shop_fenxaing.setVisibility(View.GONE);

            //控制指向更多的按钮
            mOption.setVisibility(View.VISIBLE);
            xbanner.setEnabled(true);
            market_type_info1.setVisibility(View.GONE);
            tv_musicfrom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Central refresh that copies the service and presenter state into every widget. It runs after
     * binding, on resume, after prepare and when track info changes.
     */
    public void SyncMediaServiceState() {
        // Clearing isRandom here ends the window in which banner selections are ignored after a
        // random jump.
        isRandom = false;
        loadding_progressBar.setVisibility(View.GONE);

        // Without a service only the spinner is hidden. Everything else waits for the next sync.
        if (mediaService == null) {
            return;
        }
        //处理帖子投稿来源进来
        if (discoverHotspot != null) {
            // Same preview-mode hiding as in initData, so it survives every resync.
            progress_rl.setVisibility(View.GONE);
            play_ll.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            xbanner.setVisibility(View.INVISIBLE);
            mLyrics.setVisibility(View.VISIBLE);
            mLyrics_tv.setVisibility(View.VISIBLE);
        }
        // The local mirrors are read from the service and presenter, not from the button state.
        mCurPlayUrl = MediaInfoPresenter.getInstance().getPlayUrl();

        mIsPlay = mediaService.getIsplaying();
        isLoading = mediaService.getIsLoading();
        mIsPlayComplete = mediaService.getIsPlayComplete();

        mPlayLyricPath = MediaInfoPresenter.getInstance().getPlayLyricPath();
        //没有时间标签时歌词不滚动
        isGunDongGeCi = false;
        // Text containing "[00:" or "[01:" counts as time-tagged. Any other text is split into
        // lines at common ASCII and full-width punctuation.
        if (!TextUtils.isEmpty(mPlayLyricPath)) {
            if (mPlayLyricPath.contains("[00:") || mPlayLyricPath.contains("[01:")) {
                isGunDongGeCi = true;
                //[00:03.140][00:18.990][00:27.490][01:00.350]人生难得拥有幸福你最知我心我最懂你要的
                //这里将格式丢失了错，由]丢掉会引发歌词歌动不匹配的问题
                if (mPlayLyricPath.contains("]\n[")) {
                    // Example: "[00:01.00]\n[00:02.00]text" becomes "[00:01.00][00:02.00]text".
                    mPlayLyricPath = mPlayLyricPath.replace("]\n[", "][");
                }
            } else {
                //把中英文标点符号替换成换行
                mPlayLyricPath = mPlayLyricPath.replace(",", "\n");
                // Example: "Hello, world. Bye" becomes "Hello\n world\n Bye"; the spaces after the
                // punctuation stay.
                mPlayLyricPath = mPlayLyricPath.replace(";", "\n");
                mPlayLyricPath = mPlayLyricPath.replace(".", "\n");
                mPlayLyricPath = mPlayLyricPath.replace("!", "\n");
                mPlayLyricPath = mPlayLyricPath.replace("?", "\n");

                mPlayLyricPath = mPlayLyricPath.replace("，", "\n");
                mPlayLyricPath = mPlayLyricPath.replace("；", "\n");
                mPlayLyricPath = mPlayLyricPath.replace("。", "\n");
                mPlayLyricPath = mPlayLyricPath.replace("！", "\n");
                mPlayLyricPath = mPlayLyricPath.replace("？", "\n");

            }
            // Fills the view that matches the format. The tagged view is moved to the service's
            // position only while a track is playing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isGunDongGeCi) {
                        mLyrics.initLyricString(mPlayLyricPath);
                        if (mIsPlay) {
                            mLyrics.updateLyrics(mediaService.getCurrentPosition(), mediaService.getDuration());
                        }
                    } else {
                        mLyrics_tv.setText(mPlayLyricPath);
                    }
                }
            });

        } else {
            // Both views get the same placeholder text when there are no lyrics.
            mLyrics.initLyricString("没有歌词。");
            mLyrics_tv.setText("没有歌词。");

        }

        // The lyric views are swapped only while the cover banner is hidden, so a switch between
        // formats leaves the cover in place.
        if (xbanner.getVisibility() != View.VISIBLE) {
            if (isGunDongGeCi) {
                mLyrics_tv.setVisibility(View.GONE);
                mLyrics.setVisibility(View.VISIBLE);
            } else {
                mLyrics_tv.setVisibility(View.VISIBLE);
                mLyrics.setVisibility(View.GONE);
            }
        }


        // Pages are created only the first time. Later syncs leave them alone, and deletions
        // refresh them through xbanner.update instead.
        if (!xbanner.isPrepare()) {
            if (myViewHolder == null) {
                myViewHolder = new MyViewHolder(this);
            }
            // The banner starts on the current post's index, so its page numbers line up with
            // playlist indexes for the swipe logic.
            xbanner.setPages(MediaInfoPresenter.getInstance().getPlaylist(), myViewHolder).setBannerStyle(0).
                    setCurrentPage(Utils.getCurrentPostPosition()).start();
        }
        // Bar and text are seeded from the presenter's stored duration and position, so they are
        // correct before the next progress tick.
        setProgressMax(MediaInfoPresenter.getInstance().getDuration());
        setCurProgress(MediaInfoPresenter.getInstance().getCurrentposition());
        changeLoadingMusicState(isLoading);
        changeControlBtnState(mIsPlay);

        updateUI();
        // Anchor markers are redrawn for every synced track.
        addMusicPoint();

        String musicname = MediaInfoPresenter.getInstance().getTitle();
        if (musicname != null && !musicname.isEmpty()) {
            mTitle.setText(musicname);

            tv_musicname.setText(musicname);
        } else {
            mTitle.setText(R.string.string_playernote_noname);
            tv_musicname.setText("");
        }
        tv_musicfrom.setText(MediaInfoPresenter.getInstance().getPerformer() + "");

        int FavoriteNum = MediaInfoPresenter.getInstance().getFavoriteNum();
        mFavTv.setText(FavoriteNum + "");
        int CommentNum = MediaInfoPresenter.getInstance().getCommentNum();
        mCommentTv.setText(CommentNum + "");
        int TransmitNum = MediaInfoPresenter.getInstance().getTransmitNum();
        mShareTv.setText(TransmitNum + "");
        final int FavoriteInt = MediaInfoPresenter.getInstance().getIsFavorite();
        // Only the values 1 and 0 change the like and collect icons; any other value leaves them
        // as they were.
        if (FavoriteInt == 1) {
            //被收藏；
            mFavcountImg.setSelected(true);
        } else if (FavoriteInt == 0) {
            mFavcountImg.setSelected(false);
        }

        final int CollectionInt = MediaInfoPresenter.getInstance().getIsCollection();
        if (CollectionInt == 1) {
            mSoucangImg.setSelected(true);
        } else if (CollectionInt == 0) {
            mSoucangImg.setSelected(false);
        }
        int music_id = MediaInfoPresenter.getInstance().getRelate_id();
        int type = MediaInfoPresenter.getInstance().getConf_type_id();
        String account = MediaInfoPresenter.getInstance().getAuthor();
        // Both URLs use relate id, conf type id and author. mUrl additionally passes through
        // TrackUtil to get a tracking code appended.
        mUrl = Constant.BLOCKURLPREFIX + "index/musicFile?" +
                "music_id=" + music_id + "&" +
                "type=" + type + "&" +
                "account=" + account;
        mSharePlayUrl = Constant.BASE_WEB_PAGE_URL + "music/newMusicPlay?" +
                "music_id=" + music_id + "&" +
                "type=" + type + "&" +
                "account=" + account;
        mUrl = TrackUtil.getInstance().getAppendTrackCodeUrl(mUrl);

        String music_genre_name = MediaInfoPresenter.getInstance().getMusic_genre_name();
        fl_section.removeAllViews();
        if (music_genre_name != null && music_genre_name.trim().length() > 0) {
            String[] split = music_genre_name.split(",");
            for (int i = 0; i < split.length; i++) {
                setMusicType(split[i]);
            }
        }
    }

    private void addMusicPoint() {
        try {
            // Posting with a 50 ms delay gives fl_music_point time to be laid out, so getWidth in
            // marginLeft is not 0.
            fl_music_point.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // stringList is refilled from the presenter's anchors each time, and the
                    // seek-bar snapping reads the same list.
                    stringList.clear();
                    if (MediaInfoPresenter.getInstance().getAnchorPointList() != null && MediaInfoPresenter.getInstance().getAnchorPointList().size() > 0) {
                        stringList.addAll(MediaInfoPresenter.getInstance().getAnchorPointList());
                    }
                    fl_music_point.removeAllViews();
                    if (stringList != null && stringList.size() > 0) {
                        for (int i = 0; i < stringList.size(); i++) {
                            long leftMargin = marginLeft(stringList.get(i).getTime());
                            // Anchors at 0 s, empty anchors, or a duration of 0 give a margin of 0
                            // and get no marker.
                            if (leftMargin != 0) {

                                View view = getLayoutInflater().inflate(R.layout.view_music_point, null);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(30, 40);
                                // The 30×40 px marker is shifted left by 13 px so that it sits
                                // roughly centred on the computed point.
                                layoutParams.setMargins((int) (leftMargin - 13), 0, 0, 0);
                                view.setLayoutParams(layoutParams);
                                fl_music_point.addView(view);
                            }


                        }
                    }

                }
            }, 50);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchor points of the current track, shared by the seek snapping and the marker drawing.
     */
    List<AnchorPointList> stringList = new ArrayList<>();

    /**
     * Maps an anchor time in seconds to a horizontal pixel offset in proportion to the duration.
     * Example: a 900 px strip, 180 s of audio and an anchor at 60 gives 60*900/180 = 300 px.
     */
    private long marginLeft(String startTime) {
        long time = 0;
        if (!TextUtils.isEmpty(startTime)) {
            time = Integer.parseInt(startTime);
        }
        // The presenter's duration is in milliseconds, so it is divided down to whole seconds to
        // match the anchor unit.
        long duration1 = MediaInfoPresenter.getInstance().getDuration() / 1000;

        if (time != 0 && duration1 != 0) {
            return time * fl_music_point.getWidth() / duration1;
        }
        return 0;
    }

    /**
     * Stores the cart state as the presenter's collection flag, refreshes the cart view, then
     * updates the playing entry found by detectPlayingSong and writes it to the database on an io
     * thread.
     */
    private void updateShopCar(boolean isAdd) {
        if (isAdd) {
            MediaInfoPresenter.getInstance().setIsCollection(1);
        } else {
            MediaInfoPresenter.getInstance().setIsCollection(0);
        }
        updateShopCarInfo();
        int musicPosition = MediaInfoPresenter.getInstance().detectPlayingSong(true);
        MediaInfoPresenter.getInstance().getPlaylist().get(musicPosition).setCollection(isAdd);
        DiscoverHotspotTab tab = MediaInfoPresenter.getInstance().getPlaylist().get(musicPosition);
        Observable.just(1).observeOn(Schedulers.io()).subscribe(integer -> {
            discoverHotspotDao.update(tab);
        });
    }

    @Subscriber(tag = "is_show_shoppingcar_red")
    private void showShoppingCarState(ShoppingCarState shop) {
        // The received state is saved to the same preference that initData reads, so the icon is
        // correct on the next launch.
        SPUtils.getInstance().put("is_show_shoppingcar_red", shop.isRead());
        upStatus(shop.isRead());

    }

    private void upStatus(boolean state) {
        if (state) {
            ivOptionWantBuy.setImageResource(R.drawable.shoppingcar2);
        } else {
            ivOptionWantBuy.setImageResource(R.drawable.shoppingcar);
        }
    }


    /**
     * EventBus "eventbus_want_buy" updates only the cart icon, from the shop's cart flag.
     */
    @Subscriber(tag = "eventbus_want_buy")
    public void updateAddWantBuy(Shop shop) {
        if (shop.isShoppingCartFlag()) {
            iv_shop_car.setImageResource(R.drawable.player_car_ok);
        } else {
            iv_shop_car.setImageResource(R.drawable.player_car_nomal);
        }
    }


    /**
     * Computes the two ownership flags that the cart view needs, plus the collection flag.
     */
    private void updateShopCarInfo() {
        boolean isSellToCurrentOpenId = false;
        boolean isSelfWork;
        if ((Session.tryToGetAccount() != null)) {
            isSelfWork = TextUtils.equals(MediaInfoPresenter.getInstance().getAuthor(), Session.tryToGetAccount());
        } else {
            isSelfWork = false;
        }
        if (Session.isSessionOpend()) {
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getSellTo())) {

                // A sale is treated as aimed at the current user when the session is open, a
                // target buyer is set, and it is the user or the user is the author. Example: no
                // target buyer gives false even for the author.
                isSellToCurrentOpenId = TextUtils.equals(Session.tryToGetAccount(), MediaInfoPresenter.getInstance().getSellTo()) || isSelfWork;
            } else {
                isSellToCurrentOpenId = false;
            }
        } else {
            isSellToCurrentOpenId = false;
        }

        boolean isCollection = false;
        if (MediaInfoPresenter.getInstance().getIsCollection() == 1) {
            isCollection = true;
        }
        iv_shop_car.setInfo(MediaInfoPresenter.getInstance().getPost_id(), isSelfWork, isSellToCurrentOpenId, isCollection);
    }

    MyViewHolder myViewHolder;
    /**
     * Header avatar filled by queryAccountSimpleDetail.
     */
    private AvatarImageTagView userAvatar;


    /**
     * Looks up the presenter's current author. Header URLs that already contain "http" load as
     * they are; all others get Constant.URLPREFIX prepended.
     */
    private void queryAccountSimpleDetail() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .queryAccountSimpleDetail(MediaInfoPresenter.getInstance().getAuthor())
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<AccountSimpleDetailBean>() {
                    @Override
                    public void onSuccess(AccountSimpleDetailBean accountSimpleDetailBean) {
                        if (accountSimpleDetailBean.getHeaderUrl().contains("http")) {
                            userAvatar.loadPic(accountSimpleDetailBean.getHeaderUrl());
                        } else {
                            userAvatar.loadPic(Constant.URLPREFIX + accountSimpleDetailBean.getHeaderUrl());
                        }

                        tv_name.setText(accountSimpleDetailBean.getNickname());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure only hides the progress indicator; the header keeps its previous
                        // avatar and name.
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });

    }

    /**
     * Sends the forward record on the single scheduler. Both outcomes release the isFirst guard.
     */
    private void insertAccountForwardRecord() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .insertAccountForwardRecord(MediaInfoPresenter.getInstance().getAuthor(), MediaInfoPresenter.getInstance().getTitle())
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        isFirst = true;
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        isFirst = true;
                    }
                });
    }

    /**
     * One-shot flag set before code moves the banner. onPageSelected skips one selection and
     * clears it.
     */
    private boolean isdel = false;


    private void beginLoadUrl() {


    }

}
