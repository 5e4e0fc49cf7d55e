/*
 * Lists orders from ShopService.getMyMusicOrder for a fixed state value, ten per page, with
 * pull-to-refresh and load-more. initData builds the adapter over the shared list, wires the
 * listeners and the empty view, then requests page 1. The refresh listeners change page and call
 * getMyMusicOrder, whose callbacks merge the results into list and choose the content or empty
 * state. Tapping a row opens BuyOrderDetailActivity for that order.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.brimetro.musicbee.ui.activity.BuyOrderDetailActivity;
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

public class BuyOrderFragment1 extends BaseHomeFragment {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;
    private AllBuyAdapter allBuyAdapter;
    /**
     * All records loaded so far; a successful page-1 response clears it before appending.
     */
    List<BuyPendingBean.RecordsBean> list = new ArrayList<>();
    /**
     * Page to request next: refresh sets it to 1, two load-mores make it 3, and a failed third
     * request puts it back to 2.
     */
    int page = 1;
    /**
     * Passed both to the request's state argument and to the adapter's type.
     */
    int state = 2;

    @Override
    public View initView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1_buypending, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        allBuyAdapter = new AllBuyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(allBuyAdapter);
        allBuyAdapter.setType(state);
        allBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped record's orderNo, goodsId and permlink as extras under those
                // keys; position indexes the adapter's data.
                startActivity(new Intent(getContext(),BuyOrderDetailActivity.class).putExtra("orderNo",allBuyAdapter.getData().get(position).getOrderNo())
                        .putExtra("goodsId",allBuyAdapter.getData().get(position).getGoodsId())
                        .putExtra("permlink",allBuyAdapter.getData().get(position).getPermlink()));
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page's records are appended after the ones already shown.
                page++;
                getMyMusicOrder();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the success callback clear the list first, so a refresh replaces
                // rows rather than duplicating them.
                page = 1;
                getMyMusicOrder();
            }
        });
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        // Registered before the first request, so an empty first page shows this image and text.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");
        getMyMusicOrder();

    }

    /**
     * Left empty; loading starts only from initData and the refresh layout.
     */
    @Override
    public void triggerAutoRefresh() {

    }

    /**
     * Fetches one page for state and folds it into list. The work runs on RxJava's single
     * background thread and the results arrive on the main thread. It stops at DESTROY_VIEW, so
     * the callbacks never use the view fields after the view is gone.
     */
    private void getMyMusicOrder() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getMyMusicOrder(state, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())//回调前，观察者的线程切换到Android UI线程
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<BuyPendingBean>() {


                    // On page 1 the list is cleared, then any records are appended. A null,
                    // record-less or empty response disables further load-more: an empty page 2
                    // after ten rows keeps those ten rows, while an empty page 1 leaves nothing.
                    @Override
                    public void onSuccess(BuyPendingBean personalUserInfoBean) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (page==1){
                            list.clear();
                        }
                        if (personalUserInfoBean == null || personalUserInfoBean.getRecords() == null || personalUserInfoBean.getRecords().isEmpty()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            list.addAll(personalUserInfoBean.getRecords());
                        }

                        allBuyAdapter.notifyDataSetChanged();

                        // The decision uses the whole list, so only an empty overall result shows
                        // the empty view.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    // Stops the progress and both indicators, and steps a load-more page back so it
                    // is requested again. The list stays as it was.
                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    // Toasts the message after the base handling and stops both refresh
                    // indicators.
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Neither nav text nor nav icon is set for this fragment; both return 0.
     */
    @Override
    public int getNavTextResId() {
        return 0;
    }

    @Override
    public int getNavIconResId() {
        return 0;
    }
}
