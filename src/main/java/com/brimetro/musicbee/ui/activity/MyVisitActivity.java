/*
 * Lists visit records for the account from Session.tryToGetAccount(), ten per page, with a follow
 * button on each row and a count shown in tv_fk. initData reads the "tab" extra: tab 5 sets a
 * title and loads records on open, refresh and load-more, while tab 4 only sets a title.
 * queryAccountNumber runs once at the end of initData whatever the tab. queryAccountVisitRecord
 * fills list page by page like MyShareActivity does. accountFollowPerson changes one row's follow
 * status after a successful request and redraws. Tapping a row opens HeHomePageActivity for that
 * row's visit account.
 */
package com.brimetro.musicbee.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.QueryAccountVisitRecordBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.MyVisitAdapter;
import com.brimetro.musicbee.widget.dialog.FollowDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@SuppressWarnings("ConstantConditions")
public class MyVisitActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;

    /**
     * Made visible in initData and filled with text by queryAccountNumber.
     */
    @BindView(R.id.tv_fk)
    TextView tv_fk;


    private MyVisitAdapter myAttentionAdapter;

    /**
     * Taken from the "tab" extra, with 2 as default. Only 5 requests visit records, and 4 just
     * sets a title.
     */
    int tab = 2;
    List<QueryAccountVisitRecordBean.RecordsBean> list = new ArrayList<>();

    /**
     * 1-based page sent to queryAccountVisitRecord with a page size of 10.
     */
    int page = 1;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_attention;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tab = getIntent().getIntExtra("tab", 2);
        // Shown for every tab value, and queryAccountNumber fills it regardless of tab.
        tv_fk.setVisibility(View.VISIBLE);

        // With tab 4, or any value other than 5, no records are requested here or from the refresh
        // listener, so the list stays empty.
        if (tab==4){
            toolbar_title.setText("转发");
        }else if (tab == 5){
            toolbar_title.setText("我的访客");
            queryAccountVisitRecord();
        }


        myAttentionAdapter = new MyVisitAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myAttentionAdapter);
        myAttentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens HeHomePageActivity with the visit account of the tapped row as the
                // "account" extra.
                startActivity(new Intent(MyVisitActivity.this, HeHomePageActivity.class).putExtra("account", myAttentionAdapter.getData().get(position).getVisitAccount()));
            }
        });

        myAttentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_flow:
                        // followStatus drives the button. null or 1 (not followed) sends a follow
                        // request of type 1 at once. 0 or 2 first opens FollowDialog, and only
                        // onCancle sends type 2. Any other value does nothing.
                        if (myAttentionAdapter.getData().get(position).getFollowStatus() == null
                                || myAttentionAdapter.getData().get(position).getFollowStatus() == 1) {
                            //去关注
                            accountFollowPerson(myAttentionAdapter.getData().get(position).getVisitAccount(), 1, position);
                        } else {
                            if (myAttentionAdapter.getData().get(position).getFollowStatus() == 0) {
                                // onDown only closes the dialog and leaves the status unchanged.
                                FollowDialog.show(MyVisitActivity.this, new FollowDialog.OnClickListener() {
                                    @Override
                                    public void onDown(FollowDialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancle(FollowDialog dialog) {
                                        // Sends the same type 2 request as the status-2 branch. On
                                        // success accountFollowPerson sets this row's status to 1.
                                        accountFollowPerson(myAttentionAdapter.getData().get(position).getVisitAccount(), 2, position);
                                        dialog.dismiss();
                                    }
                                });
                            } else if (myAttentionAdapter.getData().get(position).getFollowStatus() == 2) {
                                FollowDialog.show(MyVisitActivity.this, new FollowDialog.OnClickListener() {
                                    @Override
                                    public void onDown(FollowDialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancle(FollowDialog dialog) {
                                        accountFollowPerson(myAttentionAdapter.getData().get(position).getVisitAccount(), 2, position);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                        break;
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Records are fetched only for tab 5. page is raised first because
                // queryAccountVisitRecord reads the field itself.
                if (tab == 5){
                    queryAccountVisitRecord();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (tab == 5){
                    queryAccountVisitRecord();
                }

            }
        });

        // Runs for every tab after the listeners are in place. Its result only touches tv_fk.
        queryAccountNumber();
    }

    /**
     * Requests a count for the account with the fixed arguments true and 4, and writes it into
     * tv_fk. Errors stay silent: onFailure is empty and resultMsg only calls the base class.
     */
    private void queryAccountNumber() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .queryAccountNumber(Session.tryToGetAccount(),  true, 4)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object object) {
                        // The result arrives as an Object, and its String.valueOf form loses its
                        // last two characters. For example, "3.0" becomes "3".
                        tv_fk.setText("今日访客（" + String.valueOf(object).substring(0, String.valueOf(object).length() - 2) + "）");
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Pages the same way as the forward list. Page 1 replaces list and later pages append to it. A
     * null or empty response marks no more data, and the state view follows the size of list.
     */
    private void queryAccountVisitRecord() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .queryAccountVisitRecord(Session.tryToGetAccount(), page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<QueryAccountVisitRecordBean>() {
                    @Override
                    public void onSuccess(QueryAccountVisitRecordBean myShareBean) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Example: page 1 gives 10 visits and page 2 gives 4, so list holds 14
                        // after one load-more. A pull-to-refresh then shows only page 1's 10
                        // again.
                        if (page == 1) {
                            list.clear();
                        }
                        if (myShareBean == null || myShareBean.getRecords().isEmpty()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            list.addAll(myShareBean.getRecords());
                        }

                        myAttentionAdapter.notifyDataSetChanged();

                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    // Example: load-more raises page from 2 to 3. If page 3 fails it drops back to
                    // 2, so the next load-more asks for 3 again. A failed page 1 leaves page at 1.
                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Sends a follow request of type 1 or 2 for followPersonAccount and then updates the row at
     * position in place. Type 1 sets followStatus to 0, type 2 sets it to 1, and the adapter
     * redraws so the button matches. The list is not reloaded.
     */
    private void accountFollowPerson(String followPersonAccount, int followType, int position) {
        // The row object is taken before the request, so the callback edits that record even if
        // the list was refreshed before the response arrives.
        final QueryAccountVisitRecordBean.RecordsBean item = myAttentionAdapter.getData().get(position);
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).accountFollowPerson(followPersonAccount, followType)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        hideProgress();
                        // Any other followType leaves the status as it is but still redraws.
                        if (followType == 1) {
                            item.setFollowStatus(0);
                        } else if (followType == 2) {
                            item.setFollowStatus(1);
                        }

                        myAttentionAdapter.notifyDataSetChanged();

                    }

                    // A failed request leaves the row unchanged; only the progress indicator is
                    // hidden.
                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        // Shows the message as a short toast. The row is not changed here.
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @SuppressLint("NonConstantResourceId")
    @SingleClick
    @OnClick({R.id.back_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
