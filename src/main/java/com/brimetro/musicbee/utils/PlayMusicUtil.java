/*
 * Decides how a tapped track from a list gets played. If the list matches the one
 * MediaInfoPresenter already holds, it opens the player, resumes, or switches track. Otherwise it
 * replaces the presenter's playlist, writes the list to the database on an io thread, and starts
 * playback once the write finishes. Playback is requested by posting an ADDSONGTOPLAYLISTANDPLAY
 * message to MediaService's static handler, and the list type is saved under "play_music_list" so
 * the next call can tell whether the same list is showing. The passed context is cast to
 * BaseActivity and Activity, so it must be one.
 */
package com.brimetro.musicbee.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.db.database.DiscoverHotspotDataBase;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.MediaService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @Description: 播放音乐工具类
 */
public class PlayMusicUtil {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static PlayMusicUtil playMusicUtil;

    /**
     * Fetched on the first setPlayAllMusicList call that reaches the database, not when the
     * instance is created.
     */
    private DiscoverHotspotDao discoverHotspotDao;

    public static PlayMusicUtil getInstance() {
        if (playMusicUtil == null) {
            playMusicUtil = new PlayMusicUtil();
        }
        return playMusicUtil;
    }

    /**
     * 播放多条音乐
     *
     * @param skipType   0 不跳转  1 FSC 播放器界面
     * @param disableTip 不能播放 吐司提示语
     */
    public boolean setPlayAllMusicList(final Context context, final int musicLx, final int position, final List<DiscoverHotspotTab> dataList, final int skipType, final String disableTip) {
        // A null or empty list only shows disableTip and returns true, and nothing is played.
        if (dataList == null || dataList.isEmpty()) {
            ToastUtils.showShort(disableTip);
            return true;
        }
        if (discoverHotspotDao == null) {
            discoverHotspotDao = DiscoverHotspotDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
        }
        try {
            // The tapped item is marked as playing before any branch runs, and an out-of-range
            // position throws here into the catch, so the method returns true having done nothing
            // else.
            dataList.get(position).setIsplaying(true);

            //当前显示的列表和保存和当前正在显示的列表是一样的,直接判断文章id
            if (musicLx == 18 || musicLx == 19 || musicLx == 20) {
                // The list counts as the current one only when the saved type equals musicLx, the
                // sizes match and the first items share an id; for example, a 10-item type-18 list
                // whose first id equals the saved first id is the same list. The size check runs
                // first, so getPlaylist().get(0) is reached only when the saved playlist has the
                // same non-zero size.
                if (SPUtils.getInstance().getInt("play_music_list", 0) == musicLx && dataList.size() == MediaInfoPresenter.getInstance().getPlaylist().size() && dataList.get(0).getId() == ((DiscoverHotspotTab) MediaInfoPresenter.getInstance().getPlaylist().get(0)).getId()) {//当前显示列表所包含的列表
                    //判断是不是一样的作品
                    if (dataList.get(position).getId() == MediaInfoPresenter.getInstance().getPost_id()) {
                        //是一样的作品，是否播放
                        if (MediaInfoPresenter.getInstance().getIsPlaying()) {
                            // When the same track is already playing, the method only opens the
                            // player and returns false, and the only other false return is in the
                            // permlink branch.
                            openPlayerActivity(context, skipType);
                            return false;
                        } else {
                            //继续播放
                            toMediaService(position, musicLx, context, skipType, dataList);
                            return true;
                        }
                    } else {
                        //不一样的作品，切换播放作品
                        toMediaService(position, musicLx, context, skipType, dataList);
                        return true;
                    }
                }
            } else {
                //其它列表按 permlink 判断
                if (SPUtils.getInstance().getInt("play_music_list", 0) == musicLx && dataList.size() == MediaInfoPresenter.getInstance().getPlaylist().size() && TextUtils.equals(dataList.get(0).getPermlink(), ((DiscoverHotspotTab) MediaInfoPresenter.getInstance().getPlaylist().get(0)).getPermlink())) {//当前显示列表所包含的列表
                    //判断是不是一样的作品
                    if (TextUtils.equals(dataList.get(position).getPermlink(), MediaInfoPresenter.getInstance().getPermlink())) {
                        //是一样的作品，是否播放
                        if (MediaInfoPresenter.getInstance().getIsPlaying()) {
                            openPlayerActivity(context, skipType);
                            return false;
                        } else {
                            //继续播放
                            toMediaService(position, musicLx, context, skipType, dataList);
                            return true;
                        }
                    } else {
                        //不一样的作品，切换播放作品
                        toMediaService(position, musicLx, context, skipType, dataList);
                        return true;
                    }
                }
            }

            //不是当前播放的列表,替换播放列表并存入数据库后再播放
            MediaInfoPresenter.getInstance().setPlaylist(dataList);
            Utils.getInstance().clearPlayList();
            ((BaseActivity) context).showProgress();
            // The insert runs on an io thread, and the result is observed on the main thread,
            // where the progress view is hidden and the handler message is sent.
            Observable.create((ObservableEmitter<Boolean> emitter) -> {
                discoverHotspotDao.insertAll(dataList);
                emitter.onNext(true);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BlockingBaseObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            ((BaseActivity) context).hideProgress();
                            if (aBoolean) {
                                toMediaService(position, musicLx, context, skipType, dataList);
                            } else {
                                ToastUtils.showShort(disableTip);
                            }
                        }

                        // A failed insert hides the progress view and shows disableTip, and
                        // playback is not started.
                        @Override
                        public void onError(Throwable e) {
                            ((BaseActivity) context).hideProgress();
                            ToastUtils.showShort(disableTip);
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // True is also returned when the list was replaced, before the asynchronous save finishes,
        // and after a caught exception.
        return true;
    }

    private void toMediaService(int position, int musicLx, Context context, final int skipType, List<DiscoverHotspotTab> dataList) {
        // The message carries the chosen item's author, permlink, index and isEmpower flag, so the
        // service can identify which track to play.
        Message message = MediaService.mHandler.obtainMessage();
        message.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
        Bundle bundle = new Bundle();
        bundle.putString("author", dataList.get(position).getAuthor());
        bundle.putString("permlink", dataList.get(position).getPermlink());
        bundle.putInt("position", position);
        bundle.putBoolean("isEmpower", dataList.get(position).isEmpower());
        message.setData(bundle);
        message.sendToTarget();
        // The list type is saved after the message is sent, so the next call sees this list as the
        // current one.
        SPUtils.getInstance().put("play_music_list", musicLx);
        openPlayerActivity(context, skipType);
    }


    public static void openPlayerActivity(Context context, final int skipType) {
        // skipType 0 keeps the user on the current screen and 1 opens the FSC player, while any
        // other value starts no activity but still applies the transition.
        if (skipType == 0) {
            return;
        }
        if (skipType == 1) {
            context.startActivity(new Intent(context, MediaPlayerFSCActivity.class));
        }
        ((Activity) context).overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
    }
}
