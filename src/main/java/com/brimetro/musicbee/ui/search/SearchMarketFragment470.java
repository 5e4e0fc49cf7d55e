/*
 * Shows shop search results for a keyword as a paged list, with loading, empty and error views.
 * The keyword comes from the fragment arguments or from a StartSearchEvent. Both paths call
 * searchDataList, which sends a request, and searchSuccess or searchFailure then updates mList and
 * the adapter. The methods share page, lastPage, mIsRequesting and modelSubscriber. initView must
 * run before initData, because initData uses recyclerView. EventBus registration is made in
 * initData and released in onDestroyView.
 */
package com.brimetro.musicbee.ui.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.StartSearchEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchMarketFragment470 extends LazyFragment {

    /**
     * Index of the next page to request; it goes up only when a non-empty page arrives.
     */
    private int page = 0;
    private int pageSize = 12;
    /**
     * Set once a response holds no items; after that, load-more ends instead of requesting again.
     */
    private boolean lastPage = false;
    /**
     * Keeps load-more calls from overlapping; a refresh ignores it and disposes the running
     * request instead.
     */
    private boolean mIsRequesting = false;

    private String mKeyWord;
    private MarketNewAdapter mAdapter;
    /**
     * The request in flight, or null once it completes; a newer search or an empty keyword
     * disposes it.
     */
    private ModelSubscriber modelSubscriber;
    /**
     * Detached views that are shown in turn through the adapter's empty view.
     */
    private View mLoadingView, mErrorView, mEmptyView;

    private final static String EXTRA_DATA = "extra_data";
    PlayerAnimUtils playerAnimUtils;
    RecyclerView recyclerView;

    /**
     * Holds the loaded results; the adapter and SearchMarketItemClickListener both read it.
     */
    List<Shop> mList;



    /**
     * The keyword is stored under EXTRA_DATA, and initData reads it back to start the first
     * search.
     */
    public static SearchMarketFragment470 newInstance(String keyword) {
        SearchMarketFragment470 fragment = new SearchMarketFragment470();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_search_local, viewGroup, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mList = new ArrayList<>();
        mAdapter = new MarketNewAdapter(getContext(), mList);
        // Scrolling to the end calls searchDataList(false), which appends the next page.
        mAdapter.setOnLoadMoreListener(() -> searchDataList(false), recyclerView);

        playerAnimUtils = new PlayerAnimUtils(getContext());
        // The index points into mList; flag true plays the flying-cover animation and marks the
        // item as in the cart, and false clears the mark.
        mAdapter.setMarketClickListener(new MarketNewViewHolder.MarketClickListener(){
            @Override
            public void setColloctionShop(Shop shop, int index, View view, boolean flag) {
                if (!flag){
                    mList.get(index).setShoppingCartFlag(false);
                }else {
                    if (null != playerAnimUtils){
                        playerAnimUtils.flying(Constant.getUrlPicPrefix(shop.getCover()), view, null);
                    }
                    mList.get(index).setShoppingCartFlag(true);
                }
            }

            @Override
            public void showRestart(Shop bean, int index) {

            }

            @Override
            public void delSongList(int position) {

            }
        });
        mAdapter.setOnItemClickListener(new SearchMarketItemClickListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        initStatusView();

        // Without arguments, no search starts and the list stays empty until a StartSearchEvent
        // arrives.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mKeyWord = bundle.getString(EXTRA_DATA);
            searchDataList(true);
        }
    }

    private void initStatusView() {
        mLoadingView = this.getLayoutInflater().inflate(R.layout.common_loading_view, null);
        mEmptyView = this.getLayoutInflater().inflate(R.layout.empty_user_search, null);
        TextView tvEmptyContent = mEmptyView.findViewById(R.id.empty_content);
        tvEmptyContent.setText(R.string.empty_user_search);
        ImageView ivEmpty = mEmptyView.findViewById(R.id.empty_image);
        ivEmpty.setImageResource(R.drawable.circle_detail_no_content);

        mErrorView = this.getLayoutInflater().inflate(R.layout.error_home_follow, null);
        mErrorView.setBackgroundColor(getResources().getColor(R.color.white_color));

        Button discover = mErrorView.findViewById(R.id.no_follow_discover);
        // Retrying from the error view restarts from the first page.
        discover.setOnClickListener(v -> searchDataList(true));
    }

    @Subscriber
    public void updateSearchResult(StartSearchEvent event) {
        // Events are ignored unless SearchGlobalParamter names this class as the current fragment,
        // so only the active tab re-searches.
        if (!SearchGlobalParamter.getInstance().IsCurFragment(SearchMarketFragment470.this.getClass().getSimpleName())) {

            return;
        }
        mKeyWord = event.getResult();
        if (!TextUtils.isEmpty(mKeyWord)) {
            searchDataList(true);
        } else {
            // An empty keyword clears the results, shows the empty view and cancels any pending
            // request.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(mEmptyView);
            if (modelSubscriber != null) {
                modelSubscriber.dispose();
            }
        }
    }

    // flag: true reloads from the first page, false loads the next page
    private void searchDataList(boolean flag) {
        // A load-more is dropped while a request is running or after the last page; a refresh
        // always proceeds.
        if (!flag) {
            if (mIsRequesting) return;
        }
        if (!flag) {
            if (lastPage) {
                mAdapter.loadMoreEnd();
                return;
            }
        }
        // A refresh resets paging, empties the list and shows the loading view until the response
        // arrives.
        if (flag) {
            page = 0;
            lastPage = false;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(mLoadingView);
        }
        // Disposing the previous request keeps a stale response from landing in the new results.
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        mIsRequesting = true;
        modelSubscriber = new ModelSubscriber<ShopList>() {

            @Override
            public void onSuccess(ShopList data) {
                mIsRequesting = false;
                modelSubscriber = null;
                searchSuccess(data, flag);
            }

            @Override
            public void onFailure(String msg) {
                mIsRequesting = false;
                modelSubscriber = null;
                searchFailure(msg);
            }
        };
        // Asks for page number page with pageSize items for mKeyWord. The request runs on the io
        // scheduler and delivers on the main thread. It is disposed when the fragment's view is
        // destroyed.
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class).getShop("",0,page,pageSize,mKeyWord,"",0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(SearchMarketFragment470.this, FragmentEvent.DESTROY_VIEW))
                .subscribe(modelSubscriber);
    }


    /**
     * For example, a refresh at page 0 that returns 12 shops sets page to 1 and calls
     * loadMoreComplete. If the next load-more returns nothing, lastPage becomes true, page stays 1
     * and loadMoreEnd is called. A short but non-empty page does not set lastPage.
     */
    private void searchSuccess(ShopList data, boolean flag) {
        List<Shop> list = new ArrayList<>();
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            list.addAll(data.getList());
            page++;
            lastPage = false;
        } else {
            lastPage = true;
        }
        if (flag) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // When there are items, the empty view's children are removed, which hides the loading
        // view; otherwise the empty view is shown.
        if(mList != null && mList.size() > 0) {
            ((ViewGroup) mAdapter.getEmptyView()).removeAllViews();
        }else {
            mAdapter.setEmptyView(mEmptyView);
        }
        if (lastPage) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void searchFailure(String msg) {
        // For an invalid-token message, SessionHelper.tokenExpired receives a callback that
        // refreshes from the first page. The error handling below still runs at once.
        if (ResponseCode.isInValidToken(msg)) {
            SessionHelper.tokenExpired(getActivity(), ()->{
                searchDataList(true);
            });
        }
        List<Shop> data = mAdapter.getData();
        // Loaded items are kept on failure; the error view appears only when nothing is loaded,
        // and loadMoreFail lets the user retry the page.
        if(data != null &&  data.size() > 0) {
            ((ViewGroup) mAdapter.getEmptyView()).removeAllViews();
        }else {
            mAdapter.setEmptyView(mErrorView);
        }
        mAdapter.loadMoreFail();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void lazyLoadData() {

    }
    @Override
    public void onDestroyView() {
        // Drops the sticky StartSearchEvent so a recreated view does not replay an old search,
        // then unregisters the matching EventBus registration from initData.
        if (null != playerAnimUtils){
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
        super.onDestroyView();
        EventBus.getDefault().removeStickyEvent(StartSearchEvent.class);
        EventBus.getDefault().unregister(this);

    }
}
