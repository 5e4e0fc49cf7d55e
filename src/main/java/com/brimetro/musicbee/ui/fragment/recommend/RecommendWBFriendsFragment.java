/*
 * Shows a list of Weibo friends the user can follow, but only when the signed-in account has a
 * linked Weibo id and an unexpired stored Weibo token. While creating its view, the fragment binds
 * views, registers a Weibo authorization callback and checks the token. If a Weibo id or a valid
 * token is missing, it shows a bind panel whose button starts authorization; otherwise it asks the
 * presenter for the friend list. The presenter answers through view callbacks that switch a
 * MultiStateView among loading, content, empty and error, and through bindWeiboSuccess or
 * bindWeibofailure after linking. Follow and profile clicks record clickPosition, which an
 * event-bus subscriber later hands to the presenter.
 */
package com.brimetro.musicbee.ui.fragment.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.RecommendWBContract;
import com.brimetro.musicbee.di.component.DaggerRecommendWBFriendsComponent;
import com.brimetro.musicbee.di.module.RecommendWBFriendsModule;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.RecommendWBFriendsPresenter;
import com.brimetro.musicbee.ui.account.share.WeiboManager;
import com.brimetro.musicbee.ui.adapter.RecommendWBAdapter;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * The adapter is given this fragment as its listener, so follow, item and refresh clicks come back
 * here.
 */
public class RecommendWBFriendsFragment extends BaseFragment<RecommendWBFriendsPresenter> implements RecommendWBContract.View, NewRecommendListener, FollowListener, ItemClickListener, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    PixSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    RecommendWBAdapter mAdapter;
    Unbinder unbinder;
    @BindView(R.id.tv_bind_weibo)
    TextView mTvBindWeibo;
    @BindView(R.id.bind_immediately)
    Button bindImmediately;
    @BindView(R.id.layout_weibo_unbind)
    ConstraintLayout mLayoutWeiboUnbind;

    private Context mContext;
    @BindView(R.id.tv_bind_weibo_hint)
    TextView mTvBindWeiboHint;

    /**
     * A new dialog is built on every showLoadingDialog call; hideLoadingDialog cancels only the
     * most recent one.
     */
    MaterialDialog mDialog;
    /**
     * Row index of the last follow or profile click, read when a RefreshUserFollowEvent arrives.
     * Only the latest click is kept, so every result is applied to that row.
     */
    private int clickPosition;

    /**
     * Returning true registers the fragment with the event bus, which lets updateFollowResult
     * receive follow-change events.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the contract view and injects the
        // presenter. Methods below still check mPresenter for null before using it.
        DaggerRecommendWBFriendsComponent
                .builder()
                .appComponent(appComponent)
                .recommendWBFriendsModule(new RecommendWBFriendsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_wbfriends, container, false);
        // Views are bound before initWeibo and checkWeiboToken run because both of them write to
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        // Taken from the hosting activity; click later casts it back to Activity to open a guest
        // page.
        this.mContext = getActivity();
        initWeibo();
        initView();//初始化页面
        checkWeiboToken();
        return view;
    }

    /**
     * Has three outcomes. No session user or no linked Weibo id shows the bind prompt. A linked
     * account whose stored token is empty or expired shows the same panel with the expired-token
     * texts. Any other case requests the friend list.
     */
    private void checkWeiboToken() {
        Oauth2AccessToken accessToken = SharePreferenceUtils.getWeiboAuth(mContext);
        if (Session.tryToGetUserInfo() == null || TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId())) {
            mTvBindWeibo.setText(R.string.recommend_bind_weibo);
            mTvBindWeiboHint.setText(R.string.recommend_bind_weibo_hint);
            bindImmediately.setText(R.string.bind_immediately);
            mLayoutWeiboUnbind.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(accessToken.getToken()) || accessToken.getExpiresTime() < System.currentTimeMillis()) {
            mLayoutWeiboUnbind.setVisibility(View.VISIBLE);
            mTvBindWeibo.setText(R.string.weibo_auth_expired);
            mTvBindWeiboHint.setText(R.string.recommend_bind_weibo_hint_expired);
            bindImmediately.setText(R.string.bind_immediately_expired);
        } else {
            getFollowPerson();
        }
    }

    // 初始化微博授权回调
    private void initWeibo() {
        // Registered against the hosting activity. Each outcome either toggles the bind panel or
        // hands off to the presenter or the list request.
        WeiboManager.getInstance(getActivity()).registerAuthCallBack(getActivity(), new WbAuthListener() {
            @Override
            public void onSuccess(final Oauth2AccessToken token) {
                mLayoutWeiboUnbind.setVisibility(View.GONE);
                // A signed-in user with no linked Weibo id links the newly authorized account
                // through the presenter. The presenter replies through bindWeiboSuccess or
                // bindWeibofailure.
                if (Session.tryToGetUserInfo() != null && TextUtils.isEmpty(Session.tryToGetUserInfo().getWeiboId()) && mPresenter != null) {
                    mPresenter.bindWeibo(getActivity(), token);
                } else if (token != null && Session.tryToGetUserInfo() != null && token.getUid().equals(Session.tryToGetUserInfo().getWeiboId())) {
                    SharePreferenceUtils.putWeiboAuth(mContext, token);
                    getFollowPerson();
                } else {
                    // 授权账号与已绑定的微博不一致
                    AccessTokenKeeper.clear(mContext);
                    PixbeToastUtils.showShort(R.string.bind_weibo_err_toast);
                    mLayoutWeiboUnbind.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void cancel() {
                // onSuccess hides the panel before branching; cancel and onFailure show it again
                // so the user can retry binding.
                mLayoutWeiboUnbind.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                mLayoutWeiboUnbind.setVisibility(View.VISIBLE);
            }
        });
    }

    private void  initView(){
        // Pull-to-refresh is turned off; the list reloads only through the retry button, the
        // refresh callback, a successful bind or a matching authorization.
        mRefreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The error state's layout holds a retry button, which reloads the list through onClick.
        View errorView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (errorView != null) {
            Button btnRetry = errorView.findViewById(R.id.no_follow_discover);
            btnRetry.setOnClickListener(this);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initView so the bound fields do not outlive the view.
        unbinder.unbind();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showContent(List<WeiBoFriendsInfo> datas) {
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The adapter is created once, with this fragment as its follow, item and refresh
        // listener. Later results replace its data instead of building a new adapter.
        if (mAdapter == null) {
            mAdapter = new RecommendWBAdapter(datas, this, this, this);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(datas);
        }
    }

    @Override
    public void updateContent(int position) {
        // Redraws one row. The call does nothing before the first content arrives, because the
        // adapter does not exist yet.
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showEmpty() {
        stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void showLoading() {
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void showLoadingDialog() {
        // progress(true, 0) makes an indeterminate spinner with no maximum value.
        mDialog = new MaterialDialog.Builder(mContext)
                .progress(true, 0)
                .build();
        mDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing when no dialog has been created or the last one is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    @Override
    public void showErrorView() {
        stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void bindWeiboSuccess() {
        // After a successful link the panel hides and the list loads using the stored token.
        mLayoutWeiboUnbind.setVisibility(View.GONE);
        getFollowPerson();
    }

    @Override
    public void bindWeibofailure() {
        mLayoutWeiboUnbind.setVisibility(View.VISIBLE);
    }

    @Override
    public void showerrcode(String errcode) {
        PixbeToastUtils.showToastByWeiboCode(mContext, errcode);
    }

    @OnClick({R.id.recyclerView, R.id.bind_immediately})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            // Starts Weibo authorization; the result arrives in the callback that initWeibo
            // registered.
            case R.id.bind_immediately:
                WeiboManager.getInstance(getActivity()).auth();
                break;
            case R.id.recyclerView:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefreshBtnClick() {
        getFollowPerson();
    }

    private void getFollowPerson() {
        if (mPresenter != null) {
            // Reads the token and uid from AccessTokenKeeper, not from the SharePreferenceUtils
            // copy that checkWeiboToken inspects. Nothing is requested until the presenter has
            // been injected.
            mPresenter.getFollowPerson(getActivity(), AccessTokenKeeper.readAccessToken(mContext).getToken(),
                    AccessTokenKeeper.readAccessToken(mContext).getUid());
        }
    }

    @Override
    public void onFollowUserClick(Object data, int position) {
        if (mPresenter != null) {
            // The row is saved before the request so the follow result that later comes through
            // the event bus can be matched to it.
            this.clickPosition = position;
            mPresenter.followUser(getActivity(), data, position);
            // Logs the follow with source Weibo, but only after a request has been sent.
            AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "Weibo");
        }
    }

    @Override
    public void click(int position, WeiBoFriendsInfo weiBoFriendsInfo) {
        // Records the row so a follow change made on the guest page can update it when the event
        // arrives.
        this.clickPosition = position;
        ActivityHelper.launchGuestHomePage((Activity) mContext, weiBoFriendsInfo.getName(), weiBoFriendsInfo.getHeaderUrlLink(), weiBoFriendsInfo.getNickname());
    }

    @Subscriber
    public void updateFollowResult(RefreshUserFollowEvent event) {
        if (mPresenter != null) {
            // Passes the event together with the saved row index; the presenter decides how that
            // row changes.
            mPresenter.upFollowResult(event, clickPosition);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.no_follow_discover:
                getFollowPerson();
                break;
        }
    }

    @Override
    public void onTagItemClick() {
        // This and the next two callbacks defer to the default implementations on FollowListener.
        FollowListener.super.onTagItemClick();
    }

    @Override
    public void onTipsClosed(CommonTipsBean bean, int position) {
        FollowListener.super.onTipsClosed(bean, position);
    }

    @Override
    public void onUserClick() {
        FollowListener.super.onUserClick();
    }
}
