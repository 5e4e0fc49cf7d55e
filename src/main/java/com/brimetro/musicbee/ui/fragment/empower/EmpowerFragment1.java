/*
 * Shows a paged, pull-to-refresh list of records from ShopService.queryTransaction with type 1,
 * and lets the user play a row's song or open ApplyEmpowerSaleActivity for it. initData wires the
 * adapter, the refresh and load-more callbacks and the empty view, then loads page 1, and onResume
 * reloads page 1. The page counter and the list field are the shared paging state: each request
 * reads page, and onSuccess either replaces or extends list, which the adapter shows directly.
 * Tapping a cover fetches playback data and hands a one-entry Shop list to PlayerAnimUtils, which
 * is released when the view is destroyed.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.content.Intent;
import android.os.Bundle;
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
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.EmpowerBean;
import com.brimetro.musicbee.model.market.MusicPlayBackBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.about.EmpowerAdapter1;
import com.brimetro.musicbee.ui.activity.empower.ApplyEmpowerSaleActivity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class EmpowerFragment1 extends BaseHomeFragment {

    private EmpowerAdapter1 empowerAdapter1;
    private PlayerAnimUtils playerAnimUtils;
    /**
     * Backing list handed to the adapter in initData; onSuccess changes it in place and then calls
     * notifyDataSetChanged, so it is never swapped for a new list object.
     */
    private List<EmpowerBean.RecordsBean> list = new ArrayList<>();
    int mPosition;
    /**
     * Sent as the first argument of queryTransaction; fixed at 1 here.
     */
    int type = 1;
    /**
     * One-based page for queryTransaction, at 10 rows a page; refresh and onResume reset it to 1,
     * load-more raises it before the request, and a failed request past page 1 lowers it again.
     */
    int page = 1;
    /**
     * Reused for each playback; holds at most the one row being played.
     */
    private List<Shop> shopLists = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold recyclerView, smartRefreshLayout and sale_state_status_view, which
        // the view binding looks up by id.
        return inflater.inflate(R.layout.fragment1_empower, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created with the view; onDestroyView releases it and sets it to null, which the playback
        // callback checks before use.
        playerAnimUtils = new PlayerAnimUtils(getContext());

        empowerAdapter1 = new EmpowerAdapter1(list, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(empowerAdapter1);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the query asks for the next page; for example, at
                // page 2 load-more asks for 3, and if that fails onFailure sets page back to 2.
                page++;
                queryMusicListOrLyric();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows stay until onSuccess clears them, so a failed refresh leaves them
                // on screen.
                page = 1;
                queryMusicListOrLyric();
            }
        });

        empowerAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cover view plays the song; other child clicks in the row do nothing
                // here.
                if (view.getId() == R.id.songListCoverView) {
                    musicPlayback(empowerAdapter1.getData().get(position).getMusicId(), position);
                    mPosition = position;
                }
            }
        });
        empowerAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row opens ApplyEmpowerSaleActivity, passing the row's id, credits,
                // title and singer as extras read from the adapter data at that position.
                startActivity(new Intent(getContext(), ApplyEmpowerSaleActivity.class)
                        .putExtra("musicId", empowerAdapter1.getData().get(position).getMusicId())
                        .putExtra("writeLyric", empowerAdapter1.getData().get(position).getWriteLyric())
                        .putExtra("writeMusic", empowerAdapter1.getData().get(position).getWriteMusic())
                        .putExtra("singer", empowerAdapter1.getData().get(position).getSinger())
                        .putExtra("transcribe", empowerAdapter1.getData().get(position).getTranscribe())
                        .putExtra("title", empowerAdapter1.getData().get(position).getTitle())
                );
            }
        });

        EmptyContentHandler handler = new EmptyContentHandler(getContext());
        // Registers the empty-content view as VIEW_STATE_EMPTY, which onSuccess selects when the
        // list ends up empty.
        mStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        handler.setImageResId(R.drawable.no_market);
        handler.setText("暂无数据");

        queryMusicListOrLyric();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1, so on success the list is replaced by the first page
        // again.
        page = 1;
        queryMusicListOrLyric();
    }

    /**
     * 查询授权列表
     */
    public void queryMusicListOrLyric() {
        showProgress();
        // The request runs on RxJava's shared single thread and calls back on the main thread; the
        // lifecycle binding ends the stream on DESTROY_VIEW, so its callbacks stop once the bound
        // views are gone.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .queryTransaction(type, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<EmpowerBean>() {
                    @Override
                    public void onSuccess(EmpowerBean empowerBean) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A page-1 result replaces the rows; any later page is appended to them.
                        if (page == 1) {
                            list.clear();
                        }
                        // A missing or empty record list ends paging and leaves list as it is; for
                        // example, if page 3 returns nothing, the rows of pages 1 and 2 stay and
                        // the footer reports no more data.
                        if (empowerBean == null || empowerBean.getRecords() == null || empowerBean.getRecords().isEmpty()) {
                            // 到达尾页，无更多数据可加载
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(empowerBean.getRecords());
                        }
                        empowerAdapter1.notifyDataSetChanged();
                        // The state follows the final list size: page 1 with no records shows the
                        // empty view, while an empty later page keeps the content.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure keeps the rows already shown, stops the progress and refresh
                        // indicators, and steps a load-more page back so it is requested again.
                        if (page > 1) {
                            page--;
                        }
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // After the base handling, shows the server message as a toast and stops
                        // both indicators, without changing page or the list.
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Fetches playback data for musicId, then builds a Shop entry for the tapped row alone, since
     * the response holds that song's audio only, and passes it to the player.
     */
    public void musicPlayback(int musicId, int mPosition) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .musicPlayback(musicId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<MusicPlayBackBean>() {
                    @Override
                    public void onSuccess(MusicPlayBackBean musicPlayBackBean) {
                        hideProgress();
                        // Rebuilt on every playback with the tapped row only: the response holds
                        // the audio of that song alone.
                        shopLists.clear();
                        // Adds at most one Shop, the row at mPosition; if the list has since
                        // become shorter than that index, shopLists stays empty.
                        for (int i = 0; i < empowerAdapter1.getData().size(); i++) {
                            if (i != mPosition) continue;
                            Shop s = new Shop();
                            s.setAccount(empowerAdapter1.getData().get(i).getAccount());
                            s.setButtonText("授权");
                            // Row fields fill the name, account, tags and cover (prefixed with
                            // Constant.URLPREFIX), while the audio fields come from the playback
                            // response.
                            s.setCover(Constant.URLPREFIX + empowerAdapter1.getData().get(i).getCover());
                            s.setLyric("暂无歌词");
                            s.setMusicEncodeUrl(musicPlayBackBean.getMusicEncodeUrl());
                            s.setMusicSpectrum(musicPlayBackBean.getMusicSpectrum());
                            s.setName(empowerAdapter1.getData().get(i).getTitle());
                            s.setPermlink(musicPlayBackBean.getPermlink());
                            s.setTagsName(empowerAdapter1.getData().get(i).getMusicLabelName());
                            // Price, lyric text, button text and the empower flag are fixed
                            // values, not read from the row.
                            s.setPrice("-1");
                            s.setEmpower(true);
                            shopLists.add(s);
                        }
                        // Skips playing when onDestroyView has already released and nulled the
                        // helper before the response arrived.
                        if (playerAnimUtils != null) {
                            playerAnimUtils.playerClick(0, view, shopLists);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing and nulling the helper makes a late playback response skip playing.
        if (null != playerAnimUtils) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
    }

    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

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

    /**
     * Filled by EmpowerFragment1_ViewBinding from the inflated layout and set to null again on
     * unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;
}
