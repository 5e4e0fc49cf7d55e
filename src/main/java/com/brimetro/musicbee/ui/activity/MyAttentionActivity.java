/*
 * Shows a list of accounts related to the signed-in account: the follow list for tab 2, which is
 * the default, or the fans list for tab 3, chosen from the intent's "tab" extra. initData requests
 * a count for the toolbar title and the first page, then sets up the adapter, the row clicks and
 * the refresh layout. Both list loaders share the page counter and the list field: page 1 replaces
 * the list, later pages are appended, and an empty or null page marks that no more data is
 * available. Tapping tv_flow on a row calls accountFollowPerson, which updates that row's status
 * when the request succeeds.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.brimetro.musicbee.model.market.FollowListBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.MyAttentionAdapter;
import com.brimetro.musicbee.widget.dialog.FollowDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 * @Description MyAttentionActivity
 */
public class MyAttentionActivity extends BaseActivity {


    /**
     * Assigned by MyAttentionActivity_ViewBinding from the layout returned by initView; each
     * lookup is required, so binding fails if an id is missing from that layout.
     */
    @BindView(R.id.toolbar_title)
    TextView   toolbar_title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;
    private MyAttentionAdapter myAttentionAdapter;
    /**
     * Picks which list is shown: 2 loads the follow list and 3 the fans list. Any other value from
     * the intent starts no list request, and refresh and load-more then load nothing.
     */
    int tab=2;
    /**
     * Data the adapter is built from. Page-1 results replace its contents, later pages are
     * appended, and its total size decides between the content and empty states.
     */
    List<FollowListBean>list=new ArrayList<>();
    /**
     * 1-based page index sent with each list request, at 10 rows per page. Refresh sets it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    int page=1;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_attention;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The default of 2 applies when the extra is absent. queryAccountNumber takes type 2 for
        // the follow count and type 1 for the fans count, the reverse of the tab numbers.
        tab = getIntent().getIntExtra("tab", 2);
        if(tab==2){
            queryAccountNumber(2);
            queryAccountFollowList();
        }else if(tab==3){
            queryAccountNumber(1);
            queryAccountFansFollowList();
        }
        // The adapter is created after the first requests start. Their results are delivered
        // through the main-thread scheduler, so they are handled only after this method has
        // finished on that thread.
        myAttentionAdapter = new MyAttentionAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myAttentionAdapter);
        myAttentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens HeHomePageActivity for the tapped row and passes that row's account in the
                // "account" extra.
                startActivity(new Intent(MyAttentionActivity.this, HeHomePageActivity.class).putExtra("account",myAttentionAdapter.getData().get(position).getAccount()));
            }
        });
        myAttentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 0 and status 2 ask for confirmation through FollowDialog, and only
                // onCancle then sends followType 2, which sets status 1 on success. Status 1 sends
                // followType 1 at once, which sets status 0. Any other status does nothing.
                if(view.getId()==R.id.tv_flow){
                    if (myAttentionAdapter.getData().get(position).getFollowStatus() == 0) {//已经点击关注了
                        FollowDialog.show(MyAttentionActivity.this, new FollowDialog.OnClickListener() {
                            @Override
                            public void onDown(FollowDialog dialog) {
                                // onDown only closes the dialog; no request is sent.
                                dialog.dismiss();

                            }

                            @Override
                            public void onCancle(FollowDialog dialog) {
                                accountFollowPerson(myAttentionAdapter.getData().get(position).getAccount(), 2,position);
                                dialog.dismiss();
                            }
                        });
                    } else if (myAttentionAdapter.getData().get(position).getFollowStatus() == 1) {//已经点击取关了
                        accountFollowPerson(myAttentionAdapter.getData().get(position).getAccount(), 1,position);
                    } else if (myAttentionAdapter.getData().get(position).getFollowStatus() == 2) {
                        FollowDialog.show(MyAttentionActivity.this, new FollowDialog.OnClickListener() {
                            @Override
                            public void onDown(FollowDialog dialog) {
                                dialog.dismiss();
                            }
                            @Override
                            public void onCancle(FollowDialog dialog) {
                                accountFollowPerson(myAttentionAdapter.getData().get(position).getAccount(), 2,position);
                                dialog.dismiss();
                            }
                        });
                    }

                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. onFailure steps it back, so the next load-more asks
                // for the same page again.
                page++;
                if(tab==2){
                    queryAccountFollowList();
                }else if(tab==3){
                    queryAccountFansFollowList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 makes the success callback clear the list before it adds the
                // new rows.
                page=1;
                if(tab==2){
                    queryAccountFollowList();
                }else if(tab==3){
                    queryAccountFansFollowList();
                }

            }
        });
    }
    /**
     * Requests a count for the current account and writes it into the toolbar title, labelled as
     * fans for type 1 and as follows for type 2. The last two characters of the value's string
     * form are dropped, so a reply that prints as "15.0" is shown as "15".
     */
    private void queryAccountNumber(int type) {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryAccountNumber(Session.tryToGetAccount(), false,type).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object follow) {
                        if(type==1){
                            toolbar_title.setText("我的粉丝（" + String.valueOf(follow).substring(0, String.valueOf(follow).length() - 2) + "）");
                        }else if(type==2){
                            toolbar_title.setText("我的关注（" + String.valueOf(follow).substring(0, String.valueOf(follow).length() - 2) + "）");
                        }

                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }

                    // A failed request leaves the title unchanged.
                    @Override
                    public void onFailure(String msg) {
                    }
                }
        );
    }
    /**
     * Loads the current page of the follow list, 10 rows at a time, and merges it into list. The
     * progress indicator is shown before the request and hidden on success and on failure, and
     * each callback here ends the refresh and load-more animations.
     */
    private void queryAccountFollowList() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryAccountFollowList(Session.tryToGetAccount(),page,10).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ModelSubscriber<List<FollowListBean>>() {
                    @Override
                    public void onSuccess(List<FollowListBean> list) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Example: a refresh asks for page 1, and its 10 rows replace the list.
                        // The next load-more asks for page 2 and appends its rows, giving 20. An
                        // empty page 3 keeps the 20 rows and stops further load-more.
                        if (page == 1) {
                            MyAttentionActivity.this.list.clear();
                        }
                        if (list != null) {
                            if (list != null && !list.isEmpty()) {
                                MyAttentionActivity.this.list.addAll(list);

                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        myAttentionAdapter.notifyDataSetChanged();
                        // The empty state appears only when the whole list has no rows, not merely
                        // when this page is empty.
                        if (MyAttentionActivity.this.list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the list and the state view stay as they were. The
                        // progress and refresh indicators end, and a failed page is stepped back.
                        if (page > 1) {
                            page--;
                        }
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // Shows the server message as a short toast and also ends both refresh
                        // animations.
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }
        );
    }
    /**
     * Follows the same steps as queryAccountFollowList and shares page and list with it, but
     * requests the fans list.
     */
    private void queryAccountFansFollowList() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryAccountFansFollowList(Session.tryToGetAccount(),page,10).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ModelSubscriber<List<FollowListBean>>() {
                    @Override
                    public void onSuccess(List<FollowListBean> list) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (page == 1) {
                            MyAttentionActivity.this.list.clear();
                        }
                        if (list != null) {
                            if (list != null && !list.isEmpty()) {
                                MyAttentionActivity.this.list.addAll(list);

                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        myAttentionAdapter.notifyDataSetChanged();
                        if (MyAttentionActivity.this.list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        // Page 1 is never lowered, so a failed first page is requested as page 1
                        // again.
                        if (page > 1) {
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
                }
        );
    }
    /**
     * Sends a follow change for account. On success, followType 1 sets the row's status to 0 and
     * followType 2 sets it to 1, then the list is redrawn. The row is read before the request
     * starts, so the change lands on that object even if the list is refilled before the reply
     * arrives.
     */
    private void accountFollowPerson(String account, int followType,int position) {
        final FollowListBean item = myAttentionAdapter.getData().get(position);
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).accountFollowPerson(account, followType).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object obiect) {
                        hideProgress();
                        if (followType == 1) {
                            item.setFollowStatus(0);

                        } else if (followType == 2) {
                            item.setFollowStatus(1);
                        }
                        myAttentionAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure only the progress indicator is removed, and the row keeps its
                        // old status.
                        hideProgress();
                    }
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                }
        );
    }

    @SingleClick
    @OnClick({R.id.back_btn})
    void onClick(View textView) {
        // back_btn is the only id bound to this handler, and it closes the activity.
        switch (textView.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

}
