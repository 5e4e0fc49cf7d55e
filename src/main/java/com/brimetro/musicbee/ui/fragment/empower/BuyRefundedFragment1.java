/*
 * Shows a paged list of the user's orders with state 5 in an AllBuyAdapter, fetched through
 * ShopService.getMyMusicOrder in pages of 10. initData sets up the list, pull-to-refresh,
 * load-more and the empty-state view, and then loads page 1. Refresh resets page to 1, and
 * load-more advances it. Tapping tv_more on a row opens BuyPendingDetailActivity with that order's
 * orderNo, goodsId and permlink.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.BuyPendingBean;
import com.brimetro.musicbee.ui.about.AllBuyAdapter;
import com.brimetro.musicbee.ui.activity.BuyPendingDetailActivity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BuyRefundedFragment1 extends BaseHomeFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;
    private AllBuyAdapter allBuyAdapter;
    /**
     * Rows shown by allBuyAdapter. They are cleared on page 1 and appended for later pages, and
     * each change is followed by notifyDataSetChanged.
     */
    List<BuyPendingBean.RecordsBean> list = new ArrayList<>();
    /**
     * A 1-based page index. onFailure steps it back after a failed load-more, so the same page is
     * tried again.
     */
    int page = 1;
    /**
     * This state value is sent with every request and is also given to the adapter through
     * setType.
     */
    int state = 5;

    @Override
    public void triggerAutoRefresh() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment1_buypending, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        allBuyAdapter = new AllBuyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(allBuyAdapter);
        allBuyAdapter.setType(state);
        allBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_more) {
                    // Opens the detail screen for the tapped order.
                    startActivity(new Intent(getContext(), BuyPendingDetailActivity.class)
                            .putExtra("orderNo", allBuyAdapter.getData().get(position).getOrderNo())
                            .putExtra("goodsId", allBuyAdapter.getData().get(position).getGoodsId())
                            .putExtra("permlink", allBuyAdapter.getData().get(position).getPermlink()));
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getMyMusicOrder();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMyMusicOrder();
            }
        });
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());

        // Makes the handler's view the EMPTY state, which is chosen when list has no rows after a
        // load.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");
        // Loads the first page once, when the view is set up. There is no reload on resume.
        getMyMusicOrder();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public int getNavIconResId() {
        return 0;
    }

    @Override
    public int getNavTextResId() {
        return 0;
    }

    /**
     * Reads page and state at call time. The request ends at DESTROY_VIEW through RxLifecycle, so
     * a late response does not reach the views.
     */
    private void getMyMusicOrder() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getMyMusicOrder(state, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<BuyPendingBean>() {
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(BuyPendingBean data) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Page 1 replaces the rows, and later pages are appended to them.
                        if (page == 1) {
                            list.clear();
                        }

                        // A missing or empty page stops further load-more. If that page is page 1,
                        // the EMPTY state is shown.
                        if (data != null
                                && data.getRecords() != null
                                && !data.getRecords().isEmpty()) {
                            list.addAll(data.getRecords());
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        allBuyAdapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        // Example: load-more moves page from 2 to 3; if page 3 fails, page goes
                        // back to 2 and the next load-more asks for 3 again.
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();

                    }
                });
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
