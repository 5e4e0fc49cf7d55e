/*
 * Shows the paged reward list for one work in one of two modes, publisher or liker, chosen by a
 * boolean intent extra. startPublisherEarningsActivity packs author, permLink and the mode flag.
 * initData reads the flag and sets up the toolbar before handing over to the base class.
 * getDataListSuccess builds header and liker rows from each page, either replacing or appending
 * them in mRewardAdapter, and moves the paging cursor in mPageableData. getDataListFailure keeps
 * any loaded rows, row clicks open the tapped user's home page, and closing the tips banner
 * removes it and stores its title.
 */
package com.brimetro.musicbee.ui.account.earning.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.LikesDetail;
import com.brimetro.musicbee.model.bean.WorksEarnPageInfo;
import com.brimetro.musicbee.ui.account.earning.reward.entity.PublisherTotalReward;
import com.brimetro.musicbee.ui.account.earning.reward.entity.RewardTitle;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户奖励列表
 */

public class UserRewardActivity extends BaseRewardActivity {

    /**
     * Intent extra key for the mode flag; startPublisherEarningsActivity writes it and initData
     * reads it, so both must use this same constant.
     */
    private static final String PARAMS_IS_AUTHOR = "is_author";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * True for publisher mode; it picks the title, the extra header rows and the reward type set
     * on each liker row.
     */
    private boolean mIsAuthor;


    /**
     * The "author" and "permLink" keys are plain literals, the same ones WorkRewardActivity's
     * starter uses.
     */
    public static void startPublisherEarningsActivity(Context mContext, String author, String permLink, boolean isAuthor) {
        Intent intent = new Intent(mContext, UserRewardActivity.class);
        intent.putExtra("author", author);
        intent.putExtra("permLink", permLink);
        intent.putExtra(PARAMS_IS_AUTHOR, isAuthor);
        mContext.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // A missing extra defaults to false, so the screen falls back to liker mode.
        mIsAuthor = getIntent().getBooleanExtra(PARAMS_IS_AUTHOR, false);
                mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        toolbarTitle.setText(mIsAuthor ? R.string.work_publisher_earnings_title : R.string.work_liker_earnings_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> finish());

        // Runs last, so mIsAuthor and the toolbar are already set when the base class's initData
        // runs.
        super.initData(savedInstanceState);
    }

    @Override
    void getDataListSuccess(boolean isRefresh, WorksEarnPageInfo worksEarnPageInfo) {

        // For a non-empty page, the next cursor is the voter of the last row and mType is taken
        // from that row's type; for example, rows with voters a, b, c give cursor "c". A null or
        // empty page marks the last page instead.
        if (worksEarnPageInfo != null && worksEarnPageInfo.getList() != null && worksEarnPageInfo.getList().size() > 0) {
            List<LikesDetail> dataList = worksEarnPageInfo.getList();
            mPageableData.setCurrentCursor(dataList.get(dataList.size() - 1).getVoter());
            mPageableData.setLastPage(false);
            mType = worksEarnPageInfo.getList().get(worksEarnPageInfo.getList().size() - 1).getType();
        } else {
            mPageableData.setLastPage(true);
        }

        List<MultiItemEntity> entityList = new ArrayList<>();

        // Header rows are added only on a refresh, so they never repeat when later pages are
        // appended.
        if (worksEarnPageInfo != null) {
            // 插入 通知横条
            if (isRefresh) {
                // A null result means no banner is wanted, and nothing is added.
                CommonTipsBean tipsBean = PixgramUtils.needShowRewardTips(this);
                if (null != tipsBean) {
                    entityList.add(tipsBean);
                }
            }
            // 展示发布者总收益
            if (isRefresh && mIsAuthor) {
                // 发布者收益总计
                entityList.add(
                        new PublisherTotalReward(worksEarnPageInfo.getAuthorMoney()));
                entityList.add(
                        new RewardTitle(getString(R.string.work_publisher_total_money_title)));
                LikesDetail authorItem = new LikesDetail();
                // The author row is built from the page info itself. A non-empty following remark
                // wins over the nickname.
                authorItem.setVoter(worksEarnPageInfo.getAuthor());
                String followingRemark = worksEarnPageInfo.getFollowingRemark();
                authorItem.setNickName(TextUtils.isEmpty(followingRemark) ? worksEarnPageInfo.getNickName() : followingRemark);
                authorItem.setHeaderUrl(worksEarnPageInfo.getHeaderUrl());
                authorItem.setCreateTime(worksEarnPageInfo.getCreateTime());
                // Base money is stored as the author's contribution, cast to float, and the row
                // gets reward type 1.
                authorItem.setAuthorContribution((float) worksEarnPageInfo.getBaseMoney());
                authorItem.setRewardType(1);
                entityList.add(authorItem);
            }
        }


        if (worksEarnPageInfo != null && worksEarnPageInfo.getList() != null && worksEarnPageInfo.getList().size() > 0) {
            // The contribution title appears only once, above the first page of likers, in
            // publisher mode.
            if (isRefresh && mIsAuthor) {
                entityList.add(
                        new RewardTitle(getString(R.string.work_liker_contribution_text)));
            }
            // 添加 点赞列表
            for (LikesDetail detail : worksEarnPageInfo.getList()) {
                // In publisher mode each liker row gets reward type 1, the same as the author row;
                // in liker mode the type stays as received.
                if (mIsAuthor) {
                    detail.setRewardType(1);
                }
                entityList.add(detail);
            }
        }

        // A refresh replaces all rows; any other load appends this page's rows.
        if (isRefresh) {
            mRewardAdapter.replaceData(entityList);
        } else {
            mRewardAdapter.addData(entityList);
        }

        // The state follows the adapter's full data, not this page. An empty later page still
        // gives VIEW_STATE_CONTENT while earlier rows exist.
        List<MultiItemEntity> list = mRewardAdapter.getData();
        if (list != null && list.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }

        // Uses the last-page decision made at the top of this method.
        if (mPageableData.isLastPage()) {
            mRewardAdapter.loadMoreEnd();
        } else {
            mRewardAdapter.loadMoreComplete();
        }

    }

    @Override
    void getDataListFailure(String errorCode) {
        // An invalid-token code goes to SessionHelper.tokenExpired with an empty callback; the
        // state handling below still runs.
        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(this, () -> {
            });
        }
        // Rows already loaded stay visible on failure. VIEW_STATE_ERROR is used only when nothing
        // is shown.
        List<MultiItemEntity> list = mRewardAdapter.getData();
        if (list != null && list.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        // Load-more is marked failed whatever the view state is.
        mRewardAdapter.loadMoreFail();
    }


    @Override
    public boolean showPaddingLineView() {
        return true;
    }

    @Override
    public void onTipsClose(CommonTipsBean commonTipsBean, int pos) {
        // Removes the banner at its adapter position and saves its title to shared preferences.
        if (mRewardAdapter != null) {
            mRewardAdapter.remove(pos);
            SharePreferenceUtils.setLastRewardTips(this, commonTipsBean.title);
        }

    }

    @Override
    public void onRewardItemClick(LikesDetail rewardData) {
        lanuchLikerHomePage(rewardData);
    }

    @Override
    public void onTitleItemClick(RewardTitle rewardTitle) {
        // nothing
    }

    @Override
    public void onAuthorClick(LikesDetail rewardData) {
        lanuchLikerHomePage(rewardData);
    }

    @Override
    public void onLikerMemberRewardItemClick() {
        // nothing
    }

    /**
     * Returns the layout resource that the base class is to inflate for this screen.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_earnings_layout;
    }
}
