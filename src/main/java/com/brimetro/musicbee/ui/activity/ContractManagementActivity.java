/*
 * Loads the account's contracts into a paged list. loadData asks the shop service for one page
 * covering every status on an IO thread, then on the main thread either replaces mList (first
 * page) or appends to it (later pages). mList and mRefreshView come from BaseListActivity. The
 * adapter created here wraps that same list and is notified after each load.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.ContractManageBean;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.about.ItemBuyAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's contracts (sales, licences, transfers), newest first, page by page.
 */
public class ContractManagementActivity extends BaseListActivity<ContractManageBean> {
    /** All contracts, whatever their status. */
    private static final int STATUS_ALL = 0;

    private ItemBuyAdapter mAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Kept in a field so onSuccess can notify it after mList changes.
        mAdapter = new ItemBuyAdapter(mList);
        return mAdapter;
    }

    @Override
    protected void initViewData() {
        super.initViewData();
        setTitleText("合同管理");
    }

    @Override
    protected int getPageDefault() {
        // Pages count from 1, and onSuccess compares against this value to tell a refresh from a
        // load-more.
        return 1;
    }

    @Override
    protected void loadData(int page, int pageSize) {
        // Bound to DESTROY, so neither callback runs on a destroyed activity.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .queryAccountContractManagement(STATUS_ALL, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<List<ContractManageBean>>() {
                    @Override
                    public void onSuccess(List<ContractManageBean> contracts) {
                        // The refresh view may already be gone; nothing is touched then.
                        if (mRefreshView == null) return;
                        if (page == getPageDefault()) {
                            mList.clear();
                        }
                        if (contracts != null) {
                            mList.addAll(contracts);
                        }
                        // A full page means more may follow. With pageSize 20, a page of 20 keeps
                        // load-more on, a page of 12 turns it off, and null turns it off.
                        mRefreshView.setEnableLoadMore(contracts != null && contracts.size() >= pageSize);
                        mAdapter.notifyDataSetChanged();
                        mRefreshView.finishRefresh();
                        mRefreshView.finishLoadMore();
                        stateViewRefresh();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The base class shows the error state.
                        refreshDataError();
                    }
                });
    }
}
