/*
 * Shows a paged, three-column staggered grid of discover items fetched from HomeService, built
 * only when lazyLoadData runs. Pull-to-refresh, visibility changes and the filter setters all end
 * in autoRefresh, which calls initKindList to request page 1, while scrolling to the end calls
 * loadMore for the next page. Each request disposes the previous subscriber, and its result
 * replaces or extends listDatas, the list the adapter displays. Tapping a shareable item adds it
 * for playback and opens the player if it is already playing.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotBean;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.ui.home.adapter.NewestNewAdapter;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewestNewFragment extends LazyFragment {

    /**
     * Twenty-one items fill seven full rows of the three-column grid.
     */
    public static final int PAGE_SIZE = 21;

    /**
     * The adapter is built on this same instance, so it is changed in place and never reassigned.
     */
    private List<DiscoverHotspot> listDatas = new ArrayList<>();
    private RecyclerView mListRv;
    private NewestNewAdapter subAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Reset to 1 on refresh and incremented before each load-more request.
     */
    private int page;
    private int type;
    private int style;
    private int isShare = 1;
    private int ordertype;
    /**
     * Subscriber of the request in flight, disposed before a new request starts and in onDestroy.
     */
    private ModelSubscriber<DiscoverHotspotBean> modelSubscriber;
    private HomeService mHomeService;

    @Override
    public void lazyLoadData() {

        mListRv = view.findViewById(R.id.rv_lists);
        smartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
        subAdapter = new NewestNewAdapter(listDatas);
        mListRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        subAdapter.bindToRecyclerView(mListRv);
        // The listener is tied to mListRv so the adapter calls loadMore when the list is scrolled
        // near its end.
        subAdapter.setOnLoadMoreListener(() -> loadMore(), mListRv);
        subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items that are not shareable only show a toast and are never added.
                if (!listDatas.get(position).isShare()) {
                    ToastUtils.showShort(getResources().getString(R.string.discover_noshare));
                    return;
                }
                Utils.getInstance().addOneMusic(listDatas.get(position));
                // When the tapped item matches the presenter's permlink and is playing, the player
                // screen opens and a tag event is recorded; otherwise only addOneMusic takes
                // effect.
                if (listDatas.get(position).getPermlink().equals(MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                    PlayMusicUtil.openPlayerActivity(getActivity(), 1);
                    Utils.addTagEvent(4);
                }
            }
        });

        // Must follow bindToRecyclerView, because the empty view is inflated against mListRv's
        // parent.
        initEmptyCollectionView();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initKindList();
            }
        });
        // autoRefresh fires onRefresh, so the first page is requested here.
        smartRefreshLayout.autoRefresh();
    }

    public void refreshViewVisible(boolean hidden) {
        if (!hidden) {
            upData();
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // If this is still null when a request starts, obtainLibraryList builds the service
        // through BuildAPI instead.
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newest_new, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so absent arguments mean 0 filters.
        type = getArguments().getInt("type");
        style = getArguments().getInt("style");
        ordertype = getArguments().getInt("ordertype");
    }


    public void initKindList() {
        page = 1;
        obtainLibraryList(true, 1);
    }

    private void loadMore() {
        page++;
        obtainLibraryList(false, page);
    }

    private void obtainLibraryList(final boolean is_refrash, final int p) {
        // Disposing stops an older response, such as a late page-2 result after a refresh, from
        // altering the list.
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        modelSubscriber = new ModelSubscriber<DiscoverHotspotBean>() {
            @Override
            public void onSuccess(DiscoverHotspotBean discoverHotspodBean) {
                finishRefresh();
                // A null or empty list marks the end of paging: a page returning 0 items calls
                // loadMoreEnd.
                if (null != discoverHotspodBean.getList() && discoverHotspodBean.getList().size() > 0) {
                    discoverHotspotSuccess(discoverHotspodBean.getList(), is_refrash, true);
                } else {
                    discoverHotspotSuccess(new ArrayList<>(), is_refrash, false);
                }
            }

            @Override
            public void onFailure(String msg) {
                finishRefresh();
                // Failure is handled like an empty result, so a failed refresh clears the list and
                // shows the empty view.
                discoverHotspotSuccess(new ArrayList<>(), is_refrash, false);
            }
        };
        if (mHomeService == null) {
            mHomeService = BuildAPI.INSTANCE.buildAPISevers(HomeService.class);
        }
        // The call runs on an IO thread and its callbacks run on the main thread, since they touch
        // views and the adapter.
        mHomeService.postbytitle(false, type, style + "", isShare, ordertype, p, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);
    }

    public void setType(int type) {
        // Equal values return early so repeated calls trigger no reload.
        if (this.type == type) {
            return;
        }
        this.type = type;
        upData();
    }

    public void setIsShare(int isShare) {
        if (this.isShare == isShare) {
            return;
        }
        this.isShare = isShare;
        upData();
    }

    public void setStyle(int style) {
        if (this.style == style) {
            return;
        }
        this.style = style;
        upData();
    }

    private void upData() {
        // Reloads only when attached, visible and after lazyLoadData has found the views;
        // otherwise the stored value is used by the next request.
        if (isAdded() && !isHidden() && smartRefreshLayout != null) {
            finishRefresh();
            smartRefreshLayout.autoRefresh();
        }
    }


    /**
     * Both indicators are closed because either a refresh or a load-more may have started the
     * request.
     */
    private void finishRefresh() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


    public void discoverHotspotSuccess(List<DiscoverHotspot> list, boolean isRefrash, boolean isMore) {
        if (isRefrash) {
            page = 1;
        }
        // A refresh replaces the list, while a load-more appends: a second full page grows it from
        // 21 to 42 items.
        if (isRefrash)
            listDatas.clear();

        listDatas.addAll(list);
        subAdapter.notifyDataSetChanged();

        // loadMoreEnd stops further loadMore calls; loadMoreComplete lets the next scroll to the
        // end request another page.
        if (!isMore)
            subAdapter.loadMoreEnd();
        else
            subAdapter.loadMoreComplete();
    }


    private void initEmptyCollectionView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_user_search, (ViewGroup) mListRv.getParent(), false);
        ImageView imageView = emptyView.findViewById(R.id.empty_image);
        imageView.setImageResource(R.drawable.collection_no_content);
        TextView textView = emptyView.findViewById(R.id.empty_content);
        textView.setText(R.string.empty_yueku);
        subAdapter.setEmptyView(emptyView);
    }


    @Override
    public void onDestroy() {
        // Disposing here keeps a late response from updating views after the fragment is
        // destroyed.
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        super.onDestroy();
    }
}
