/*
 * Shows interest groups recommended during registration, lets the user pick some to join, and then
 * hands control to the host to go home. The first page comes from the fragment arguments when
 * present; otherwise it is fetched from AccountService. Further pages are requested with the last
 * shown group's name as a cursor, and mPageableData records whether the end was reached. The
 * next-step button sends the adapter's selection to CircleService and then calls
 * OnGroupRecommendListener. The view fields are filled by GroupRecommendFragment_ViewBinding and
 * must be set before initData uses them.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PageableData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupRecommendFragment extends BaseFragment {

    /**
     * DEFULT_REGISTER is sent as the request's third argument and DEFULT_LIMIT as the page size of
     * 12.
     */
    public static final String DEFULT_REGISTER = "register";
    public static final String DEFULT_LIST = "list";
    public static final int DEFULT_LIMIT = 12;

    /**
     * Package-private so GroupRecommendFragment_ViewBinding, in the same package, can assign these
     * views and clear them on unbind.
     */
    RecyclerView mRecyclerView;
    TextView mTvRecommendTitle;
    Button mBtnNextStep;
    MultiStateView mStateView;
    Button mRetryBtn;

    private AccountService mAccountService;
    private CircleService mCircleService;
    private RegistRecommendAdapter mAdapter;
    /**
     * Holds a page counter and a last-page flag; the server is paged by group name, so the flag is
     * what stops further requests.
     */
    private PageableData mPageableData;
    /**
     * Stays null when the host does not implement the interface, so every call through it is
     * guarded.
     */
    private OnGroupRecommendListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface still gets the join request; only the jump to the home page
        // is skipped.
        if (context instanceof OnGroupRecommendListener) {
            mListener = (OnGroupRecommendListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click arriving after detach does not call into the old host.
        mListener = null;
    }

    /**
     * Creates a new fragment showing the given recommended groups.
     *
     * @return A new instance fragment GroupRecommendFragment.
     */
    public static GroupRecommendFragment newInstance(ArrayList<InterestGroups> list) {
        // The "recommend_group" key must match the key that initData reads back.
        GroupRecommendFragment groupRecommendFragment = new GroupRecommendFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("recommend_group", list);
        groupRecommendFragment.setArguments(args);
        return groupRecommendFragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Both services are kept for the fragment's lifetime: AccountService for paging and
        // CircleService for joining.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_recommend, viewGroup, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The empty state reuses the shared empty-content view with its icon hidden.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        emptyContentHandler.setIconVisible(View.GONE);
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        // Retry reloads from the first page, because an empty cursor makes loadRecommendList reset
        // paging.
        mRetryBtn.setOnClickListener(v -> {
            mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            loadRecommendList("");
        });

        mAdapter = new RegistRecommendAdapter(RegistRecommendAdapter.ITEM_TYPE_GROUPS);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls loadMore when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        mTvRecommendTitle.setText(getString(R.string.string_recommend_group_to_join));
        mBtnNextStep.setText(getString(R.string.string_go_home));
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPageableData = new PageableData(1);
        Bundle bundle = getArguments();
        // With arguments the list is shown at once and no request is made; a null list leaves the
        // adapter empty under the content state. Without arguments the first page is fetched.
        if (bundle != null) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            List<InterestGroups> list = bundle.getParcelableArrayList("recommend_group");
            if(list != null){
                mAdapter.replaceData(list);
            }
        }else {
            loadRecommendList("");
        }

    }

    /**
     * An empty lastGroup means refresh from the first page; a non-empty one is the name of the
     * last shown group, used as the cursor for the next page. The interest filter is
     * NewRecommendUtils.userInterests.
     */
    public void loadRecommendList(final String lastGroup) {
        // A load-more after the end has been reached only closes the adapter's load-more state and
        // sends no request.
        if (!TextUtils.isEmpty(lastGroup) && mPageableData.isLastPage()) {
            mAdapter.loadMoreEnd();
            return;
        }
        // A refresh clears the last-page flag so paging can start again; a cursor request only
        // moves the counter forward.
        if (TextUtils.isEmpty(lastGroup)) {
            mPageableData.setCurrentPage(1);
            mPageableData.setLastPage(false);
        } else {
            mPageableData.setCurrentPage(mPageableData.getCurrentPage() + 1);
        }
        // Results arrive on the main thread, and the subscription ends when the view is destroyed
        // so the callbacks never touch released views.
        mAccountService.getRecommendGroup(lastGroup, DEFULT_LIMIT, DEFULT_REGISTER, NewRecommendUtils.userInterests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<InterestGroups>>() {
                    @Override
                    public void onSuccess(List<InterestGroups> datas) {
                        // A null or empty page marks the end. For example, a cursor request that
                        // returns 0 groups sets the flag, and the adapter then shows no-more-data.
                        if (datas != null && datas.size() > 0) {
                            mPageableData.setLastPage(false);
                            // The first page replaces whatever the adapter holds; later pages are
                            // appended.
                            if (TextUtils.isEmpty(lastGroup)) {
                                mAdapter.replaceData(datas);
                            } else {
                                mAdapter.addData(datas);
                            }
                        } else {
                            mPageableData.setLastPage(true);
                        }
                        if (mPageableData.isLastPage()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // The state depends on everything loaded so far, so an empty later page
                        // still shows the content view.
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure keeps the loaded rows visible; the error view with its retry
                        // button appears only when nothing has loaded.
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }

                    }
                });

    }

    /**
     * Does nothing; this fragment receives no data through this path.
     */
    @Override
    public void setData(Object data) {
    }

    /**
     * The last item's group name is the cursor; with no items nothing is requested. The cast
     * relies on every adapter item being an InterestGroups.
     */
    private void loadMore() {
        if (mAdapter.getData().size() > 0) {
            loadRecommendList(((InterestGroups) mAdapter.getData().get(mAdapter.getData().size() - 1)).getGroupName());
        }
    }

    /**
     * Wired by the binding class. Groups are joined only when the adapter reports a non-empty
     * selection, and the host is told to go home right away without waiting for the join result.
     */
    void OnClick(View view) {

        if (view.getId() == R.id.btn_recommend) {
            String ids = mAdapter.joinGroups();
            if (!TextUtils.isEmpty(ids)) {
                joinGroups();
            }
            if (mListener != null) {
                mListener.onJumpHomePage();
            }
        }
    }

    /**
     * The join is sent only with an open session and is not bound to the fragment lifecycle, so
     * leaving for the home page does not cancel it; its result is only logged. The analytics event
     * is logged even when there is no session.
     */
    private void joinGroups() {
        if (Session.isSessionOpend()) {
            // The selection string is read again from the adapter at the moment the request is
            // made.
            mCircleService.joinInterestGroups(mAdapter.joinGroups())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<AccountInfo>() {
                        @Override
                        public void onSuccess(AccountInfo data) {
                            LogUtils.d("join recommend circle success.");
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            LogUtils.e("join recommend circle failure.");
                        }
                    });
        }
        AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "Action", "Register_RecommendCircle");
    }

    /**
     * Implemented by the host activity to move on from this step.
     */
    public interface OnGroupRecommendListener {
        void onJumpHomePage();
    }
}
