/*
 * Base for relationship list fragments. It obtains the account and home Retrofit services and
 * inflates fragment_relation_ship. initData then wires the adapter, pull-to-refresh, the retry
 * button and load-more, so that every load goes through the subclass's beforeLoadData, starting
 * with a refresh. The view fields are never assigned in this class, so they must be non-null
 * before initData runs. Subclasses supply the item type, ownership, account and click handling.
 */
package com.brimetro.musicbee.ui.account.relationship;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.FollowDetail;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PageableData;

/**
 * Shared base for the relationship list fragments
 */
abstract class BaseRelationShipFragment extends BaseFragment {
    /**
     * The current fragment interface series of title
     */
    abstract int getTitleResId();


    /**
     * Used in initData but never assigned in this class.
     */
    RecyclerView mRecyclerView;
    MultiStateView multiStateView;
    EmptyContentHandler handler;
    Button mRetryBtn;
    SwipeRefreshLayout mRefreshView;

    RelationShipAdapter mRelationShipAdapter;

    /**
     * Both services are obtained in setupFragmentComponent.
     */
    AccountService mAccountService;
    HomeService mHomeService;

    /**
     * similar to cursor parameters
     */
    PageableData mPageableData;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);

    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_relation_ship, container, false);
    }

    /**
     * Replaces the empty-state image and text. It works only after initData has created handler.
     */
    public void setEmpty() {
        handler.setImageResId(R.drawable.default_empty_gz);
        handler.setText("暂无关注");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cursor starts empty and is created before the first load.
        mPageableData = new PageableData("");
        //retry button clicked
        mRetryBtn.setOnClickListener(v -> beforeLoadData(true));
        //Refresh event
        mRefreshView.setOnRefreshListener(() -> {
            beforeLoadData(true);
        });
        // The custom empty view replaces the MultiStateView's empty state, with a default text
        // that setEmpty can override.
        handler = new EmptyContentHandler(getContext());
        handler.setText(R.string.empty_user_earnings);
        multiStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        // The adapter reads getItemType and isOwner here, so subclasses must be able to answer
        // them by initData.
        mRelationShipAdapter = new RelationShipAdapter(getItemType(), isOwner());
        mRelationShipAdapter.setItemListener(new RelationShipAdapter.RelationShipItemListener() {
            @Override
            public void onItemClick(FollowDetail followDetail, int pos) {
                BaseRelationShipFragment.this.onItemClick(followDetail, pos);
            }

            @Override
            public void onDeleteClick(FollowDetail followDetail, int pos) {
                BaseRelationShipFragment.this.followDeleteClick(followDetail, pos);
            }
        });
        // Scrolling to the footer calls beforeLoadData(false) to fetch the next page.
        mRelationShipAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRelationShipAdapter.setOnLoadMoreListener(() -> {
            beforeLoadData(false);
        }, mRecyclerView);
        // Hook for subclasses, run before the adapter is attached to the list.
        setFollowListener();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // No item animator, so rows update without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mRelationShipAdapter);
        //initialize the operation of what to do when the Fragment loads the data
        beforeLoadData(true);
    }

    /**
     * Empty by default; subclasses override it to add their own adapter listeners.
     */
    void setFollowListener() {

    }

    /**
     * inherited subclasses Click the function of an item
     */
    abstract void onItemClick(FollowDetail followDetail, int pos);

    /**
     * inherited subclasses delete concern
     */
    protected void followDeleteClick(FollowDetail followDetail, int pos) {
    }

    /**
     * process subclass logic before loading data
     *
     */
    abstract void beforeLoadData(boolean isRefresh);

    //whether the list belongs to the current user
    abstract boolean isOwner();

    /**
     * Ignores data passed in; the lists load through beforeLoadData instead.
     */
    @Override
    public void setData(Object data) {

    }
    /**
     * Item type passed to the list adapter
     */
    abstract int getItemType();


    /**
     * Account whose follow or fans list is requested.
     */
    abstract String getAccount();
}
