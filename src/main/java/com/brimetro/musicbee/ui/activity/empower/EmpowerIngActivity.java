/*
 * Shows a paged list of records from ShopService.queryTransaction with type 5 and ten rows per
 * page, where pull-to-refresh and load-more drive a shared page counter. queryMusicListOrLyric is
 * the single loader: refresh resets page to 1 so the list is replaced, and load-more advances it
 * so rows are appended. The result then decides between the content view and the empty view.
 * Tapping a row's tv_xh fetches its contract and opens it in PDFShowActivity, and tapping its
 * cover fetches that song's playback data and hands a one-song queue to PlayerAnimUtils. Network
 * calls run on a background thread and report back on the main thread, where views are touched.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.EmpowerBean;
import com.brimetro.musicbee.model.market.MusicPlayBackBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.pdf.PDFShowActivity;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.EmpowerAdapter2;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @ClassName: EmpowerIngActivity
 * @Description: 授权中
 */
public class EmpowerIngActivity extends BaseActivity {
    /**
     * Rows currently shown. The list is handed to EmpowerAdapter2 at creation, cleared on a
     * first-page result and extended with each page's records before the adapter is notified.
     */
    private List<EmpowerBean.RecordsBean> list = new ArrayList<>();

    /**
     * type is sent unchanged as the first query argument. page is 1-based and is the only paging
     * state, shared by refresh, load-more and the failure path.
     */
    int type = 5;
    int page = 1;
    private EmpowerAdapter2 empowerAdapter2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_empower_ing;
    }

    private PlayerAnimUtils playerAnimUtils;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created here and released in onDestroy. musicPlayback checks it for null, so a reply
        // that arrives after destroy does not start playback.
        playerAnimUtils = new PlayerAnimUtils(this);
        empowerAdapter2 = new EmpowerAdapter2( list, 2);
        // Relies on recyclerView, smartRefreshLayout and mStateView already being bound when
        // initData runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(empowerAdapter2);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and onFailure steps it back. Example:
                // pages 1 and 2 are loaded and a third attempt fails, so page returns to 2 and the
                // next load-more asks for 3 again.
                page = page + 1;
                queryMusicListOrLyric();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the list, so a refresh replaces the rows
                // rather than adding to them.
                page = 1;
                queryMusicListOrLyric();
            }
        });
        empowerAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        empowerAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_xh) {
                    // position indexes the adapter's data, so the contract number comes from the
                    // row whose child was tapped.
                    getContractInquiry(empowerAdapter2.getData().get(position).getContractNumber());
                }

                if(view.getId() == R.id.songListCoverView){
                    //歌曲播放
                    musicPlayback(empowerAdapter2.getData().get(position).getMusicId(),position,view);
                }
            }
        });

        EmptyContentHandler emptyContentBehavior = new EmptyContentHandler(this);
        // The empty view is installed before the first query so that an empty first page can
        // switch to it.
        mStateView.setViewForState(emptyContentBehavior.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentBehavior.setImageResId(R.drawable.no_market);
        emptyContentBehavior.setText("暂无数据");
        queryMusicListOrLyric();
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick(R.id.back_btn)
    void oncClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn: {
                finish();
            }
            break;
        }

    }


    /**
     * 分页查询授权中的记录
     */
    public void queryMusicListOrLyric() {
        // Requests ten records per page. subscribeOn puts the call on RxJava's single shared
        // worker thread, and observeOn brings the callbacks back to the main thread.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .queryTransaction(type, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<EmpowerBean>() {
                    @Override
                    public void onSuccess(EmpowerBean art) {
                        // Both indicators are finished because the same callback serves refresh
                        // and load-more, and either may be the one in progress.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();

                        // Example: after pages 1 to 3 the list holds 30 rows; a refresh sets page
                        // to 1, so those 30 are dropped and the new first page takes their place.
                        if (page == 1) {
                            list.clear();
                        }
                        if (art != null && art.getRecords() != null && !art.getRecords().isEmpty()) {

                            list.addAll(art.getRecords());
                        } else {
                            // A null or empty page, including an empty first page, marks load-more
                            // as having no more data.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        empowerAdapter2.notifyDataSetChanged();

                        // The state follows the whole list, not just this page, so a load-more
                        // that returns nothing still leaves the earlier rows showing as content.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the list and view state are left as they were, and a failed
                        // load-more steps the page number back so the same page is asked for again.
                        if (page > 1) {
                            page = page - 1;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // Shows the server's message and also ends both the refresh and the
                        // load-more indicators, as the other callbacks do.
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }


    /**
     * Play queue reused across taps; each successful playback reply clears and refills it.
     */
    private List<Shop> shopLists = new ArrayList<>();
    /**
     * @param musicIds 音乐id
     */
    public void musicPlayback(int musicIds, int position, View view) {
        // The progress indicator is hidden again in onSuccess and onFailure.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .musicPlayback(musicIds)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<MusicPlayBackBean>() {
                    @Override
                    public void onSuccess(MusicPlayBackBean art) {
                        hideProgress();


                        // The queue is rebuilt from the tapped row only, since the response holds
                        // the audio of that song alone.
                        shopLists.clear();
                        for (int i = 0; i < empowerAdapter2.getData().size(); i++) {
                            // Only index position passes, so the queue gets at most one entry; if
                            // the data no longer has that index, shopLists stays empty.
                            if (i != position) continue;
                            Shop shop = new Shop();
                            shop.setAccount(empowerAdapter2.getData().get(i).getAgencyAccount());
                            shop.setButtonText("授权");
                            // The row's cover path is made into a full address by prefixing
                            // Constant.URLPREFIX.
                            shop.setCover(Constant.URLPREFIX+empowerAdapter2.getData().get(i).getCover());
                            shop.setLyric("暂无歌词");
                            // Encode URL, spectrum and permlink come from the single response for
                            // the tapped row's music id.
                            shop.setMusicEncodeUrl(art.getMusicEncodeUrl());
                            shop.setMusicSpectrum(art.getMusicSpectrum());
                            shop.setName(empowerAdapter2.getData().get(i).getTitle());
                            shop.setPermlink(art.getPermlink());
                            shop.setTagsName(empowerAdapter2.getData().get(i).getMusicLabelName());
                            shop.setPrice("-1");
                            shop.setEmpower(true);
                            shopLists.add(shop);
                        }
                        // Index 0 refers to the single queued song; the tag event is recorded only
                        // when playerClick returns true.
                        if (playerAnimUtils!= null && playerAnimUtils.playerClick(0,view, shopLists)){
                            Utils.addTagEvent(12);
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

    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {

    }

    //获取协议
    private void getContractInquiry(String contractNumber) {
        // Shown here and hidden in onSuccess or onFailure.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getContractInquiry(contractNumber)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String art) {
                        hideProgress();
                        // The returned string is opened as the agreement's URL with a fixed title,
                        // but only when FastClickUtils.safeClick returns true.
                        if (FastClickUtils.safeClick()){
                            PDFShowActivity.startURL(EmpowerIngActivity.this, art,"查看协议");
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
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy and set to null, which the null check in musicPlayback
        // relies on.
        if (playerAnimUtils != null) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
    }

}
