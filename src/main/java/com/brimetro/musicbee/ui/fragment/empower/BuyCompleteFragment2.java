package com.brimetro.musicbee.ui.fragment.empower;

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
import com.brimetro.musicbee.model.market.CopyRightOrderBean;
import com.brimetro.musicbee.pdf.PDFShowActivity;
import com.brimetro.musicbee.ui.about.EmpowerAllBuyAdapter;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BuyCompleteFragment2 extends BaseHomeFragment {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;
    private EmpowerAllBuyAdapter empowerAllBuyAdapter;
    /**
     * Holds every record loaded so far across pages; it is cleared only when a page-1 response
     * succeeds.
     */
    List<CopyRightOrderBean.RecordsBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1; refresh resets it, load-more raises it and a failed
     * load-more lowers it again.
     */
    int page = 1;
    /**
     * Sent as the filter on each order request and also given to the adapter as its type.
     */
    int state = 4;

    @Override
    public View initView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1_buypending, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is built over list, and the click handler below finds records by position
        // through getData().
        empowerAllBuyAdapter = new EmpowerAllBuyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(empowerAllBuyAdapter);
        empowerAllBuyAdapter.setType(state);
        empowerAllBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_look_zs child reacts; the record's contract number goes to
                // getContractInquiry.
                if (view.getId() == R.id.tv_look_zs) {
                    getContractInquiry(empowerAllBuyAdapter.getData().get(position).getAxqContractNo());
                }
            }
        });
        // Item taps are accepted but do nothing.
        empowerAllBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getMyMusicOrder();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success callback replace the list instead of appending
                // to it.
                page = 1;
                getMyMusicOrder();
            }
        });
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        // The empty view is set before the first load, so a first response with no records shows
        // the no_market image and text.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");
        getMyMusicOrder();
    }

    /**
     * Left empty; loads start only from initData and the refresh layout.
     */
    @Override
    public void triggerAutoRefresh() {

    }

    /**
     * Requests page number page, ten records for state, and merges the result into list. The call
     * runs on RxJava's single shared background thread and reports on the main thread. The
     * subscription is dropped when the fragment's view is destroyed, so no callback touches the
     * bound views after that.
     */
    private void getMyMusicOrder() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getCopyRightOrderList(state, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())//回调前，观察者的线程切换到Android UI线程
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<CopyRightOrderBean>() {


                    // Stops both indicators, clears the list on page 1, then appends the records.
                    // A null or empty page marks load-more as exhausted: page 3 returning nothing
                    // keeps the 20 rows of pages 1 and 2, and an empty page 1 leaves the list
                    // empty.
                    @Override
                    public void onSuccess(CopyRightOrderBean personalUserInfoBean) {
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

                        empowerAllBuyAdapter.notifyDataSetChanged();

                        // The state follows the whole list, not just this page, so an empty later
                        // page still shows content.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    // Stops the progress, refresh and load-more indicators and steps a load-more
                    // page back so it is requested again. The list stays as it was.
                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    // Shows the message as a short toast after the base handling and stops both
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


    /**
     * Fetches the document URL for one contract number and opens it titled 查看协议, but only when
     * FastClickUtils.safeClick() returns true.
     */
    private void getContractInquiry(String contractNo) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getContractInquiry(contractNo)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())//回调前，观察者的线程切换到Android UI线程
                .subscribe(new ModelSubscriber<String>() {


                    @Override
                    public void onSuccess(String pdfUrl) {
                        hideProgress();
                        if (FastClickUtils.safeClick()) {
                            PDFShowActivity.startURL(getContext(), pdfUrl, "查看协议");
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Both nav resource ids are 0 for this fragment.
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
