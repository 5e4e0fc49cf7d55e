/*
 * Shows the market banner song lists in a three-column grid with no paging. BaseListActivity
 * drives the screen: getAdapter and getLayoutManager supply the adapter and the grid, and loadData
 * fetches rows into the shared mList. initData adds a title, a tap handler and spacing, and it
 * switches off load-more. A single request returns every banner, so after each success the footer
 * is marked as having no more data. A tap passes the chosen banner to PrefectureActivity.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.MarketBanner;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.home.adapter.OfficialSongListAdapter;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhihu.matisse.internal.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class OfficialSongListActivity extends BaseListActivity<MarketBanner> {

    /**
     * Assigned only in getAdapter, so initData depends on that call having run first.
     */
    OfficialSongListAdapter officialSongListAdapter;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_official_song_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("更多歌单");
        officialSongListAdapter.setOnItemClickListener(new OfficialSongListItemClickListener());

        getmRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets a 20dp bottom margin, so with three cells in a row every row is
                // spaced by 20dp.
                outRect.bottom = (int) SizeUtils.dp2px(OfficialSongListActivity.this, 20.0F);
            }
        });
        mRefreshView.setEnableLoadMore(false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Wraps the same mList that refreshData fills and that the tap handler indexes, so
        // positions in the adapter match list indexes.
        officialSongListAdapter = new OfficialSongListAdapter(mList);
        return officialSongListAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three columns: for example, 7 banners fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        return layoutManager;
    }

    @Override
    protected void loadData(int pageIndex, int pageItems) {
        // pageIndex and pageItems are ignored and the whole list is fetched each time. The stream
        // is disposed on DESTROY, so results never reach a destroyed activity.
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                .getMarketBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<List<MarketBanner>>() {
                    @Override
                    public void onSuccess(List<MarketBanner> data) {
                        refreshData(data);

                        // Posted to the main thread instead of run inline, so it runs after
                        // refreshData returns and leaves load-more off with the no-more-data
                        // footer shown.
                        HandlerUtils.getInstance().postMain(() -> {
                            mRefreshView.finishLoadMoreWithNoMoreData();
                            mRefreshView.setEnableLoadMore(false);
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        refreshDataError();
                    }
                });
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    // Opens the prefecture page of the tapped song list; rapid repeat taps are filtered by @SingleClick
    private class OfficialSongListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @SingleClick
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            Intent intent = new Intent(OfficialSongListActivity.this, PrefectureActivity.class);
            // Indexes mList by adapter position; the cast needs the runtime object to be
            // Serializable, otherwise a ClassCastException is thrown here.
            intent.putExtra("marketBanner", (Serializable) mList.get(position));
            startActivity(intent);
        }
    }
}
