/*
 * Shows one market section built from a banner passed in the launching intent: the banner supplies
 * the title, subtitle, cover and blurred background, and its tag filters paged shop-item requests
 * that fill a recycler list. Pull-to-refresh resets page to 0 and load-more increments it, and
 * both go through getShop, which disposes any running request and then replaces or extends the
 * shared shopLists. Tapping a row or the play-all button turns the playable entries of shopLists
 * into a play queue through setPlayMusicList. The share button fetches share info, downloads a
 * cover bitmap off the main thread and opens a share dialog. onDestroy disposes both the list
 * subscription and the download subscription.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.MarketBanner;
import com.brimetro.musicbee.model.bean.ShardBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.SongListCoverView;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PrefectureActivity extends BaseActivity {

    /**
     * Built in setupActivityComponent from buildAPISevers2 and used only for share info; list
     * pages are requested through a buildAPISevers3 service created in getShop.
     */
    ShopService shopService;

    /**
     * PrefectureActivity_ViewBinding assigns these view fields from layout ids, so they must stay
     * non-private.
     */
    View cl_bg;

    ImageView iv_back, iv_share;


    SmartRefreshLayout smartRefreshLayout;

    MultiStateView mStateView;

    TextView tv_play_all, tv_title, tv_sub_title, tv_play_num, tv_share_num;

    RecyclerView recyclerView;

    private MarketNewAdapter marketAdapter;

    /**
     * Backing data shared with marketAdapter: getShop clears it or appends to it, and the click
     * handlers index it by adapter position, so every change is followed by notifyDataSetChanged.
     */
    private List<Shop> shopLists = new ArrayList<>();

    /**
     * Sent unchanged as the order argument of every getShop request.
     */
    private int orderType = 4;

    /**
     * Copied from the banner in initData and sent as the tag filter of every list request.
     */
    private String bannerTags;  //banner的tags

    /**
     * Holds the cover-download subscription from loadShareData so onDestroy can dispose it;
     * another share tap overwrites it with the new download.
     */
    private Disposable subscribe;

    /**
     * Read from the "marketBanner" intent extra; initData dereferences it straight away.
     */
    MarketBanner marketBanner;

    RequestOptions mRequestOptions;


    SongListCoverView songListCoverView; //歌单
    /**
     * Zero-based page index sent with each request; getShop's success handler clears the list only
     * when it is 0.
     */
    private int page = 0;
    private int pageSize = 20;

    /**
     * Sent as the last request argument and never changed in this class.
     */
    private int selltoFlag = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_prefecture;
    }


    /**
     * Needs the view fields already bound, because it writes to them first; it finishes by calling
     * autoRefresh, which loads the first page.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        mRequestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic);

        // getSerializableExtra returns null when the extra is absent, and the getTag call below
        // would then throw a NullPointerException.
        marketBanner = (MarketBanner) getIntent().getSerializableExtra("marketBanner");

        bannerTags = marketBanner.getTag();

        tv_title.setText(marketBanner.getMainTitle());
        tv_sub_title.setText(marketBanner.getSubTitle());

        songListCoverView.isShowNum(false);

        // The banner cover path gets Constant.URLPREFIX prepended here, in the blur call and in
        // the share download.
        songListCoverView.setIv_icon(Constant.URLPREFIX+marketBanner.getCoverUrl());

        BlurUtil.blurViewBackGround(this, Constant.URLPREFIX+marketBanner.getCoverUrl(), cl_bg, 120, R.drawable.song_list_detail_default_bg);


        initClick();

        // The adapter is built over shopLists itself, not over a copy of its items.
        marketAdapter = new MarketNewAdapter(this, shopLists, false);

        recyclerView.setAdapter(marketAdapter);

        marketAdapter.setMarketClickListener(new MarketNewViewHolder.MarketClickListener() {
            @Override
            public void setColloctionShop(Shop shop, int position, View view, boolean isCollection) {
                // Storing the flag on the item lets setPlayMusicList copy it into the queue entry
                // through isShoppingCartFlag.
                shopLists.get(position).setShoppingCartFlag(isCollection);
            }

            @Override
            public void delSongList(int position) {
            }

            @Override
            public void showRestart(Shop shop, int position) {
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        //设置recycle子条目的点击事件
        marketAdapter.setOnItemClickListener((adapter, view, position) -> {


            // A row is playable if it is on sale or belongs to the signed-in account.
            // setPlayMusicList filters with the same test, and its start-index shift depends on
            // the two tests matching.
            if (shopLists.get(position).getSellFlag() == 1) { //处于售卖状态
                setPlayMusicList(position);
            } else if (!TextUtils.isEmpty(shopLists.get(position).getAccount()) && shopLists.get(position).getAccount().equals(Session.tryToGetAccount())) {
                setPlayMusicList(position);
            } else { //作品已下架或已售出，无法播放
                // For rows that cannot play, status 2 selects the removed-from-sale message and
                // any other status selects the sold message.
                if (shopLists.get(position).getStatus() == 2) {

                    ToastUtils.showShort("该作品已下架，无法播放");
                } else {
                    ToastUtils.showShort("该作品已售出，无法播放");
                }

            }

        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, so the success handler replaces the list instead of
                // appending to it.
                page = 0;
                getShop();

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {


                // With nothing loaded there is no next page to ask for, so load-more ends in the
                // no-more-data state without sending a request.
                if (shopLists.size() > 0) {
                    page++;

                    //加载网络数据
                    getShop();

                } else {

                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        page = 0;
        // autoRefresh triggers the refresh listener above, so the first page loads by the same
        // path as a manual pull.
        smartRefreshLayout.autoRefresh();

        tv_play_all.setOnClickListener(v -> {

            if (shopLists.size() > 0) {

                // If a track is set and the stored play_music_list value is 8, a playing queue
                // gets MusicPauseEvent(false) posted and a stopped one restarts from row 0. In
                // every other case playback starts from row 0.
                if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && SPUtils.getInstance().getInt("play_music_list", 0) == 8) {

                    if (MediaInfoPresenter.getInstance().getIsPlaying()) {
                        EventBus.getDefault()
                                .post(new MusicPauseEvent(false));
                    } else {

                        setPlayMusicList(0);
                    }

                } else {
                    setPlayMusicList(0);
                }
            } else {

                ToastUtils.showShort(R.string.app_no_songs_available);
            }

        });
    }

    /**
     * Both buttons act only when FastClickUtils.safeClick returns true.
     */
    private void initClick() {

        iv_back.setOnClickListener(v -> {
            if (FastClickUtils.safeClick()) {

                finish();
            }

        });

        iv_share.setOnClickListener(v -> {
            if (FastClickUtils.safeClick()) {
                loadShareData();
            }

        });
    }

    /**
     * 请求分享数据
     */
    public void loadShareData() {

        // The progress indicator is hidden on all three exits: request failure, download success
        // and download error.
        showProgress();

        // initData has already dereferenced marketBanner, so the banner branch normally gives 5;
        // the other value applies only if the banner is null.
        int finalType = (marketBanner != null ? 5 : 1);

        shopService.getShareInfo((finalType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<ShardBean>() {

                    @Override
                    public void onSuccess(ShardBean shardBean) {
                        // In the banner case the banner subtitle replaces the server text, and it
                        // later becomes the dialog description.
                        if (finalType == 5) { //设置专区描述
                            shardBean.setContent(marketBanner.getSubTitle());
                        }

                        //下载图片
                        subscribe = Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                            try {

                                // Glide's submit().get() blocks until the bitmap is ready, which
                                // is why this emitter runs on Schedulers.io. With a banner it
                                // loads the banner cover, otherwise the picture URL from the share
                                // info.
                                emitter.onNext(marketBanner != null ? Glide.with(PrefectureActivity.this).asBitmap().load(Constant.URLPREFIX + marketBanner.getCoverUrl()).submit().get() : (Glide.with(PrefectureActivity.this).asBitmap().load(shardBean.getPicUrl()).submit().get()));
                                emitter.onComplete();
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(pixelMapHolder -> {
                                    hideProgress();
                                    showShardDialog(shardBean, pixelMapHolder);

                                }, throwable -> {

                                    hideProgress();
                                    // A failed download still opens the dialog, using the app logo
                                    // as its image.
                                    showShardDialog(shardBean, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
                                });


                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();

                        ToastUtils.showShort("获取分享失败" + message);
                    }
                });

    }


    /**
     * With a banner, the title comes from the banner and the share URL gets the banner tag added
     * as a "tag" parameter. Without one, the title and URL come straight from the share info.
     */
    private void showShardDialog(ShardBean shardBean, Bitmap pixelMap) {


        WeChatShardDialog weChatShardDialog = new WeChatShardDialog(this);
        weChatShardDialog.setShardType(1);
        if (marketBanner == null) {
            weChatShardDialog.setTitleString(shardBean.getTitle());
            weChatShardDialog.setWebpageUrl(shardBean.getShareUrl());
        } else {
            weChatShardDialog.setTitleString(marketBanner.getMainTitle());
            weChatShardDialog.setWebpageUrl(Utils.addUrlParameter(shardBean.getShareUrl(), "tag", marketBanner.getTag() + ""));
            weChatShardDialog.setValuePoint("专区 tag:" + marketBanner.getTag());
        }

        weChatShardDialog.setDescription(shardBean.getContent());
        weChatShardDialog.setBitmap(pixelMap);
        weChatShardDialog.show();
    }

    /**
     * Kept so getShop can dispose the previous subscriber before subscribing a new one, and so
     * onDestroy can dispose it.
     */
    private ModelSubscriber<ShopList> shopListModelSubscriber;

    //从服务器获取市场推荐集合
    private void getShop() {

        if (shopListModelSubscriber != null && !shopListModelSubscriber.isDisposed()) {
            shopListModelSubscriber.dispose();
        }
        shopListModelSubscriber = new ModelSubscriber<ShopList>() {
            @Override
            public void onSuccess(ShopList shopListResult) {
                // Page 0 means a refresh, so the old items are dropped before the new ones are
                // added.
                if (page == 0) {

                    shopLists.clear();
                }
                // A null result, null list or empty page puts the refresh layout into its
                // no-more-data state.
                if (shopListResult != null && shopListResult.getList() != null && !shopListResult.getList().isEmpty()) {
                    shopLists.addAll(shopListResult.getList());

                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                //处理界面布局
                if (shopLists.size() > 0) {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
                if (shopListResult != null) {
                    // The label shows the server's total record count, not how many items are
                    // loaded so far.
                    tv_play_all.setText("播放全部 (" + shopListResult.getTotalRecord() + ")");
                }


                // Load-more stays enabled only while at least 19 items are held. For example, a
                // first page of 12 items turns it off and a page of 20 leaves it on.
                smartRefreshLayout.setEnableLoadMore(shopLists.size() >= 19);

                marketAdapter.notifyDataSetChanged();

                // Both finish calls are made, so whichever gesture started this request stops its
                // indicator.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String msg) {
                // On failure, a load-more attempt ends as no more data while a refresh just stops.
                // The list is left as it was, and page keeps its incremented value.
                if (page > 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }
        };

        // Each call builds the service again and sends the banner tag, orderType, page, pageSize
        // of 20 and selltoFlag, with two null arguments.
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class)
                .getShop(bannerTags, orderType, page, pageSize, null,null,selltoFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopListModelSubscriber);

    }


    /**
     * 将音乐设置到播放界面播放
     *
     * @param position 点击的位置
     */
    public void setPlayMusicList(int position) {


        try {

            // isNowDayRecommend on the banner selects play type 22, otherwise 15.
            int playType = marketBanner.isNowDayRecommend() ? 22 : 15;
            List<DiscoverHotspotTab> discoverHotspots = new ArrayList<>();
            // Starts as the clicked row and is shifted by the loop below, so it indexes into the
            // filtered queue.
            int playNum = position;
            for (int i = 0; i < shopLists.size(); i++) {

                if (shopLists.get(i).getSellFlag() == 1 || (!TextUtils.isEmpty(shopLists.get(i).getAccount()) && shopLists.get(i).getAccount().equals(Session.tryToGetAccount()))) { //只添加在售状态或本人的数据
                    DiscoverHotspotTab discoverHotspotTab = new DiscoverHotspotTab();
                    discoverHotspotTab.setAuthor(shopLists.get(i).getAccount());
                    discoverHotspotTab.setId(shopLists.get(i).getGoodsId());

                    // This is the sell flag. It is 1 for on-sale items and may differ for the
                    // owner's own items.
                    discoverHotspotTab.setRelate_id(shopLists.get(i).getSellFlag());
                    discoverHotspotTab.setPermlink(shopLists.get(i).getPermlink());
                    discoverHotspotTab.setMusic_encode_url(shopLists.get(i).getMusicEncodeUrl());
                    discoverHotspotTab.setCover(shopLists.get(i).getCover());

                    discoverHotspotTab.setLyric_url(shopLists.get(i).getLyric());
                    discoverHotspotTab.setDuration(shopLists.get(i).getDuration() + "");
                    discoverHotspotTab.setTitle(shopLists.get(i).getName());
                    // An empty price becomes 0. A non-numeric price throws NumberFormatException,
                    // which the outer catch swallows, so nothing plays.
                    discoverHotspotTab.setTotalMoney(Float.parseFloat(TextUtils.isEmpty(shopLists.get(i).getPrice()) ? "0" : shopLists.get(i).getPrice()));
                    discoverHotspotTab.setCollection(shopLists.get(i).isShoppingCartFlag());
                    discoverHotspotTab.setInspiration("-musicmall-");

                    discoverHotspots.add(discoverHotspotTab);

                } else {
                    // Other accounts' off-sale items are left out of the play list, so each one skipped before the
                    // clicked row moves the start index back by one. Example: rows [sale, off,
                    // sale, sale] clicked at 3 give playNum 2.
                    if (position > 0) { //点击位置之前被跳过的非在售作品，播放位置随之前移
                        if (i < position) {
                            playNum = playNum - 1;
                        }

                    }

                }

            }
            // The player screen opens and tag event 6 is recorded only when setPlayAllMusicList
            // returns false.
            boolean isSetPlaySuccess = PlayMusicUtil.getInstance().setPlayAllMusicList(this, playType, playNum, discoverHotspots, 0, "添加音乐列表失败");
            if (!isSetPlaySuccess) {
                //打开播放器
                PlayMusicUtil.openPlayerActivity(this, 1);
                Utils.addTagEvent(6);
            }
        } catch (Exception e) {
            // Any exception, such as a null banner or a bad price, is printed and the tap has no
            // further effect.
            e.printStackTrace();
        }
    }


    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    protected void onDestroy() {

        // Both subscriptions are disposed before super.onDestroy, so the cover download and the
        // list request stop on a finishing screen.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        if (shopListModelSubscriber != null && !shopListModelSubscriber.isDisposed()) {
            shopListModelSubscriber.dispose();
        }
        super.onDestroy();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        // Only share requests use this service; getShop builds its own from buildAPISevers3 on
        // every call.
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);

    }

}
