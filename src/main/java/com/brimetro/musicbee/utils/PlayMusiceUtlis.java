/*
 * Fetches one track from the server, either from the home hotspot service by id or from the shop
 * service by goods id, turns it into a DiscoverHotspot, adds it to the player and reports the
 * outcome through MusicRequestCallBack. Only one request is meant to be live at a time: the two
 * static subscribers are shared, and every entry point calls disposeRequst first, so starting any
 * request cancels a pending one of either kind. Shop tracks go through getInfo, which reloads the
 * stored playlist from the database on an IO thread, pushes it into MediaInfoPresenter and then
 * appends the track.
 */
package com.brimetro.musicbee.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.db.database.DiscoverHotspotDataBase;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.Shop2;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.widget.dialog.MessageDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PlayMusiceUtlis {
    /**
     * Holds the latest hotspot request so disposeRequst can cancel it from either entry point.
     */
    private static ModelSubscriber<DiscoverHotspot> hotspotSubscriber;
    private static ModelSubscriber<Shop2> shopSubscriber;
    /**
     * Created lazily on the first getInfo call and reused afterwards.
     */
    private static DiscoverHotspotDao discoverHotspotDao;
    /**
     * Replaced on each getInfo run with the rows read from the database, then handed to
     * MediaInfoPresenter.
     */
    static List<DiscoverHotspotTab> hotspotTabList = new ArrayList<>();

    /**
     * 开始播放音乐
     *
     * @param id
     * @param relateId
     */
    public static void toPlay(String id, String relateId, String type, String activityId, MusicRequestCallBack callBack) {
        // Requests without a logged-in session send the fixed account value "nologin".
        String account = null;
        account = Session.tryToGetAccount();
        if (account == null) {
            account = "nologin";
        }
        // Cancels any pending hotspot or shop request, so a late reply to an earlier tap never
        // reaches the player.
        disposeRequst();
        hotspotSubscriber = new ModelSubscriber<DiscoverHotspot>() {
            @Override
            public void onSuccess(DiscoverHotspot data) {
                if (data != null) {
                    // Only a result of 1 from Utils.isaddPlayMusic lets the track be added; any
                    // other value reports onNo and returns before disposeRequst runs.
                    if (Utils.isaddPlayMusic(data, true) == 1) {
                        data.setShare(true);
                        // A type containing "activityPlay" marks the track with the
                        // "-activityPlay-" inspiration tag and stores activityId as its music
                        // label id.
                        if (!TextUtils.isEmpty(type) && type.contains("activityPlay")) {
                            data.setInspiration("-activityPlay-");
                            data.setMusic_label_id(activityId);
                        }
                        Utils.getInstance().addOneMusic(data);
                        if (callBack != null) {
                            callBack.onYes2(data);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onNo();
                        }
                        return;
                    }
                } else {
                    // A null body is treated like a refusal.
                    if (callBack != null) {
                        callBack.onNo();
                    }
                }
                disposeRequst();
            }

            @Override
            public void onFailure(String message) {
                if (callBack != null) {
                    callBack.onNo();
                }
                disposeRequst();
            }
        };
        // Runs the request on an IO thread and delivers the result on the main thread, so the
        // callbacks may touch the UI.
        BuildAPI.INSTANCE.buildAPISevers(HomeService.class).obtainDiscoverHotspot(id, relateId, null, null, account, "", 2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(hotspotSubscriber);
    }


    /**
     * 开始播放音乐
     *
     * @param goodsId
     */
    public static void toPlayMall(String goodsId, MusicRequestCallBack callBack) {
        // An empty itemBean1 selects the normal mall mode rather than the blind-box mode.
        toPlayMall(goodsId, "", callBack);
    }

    /**
     * 开始播放音乐
     *
     * @param goodsId
     */
    public static void toPlayMall(String goodsId, String itemBean1, MusicRequestCallBack callBack) {

        // Shares the single-request rule of toPlay: a pending hotspot or shop request is cancelled
        // first.
        disposeRequst();
        shopSubscriber = new ModelSubscriber<Shop2>() {
            @Override
            public void onSuccess(Shop2 shop) {
                if (shop != null) {

                    // A non-empty itemBean1 switches to blind-box mode, which changes the
                    // inspiration tag and makes getInfo receive false for isNotBlindBox.
                    boolean isitemBean = !TextUtils.isEmpty(itemBean1);
                    // A play flag of 1 is the only playable case; for anything else a dialog shows
                    // the status message and the caller gets onNo.
                    if (shop.getPlayFlag() == 1) {
                        DiscoverHotspot hotspot = new DiscoverHotspot();
                        hotspot.setAuthor(shop.getAccount());
                        hotspot.setId(shop.getId());
                        // Relate id and heard total are both filled from the play flag, so inside
                        // this branch both are 1.
                        hotspot.setRelate_id(shop.getPlayFlag());
                        hotspot.setPermlink(shop.getPermlink());
                        hotspot.setMusic_encode_url(shop.getMusicEncodeUrl());
                        hotspot.setCover(shop.getCover());
                        hotspot.setLyric_url(shop.getLyric());
                        hotspot.setDuration(shop.getDuration()+"");
                        hotspot.setTitle(shop.getTitle());
                        // An empty price becomes 0; a non-empty price has to parse as a float.
                        hotspot.setTotalMoney(Float.parseFloat(TextUtils.isEmpty(shop.getPrice()) ? "0" : shop.getPrice()));
                        hotspot.setCollection(shop.getCollectionFlag() == 1);
                        hotspot.setInspiration(isitemBean ? "-musicmall-blind-box-" : "-musicmall-");

                        hotspot.setHeard_total(shop.getPlayFlag());
                        hotspot.setHotState(shop.getStatus());
                        // getInfo only schedules the playlist load on an IO thread, so onYes2
                        // below can run before the track is actually added.
                        getInfo(hotspot, !isitemBean);

                        if (callBack != null) {
                            callBack.onYes2(hotspot);
                        }

                    } else {
                        // Status 2 yields the taken-down message, any other status the
                        // already-sold message.
                        showNoPlayDialog(PlayerAnimUtils.showShopTipMsg(shop.getStatus()));

                        if (callBack != null) {
                            callBack.onNo();
                        }
                    }
                }
                // Also reached when shop is null, in which case no callback is made.
                disposeRequst();
            }

            @Override
            public void onFailure(String message) {
                if (callBack != null) {
                    callBack.onNo();
                }
                disposeRequst();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }
        };
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class).getMusicPlayByGoodsId(goodsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(shopSubscriber);


    }

    /**
     * 加歌方法封装
     *
     * @param discoverHotspot
     * @param isNotBlindBox
     */
    public static void getInfo(DiscoverHotspot discoverHotspot, boolean isNotBlindBox) {
        // Lazily creates the DAO from the application-wide database.
        if (PlayMusiceUtlis.discoverHotspotDao == null) {
            PlayMusiceUtlis.discoverHotspotDao = DiscoverHotspotDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
        }
        // The emitter only reads all stored playlist rows and signals once; it never calls
        // onComplete.
        Observable.<Boolean>create(emitter -> {
            PlayMusiceUtlis.hotspotTabList.clear();
            PlayMusiceUtlis.hotspotTabList = PlayMusiceUtlis.discoverHotspotDao.getAll();
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new BlockingBaseObserver<Boolean>() {

            @Override
            public void onNext(Boolean aBoolean) {
                // An empty or null read result clears the presenter playlist instead of replacing
                // it.
                if (hotspotTabList != null && hotspotTabList.size() > 0) {
                    MediaInfoPresenter.getInstance().setPlaylist(hotspotTabList);
                } else {
                    MediaInfoPresenter.getInstance().getPlaylist().clear();
                }
                if (MediaInfoPresenter.getInstance().getPlaylist().size() > 0) {
                    // Resets the playing flag on every entry before the new track is added, so no
                    // old entry still shows as playing.
                    for (int j = 0; j < MediaInfoPresenter.getInstance().getPlaylist().size(); j++)
                        MediaInfoPresenter.getInstance().getPlaylist().get(j).setIsplaying(false);
                }
                Utils.getInstance().addOneMusic(discoverHotspot, isNotBlindBox);

            }

            @Override
            public void onError(Throwable e) {
                // On a database error the playlist is emptied and the track is still added, so the
                // play request is not lost.
                MediaInfoPresenter.getInstance().getPlaylist().clear();
                Utils.getInstance().addOneMusic(discoverHotspot, isNotBlindBox);

            }
        });
    }

    /**
     * 销毁请求
     */

    public static void disposeRequst() {
        // Checking isDisposed keeps repeated calls harmless; both subscribers are cancelled
        // whichever one the caller started.
        if (hotspotSubscriber != null && !hotspotSubscriber.isDisposed()) {
            hotspotSubscriber.dispose();
        }
        if (shopSubscriber != null && !shopSubscriber.isDisposed()) {
            shopSubscriber.dispose();
        }
    }

    /**
     * onNo is called on refusal, a null shop-less reply or a failed request; onYes2 receives the
     * track that was handed to the player.
     */
    public interface MusicRequestCallBack {
        //不让播放
        void onNo();

        //加入播放
        void onYes2(DiscoverHotspot dis);

    }

    public static void showNoPlayDialog(String showTips) {
        // The dialog is attached to whatever activity is currently on top, so it can be shown from
        // code that holds no activity.
        Activity activity = ActivityUtils.getTopActivity();
        MessageDialog.showMessageDialog(activity, showTips, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }
}
