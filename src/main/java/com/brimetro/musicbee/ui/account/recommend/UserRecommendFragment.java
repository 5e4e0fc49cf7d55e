/*
 * Shows a paged list of recommended users during registration, lets the user follow some of them,
 * and then hands control back to the host. The list comes from one of two places. If the fragment
 * has arguments, the list under "recommend_user" is shown at once. Otherwise the account service
 * is queried, using the name of the last loaded user as the cursor for the next page. loadMore and
 * loadRecommendList share mPageableData, which holds the page number and the last-page flag, and a
 * MultiStateView switches between loading, content, empty and error views. The next-step button
 * sends a follow request when a session is open, then notifies the host through
 * OnNextStepListener.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.RecommendUser;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PageableData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserRecommendFragment extends BaseFragment {
    /**
     * Page size sent with every recommend request.
     */
    public static final int DEFULT_LIMIT = 12;
    /**
     * Source tag sent with every recommend request.
     */
    public static final String DEFULT_REGISTER = "register";
    public static final String DEFULT_LIST = "list";

    /**
     * This and the other view fields below are filled in by UserRecommendFragment_ViewBinding and
     * set back to null on unbind.
     */
    RecyclerView mRecyclerView;
    TextView mTvRecommendTitle;
    Button mBtnNextStep;
    MultiStateView mStateView;
    Button mRetryBtn;

    /**
     * Set only when the attached context implements the interface, and cleared on detach.
     */
    private OnNextStepListener mListener;
    private RegistRecommendAdapter mAdapter;
    /**
     * Copy of the loaded recommendations. A first-page load resets it, and later pages are
     * appended.
     */
    private List<RecommendUser> userInfos = new ArrayList<>();
    private AccountService mAccountService;
    private HomeService mHomeService;
    /**
     * Created in initData, so loadRecommendList must not run before initData.
     */
    private PageableData mPageableData;


    /**
     * Puts the list under "recommend_user" so that initData can show it without a network request.
     */
    public static UserRecommendFragment newInstance(ArrayList<UserInfo> list) {
        UserRecommendFragment fragment = new UserRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("recommend_user", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // These services are used later by loadRecommendList and followUsers.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Custom empty-state view with its icon hidden.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getContext());
        emptyContentHandler.setIconVisible(View.GONE);
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        //无内容视图，点击重新加载
        mRetryBtn.setOnClickListener(v -> {
            mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            loadRecommendList("");
        });

        mAdapter = new RegistRecommendAdapter(RegistRecommendAdapter.ITEM_TYPE_USER);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Reaching the end of the list triggers loadMore.
        mAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);

        mTvRecommendTitle.setText(getString(R.string.string_recommend_user_to_follow));
        mBtnNextStep.setText(getString(R.string.string_next_step));
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPageableData = new PageableData(1);
        Bundle bundle = getArguments();
        // When arguments exist, the content state is set at once, even if nothing is found under
        // the key.
        if (bundle != null) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            //预加载数据
            ArrayList userInfos = bundle.getParcelableArrayList("recommend_user");
            if (userInfos != null) {
                mAdapter.replaceData(userInfos);
            }
        } else {
            //直接进入界面，通过接口加载数据
            loadRecommendList("");
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Loads one page of recommendations. An empty lastAccount means the first page: the counter is
     * reset to 1, the last-page flag is cleared, and the results replace the adapter data. A
     * non-empty lastAccount is the name of the last shown user, and the results are appended. For
     * example, after a first page of 12 users, loadMore passes the 12th user's name and the page
     * becomes 2.
     */
    public void loadRecommendList(final String lastAccount) {

        // Once an earlier response came back empty, further load-more calls end pagination without
        // sending a request.
        if (!TextUtils.isEmpty(lastAccount) && mPageableData.isLastPage()) {
            //最后一个元素不为空但是已经是最后一页
            mAdapter.loadMoreEnd();
            return;
        }

        if (TextUtils.isEmpty(lastAccount)) {
            mPageableData.setCurrentPage(1);
            mPageableData.setLastPage(false);
        } else {
            // The counter is advanced before the request and is not rolled back if the request
            // fails.
            mPageableData.setCurrentPage(mPageableData.getCurrentPage() + 1);
        }
        mAccountService.getRecommendUser(lastAccount, DEFULT_LIMIT, DEFULT_REGISTER, NewRecommendUtils.userInterests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<RecommendUser>>() {
                    @Override
                    public void onSuccess(List<RecommendUser> data) {
                        // Only a null or empty response marks the last page. A short page with
                        // fewer than 12 users still allows another request.
                        if (data != null && data.size() > 0) {
                            mPageableData.setLastPage(false);
                            if (TextUtils.isEmpty(lastAccount)) {
                                userInfos.clear();
                                userInfos.addAll(data);
                                mAdapter.replaceData(data);

                            } else {
                                userInfos.addAll(data);
                                mAdapter.addData(data);
                            }

                        } else {
                            mPageableData.setLastPage(true);
                        }
                        if (mPageableData.isLastPage()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // The state is chosen from the whole adapter contents, not from this
                        // response, so an empty later page keeps the existing list visible.
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Items loaded earlier stay visible. The error view appears only when
                        // nothing has been loaded.
                        mAdapter.loadMoreFail();
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }

    /**
     * Does nothing when the list is empty, for example after a failed first load, because there is
     * no last name to use as a cursor.
     */
    public void loadMore() {
        if (mAdapter.getData().size() > 0) {
            loadRecommendList(((RecommendUser) mAdapter.getData().get(mAdapter.getData().size() - 1)).getName());
        }

    }

    private void followUsers() {
        // Without an open session, the request and the analytics events are both skipped.
        if (Session.isSessionOpend()) {
            AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "Action", "1");
            AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "Register_RecommendUser");
            // The outcome is only logged, and this subscription is not bound to the fragment
            // lifecycle.
            mHomeService.followUser(mAdapter.followAccountList())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<AccountInfo>() {
                        @Override
                        public void onSuccess(AccountInfo data) {
                            LogUtils.d("recommend user follow success.");
                        }

                        @Override
                        public void onFailure(String msg) {
                            LogUtils.d("recommend user follow failure.");
                        }
                    });
        }
    }

    /**
     * Called through the view binding's debouncing listener. The follow request is not awaited, so
     * the host is notified straight away whatever its result.
     */
    void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_recommend) {
            // The request is sent only when the adapter's follow list is non-empty.
            if (!TextUtils.isEmpty(mAdapter.followAccountList())) {
                followUsers();
            }

            if (mListener != null) {
                mListener.onNextStepClick();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context does not implement the interface, the button still sends the follow
        // request but nothing moves on.
        if (context instanceof OnNextStepListener) {
            mListener = (OnNextStepListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mListener != null) {
            mListener = null;
        }
    }

    /**
     * Implemented by the host to continue past this step.
     */
    public interface OnNextStepListener {
        void onNextStepClick();
    }
}
