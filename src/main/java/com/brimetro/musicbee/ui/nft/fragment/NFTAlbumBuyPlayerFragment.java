/*
 * Shows a full-screen player for an NFT album and keeps its views in step with a bound
 * MediaService. The fragment binds to the service, registers as its state listener, and redraws
 * the title, author, seek bar, time labels, lyrics, play/pause button and blurred background from
 * service callbacks. Playback state lives in the MediaInfoPresenter singleton: the playlist,
 * current index, position, duration and loop mode. The fragment writes position and duration into
 * it on every progress tick and reads them back when redrawing. Track changes follow one pattern:
 * pause, move the presenter's index, refresh the views with the spinner on, zero the stored
 * position, then ask the service to play the current post id. Until the service connects,
 * mediaService is null and most playback calls either bind or do nothing.
 */
package com.brimetro.musicbee.ui.nft.fragment;

import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.activity.PlayListNFTAdapter;
import com.brimetro.musicbee.ui.nft.bean.NFTCDPlayerBean;
import com.brimetro.musicbee.view.LrcViewNftBuy;
import com.brimetro.musicbee.ui.nft.weight.NFTBuyContentView;
import com.brimetro.musicbee.ui.nft.weight.NFTBuyPlayerSeekBar;
import com.brimetro.musicbee.ui.nft.weight.NFTBuyPlayerViewGroup;
import com.brimetro.musicbee.ui.nft.weight.NFTCDPlayerBgView;
import com.brimetro.musicbee.ui.nft.weight.NFTCDPlayerBottomView;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

/**
 * Serves as the service's connection and state listener, the bottom bar's click target, the seek
 * bar's progress listener, and the view group's tab-state listener.
 */
public class NFTAlbumBuyPlayerFragment extends BaseFragment implements NFTBuyPlayerViewGroup.UpStatusListener, MediaService.IMediaStateListener, ServiceConnection, NFTCDPlayerBottomView.ClickListener, NFTBuyPlayerSeekBar.OnProgressChangeListener {

    @BindView(R.id.tv_tab_1)
    TextView tvTab1;
    @BindView(R.id.tv_tab_2)
    TextView tvTab2;
    @BindView(R.id.buyContentView)
    NFTBuyContentView buyContentView;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_author)
    TextView tvAuthorName;
    @BindView(R.id.tv_currText)
    TextView tv_currText;
    @BindView(R.id.tv_maxText)
    TextView tv_maxText;

    @BindView(R.id.player_seeker_bar)
    NFTBuyPlayerSeekBar player_seeker_bar;
    @BindView(R.id.playerLyrics)
    LrcViewNftBuy playerLyrics;
    @BindView(R.id.blurView3)
    BlurView blurView;
    @BindView(R.id.iv_blur_view)
    ImageView iv_blur_view;
    @BindView(R.id.cDPlayerBottomView)
    NFTCDPlayerBottomView cDPlayerBottomView;
    @BindView(R.id.buyPlayerViewGroup)
    NFTBuyPlayerViewGroup buyPlayerViewGroup;
    @BindView(R.id.cDPlayerBgView)
    NFTCDPlayerBgView cDPlayerBgView;
    @BindView(R.id.loadding_progressBar)
    ProgressBar progressBar;

    /**
     * Built in getPlayList and handed to the presenter on every index change, so it must exist
     * before any track switch.
     */
    PlayListNFTAdapter adapter = null;

    /**
     * The title and name come from the arguments and are used in the share text; nftId goes into
     * the share link.
     */
    String title = "";
    String name = "";
    String nftId = null;
    /**
     * Consumed once in onServiceConnected, so a later reconnect does not show the spinner again.
     */
    boolean openLoading = false;
    boolean mUpdateable = true;

    /**
     * initData reads these argument keys back, so the fragment must be created here; otherwise
     * getArguments() is null and initData fails.
     */
    public static NFTAlbumBuyPlayerFragment getInstance(String id, String title, String name, boolean openLoading) {
        NFTAlbumBuyPlayerFragment ins = new NFTAlbumBuyPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("name", name);
        bundle.putBoolean("openLoading", openLoading);
        ins.setArguments(bundle);
        return ins;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaService != null) {
            mediaService.setMediaStateListener(this);
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nft_album_buy_player, container, false);
    }

    /**
     * Runs whenever the service publishes a new bean, and does nothing unless the bean has an
     * image. The background view reports a bitmap: null falls back to a plain drawable, and
     * anything else is blurred into iv_blur_view with 8dp converted to pixels.
     */
    private void getBg(NFTCDPlayerBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getImage())) {
            cDPlayerBgView.setTypeAndData(bean.getPlayType(), bean.getImage());
            cDPlayerBgView.bindLifecycle(getLifecycle());
            cDPlayerBgView.setNftcdPlayerBgZeroViewListener(bitmap -> {
                if (null == bitmap) {
                    iv_blur_view.setImageResource(R.drawable.shape_8);
                } else {
                    BlurUtil.blurImageViewOnlyCdBuy(getContext(), bitmap, iv_blur_view, SizeUtils.dp2px(8));
                }
            });
        }
    }

    private void getBg() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Arguments are read first because the share dialog and the shared-preference writes below
        // depend on them.
        title = getArguments().getString("title");
        name = getArguments().getString("name");
        nftId = getArguments().getString("id");
        openLoading = getArguments().getBoolean("openLoading");
        SPUtils.getInstance().put("nft_cd_name", title);
        SPUtils.getInstance().put("nft_cd_show_name", name);
        SPUtils.getInstance().put("nft_cd_id", nftId);

        // Starts on the music tab so the labels match the view group's initial non-up state.
        upStatus(1);
        buyPlayerViewGroup.setUpStatusListener(this);
        getBg();
        // Builds the popup and adapter before the service binds, so tv_recyclemode and the adapter
        // exist when onServiceConnected calls initPlayData.
        getPlayList();
        buyPlayerViewGroup.bindLrcViewNftBuy(playerLyrics);
        cDPlayerBottomView.setClickListener(this);
        player_seeker_bar.setOnProgressChangeListener(this);
        // Binding is asynchronous, and the connection callback runs after initData returns.
        initService();
        // The main blur samples cl_bg and is clipped to its background shape.
        initBlurView(blurView, cl_bg, true);
    }

    /**
     * Binds only when not yet connected; BIND_AUTO_CREATE starts the service if needed, and the
     * result arrives in onServiceConnected.
     */
    private void initService() {
        if (mediaService == null) {
            Intent intent = new Intent(getContext(), MediaService.class);
            getContext().bindService(intent, NFTAlbumBuyPlayerFragment.this, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onDestroyView() {
        // Android does not call onServiceDisconnected for a normal unbind, so the observer removal
        // there is not reached from here. The field is nulled so later callbacks skip the service.
        // The service lets go of this fragment unless a screen resumed since has taken its place.
        if (mediaService != null) {
            mediaService.removeMediaStateListener(this);
        }
        mediaService = null;
        getContext().unbindService(NFTAlbumBuyPlayerFragment.this);
        super.onDestroyView();
    }

    @OnClick({R.id.tv_tab_1})
    public void clickTab1(View view) {
        upStatus(1);
        buyPlayerViewGroup.upStatus(false);
    }

    @OnClick({R.id.tv_tab_2})
    public void clickTab2(View view) {
        upStatus(2);
        buyPlayerViewGroup.upStatus(true);
    }

    @OnClick({R.id.cl_close})
    public void clickClose(View view) {
        getActivity().finish();
    }

    @OnClick({R.id.bt_player_plt})
    public void clickPlayerPlst(View view) {
        try {
            View popupwindowView = popView;
            BlurView blurView2 = popupwindowView.findViewById(R.id.blurView2);
            initBlurView(blurView2, cl_bg, false);
            playlistWindow.showAtLocation(popupwindowView, Gravity.BOTTOM, 0, 0);
            if (rPlaylist != null) {
                rPlaylist.smoothScrollToPosition(Utils.getCurrentPostPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Blurs the content of rootView behind blurView; clipToOutline rounds it to its background shape
    private void initBlurView(BlurView blurView, ViewGroup rootView, boolean clipToOutline) {
        blurView.setupWith(rootView)
                .setBlurAlgorithm(new RenderScriptBlur(getContext()))
                .setBlurRadius(20f)
                .setBlurAutoUpdate(true)
                .setHasFixedTransformationMatrix(false);
        if (clipToOutline && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            blurView.setClipToOutline(true);
        }
    }

    @OnClick({R.id.iv_share})
    public void clickShare(View view) {
        // The dialog is shown at once, and the cover arrives later through Glide; if the load
        // fails, the app logo is used. The link carries the album id and the presenter's current
        // post id.
        final WeChatShardDialog weChatShardDialog = new WeChatShardDialog(getContext());
        weChatShardDialog.setValuePoint("NFT唱片分享");
        weChatShardDialog.setShardType(1);
        weChatShardDialog.setTitleString("NFT唱片|" + name + "《" + title + "》正式发售");
        weChatShardDialog.setDescription("来自音乐蜜蜂的NFT唱片，专属NFT资产！");
        weChatShardDialog.setWebpageUrl("http://www.share-site.example/nftCdplay?nftId=" + nftId + "&nftMusicId=" + MediaInfoPresenter.getInstance().getPost_id());

        Glide.with(getContext()).asBitmap().load(MediaInfoPresenter.getInstance().getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                weChatShardDialog.setBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                weChatShardDialog.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            }
        });
        weChatShardDialog.show();
    }

    // 1: 音乐 2:海报
    private void upStatus(int position) {
        // Any value other than 1 selects the second tab. The active tab shows its background image
        // with empty text, while the inactive one shows its text label in translucent white.
        if (position == 1) {
            tvTab1.setTextColor(Color.parseColor("#ff303c40"));
            tvTab2.setTextColor(Color.parseColor("#88ffffff"));
            tvTab1.setBackgroundResource(R.drawable.nft_buy_player_title_yy);
            tvTab2.setBackground(null);
            tvTab1.setText("");
            tvTab2.setText("海报");
        } else {
            tvTab1.setTextColor(Color.parseColor("#88ffffff"));
            tvTab2.setTextColor(Color.parseColor("#ff303c40"));
            tvTab1.setBackground(null);
            tvTab2.setBackgroundResource(R.drawable.nft_buy_player_title_hb);
            tvTab1.setText("音乐");
            tvTab2.setText("");
        }
    }

    @Override
    public void upStatus(boolean isUp) {
        // Maps the view group's state onto the tabs: up (true) is tab 2, and down is tab 1.
        upStatus(isUp ? 2 : 1);
    }

    // 显示 加载中  loading
    public void isShowLoading(boolean b) {
        // Returns quietly when the view is not bound, because service callbacks can arrive after
        // it is gone.
        if (null == progressBar) {
            return;
        }
        if (b) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    // 进度条 最大时间
    public void setProgressMax(int max) {
        if (null != player_seeker_bar) {
            // The max uses the same units as setCurProgress, and the label is shown as minutes and
            // seconds.
            player_seeker_bar.setMaxProgress(max);
        }
        if (null != tv_maxText) {
            tv_maxText.setText(TimeUtils.formatTimeIntervalMinSec(max));
        }
    }

    // 设置当前进度
    private boolean istouching = false;

    /**
     * Moves the bar, the elapsed label and the lyrics together; the lyrics are scaled against the
     * duration the presenter holds.
     */
    public void setCurProgress(int progress) {

        if (istouching) {
            return;
        }

        if (null != player_seeker_bar) {
            player_seeker_bar.setSelectProgress(progress);
        }

        setCurProgressText(progress);

        if (null == playerLyrics) {
            return;
        }
        playerLyrics.updateLyrics(progress, MediaInfoPresenter.getInstance().getDuration());
    }

    private void setCurProgressText(int progress) {
        if (null == tv_currText) {
            return;
        }
        tv_currText.setText(TimeUtils.formatTimeIntervalMinSec(progress));
    }

    private MediaService mediaService;
    /**
     * For a bean not flagged full, it shifts the lyrics by the audition start time so lines match
     * the clip, then refreshes the background; getBg ignores a null bean.
     */
    Observer<NFTCDPlayerBean> observerNft = new Observer<NFTCDPlayerBean>() {
        @Override
        public void onChanged(@Nullable NFTCDPlayerBean nftcdPlayerBean) {
            if (null != nftcdPlayerBean && !nftcdPlayerBean.isFullFlag()) {
                playerLyrics.setOffsetTime(nftcdPlayerBean.getAuditionStartTime());
            }
            getBg(nftcdPlayerBean);
        }
    };

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The listener is set before initPlayer so callbacks fired during setup reach this
        // fragment.
        mediaService = ((MediaService.MediaBinder) iBinder).getService();
        mediaService.setMediaStateListener(NFTAlbumBuyPlayerFragment.this);
        mediaService.initPlayer(getContext().getApplicationContext());
        initPlayData(false);
        // The observer is tied to the fragment's lifecycle, so LiveData drops it when the fragment
        // is destroyed.
        mediaService.getNftcdPlayerBeanMutableLiveData().observe(this, observerNft);
        // The spinner appears only for a fresh start: playback finished, never started, or at
        // position 0, and openLoading was requested.
        if ((mediaService.getIsPlayComplete()
                || !mediaService.getIsStart()
                || (MediaInfoPresenter.getInstance().getCurrentposition() == 0))
                && openLoading) {
            isShowLoading(true);
            openLoading = false;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Android calls this only when the service is lost unexpectedly, so the observer is
        // removed here.
        if (mediaService != null) {
            mediaService.getNftcdPlayerBeanMutableLiveData().removeObserver(observerNft);
        }
    }

    @Override
    public void onPlayNext(boolean isUser, int errorCode) {
        // Always advances in list order; it ignores both arguments and the loop mode.
        playNextSong();
    }

    @Override
    public void onMusicinfochanged() {
        try {
            // An empty playlist closes the screen; if the presenter throws while reading it, the
            // refresh is skipped.
            if (MediaInfoPresenter.getInstance().getPlaylist().size() == 0) {
                if (getActivity() != null) {
                    getActivity().finish();
                    return;
                }
            }
        } catch (Exception e) {
            return;
        }
        initPlayData(false);
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onSeekComplete() {

    }

    private int mMusicDuration;
    @Override
    public void onPrepared(int duration) {
        // Kept so a fresh start can reset the lyrics against the track length.
        mMusicDuration = duration;

        if (null != mediaService) {

            // Resumes where the presenter says playback was. For example, a stored 45000 with the
            // player at 0 seeks to 45000; the track switches zero the stored position, so a new
            // song starts from the top.
            if (MediaInfoPresenter.getInstance().getCurrentposition() > 0
                    && mediaService.getCurrentPosition() != MediaInfoPresenter.getInstance().getCurrentposition()) {
                seekToMusic(MediaInfoPresenter.getInstance().getCurrentposition());
            }
        }
        initPlayData(false);
    }

    @Override
    public void onProgressUpdate(int mediaPlayerCurrentPosition, int mediaPlayerDuration) {

        // Clamps an overshoot to the duration, so 182300 against 182000 becomes 182000.
        int currPos = mediaPlayerCurrentPosition > mediaPlayerDuration ? mediaPlayerDuration : mediaPlayerCurrentPosition;
        int duration = mediaPlayerDuration;
        // The presenter is updated even during a drag, so its position stays current; only the
        // redraw is held back.
        MediaInfoPresenter.getInstance().setCurrentposition(currPos);
        MediaInfoPresenter.getInstance().setDuration(duration);
        if (istouching) {
            return;
        }
        if (null == player_seeker_bar) {
            return;
        }
        // The redraw is posted to the bar's next animation frame and reads the values back from
        // the presenter.
        ViewCompat.postOnAnimation(player_seeker_bar, () -> {
            setProgressMax(MediaInfoPresenter.getInstance().getDuration());
            setCurProgress(MediaInfoPresenter.getInstance().getCurrentposition());
        });
    }


    private boolean mIsPlayComplete = false;

    @Override
    public void onCompletion() {
        mIsPlayComplete = true;
        changeControlBtnState(false);
        setCurProgress(MediaInfoPresenter.getInstance().getDuration());
        MediaInfoPresenter.getInstance().setCurrentposition(MediaInfoPresenter.getInstance().getDuration());
        // 播放下一首 (0: 列表循环, 2: 随机播放, 其他: 单曲循环)
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
            playNextSong();
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
            playRandomSong();
        } else if (null != mediaService) {
            isShowLoading(true);
            mediaService.playNftCDMusic(MediaInfoPresenter.getInstance().getPost_id());
        }
    }

    @Override
    public boolean onInfo(int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(int what, int extra) {
        // Hides the spinner so a failed load does not leave it spinning.
        isShowLoading(false);
        return false;
    }

    // 设置 播放、暂停 按钮 状态
    public void changeControlBtnState(boolean statePlay) {
        // true calls setPlay on the bottom bar, and false calls setPause.
        if (statePlay) {
            cDPlayerBottomView.setPlay();
        } else {
            cDPlayerBottomView.setPause();
        }
    }


    /**
     * Used as the sampling root for both blur views.
     */
    @BindView(R.id.cl_bg)
    ViewGroup cl_bg;
    @Override
    public void previous() {
        // Only modes 0 and 2 react; in any other mode, previous does nothing. next behaves the
        // same way.
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
            playPreSong();
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
            playRandomSong();
        }
    }

    @Override
    public void playOrPause(boolean isPlaying) {
        // Play or pause is decided from the service's own state. While unbound, startPlayMusic
        // only binds, and only while the view exists.
        if (mediaService == null) {
            if (getView() != null) {
                startPlayMusic();
            }
            return;
        }
        if (mediaService.getIsplaying()) {
            pausePlayMusic();
        } else {
            mIsPlayComplete = mediaService.getIsPlayComplete();
            // A fresh start restarts the track and sends the lyrics to the top. Otherwise playback
            // resumes, and the lyrics are reloaded against the service's position.
            if (mIsPlayComplete
                    || !mediaService.getIsStart()
                    || (MediaInfoPresenter.getInstance().getCurrentposition() == 0)
            ) {
                startPlayMusic();
                playerLyrics.updateLyrics(0, mMusicDuration);
                // Re-reads the flag after the start request so the field matches the service.
                mIsPlayComplete = mediaService.getIsPlayComplete();
            } else {
                resumePlayMusic();
                initLyrics();
            }
        }
    }

    @Override
    public void next() {
        if (MediaInfoPresenter.getInstance().getListrecyclemode() == 0) {
            playNextSong();
        } else if (MediaInfoPresenter.getInstance().getListrecyclemode() == 2) {
            playRandomSong();
        }
    }

    /**
     * isPlay only sets the spinner, while the button follows the service's real state. Null or
     * empty title and author show as empty text.
     */
    private void initPlayData(boolean isPlay) {
        getBg();
        isShowLoading(isPlay);
        changeControlBtnState(null != mediaService && mediaService.getIsplaying());

        String title = MediaInfoPresenter.getInstance().getTitle();
        if (null != title && !title.isEmpty()) {
            tvTitleName.setText(title);
        } else {
            tvTitleName.setText("");
        }
        tvAuthorName.setText(TextUtils.isEmpty(MediaInfoPresenter.getInstance().getAuthor()) ? "" : MediaInfoPresenter.getInstance().getAuthor());

        // Lyrics are loaded only while playing; a paused track keeps its lyric view as is.
        if (null != mediaService && mediaService.getIsplaying()) {
            initLyrics();
        }
        // The header shows the playlist size and is null until getPlayList has run.
        if (null != tv_recyclemode) {
            tv_recyclemode.setText("专辑列表(" + MediaInfoPresenter.getInstance().getPlaylist().size() + ")");
        }
    }

    private void initLyrics() {
        // Removing the pending run first merges rapid calls into a single load on the work handler
        // 30 ms after the last call.
        HandlerUtils.getInstance().getWorkHander().removeCallbacks(runnableLyric);
        HandlerUtils.getInstance().getWorkHander().postDelayed(runnableLyric, 30);
    }

    // 播放上一首
    private void playPreSong() {
        // Pauses even when unbound. Zeroing the position after the index moves keeps onPrepared
        // from seeking the new track to the old one's time.
        pausePlayMusic();
        if (null != mediaService) {
            MediaInfoPresenter.getInstance().onPlayPreviouse(adapter);
            initPlayData(true);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            mediaService.playNftCDMusic(MediaInfoPresenter.getInstance().getPost_id());
        }
    }

    // 播放下一首
    private void playNextSong() {
        // Same order as playPreSong, but the presenter moves forward.
        pausePlayMusic();
        if (null != mediaService) {
            MediaInfoPresenter.getInstance().onPlayNext(adapter);
            initPlayData(true);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            mediaService.playNftCDMusic(MediaInfoPresenter.getInstance().getPost_id());
        }
    }

    //随机播放一首歌
    private void playRandomSong() {
        // Same order as playPreSong, but the presenter picks the index.
        pausePlayMusic();
        if (null != mediaService) {
            MediaInfoPresenter.getInstance().onPlayRandom(adapter);
            initPlayData(true);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            mediaService.playNftCDMusic(MediaInfoPresenter.getInstance().getPost_id());
        }
    }


    /**
     * 播放MidelService里面的Mediaplayer对象的音乐
     */
    public void startPlayMusic() {
        // When unbound, this only binds, and onServiceConnected does not start playback. When
        // bound, it plays the current post id with the spinner on.
        if (mediaService == null) {
            Intent intent = new Intent(getContext(), MediaService.class);
            getContext().bindService(intent, NFTAlbumBuyPlayerFragment.this, Context.BIND_AUTO_CREATE);
        } else {
            isShowLoading(true);
            mediaService.playNftCDMusic(MediaInfoPresenter.getInstance().getPost_id());
        }
    }

    /**
     * 恢复播放暂停的音乐
     */
    public void resumePlayMusic() {
        // The button and spinner change before the service call, even when unbound.
        cDPlayerBottomView.setPlay();
        isShowLoading(false);
        if (mediaService != null) {
            mediaService.resumeNftMusic(MediaInfoPresenter.getInstance().getPost_id());
        }
    }

    /**
     * 暂停音乐播放流
     */
    public void pausePlayMusic() {
        // The button shows paused before the service is told, even when unbound.
        cDPlayerBottomView.setPause();
        if (mediaService != null) {
            mediaService.pauseMusic();
        }
    }

    /**
     * 起始播放位置
     */
    private void seekToMusic(int seekto) {
        // Positions use the same units as the seek bar and progress callbacks; this does nothing
        // while unbound.
        if (mediaService != null) {
            mediaService.seekToMusic(seekto);
        }
    }

    @Override
    public void onChange(int progress, boolean use) {
        // Follows the seek bar's second argument, which sets or clears the block on service-driven
        // updates.
        istouching = use;
    }

    @Override
    public void onChangeDone(int progress) {
        // The drag block is cleared first; otherwise setCurProgress would return early and the bar
        // would not show the release point.
        istouching = false;
        setCurProgress(progress);
        setCurProgressText(progress);
        seekToMusic(progress);
    }

    View popView;
    /**
     * Built once in getPlayList and shown again on each playlist click.
     */
    PopupWindow playlistWindow = null;
    private RecyclerView rPlaylist;
    private TextView tv_recyclemode;

    /***
     * 这是显示播放列表事件函数
     */
    private void getPlayList() {
        popView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_fragment_play_list2, null);
        ImageButton ib_listremove = popView.findViewById(R.id.ib_listremove);
        tv_recyclemode = popView.findViewById(R.id.tv_recyclemode);
        //设置播放列表
        rPlaylist = popView.findViewById(R.id.rv_playlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rPlaylist.setLayoutManager(linearLayoutManager);
        //设置播放列表适配器
        adapter = new PlayListNFTAdapter(getContext(), MediaInfoPresenter.getInstance().getPlaylist(), null);
        rPlaylist.setAdapter(adapter);
        adapter.setListener(new PlayListNFTAdapter.ClickListener() {
            @Override
            public void playItem(int position) {
                playIndexSong(position);
            }

            @Override
            public void delItem(int position, int CurrentPlayingIndex) {
                playNextForDel(position, CurrentPlayingIndex);
            }
        });
        rPlaylist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Finishes the two-step scroll: once the first scroll settles, it runs again with
                // the remembered target.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        ib_listremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaService.mHandler.obtainMessage(MediaService.CLEARSONGSFROMPLAYLIST).sendToTarget();
                playlistWindow.dismiss();
            }
        });
        playlistWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playlistWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#32000000")));
        playlistWindow.setOutsideTouchable(true);
        playlistWindow.setFocusable(true);
        playlistWindow.setAnimationStyle(R.style.style_playlist_animation);
    }

    public void playIndexSong(int position) {
        // Same order as the other track switches, but it jumps to the tapped row.
        pausePlayMusic();
        if (null != mediaService) {
            MediaInfoPresenter.getInstance().onPlayIndex(adapter, position);
            initPlayData(true);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            mediaService.playNftCDMusic(MediaInfoPresenter.getInstance().getPost_id());
        }
    }

    // 删除 歌曲
    public void playNextForDel(int delPosition, int currentPlayIndex) {
        // Pauses on every delete. Only when the removed row is the one playing does it remove the
        // row through the presenter and start whatever becomes current.
        pausePlayMusic();
        if ((delPosition == currentPlayIndex)
                && null != mediaService) {
            MediaInfoPresenter.getInstance().delIetm(delPosition);
            initPlayData(true);
            MediaInfoPresenter.getInstance().setCurrentposition(0);
            mediaService.playNftCDMusic(MediaInfoPresenter.getInstance().getPost_id());
        }
    }

    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // With rows 3 to 9 visible: target 1 scrolls straight there. Target 6 scrolls by child 3's
        // top, putting row 6 at the top. Target 15 first scrolls it into view, then sets the flag
        // so the idle callback re-enters and takes the middle branch.
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前moveToPosition方法，执行上一个判断中的方法
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * The pending target and flag for the second step of smoothMoveToPosition.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    Runnable runnableLyric = new Runnable() {
        @Override
        public void run() {
            String lrcPath = MediaInfoPresenter.getInstance().getPlayLyricPath();
            // The field is copied to a local because this runs on the work handler while
            // onDestroyView may null it on the main thread. Lyrics follow the player only when the
            // file parses and playback is on.
            MediaService service = mediaService;
            if (playerLyrics.initLyricString(lrcPath) && MediaInfoPresenter.getInstance().getIsPlaying() && null != service) {
                playerLyrics.updateLyrics(service.getCurrentPosition(), service.getDuration());
            }
        }
    };
}
