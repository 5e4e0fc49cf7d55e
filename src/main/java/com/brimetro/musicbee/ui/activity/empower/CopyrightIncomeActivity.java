package com.brimetro.musicbee.ui.activity.empower;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.IncomeStatisticsBean;
import com.brimetro.musicbee.model.market.MusicPlayBackBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.CopyrightIncomeAdapter;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CopyrightIncomeActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;
    @BindView(R.id.tv_earningse_today)
    TextView tv_earningse_today;
    @BindView(R.id.tv_earningse_month)
    TextView tv_earningse_month;
    @BindView(R.id.tv_earningse_total)
    TextView tv_earningse_total;

    /**
     * This list is handed to the adapter at construction, then changed in place and followed by
     * notifyDataSetChanged; clicks read rows back through getData().
     */
    private List<IncomeStatisticsBean> list = new ArrayList<>();
    private CopyrightIncomeAdapter copyrightIncomeAdapter;

    int type = 0;
    /**
     * page decides only whether the list is cleared: the list request takes no page argument, so
     * each response is the whole set.
     */
    int page = 1;

    private List<Shop> shopLists = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_copyright_income;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created before any request so a cover tap that succeeds finds it; onDestroy nulls it
        // again, which the callbacks check.
        playerAnimUtils = new PlayerAnimUtils(this);
        copyrightIncomeAdapter = new CopyrightIncomeAdapter(list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(copyrightIncomeAdapter);

        // 取消加载更多
        smartRefreshLayout.setEnableLoadMore(false);

        // With load-more switched off, pull-down refresh is the path that reaches this listener,
        // and it resets page to 1 so the next response replaces the list.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                lncomeStatisticsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                lncomeStatisticsList();
            }
        });

        copyrightIncomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        copyrightIncomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cover view plays; other child views in the row have no action here.
                if (view.getId() == R.id.songListCoverView) {
                    // The position picks the row whose entry shopLists is built from.
                    musicPlayback(copyrightIncomeAdapter.getData().get(position).getMusicId(), position, view);
                }
            }
        });

        // The empty view is registered for VIEW_STATE_EMPTY up front; the list callback selects
        // that state when no rows remain.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");

        // The two requests run independently and may finish in either order; each callback updates
        // only its own views.
        lncomeStatisticsList();
        lnComeStatistics();
    }

    public void lncomeStatisticsList() {
        // Work runs on RxJava's shared single thread and results come back on the main thread so
        // the callbacks can touch views directly.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .lncomeStatisticsList()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<IncomeStatisticsBean>>() {

                    @Override
                    public void onSuccess(List<IncomeStatisticsBean> incomeStatisticsBeans) {
                        //关闭刷新
                        smartRefreshLayout.finishRefresh();
                        // 不论是否有数据，都关闭加载更多
                        smartRefreshLayout.finishLoadMore();
                        // On page 1 the old rows are dropped first, so a refresh shows only the
                        // new response instead of appending duplicates.
                        if (page == 1) {
                            list.clear();
                        }
                        // A null or empty response adds nothing and marks load-more as exhausted;
                        // the list then keeps whatever it already held.
                        if (incomeStatisticsBeans != null && !incomeStatisticsBeans.isEmpty()) {
                            list.addAll(incomeStatisticsBeans);
                        } else {
                            // 如果没有数据了，就设置为加载更多没有数据
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        copyrightIncomeAdapter.notifyDataSetChanged();
                        // The state follows the accumulated list, not the last response: an empty
                        // response after ten rows still shows content.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // 请求失败，关闭刷新或者加载更多
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    // Toasts the server message and also ends both refresh animations, so the
                    // spinner stops whichever of these callbacks ModelSubscriber invokes.
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        // 请求失败，关闭刷新或者加载更多
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Fetches playback data for one track, then rebuilds shopLists with the tapped row alone before
     * starting the player.
     */
    public void musicPlayback(int musicId, int postion, View view) {
        // The progress dialog is closed in onSuccess and onFailure.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .musicPlayback(musicId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<MusicPlayBackBean>() {

                    @Override
                    public void onSuccess(MusicPlayBackBean bean) {
                        hideProgress();
                        // Cleared first so an entry from an earlier tap never stays in the queue
                        // handed to the player.
                        shopLists.clear();
                        // URL, spectrum and permlink come from this single response for the
                        // tapped row, so only that row goes in; account, cover, title and tags
                        // come from the row.
                        for (int i = 0; i < copyrightIncomeAdapter.getData().size(); i++) {
                            if (i != postion) continue;
                            Shop shop = new Shop();
                            shop.setAccount(copyrightIncomeAdapter.getData().get(i).getAccount());
                            shop.setButtonText("授权");
                            shop.setCover(Constant.URLPREFIX + copyrightIncomeAdapter.getData().get(i).getCover());
                            shop.setLyric("暂无歌词");
                            shop.setMusicEncodeUrl(bean.getMusicEncodeUrl());
                            shop.setMusicSpectrum(bean.getMusicSpectrum());
                            shop.setName(copyrightIncomeAdapter.getData().get(i).getTitle());
                            shop.setPermlink(bean.getPermlink());
                            shop.setTagsName(copyrightIncomeAdapter.getData().get(i).getMusicLabelName());
                            shop.setPrice("-1");
                            shop.setEmpower(true);
                            shopLists.add(shop);
                        }

                        // Index 0 is the start position because the list holds only the tapped
                        // row; e.g. tapping row 3 of 5 gives a one-entry list starting at 0. The
                        // null check skips playback when the response arrives after onDestroy.
                        if (playerAnimUtils != null) {
                            playerAnimUtils.playerClick(0, view, shopLists);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void lnComeStatistics() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .lnComeStatistics()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<IncomeStatisticsBean>() {

                    @Override
                    public void onSuccess(IncomeStatisticsBean bean) {
                        // Each earnings value is turned into a string and passed to
                        // MathUtils.divide with "100" before display.
                        tv_earningse_today.setText(MathUtils.divide(String.valueOf(bean.getEarningseToday()), "100"));
                        tv_earningse_month.setText(MathUtils.divide(String.valueOf(bean.getEarningseMonth()), "100"));
                        tv_earningse_total.setText(MathUtils.divide(String.valueOf(bean.getEarningseTotal()), "100"));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Bound to back_btn by the generated view binding; the back button simply closes the screen.
     */
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn://返回
                finish();
                break;
        }
    }

    private PlayerAnimUtils playerAnimUtils;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing and nulling here makes a late playback response skip the player instead of
        // using a released one.
        if (playerAnimUtils != null) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
    }

}
