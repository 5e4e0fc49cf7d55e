/*
 * Shows a ranked list of shops whose data, title, colours and description depend on the chart type
 * passed in the intent. getAdapter reads the intent extras and builds the adapter, and initData
 * then styles the header and wires click handlers using those values. loadData fetches the whole
 * chart in one request, picks the sub-list for the type, and hands it to refreshData, which swaps
 * the list contents on the main thread. Loading more is always switched off, so the list holds
 * only what that single response returns.
 */
package com.brimetro.musicbee.ui.bangdan;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.CommonNoTitleDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BangDanListActivity extends BaseListActivity<Shop> {

    /**
     * Built lazily on the first showDialog call and reused after that; onDestroy cancels it and
     * clears it.
     */
    CommonNoTitleDialog commonNoTitleDialog = null;

    public static final String BANG_DAN_TYPE = "bang_dan_type";
    public static final String BANG_DAN_GENG_XIN = "bang_dan_geng_xin";
    /**
     * Chart type from the intent: 1 and 2 select distinct data, styling and description text, and
     * any other value (0 when the extra is missing) leaves them at their defaults.
     */
    int type;
    String updateShow;

    private MarketNewAdapter marketNewAdapter;
    PlayerAnimUtils playerAnimUtils;
    ImageView tv_play_all;
    ModelSubscriber<NewBangDan> modelSubscriber;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The intent extras are read here rather than in initData, so type is already set when
        // initData styles the header and loadData builds its request.
        type = getIntent().getIntExtra(BANG_DAN_TYPE, 0);
        updateShow = getIntent().getStringExtra(BANG_DAN_GENG_XIN);
        // The adapter shares mList with the activity, so changes that refreshData makes to mList
        // show up after notifyDataSetChanged.
        marketNewAdapter = new MarketNewAdapter(this, mList);
        marketNewAdapter.setShowMore(false);
        return marketNewAdapter;
    }

    @Override
    protected void loadData(int pageSize, int page) {

        //处理数据
        modelSubscriber = new ModelSubscriber<NewBangDan>() {
            @Override
            public void onSuccess(NewBangDan data) {
                if (data != null) {
                    // Type 1 reads the QlMap section and type 2 reads RdMap; for any other type,
                    // or a null response, the list is left as it was.
                    if (type == 1) {
                        refreshData(data.getQlMap().getData());
                    } else if (type == 2) {
                        refreshData(data.getRdMap().getData());
                    }
                }
                // Set after every response, success or failure, so the refresh view never offers a
                // load-more after the fetch.
                getmRefreshView().setEnableLoadMore(false);
            }

            @Override
            public void onFailure(String errorMsg) {
                refreshDataError();
                getmRefreshView().setEnableLoadMore(false);
            }
        };

        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getRankDataList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(modelSubscriber);
    }

    @Override
    protected int getPageDefault() {
        return 0;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bang_dan_list;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        playerAnimUtils = new PlayerAnimUtils(this);
        View iv_bg_2 = findViewById(R.id.iv_bg_2);
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView iv_shuoming = findViewById(R.id.iv_shuoming);
        ImageView iv_cool = findViewById(R.id.iv_cool);
        ImageView iv_cool2 = findViewById(R.id.iv_cool2);
        tv_play_all = findViewById(R.id.tv_play_all);
        if (type == 1) {
            iv_bg_2.setBackgroundColor(Color.parseColor("#FFA030A9"));
            tv_title.setText("作品潜力榜");
            tv_play_all.setImageResource(R.drawable.bfqb_z);
            iv_cool.setVisibility(View.VISIBLE);
            iv_cool2.setVisibility(View.GONE);
        } else if (type == 2) {
            iv_bg_2.setBackgroundColor(Color.parseColor("#FFF0A048"));
            tv_title.setText("作品热度榜");
            tv_play_all.setImageResource(R.drawable.bfqb_h);
            iv_cool.setVisibility(View.GONE);
            iv_cool2.setVisibility(View.VISIBLE);
        }

        TextView tv_uptime = findViewById(R.id.tv_uptime);
        // If the intent had no update extra, updateShow is null and string concatenation prints it
        // as "null".
        tv_uptime.setText("最近更新：" + updateShow);
        setTitleText("");
        getmRefreshView().setEnableLoadMore(false);
        tv_play_all.setVisibility(View.VISIBLE);
        tv_play_all.setOnClickListener(new PlayAllClickListener(this));


        marketNewAdapter.setMarketClickListener(new MarketNewViewHolder.MarketClickListener() {
            @Override
            public void delSongList(int position) {

            }

            @Override
            public void setColloctionShop(Shop shop, int position, View view, boolean isShowRestart) {
                if (!isShowRestart) {
                    mList.get(position).setShoppingCartFlag(false);
                } else {
                    mList.get(position).setShoppingCartFlag(true);
                }
                AnalyticsUtils.getInstance().logEvent("BuyMusic", "Click", isShowRestart ? "加入购物车" : "移除购物车");
            }

            @Override
            public void showRestart(Shop shop, int position) {

            }

        });

        marketNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (playerAnimUtils != null) {
                    // The event is tagged only when playerClick reports that playback started from
                    // the tapped position.
                    if (playerAnimUtils.playerClick(position, view, mList)) {
                        Utils.addTagEvent(3);
                    }
                }
            }
        });

        iv_shuoming.setOnClickListener(new ShowDialogClickListener(this));
    }

    String content = "";

    /**
     * Package-private so ShowDialogClickListener can call it. The text is chosen by type only when
     * the dialog is first built, and for an unknown type it is empty.
     */
    final void showDialog() {
        if (commonNoTitleDialog == null) {
            if (type == 1) {
                content = "数据来源：音乐蜜蜂曲库已上架作品\n\n排序方式：按作品点击播放量的涨幅排序\n\n更新周期：每天";
            } else if (type == 2) {
                content = "数据来源：音乐蜜蜂曲库已上架作品\n\n排序方式：按作品点击播放量、分享、加入购物车的总量排序\n\n更新周期：每周";
            }
            commonNoTitleDialog = new CommonNoTitleDialog(this, content);
        }
        commonNoTitleDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonNoTitleDialog != null) {
            commonNoTitleDialog.cancel();
            commonNoTitleDialog = null;
        }
    }


    @Override
    public void refreshData(List<Shop> data) {
        // Returns if the refresh view is gone, for example after teardown, so that later responses
        // are ignored.
        if (mRefreshView == null) {
            return;
        }
        HandlerUtils.getInstance().postMain(() -> {
            // With a default page of 0, a response for the first page replaces the list instead of
            // adding to it.
            if (page == getPageDefault()) {
                mList.clear();
            }
            if (data == null || data.isEmpty()) {
                mRefreshView.finishLoadMoreWithNoMoreData();
            } else {
                mList.addAll(data);
            }
            mRefreshView.setEnableLoadMore(mList.size() >= pageSize);
            mRefreshView.setEnableRefresh(true);
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            stateViewRefresh();
            mAdapter.notifyDataSetChanged();
            // Whatever the size check above set, load-more ends up disabled, because the chart is
            // never paged.
            mRefreshView.setEnableLoadMore(false);
        });
    }
}
