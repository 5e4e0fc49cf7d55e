/*
 * Shows a paged list of authorization records of type 4 in a pull-to-refresh list and plays a
 * tapped record's song. initData binds the adapter to the shared list, routes refresh and
 * load-more through queryMusicListOrLyric using the page field, and issues the first query. The
 * query callback replaces or appends rows and switches the multi-state view between content and
 * empty. A cover tap fetches playback data and hands a one-song list to playerAnimUtils, which
 * initData creates and onDestroyView releases.
 */
package com.brimetro.musicbee.ui.fragment.empower;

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
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.EmpowerBean;
import com.brimetro.musicbee.model.market.MusicPlayBackBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.about.EmpowerAdapter4;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * setupFragmentComponent, setData and triggerAutoRefresh are empty, so all setup happens in
 * initData.
 */
public class EmpowerFragment4 extends BaseHomeFragment {
    @BindView(R.id.rv_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;
    private EmpowerAdapter4 empowerAdapter4;
    /**
     * The adapter is built over this same list and the query callback edits it in place before
     * notifying, so replacing the list would leave the adapter showing stale rows.
     */
    private List<EmpowerBean.RecordsBean> list = new ArrayList<>();
    /**
     * Sent as the record type in every queryTransaction call.
     */
    int type = 4;
    /**
     * 1-based page of the latest request: load-more increments it before querying, and refresh
     * resets it to 1.
     */
    int page = 1;
    //播放动画工具
    private PlayerAnimUtils playerAnimUtils;
    //播放的列表
    private List<Shop> shopLists = new ArrayList<>();

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1_empower, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        playerAnimUtils = new PlayerAnimUtils(getContext());

        // This adapter gets the hosting activity along with the shared list.
        empowerAdapter4 = new EmpowerAdapter4(list, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(empowerAdapter4);
        // Both gestures call the same query; the page value decides whether the callback replaces
        // or appends rows.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                queryMusicListOrLyric();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                queryMusicListOrLyric();
            }
        });
        empowerAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        empowerAdapter4.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //一首歌播放  当前歌曲
                if (view.getId() == R.id.songListCoverView) {
                    musicPlayback(empowerAdapter4.getData().get(position).getMusicId(),position);
                    // Set right after the playback request is started, before any response
                    // arrives.
                    mPosition = position;
                }
            }
        });

        //初始化多状态View
        EmptyContentHandler handler = new EmptyContentHandler(getContext());
        // VIEW_STATE_EMPTY's view must be registered here before the query callback can switch to
        // it.
        mStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        handler.setImageResId(R.drawable.no_market);
        handler.setText("暂无数据");

        queryMusicListOrLyric();
    }

    /**
     * 分页查询授权记录
     */
    public void queryMusicListOrLyric() {
        showProgress();
        // Requests 10 rows per page on RxJava's single background thread and delivers on the main
        // thread; the subscription ends at DESTROY_VIEW, so callbacks never touch destroyed views.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .queryTransaction(type,page,10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<EmpowerBean>() {
                    @Override
                    public void onSuccess(EmpowerBean data) {
                        hideProgress();
                        // Both animations end because either gesture may have started this
                        // request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Page 1 means refresh or first load, so rows are replaced rather than
                        // appended.
                        if (page == 1)
                            list.clear();
                        // A null or empty page marks the footer as having no more data. Example:
                        // pages of 10 and 4 rows followed by an empty page leave 14 rows and stop
                        // load-more.
                        if (data==null||data.getRecords()==null||data.getRecords().isEmpty()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                           list.addAll(data.getRecords());
                        }
                        empowerAdapter4.notifyDataSetChanged();
                        // The empty state shows only when the whole list is empty, so an empty
                        // later page keeps the existing rows visible.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                        // Example: load-more moves page from 2 to 3 and the request fails, so page
                        // drops back to 2 and the next load-more retries page 3; page 1 is never
                        // decremented.
                        if (page > 1)
                            page--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        // The server message is shown and both animations end; page is not changed
                        // here.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    //标记播放的位置
    int mPosition;
    /**
     * 播放点击事件
     * 播放动画工具使用     注意布局的id
     */
    public void musicPlayback(int musicId,int position) {
        // The spinner stays up until one of the callbacks hides it.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .musicPlayback(musicId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<MusicPlayBackBean>() {
                    @Override
                    public void onSuccess(MusicPlayBackBean data) {
                        hideProgress();
                        // Rebuilt from the tapped row only, since encode URL, spectrum and
                        // permlink come from this one response for that song. Per-row fields
                        // come from the row.
                        shopLists.clear();
                        // Only the row at position builds a Shop. Example: 5 rows and position 2
                        // give a single entry; a position at or past the current size leaves the
                        // list empty.
                        for (int i = 0; i < empowerAdapter4.getData().size(); i++) {
                            if (i != position) continue;
                            Shop shop = new Shop();
                            shop.setAccount(empowerAdapter4.getData().get(i).getAgencyAccount());
                            shop.setButtonText("授权");
                            // The cover URL is Constant.URLPREFIX followed by the record's cover
                            // value.
                            shop.setCover(Constant.URLPREFIX +empowerAdapter4.getData().get(i).getCover());
                            shop.setLyric("暂无歌词");
                            shop.setMusicEncodeUrl(data.getMusicEncodeUrl());
                            shop.setMusicSpectrum(data.getMusicSpectrum());
                            shop.setName(empowerAdapter4.getData().get(i).getTitle());
                            shop.setPermlink(data.getPermlink());
                            shop.setTagsName(empowerAdapter4.getData().get(i).getMusicLabelName());
                            shop.setPrice("-1");
                            shop.setEmpower(true);
                            shopLists.add(shop);
                        }
                        // playerAnimUtils is null once onDestroyView has run, so a late response
                        // skips playback; index 0 is the single entry built above.
                        if (playerAnimUtils != null && playerAnimUtils.playerClick(0, view, shopLists)){
                            //播放列表发生变化 音乐播放
                            Utils.addTagEvent(12);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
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
    public void triggerAutoRefresh() {

    }

    @Override
    public int getNavIconResId() {
        // 0 is never assigned to a resource, so no icon and no text are supplied.
        return 0;
    }

    @Override
    public int getNavTextResId() {
        return 0;
    }

    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {//接收来自其他页面播放状态的改变
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release happens once per view, and nulling the field lets the playback callback detect a
        // destroyed view.
        if (playerAnimUtils != null){
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
    }
}
