/*
 * Shows the NFT CDs for sale on one blockchain, loaded page by page from NFTService. initData
 * reads title, address and blockchainIdentify from the arguments, builds the adapter over list,
 * installs listeners and starts a refresh. Refresh and load-more set page and call getDataList,
 * whose result passes through updateList. Tapping an item fetches its details into a dialog. The
 * play action loads the album's tracks through NFTViewModel, queues them with PlayMusicUtil and
 * opens NFTAlbumBuyPlayerActivity. The callbacks share page and list and run on the main thread.
 */
package com.brimetro.musicbee.ui.nft.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.NFTService;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.nft.activity.NFTAlbumBuyPlayerActivity;
import com.brimetro.musicbee.ui.nft.adapter.NFTBuyInfoAdapter;
import com.brimetro.musicbee.ui.nft.bean.NFTCDList;
import com.brimetro.musicbee.ui.nft.bean.NFTPlayerInfo;
import com.brimetro.musicbee.ui.nft.viewmodel.NFTViewModel;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.nft.NFTCDInfoDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * CD购买
 */
public class NFTCDBuyFragment extends BaseHomeFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.state_view)
    MultiStateView state_view;

    /**
     * All three are set from the arguments in initData. address is also the text copied when the
     * address view is tapped.
     */
    String title;
    String address;
    String blockchainIdentify;

    NFTBuyInfoAdapter buyInfoAdapter;
    private NFTViewModel nftViewModel;

    /**
     * The same instance is passed to the adapter in initData. Updates therefore change it in place
     * and then call notifyDataSetChanged.
     */
    List<NFTCDList.NFTCD> list = new ArrayList<>();

    /**
     * Zero-based page index sent with each request. When it is 0, the next result replaces list
     * instead of being appended.
     */
    int page = 0;


    private void updateList(List<NFTCDList.NFTCD> data) {
        // Page 0 means a refresh, so the old rows are dropped before new ones are added.
        if (page == 0) list.clear();

        // A null or empty page shows the no-more-data footer and adds nothing.
        if (data != null && !data.isEmpty()) list.addAll(data);
        else smartRefreshLayout.finishLoadMoreWithNoMoreData();

        if (list.size() > 0) state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        else state_view.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // The check uses the total rows held, not the size of the last page, against 19 while each
        // request asks for 20. For example, a first page of 12 rows leaves load-more off, and one
        // of 20 rows turns it on.
        smartRefreshLayout.setEnableLoadMore(list.size() >= 19 ? true : false);

        buyInfoAdapter.notifyDataSetChanged();

        // Both finish calls run whichever gesture started the load, so neither indicator is left
        // spinning.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    private void getDataList() {
        // Requests 20 items of the current page for this chain on the io scheduler. Results come
        // back on the main thread, so updateList can touch views.
        BuildAPI.INSTANCE.buildAPISevers2(NFTService.class).getNFTCDBuyList(blockchainIdentify, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<NFTCDList>() {
                    @Override
                    public void onSuccess(NFTCDList s) {
                        updateList(s.getList());
                    }

                    @Override
                    public void onFailure(String s) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again. After a failed refresh, page is already 0 and stays 0.
                        if (page > 0) page--;

                        // The error state appears only when nothing is listed. If rows are already
                        // shown, a failed load-more keeps them visible.
                        if (list.size() == 0) state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    protected void resultMsg(String s) {
                        super.resultMsg(s);
                        // The message passed to resultMsg is also shown as a short toast, after
                        // the base handling.
                        ToastUtils.showShort(s);
                    }
                });
    }

    private void setListener() {
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the chain address through the app's Utils and confirms with a short
                // toast.
                Utils.copy(getActivity(), address);
                ToastUtils.showShort("已复制");
            }
        });

        buyInfoAdapter.setOnClickListener(new NFTBuyInfoAdapter.OnClickListener() {
            @Override
            public void click(NFTCDList.NFTCD item) {
                // A tap on a row opens the details dialog by castId; the play action goes to
                // getCDList.
                getDataINfo(item.getCastId());
            }

            @Override
            public void toPlay(NFTCDList.NFTCD item) {
                getCDList(item);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getDataList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                getDataList();
            }
        });
    }

    private void getCDList(NFTCDList.NFTCD item) {
        // The lambda parameter list holds the album's tracks and shadows the field list of CDs
        // inside this block.
        nftViewModel.loadNFTAlbumDetail(item.getCdNftId()).observe(this, list -> {
            if (list != null) {
                List<DiscoverHotspotTab> tabList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {

                    DiscoverHotspotTab discoverHotspotTab = new DiscoverHotspotTab();
                    // nftMusicId is a String. A non-numeric or out-of-range id throws
                    // NumberFormatException here.
                    discoverHotspotTab.setId(Integer.parseInt(list.get(i).nftMusicId));
                    discoverHotspotTab.setTitle(list.get(i).nftMusicName);
                    // Every track gets the CD's creator name and cover, with the cover built from
                    // the same URL prefix used by getNftImageLink.
                    discoverHotspotTab.setAuthor(item.getCreaterName());
                    discoverHotspotTab.setCover(Constant.URLPREFIXNFT + item.getNftImage());
                    discoverHotspotTab.setInspiration("-musicnftcd-");
                    tabList.add(discoverHotspotTab);
                }
                // The player activity opens whether or not queueing succeeded; the boolean result
                // is passed on to it.
                boolean isSuccess = PlayMusicUtil.getInstance().setPlayAllMusicList(getActivity(), 20,0, tabList, 0, "添加唱片列表失败");
                NFTAlbumBuyPlayerActivity.start(getActivity(), item.getCdNftId(), item.getNftCdName(), item.getCreaterName(), isSuccess);
            }
        });
    }

    private void getDataINfo(String castId) {
        // The progress indicator shown here is hidden in both onSuccess and onFailure.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers2(NFTService.class).getNftInfoDeatils(castId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<NFTPlayerInfo>() {
                    @Override
                    public void onSuccess(NFTPlayerInfo nftPlayerInfo) {
                        showNFTCDInfoDialog(nftPlayerInfo);
                        hideProgress();
                    }

                    @Override
                    public void onFailure(String s) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String s) {
                        super.resultMsg(s);
                        ToastUtils.showShort(s);
                    }
                });
    }

    NFTCDInfoDialog nftcdInfoDialog;

    private void showNFTCDInfoDialog(NFTPlayerInfo info) {
        // Only the most recent dialog is kept, and it is the one onDestroyView cancels.
        nftcdInfoDialog = null;
        nftcdInfoDialog = new NFTCDInfoDialog(getContext(), info);
        nftcdInfoDialog.show();
    }

    @Override
    public void setData(@Nullable Object data) {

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
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nftcd_buy, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires arguments to be set. A missing key gives null, which leaves the title or
        // address empty and sends a null chain identifier with requests.
        title = getArguments().getString("title");
        address = getArguments().getString("address");
        blockchainIdentify = getArguments().getString("blockchainIdentify");

        tv_title.setText(title);
        tv_address.setText(address);

        // The ViewModel is scoped to this fragment, so it outlives configuration changes of the
        // fragment.
        nftViewModel = ViewModelProviders.of(this).get(NFTViewModel.class);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutmanager);

        buyInfoAdapter = new NFTBuyInfoAdapter(getActivity(), list);
        rv_list.setAdapter(buyInfoAdapter);

        // setListener uses buyInfoAdapter, so it must run after the adapter is created.
        setListener();

        // autoRefresh fires onRefresh, which sets page to 0 and loads the first page.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the last details dialog when the view is torn down, so it does not outlive the
        // view.
        if (nftcdInfoDialog != null) {
            nftcdInfoDialog.cancel();
            nftcdInfoDialog = null;
        }
    }

    @Override
    public void triggerAutoRefresh() {

    }
}
