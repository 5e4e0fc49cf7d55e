/*
 * Shows a full-screen lyric player for one post passed in the launching intent under "posts",
 * driving playback through a bound MediaService and the shared MediaInfoPresenter singleton.
 * onCreate finds and wires every view and then binds the service; once the connection arrives,
 * onServiceConnected registers this activity as the service's state listener and calls
 * SyncMediaServiceState, which copies playback state from the service and presenter and text and
 * images from the post into the views. Service callbacks then keep the seek bar, play icon and
 * track choice current, with track changes decided by the presenter's loop mode. A two-page
 * ViewPager holds a notes page, which includes a WebView for the post's evidence page, and a
 * lyrics page.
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
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.http.imageloader.glide.BlurTransformation;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.account.share.ShareActivity;
import com.brimetro.musicbee.ui.account.share.ShareParamUtils;
import com.brimetro.musicbee.ui.account.share.ShareParams;
import com.brimetro.musicbee.ui.adapter.MusicFSCPlayerViewPagerAdapter;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.TrackUtil;
import com.brimetro.musicbee.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import javax.annotation.Nonnull;

/**
 * The activity is its own ServiceConnection and its own media state listener, so the same instance
 * is passed to bindService, unbindService and setMediaStateListener.
 */
public class MediaPlayerFSCLyricActivity extends AppCompatActivity implements MediaService.IMediaStateListener, ServiceConnection {

    private static final String TAG = "MediaPlayerFSCActivity";
    /**
     * Read once in onCreate and never replaced; titles, counts, share links and the evidence URL
     * all come from it, so a missing extra throws at the first getter call in onCreate.
     */
    private DiscoverHotspot mposts;
    private TextView mtv_Progress;
    private TextView mtv_Progress_Max;
    TextView mTitle;
    private ImageButton backBtn;
    private ImageButton controlBtn;
    private SeekBar mProgressBar;
    private ImageButton playmodeBtn;
    private ImageButton mPlaylist;
    private ImageButton preBtn;
    private ImageButton nextBtn;

    private ImageButton mOption;

    private LinearLayout mPlayLL;
    private LinearLayout mProgressLL;
    private LinearLayout mZZP;


    private LinearLayout mFavLL;
    private ImageView mFavcountImg;
    private TextView mFavTv;
    private LinearLayout mCommentLL;
    private ImageView mCommentImg;
    private TextView mCommentTv;

    private LinearLayout mShareLL;
    private ImageView mShareImg;
    private TextView mShareTv;
    private LinearLayout mPrizecountLL;
    private ImageView mPrizecountImg;
    private TextView mPrizecountTv;

    private LinearLayout mPlayerfsc;

    private ViewPager mViewPager;
    private LinearLayout lltPageIndicator;
    private CircleImageView mAlbumimg;
    private CircleImageView mAlbumimgsmall;
    private TextView mLyrics;
    private TextView mSinger;
    private TextView mTag0;
    private TextView mTag1;
    private TextView mTag2;
    private TextView mFrom1;
    private TextView mComposername1;
    private TextView mComposername;
    private TextView mLyricsname1;
    private TextView mSingername1;
    private TextView mSect1;
    private ImageView mInsppic;
    private TextView mInspiration;
    private WebView mEvidencedata;
    private View mEvidencedatacover;

    private RequestOptions mOptions;
    RequestOptions mBgOptions;

    /**
     * Null until onServiceConnected and set back to null in onDestroy; every playback method
     * checks it, so button taps before the connection arrives do nothing.
     */
    private MediaService mediaService;

    /**
     * Optional outside observer; each service callback below forwards to it only when it is
     * non-null.
     */
    private OnMusicStateListener mMusicStateListener;

    /**
     * Cached copy of the service's playing flag, refreshed in controlBtnClick and
     * SyncMediaServiceState and rewritten by changeControlBtnState so it always matches the play
     * or pause icon.
     */
    private boolean mIsPlay;
    private boolean mIsPlayComplete;
    private int mMusicDuration;
    private String mCurPlayUrl;

    /**
     * Playlist popup; non-null only while it is shown, because its dismiss listener sets it back
     * to null.
     */
    PopupWindow pw = null;
    private String mSharePlayUrl;
    /**
     * Playlist adapter handed to the presenter on next, previous and random moves; it is null
     * whenever the playlist popup is closed.
     */
    PlayListAdapter adapter = null;
    private static Handler mHandler;
    private Byte[] mShareThumb;
    /**
     * Evidence page address; it is empty until SyncMediaServiceState builds it and loads it into
     * the WebView.
     */
    private String mUrl = "";
    private boolean isPlay = true;
    private boolean isLoading = true;

    private String mPlayLyricPath = "";
    private String mAuthorHeaderUrl = "";
    private String mAuthorNickName = "";
    private String mPlayAlbumpicPath = "";
    private String mPlayInsppicPath = "";
    /**
     * True from onCreate until onDestroy; WebView callbacks check it so work posted after
     * destruction does nothing.
     */
    private boolean mIsActive;
    /**
     * Pending reveal of the WebView, kept in a field so a newer onPageFinished can remove the
     * older one before posting its own.
     */
    private Runnable mFinishCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mediaplayer_lyric_fullscreen);

        mposts = getIntent().getParcelableExtra("posts");

        mIsActive = true;
        // Avatar placeholders are used for the sharp images, while the background request blurs
        // the cover with radius 50 and shows a plain color while loading or on failure.
        mOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar) // 添加图片加载中的占位图
                .error(R.drawable.default_avatar); // 添加图片加载失败的占位图
        mBgOptions = RequestOptions.bitmapTransform(new BlurTransformation(50))
                .placeholder(R.color.design_load_image_default_color) // 添加图片加载中的占位图
                .error(R.color.design_load_image_default_color); // 添加图片加载失败的占位图

        mPlayerfsc = (LinearLayout) findViewById(R.id.ll_playerfsc);
        mTitle = (TextView) findViewById(R.id.tv_music_play_title);
        mPlayLL = (LinearLayout) findViewById(R.id.play_ll);
        mProgressLL = (LinearLayout) findViewById(R.id.progress_ll);
        mZZP = (LinearLayout) findViewById(R.id.ll_zzp);

        // The transport and progress rows start hidden on this screen; their buttons are still
        // found and given listeners below.
        mPlayLL.setVisibility(View.GONE);
        mProgressLL.setVisibility(View.GONE);

        playmodeBtn = (ImageButton) findViewById(R.id.ib_playmode);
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

        mOption = findViewById(R.id.ib_option);

        // Builds a new bottom menu popup on each tap, so its views and listeners are never reused
        // between openings.
        mOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = getLayoutInflater().inflate(R.layout.fragment_fragment_music_fscmenu_option, null);
                View vLShare = contentView.findViewById(R.id.l_share);

                vLShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share link carries the post's type id, relate id and author account,
                        // with a fixed type of 2.
                        String sharePlayUrl = Constant.BLOCKURLPREFIX + "music/newMusicPlayInMobile?type=" + 2 + "&conf_type_id=" + mposts.getConf_type_id() + "&id=" + mposts.getRelate_id() + "&account=" + mposts.getAuthor();
                        ShareParams shareParam = ShareParamUtils.INSTANCE.genShareLinkParam(sharePlayUrl, mposts.getTitle(),mposts.getAuthor(), null);
                        shareParam.setTitle("音乐蜜蜂 存证作品 《" + mposts.getTitle() + "》 -" + getPerformername(mposts));
                        shareParam.setDescription(getResources().getString(R.string.musicbee_slogan));
                        shareParam.setShareUrl(sharePlayUrl);
                        // The thumbnail is rendered from the small avatar view as it currently
                        // looks and encoded as JPEG at quality 100, so it shows whatever Glide has
                        // loaded into that view so far.
                        shareParam.setThumbData(ImageUtils.bitmap2Bytes(BitmapUtils.createBitmap(mAlbumimgsmall), Bitmap.CompressFormat.JPEG, 100));
                        ShareActivity.launchActivityByEventLink(MediaPlayerFSCLyricActivity.this,10,shareParam,"JS","");

                    }
                });

                View vLAddToList = contentView.findViewById(R.id.l_addtolist);
                vLAddToList.setVisibility(View.GONE);
                vLAddToList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                View vLReport = contentView.findViewById(R.id.l_report);
                vLReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);

                PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setAnimationStyle(R.style.style_fscplayeroption_animation);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // Restores the window to full opacity when the menu closes by any route, including
                // outside taps, cancel and the back key.
                popupWindow.setOnDismissListener(() -> {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

            }
        });

        mPlaylist = (ImageButton) findViewById(R.id.ib_playlist);
        mPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View contentView = getLayoutInflater().inflate(R.layout.fragment_fragment_play_list, null);
                LinearLayout mContentarea = (LinearLayout) contentView.findViewById(R.id.ll_contentarea);

                // The mode icon and label are filled from the presenter's current loop mode before
                // any tap, and the list and random labels include the playlist size.
                ImageButton mRecyclemodeCtrl = (ImageButton) contentView.findViewById(R.id.ib_recyclemode);
                TextView mRecyclemode = (TextView) contentView.findViewById(R.id.tv_recyclemode);

                // 循环模式：0 列表循环，2 随机播放，1 单曲循环
                if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_listrecycle_mid);
                    String s = getString(R.string.string_playerlist_listrecycle, "" + MediaInfoPresenter.getInstance().getPlaylist().size());
                    mRecyclemode.setText(s);
                } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_random_mid);
                    String s = getString(R.string.string_playerlist_randomrecycle, "" + MediaInfoPresenter.getInstance().getPlaylist().size());
                    mRecyclemode.setText(s);
                } else {
                    mRecyclemodeCtrl.setImageResource(R.drawable.ic_singlerecycle_mid);
                    mRecyclemode.setText(R.string.string_playerlist_singlerecycle);
                }

                // Each tap advances the loop mode one step, single (1) to list (0) to random (2)
                // to single again, and updates the popup icon, the popup label, the main screen's
                // playmode button and the presenter together.
                mRecyclemodeCtrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 1) {
                            mRecyclemodeCtrl.setImageResource(R.drawable.ic_listrecycle_mid);
                            String s = getString(R.string.string_playerlist_listrecycle, "" + MediaInfoPresenter.getInstance().getPlaylist().size());
                            mRecyclemode.setText(s);
                            playmodeBtn.setImageResource(R.drawable.ic_listrecyclew_mid);
                            MediaInfoPresenter.getInstance().setListrecyclemode(0);

                        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
                            mRecyclemodeCtrl.setImageResource(R.drawable.ic_random_mid);
                            String s = getString(R.string.string_playerlist_randomrecycle, "" + MediaInfoPresenter.getInstance().getPlaylist().size());
                            mRecyclemode.setText(s);
                            playmodeBtn.setImageResource(R.drawable.ic_randomw_mid);
                            MediaInfoPresenter.getInstance().setListrecyclemode(2);
                        } else {
                            mRecyclemodeCtrl.setImageResource(R.drawable.ic_singlerecycle_mid);
                            mRecyclemode.setText(R.string.string_playerlist_singlerecycle);
                            playmodeBtn.setImageResource(R.drawable.ic_singlerecyclew_mid);
                            MediaInfoPresenter.getInstance().setListrecyclemode(1);
                        }
                    }
                });

                ImageButton mListRemove = (ImageButton) contentView.findViewById(R.id.ib_listremove);

                RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_playlist);
                LinearLayoutManager layoutmanager = new LinearLayoutManager(MediaPlayerFSCLyricActivity.this);
                layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(layoutmanager);
                DividerItemDecoration divider = new DividerItemDecoration(
                        MediaPlayerFSCLyricActivity.this, DividerItemDecoration.VERTICAL);
                divider.setDrawable(
                        new ColorDrawable(Color.parseColor("#999999"))
                );
                mRecyclerView.addItemDecoration(divider);

                // The adapter is stored in the field so next, previous and random moves made while
                // the popup is open can refresh the list through the presenter.
                adapter = new PlayListAdapter(null, null, mRecyclemode);
                mRecyclerView.setAdapter(adapter);

                mListRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clearing is sent as a message to the service's static handler, so the
                        // playlist is emptied on the service side, and the popup is closed right
                        // away.
                        MediaService.mHandler.obtainMessage(MediaService.CLEARSONGSFROMPLAYLIST).sendToTarget();
                        pw.dismiss();
                    }
                });
                View blank = contentView.findViewById(R.id.v_blankarea);
                // The popup fills the screen so the blank area above the list can catch taps that
                // close it.
                pw = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pw.setOutsideTouchable(true);
                pw.setFocusable(true);
                // Clearing pw and adapter here means later track moves pass a null adapter to the
                // presenter and no stale popup is referenced.
                pw.setOnDismissListener(() -> {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                    pw = null;
                    adapter = null;
                });
                // Tapping outside the list plays the exit animations first and dismisses only when
                // the content animation ends, so the slide-out stays visible.
                blank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Animation animationblank = AnimationUtils.loadAnimation(MediaPlayerFSCLyricActivity.this, R.anim.anim_popfscplayeroption_out);
                        Animation animationcontent = AnimationUtils.loadAnimation(MediaPlayerFSCLyricActivity.this, R.anim.anim_popplaylist_out);
                        blank.startAnimation(animationblank);
                        mContentarea.startAnimation(animationcontent);

                        animationcontent.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                pw.dismiss();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });
                Button mCloseContent = (Button) contentView.findViewById(R.id.b_close);

                mCloseContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Animation animationblank = AnimationUtils.loadAnimation(MediaPlayerFSCLyricActivity.this, R.anim.anim_popfscplayeroption_out);
                        Animation animationcontent = AnimationUtils.loadAnimation(MediaPlayerFSCLyricActivity.this, R.anim.anim_popplaylist_out);
                        blank.startAnimation(animationblank);
                        mContentarea.startAnimation(animationcontent);

                        animationcontent.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                pw.dismiss();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });
                // Because the popup is focusable, the back key reaches its content view rather
                // than the activity; this handler runs the same exit animations as a tap outside
                // the list.
                contentView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            //关闭抽屉栏并return true消费事件
                            Animation animationblank = AnimationUtils.loadAnimation(MediaPlayerFSCLyricActivity.this, R.anim.anim_popfscplayeroption_out);
                            Animation animationcontent = AnimationUtils.loadAnimation(MediaPlayerFSCLyricActivity.this, R.anim.anim_popplaylist_out);
                            blank.startAnimation(animationblank);
                            mContentarea.startAnimation(animationcontent);

                            animationcontent.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    pw.dismiss();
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

                // Entry animations are started on both parts just before the popup is shown so the
                // list slides in together with the dimmed area.
                Animation animationblank = AnimationUtils.loadAnimation(MediaPlayerFSCLyricActivity.this, R.anim.anim_popfscplayeroption_in);
                Animation animationcontent = AnimationUtils.loadAnimation(MediaPlayerFSCLyricActivity.this, R.anim.anim_popplaylist_in);
                blank.startAnimation(animationblank);
                mContentarea.startAnimation(animationcontent);
                pw.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        }
        );


        mFavLL = (LinearLayout) findViewById(R.id.ll_favcount);
        mFavcountImg = (ImageView) findViewById(R.id.ib_favcount);
        mFavTv = (TextView) findViewById(R.id.tv_favcount);


        mCommentLL = (LinearLayout) findViewById(R.id.llcommentcount);
        mCommentImg = (ImageView) findViewById(R.id.ib_quotecount);
        mCommentTv = (TextView) findViewById(R.id.tv_quotecount);

        mShareLL = (LinearLayout) findViewById(R.id.ll_sharecount);
        mShareImg = (ImageView) findViewById(R.id.ib_sharedcount);

        mShareTv = (TextView) findViewById(R.id.tv_sharedcount);

        mPrizecountLL = (LinearLayout) findViewById(R.id.ll_prizecount);
        mPrizecountImg = (ImageView) findViewById(R.id.ib_prize);
        mPrizecountTv = (TextView) findViewById(R.id.tv_prize);

        // These counts come from the post; SyncMediaServiceState later replaces the favorite count
        // and selection with the presenter's values.
        mFavTv.setText("" + mposts.getLikeNum());
        mCommentTv.setText("" + mposts.getCommentNum());
        mShareTv.setText("" + mposts.getTransmitNum());
        mFavcountImg.setSelected(mposts.isLike());


        mFavLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        preBtn = (ImageButton) findViewById(R.id.ib_pre);
        preBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaService != null) {
                    // Any playback that has started and is running is ended before the track
                    // changes; both checks must hold before the call is made.
                    if ((mediaService.getIsStart()) && (mediaService.getIsplaying())) {
                        mediaService.endMusicPlay();
                    }
                }
                // In random mode (2) the previous and next buttons both pick a random track; in
                // the other modes they step through the list.
                if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
                    playRandomSong(false);
                } else {
                    playPreSong(false);
                }
            }
        });
        nextBtn = (ImageButton) findViewById(R.id.ib_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaService != null) {
                    if ((mediaService.getIsStart()) && (mediaService.getIsplaying())) {
                        mediaService.endMusicPlay();
                    }
                }
                if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
                    playRandomSong(false);
                } else {
                    playNextSong(false);
                }
            }
        });
        mProgressBar = (SeekBar) findViewById(R.id.pb_progressBar);//进度条
        // While the user drags, only the bar and time label move; the seek is sent to the service
        // once, on release, using the last position dragged to.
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
                // istouching is set only by user-made changes, so a touch that ends without moving
                // the thumb sends no seek.
                if (istouching) {
                    seekToMusic(curprogress);
                    curprogress = 0;
                }
                istouching = false;

            }

        });
        mtv_Progress = (TextView) findViewById(R.id.tv_progress);
        mtv_Progress_Max = (TextView) findViewById(R.id.tv_progress_max);

        // Local playback flags start cleared; the real values arrive from the service in
        // SyncMediaServiceState.
        mCurPlayUrl = "";
        mIsPlay = false;
        isLoading = false;
        mIsPlayComplete = false;

        // BIND_AUTO_CREATE starts the service if needed; the connection callback comes later on
        // the main thread, after onCreate has found every view that SyncMediaServiceState writes
        // to.
        if (mediaService == null) {
            Intent intent = new Intent(this, MediaService.class);
            bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
        mViewPager = (ViewPager) findViewById(R.id.vp_songmessage);
        ArrayList<View> viewPagerList = new ArrayList<>();
        lltPageIndicator = (LinearLayout) findViewById(R.id.llt_page_indicator);
        // The third indicator dot is hidden because the pager below holds only two pages.
        lltPageIndicator.getChildAt(2).setVisibility(View.GONE);

        View view1 = View.inflate(this, R.layout.fragment_fragment_music_fscplayer, null);
        mLyrics = view1.findViewById(R.id.lv_lyrics);
        // ScrollingMovementMethod lets long lyrics scroll inside the TextView without a
        // ScrollView.
        mLyrics.setMovementMethod(ScrollingMovementMethod.getInstance());
        mSinger = view1.findViewById(R.id.tv_singer);


        mTag0 = view1.findViewById(R.id.tv_tag0);
        mTag1 = view1.findViewById(R.id.tv_tag1);
        mTag2 = view1.findViewById(R.id.tv_tag2);
        mAlbumimg = view1.findViewById(R.id.ci_mainimagelarge);
        mAlbumimg.setVisibility(View.GONE);
        // Tapping the large cover plays the lyric-in animation and hides the cover only when that
        // animation ends.
        mAlbumimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(MediaPlayerFSCLyricActivity.this, R.anim.anim_lyricfsc_in);
                mAlbumimg.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mAlbumimg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        mAlbumimgsmall = view1.findViewById(R.id.ci_mainimagesmall);

        View view4 = View.inflate(this, R.layout.fragment_fragment_music_fscnote, null);
        mFrom1 = view4.findViewById(R.id.tv_from1);
        mComposername1 = view4.findViewById(R.id.tv_composer1);
        mLyricsname1 = view4.findViewById(R.id.tv_lyrics1);
        mSingername1 = view4.findViewById(R.id.tv_singer1);

        mSect1 = view4.findViewById(R.id.tv_sect1);
        mEvidencedata = view4.findViewById(R.id.wv_evidencedata);
        mEvidencedatacover = view4.findViewById(R.id.v_evidencedata);
        View llDetails = view4.findViewById(R.id.ll_details);
        llDetails.setVisibility(View.GONE);

        // JavaScript is enabled and JsHandler is exposed to the page under the name
        // pixbeJsHandler, so the page can call onPageLoaded.
        mEvidencedata.getSettings().setJavaScriptEnabled(true);
        mEvidencedata.addJavascriptInterface(new JsHandler(), "pixbeJsHandler");
        mEvidencedata.getSettings().setBuiltInZoomControls(false); //是否支持缩放控制器
        mEvidencedata.getSettings().setSupportZoom(false);        //是否可以缩放，默认true
        mEvidencedata.getSettings().setDomStorageEnabled(true);              //是否Dom存储
        mEvidencedata.getSettings().setBlockNetworkImage(false);            //是否显示网络图像
        mEvidencedata.getSettings().setAllowFileAccess(true);              //是否允许访问文件
        mEvidencedata.getSettings().setAppCacheEnabled(true);                //设置缓冲
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mEvidencedata.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy when one exists, even an expired one, and
        // only goes to the network otherwise.
        mEvidencedata.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // A transparent background lets the blurred cover behind the player show through the page.
        mEvidencedata.setBackgroundColor(0);
        //设置webview
        LogUtils.d("BlockchainActivity  new UA  = " + PixgramUtils.addAndroidWebUA(mEvidencedata));

        PixgramUtils.registerTokenToWeb(mUrl);

        // haveError is reset when a page starts and set on an error, so only a load without errors
        // reveals the WebView in onPageFinished.
        mEvidencedata.setWebViewClient(new WebViewClient() {

            private boolean haveError;

            @Override
            public void onPageFinished(WebView view, String url) {

                if (mIsActive) {
                    //加载完成后显示
                    if (!haveError) {
                        // Removing the earlier callback before posting a new one means repeated
                        // finish events within 200 ms lead to a single onFinish call.
                        mEvidencedata.removeCallbacks(mFinishCallback);
                        mFinishCallback = () -> onFinish();
                        mEvidencedata.postDelayed(mFinishCallback, 200);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!mIsActive) {
                    return;
                }
                haveError = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!mIsActive) {
                    return;
                }
                haveError = false;
            }
        });

        // The cover view sits over the WebView and takes its taps, opening the full evidence
        // screen with the post's permlink, ids and author.
        mEvidencedatacover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlockchainActivity.startBlockChainActivity(MediaPlayerFSCLyricActivity.this, mposts.getPermlink(), mposts.getRelate_id(), mposts.getConf_type_id(), mposts.getAuthor());
            }
        });

        View view5 = View.inflate(this, R.layout.fragment_fragment_music_fscstory, null);
        mComposername = view5.findViewById(R.id.tv_composer);
        mInsppic = view5.findViewById(R.id.iv_storypic);

        mInspiration = view5.findViewById(R.id.tv_story);

        // The pager gets the notes page at index 0 and the lyrics page at index 1; the indicator
        // dot index must match these page indexes.
        viewPagerList.add(view4);
        viewPagerList.add(view1);

        MusicFSCPlayerViewPagerAdapter viewPagerAdapter = new MusicFSCPlayerViewPagerAdapter(viewPagerList);

        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                clearIndicatorFocusedState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The explicit indicator call keeps the dots right for the starting page without relying
        // on onPageSelected firing for this first selection.
        mViewPager.setCurrentItem(1);
        clearIndicatorFocusedState(1);
    }


    /**
     * Appends the current time in milliseconds to the type, or returns the time alone when the
     * type is null or empty; for example, type "link" at time 123 gives "link123".
     */
    private String buildTransaction(String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * The WebView stays invisible while loading and is shown only by onFinish, so a half-loaded or
     * failed page is not seen.
     */
    private void beginLoadUrl() {
        mEvidencedata.setVisibility(View.INVISIBLE);
        PixgramUtils.loadHeaderWeb(mEvidencedata, mUrl);
    }


    /**
     * Returning false from onPreDraw cancels the drawing pass it runs in, so the first frame after
     * the WebView becomes visible is skipped before the listener removes itself.
     */
    private void onFinish() {
        if (!mIsActive) {
            return;
        }
        mEvidencedata.setVisibility(View.VISIBLE);
        mEvidencedata.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mIsActive) {
                    mEvidencedata.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return false;
            }
        });
    }


    /**
     * Each indicator child must be an ImageView; the child whose index equals the page position
     * gets the active dot and all others the disabled one.
     */
    private void clearIndicatorFocusedState(int position) {
        int childCount = lltPageIndicator.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) lltPageIndicator.getChildAt(i);
            if (i == position) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.viewpager_circle));
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.viewpager_circle_disable_fsc));
            }
        }
    }

    /**
     * Methods marked with JavascriptInterface are called by the page's script on a WebView thread,
     * not the main thread; this one only logs an analytics event with the page's parameter.
     */
    private class JsHandler {
        @JavascriptInterface
        public void onPageLoaded(String params) {
            AnalyticsUtils.getInstance().logEvent("Blockchain_Show", "Type", params);
        }
    }


    /**
     * Turns off cover rotation in setCurProgress while paused; it is turned back on only in
     * onRestart, that is after the activity was stopped and comes back.
     */
    boolean mUpdateable = true;

    @Override
    protected void onPause() {
        mUpdateable = false;
        super.onPause();
    }

    @Override
    protected void onRestart() {
        mUpdateable = true;
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Clearing mIsActive first makes any WebView callbacks still queued return early once the
        // activity is gone.
        mIsActive = false;
        mediaService = null;
        unbindService(this);

        android.util.Log.d(TAG, "stopPlayMusic: [ " + this.hashCode() + " ]");
        super.onDestroy();
    }

    /**
     * The playing flag is read fresh from the service rather than trusted from mIsPlay, since the
     * service may have changed state on its own.
     */
    private void controlBtnClick() {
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
            // Resumes only when the track has not completed, the service has started it, and a
            // non-zero position is saved. Any other case restarts the current URL from the
            // presenter.
            if (!mIsPlayComplete && mediaService.getIsStart() && (MediaInfoPresenter.getInstance().getCurrentposition() != 0))
                resumePlayMusic();
            else {
                startPlayMusic(mCurPlayUrl);
                // The completion flag is read again after a restart because starting a track
                // changes it in the service.
                mIsPlayComplete = mediaService.getIsPlayComplete();
            }
            changeControlBtnState(true);
        }

        android.util.Log.i(TAG, "controlBtnClick: isPlay=" + mIsPlay);
    }

    public String getPerformername(DiscoverHotspot mSingpost) {
        return Utils.getPerformername(mSingpost.getSign());
    }


    /**
     * The button is deactivated while a track loads or buffers and activated again when loading
     * ends.
     */
    private void changeLoadingMusicState(boolean isLoading) {

        if (isLoading) {
            controlBtn.setActivated(false);

        } else {
            controlBtn.setActivated(true);
        }
    }

    /**
     * mIsPlay is written here together with the icon so the cached flag and what the user sees
     * never disagree.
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

    public void setOnMusicStateListener(OnMusicStateListener listener) {
        mMusicStateListener = listener;
    }

    /**
     * When the service is not yet bound this only binds it; onServiceConnected then syncs the
     * screen but does not play this URL.
     */
    public void startPlayMusic(String url) {
        mCurPlayUrl = url;
        changeLoadingMusicState(true);
        changeControlBtnState(true);
        if (mediaService == null) {
            Intent intent = new Intent(this, MediaService.class);
            bindService(intent, this, Context.BIND_AUTO_CREATE);
        } else {
            mediaService.playMusic(mCurPlayUrl, 1);
        }
        android.util.Log.d(TAG, "startPlayMusic: [ " + this.hashCode() + " ]");

    }

    /**
     * Resumes the URL last stored in mCurPlayUrl, which controlBtnClick refreshes from the
     * presenter just before calling this.
     */
    public void resumePlayMusic() {
        if (mediaService != null) {
            mediaService.resumeMusic(mCurPlayUrl);
        }
        android.util.Log.d(TAG, "resumePlayMusic: [ " + this.hashCode() + " ]");
    }

    public void pausePlayMusic() {
        if (mediaService != null)
            mediaService.pauseMusic();
        android.util.Log.d(TAG, "pausePlayMusic: [ " + this.hashCode() + " ]");
    }


    public void seekToMusic(int position) {

        if (mediaService != null)
            mediaService.seekToMusic(position);
        android.util.Log.d(TAG, "seekToMusic: pos = " + position);
    }

    public void stopPlayMusic() {
        unbindService(this);
        android.util.Log.d(TAG, "stopPlayMusic: [ " + this.hashCode() + " ]");
    }

    /**
     * The maximum and its time label are set together so the bar range and the end time always
     * describe the same duration.
     */
    public void setProgressMax(int max) {
        mProgressBar.setMax(max);
        mtv_Progress_Max.setText(TimeUtils.formatTimeIntervalMinSec(max));
    }

    /**
     * The large cover turns by progress divided by 500 degrees; for example, a progress of 90000
     * gives 180 degrees, and the turn is skipped while mUpdateable is false.
     */
    public void setCurProgress(int progress) {
        mProgressBar.setProgress(progress);
        if (mUpdateable)
            mAlbumimg.setRotation(progress / 500.0f);
        mtv_Progress.setText(TimeUtils.formatTimeIntervalMinSec(progress));

    }


    /**
     * A saved position above zero in the presenter is restored as soon as the track is prepared,
     * so playback continues where it stopped.
     */
    @Override
    public void onPrepared(int duration) {
        mMusicDuration = duration;
        if (mMusicStateListener != null)
            mMusicStateListener.onPrepared(duration);
        if (MediaInfoPresenter.getInstance().getCurrentposition() > 0) {
            seekToMusic(MediaInfoPresenter.getInstance().getCurrentposition());
        }
        SyncMediaServiceState();
        android.util.Log.d(TAG, "onPrepared: STATE_MUSIC_PREPARE");
    }

    @Override
    public void onPrepared() {

    }


    /**
     * The presenter is updated first and the view work is posted to the seek bar's handler, so the
     * UI is changed on the main thread using the newest stored values.
     */
    @Override
    public void onProgressUpdate(int position, int duration) {
        if (mMusicStateListener != null)
            mMusicStateListener.onProgressUpdate(position, duration);
        MediaInfoPresenter.getInstance().setCurrentposition(position);
        MediaInfoPresenter.getInstance().setDuration(duration);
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
        if (mMusicStateListener != null)
            mMusicStateListener.onSeekComplete();
        android.util.Log.d(TAG, "onSeekComplete: STATE_SEEK_COMPLETE");
    }

    /**
     * An empty playlist leaves the screen as it is rather than syncing from no track.
     */
    @Override
    public void onMusicinfochanged() {
        if (MediaInfoPresenter.getInstance().getPlaylist().size() == 0)
            return;
        SyncMediaServiceState();
    }

    /**
     * The bar is moved to the end before the next step; list mode (0) plays the next track, random
     * mode (2) plays a random one, and any other mode resets the position to 0 and replays the
     * same URL.
     */
    @Override
    public void onCompletion() {
        mIsPlayComplete = true;
        changeControlBtnState(false);
        if (mMusicStateListener != null) {
            mMusicStateListener.onMusicPlayComplete();
        }
        setCurProgress(MediaInfoPresenter.getInstance().getDuration());
        MediaInfoPresenter.getInstance().setCurrentposition(MediaInfoPresenter.getInstance().getDuration());
        // 播放完毕后按循环模式继续播放
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
            playNextSong(true);
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
            playRandomSong(true);
        } else {
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            if (mediaService != null)
                mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
        }

        android.util.Log.d(TAG, "onCompletion: STATE_PLAY_COMPLETE");
    }

    /**
     * The presenter picks the new track and the position is reset to 0; it plays at once only if
     * something was playing or autoPlay is set, otherwise only the screen is refreshed.
     */
    private void playRandomSong(boolean autoPlay) {
        if (mediaService != null) {
            MediaInfoPresenter.getInstance().onPlayRandom(adapter);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            if (mediaService.getIsplaying() || autoPlay) {
                mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
            } else {
                SyncMediaServiceState();
            }
        }
    }

    /**
     * Same flow as playRandomSong, but the presenter steps back one track and the service is
     * called with 2 as the second argument instead of 1.
     */
    private void playPreSong(boolean autoPlay) {
        if (mediaService != null) {
            MediaInfoPresenter.getInstance().onPlayPreviouse(adapter);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            if (mediaService.getIsplaying() || autoPlay) {
                mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 2);
            } else {
                SyncMediaServiceState();
            }
        }
    }

    /**
     * Same flow as playRandomSong, with the presenter stepping forward one track.
     */
    private void playNextSong(boolean autoPlay) {
        if (mediaService != null) {
            MediaInfoPresenter.getInstance().onPlayNext(adapter);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            if (mediaService.getIsplaying() || autoPlay) {
                mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
            } else {
                SyncMediaServiceState();
            }
        }
    }

    /**
     * Called by the service after it has moved to another track, so unlike playNextSong it does
     * not ask the presenter to advance; it resets the position, syncs and plays when needed.
     */
    @Override
    public void onPlayNext(boolean autoPlay, int index) {
        if (mediaService != null) {
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            if (mediaService.getIsplaying() || autoPlay) {
                SyncMediaServiceState();
                mediaService.playMusic(MediaInfoPresenter.getInstance().getPlayUrl(), 1);
            } else {
                SyncMediaServiceState();
            }
        }
    }

    /**
     * Buffering start and end switch the control button's loading state; returning false leaves
     * the event as not handled.
     */
    @Override
    public boolean onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            changeLoadingMusicState(true);
            android.util.Log.i(TAG, "MEDIA_INFO_BUFFERING_START");

        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            changeLoadingMusicState(false);
            android.util.Log.i(TAG, "MEDIA_INFO_BUFFERING_END");
        }

        if (mMusicStateListener != null)
            mMusicStateListener.onInfo(what, extra);
        return false;
    }


    /**
     * The control button is made visible and set to the play icon so the user can try again after
     * the error toast.
     */
    @Override
    public boolean onError(int what, int extra) {
        if (mMusicStateListener != null)
            mMusicStateListener.onError(what, extra);
        Toast.makeText(this, getResources().getString(R.string.load_error), Toast.LENGTH_SHORT).show();
        if (controlBtn.getVisibility() != View.VISIBLE)
            controlBtn.setVisibility(View.VISIBLE);
        changeControlBtnState(false);
        android.util.Log.d(TAG, "onError: STATE_PLAY_ERROR");
        return false;
    }


    /**
     * The binder is cast to MediaService.MediaBinder, this activity is registered for callbacks,
     * the player is set up with the application context and the screen is synced once.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        android.util.Log.i(TAG, "onServiceConnected: [ " + this.hashCode() + " ]");
        mediaService = ((MediaService.MediaBinder) service).getService();
        mediaService.setMediaStateListener(this);
        mediaService.initPlayer(getApplicationContext());
        SyncMediaServiceState();
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {

    }


    public interface OnMusicStateListener {

        void onPrepared(int duration);

        void onSeekComplete();

        void onProgressUpdate(int position, int duration);

        void onMusicPlayComplete();

        void onHeadsetPullOut();

        void onError(int what, int extra);

        void onInfo(int what, int extra);

    }

    /**
     * Puts the space on the left, right and bottom of every item and on top of the first only;
     * with a space of 8, neighbouring items end up 8 apart instead of 16.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * Refreshes the whole screen from three sources: playback flags from the service, URL,
     * duration, position, favorite and story picture from the presenter, and all text and cover
     * images from the post; each call also rebuilds and reloads the evidence page.
     */
    public void SyncMediaServiceState() {
        if (mediaService == null) {
            return;
        }
        mCurPlayUrl = MediaInfoPresenter.getInstance().getPlayUrl();
        mIsPlay = mediaService.getIsplaying();
        isLoading = mediaService.getIsLoading();
        mIsPlayComplete = mediaService.getIsPlayComplete();
        mPlayLyricPath = mposts.getLyric();


        if (mPlayLyricPath == null || mPlayLyricPath.isEmpty()) {
            mLyrics.setText("没有歌词。");
        } else {
            // Only the lyric text goes through runOnUiThread; the rest of this method writes to
            // views directly.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLyrics.setText(mPlayLyricPath);
                }
            });
        }
        setProgressMax(MediaInfoPresenter.getInstance().getDuration());
        setCurProgress(MediaInfoPresenter.getInstance().getCurrentposition());
        changeLoadingMusicState(isLoading);
        changeControlBtnState(mIsPlay);


        mPlayAlbumpicPath = mposts.getCoverurl();
        // A null cover address is replaced with an empty string before both Glide loads, and the
        // avatar address is handled the same way below.
        if (mPlayAlbumpicPath == null) mPlayAlbumpicPath = "";
        // The blurred cover is loaded as a Bitmap and set as the root layout's background once
        // ready, while the plain cover goes into the large circle image.
        Glide.with(this)
                .asBitmap()
                .load(mPlayAlbumpicPath)
                .apply(mBgOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@Nonnull Bitmap resource, Transition<? super Bitmap> transition) {
                        // 将 Bitmap 转换为 Drawable
                        Drawable drawable = new BitmapDrawable(getResources(), resource);

                        // 设置背景
                        mPlayerfsc.setBackground(drawable);
                    }
                });
        Glide.with(this).load(mPlayAlbumpicPath).apply(mOptions).into(mAlbumimg);

        mAuthorHeaderUrl = mposts.getHeaderUrlLink();
        if (mAuthorHeaderUrl == null) mAuthorHeaderUrl = "";
        Glide.with(this).load(mAuthorHeaderUrl).apply(mOptions).into(mAlbumimgsmall);

        mPlayInsppicPath = MediaInfoPresenter.getInstance().getPlayInsppicPath();
        if (mPlayInsppicPath == null || mPlayInsppicPath.isEmpty()) {
            mInsppic.setVisibility(View.GONE);
        } else {
            mInsppic.setVisibility(View.VISIBLE);
            Glide.with(this).load(mPlayInsppicPath).apply(mOptions).into(mInsppic);
        }
        // 标题
        String title = mposts.getTitle();
        if (title == null || title.isEmpty()) {
            mTitle.setText(R.string.string_playernote_noname);
        } else {
            mTitle.setText(title);
        }
        // 昵称
        mAuthorNickName = mposts.getNickName();
        if (mAuthorNickName == null || mAuthorNickName.isEmpty()) {
            mSinger.setText(R.string.string_playernote_noname);
        } else {
            mSinger.setText(mAuthorNickName);
        }

        String singer = mposts.getSinger();
        if (singer == null || singer.isEmpty()) {
            mSingername1.setText(R.string.string_playernote_noname);
            // Placeholder names are drawn in white with alpha 0x88 and real names with alpha 0xCC,
            // so missing values look dimmer.
            mSingername1.setTextColor(Color.parseColor("#88FFFFFF"));
        } else {
            mSingername1.setText(singer);
            mSingername1.setTextColor(Color.parseColor("#CCFFFFFF"));
        }

        String write_music = mposts.getWrite_music();
        if (write_music == null || write_music.isEmpty()) {
            mComposername1.setText(R.string.string_playernote_noname);
            mComposername1.setTextColor(Color.parseColor("#88FFFFFF"));
        } else {
            mComposername1.setText(write_music);
            mComposername1.setTextColor(Color.parseColor("#CCFFFFFF"));
        }

        String write_lyric = mposts.getWrite_lyric();
        if (write_lyric == null || write_lyric.isEmpty()) {
            mLyricsname1.setText(R.string.string_playernote_noname);
            mLyricsname1.setTextColor(Color.parseColor("#88FFFFFF"));
        } else {
            mLyricsname1.setText(write_lyric);
            mLyricsname1.setTextColor(Color.parseColor("#CCFFFFFF"));
        }

        String transcribe = mposts.getTranscribe();
        if (transcribe == null || transcribe.isEmpty()) {
            mFrom1.setText(R.string.string_playernote_noname);
            mFrom1.setTextColor(Color.parseColor("#88FFFFFF"));
        } else {
            mFrom1.setText(transcribe);
            mFrom1.setTextColor(Color.parseColor("#CCFFFFFF"));
        }

        String inspiration = mposts.getInspiration();
        if (inspiration == null || inspiration.isEmpty()) {
            mInspiration.setText("");
        } else {
            mInspiration.setText(inspiration);
        }

        int favcount = MediaInfoPresenter.getInstance().getFavoriteNum();
        mFavTv.setText("" + favcount);

        int quotecount = mposts.getCommentNum();
        mCommentTv.setText("" + quotecount);

        int sharedcount = mposts.getTransmitNum();
        mShareTv.setText("" + sharedcount);

        // Only 1 and 0 change the heart's selection; any other value leaves it as set earlier, for
        // example by onCreate.
        int isfavoriteno = MediaInfoPresenter.getInstance().getIsFavorite();
        if (isfavoriteno == 1) mFavcountImg.setSelected(true);
        else if (isfavoriteno == 0) mFavcountImg.setSelected(false);

        int relateId = mposts.getRelate_id();
        int confTypeId = mposts.getConf_type_id();
        String account = mposts.getAuthor();

        mUrl = Constant.BLOCKURLPREFIX + "index/musicFile?music_id=" + relateId
                + "&type=" + confTypeId
                + "&account=" + account;

        mSharePlayUrl = Constant.BASE_WEB_PAGE_URL + "music/newMusicPlay?music_id=" + relateId
                + "&type=" + confTypeId
                + "&account=" + account;

        // The tracking code is appended after the base address is built and just before the page
        // is loaded.
        mUrl = TrackUtil.getInstance().getAppendTrackCodeUrl(mUrl);

        beginLoadUrl();

        String styles = mposts.getMusic_genre_name();
        LogUtils.iTag("lyq3", styles);
        // Up to three comma-separated genres fill the tags; a tag is shown only if it is not blank
        // and the trimmed lengths of earlier shown tags total under 6. For "Pop,Rock,Jazz": Pop
        // shows (k=3), Rock shows (k=7), Jazz is hidden.
        if (styles != null && styles.trim().length() > 0) {
            String[] st = styles.split(",");
            int k = 0;
            int len = 0;
            len = st.length;
            len = len > 3 ? 3 : len;
            // Tags past the number of parts, such as the second and third for a single genre, are
            // not touched and keep their earlier visibility.
            for (int j = 0; j < len; j++) {
                if (j == 0) {
                    String s = st[j].trim();
                    if (s.length() > 0 && k < 6) {
                        mTag0.setVisibility(View.VISIBLE);
                        // The tag text is the part as split, untrimmed, so a space after a comma
                        // appears at the start of the tag.
                        mTag0.setText(st[j]);
                        k += st[j].trim().length();
                    } else {
                        mTag0.setVisibility(View.GONE);
                    }
                } else if (j == 1) {
                    String s = st[j].trim();
                    if (s.length() > 0 && k < 6) {
                        mTag1.setVisibility(View.VISIBLE);
                        mTag1.setText(st[j]);
                        k += st[j].trim().length();
                    } else {
                        mTag1.setVisibility(View.GONE);
                    }
                } else if (j == 2) {
                    String s = st[j].trim();
                    if (s.length() > 0 && k < 6) {
                        mTag2.setVisibility(View.VISIBLE);
                        mTag2.setText(st[j]);
                        k += st[j].trim().length();
                    } else {
                        mTag2.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * Changes margins only when the view's layout params support them, and does nothing otherwise;
     * requestLayout makes the new margins take effect.
     */
    private void setMargins(View v, int l, int t, int r, int b) {

        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {

            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);

            v.requestLayout();
        }
    }
}
