/*
 * Shows the NFT CD home tab: a banner of featured albums above a three-column grid of CDs. The
 * grid is loaded page by page from NFTViewModel, with pull-to-refresh and load-more. initData gets
 * the view model, registers for EventBus events, builds the grid and its list observer, then wires
 * the click listeners. The autoRefresh at the end of setViewNftData fires onRefresh, which resets
 * the page and requests both the list and the banner. List pages arrive in the getNftCdList
 * observer, which fills and pads mList and settles the refresh layout. Banner data comes through a
 * forever observer that refills listBannerBean and restarts the banner.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.listener.OnBannerClickListener;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.fragment.square.DiscoverActivityFragment;
import com.brimetro.musicbee.ui.home.adapter.NFTCDListAdapter;
import com.brimetro.musicbee.ui.home.viewholder.SlideshowViewHolder;
import com.brimetro.musicbee.ui.nft.activity.NFTAlbumPlayerActivity;
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumListBean;
import com.brimetro.musicbee.ui.nft.viewmodel.NFTViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhihu.matisse.internal.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页 - NFTCD
 */
public class NFTCDFragment extends BaseHomeFragment {

    private View mView;
    @BindView(R.id.rv_cp)
    RecyclerView rv_cp;
    @BindView(R.id.tv_hot)
    TextView tv_bangdan;
    @BindView(R.id.tv_buy_cp)
    TextView tv_cd;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    private NFTViewModel nftViewModel;
    private NFTCDListAdapter adapter;
    private List<NFTAlbumListBean.ListBean> mList;
    SlideshowViewHolder slideshowViewHolder;
    private String tagEvent = "活动";
    /**
     * page starts at defaultPage (0); onRefresh resets it and onLoadMore increments it before each
     * request.
     */
    private int defaultPage = 0;
    private int page = defaultPage;
    List<NFTAlbumListBean.ListBean> listBannerBean = new ArrayList<>();
    /**
     * bannerObserver is created once and reused; bannerLiveData remembers the LiveData it is
     * currently attached to, so it can be detached later.
     */
    private Observer<List<NFTAlbumListBean.ListBean>> bannerObserver;
    private LiveData<List<NFTAlbumListBean.ListBean>> bannerLiveData;

    @Override
    public void triggerAutoRefresh() {
        // Acts only when the child fragment under tagEvent is a DiscoverActivityFragment, marking
        // it opened and scrolling it to the top; otherwise nothing happens.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tagEvent);
        if (fragment instanceof DiscoverActivityFragment) {
            DiscoverActivityFragment discoverActivityFragment = (DiscoverActivityFragment) fragment;
            discoverActivityFragment.setFragmentIsOpened(true);
            discoverActivityFragment.scrollTop();
        }
    }

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_nftcd, container, false);
        return mView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        nftViewModel = ViewModelProviders.of(this).get(NFTViewModel.class);
        EventBus.getDefault().register(this);
        slideshowViewHolder = new SlideshowViewHolder(1);
        setViewNftData();
        setListener();
    }

    private void setBanner() {
        // Skipped when the banner view is gone, as after the bindings are cleared.
        if (listBannerBean == null || banner == null)
            return;
        banner.setPages(listBannerBean, slideshowViewHolder)
                .setBannerAnimation(Transformer.ScaleRight)
                .setBannerStyle(6)
                .setIndicatorGravity(6)
                .start();
    }

    private void setListener() {
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int itemPosition) {
                // Checks the position against the current banner list, which is replaced on each
                // banner reload, and skips null entries.
                if (itemPosition < listBannerBean.size()) {
                    if (listBannerBean.get(itemPosition) != null) {
                        NFTAlbumPlayerActivity.start(getActivity(), listBannerBean.get(itemPosition).cdNftId);
                    }
                }
            }
        });
        tv_bangdan.setOnClickListener(new NFTAlbumListClickListener(NFTCDFragment.this));
        tv_cd.setOnClickListener(new NFTCDBuyClickListener(NFTCDFragment.this));
    }

    private void setViewNftData() {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
        rv_cp.setLayoutManager(linearLayoutManager);
        mList = new ArrayList<>();
        adapter = new NFTCDListAdapter(getContext(), mList);
        rv_cp.setAdapter(adapter);
        rv_cp.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Column from position in 3 spans: position 3 gives 0 and gets 10dp on the left,
                // position 5 gives 2 and gets 10dp on the right, and middle positions such as 4
                // get no offsets.
                int index = parent.getChildLayoutPosition(view) % 3;
                if (index == 0) {
                    outRect.left = (int) SizeUtils.dp2px(getContext(), 10);
                    outRect.right = 0;
                } else if (index == 2) {
                    outRect.left = 0;
                    outRect.right = (int) SizeUtils.dp2px(getContext(), 10);
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Because page no longer equals defaultPage, the observer appends this result
                // instead of replacing the list.
                page++;
                loadHttpData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = defaultPage;
                loadHttpData();
                loadBannerData();
            }
        });
        nftViewModel.getNftCdList().observe(this, list -> {
            try {
                // A first-page result replaces the list contents; any later page is appended.
                if (page == defaultPage) {
                    mList.clear();
                }
                // A null or empty page marks the end of data for load-more.
                if (list == null || list.isEmpty()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mList.addAll(list);
                }
                // pad the last row so the 3-column grid is always full
                if (mList.size() > 0) {
                    // Example: 7 items gives 7 % 3 = 1, so two empty beans are added to reach 9; 8
                    // items gives 2 and gets one.
                    if (mList.size() % 3 == 1) {
                        addEmptyData(2);
                    } else if (mList.size() % 3 == 2) {
                        addEmptyData(1);
                    }
                }
                // Load-more stays enabled only while the list holds at least 20 entries,
                // placeholders included: a full first page of 21 enables it, while 5 items padded
                // to 6 disable it.
                smartRefreshLayout.setEnableLoadMore(mList.size() < 20 ? false : true);
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The first load goes through onRefresh, so the list and the banner are both requested.
        smartRefreshLayout.autoRefresh();
    }

    private void addEmptyData(int number) {
        for (int index = 0; index < number; index++) {
            NFTAlbumListBean.ListBean emptyBean = new NFTAlbumListBean.ListBean();
            mList.add(emptyBean);
        }
    }

    private void loadHttpData() {
        // 21 items per request, a multiple of the 3 grid columns.
        int count = 21;
        nftViewModel.getNftCdList(page, count);
    }

    private void loadBannerData() {
        if (bannerObserver == null) {
            bannerObserver = list -> {
                listBannerBean.clear();
                listBannerBean.addAll(list);
                setBanner();
            };
        }
        // observeForever is not tied to a lifecycle, so the observer is detached from the previous
        // LiveData before it subscribes to the new one. Otherwise the old source could keep
        // calling setBanner.
        if (bannerLiveData != null) {
            bannerLiveData.removeObserver(bannerObserver);
        }
        bannerLiveData = nftViewModel.getNftCDBanner();
        bannerLiveData.observeForever(bannerObserver);
    }

    @Override
    public void onDestroy() {
        // Detaches the forever observer, which is not removed automatically when the fragment is
        // destroyed.
        if (bannerLiveData != null) {
            bannerLiveData.removeObserver(bannerObserver);
        }
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = newConfig.orientation;
        }
    }

    @Subscriber
    public void refreshResult(HomeRefreshEvent result) {
        // Events for any position other than 1 are ignored, and a refresh starts only when mList
        // exists and is empty.
        if (result.getPosition() != 1) {
            return;
        }
        if (!isHidden()) {
            return;
        }
        if (mList != null && mList.isEmpty()) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_nft_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_nftcd;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
