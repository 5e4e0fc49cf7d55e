/*
 * Lists authorization contract records page by page, ten at a time, with pull-down refresh and
 * pull-up load-more. A tap on a record's contract button asks the server for a signing link and
 * opens it in WebViewActivity for a result; when that screen closes the list auto-refreshes and a
 * HomeRefreshEvent is posted. A tap on the cover fetches playback data and plays that one record
 * through PlayerAnimUtils. The page field is shared by the refresh listener and the list callback:
 * load-more raises it before the request and a failure lowers it again.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.EmpowerBean;
import com.brimetro.musicbee.model.market.MusicPlayBackBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.EmpowerContractAdapter;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomContractSignBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class EmpowerContractActivity extends BaseActivity {
    /**
     * Request codes for the signing screen; only SALER_QIANZI starts it here, but onActivityResult
     * accepts either.
     */
    public static final int SALER_QIANZI = 1001;
    public static final int BUYER_QIANZI = 1002;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;

    private List<EmpowerBean.RecordsBean> list = new ArrayList<>();
    private EmpowerContractAdapter empowerContractAdapter;

    /**
     * Sent as the first argument of queryTransaction on every list request.
     */
    int type = 6;
    /**
     * One-based page number: refresh sets 1, load-more adds 1 before requesting, and a failed
     * request past page 1 steps back.
     */
    int page = 1;

    private List<Shop> shopLists = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_empower_contract;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created before any tap so the playback callback can use it; onDestroy releases and nulls
        // it.
        playerAnimUtils = new PlayerAnimUtils(this);
        empowerContractAdapter = new EmpowerContractAdapter(list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(empowerContractAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request because the callback reads page to decide between
                // clearing and appending.
                page++;
                queryMusicListOrLyric();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                queryMusicListOrLyric();
            }
        });

        empowerContractAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The two checks are separate ifs; a view matches at most one id, so one tap
                // starts one request.
                if (view.getId() == R.id.tv_qht) {
                    authorizationContractSignAccount(empowerContractAdapter.getData().get(position).getId());
                }
                if (view.getId() == R.id.songListCoverView) {
                    musicPlayback(empowerContractAdapter.getData().get(position).getMusicId(), position, view);
                }
            }
        });

        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");

        queryMusicListOrLyric();
    }

    public void queryMusicListOrLyric() {
        // Hidden again in onSuccess and onFailure.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .queryTransaction(type, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<EmpowerBean>() {

                    @Override
                    public void onSuccess(EmpowerBean empowerBean) {
                        hideProgress();
                        //关闭刷新
                        smartRefreshLayout.finishRefresh();
                        // 不论是否有数据，都关闭加载更多
                        smartRefreshLayout.finishLoadMore();
                        // Page 1 means a refresh, so earlier rows are removed before the new ones
                        // are added.
                        if (page == 1) {
                            list.clear();
                        }
                        // A null body, null records or an empty page adds nothing and marks
                        // load-more as finished, blocking further pull-ups.
                        if (empowerBean != null && empowerBean.getRecords() != null && !empowerBean.getRecords().isEmpty()) {
                            list.addAll(empowerBean.getRecords());
                        } else {
                            // 如果没有数据了，就设置为加载更多没有数据
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        empowerContractAdapter.notifyDataSetChanged();
                        // Chosen from the whole accumulated list, so an empty later page still
                        // leaves the content visible.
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
                        hideProgress();
                        // Undoes the increment from onLoadMore: if page 2 fails, page returns to 1
                        // and the next pull-up asks for page 2 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // Shows the server message and ends both animations; page is not rolled
                        // back on this path.
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        // 请求失败，关闭刷新或者加载更多
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    public void musicPlayback(int musicId, int postion, View view) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .musicPlayback(musicId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<MusicPlayBackBean>() {

                    @Override
                    public void onSuccess(MusicPlayBackBean bean) {
                        hideProgress();
                        // Emptied first so only the row from this tap goes to the player.
                        shopLists.clear();
                        // The tapped row alone: the response holds the audio of that song only.
                        for (int i = 0; i < empowerContractAdapter.getData().size(); i++) {
                            if (i != postion) continue;
                            Shop shop = new Shop();
                            shop.setAccount(empowerContractAdapter.getData().get(i).getAgencyAccount());
                            shop.setButtonText("授权");
                            shop.setCover(Constant.URLPREFIX + empowerContractAdapter.getData().get(i).getCover());
                            shop.setLyric("暂无歌词");
                            shop.setMusicEncodeUrl(bean.getMusicEncodeUrl());
                            shop.setMusicSpectrum(bean.getMusicSpectrum());
                            shop.setName(empowerContractAdapter.getData().get(i).getTitle());
                            shop.setPermlink(bean.getPermlink());
                            shop.setTagsName(empowerContractAdapter.getData().get(i).getMusicLabelName());
                            shop.setPrice("-1");
                            shop.setEmpower(true);
                            shopLists.add(shop);
                        }

                        if (playerAnimUtils != null) {
                            // The tag event is recorded only when playerClick reports true; the
                            // list holds the tapped row alone, so playback starts at index 0.
                            if (playerAnimUtils.playerClick(0, view, shopLists)) {
                                Utils.addTagEvent(12);
                            }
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

    public void authorizationContractSignAccount(int id) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .authorizationContractSignAccount(id)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<CustomContractSignBean>() {

                    @Override
                    public void onSuccess(CustomContractSignBean bean) {
                        hideProgress();
                        // The signing link from the response is opened in the in-app web view.
                        startVebViewActivity(bean.getShortUrl());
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
     * The extras carry the link, the title "签署" and the "_extra_fdd" flag. It is started with a
     * signing request code, so onActivityResult refreshes the list when it closes.
     */
    private void startVebViewActivity(String shortUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_link_url", shortUrl);
        intent.putExtra("extra_title", "签署");
        intent.putExtra("_extra_fdd", true);
        startActivityForResult(intent, SALER_QIANZI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so closing the signing page in any way, including back,
        // triggers the refresh.
        if (requestCode == SALER_QIANZI || requestCode == BUYER_QIANZI) {
            onOrderChange();
        }
    }

    private void onOrderChange() {
        //订单改变时，刷新订单列表。
        smartRefreshLayout.autoRefresh();
        // Posted on the simple EventBus so other screens subscribed to HomeRefreshEvent can
        // refresh too.
        EventBus.getDefault().post(new HomeRefreshEvent(4));
    }

    void oncClick(View view) {
        // Only back_btn is handled; it closes the screen.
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
        // Releasing and nulling here makes a playback response arriving later skip the player.
        if (playerAnimUtils != null) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
    }

}
