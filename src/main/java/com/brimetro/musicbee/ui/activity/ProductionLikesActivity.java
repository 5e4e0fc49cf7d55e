/*
 * Shows the paged list of accounts that liked one work, named by the "account" and "photon" extras
 * of the launching Intent, and lets the user open their home pages or follow them. initData sets
 * up the toolbar, the follow progress dialog and the adapter, then calls onRefresh for the first
 * page. onRefresh and loadMore both wait for an open session and then ask the presenter for likes.
 * The presenter answers through obtainProducteLikesSuccess or obtainProducteLikesFailed.
 * startAuthor is the paging cursor shared by these methods, and two event bus subscribers patch
 * rows already on screen when a follow state or remark name changes.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.ProductionLikesContract;
import com.brimetro.musicbee.di.component.DaggerProductionLikesComponent;
import com.brimetro.musicbee.di.module.ProductionLikesModule;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.LikesDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.ProductionLikesPresenter;
import com.brimetro.musicbee.ui.adapter.ProductLikeDetailAdapter;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * One instance serves as the presenter's view, the swipe refresh listener and the adapter's follow
 * callback, so the same object goes to ProductionLikesModule and to ProductLikeDetailAdapter.
 */
public class ProductionLikesActivity extends BaseActivity<ProductionLikesPresenter> implements ProductionLikesContract.View, SwipeRefreshLayout.OnRefreshListener, FollowListener<LikesDetail> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeRefreshLayout)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ProductLikeDetailAdapter mAdapter;
    private AppComponent appComponent;
    /**
     * Paging cursor: an empty value means the next result is the first page; otherwise it holds
     * the voter of the last loaded like. It also decides whether a success replaces or appends
     * data and whether a failure counts as a load-more failure.
     */
    private String startAuthor;
    //作品账号
    private String account;
    //作品许可号
    private String permlink;
    //点赞的数量
    private int number;
    /**
     * 关注的时候使用
     */
    private MaterialDialog mDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_product_likes;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        DaggerProductionLikesComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .productionLikesModule(new ProductionLikesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        permlink = intent.getStringExtra("photon");
        // Defaults to 0 when the extra is missing and is used only for the toolbar title.
        number = intent.getIntExtra("likeNumber", 0);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        toolbarTitle.setText(getString(R.string.produce_earnings_like, NumberFormatUtil.INSTANCE.quantityAbbreviation(this, number)));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> killMyself());
        // Indeterminate spinner shown while a follow request runs; touches outside it do not close
        // it.
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new ProductLikeDetailAdapter(this);
        // The adapter calls loadMore when the list scrolls to its end, and that call sends the
        // current startAuthor cursor.
        mAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
            // The tips row is not a user, so clicks on it, and on positions with no item, are
            // ignored.
            if (entity == null || entity.getItemType() == CommonTipsBean.ITEM_TYPE) {
                return;
            }
            LikesDetail likesDetail = (LikesDetail) entity;
            // The signed-in user's own entry opens their own home page rather than the guest page.
            if (Session.isOwnerUser(likesDetail.getVoter())) {
                ActivityHelper.launchHomePage(this);
            } else {
                //访客个人页面
                ActivityHelper.launchGuestHomePage(this, likesDetail.getVoter(), likesDetail.getHeaderUrlLink(), likesDetail.getNickName());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appComponent.application(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        onRefresh();
    }

    private void loadMore() {
        SessionHelper.isSessionOpened(this, () -> {
            if (mPresenter != null) {
                mPresenter.obtainProducteLikes(account, permlink, startAuthor);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor before the request makes the success callback treat the answer as a
        // first page and replace the list instead of appending.
        startAuthor = "";
        SessionHelper.isSessionOpened(this, () -> {
            if (mPresenter != null) {
                mPresenter.obtainProducteLikes(account, permlink, "");
            }
        });
    }

    @Override
    public void showLoading() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onTipsClosed(final CommonTipsBean commonTipsBean, int position) {
        if (mAdapter != null) {
            // The row is removed first, then the tip title is saved in preferences.
            mAdapter.remove(position);
            SharePreferenceUtils.setLastRewardTips(this, commonTipsBean.title);
        }
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void obtainProducteLikesSuccess(List<LikesDetail> datas) {
        if (datas != null && datas.size() > 0) {
            // First page: an optional tips row, which needShowRewardTips may return as null, goes
            // ahead of the likes, and setNewData drops earlier rows.
            if (TextUtils.isEmpty(startAuthor)) {
                List<MultiItemEntity> rewardData = new ArrayList<>();
                CommonTipsBean rewardTips = PixgramUtils.needShowRewardTips(this);
                if (rewardTips != null) {
                    rewardData.add(rewardTips);
                }
                rewardData.addAll(datas);
                mAdapter.setNewData(rewardData);
            } else {
                mAdapter.addData(datas);
            }
            // For a page with voters a, b and c, the cursor becomes c and the next loadMore
            // requests likes starting from c.
            startAuthor = datas.get(datas.size() - 1).getVoter();
            mAdapter.loadMoreComplete();
        } else {
            //没有作品数据
            View inflate = getLayoutInflater().inflate(R.layout.empty_user_search, (ViewGroup) recyclerView.getParent(), false);
            // A null or empty page sets the empty view and ends paging, so no further loadMore is
            // requested.
            mAdapter.setEmptyView(inflate);
            //完成加载更多
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void obtainProducteLikesFailed(String message) {
        // An invalid token is passed to SessionHelper instead of showing the error view.
        if (ResponseCode.isInValidToken(message)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            // The error view's button calls onRefresh, so a retry always restarts from the first
            // page.
            View inflate = getLayoutInflater().inflate(R.layout.error_home_follow, (ViewGroup) recyclerView.getParent(), false);
            Button noFollowText = inflate.findViewById(R.id.no_follow_discover);
            noFollowText.setOnClickListener(view -> onRefresh());
            mAdapter.setEmptyView(inflate);
            // Only a failure on a later page, when the cursor is set, marks load-more as failed; a
            // first-page failure leaves just the error view.
            if (!TextUtils.isEmpty(startAuthor)) {
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * @description 点击关注按钮
     */

    @Override
    public void onFollowUserClick(LikesDetail userDetail, int position) {
        // Following needs an open session, and the result comes back through followUserSuccess or
        // followUserFailed.
        SessionHelper.isSessionOpened(this, () -> mPresenter.followUser(userDetail, position));
    }

    @Override
    public void followUserSuccess(final LikesDetail userDetail, int position) {
        //发送广播通知关注成功
        EventBus.getDefault().post(new RefreshUserFollowEvent(userDetail.getVoter(),
                userDetail.getHeaderUrl(), userDetail.getNickName(), true));
    }

    @Override
    public void followUserFailed(String message) {
        if (ResponseCode.isInValidToken(message)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showFollowLoading() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void hideFollowLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Subscriber()
    public void updateFollowResult(RefreshUserFollowEvent refreshUserFollowEvent) {
        // Events without an account are ignored.
        if (TextUtils.isEmpty(refreshUserFollowEvent.getAccount())) {
            return;
        }
        // The loop stops at the first row whose voter matches, so only that row's follow state
        // changes and only that row is redrawn.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MultiItemEntity itemEntity = mAdapter.getData().get(i);
            if (itemEntity instanceof LikesDetail) {
                LikesDetail userDetail = (LikesDetail) itemEntity;
                if (TextUtils.equals(userDetail.getVoter(), refreshUserFollowEvent.getAccount())) {
                    //执行数据刷新
                    userDetail.setFollow(refreshUserFollowEvent.isStatus());
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login result, success reloads from the first page and cancel closes the screen.
        SessionHelper.checkIsOtherAccountOnActivityResult(this,
                requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
                    @Override
                    public void onResultOk() {
                        onRefresh();
                    }

                    @Override
                    public void onResultCancel() {
                        finish();
                    }
                });
    }

    @Subscriber()
    public void updateRemakeName(RemakeNameEvent remakeNameEvent) {
        // Unlike the follow update, this marks every row whose voter matches and then redraws the
        // whole list.
        for (MultiItemEntity itemEntity : mAdapter.getData()) {
            if (itemEntity instanceof LikesDetail) {
                if (remakeNameEvent.getAccountName().equals(((LikesDetail) itemEntity).getVoter())) {
                    ((LikesDetail) itemEntity).setFollowingRemark(remakeNameEvent.getRemakeName());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
