/*
 * Base screen for one work's reward lists. It reads the author and permLink from the launching
 * Intent, requests pages of earning records from HomeService, and passes each result or error to
 * subclasses through getDataListSuccess and getDataListFailure. Pull-to-refresh, the retry button,
 * the adapter's load-more, the sign-in result and the first load in initData all go through
 * getEarningListInfo. That method shares the isRequesting flag and the cursor in mPageableData, so
 * only one request runs at a time. The class also acts as the adapter's RewardListener and
 * rewrites shown remarks when a RemakeNameEvent arrives.
 */
package com.brimetro.musicbee.ui.account.earning.reward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.LikesDetail;
import com.brimetro.musicbee.model.bean.WorksEarnPageInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.Subscriber;

abstract class BaseRewardActivity extends BaseActivity implements RewardListener {

    /**
     * These views are assigned by BaseRewardActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable while bound.
     */
    RecyclerView            mRecyclerView;
    MultiStateView          multiStateView;
    PixSwipeRefreshLayout   mRefreshView;
    Button                  mRetryBtn;

    /**
     * Intent extra keys read in initData. Callers must put the work's author and permLink under
     * these names.
     */
    static final String        PARAMS_AUTHOR               = "author";  //作者
    static final String        PARAMS_PERM_LINK            = "permLink";//微音ID

    HomeService mHomeService;
    RewardAdapter mRewardAdapter;
    /**
     * Holds the paging cursor and the last-page flag. An empty cursor asks for the first page.
     */
    PageableData mPageableData;
    /**
     * Set just before a request starts and cleared in both callbacks, so overlapping refresh or
     * load-more calls return early.
     */
    private boolean isRequesting = false;
    String mAuthor;
    String mPermLink;
    /**
     * Passed as the last argument of getEarnListInfo. It stays 0 unless a subclass assigns it.
     */
    int mType = 0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // mHomeService must be set before getEarningListInfo runs, since every load calls it
        // without a null check.
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mAuthor = intent.getStringExtra(PARAMS_AUTHOR);
        mPermLink = intent.getStringExtra(PARAMS_PERM_LINK);
        mPageableData = new PageableData("");

        // Both refresh and retry pass true, which resets the cursor and restarts from the first
        // page.
        mRefreshView.setOnRefreshListener(() -> {
            getEarningListInfo(true);
        });
        mRetryBtn.setOnClickListener(view -> {
            getEarningListInfo(true);
        });

        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        multiStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        mRewardAdapter = new RewardAdapter(this);
        mRewardAdapter.setListener(this);
        // Load-more passes false, so the request continues from the current cursor instead of
        // resetting it.
        mRewardAdapter.setOnLoadMoreListener(() -> {
            getEarningListInfo(false);
        }, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRewardAdapter);

        getEarningListInfo(true);
    }

    /**
     * Gets its result in three steps: guard checks, an optional cursor reset, then one
     * asynchronous call whose callbacks clear the flag and delegate to the subclass. For example,
     * a swipe while a load-more is in flight hits the first return and sends no request.
     */
    private void getEarningListInfo( boolean isRefresh) {
        if (isRequesting){
            return;
        }
        // Load-more after the last page sends no request. A refresh skips this check because it
        // clears the last-page flag below.
        if (!isRefresh && mPageableData.isLastPage()){
            return;
        }
        if (isRefresh) {
            // This class only ever resets the cursor to empty. Advancing the cursor and setting
            // the last-page flag from the response is left to getDataListSuccess.
            mPageableData.setCurrentCursor("");
            mPageableData.setLastPage(false);
            mRefreshView.setRefreshing(true);
        }

        isRequesting = true;
        // Requests 12 records per page, starting at the current cursor.
        mHomeService.getEarnListInfo(mAuthor, mPermLink,12,mPageableData.getCurrentCursor(),mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<WorksEarnPageInfo>() {

                    @Override
                    public void onSuccess(WorksEarnPageInfo info) {
                        // The flag is cleared before the subclass runs, so the subclass can start
                        // another load from getDataListSuccess.
                        isRequesting = false;
                        mRefreshView.setRefreshing(false);
                        getDataListSuccess( isRefresh, info);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        isRequesting = false;
                        mRefreshView.setRefreshing(false);
                        getDataListFailure(errorMsg);
                    }
                });
    }

    /**
     * isRefresh tells the subclass whether this result came from a first-page reset or from a
     * later page.
     */
    abstract void getDataListSuccess(boolean isRefresh,WorksEarnPageInfo data);

    abstract void getDataListFailure(String msg);

    protected void lanuchLikerHomePage(LikesDetail item) {
        // The viewer's own account opens their own home page. Any other voter opens the guest page
        // with that voter's avatar and nickname.
        if (Session.isOwnerUser(item.getVoter())) {// 如果是 自己
            ActivityHelper.launchHomePage(this);
        } else {
            ActivityHelper.launchGuestHomePage(this, item.getVoter(), item.getHeaderUrlLink(),item.getNickName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a successful and a cancelled sign-in reload from the first page.
        SessionHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                getEarningListInfo(true);//需要刷新数据
            }

            @Override
            public void onResultCancel() {
                getEarningListInfo(true);//需要刷新数据
            }
        });
    }

    /**
     * Event-bus handler. It sets the new remark on every loaded LikesDetail row whose voter
     * matches the event's account name. equals is called on the event's name, so that name must
     * not be null.
     */
    @Subscriber
    public void updateRemakeName(RemakeNameEvent event) {
        //用户修改昵称
        List<MultiItemEntity> dataList = mRewardAdapter.getData();
        for (MultiItemEntity item : dataList) {
            if (item instanceof LikesDetail) {
                LikesDetail likesDetail = (LikesDetail) item;
                if (event.getAccountName().equals(likesDetail.getVoter())) {
                    likesDetail.setFollowingRemark(event.getRemakeName());
                }
            }
        }
        // Redraws the whole list because any number of rows may have changed.
        mRewardAdapter.notifyDataSetChanged();
    }

}
