/*
 * Shows a paged list of the accounts that reposted one post, fetched through the presenter 12
 * entries at a time. initData reads the post's owner, post id and count from the intent, then
 * builds the toolbar, progress dialog, swipe layout and adapter. Its last step calls onRefresh to
 * fetch the first page. onRefresh clears the startAccount cursor, and each non-empty page stores
 * the blog of its last entry as the cursor that loadMore sends next. Follow taps go through the
 * presenter and come back through the success and failure callbacks, while event-bus subscribers
 * keep follow state and remark names in step with other screens.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.TransmitListContract;
import com.brimetro.musicbee.di.component.DaggerTransmitListComponent;
import com.brimetro.musicbee.di.module.TransmitListModule;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.Transmit;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.TransmitListPresenter;
import com.brimetro.musicbee.ui.adapter.TransmitAdapter;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description: Photon转发列表
 */
public class TransmitListActivity extends BaseActivity<TransmitListPresenter> implements TransmitListContract.View, SwipeRefreshLayout.OnRefreshListener, FollowListener<Transmit> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeRefreshLayout)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Together with permlink, identifies the post whose reposts are listed. Both come from the
     * intent extras "account" and "photon", are null if an extra is missing, and are sent
     * unchanged on every request.
     */
    private String account;
    private String permlink;
    /**
     * Used only for the toolbar title; it is 0 when the "likeNumber" extra is absent.
     */
    private int number;
    private TransmitAdapter mAdapter;
    private MaterialDialog mDialog;
    /**
     * Paging cursor: onRefresh sets it to an empty string, and each non-empty page sets it to the
     * blog of its last item.
     */
    private String startAccount;
    /**
     * Set only when a session is open at startup; otherwise it stays null.
     */
    private String myAccount;
    /**
     * Kept from setupActivityComponent because initData needs it for the adapter and for the
     * layout manager's context, so it must be set before initData runs.
     */
    private AppComponent appComponent;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The component is built around a module that wraps this activity as the view; inject
        // fills mPresenter, which every request below relies on.
        this.appComponent = appComponent;
        DaggerTransmitListComponent
                .builder()
                .appComponent(appComponent)
                .transmitListModule(new TransmitListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_product_likes;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        account = getIntent().getStringExtra("account");
        permlink = getIntent().getStringExtra("photon");
        number = getIntent().getIntExtra("likeNumber", 0);

        // Checked first so the active session is only dereferenced when one exists.
        if (Session.isSessionOpend()) {
            myAccount = Session.getActiveSession().getUserInfoDetail().getName();
        }

        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        // The count is abbreviated by NumberFormatUtil before it is put into the title string
        // resource.
        toolbarTitle.setText(getString(R.string.produce_transmits_title, NumberFormatUtil.INSTANCE.quantityAbbreviation(this, number)));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> killMyself());

        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        // Indeterminate dialog shown during follow requests; it cannot be closed by tapping
        // outside, so it stays up until hideFollowLoading dismisses it.
        mDialog.setCanceledOnTouchOutside(false);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The end offset is 24dp converted to pixels at the device density; for example, density
        // 3.0 gives 72px.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics()));
        mAdapter = new TransmitAdapter(appComponent, this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> { //列表Item点击事件
            MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
            // The reward-tips header row is ignored, and any other row is cast to Transmit. The
            // viewer's own account opens their own home page, and every other account opens a
            // guest home page.
            if (null != item && item.getItemType() != CommonTipsBean.ITEM_TYPE) {
                Transmit transmit = (Transmit) item;
                if (Session.isOwnerUser(transmit.getBlog())) {
                    ActivityHelper.launchHomePage(this);  //跳转到个人主页
                } else {
                    ActivityHelper.launchGuestHomePage(this, transmit.getBlog(), null, null); //跳转到乐友个人主页
                }

            }
        });
        //加载更多
        mAdapter.setOnLoadMoreListener(() -> {
            // Called when the adapter reaches the end of the list bound to recyclerView; it
            // continues from the current cursor.
            loadMore();
        }, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appComponent.application(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // The first load starts only after the adapter is attached, so the success callback has an
        // adapter to fill.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        SessionHelper.isSessionOpened(this, () -> {
            // Resetting the cursor makes the presenter fetch from the first page. The request only
            // runs inside the session check's callback.
            startAccount = "";  //重新刷新起始位置
            // The page size of 12 must match the threshold in obtainPictureTransmitListSuccess
            // that decides whether more pages exist.
            mPresenter.obtainPictureTransmitList(account, permlink, startAccount, 12); //获取转发图片列表信息
        });

    }

    private void loadMore() {
        SessionHelper.isSessionOpened(this, () -> {
            // Unlike onRefresh, this keeps the cursor set by the last successful page.
            mPresenter.obtainPictureTransmitList(account, permlink, startAccount, 12); //获取转发图片列表信息
        });
    }

    @Override
    public void showLoading() {
        // Posting through an Observable on the main thread lets the presenter call this from any
        // thread. The null check covers views that were already unbound.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Integer i) -> {
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(true);
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Integer i) -> {
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(false);
                });
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void obtainPictureTransmitListSuccess(ArrayList<Transmit> transmitList, boolean isRefresh) {
        if (null != transmitList && transmitList.size() > 0) {
            if (isRefresh) {
                List<MultiItemEntity> likeUserList = new ArrayList<>();
                //奖励提示
                CommonTipsBean tipsBean = PixgramUtils.needShowRewardTips(this);
                if (null != tipsBean) {
                    likeUserList.add(tipsBean);
                }

                likeUserList.addAll(transmitList);
                mAdapter.setNewData(likeUserList); //重新添加
            } else {
                mAdapter.addData(transmitList);
            }

            // The next request starts from this blog; for example, a page ending with blog "b"
            // makes loadMore send "b".
            startAccount = transmitList.get(transmitList.size() - 1).getBlog();

            // Twelve or more items keep load-more enabled; fewer mean the last page was reached.
            if (transmitList.size() >= 12)
                mAdapter.loadMoreComplete();
            else
                mAdapter.loadMoreEnd(true);

        } else {
            // An empty refresh shows the empty view with its text, while an empty load-more only
            // ends paging.
            if (isRefresh) {
                View emptyView = getLayoutInflater().inflate(R.layout.empty_user_upload, (ViewGroup) recyclerView.getParent(), false);
                TextView emptyContentTxt = emptyView.findViewById(R.id.empty_content);
                emptyContentTxt.setText(getText(R.string.empty_user_earnings));
                mAdapter.setEmptyView(emptyView);
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void obtainPictureTransmitListFailed(String errCode, boolean isRefresh) {
        // For an invalid token, both refresh and load-more failures go through tokenExpired and
        // then reload from the first page.
        if (ResponseCode.isInValidToken(errCode)) {
            SessionHelper.tokenExpired(this, this::onRefresh);
        } else {
            if (isRefresh) { //如果是刷新的话才改变EmptyView
                // The error view's button retries with a full refresh.
                View emptyView = getLayoutInflater().inflate(R.layout.error_home_follow, (ViewGroup) recyclerView.getParent(), false);
                Button discoverBtn = emptyView.findViewById(R.id.no_follow_discover);
                discoverBtn.setOnClickListener(v -> onRefresh());
                mAdapter.setEmptyView(emptyView);
            } else {
                // A failed load-more leaves the loaded rows in place and marks only the load-more
                // footer as failed.
                mAdapter.loadMoreFail();
            }
        }
    }

    //关注用户
    @Override
    public void onFollowUserClick(Transmit entity, int position) {
        // Like the list requests, the follow request only runs once the session check passes.
        SessionHelper.isSessionOpened(this, () -> {
            mPresenter.followUser(entity, position);
        });
    }

    @Override
    public void followUserSuccess(Transmit entity, int position) {
        // The local row is updated right away, and the posted event carries the account, avatar
        // and nickname so other screens can update their follow state.
        entity.setFollow(true);
        mAdapter.notifyItemChanged(position);
        //发布者信息
        EventBus.getDefault().post(new RefreshUserFollowEvent(entity.getBlog(),
                entity.getBlog_headerUrl(), entity.getBlog_nickname(), true));
    }

    @Override
    public void followUserFailed(String errCode) {
        if (ResponseCode.isInValidToken(errCode)) {
            // After the token is renewed, the list is reloaded from the first page; the follow
            // request itself is not sent again.
            SessionHelper.tokenExpired(this, this::onRefresh);
        } else {
            PixbeToastUtils.showToastByCode(this, errCode);
        }
    }

    @Override
    public void showFollowLoading() {
        if (null != mDialog) mDialog.show();
    }

    @Override
    public void hideFollowLoading() {
        if (null != mDialog) mDialog.dismiss();
    }

    @Subscriber
    public void refreshUserFollow(RefreshUserFollowEvent followEvent) {
        List<MultiItemEntity> datas = mAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof Transmit) {
                if (TextUtils.equals(followEvent.getAccount(), ((Transmit) datas.get(i)).getBlog())) {
                    ((Transmit) datas.get(i)).setFollow(followEvent.isStatus());
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                onRefresh();
            }

            @Override//不登录乐账号或没有完成乐账号注册
            public void onResultCancel() {
                finish();
            }
        });
    }

    //修改备注
    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        for (MultiItemEntity entity : mAdapter.getData()) {
            if (entity instanceof Transmit) {
                if (event.getAccountName().equals(((Transmit) entity).getBlog())) {
                    ((Transmit) entity).setBlogFollowingRemark(event.getRemakeName());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
