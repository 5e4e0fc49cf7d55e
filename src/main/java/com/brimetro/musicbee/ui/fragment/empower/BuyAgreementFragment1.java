/*
 * Lists the user's music purchase orders in one state, loading them from the shop service ten at a
 * time, and lets the user act on each row. initData builds the adapter over the shared list field,
 * hooks pull-to-refresh and load-more to getMyMusicOrder, and starts the first load. The page
 * counter is the state these paths share: it is reset to 1 on refresh and after an acceptance
 * result, raised on load-more, and rolled back when a request fails. A contract button asks for
 * confirmation, requests a signing link and opens it in WebViewActivity. A data button opens
 * TransactionDataDialog, whose outcomes post acceptance status 0 directly, or status 1 after a
 * VerifyTransactionDialog confirmation, and then reload the list.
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.SelectPicAllString;
import com.brimetro.musicbee.model.market.AllSalesBean;
import com.brimetro.musicbee.model.market.BuyPendingBean;
import com.brimetro.musicbee.ui.about.AllBuyAdapter;
import com.brimetro.musicbee.ui.activity.BuyAgreementDetailActivity;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomContractSignBean;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.dialog.nft.TransactionDataDialog;
import com.brimetro.musicbee.widget.dialog.nft.VerifyTransactionDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BuyAgreementFragment1
 */
public class BuyAgreementFragment1 extends BaseHomeFragment {
    RecyclerView recyclerView;
    MultiStateView mStateView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * This list is the adapter's backing store. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    List<BuyPendingBean.RecordsBean> list = new ArrayList<>();

    private AllBuyAdapter allBuyAdapter;
    /**
     * This is the 1-based page index sent with each order query. onLoadMore raises it before the
     * call, and the failure paths lower it again.
     */
    int page = 1;

    /**
     * The same value goes to the adapter as its type and to the order query as its state filter,
     * so the rows are rendered for the state that was fetched.
     */
    int state = 3;


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1_buypending, container, false);
    }


    @Override
    public void triggerAutoRefresh() {
    }

    @Override
    public int getNavIconResId() {
        return 0;
    }

    @Override
    public int getNavTextResId() {
        return 0;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter wraps the list field itself, so rows added or cleared in getMyMusicOrder
        // appear after notifyDataSetChanged.
        allBuyAdapter = new AllBuyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(allBuyAdapter);
        allBuyAdapter.setType(state);
        // Child clicks are told apart by view id. The contract button confirms and then signs for
        // the row's goodsId. The data button copies the row's package URL, id and order number
        // into an AllSalesBean row and opens the data dialog with type 1.
        allBuyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_qht) {
                showConfirmSell("是否签合同", allBuyAdapter.getData().get(position).getGoodsId());
            } else if (view.getId() == R.id.tv_zl) {
                AllSalesBean.RecordsBean recordsBean = new AllSalesBean.RecordsBean();
                recordsBean.setOptionalPackageUrl(allBuyAdapter.getData().get(position).getOptionalPackageUrl());
                recordsBean.setId(allBuyAdapter.getData().get(position).getId());
                recordsBean.setOrderNo(allBuyAdapter.getData().get(position).getOrderNo());
                addTransactionData(1, recordsBean);
            }
        });

        allBuyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row opens the detail screen, passing the row's order number, goodsId,
            // permlink, package URL and PDF URL as extras.
            startActivity(new Intent(getContext(), BuyAgreementDetailActivity.class).putExtra("orderNo", allBuyAdapter.getData().get(position).getOrderNo()).putExtra("goodsId", allBuyAdapter.getData().get(position).getGoodsId())
                    .putExtra("permlink", allBuyAdapter.getData().get(position).getPermlink()).putExtra("optionalPackageUrl", allBuyAdapter.getData().get(position).getOptionalPackageUrl()).putExtra("pdfUrl", allBuyAdapter.getData().get(position).getPdfUrl()));

        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is fetched and appended. If that request fails, the callbacks step
                // page back, so the next load-more asks for the same page again.
                page++;
                getMyMusicOrder();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes the response handler clear the old rows before adding
                // the fresh ones.
                page = 1;
                getMyMusicOrder();

            }
        });

        // The empty view is configured before the first load, so an empty first response already
        // shows its image and text.
        final EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");

        getMyMusicOrder();
    }


    private void getMyMusicOrder() {
        showProgress();
        // This snapshot of the page being requested lets the failure paths tell whether page has
        // moved since, for example through a refresh.
        final int requestPage = page;
        // Requests ten records of the given state for the current page. The chain is bound to
        // DESTROY_VIEW, so no callback runs on views that are already gone.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getMyMusicOrder(state, page, 10)
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<BuyPendingBean>() {
                    @Override
                    public void onSuccess(BuyPendingBean buyPendingBean) {
                        hideProgress();
                        // Both indicators are finished, because the response may belong to either
                        // a refresh or a load-more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Page 1 means a fresh list, so the old rows are dropped first; for later
                        // pages the new rows are appended.
                        if (page == 1) {
                            list.clear();
                        }

                        // A null body, null records or empty records all end paging, which stops
                        // further load-more. On page 1 this leaves the list empty, and the empty
                        // state is shown below.
                        if (buyPendingBean == null || buyPendingBean.getRecords() == null || buyPendingBean.getRecords().isEmpty()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(buyPendingBean.getRecords());
                        }

                        allBuyAdapter.notifyDataSetChanged();
                        // The state view shows content when any row exists and the empty view when
                        // none does.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        hideProgress();
                        // The load-more increment is undone only while page still equals the
                        // requested page and is above 1. A failed load of page 3 puts page back to
                        // 2. A failed first load, or a refresh that reset page to 1 while page 3
                        // was loading, leaves page alone.
                        if (page == requestPage && page > 1) page--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // The server message is shown as a toast, and the same rollback and
                        // indicator cleanup are applied.
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        hideProgress();
                        if (page == requestPage && page > 1) page--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * On confirm, the dialog is closed and signing starts for id; the row click handler passes the
     * row's goodsId as id.
     */
    public void showConfirmSell(String hint, int id) {
        showConfirmDialog(hint, (dialog, which) -> {
            hindConfirmDialog();
            buyerFddSign(id);
        });
    }

    private void buyerFddSign(int id) {
        showProgress();

        // On success, the short URL returned by the sign request is opened in the web view.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .buyerSign(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<CustomContractSignBean>() {
                    @Override
                    public void onSuccess(CustomContractSignBean customContractSignBean) {
                        hideProgress();
                        startVebViewActivity(customContractSignBean.getShortUrl());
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

    /**
     * 合同
     *
     * @param url
     */
    private void startVebViewActivity(String url) {
        // Opens the signing link in WebViewActivity with a fixed title and with the _extra_fdd
        // flag set to true.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("extra_link_url", url);
        intent.putExtra("extra_title", "签署");
        intent.putExtra("_extra_fdd", true);
        startActivity(intent);
    }

    /**
     * This dialog is kept in a field because failYanshouNet and the verify dialog dismiss it
     * later, so addTransactionData must run before either of them.
     */
    TransactionDataDialog transactionDataDialog;

    /**
     * Each call builds a new dialog and replaces the previous reference. The failYanshou outcome
     * posts status 0 at once, while successYanshou asks for confirmation before posting status 1.
     */
    private void addTransactionData(int type, AllSalesBean.RecordsBean mData) {
        transactionDataDialog = null;
        transactionDataDialog = new TransactionDataDialog(getContext(), type, mData, new TransactionDataDialog.ClickListener() {
            @Override
            public void failYanshou() {
                failYanshouNet(mData.getOrderNo(), 0);

            }

            @Override
            public void submit(List<SelectPicAllString> selectMedias) {

            }

            @Override
            public void successYanshou() {

                showVerifyTransactionDialog(mData.getOrderNo(), mData.getId());
            }

        });
        transactionDataDialog.show();
    }


    /**
     * Posts acceptanceStatus for orderNo: 0 comes from failYanshou and 1 from the verify dialog.
     * On success, the list reloads from page 1 so the row shows its new state.
     */
    private void failYanshouNet(String orderNo, int acceptanceStatus) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).acceptancePackage(orderNo, acceptanceStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideProgress();
                        ToastUtils.showShort("提交成功");
                        transactionDataDialog.dismiss();
                        // Page is reset so the reload replaces the list instead of appending to
                        // it.
                        page = 1;
                        getMyMusicOrder();


                    }

                    @Override
                    public void onFailure(String msg) {
                        // The data dialog is closed on failure as well, so the user has to reopen
                        // it to try again.
                        hideProgress();
                        transactionDataDialog.dismiss();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * This dialog is kept in a field so its onSure handler can dismiss it.
     */
    VerifyTransactionDialog verifyTransactionDialog;

    private void showVerifyTransactionDialog(String orderNo, int id) {
        verifyTransactionDialog = null;
        verifyTransactionDialog = new VerifyTransactionDialog(getContext());
        verifyTransactionDialog.setClickSureListener(new VerifyTransactionDialog.ClickSureListener() {
            @Override
            public void onSure() {
                // Confirming closes both dialogs before posting status 1 for the order.
                transactionDataDialog.dismiss();
                verifyTransactionDialog.dismiss();
                failYanshouNet(orderNo, 1);
            }
        });
        verifyTransactionDialog.show();

    }
}
