/*
 * Shows a paged list of the user's sale records from the shop service, with pull-to-refresh,
 * load-more, three filter tabs and an empty-state view. AllSalesActivity_ViewBinding assigns the
 * view fields and routes clicks on the back button and tabs to oncClick, so binding must happen
 * before initData touches the views. initData sets up the adapter, the item click that opens
 * SaleActivity and the refresh listeners, then loads the first page. Every load goes through
 * getMySellMusic, which reads the shared page and type fields. On success it replaces the records
 * (page 1) or appends to them (later pages).
 */
package com.brimetro.musicbee.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.AllSalesBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.AllSaleAdapter;
import com.brimetro.musicbee.ui.activity.shop.SaleActivity;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AllSalesActivity extends BaseActivity {


    RecyclerView recyclerView;

    SmartRefreshLayout smartRefreshLayout;
    MultiStateView mStateView;
    /**
     * 1-based page number sent with each request. It is reset to 1 on refresh or tab change and
     * incremented on load-more, and a failed load-more steps it back.
     */
    int page=1;
    /**
     * Records from every page loaded so far; cleared when page 1 returns and extended for later
     * pages.
     */
    List<AllSalesBean.RecordsBean> list=new ArrayList<>();
    private AllSaleAdapter allSaleAdapter;


    // selected tab: 0, 1 or 2
    int type=0;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_all_sales;
    }

    @Override
    public void initData(Bundle bundle) {
        // The adapter is built over the record list, and later changes are shown through
        // notifyDataSetChanged.
        allSaleAdapter=new AllSaleAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(allSaleAdapter);
        allSaleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the tv_up_load child open the sale screen, using the permlink and
                // cover of the record at the tapped position.
                if(view.getId()==R.id.tv_up_load){
                    SaleActivity.startSale(AllSalesActivity.this, 1, allSaleAdapter.getData().get(position).getPermlink(), allSaleAdapter.getData().get(position).getCover(), null, 1,true);
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the fetch. If the fetch fails, onFailure steps it back,
                // so the next load-more asks for the same page again.
                page++;
                getMySellMusic();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onSuccess clear the old records before adding the new
                // ones.
                page=1;
                getMySellMusic();
            }
        });
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        // The handler's view is registered as the empty state, and its image and text are then set
        // on that same handler.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");

        // The first load uses tab 0 and page 1.
        getMySellMusic();
    }


    /**
     * Requests 10 records per page for the current type. The work runs on a single background
     * thread and the results come back on the main thread, so the callbacks can touch views.
     */
    private void getMySellMusic() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getMySellMusic(type,page,10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<AllSalesBean>() {
                    @Override
                    public void onSuccess(AllSalesBean LoginBean) {
                        hideProgress();
                        // Both finish calls are made because either a refresh or a load-more
                        // gesture may have started this request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // On page 1 the no-more-data flag is also reset, so load-more works again
                        // after an earlier end of data.
                        if(page==1){
                            list.clear();
                            smartRefreshLayout.setNoMoreData(false);
                        }
                        // A null response, null records or an empty list all count as the end of
                        // data, and the list is left as it was. Example: page 3 comes back empty,
                        // so the records of pages 1 and 2 stay and load-more is disabled until a
                        // refresh.
                        if(LoginBean==null||LoginBean.getRecords()==null||LoginBean.getRecords().isEmpty()){
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            list.addAll(LoginBean.getRecords());
                        }
                        allSaleAdapter.notifyDataSetChanged();
                        // The state follows the accumulated list, so an empty later page keeps the
                        // content view shown.
                        if(list.size()>0){
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Example: a load-more from page 2 to page 3 fails, so page goes back to
                        // 2. Page 1 is never lowered.
                        if(page>1){
                            page--;
                        }
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }
    /**
     * Back finishes the activity. Each tab resets page to 1, sets type to 0, 1 or 2, and
     * highlights the chosen tab with the accent colour and the shape_bg14 background while
     * clearing the other two. It then reloads, so the previous tab's records are replaced.
     */
    void oncClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_1:
                page=1;
                type=0;
                tv_1.setTextColor(Color.parseColor("#404faf"));
                tv_2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_3.setTextColor(Color.parseColor("#FFFFFF"));
                tv_1.setBackground(getResources().getDrawable(R.drawable.shape_bg14));
                tv_2.setBackground(null);
                tv_3.setBackground(null);
                getMySellMusic();
                break;
            case R.id.tv_2:
                page=1;
                type=1;
                tv_1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_2.setTextColor(Color.parseColor("#404faf"));
                tv_3.setTextColor(Color.parseColor("#FFFFFF"));
                tv_1.setBackground(null);
                tv_2.setBackground(getResources().getDrawable(R.drawable.shape_bg14));
                tv_3.setBackground(null);
                getMySellMusic();
                break;
            case R.id.tv_3:
                page=1;
                type=2;
                tv_1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_3.setTextColor(Color.parseColor("#404faf"));
                tv_1.setBackground(null);
                tv_2.setBackground(null);
                tv_3.setBackground(getResources().getDrawable(R.drawable.shape_bg14));
                getMySellMusic();
                break;
        }
    }
    /**
     * Assigned by the binding and used only to restyle the tabs in oncClick.
     */
    TextView tv_1,tv_2,tv_3;
}
