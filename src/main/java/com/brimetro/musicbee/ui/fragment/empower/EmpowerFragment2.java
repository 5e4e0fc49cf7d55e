/*
 * Shows a paged, pull-to-refresh list from ShopService.queryTransaction with type 2, where a row's
 * cover plays its song and its tv_xh child opens an agreement dialog. initData wires the adapter,
 * the paging callbacks and the empty view, then loads page 1; later pages come from refresh and
 * load-more. The page counter and the list field hold the paging state that onSuccess replaces or
 * extends. Playback builds a one-entry Shop list for PlayerAnimUtils, and the agreement path
 * fetches template 7, fills its text through setBuyerEmail and shows it in a single reused
 * SaleXieYiDialog.
 */
package com.brimetro.musicbee.ui.fragment.empower;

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
import com.brimetro.musicbee.model.market.ContractTemplateBean;
import com.brimetro.musicbee.model.market.EmpowerBean;
import com.brimetro.musicbee.model.market.MusicPlayBackBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.about.EmpowerAdapter2;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.SaleXieYiDialog;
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

public class EmpowerFragment2 extends BaseHomeFragment {

    private EmpowerAdapter2 empowerAdapter2;
    private PlayerAnimUtils playerAnimUtils;
    private List<EmpowerBean.RecordsBean> list = new ArrayList<>();
    /**
     * Latest template response; setBuyerEmail reads its content, so it has to be set before that
     * call.
     */
    ContractTemplateBean contractTemplateBean;
    int mPosition;
    /**
     * Sent as the first argument of queryTransaction; fixed at 2 here.
     */
    int type = 2;
    /**
     * One-based page for queryTransaction, at 10 rows a page; refresh resets it to 1, load-more
     * raises it before the request, and a failed request past page 1 lowers it again.
     */
    int page = 1;
    private List<Shop> shopLists = new ArrayList<>();
    /**
     * Built on the first successful template load and reused afterwards, so it keeps the title and
     * text of that first template.
     */
    SaleXieYiDialog saleXieYiDialog;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1_empower, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        playerAnimUtils = new PlayerAnimUtils(getContext());
        // The adapter shares the list field, so the in-place changes in onSuccess appear after
        // notifyDataSetChanged.
        empowerAdapter2 = new EmpowerAdapter2(list, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(empowerAdapter2);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; for example, at page 2 load-more asks for 3, and a
                // failure sets page back to 2 so the next load-more asks for 3 again.
                page++;
                queryMusicListOrLyric();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old rows remain until onSuccess clears them, so a failed refresh keeps them
                // visible.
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
                // The position is not used here, so tv_xh on any row loads the same template and
                // dialog.
                if (view.getId() == R.id.tv_xh) {
                    contractTemplate(7);
                }
                // The cover plays this row's song.
                if (view.getId() == R.id.songListCoverView) {
                    musicPlayback(empowerAdapter2.getData().get(position).getMusicId(), position);
                    mPosition = position;
                }
            }
        });
        EmptyContentHandler handler = new EmptyContentHandler(getContext());
        // Registers the empty-content view as VIEW_STATE_EMPTY, which onSuccess selects when the
        // list is empty.
        mStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        handler.setImageResId(R.drawable.no_market);
        handler.setText("暂无数据");

        queryMusicListOrLyric();
    }

    /**
     * 查询授权列表
     */
    public void queryMusicListOrLyric() {
        showProgress();
        // The request runs on RxJava's shared single thread with callbacks on the main thread, and
        // the stream ends on DESTROY_VIEW, so its callbacks stop once the bound views are gone.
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
                        // A page-1 result replaces the rows; any later page is appended.
                        if (page == 1) {
                            list.clear();
                        }
                        // A missing or empty record list ends paging and leaves list unchanged;
                        // for example, an empty page 3 keeps the rows of pages 1 and 2.
                        if (empowerBean == null || empowerBean.getRecords() == null || empowerBean.getRecords().isEmpty()) {
                            // 到达尾页，无更多数据可加载
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(empowerBean.getRecords());
                        }
                        empowerAdapter2.notifyDataSetChanged();
                        // An empty list after page 1 shows the empty view; an empty later page
                        // keeps the content.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure keeps the rows already shown, stops the indicators and steps
                        // a load-more page back so the same page is requested again.
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // After the base handling, toasts the server message and stops both
                        // indicators, leaving page and the list as they are.
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 播放该音乐
     */
    public void musicPlayback(int musicId, int position) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .musicPlayback(musicId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<MusicPlayBackBean>() {
                    @Override
                    public void onSuccess(MusicPlayBackBean musicPlayBackBean) {
                        hideProgress();
                        // Rebuilt on every playback with the tapped row only, since the response
                        // holds the audio of that song alone; covers are prefixed by
                        // Constant.URLPREFIX.
                        shopLists.clear();
                        // Adds at most one Shop, the row at position; if the list has become
                        // shorter than that index since the tap, shopLists stays empty.
                        for (int i = 0; i < empowerAdapter2.getData().size(); i++) {
                            if (i != position) continue;
                            Shop s = new Shop();
                            s.setAccount(empowerAdapter2.getData().get(i).getAccount());
                            s.setButtonText("授权");
                            s.setCover(Constant.URLPREFIX + empowerAdapter2.getData().get(i).getCover());
                            s.setLyric("暂无歌词");
                            s.setMusicEncodeUrl(musicPlayBackBean.getMusicEncodeUrl());
                            s.setMusicSpectrum(musicPlayBackBean.getMusicSpectrum());
                            s.setName(empowerAdapter2.getData().get(i).getTitle());
                            s.setPermlink(musicPlayBackBean.getPermlink());
                            s.setTagsName(empowerAdapter2.getData().get(i).getMusicLabelName());
                            // Price, lyric text, button text and the empower flag are fixed
                            // values, not taken from the row.
                            s.setPrice("-1");
                            s.setEmpower(true);
                            shopLists.add(s);
                        }
                        if (playerAnimUtils != null) {
                            // Utils.addTagEvent(12) runs only when playerClick returns true;
                            // nothing runs when the helper was already released.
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

    /**
     * 查询模板
     */
    public void contractTemplate(int templateType) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .contractTemplate(templateType)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<ContractTemplateBean>() {
                    @Override
                    public void onSuccess(ContractTemplateBean template_data) {
                        hideProgress();
                        // Stored first because setBuyerEmail reads this field rather than taking
                        // the template as an argument.
                        contractTemplateBean = template_data;
                        // The dialog opens only when FastClickUtils.safeClick() returns true;
                        // otherwise the template is still stored but nothing is shown.
                        if (FastClickUtils.safeClick()) {
                            if (null == saleXieYiDialog) {
                                // Built with an empty email, so each #{buyerEmail} placeholder is
                                // removed from the text.
                                saleXieYiDialog = new SaleXieYiDialog(getContext(), contractTemplateBean.getTitle(), setBuyerEmail(""));
                            }
                            saleXieYiDialog.show();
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

    /**
     * Replaces each literal #{buyerEmail} in the stored template text with email, the braces
     * escaped for the regex; for example, "To #{buyerEmail}." with "" gives "To .". replaceAll
     * reads '$' and '\' in the replacement as group syntax, so such characters in email are not
     * inserted as typed. contractTemplateBean and its content text must be non-null.
     */
    private String setBuyerEmail(String email) {
        String contentStr = contractTemplateBean.getContentText();
        contentStr = contentStr.replaceAll("#\\{buyerEmail\\}", email);
        return contentStr;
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
     * Filled by EmpowerFragment2_ViewBinding from the inflated layout and set to null again on
     * unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;
}
