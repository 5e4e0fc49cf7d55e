package com.brimetro.musicbee.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.configuration.PreferenceConstants;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.CircleImageView;

/**
 * The mini player bar at the bottom of the screens: the playing song's cover, title and singer, a
 * thin progress line and a play/pause button; a tap on the bar opens the full player. It binds to
 * the MediaService and follows its progress while it may update (setUpdateable). Its static
 * checks tell from a song's inspiration (or permlink) marker what kind of playing it is: a market
 * song, a slot sale (buysale, band works 5 and 6), a blind box, or one's own recording.
 */
public class MiniMusicView extends FrameLayout implements MediaService.IMediaStateListener {

    public static boolean isMallPlay(String inspiration) {
        return inspiration != null && inspiration.contains(PreferenceConstants.PLAYMUSICMALL);
    }

    public static boolean isMallBuySalePlay(String inspiration) {
        return inspiration != null && inspiration.contains(PreferenceConstants.PLAYMUSICMALLBUYSALE);
    }

    public static boolean isMallBuySale5Play(String inspiration) {
        return inspiration != null && inspiration.contains(PreferenceConstants.PLAYMUSICMALLBUYSALE5);
    }

    public static boolean isMallBuySale6Play(String inspiration) {
        return inspiration != null && inspiration.contains(PreferenceConstants.PLAYMUSICMALLBUYSALE6);
    }

    public static boolean isMallBuyBlindBox(String inspiration) {
        return inspiration != null && inspiration.contains(PreferenceConstants.PLAYMUSICBLINDBOX);
    }

    /** Whether {@code permlink} is one of the user's own recordings. */
    public static boolean isRecordPlay(String permlink) {
        return permlink != null && permlink.contains(PreferenceConstants.PLAYMUSICRECORD);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ImageView mIconView;
    private TextView mTitleView;
    private TextView mAuthorView;
    private ImageView mPlayView;
    private ProgressBar mProgressBar;
    private MediaService mMediaService;
    private boolean mBound;
    private boolean mUpdateable = true;
    private boolean mDark;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMediaService = ((MediaService.MediaBinder) service).getService();
            mMediaService.setMediaStateListenerMiNi(MiniMusicView.this);
            SyncMediaServiceState(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mMediaService = null;
        }
    };

    public MiniMusicView(Context context) {
        this(context, null);
    }

    public MiniMusicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> openPlayer());
    }

    /** Builds the bar's parts and binds to the media service. */
    public void initDefaultView() {
        if (mTitleView != null) return;
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (56 * density);
        int pad = (int) (12 * density);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, 0, pad, 0);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        mIconView = new CircleImageView(context);
        mIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIconView.setImageResource(R.drawable.default_avatar);
        int icon = (int) (40 * density);
        row.addView(mIconView, new LinearLayout.LayoutParams(icon, icon));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        mTitleView = new TextView(context);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mAuthorView = new TextView(context);
        mAuthorView.setSingleLine(true);
        mAuthorView.setEllipsize(TextUtils.TruncateAt.END);
        mAuthorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(mTitleView);
        texts.addView(mAuthorView);
        row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mPlayView = new ImageView(context);
        mPlayView.setImageResource(android.R.drawable.ic_media_play);
        mPlayView.setOnClickListener(v -> togglePlay());
        row.addView(mPlayView, new LinearLayout.LayoutParams(icon, icon));

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * density), Gravity.BOTTOM));

        setDark(mDark);
        bindService();
    }

    private void bindService() {
        if (mBound) return;
        Context app = getContext().getApplicationContext();
        mBound = app.bindService(new Intent(app, MediaService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    public void setTitleText(String title) {
        if (mTitleView != null) mTitleView.setText(title);
    }

    public void setAuthor(String author) {
        if (mAuthorView != null) mAuthorView.setText(author);
    }

    /** Light text on a dark bar, or dark text on a light one. */
    public void setDark(boolean dark) {
        mDark = dark;
        if (mTitleView == null) return;
        setBackgroundColor(dark ? Color.parseColor("#1E1E1E") : Color.WHITE);
        mTitleView.setTextColor(dark ? Color.WHITE : Color.parseColor("#333333"));
        mAuthorView.setTextColor(dark ? Color.parseColor("#99FFFFFF") : Color.parseColor("#999999"));
    }

    /** The cover view (the end point of the "added to cart" flight). */
    public ImageView getIconView() {
        return mIconView;
    }

    /** Whether progress from the service is shown (only while a screen with the bar is resumed). */
    public void setUpdateable(boolean updateable) {
        mUpdateable = updateable;
        if (updateable) {
            SyncMediaServiceState(true);
        }
    }

    public void setCurProgress(int progress) {
        if (mProgressBar != null) mProgressBar.setProgress(progress);
    }

    public boolean isPlaying() {
        return mMediaService != null ? mMediaService.getIsplaying() : MediaInfoPresenter.getInstance().getIsPlaying();
    }

    public void pausePlayMusic() {
        if (mMediaService != null) {
            mMediaService.pauseMusic();
        }
        updatePlayButton();
    }

    /** Plays on the song that pausePlayMusic paused (after a phone call, for instance). */
    public void resumePlayMusic() {
        if (mMediaService != null && !mMediaService.getIsplaying()
                && !TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPlayUrl())) {
            mMediaService.resumeMusic(MediaInfoPresenter.getInstance().getPlayUrl());
        }
        updatePlayButton();
    }

    /** Stops the music for good (the bar is going away). */
    public void stopPlayMusic() {
        if (mMediaService != null) {
            mMediaService.pauseMusic();
            mMediaService.setMediaStateListenerMiNi(null);
        }
        if (mBound) {
            getContext().getApplicationContext().unbindService(mConnection);
            mBound = false;
        }
        mMediaService = null;
    }

    private void togglePlay() {
        if (mMediaService == null) {
            openPlayer();
            return;
        }
        if (mMediaService.getIsplaying()) {
            mMediaService.pauseMusic();
        } else if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPlayUrl())) {
            mMediaService.resumeMusic(MediaInfoPresenter.getInstance().getPlayUrl());
        } else {
            openPlayer();
        }
        updatePlayButton();
    }

    private void openPlayer() {
        Intent intent = new Intent(getContext(), MediaPlayerFSCActivity.class);
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    private void updatePlayButton() {
        if (mPlayView != null) {
            mPlayView.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** Shows the song the presenter holds and the service's play state and progress. */
    public void SyncMediaServiceState(boolean refreshInfo) {
        if (mTitleView == null) return;
        MediaInfoPresenter info = MediaInfoPresenter.getInstance();
        if (refreshInfo && !TextUtils.isEmpty(info.getTitle())) {
            setTitleText(info.getTitle());
            setAuthor(info.getAuthor());
            if (!TextUtils.isEmpty(info.getCover())) {
                Glide.with(getContext().getApplicationContext())
                        .load(Constant.getUrlPicPrefix(info.getCover()))
                        .apply(new RequestOptions().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar))
                        .into(mIconView);
            }
        }
        if (mMediaService != null && mMediaService.getDuration() > 0) {
            setCurProgress(mMediaService.getCurrentPosition() * 100 / mMediaService.getDuration());
        }
        updatePlayButton();
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    @Override
    public void onProgressUpdate(int progress, int max) {
        if (!mUpdateable || max <= 0) return;
        onMain(() -> setCurProgress((int) (progress * 100L / max)));
    }

    @Override
    public void onCompletion() {
        onMain(() -> {
            setCurProgress(0);
            updatePlayButton();
        });
    }

    @Override
    public boolean onError(int what, int extra) {
        onMain(this::updatePlayButton);
        return false;
    }

    @Override
    public void onPrepared() {
        onMain(() -> SyncMediaServiceState(true));
    }

    @Override
    public void onPrepared(int duration) {
        onMain(() -> SyncMediaServiceState(true));
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onPlayNext(boolean playNext, int position) {
        onMain(() -> SyncMediaServiceState(true));
    }

    @Override
    public void onMusicinfochanged() {
        onMain(() -> SyncMediaServiceState(true));
    }

    @Override
    public boolean onInfo(int what, int extra) {
        return false;
    }
}
