/*
 * Inflates a record-player style screen, binds to MediaService as soon as it is built, and once
 * connected registers itself as the service's media state listener. Shared playback state (current
 * track, position, duration, loop mode and playlist) lives in the MediaInfoPresenter singleton.
 * initPlayData is the one place that redraws the icon, title, cover, needle and lyrics from that
 * state and the service. Every track change updates the presenter first, redraws, resets the
 * position to 0, shows loading through the host listener, then asks the service to play the
 * presenter's post id. The host must forward onResume and onDestroy so the listener is
 * re-registered and the binding released.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.activity.PlayListNFTAdapter;
import com.brimetro.musicbee.ui.nft.activity.NFTPlayerActivity;
import com.brimetro.musicbee.ui.nft.bean.NFTPlayerInfo;
import com.brimetro.musicbee.utils.Utils;
import com.zhihu.matisse.internal.utils.SizeUtils;

import eightbitlab.com.blurview.BlurView;

public class NFTCDView extends RelativeLayout implements ServiceConnection, MediaService.IMediaStateListener {

    /**
     * Needle image, rotated by mNeedleAnimator about a pivot set in initAnim.
     */
    private ImageView ivSlice;
    private ObjectAnimator mNeedleAnimator;
    private FrameLayout flBg;
    private ImageView ivCdBg;
    private ImageView ivPic;
    private LrcView playerLyrics;
    private TextView tvTitleName;
    private TextView tvAuthorName;
    private LinearLayout llTemp1;
    private ImageView ivPlayPre;
    private ImageView ivPlay;
    /**
     * Mirrors the play/pause icon: true while the button shows the pause drawable, which is what
     * initPlayData and changeControlBtnState both set together.
     */
    private boolean isPlay = false;
    /**
     * True only while the needle animation runs, so initPlayData does not restart or reverse it
     * mid-swing.
     */
    private boolean isPlayAnim = false;
    private ImageView ivPlayNext;
    private LinearLayout llTemp2;
    private ImageView ivPlayMode;
    private ImageView ivPlayList;
    private SeekBar pbProgressBar;
    private TextView tvProgress;
    private TextView tvProgressMax;
    //歌词背景
    private View player_lyrics_bg;

    private RequestOptions mOptions = null;

    View popView;
    TextView mRecyclemode;
    PlayListNFTAdapter adapter = null;
    private MediaService mediaService;

    /**
     * Loads the current track's lyric into the lyric view, using an empty string when the
     * presenter has no NFT info, and jumps to the live position only if the lyric parsed, playback
     * is on and the service is connected.
     */
    Runnable runnableLyric = new Runnable() {
        @Override
        public void run() {
            NFTPlayerInfo info = MediaInfoPresenter.getInstance().getNftPlayerInfo();
            String lyricStr = "";
            if (info != null) {
                lyricStr = info.getLyric();
            }
            if (playerLyrics.initLyricString(lyricStr)) {
                if (isPlay && mediaService != null) {
                    playerLyrics.updateLyrics(mediaService.getCurrentPosition(), mediaService.getDuration());
                }
            }

        }
    };

    public NFTCDView(Context context) {
        this(context, null);
    }

    public NFTCDView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: views must be found before initAnim sets pivots on the needle, and the
     * popup list must exist before mode text is updated. bindService is asynchronous, so
     * mediaService is still null here and this first initPlayData shows the paused state until
     * onServiceConnected redraws.
     */
    public NFTCDView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.nft_player_cd, this);
        initBindService();
        initViewId();
        initAnim();
        getPlayList();
        initListener();
        initPlayData();
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed; the connection result arrives later in
     * onServiceConnected, and the same binding is released in onDestroy.
     */
    private void initBindService() {
        Intent bindIntent = new Intent(getContext(), MediaService.class);

        getContext().bindService(bindIntent, this, Context.BIND_AUTO_CREATE);
    }

    private void setBottomInfo() {
        if (nftInfoViewListener != null) {
            nftInfoViewListener.updateInfo();
        }
    }

    /**
     * Skipped once the host activity is finishing, because callbacks can still arrive during
     * teardown. Loading is hidden, then the play state is taken from the service when it is
     * connected, otherwise it is treated as paused.
     */
    private void initPlayData() {
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        if (nftInfoViewListener != null) {
            nftInfoViewListener.isShowLoading(false);
        }
        if (mediaService != null && mediaService.getIsplaying()) {
            ivPlay.setImageResource(R.drawable.nft_player_zt);
            isPlay = true;
        } else {
            ivPlay.setImageResource(R.drawable.nft_player_bf);
            isPlay = false;
        }

        setViewModeStatus();
        String title = MediaInfoPresenter.getInstance().getTitle();
        if (title == null || title.isEmpty()) {
            title = "";
            tvTitleName.setText(title);
        } else {
            tvTitleName.setText(title);
        }
        tvAuthorName.setText("" + MediaInfoPresenter.getInstance().getAuthor());

        if (mOptions == null) {
            mOptions = new RequestOptions().placeholder(R.drawable.fm_palyer).error(R.drawable.fm_palyer);
        }
        // The placeholder/error options are built once and reused; a null or failed cover shows
        // the default record image.
        Glide.with(getContext()).asBitmap().load(MediaInfoPresenter.getInstance().getCover()).apply(mOptions).into(ivPic);

        // While the needle is still swinging the new state is not applied; exchangeStatus also
        // ignores a state equal to the last one it animated.
        if (!isPlayAnim) {
            exchangeStatus(isPlay);
        }


        if (isPlay) {
            initLyrics();
        }
    }

    /**
     * Removing any pending run first means rapid redraws schedule the lyric load only once, 30 ms
     * later.
     */
    private void initLyrics() {
        removeCallbacks(runnableLyric);
        postDelayed(runnableLyric, 30);
    }

    /**
     * Any loop mode other than list or random is drawn with the single-track icon; updateInfo then
     * refreshes the popup's mode text to match.
     */
    private void setViewModeStatus() {
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().LISTRECYCLE) {
            ivPlayMode.setImageResource(R.drawable.nft_lbxh_player);

        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RANDOMRECYCLE) {
            ivPlayMode.setImageResource(R.drawable.nft_lbxh_player_random);

        } else {
            ivPlayMode.setImageResource(R.drawable.nft_lbxh_player_random_singlerecycle);
        }
        updateInfo();

    }

    private void initListener() {
        pbProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Last value dragged to, seeked to only when the finger lifts, so the player is not
            // asked to seek on every move.
            int curprogress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // istouching is set before setCurProgress is called, so that call returns early
                // and only the time label follows the finger during a drag.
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
                // A tap without movement never sets istouching, so no seek is made; the flag is
                // cleared in every case so progress updates resume.
                if (istouching) {
                    seekToMusic(curprogress);
                    curprogress = 0;
                }
                istouching = false;

            }
        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                controlBtnClick();
            }
        });

        // A started, playing track is ended first so the old audio stops before the next request.
        // In random mode both next and previous pick a random track.
        ivPlayNext.setOnClickListener(view -> {
            if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                mediaService.endMusicPlay();
            }
            if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RANDOMRECYCLE) {
                playRandomSong();
            } else {
                playNextSong();
            }

        });

        ivPlayPre.setOnClickListener(view -> {
            if (mediaService != null && mediaService.getIsStart() && mediaService.getIsplaying()) {
                mediaService.endMusicPlay();
            }
            if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RANDOMRECYCLE) {
                playRandomSong();
            } else {
                playPreSong();
            }
        });

        ivPlayList.setOnClickListener(view -> {
            // The host gets the popup's BlurView to draw its frosted background before the window
            // shows; any failure here is only logged, leaving the screen unchanged.
            try {
                //毛玻璃
                if (blurViewListener != null)
                    blurViewListener.backgroundListener((BlurView) popView.findViewById(R.id.blurView2));

                playlistWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
                if (rPlaylist != null) {
                    // Brings the playing entry into view in the list.
                    rPlaylist.smoothScrollToPosition(Utils.getCurrentPostPosition());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Cycles single → list → random → single, with a toast naming the new mode; an unknown
        // mode also falls through to single.
        ivPlayMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().SINGLERECYCLE) {
                    ToastUtils.showShort("列表循环");
                    MediaInfoPresenter.getInstance().setListrecyclemode(MediaInfoPresenter.getInstance().LISTRECYCLE);
                } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().LISTRECYCLE) {
                    ToastUtils.showShort("随机播放");
                    MediaInfoPresenter.getInstance().setListrecyclemode(MediaInfoPresenter.getInstance().RANDOMRECYCLE);
                } else {
                    ToastUtils.showShort("单曲循环");
                    MediaInfoPresenter.getInstance().setListrecyclemode(MediaInfoPresenter.getInstance().SINGLERECYCLE);
                }
                setViewModeStatus();
            }
        });
        // Tapping the title, author or lyric view toggles between lyrics and track info.
        View.OnClickListener exChangeLyricsListener = view -> exchangeLyrics();
        tvTitleName.setOnClickListener(exChangeLyricsListener);
        tvAuthorName.setOnClickListener(exChangeLyricsListener);
        playerLyrics.setOnClickListener(exChangeLyricsListener);
    }

    private boolean lyricsShow = false;

    private void exchangeLyrics() {
        lyricsShow = !lyricsShow;
        upLyrics();
    }

    /**
     * INVISIBLE rather than GONE keeps both views' space in the layout, so toggling does not shift
     * the screen.
     */
    private void upLyrics() {
        if (lyricsShow) {
            playerLyrics.setVisibility(View.VISIBLE);
            player_lyrics_bg.setVisibility(View.VISIBLE);
            tvTitleName.setVisibility(View.INVISIBLE);
            tvAuthorName.setVisibility(View.INVISIBLE);
        } else {
            playerLyrics.setVisibility(View.INVISIBLE);
            player_lyrics_bg.setVisibility(View.INVISIBLE);
            tvTitleName.setVisibility(View.VISIBLE);
            tvAuthorName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last needle state animated: -1 before any call, 1 for playing, 0 for paused, so the first
     * call always animates.
     */
    private int lastAnimNeedle = -1;

    /**
     * Playing reverses the animator back to 0°, paused runs it forward to 5°. Example:
     * exchangeStatus(true) twice reverses once, the second call returns at the guard.
     */
    private void exchangeStatus(boolean b) {
        if (lastAnimNeedle == (b ? 1 : 0)) {
            return;
        }
        if (b) {
            mNeedleAnimator.reverse();
        } else {
            mNeedleAnimator.start();
        }
        lastAnimNeedle = (b ? 1 : 0);
    }

    public void initAnim() {
        // The pivot at 184 dp by 8 dp is the point the needle image turns about for its 5° swing.
        ivSlice.setPivotX(SizeUtils.dp2px(getContext(), 184));
        ivSlice.setPivotY(SizeUtils.dp2px(getContext(), 8));
        mNeedleAnimator = ObjectAnimator.ofFloat(ivSlice, View.ROTATION, 0f, 5f);
        mNeedleAnimator.setDuration(400);
        mNeedleAnimator.setInterpolator(new AccelerateInterpolator());
        mNeedleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPlayAnim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isPlayAnim = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isPlayAnim = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * Turns the disc by position / 50 degrees; for example a position of 9000 turns it 180°, so
     * the disc turns with the track position.
     */
    public void setProgress(float progress) {
        flBg.setRotation(progress / 50);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    private void initViewId() {
        ivSlice = findViewById(R.id.iv_slice);
        flBg = findViewById(R.id.fl_bg);
        ivCdBg = findViewById(R.id.iv_cd_bg);
        ivPic = findViewById(R.id.iv_pic);
        playerLyrics = findViewById(R.id.player_lyrics);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvAuthorName = findViewById(R.id.tv_author_name);
        llTemp1 = findViewById(R.id.ll_temp_1);
        ivPlayPre = findViewById(R.id.iv_play_pre);
        ivPlay = findViewById(R.id.iv_play);
        ivPlayNext = findViewById(R.id.iv_play_next);
        llTemp2 = findViewById(R.id.ll_temp_2);
        ivPlayMode = findViewById(R.id.iv_play_mode);
        ivPlayList = findViewById(R.id.iv_play_list);
        pbProgressBar = findViewById(R.id.pb_progressBar);
        tvProgress = findViewById(R.id.tv_progress);
        tvProgressMax = findViewById(R.id.tv_progress_max);
        player_lyrics_bg = findViewById(R.id.player_lyrics_bg);

    }

    /**
     * The binder is cast to MediaService.MediaBinder to reach the service. The listener is set
     * before initPlayer so early state callbacks reach this view, then the UI and host info are
     * redrawn with the real play state.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        mediaService = ((MediaService.MediaBinder) iBinder).getService();
        mediaService.setMediaStateListener(this);
        mediaService.initPlayer(getContext().getApplicationContext());
        initPlayData();
        setBottomInfo();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlayNext(boolean isnext, int currentIndex) {
        if (nftInfoViewListener != null) {
            nftInfoViewListener.isShowLoading(false);
        }
        playNextSong();
    }


    /**
     * An empty playlist closes the screen; this cast needs the view to live in an
     * NFTPlayerActivity.
     */
    @Override
    public void onMusicinfochanged() {
        int size = MediaInfoPresenter.getInstance().getPlaylist().size();
        if (size == 0) {
            ((NFTPlayerActivity) getContext()).finish();
            return;
        }
        initPlayData();
        setBottomInfo();
    }

    @Override
    public boolean onError(int what, int extra) {
        return false;
    }

    /**
     * Duration from the last onPrepared, used to reset lyrics when playback restarts from the
     * start.
     */
    private int mMusicDuration;
    private int mCurPlayId;
    private boolean mIsPlayComplete;


    /**
     * A stored position greater than 0 is resumed by seeking to it; track changes set it to 0
     * first, so a new track starts at the beginning.
     */
    @Override
    public void onPrepared(int duration) {

        if (nftInfoViewListener != null) {
            nftInfoViewListener.isShowLoading(false);
        }
        mMusicDuration = duration;
        int curPosition = MediaInfoPresenter.getInstance().getCurrentposition();
        if (curPosition > 0) {
            seekToMusic(MediaInfoPresenter.getInstance().getCurrentposition());
        }

        initPlayData();
        setBottomInfo();
    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public boolean onInfo(int what, int extra) {
        return false;
    }

    /**
     * The position is clamped to the duration (for example 185000 with 180000 becomes 180000) and
     * saved in the presenter. The bar update is posted to the view's UI thread and reads the saved
     * values back.
     */
    @Override
    public void onProgressUpdate(int currentPos, int duration) {
        if (currentPos > duration)
            currentPos = duration;
        MediaInfoPresenter.getInstance().setCurrentposition(currentPos);
        MediaInfoPresenter.getInstance().setDuration(duration);
        pbProgressBar.post(new Runnable() {
            @Override
            public void run() {
                setProgressMax(MediaInfoPresenter.getInstance().getDuration());
                setCurProgress(MediaInfoPresenter.getInstance().getCurrentposition());
            }
        });

    }

    /**
     * Marks the end, shows the play icon, fills the bar and saves the position as the full
     * duration before choosing what plays next by loop mode.
     */
    @Override
    public void onCompletion() {
        mIsPlayComplete = true;
        changeControlBtnState(false);
        setCurProgress(MediaInfoPresenter.getInstance().getDuration());
        MediaInfoPresenter.getInstance().setCurrentposition(MediaInfoPresenter.getInstance().getDuration());
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().LISTRECYCLE) {
            playNextSong();
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RANDOMRECYCLE) {
            playRandomSong();
        } else {
            //单曲循环
            if (mediaService == null)
                return;
            if (nftInfoViewListener != null) {
                nftInfoViewListener.isShowLoading(true);
            }
            // Single-track loop replays the same post id through the service, with loading shown
            // until it is prepared again.
            mediaService.playNftMusic(MediaInfoPresenter.getInstance().getPost_id());
        }
    }

    /**
     * The service's playing flag is read fresh because the cached isPlay can lag. Resume is used
     * only if the track did not finish, the player has started and a non-zero position is saved;
     * otherwise the track restarts and lyrics go back to 0.
     */
    final void controlBtnClick() {
        if (mediaService == null)
            return;
        isPlay = mediaService.getIsplaying();
        if (isPlay) {
            pausePlayMusic();
            changeControlBtnState(false);
        } else {
            mIsPlayComplete = mediaService.getIsPlayComplete();
            mCurPlayId = MediaInfoPresenter.getInstance().getPost_id();
            if (!mIsPlayComplete && mediaService.getIsStart() && MediaInfoPresenter.getInstance().getCurrentposition() != 0) {
                resumePlayMusic();
            } else {
                startPlayMusic(mCurPlayId);
                playerLyrics.updateLyrics(0, mMusicDuration);
                mIsPlayComplete = mediaService.getIsPlayComplete();
            }
            changeControlBtnState(true);
        }
        initPlayData();
    }

    /**
     * Without a service this only binds again, and playback is not requested here; the icon is set
     * to playing in both branches.
     */
    public void startPlayMusic(int postID) {
        mCurPlayId = postID;
        changeControlBtnState(true);
        if (mediaService == null) {
            Intent bindIntent = new Intent(getContext(), MediaService.class);

            getContext().bindService(bindIntent, this, Context.BIND_AUTO_CREATE);
        } else {
            if (nftInfoViewListener != null) {
                nftInfoViewListener.isShowLoading(true);
            }
            mediaService.playNftMusic(mCurPlayId);

        }
    }

    public void changeControlBtnState(boolean b) {
        if (b) {
            ivPlay.setImageResource(R.drawable.nft_player_zt);
            isPlay = true;
        } else {
            ivPlay.setImageResource(R.drawable.nft_player_bf);
            isPlay = false;
        }
    }

    public void resumePlayMusic() {
        if (mediaService != null) {

            mediaService.resumeNftMusic(mCurPlayId);
        }
    }

    public void pausePlayMusic() {
        if (mediaService != null) {
            mediaService.pauseMusic();
        }
    }

    /**
     * Forwards the target position to the service; it does nothing while the service is not
     * connected.
     */
    public void seekToMusic(int s) {
        if (mediaService != null) {
            mediaService.seekToMusic(s);
        }
    }


    /**
     * The presenter picks the track before the redraw so the title and cover are the new track's;
     * the position is reset so onPrepared does not seek into it.
     */
    private void playRandomSong() {
        if (mediaService == null)
            return;
        MediaInfoPresenter.getInstance().onPlayRandom(adapter);
        initPlayData();
        MediaInfoPresenter.getInstance().setCurrentposition(0);
        if (nftInfoViewListener != null) {
            nftInfoViewListener.isShowLoading(true);
        }
        mediaService.playNftMusic(MediaInfoPresenter.getInstance().getPost_id());
    }

    private void playPreSong() {
        if (mediaService == null)
            return;
        MediaInfoPresenter.getInstance().onPlayPreviouse(adapter);
        initPlayData();
        MediaInfoPresenter.getInstance().setCurrentposition(0);
        if (nftInfoViewListener != null) {
            nftInfoViewListener.isShowLoading(true);
        }
        mediaService.playNftMusic(MediaInfoPresenter.getInstance().getPost_id());
    }

    private void playNextSong() {
        if (mediaService == null)
            return;
        MediaInfoPresenter.getInstance().onPlayNext(adapter);
        initPlayData();
        MediaInfoPresenter.getInstance().setCurrentposition(0);
        if (nftInfoViewListener != null) {
            nftInfoViewListener.isShowLoading(true);
        }
        mediaService.playNftMusic(MediaInfoPresenter.getInstance().getPost_id());
    }

    boolean mUpdateable = true;

    /**
     * Sets both the bar range and the total-time label from the same duration value.
     */
    public void setProgressMax(int maxDuration) {
        pbProgressBar.setMax(maxDuration);
        tvProgressMax.setText(TimeUtils.formatTimeIntervalMinSec(maxDuration));
    }


    /**
     * Ignored while the user drags so incoming updates do not pull the thumb away from the finger;
     * otherwise disc rotation, bar, label and lyric line all follow the same position.
     */
    public void setCurProgress(int curProgress) {
        if (!istouching) {
            setProgress(curProgress);
            pbProgressBar.setProgress(curProgress);
            setCurProgressText(curProgress);
            playerLyrics.updateLyrics(curProgress, MediaInfoPresenter.getInstance().getDuration());
        }
    }

    private void setCurProgressText(int curProgress) {
        tvProgress.setText(TimeUtils.formatTimeIntervalMinSec(curProgress));

    }

    /**
     * mUpdateable tracks whether the host is in the foreground; onResume and onRestart set it
     * back.
     */
    public void onPause() {
        mUpdateable = false;
    }

    /**
     * Registers again as listener, since another screen may have taken it while this one was
     * paused, then redraws from current state.
     */
    public void onResume() {
        mUpdateable = true;
        if (mediaService != null) {
            mediaService.setMediaStateListener(this);
        }
        initPlayData();
    }

    public void onRestart() {
        mUpdateable = true;
    }

    public void onDestroy() {
        // The service is cleared before unbinding so that every null-checked path here stops using
        // it. The service lets go of this view unless a screen resumed since has taken its place.
        if (mediaService != null) {
            mediaService.removeMediaStateListener(this);
        }
        mediaService = null;
        getContext().unbindService(this);
    }

    /**
     * Returns early until the popup has been built. List and random modes show the playlist size
     * in the text; single mode shows a fixed string.
     */
    public void updateInfo() {
        if (mRecyclemode == null) return;
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().LISTRECYCLE) {
            String stringPlayerListListRecycle = getContext().getString(R.string.string_playerlist_listrecycle, MediaInfoPresenter.getInstance().getPlaylist().size() + "");
            mRecyclemode.setText(stringPlayerListListRecycle);
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RANDOMRECYCLE) {
            String stringPlayerListRandomRecycle = getContext().getString(R.string.string_playerlist_randomrecycle, MediaInfoPresenter.getInstance().getPlaylist().size() + "");
            mRecyclemode.setText(stringPlayerListRandomRecycle);
        } else {
            mRecyclemode.setText(R.string.string_playerlist_singlerecycle);
        }
    }


    private RecyclerView rPlaylist;


    private boolean mShouldScroll;
    private int mToPosition;


    private void getPlayList() {

        // The popup layout is inflated without a parent because it is shown in a PopupWindow, not
        // inside this view.
        popView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_fragment_play_list2, null);
        //播放模式ui
        mRecyclemode = popView.findViewById(R.id.tv_recyclemode);
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().LISTRECYCLE) {
            String stringPlayerListListRecycle = getContext().getString(R.string.string_playerlist_listrecycle, MediaInfoPresenter.getInstance().getPlaylist().size() + "");
            mRecyclemode.setText(stringPlayerListListRecycle);
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == MediaInfoPresenter.getInstance().RANDOMRECYCLE) {
            String stringPlayerListRandomRecycle = getContext().getString(R.string.string_playerlist_randomrecycle, MediaInfoPresenter.getInstance().getPlaylist().size() + "");
            mRecyclemode.setText(stringPlayerListRandomRecycle);
        } else {
            mRecyclemode.setText(R.string.string_playerlist_singlerecycle);
        }

        ImageButton button = popView.findViewById(R.id.ib_listremove);
        rPlaylist = (RecyclerView) popView.findViewById(R.id.rv_playlist);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rPlaylist.setLayoutManager(linearLayoutManager);

        // The adapter is given the presenter's playlist and the mode text view, and its item
        // callbacks route back into this view for play and delete.
        adapter = new PlayListNFTAdapter(getContext(), MediaInfoPresenter.getInstance().getPlaylist(), mRecyclemode);

        rPlaylist.setAdapter(adapter);
        adapter.setListener(new PlayListNFTAdapter.ClickListener() {
            @Override
            public void playItem(int index) {
                playIndexSong(index);
            }

            @Override
            public void delItem(int index, int playingIndex) {
                playNextForDel(index, playingIndex);
            }
        });
        // Finishes a two-step scroll: once a scroll started by smoothMoveToPosition comes to rest,
        // the move is run again with the item now on screen.
        rPlaylist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the service, through its static handler, to clear the playlist, then closes
                // the popup.
                MediaService.mHandler.obtainMessage(MediaService.CLEARSONGSFROMPLAYLIST).sendToTarget();
                playlistWindow.dismiss();
            }
        });

        playlistWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,

                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A transparent background together with outside-touchable lets a touch outside the popup
        // close it; focusable lets it take key input such as back.
        playlistWindow.setBackgroundDrawable(new ColorDrawable(0x0));

        playlistWindow.setOutsideTouchable(true);

        playlistWindow.setFocusable(true);

        playlistWindow.setAnimationStyle(R.style.style_playlist_animation);

    }

    /**
     * Puts the given item at the top of the list. Before the first visible item, or after the
     * last, it scrolls until the item is visible; if it is on screen it scrolls by its offset.
     * Example: visible items 3 to 8, target 5 gives movePosition 2 and a scroll by that child's
     * top. Target 12 scrolls to it and sets mShouldScroll so the idle callback repeats the move.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见项之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Only deleting the entry that is playing removes it through the presenter and starts the
     * track the presenter now points at; for any other index only the mode text with its count is
     * refreshed here.
     */
    public void playNextForDel(int index, int playingIndex) {
        if (index == playingIndex && mediaService != null) {
            MediaInfoPresenter.getInstance().delIetm(index);
            initPlayData();
            MediaInfoPresenter.getInstance().setCurrentposition(0);

            if (nftInfoViewListener != null) {
                nftInfoViewListener.isShowLoading(true);
            }
            mediaService.playNftMusic(MediaInfoPresenter.getInstance().getPost_id());

        }
        updateInfo();
    }

    /**
     * Same sequence as the next/previous paths, with the presenter choosing the track by list
     * index.
     */
    public void playIndexSong(int index) {
        if (mediaService == null)
            return;
        MediaInfoPresenter.getInstance().onPlayIndex(adapter, index);
        initPlayData();
        MediaInfoPresenter.getInstance().setCurrentposition(0);
        if (nftInfoViewListener != null) {
            nftInfoViewListener.isShowLoading(true);
        }
        mediaService.playNftMusic(MediaInfoPresenter.getInstance().getPost_id());

    }

    /**
     * True while the user drags the seek bar; blocks setCurProgress and marks that a seek is due
     * on release.
     */
    private boolean istouching = false;

    PopupWindow playlistWindow = null;

    private BlurViewListener blurViewListener;

    public void setBlurViewListener(BlurViewListener blurViewListener) {
        this.blurViewListener = blurViewListener;
    }

    /**
     * Given the popup's BlurView each time the playlist is opened, so the host can set up what it
     * blurs.
     */
    public interface BlurViewListener {
        void backgroundListener(BlurView blurView);
    }

    private NFTInfoViewListener nftInfoViewListener;

    public void setNFTInfoViewListener(NFTInfoViewListener nftInfoViewListener) {
        this.nftInfoViewListener = nftInfoViewListener;
    }

    /**
     * updateInfo asks the host to refresh its own track info; isShowLoading(true) is called before
     * each play request and false once the service connects, prepares or reports the next track.
     */
    public interface NFTInfoViewListener {
        void updateInfo();

        void isShowLoading(boolean isLoading);
    }
}
