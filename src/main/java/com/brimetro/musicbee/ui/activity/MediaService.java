/*
 * Plays audio through a single static MediaPlayer held by this Android service, with the current
 * track's details kept in the shared MediaInfoPresenter singleton. A client binds through
 * MediaBinder and calls initPlayer, which creates the player and a main-thread Handler; it then
 * calls the play methods directly or sends Messages whose what codes reach the playlist and
 * metadata handlers. Before a stream starts, play fetches track details from a shop or post
 * endpoint, copies them into the presenter, requests audio focus and calls resetPlayerData, which
 * prepares the stream asynchronously. onPrepared then starts playback and a ProgressTask thread
 * that reports position every 30 ms. Two optional IMediaStateListener slots receive the player
 * callbacks, and EventBus events pause playback or refresh like and collection state.
 */
package com.brimetro.musicbee.ui.activity;

import android.arch.lifecycle.MutableLiveData;
import com.brimetro.musicbee.model.api.service.NFTService;
import com.brimetro.musicbee.ui.nft.bean.NFTCDPlayerBean;
import com.brimetro.musicbee.ui.nft.bean.NFTPlayerInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.imuxuan.floatingview.FloatingView;
import com.jess.arms.base.App;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.db.database.DiscoverHotspotDataBase;
import com.brimetro.musicbee.db.database.DiscoverHotspotHistoryDataBase;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.event.RefreshWorksEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.Shop2;
import com.brimetro.musicbee.model.market.TagsList;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.home.fragment.HomeFragment;
import com.brimetro.musicbee.ui.mini_helper.MiniWiFiHelper;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The service registers itself as the player's completion, error, buffering, seek, prepared and
 * info listener in initPlayer, so these callbacks fire only after that call.
 */
public class MediaService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
    /**
     * Retry count and delay handed to RetryWithDelay for each request that goes through
     * commonObserver.
     */
    private final int RETRY_TIMES = 3;
    private final int RETRY_INTERVAL = 3;
    /**
     * Last known position in milliseconds. It is saved on pause and by seekToMusic and reset to 0
     * before a new track; the resume methods seek back to it through playerToPosition.
     */
    private int mCurrPlayPosition = 0;// 播放的位置
    /**
     * Set true only when onPrepared accepts a stream with a positive duration. It gates
     * seekToMusic and the resume branch of addSongToPlayListAndPlay, and is cleared on login
     * change and on a zero-duration stream.
     */
    private boolean mIsStart = false;
    /**
     * Assigned only when initPlayer creates the player; stopMusic and the deleted-work toast read
     * it.
     */
    private Context mContext;
    // 创建一个播放器对象
    private static MediaPlayer mMediaPlayer;
    /**
     * At most one progress task is meant to exist; every start path stops and nulls the previous
     * one before creating a new one.
     */
    private static ProgressTask mProgressTask;
    /**
     * Built once by msgSetting on the main looper, so messages from any thread are handled on the
     * UI thread. onDestroy clears it so that the next initPlayer builds a new one.
     */
    public static Handler mHandler;
    /**
     * Cached playing flag, refreshed from the live player by getIsplaying and set optimistically
     * by resetPlayerData before preparation ends.
     */
    private boolean mIsplaying;
    /**
     * True from resetPlayerData until onPrepared, onCompletion or onError clears it.
     */
    private boolean isLoading;
    /**
     * Set by onCompletion and stopMusic and cleared when a new stream is loaded;
     * addSongToPlayListAndPlay restarts instead of resuming while it is true.
     */
    private boolean mIsPlayComplete;
    /**
     * The same binder is returned for every bind, so all clients share this service instance.
     */
    private MediaBinder mBinder = new MediaBinder();
    /**
     * General listener slot. Most callbacks go to both slots, but onCompletion goes to only one,
     * preferring this slot over mMediaStateListenerPlayer.
     */
    private IMediaStateListener mMediaStateListener;
    /**
     * Listener slot filled by setMediaStateListenerMiNi.
     */
    private IMediaStateListener mMediaStateListenerPlayer;
    private final String TAG = "AudioListener";


    /**
     * Message what codes matched by the handler in msgSetting. Senders must use these same values,
     * 10 through 16; any other code is ignored.
     */
    public static int ADDGECI = 16;
    public static int ADDSONGTOPLAYLISTANDPLAY = 10;
    public static int REMOVESONGFROMPLAYLIST = 11;
    public static int PLAYINGSONGCHANGED = 12;
    public static int CLEARSONGSFROMPLAYLIST = 13;
    public static int ONLOGINSTATECHANGED = 14;
    public static int DELETEWORKSFROMSERVER = 15;

    /**
     * Each of these subscribers is kept so that starting a new request of the same kind disposes
     * one still pending and its late result is dropped.
     */
    private ModelSubscriber<DiscoverHotspot> modelSubscriber;
    private ModelSubscriber<Shop2> shopModelSubscriber;
    private HomeService mHomeService;
    private CommonService mCommonService;
    private ShopService shopService;
    private DiscoverHotspotDao discoverHotspotDao;
    private ModelSubscriber<NFTPlayerInfo> nftModelSubscriber;
    private ModelSubscriber<NFTCDPlayerBean> nftcdModelSubscriber;
    // Play info of the digital album track last requested by playNftCDMusic.
    private final MutableLiveData<NFTCDPlayerBean> nftcdPlayerBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Playlist entry most recently chosen by addSongToPlayListAndPlay.
     */
    DiscoverHotspotTab discoverHotspotTab;

    /**
     * Audio focus objects built lazily by registLister: the request on API 26 and above and
     * focusChangeListener below that. stopMusic abandons whichever of them applies.
     */
    AudioAttributes attributes;
    AudioFocusRequest request;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;

    /**
     * Returns the live player state when a player exists, otherwise the last cached flag.
     */
    public boolean getIsplaying() {
        if (mMediaPlayer != null) {
            mIsplaying = mMediaPlayer.isPlaying();
        }
        return mIsplaying;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public boolean getIsPlayComplete() {
        return mIsPlayComplete;
    }

    /**
     * Returns 0 whenever the player is not actively playing, including while it is paused
     * mid-track.
     */
    public int getCurrentPosition() {
        if (mMediaPlayer.isPlaying()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Like getCurrentPosition, a paused track reports a duration of 0 here.
     */
    public int getDuration() {
        if (mMediaPlayer.isPlaying()) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Reports one play of the current track to the server, but only when the presenter's relate id
     * is positive; the result is only logged.
     */
    private void addPlayNum() {

        if (MediaInfoPresenter.getInstance().getRelate_id() > 0) {
            commonObserver(mCommonService.addPlay(MediaInfoPresenter.getInstance().getRelate_id(),
                    MediaInfoPresenter.getInstance().getPermlink(), MediaInfoPresenter.getInstance().getConf_type_id()),
                    disposable -> {
                    }, () -> {
                    }, new ModelSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object t) {
                            if (t != null) {
                                Log.d("Delete Works Succ", t.toString());
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            Log.d("Delete Works Failed", errorMsg);
                        }
                    });
        }
    }

    /**
     * Copies a playlist entry into the presenter and replaces null strings with "" through
     * securityString. The author is the account when it is non-empty, the account name is
     * "nologin" without a session, and the position is reset to 0. A null entry leaves the
     * presenter untouched. Unlike the DiscoverHotspot variant, it also sets empower and price.
     */
    public static void initMediaInfo(DiscoverHotspotTab result) {
        if (result == null) {
            return;
        }
        MediaInfoPresenter.getInstance().setPermlink(result.getPermlink());
        MediaInfoPresenter.getInstance().setEmpower(result.isEmpower());
        if (!TextUtils.isEmpty(result.getAccount())) {
            MediaInfoPresenter.getInstance().setAuthor(result.getAccount());
        } else {
            MediaInfoPresenter.getInstance().setAuthor(securityString(result.getAuthor()));
        }
        MediaInfoPresenter.getInstance().setRelate_id(result.getRelate_id());
        MediaInfoPresenter.getInstance().setConf_type_id(result.getConf_type_id());
        String currentUserName = Session.tryToGetAccount();
        if (currentUserName == null) {
            currentUserName = "nologin";
        }
        MediaInfoPresenter.getInstance().setAccount(currentUserName);
        MediaInfoPresenter.getInstance().setPlayLyricPath(securityString(result.getLyric_url()));
        MediaInfoPresenter.getInstance().setAuthorHeaderUrl((securityString(result.getHeaderUrlLink())));
        MediaInfoPresenter.getInstance().setAuthorNickName(securityString(result.getNickName()));
        MediaInfoPresenter.getInstance().setPlayAlbumpicPath(securityString(result.getCoverurl()));
        MediaInfoPresenter.getInstance().setPlayInsppicPath(securityString(result.getInspiration_coverurl()));
        MediaInfoPresenter.getInstance().setTitle(securityString(result.getTitle()));
        MediaInfoPresenter.getInstance().setPerformer(securityString(getPerformername(result)));
        MediaInfoPresenter.getInstance().setSinger(securityString(result.getSinger()));
        MediaInfoPresenter.getInstance().setWrite_lyric(securityString(result.getWrite_lyric()));
        MediaInfoPresenter.getInstance().setTranscribe(securityString(result.getTranscribe()));
        MediaInfoPresenter.getInstance().setWrite_music(securityString(result.getWrite_music()));
        MediaInfoPresenter.getInstance().setMusic_label_id(securityString(result.getMusic_label_id()));
        MediaInfoPresenter.getInstance().setInspiration(securityString(result.getInspiration()));
        MediaInfoPresenter.getInstance().setMusic_genre_name(securityString(result.getMusic_genre_name()));
        MediaInfoPresenter.getInstance().setPrice(String.valueOf(result.getTotalMoney()));
        MediaInfoPresenter.getInstance().setMusic_genre_name(securityString(result.getMusic_genre_name()));

        MediaInfoPresenter.getInstance().setPlayUrl(securityString(result.getMusic_encode_url()));
        MediaInfoPresenter.getInstance().setCurrentposition(0);
    }


    /**
     * Same mapping from a fetched post detail, except for the empower and price fields.
     */
    private void initMediaInfo(DiscoverHotspot result) {
        if (result == null) {
            return;
        }
        MediaInfoPresenter.getInstance().setPermlink(result.getPermlink());
        if (!TextUtils.isEmpty(result.getAccount())) {
            MediaInfoPresenter.getInstance().setAuthor(result.getAccount());
        } else {
            MediaInfoPresenter.getInstance().setAuthor(securityString(result.getAuthor()));
        }
        MediaInfoPresenter.getInstance().setRelate_id(result.getRelate_id());
        MediaInfoPresenter.getInstance().setConf_type_id(result.getConf_type_id());
        String currentUserName = Session.tryToGetAccount();
        if (currentUserName == null) {
            currentUserName = "nologin";
        }
        MediaInfoPresenter.getInstance().setAccount(currentUserName);
        MediaInfoPresenter.getInstance().setPlayLyricPath(securityString(result.getLyric_url()));
        MediaInfoPresenter.getInstance().setAuthorHeaderUrl((securityString(result.getHeaderUrlLink())));
        MediaInfoPresenter.getInstance().setAuthorNickName(securityString(result.getNickName()));
        MediaInfoPresenter.getInstance().setPlayAlbumpicPath(securityString(result.getCoverurl()));
        MediaInfoPresenter.getInstance().setPlayInsppicPath(securityString(result.getInspiration_coverurl()));
        MediaInfoPresenter.getInstance().setTitle(securityString(result.getTitle()));
        MediaInfoPresenter.getInstance().setPerformer(securityString(getPerformername(result)));
        MediaInfoPresenter.getInstance().setSinger(securityString(result.getSinger()));
        MediaInfoPresenter.getInstance().setWrite_lyric(securityString(result.getWrite_lyric()));
        MediaInfoPresenter.getInstance().setTranscribe(securityString(result.getTranscribe()));
        MediaInfoPresenter.getInstance().setWrite_music(securityString(result.getWrite_music()));
        MediaInfoPresenter.getInstance().setMusic_label_id(securityString(result.getMusic_label_id()));
        MediaInfoPresenter.getInstance().setInspiration(securityString(result.getInspiration()));
        MediaInfoPresenter.getInstance().setMusic_genre_name(securityString(result.getMusic_genre_name()));
        MediaInfoPresenter.getInstance().setPlayUrl(securityString(result.getMusic_encode_url()));
        MediaInfoPresenter.getInstance().setCurrentposition(0);
    }

    /**
     * Copies the counters from a post detail. The comment count is replies plus comments, so 3
     * replies and 5 comments store 8, and booleans are stored as 1 or 0. The duration string is
     * parsed as a double and truncated, so "215.7" becomes 215; an empty string keeps the previous
     * duration.
     */
    private void initMediaOtherInfo(DiscoverHotspot result) {
        int commentNum = result.getRepliesNum() + result.getCommentNum();
        int isFavorite = result.isLike() ? 1 : 0;
        int isTransmit = result.isTransmit() ? 1 : 0;
        int isCollection = result.isCollection() ? 1 : 0;
        MediaInfoPresenter.getInstance().setFavoriteNum(result.getLikeNum());
        MediaInfoPresenter.getInstance().setTransmitNum(result.getTransmitNum());
        MediaInfoPresenter.getInstance().setCommentNum(commentNum);
        MediaInfoPresenter.getInstance().setIsFavorite(isFavorite);
        MediaInfoPresenter.getInstance().setIsTransmit(isTransmit);
        MediaInfoPresenter.getInstance().setIsCollection(isCollection);

        if (!TextUtils.isEmpty(result.getDuration())) {
            MediaInfoPresenter.getInstance().setDuration((int) Double.parseDouble(result.getDuration()));
        }
    }

    /**
     * Playlist-entry variant. It also stores the post id, which play later uses to query the shop
     * endpoints, and the collection count.
     */
    private void initMediaOtherInfo(DiscoverHotspotTab result) {
        int commentNum = result.getRepliesNum() + result.getCommentNum();
        int isFavorite = result.isLike() ? 1 : 0;
        int isTransmit = result.isTransmit() ? 1 : 0;
        int isCollection = result.isCollection() ? 1 : 0;
        MediaInfoPresenter.getInstance().setCommentNum(commentNum);
        MediaInfoPresenter.getInstance().setFavoriteNum(result.getLikeNum());
        MediaInfoPresenter.getInstance().setIsFavorite(isFavorite);
        MediaInfoPresenter.getInstance().setIsTransmit(isTransmit);
        MediaInfoPresenter.getInstance().setIsCollection(isCollection);
        MediaInfoPresenter.getInstance().setTransmitNum(result.getTransmitNum());
        MediaInfoPresenter.getInstance().setPost_id(result.getId());
        if (!TextUtils.isEmpty(result.getDuration())) {
            MediaInfoPresenter.getInstance().setDuration((int) Double.parseDouble(result.getDuration()));
        }
        MediaInfoPresenter.getInstance().setCollectionNum(result.getCollectionNum());
    }

    /**
     * Expects the entry as a Parcelable under the bundle key "posts". It refreshes the presenter's
     * metadata without touching playback, and a missing entry does nothing.
     */
    private void addLyrics(Message msg) {
        DiscoverHotspot tabResult = (DiscoverHotspot) msg.getData().getParcelable("posts");

        if (tabResult == null) {
            return;
        }
        initMediaInfo(tabResult);
        initMediaOtherInfo(tabResult);
    }

    /**
     * Selects the playlist entry at the bundle's "position". A new track replaces the metadata and
     * is fetched and played unless "homestart" is set, in which case only the floating view icon
     * changes. The same track either resumes or restarts. Every path that gets past the early
     * returns ends by calling onPrepared() on both listeners.
     */
    private void addSongToPlayListAndPlay(Message msg) {
        Bundle data = msg.getData();
        String songAuthor = data.getString("author");
        String songPermlink = data.getString("permlink");
        int position = data.getInt("position");
        boolean homestart = data.getBoolean("homestart", false);
        List<DiscoverHotspotTab> playlist = MediaInfoPresenter.getInstance().getPlaylist();
        // An empty or missing playlist, or a position past its end, ends silently with no listener
        // notified.
        if (playlist == null || playlist.size() == 0) {
            return;
        }
        if (position >= playlist.size()) {
            return;
        }
        discoverHotspotTab = playlist.get(position);
        if (discoverHotspotTab == null) {
            ToastUtils.showShort(getString(R.string.publish_obtaincompositioninfo_failed));
            return;
        }
        // An entry without a permlink cannot be matched against the current track, so it is logged
        // and dropped.
        String permlink = discoverHotspotTab.getPermlink();
        if (permlink == null || TextUtils.isEmpty(permlink)) {
            LogUtils.e("MediaService msg", "add playlist fail:" + msg);
            return;
        } else if (!TextUtils.equals(permlink, MediaInfoPresenter.getInstance().getPermlink())) {
            //如果当前点击播放['歌曲'与上次播放的(歌曲不同)],
            // 则播放器直接赋值播放链接,然后播放音频.然后资料展示数据 ,然后列表展示!
            initMediaInfo(discoverHotspotTab);
            // Overrides the author set by initMediaInfo with the entry's own author, falling back
            // to the "author" bundle value when that is empty.
            if (!TextUtils.isEmpty(discoverHotspotTab.getAuthor())) {
                MediaInfoPresenter.getInstance().setAuthor(discoverHotspotTab.getAuthor());
            } else {
                MediaInfoPresenter.getInstance().setAuthor(securityString(songAuthor));
            }
            initMediaOtherInfo(discoverHotspotTab);
            // playMusic goes through the network gate and then fetches details, so actual playback
            // starts later in onPrepared.
            if (!homestart) {
                MediaInfoPresenter.getInstance().setIsPlaying(true);
                playMusic(MediaInfoPresenter.getInstance().getPlayUrl(),1);
            } else {
                // 只更新悬浮窗的图标
                if (FloatingView.get() != null && FloatingView.get().getEnFloatingView() != null) {
                    FloatingView.get().getEnFloatingView().setIcon(MediaInfoPresenter.getInstance().getPlayAlbumpicPath());
                }
            }
        } else {
            if (!homestart) {
                // Marks as playing exactly the entries whose permlink equals the current one and
                // clears the flag on all others.
                for (int i = 0; i < MediaInfoPresenter.getInstance().getPlaylist().size(); i++) {
                    if (TextUtils.equals(MediaInfoPresenter.getInstance().getPlaylist().get(i).getPermlink(), MediaInfoPresenter.getInstance().getPermlink())) {
                        MediaInfoPresenter.getInstance().getPlaylist().get(i).setIsplaying(true);
                    } else {
                        MediaInfoPresenter.getInstance().getPlaylist().get(i).setIsplaying(false);
                    }
                }
                // Resumes only when the track has not completed, has been started, and has a
                // non-zero saved position; for example, a track paused at 42 s resumes there.
                // Otherwise the track is fetched and played from the beginning.
                if (!mIsPlayComplete && getIsStart() && MediaInfoPresenter.getInstance().getCurrentposition() != 0) {
                    //当播放器处于暂停状态时播放列表中正在播放歌曲不会发生变化 所以使用继续播放
                    resumeMusic(MediaInfoPresenter.getInstance().getPlayUrl());
                } else {
                    //用户自己戳列表播放,需要从头开始
                    playMusic(MediaInfoPresenter.getInstance().getPlayUrl(),1);
                }
            } else {
                // 只更新悬浮窗的图标
                if (FloatingView.get() != null && FloatingView.get().getEnFloatingView() != null) {
                    FloatingView.get().getEnFloatingView().setIcon(MediaInfoPresenter.getInstance().getPlayAlbumpicPath());
                }
            }
        }
        if (mMediaStateListenerPlayer != null) {
            mMediaStateListenerPlayer.onPrepared();
        }

        if (mMediaStateListener != null) {
            mMediaStateListener.onPrepared();
        }
    }

    private void removeSongFromPlayList(Message msg) {
        // msg.obj must be a DiscoverHotspotTab. Its row is deleted on an io thread, and the
        // presenter's in-memory playlist is not changed here.
        DiscoverHotspotTab result = (DiscoverHotspotTab) msg.obj;
        Observable.just(1).observeOn(Schedulers.io())
                .subscribe(a -> {
                    discoverHotspotDao.delete(result);
                });
    }

    private void playingSongChanged(Message msg) {
        DiscoverHotspotTab song = (DiscoverHotspotTab) msg.obj;
        initMediaInfo(song);
        initMediaOtherInfo(song);
    }

    /**
     * Disposes any pending detail request first, because its onSuccess would otherwise call
     * resetPlayerData after the list has been cleared. It then stops playback, clears the table on
     * an io thread, resets "play_music_list" to 0, clears the presenter and notifies both
     * listeners.
     */
    private void clearSongsFromPlayList(Message msg) {
        // 清空播放列表
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }

        stopMusic();

        Observable.just(1).observeOn(Schedulers.io())
                .subscribe(a -> {
                    discoverHotspotDao.clearLists();
                });

        SPUtils.getInstance().put("play_music_list", 0);
        // 清空播放列表数据
        MediaInfoPresenter.getInstance().clearAll();

        if (mMediaStateListenerPlayer != null) {
            mMediaStateListenerPlayer.onMusicinfochanged();
        }

        if (mMediaStateListener != null) {
            mMediaStateListener.onMusicinfochanged();
        }
    }

    /**
     * Maps null to "" and returns any other string unchanged.
     */
    public static String securityString(String info) {
        return info == null ? "" : info;
    }

    /**
     * Pauses only if a stream has started. Clearing mIsStart makes the next selection of the same
     * track restart instead of resume.
     */
    private void onLoginStateChanged(Message msg) {
        if (mIsStart) {
            pauseMusic();
        }
        mIsStart = false;
    }

    /**
     * msg.obj is the permlink to delete. A successful delete posts RefreshWorksEvent(true) so that
     * works lists reload; an empty or null permlink sends no request.
     */
    private void deleteWorksFromServer(Message msg) {
        String permlink = (String) msg.obj;
        if (permlink != null && !TextUtils.isEmpty(permlink)) {
            commonObserver(mHomeService.deletePost(permlink), disposable -> {
            }, () -> {
            }, new ModelSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    EventBus.getDefault().post(new RefreshWorksEvent(true));
                    Log.d("Delete Works Succ", s);
                }

                @Override
                public void onFailure(String errorMsg) {
                    Log.d("Delete Works Failed", errorMsg);
                }
            });
        }
    }

    /**
     * Runs at most once per handler lifetime because it returns when mHandler exists, so the
     * EventBus registration below is also made only once. After onDestroy clears mHandler, the
     * next initPlayer registers again.
     */
    void msgSetting() {
        if (mHandler != null) {
            return;
        }
        try {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == ADDGECI) {
                        addLyrics(msg);
                    } else if (msg.what == ADDSONGTOPLAYLISTANDPLAY) {
                        addSongToPlayListAndPlay(msg);
                    } else if (msg.what == REMOVESONGFROMPLAYLIST) {
                        removeSongFromPlayList(msg);
                    } else if (msg.what == PLAYINGSONGCHANGED) {
                        playingSongChanged(msg);
                    } else if (msg.what == CLEARSONGSFROMPLAYLIST) {
                        clearSongsFromPlayList(msg);
                    } else if (msg.what == ONLOGINSTATECHANGED) {
                        onLoginStateChanged(msg);
                    } else if (msg.what == DELETEWORKSFROMSERVER) {
                        deleteWorksFromServer(msg);
                    }
                }
            };
        } catch (Exception e) {
            mHandler = null;
            e.printStackTrace();
        }
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * 当播放器处于空闲状态时,需要调用重置,设置播放路径,并且把播放状态变为播放
     *
     * @param path
     * @param mediaId  0 记录外部传入的播放路径, 其他值记录为播放id
     */
    private void resetPlayerData(String path, int mediaId) {

        // Nothing happens without a player or with an empty path. reset must come before
        // setDataSource because MediaPlayer accepts a data source only in the Idle state.
        // prepareAsync returns at once, and onPrepared starts playback later. If any step throws,
        // the flags below are left unchanged.
        if (mMediaPlayer != null && !TextUtils.isEmpty(path)) {
            try {
                mMediaPlayer.reset(); //把MediaPlayer返回到未初始化的状态
                // 设置播放路径
                mMediaPlayer.setDataSource(path);
                mMediaPlayer.prepareAsync(); //异步准备

                mIsplaying = true;
                mIsPlayComplete = false;
                isLoading = true;
                // Each call made from this service passes 0, so the path becomes the presenter's
                // play URL.
                if (mediaId == 0) {
                    MediaInfoPresenter.getInstance().setPlayUrl(path);
                } else {
                    MediaInfoPresenter.getInstance().setPlayId(mediaId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate() {

        super.onCreate();
        if (mMediaPlayer != null) {
            mIsplaying = getIsplaying(); //判断播放状态
        } else {
            mIsplaying = false;
        }
        isLoading = false;
        mIsPlayComplete = false;
        discoverHotspotDao = DiscoverHotspotDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
        if (!(getApplicationContext() instanceof App)) {
            throw new IllegalArgumentException("MusicBee Application must implements App interface.");
        }
        mHomeService = ((App) getApplicationContext()).getAppComponent().repositoryManager()
                .obtainRetrofitService(HomeService.class);
        mCommonService = ((App) getApplicationContext()).getAppComponent().repositoryManager()
                .obtainRetrofitService(CommonService.class);
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    /**
     * Must be called after binding and before any playback. It creates and wires the player only
     * if none exists, so mContext keeps the first caller's context, and it always ensures the
     * message handler exists.
     */
    public void initPlayer(Context context) {
        if (mMediaPlayer == null) {
            //实例化MediaService成功,初始化播放器对象
            mContext = context;
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);// 映射播放完毕监听
            mMediaPlayer.setOnBufferingUpdateListener(this);// 映射缓冲监听
            mMediaPlayer.setOnErrorListener(this); //映射错误监听
            mMediaPlayer.setOnSeekCompleteListener(this); // 设置SeekBar完成
            mMediaPlayer.setOnPreparedListener(this); //映射预备监听
            mMediaPlayer.setOnInfoListener(this);
        }
        //初始化Handler
        msgSetting();
        MediaInfoPresenter.getInstance().getPlaylist().size();
    }

    /**
     * 提取封装切换线程的Observable
     *
     * @param observable
     * @param doOnSubscribe
     * @param action
     * @param observer
     * @param <T>
     */
    protected <T> void commonObserver(Observable<T> observable, Consumer<? super Disposable> doOnSubscribe, Action action, Observer<? super T> observer) {
        // The source runs on an io thread and is retried through RetryWithDelay. Because of the
        // later subscribeOn, doOnSubscribe runs on the main thread, and results arrive on the main
        // thread. The action runs after completion, error or disposal. Null callbacks are skipped.
        observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(RETRY_TIMES, RETRY_INTERVAL))
                .doOnSubscribe((consumer) -> {
                    if (doOnSubscribe != null) {
                        doOnSubscribe.accept(consumer);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doFinally(() -> {
                    if (action != null) {
                        action.run();
                    }
                })
                .subscribe(observer);
    }

    /**
     * Public entry to stopMusic.
     */
    public void endMusicPlay() {
        stopMusic();
    }

    /**
     * Without a connection it shows a toast and plays nothing. On mobile data without the
     * "is_mobile_play" preference it asks first: all() plays and stores consent, one() plays this
     * once. Only type 0 leads to play, and each call in this file passes 0.
     */
    private void showNetWorkDialog(int type, String identify) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.general_no_network);
            return;
        }
        if (NetworkUtils.isMobileData() && !SPUtils.getInstance().getBoolean("is_mobile_play")) {
            MiniWiFiHelper.getInstance().showNetWorkDialog(new MiniWiFiHelper.ClickListener() {
                @Override
                public void all() {
                    if (type == 0) {
                        play(identify, 1);
                    }
                    SPUtils.getInstance().put("is_mobile_play", true);
                }

                @Override
                public void one() {
                    if (type == 0) {
                        play(identify, 1);
                    }
                }
            });
        } else {
            if (type == 0) {
                play(identify, 1);
            }
        }
    }


    /**
     * 播放音乐,播放的URL
     */
    public void playMusic(String path, int postType) {
        showNetWorkDialog(0, path);
    }

    /**
     * 根据传过来的路径播放
     *
     * @param path
     * @param type
     */
    public void play(String path, int type) {
        // Clears the anchor points first so that the previous track's points do not remain while
        // the new details are fetched.
        MediaInfoPresenter.getInstance().setAnchorPointList(null);

        // Shop-sold works are looked up through the shop endpoints by post id, and all other works
        // through the post detail endpoints. The player is reset with the path only inside the
        // success or failure callbacks.
        if (MiniMusicView.isMallPlay(MediaInfoPresenter.getInstance().getInspiration())) {
            if (shopModelSubscriber != null && !shopModelSubscriber.isDisposed()) {
                shopModelSubscriber.dispose();
            }
            shopModelSubscriber = new ModelSubscriber<Shop2>() {
                @Override
                public void onSuccess(Shop2 result) {
                    if (result != null) {
                        MediaInfoPresenter.getInstance().setCover(result.getCover());
                        // Only a play flag of 1 leads to playback; any other value shows a toast
                        // and leaves the player untouched.
                        if (result.getPlayFlag() == 1) {
                            if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPlayLyricPath())) {
                                MediaInfoPresenter.getInstance().setPlayLyricPath(result.getLyric());
                            }
                            mCurrPlayPosition = 0;
                            MediaInfoPresenter.getInstance().setAnchorPointList(result.getAnchorPointList());
                            MediaInfoPresenter.getInstance().setCurrentposition(0);
                            MediaInfoPresenter.getInstance().setPrice(result.getPrice());

                            // The sale5 case maps the demo's fields through sellplayMusic, and
                            // other shop items go through otherPlayInTheMarket.
                            if (MiniMusicView.isMallBuySale5Play(MediaInfoPresenter.getInstance().getInspiration())) {
                                sellplayMusic(result);
                            } else {
                                otherPlayInTheMarket(result);
                            }

                            registLister();
                            resetPlayerData(path, 0);
                        } else {
                            ToastUtils.showShort("该作品不能播放");
                        }
                    }
                }

                // In this branch a failed lookup still plays the path, with the duration and
                // position zeroed.
                @Override
                public void onFailure(String errorMsg) {
                    MediaInfoPresenter.getInstance().setDuration(0);
                    MediaInfoPresenter.getInstance().setCurrentposition(0);
                    registLister();
                    resetPlayerData(path, 0);
                }

                @Override
                protected void resultMsg(String msg) {
                    super.resultMsg(msg);
                }
            };
            // The sale5 case queries the demo by music id using the post id as a number; otherwise
            // the goods lookup receives the post id as a string.
            if (MiniMusicView.isMallBuySale5Play(MediaInfoPresenter.getInstance().getInspiration())) {
                shopService.getOnSellDemoByMusicId(MediaInfoPresenter.getInstance().getPost_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(shopModelSubscriber);
            } else {
                shopService.getMusicPlayByGoodsId(MediaInfoPresenter.getInstance().getPost_id() + "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(shopModelSubscriber);
            }
        } else {
            if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
                modelSubscriber.dispose();
            }
            modelSubscriber = new ModelSubscriber<DiscoverHotspot>() {
                @Override
                public void onSuccess(DiscoverHotspot result) {
                    // A lyric path already set from the playlist entry takes precedence; the
                    // response fills it only when it is empty.
                    if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPlayLyricPath())) {
                        MediaInfoPresenter.getInstance().setPlayLyricPath(result.getLyric_url());
                    }
                    MediaInfoPresenter.getInstance().setPostsType(result.getPostsType());

                    // The user's own recordings are played without the isaddPlayMusic check and
                    // without reporting a play.
                    if (MiniMusicView.isRecordPlay(MediaInfoPresenter.getInstance().getPermlink())) { // 我的录音播放
                        mCurrPlayPosition = 0;
                        MediaInfoPresenter.getInstance().setCurrentposition(0);
                        registLister();
                        resetPlayerData(path, 0);
                    } else if (result != null) {
                        // Playback and the play report happen only when Utils.isaddPlayMusic
                        // returns 1; for any other value the player is not touched.
                        if (Utils.getInstance().isaddPlayMusic(result, true) == 1) {
                            mCurrPlayPosition = 0;
                            otherQuantitySettings(result);
                            registLister();
                            resetPlayerData(path, 0);
                            // 统计播放
                            addPlayNum();
                        }
                    }

                    // Converts the detail to a DiscoverHotspotTab by a JSON round trip, which
                    // copies same-named fields, and updates the stored playlist row on a worker
                    // thread.
                    HandlerUtils.getInstance().postWork(new Runnable() {
                        @Override
                        public void run() {
                            DiscoverHotspotTab discoverHotspotTabs = JSON.parseObject(JSON.toJSONString(result), DiscoverHotspotTab.class);
                            discoverHotspotDao.update(discoverHotspotTabs);
                        }
                    });
                }

                @Override
                public void onFailure(String errorMsg) {
                    // A deleted-work code shows its own message and "1000" shows a no-network
                    // toast; any other failure shows the raw message. The player is not reset.
                    if (ResponseCode.isWorkDeletedCode(errorMsg)) {
                        ToastUtils.showShort(mContext.getString(R.string.response_error_code_170));
                    } else {
                        if (errorMsg.equals("1000")) {
                            ToastUtils.showShort("无可用网络");
                        } else {
                            ToastUtils.showShort(errorMsg);
                        }
                    }

                }
            };
            // Recordings are fetched from the timeline with the session account and post id; other
            // works by author and permlink.
            if (MiniMusicView.isRecordPlay(MediaInfoPresenter.getInstance().getPermlink())) { // 我的录音播放
                commonObserver(mCommonService.getTimeline(Session.tryToGetAccount(), MediaInfoPresenter.getInstance().getPost_id()), disposable -> {
                }, () -> {
                }, modelSubscriber);
            } else {
                commonObserver(mHomeService.obtainDiscoverHotspot(MediaInfoPresenter.getInstance().getAuthor(),
                        MediaInfoPresenter.getInstance().getPermlink(), null, null, null, "", 2), disposable -> {
                        }
                        , () -> {
                        }, modelSubscriber);
            }
        }
    }

    /**
     * Refreshes the counters from the fresh response, as initMediaOtherInfo does for cached data,
     * and triggers Utils.updateData for transmitted posts.
     */
    private void otherQuantitySettings(DiscoverHotspot result) {
        if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPlayLyricPath())) {
            MediaInfoPresenter.getInstance().setPlayLyricPath(result.getLyric_url());
        }

        if (result.isTransmit()) {
            Utils.updateData();
        }
        MediaInfoPresenter.getInstance().setCurrentposition(0);
        MediaInfoPresenter.getInstance().setCommentNum(result.getRepliesNum() + result.getCommentNum());
        MediaInfoPresenter.getInstance().setFavoriteNum(result.getLikeNum());
        MediaInfoPresenter.getInstance().setIsCollection(result.isCollection() ? 1 : 0);
        MediaInfoPresenter.getInstance().setIsFavorite(result.isLike() ? 1 : 0);
        MediaInfoPresenter.getInstance().setMusic_genre_name("" + result.getMusic_genre_name());
    }

    /**
     * Maps shop goods into the presenter, with the sell flag stored as the relate id. The genre
     * text joins the item names of the first tag group named "曲风" with commas, so [Pop, Rock]
     * gives "Pop,Rock"; without such a group it is "".
     */
    private void otherPlayInTheMarket(Shop2 result) {
        MediaInfoPresenter.getInstance().setAuthor(result.getAccount());
        MediaInfoPresenter.getInstance().setRelate_id(result.getSellFlag());
        MediaInfoPresenter.getInstance().setIsCollection(result.getCollectionFlag() == 1 ? 1 : 0);
        MediaInfoPresenter.getInstance().setIsCollection(result.isShoppingCartFlag() ? 1 : 0);
        MediaInfoPresenter.getInstance().setDuration(result.getDuration());
        MediaInfoPresenter.getInstance().setMusicType(result.getConfTypeId());
        MediaInfoPresenter.getInstance().setSellType(result.getSellForm());
        MediaInfoPresenter.getInstance().setSellTo(result.getSellto());
        MediaInfoPresenter.getInstance().setShelfTime(result.getShelfTime());
        List<TagsList> tagsBeans = result.getTagsList();
        StringBuilder tagsName = new StringBuilder();
        if (tagsBeans != null && tagsBeans.size() > 0) {
            for (TagsList tagsBean : tagsBeans) {
                if ("曲风".equals(tagsBean.getName()) && tagsBean.getList() != null && !tagsBean.getList().isEmpty()) {
                    for (int i = 0; i < tagsBean.getList().size(); i++) {
                        if (i == 0) {
                            tagsName.append(tagsBean.getList().get(i).getName());
                        } else {
                            tagsName.append(",").append(tagsBean.getList().get(i).getName());
                        }
                    }
                    break;
                }
            }
        }
        MediaInfoPresenter.getInstance().setMusic_genre_name(tagsName.toString());
    }

    // 我的小样播放
    private void sellplayMusic(Shop2 result) {
        // A collection state of -1 and a relate id of 0 mark a demo; with a relate id of 0,
        // addPlayNum sends nothing. The genre titles are joined with commas, or "" when there are
        // none.
        MediaInfoPresenter.getInstance().setIsCollection(-1);
        MediaInfoPresenter.getInstance().setRelate_id(0);
        MediaInfoPresenter.getInstance().setDuration(result.getDuration());
        StringBuilder tagsName = new StringBuilder();
        if (result.getGenreList() != null && result.getGenreList().size() > 0) {
            for (int i = 0; i < result.getGenreList().size(); i++) {
                if (i == 0) {
                    tagsName.append(result.getGenreList().get(i).getTitle());
                } else {
                    tagsName.append(",").append(result.getGenreList().get(i).getTitle());
                }
            }
        }
        MediaInfoPresenter.getInstance().setMusic_genre_name(tagsName.toString());
    }

    private void initRequest() {
        // Only API 26 and above build these objects; below that this method leaves request null.
        // setWillPauseWhenDucked(true) makes the system call the listener instead of ducking
        // automatically. Only a permanent loss is handled, by posting MusicPauseEvent to
        // musicPauseResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(attributes)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(focusChange -> {
                        LogUtils.iTag(TAG, "focusChange() called" + focusChange);
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            EventBus.getDefault().post(new MusicPauseEvent(false));
                            LogUtils.iTag("暂停播放");
                        }
                    })
                    .build();
        }
    }

    private void registLister() {
        // Called before each start of playback. The focus request or listener is built once and
        // reused. The request result is only logged, and playback goes ahead whether focus was
        // granted or not.
        AudioManager audioManager = (AudioManager) PhotonApplication.mInstance.getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (null == request) {
                    initRequest();
                }
                audioManager.requestAudioFocus(request);
            } else {
                if (focusChangeListener == null) {
                    focusChangeListener = focusChange -> {
                        LogUtils.iTag(TAG, "focusChange() called" + focusChange);
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            LogUtils.iTag(TAG, "AUDIOFOCUS_LOSS" + focusChange);
                            EventBus.getDefault().post(new MusicPauseEvent(false));
                            LogUtils.iTag("暂停播放");
                        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                            LogUtils.iTag(TAG, "AUDIOFOCUS_GAIN" + focusChange);
                            playMusic(MediaInfoPresenter.getInstance().getPlayUrl(),1);
                        }
                    };
                }
                int requestAudioFocus = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                LogUtils.iTag("音频焦点", "requestAuidoFocus() called" + requestAudioFocus);
            }
        }
    }

    @Subscriber
    public void musicPauseResult(MusicPauseEvent pauseEvent) {
        if (mMediaPlayer != null) {
            mCurrPlayPosition = mMediaPlayer.getCurrentPosition();
        }
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            MediaInfoPresenter.getInstance().setIsPlaying(false);
            if (mProgressTask != null) {
                mProgressTask.stopProgressUpdate(true);
                mProgressTask = null;
            }
        }
        mIsplaying = false;
        if (mMediaStateListenerPlayer != null) {
            mMediaStateListenerPlayer.onMusicinfochanged();
        }

        if (mMediaStateListener != null) {
            mMediaStateListener.onMusicinfochanged();
        }
    }

    @Subscriber(tag = "SingleSong")
    public void musicPauseResult2(MusicPauseEvent pauseEvent) {
        if (MediaService.mMediaPlayer != null) {
            musicPauseResult(pauseEvent);
            MediaService.mMediaPlayer.stop();
            MediaService.mMediaPlayer.reset();
        }
    }

    /**
     * There is one general slot; a new listener replaces the old one.
     */
    public void setMediaStateListener(IMediaStateListener listener) {
        mMediaStateListener = listener;
    }

    /** Clears the listener only while it is still the given one, e.g. a view being destroyed. */
    public void removeMediaStateListener(IMediaStateListener listener) {
        // Comparison is by reference, so a stale caller cannot clear a listener that replaced it.
        if (mMediaStateListener == listener) {
            mMediaStateListener = null;
        }
    }

    /**
     * Also clears the general slot, so callbacks go only to this listener until
     * setMediaStateListener is called again.
     */
    public void setMediaStateListenerMiNi(IMediaStateListener listener) {
        mMediaStateListenerPlayer = listener;
        mMediaStateListener = null;
    }

    /**
     * Saves the position first so that resume can return to it. Stopping the progress task
     * completely posts the analytics end at once, and mIsplaying ends false even if nothing was
     * playing.
     */
    public void pauseMusic() {
        if (mMediaPlayer != null) {
            mCurrPlayPosition = mMediaPlayer.getCurrentPosition();
        }
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            MediaInfoPresenter.getInstance().setIsPlaying(false);
            if (mProgressTask != null) {
                mProgressTask.stopProgressUpdate(true);
                mProgressTask = null;
            }
        }
        mIsplaying = false;
    }

    /**
     * With no URL in the presenter, the path is stored and played from the start through
     * playMusic. Otherwise the progress task is restarted around start(). The temporary stop
     * schedules the analytics end 3000 ms ahead, and the new task cancels it once playback is
     * seen, so the session continues. Both branches then seek to the saved position.
     */
    public void resumeMusic(String path) {
        registLister();
        if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPlayUrl())) {
            MediaInfoPresenter.getInstance().setPlayUrl(path);
            playMusic(MediaInfoPresenter.getInstance().getPlayUrl(),1);
        } else {
            // 如果当前已经存在进度监听 则停止 然后重新开启播放
            if (mProgressTask != null) {
                mProgressTask.stopProgressUpdate(false);
                mProgressTask = null;
            }
            mMediaPlayer.start();
            if (mProgressTask == null) {
                mProgressTask = new ProgressTask();
                mProgressTask.start();
            }
            MediaInfoPresenter.getInstance().setIsPlaying(true);
        }
        playerToPosition(mCurrPlayPosition);
        mIsplaying = true;
    }

    /**
     * Observers receive each response, or null when the request fails.
     */
    public MutableLiveData<NFTCDPlayerBean> getNftcdPlayerBeanMutableLiveData() {
        return nftcdPlayerBeanMutableLiveData;
    }

    /**
     * Plays an NFT song: its details are fetched by cast id, kept in the presenter and their
     * music URL is played.
     */
    public void playNftMusic(int id) {
        // Unlike play, this path skips the network gate. The response's own music URL is played,
        // and resetPlayerData stores it as the presenter's play URL. A null response does nothing.
        MediaInfoPresenter.getInstance().setAnchorPointList(null);
        if (nftModelSubscriber != null && !nftModelSubscriber.isDisposed()) {
            nftModelSubscriber.dispose();
        }
        nftModelSubscriber = new ModelSubscriber<NFTPlayerInfo>() {
            @Override
            public void onSuccess(NFTPlayerInfo result) {
                if (result == null) {
                    return;
                }
                MediaInfoPresenter.getInstance().setNftPlayerInfo(result);
                mCurrPlayPosition = 0;
                MediaInfoPresenter.getInstance().setCurrentposition(0);
                registLister();
                resetPlayerData(result.getMusicPlayUrl(), 0);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        };
        BuildAPI.INSTANCE.buildAPISevers2(NFTService.class).getNftInfoDeatils(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nftModelSubscriber);
    }

    /**
     * Plays a digital album track: its play info is fetched and handed to the LiveData
     * observers, and the track's URL held by the presenter is played.
     */
    public void playNftCDMusic(int id) {
        // The response goes only to the LiveData. The stream played is the URL already held by the
        // presenter, so callers must set it beforehand. setValue is allowed because results are
        // observed on the main thread.
        MediaInfoPresenter.getInstance().setAnchorPointList(null);
        if (nftcdModelSubscriber != null && !nftcdModelSubscriber.isDisposed()) {
            nftcdModelSubscriber.dispose();
        }
        nftcdModelSubscriber = new ModelSubscriber<NFTCDPlayerBean>() {
            @Override
            public void onSuccess(NFTCDPlayerBean result) {
                nftcdPlayerBeanMutableLiveData.setValue(result);
                mCurrPlayPosition = 0;
                MediaInfoPresenter.getInstance().setCurrentposition(0);
                registLister();
                resetPlayerData(MediaInfoPresenter.getInstance().getPlayUrl(), 0);
            }

            @Override
            public void onFailure(String errorMsg) {
                nftcdPlayerBeanMutableLiveData.setValue(null);
                ToastUtils.showShort(errorMsg);
            }
        };
        BuildAPI.INSTANCE.buildAPISevers2(NFTService.class).getNftPlayInfo(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nftcdModelSubscriber);
    }

    /**
     * Like resumeMusic: with no URL loaded the NFT song of the given id is played from the start.
     */
    public void resumeNftMusic(int id) {
        // The player is restarted the same way as in resumeMusic, including the analytics
        // carry-over.
        registLister();
        if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPlayUrl())) {
            playNftMusic(id);
        } else {
            if (mProgressTask != null) {
                mProgressTask.stopProgressUpdate(false);
                mProgressTask = null;
            }
            mMediaPlayer.start();
            if (mProgressTask == null) {
                mProgressTask = new ProgressTask();
                mProgressTask.start();
            }
            MediaInfoPresenter.getInstance().setIsPlaying(true);
        }
        playerToPosition(mCurrPlayPosition);
        mIsplaying = true;
    }

    public boolean getIsStart() {
        return mIsStart;
    }

    /**
     * 停止播放,应用退出得时候,调用Stop
     */
    private void stopMusic() {
        if (null != mMediaPlayer) {
            mMediaPlayer.pause();
            mMediaPlayer.stop();
        }
        if (mProgressTask != null) {
            mProgressTask.stopProgressUpdate(true);
            mProgressTask = null;
        }
        MediaInfoPresenter.getInstance().setIsPlaying(false);
        mIsplaying = false;
        mIsPlayComplete = true;

        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && request != null) {
            audioManager.abandonAudioFocusRequest(request);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    private void playerToPosition(int mCurrPlayPosition) {
        // Seeks only strictly inside the track: a saved 42000 ms in a 180000 ms track seeks, while
        // 0 or any value at or past the duration is ignored.
        if (mCurrPlayPosition > 0 && mCurrPlayPosition < mMediaPlayer.getDuration()) {
            mMediaPlayer.seekTo(mCurrPlayPosition);
        }
    }

    @Override
    public void onDestroy() {
        // 服务销毁的时候
        if (mProgressTask != null) {
            mProgressTask.stopProgressUpdate(true);
            mProgressTask = null;
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        mHandler = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Uses the default Service start behaviour without reading the intent.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 播放完毕之后调用, 回调播放完毕接口
     *
     * @param mp
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // 恢复标志位
        HomeFragment.isBuyClick = false;
        // Without a play URL it returns before notifying listeners or updating the completion
        // flags. Only one listener is told about completion. The progress task is not stopped
        // here, but it sends nothing while the player is not playing.
        HomeFragment.isEfficientPlay = false;
        MediaInfoPresenter.getInstance().setIsPlaying(false);
        if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPlayUrl())) {
            return;
        }
        if (mMediaStateListener != null) {
            mMediaStateListener.onCompletion();
        } else if (mMediaStateListenerPlayer != null) {
            mMediaStateListenerPlayer.onCompletion();
        }
        mIsPlayComplete = true;
        isLoading = false;
        mIsplaying = false;
    }

    /**
     * 播放出错时把错误转给监听
     *
     * @param mp
     * @param what  错误的类别
     * @param extra
     * @return
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // 无 url 不接收错误
        if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPlayUrl())) {
            // Returning false when there is no URL lets MediaPlayer go on to call onCompletion, as
            // the Android API defines. Returning true below marks the error as handled, so
            // onCompletion is not called.
            return false;
        }

        if (mMediaStateListenerPlayer != null) {
            mMediaStateListenerPlayer.onError(what, extra);
        }
        if (mMediaStateListener != null) {
            mMediaStateListener.onError(what, extra);
        }
        isLoading = false;
        mIsplaying = false;
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mMediaStateListenerPlayer != null) {
            mMediaStateListenerPlayer.onInfo(what, extra);

        }
        if (mMediaStateListener != null) {
            mMediaStateListener.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    public String getPerformername(DiscoverHotspot result) {
        // The performer name is derived from the post's sign field by Utils.
        return Utils.getPerformername(result.getSign());
    }

    public static String getPerformername(DiscoverHotspotTab result) {
        return Utils.getPerformername(result.getSign());
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mMediaStateListenerPlayer != null) {
            mMediaStateListenerPlayer.onSeekComplete();
        }
        if (mMediaStateListener != null) {
            mMediaStateListener.onSeekComplete();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // 先停止进度
        if (mProgressTask != null) {
            mProgressTask.stopProgressUpdate(false);
            mProgressTask = null;
        }
        if (mMediaPlayer.getDuration() > 0) {
            mp.start();
            LogUtils.e("playMusic", "onPrepared=" + System.currentTimeMillis());
            if (mProgressTask == null) {
                mProgressTask = new ProgressTask();
                mProgressTask.start();
            }
            MediaInfoPresenter.getInstance().setIsPlaying(true);
            isLoading = false;
            mIsStart = true;
        } else {//Duration为0时不播放
            LogUtils.e("playMusic", "onPrepared = Duration =0 这是一段有问题的音频文件，故此不播放");
            mp.stop();
            MediaInfoPresenter.getInstance().setIsPlaying(false);
            isLoading = false;
            mIsStart = false;
        }
        if (mMediaStateListenerPlayer != null) {
            mMediaStateListenerPlayer.onPrepared(mMediaPlayer.getDuration());
        }
        if (mMediaStateListener != null) {
            mMediaStateListener.onPrepared(mMediaPlayer.getDuration());
        }

        // On a worker thread, the playlist entry found by detectPlayingSong gets a play time and
        // is written to the history table. An existing row with the same permlink and id gets a
        // new timestamp; otherwise the row is inserted and loadSize is called.
        HandlerUtils.getInstance().postWork(() -> {
            if (MediaInfoPresenter.getInstance().getPlaylist() != null && !MediaInfoPresenter.getInstance().getPlaylist().isEmpty()) {
                int currentPositionInPlaylist = MediaInfoPresenter.getInstance().detectPlayingSong(true);
                DiscoverHotspotTab discoverHotspotTab1 = MediaInfoPresenter.getInstance().getPlaylist().get(currentPositionInPlaylist);
                discoverHotspotTab1.setTimePlay(System.currentTimeMillis());
                if (DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).itemDao().isAdd(discoverHotspotTab1.getPermlink(), discoverHotspotTab1.getId()) != null) {
                    DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).itemDao().update(discoverHotspotTab1.getPermlink(), discoverHotspotTab1.getId(), System.currentTimeMillis());
                } else {
                    DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).itemDao().insertOne(discoverHotspotTab1);
                    DiscoverHotspotHistoryDataBase.getDatabase(PhotonApplication.mInstance).loadSize();
                }
            }
        });
    }

    /**
     * 控制SeekBar的位置,跳转到指定位置播放
     *
     * @param msec
     */
    public void seekToMusic(int msec) {
        // Accepted only after a stream has started and for targets before the end. The position is
        // stored so that a later resume returns to it.
        if (mMediaPlayer != null && mIsStart && msec < mMediaPlayer.getDuration()) {
            mMediaPlayer.seekTo(msec);
            mCurrPlayPosition = msec;
        }
    }

    /**
     * 创建Binder对象, 返回当前服务的实例
     */
    public class MediaBinder extends Binder {
        /**
         * Binding clients reach the service instance through this method and then call initPlayer.
         */
        public MediaService getService() {
            return MediaService.this;
        }
    }

    /**
     * 创建一个MediaService能够实现的功能规范
     */
    public interface IMediaStateListener {

        /**
         * 进度信息跟新时候回调 <br/>
         * 进度回调在后台线程中
         *
         * @param progress 当前播放进度
         * @param max      音频的最大播放长度
         */
        void onProgressUpdate(int progress, int max);

        /**
         * 当播放完成时候进行回调
         */
        void onCompletion();

        /**
         * 当播放发送错误的时候进行回调
         */
        boolean onError(int what, int extra);

        /**
         * 准备播放时候回调
         */
        void onPrepared();

        /**
         * Receives the duration in milliseconds, or 0 when onPrepared rejected the stream.
         */
        void onPrepared(int duration);

        /**
         * 跳转到指定位置操作完成后回调
         */
        void onSeekComplete();

        /**
         * 播放切歌
         */
        void onPlayNext(boolean playNext, int position);

        /**
         * Fired after a pause event and after the playlist is cleared, for callers to reread the
         * presenter.
         */
        void onMusicinfochanged();

        /**
         * 播放状态信息接受回调
         */
        boolean onInfo(int what, int extra);
    }

    /**
     * 创建一个进度更新的任务 <br/>
     */
    private class ProgressTask implements Runnable {
        /**
         * Loop condition of run. Once it is false the thread exits after its current sleep, and
         * the task is not restarted; callers create a new ProgressTask instead.
         */
        private boolean mIsUpdate = true;
        /**
         * Records whether the last stop was complete, which selects how playerTimeEnd is scheduled
         * and what it reports.
         */
        private boolean mIsStop = false;

        /**
         * Creates the polling thread only once per task.
         */
        public void start() {
            if (this.thread == null) {
                this.thread = new Thread(this);
                this.thread.start();
            }
        }

        private Thread thread;

        @Override
        public void run() {
            while (mIsUpdate) {
                // 不断的发送数据更新
                SystemClock.sleep(30);// 每30毫秒发送一次
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    // 首先判断播放器播放的状态

                    if (mMediaStateListenerPlayer != null) {
                        mMediaStateListenerPlayer.onProgressUpdate(
                                mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
                    }

                    if (mMediaStateListener != null) {
                        mMediaStateListener.onProgressUpdate(
                                mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
                    }

                    // mIsStop is false from construction and is changed only by stopProgressUpdate,
                    // so a new task cancels an end that a temporary stop of the previous task left
                    // pending.
                    if (!mIsStop) {
                        HandlerUtils.getInstance().getWorkHander().removeCallbacks(playerTimeEnd);
                    }

                    // 统计埋点
                    if (!isStartTime) {
                        AnalyticsUtils.getInstance().pageViewStart("Player", "PlayerTime");
                        isStartTime = true;
                    }
                }
            }
        }

        /**
         * 停止进度更新的方法
         *
         * @param completely true: 彻底不好发送信息,false 只是暂时停止进度发送
         */
        void stopProgressUpdate(boolean completely) {
            // A complete stop posts playerTimeEnd at once; a temporary stop posts it 3000 ms
            // later. For example, resuming within 3 s lets the new task remove the pending end, so
            // one session spans the pause.
            mIsUpdate = false;
            mIsStop = completely;
            HandlerUtils.getInstance().getWorkHander().postDelayed(playerTimeEnd, mIsStop ? 0 : 3000);
        }

    }
    /**
     * Shared by all tasks. It is set when the analytics view starts and cleared by playerTimeEnd,
     * so the next playing tick starts a new session.
     */
    public boolean isStartTime = false;
    /**
     * Must equal the 3000 ms delay used by stopProgressUpdate for the reported offset to match.
     */
    private static final int DELAY = 3000;
    /**
     * Runs on the HandlerUtils work handler and closes the analytics session opened in
     * ProgressTask.run.
     */
    private Runnable playerTimeEnd = new Runnable() {
        @Override
        public void run() {
            boolean isStop = true;
            if (mProgressTask != null) {
                isStop = mProgressTask.mIsStop;
            }
            // Passes DELAY when the current task's mIsStop is false, as after a temporary stop, matching the 3000
            // ms the end was posted late. It passes 0 after a complete stop or when no task exists
            // at run time.
            AnalyticsUtils.getInstance().pageViewEnd("Player", "PlayerTime", isStop ? 0 : DELAY);
            isStartTime = false;
        }
    };

    @Subscriber
    public void refreshDetailResult(RefreshDetailEvent event) {
        DiscoverHotspot hotspot = event.getDiscoverHotspot();
        if (MediaInfoPresenter.getInstance().getAuthor().equals(hotspot.getAuthor()) && MediaInfoPresenter.getInstance().getPermlink().equals(hotspot.getPermlink())) {
            // == binds tighter than !=, so this compares the stored like state with the event's.
            // For example, a stored 1 and an event isLike of false differ, so the state becomes 0
            // with the event's count.
            if (MediaInfoPresenter.getInstance().getIsFavorite() == 1 != hotspot.isLike()) {
                MediaInfoPresenter.getInstance().setIsFavorite(hotspot.isLike() ? 1 : 0);
                MediaInfoPresenter.getInstance().setFavoriteNum(hotspot.getLikeNum());
            }
            int isCollection = hotspot.isCollection() ? 1 : 0;
            MediaInfoPresenter.getInstance().setIsCollection(isCollection);
            MediaInfoPresenter.getInstance().setMusic_genre_name("" + hotspot.getMusic_genre_name());
        }
    }
}
