/*
 * Shows a one-page earnings summary for a work: a total card, a publisher section with the author
 * row, and a liker section listing at most three likers along with their total count and curator
 * money. startWorkEarningsActivity passes author, permLink and a settled flag. initData wires the
 * back button, the strategy link and a scroll listener that fades the action bar from transparent
 * to white as the header row scrolls under it, then calls the base class. Each successful load
 * replaces all rows and ends load-more. Tapping a title or a reward row opens UserRewardActivity
 * in publisher or liker mode, and tapping the author opens the own or a guest home page.
 */
package com.brimetro.musicbee.ui.account.earning.reward;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.LikesDetail;
import com.brimetro.musicbee.model.bean.WorksEarnPageInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.earning.reward.entity.LikerTotalReward;
import com.brimetro.musicbee.ui.account.earning.reward.entity.RewardTitle;
import com.brimetro.musicbee.ui.account.earning.reward.entity.WorkTotalReward;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品奖励总览
 */
public class WorkRewardActivity extends BaseRewardActivity {


    /**
     * Action bar height in pixels, from the 56dp dimension; it is the point where the header fade
     * starts and ends.
     */
    private int mActionBarHeight;



    @BindView(R.id.toolbar_title)
    TextView  toolbar_title;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.line_view)
    View mLineView;
    @BindView(R.id.actionbar_layout)
    RelativeLayout mActionBarLayout;
    @BindView(R.id.works_earnings_raiders)
    TextView mRaiders;

    /**
     * Read once in initData and passed into the total card.
     */
    private boolean mWorkIsSettled;
    private static final String PARAMS_IS_SETTLED_STATUS="work_settled_status";

    public static void startWorkEarningsActivity(Context mContext,String author,String permLink,boolean isSettled){
        Intent intent=new Intent(mContext,WorkRewardActivity.class);
        intent.putExtra("author",author);
        intent.putExtra("permLink",permLink);
        intent.putExtra(PARAMS_IS_SETTLED_STATUS,isSettled);
        mContext.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mWorkIsSettled = getIntent().getBooleanExtra(PARAMS_IS_SETTLED_STATUS, false);

        mBackBtn.setOnClickListener(v -> finish());
        // The divider starts hidden; the scroll listener shows it once the bar is fully opaque.
        mLineView.setVisibility(View.INVISIBLE);
        mActionBarHeight = getResources().getDimensionPixelSize(R.dimen.design_56dp);

        mRaiders.setOnClickListener(v -> {
            Intent intent = new Intent(WorkRewardActivity.this, WebViewActivity.class);
            // Builds a localized link to the strategy web page, logs an analytics event, then
            // opens it in WebViewActivity.
            intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable(Constant.BASE_WEB_PAGE_URL + "agreement/strategy"));
            AnalyticsUtils.getInstance().logEvent("Interact_User", "PixbeShow");
            startActivity(intent);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Child 0 is the topmost visible row; with no children there is nothing to fade.
                View firstView = recyclerView.getChildAt(0);
                if (null == firstView) {
                    return;
                }
                if(recyclerView.getChildAdapterPosition(firstView) == 0){
                    // While the header is visible, alpha = (maxOffSet - offSet) / maxOffSet, with
                    // offSet clamped at zero. For example, a 300px header under a 168px bar gives
                    // maxOffSet 132; a header bottom at 300 gives alpha 0, which is transparent,
                    // and a bottom at 100 gives offSet 0 and alpha 1.
                    int maxOffSet = firstView.getHeight() - mActionBarHeight;
                    int offSet = firstView.getBottom() - mActionBarHeight > 0 ? firstView.getBottom() - mActionBarHeight : 0;
                    float alpha = Math.abs(maxOffSet - offSet) * 1f / maxOffSet;
                    mActionBarLayout.setBackgroundColor(changeAlpha(getResources().getColor(android.R.color.white), alpha));
                    mLineView.setVisibility(alpha < 1 ? View.INVISIBLE : View.VISIBLE);
                }else {
                    mActionBarLayout.setBackgroundColor(
                            ResourcesCompat.getColor(getResources(), android.R.color.white, null));
                    mLineView.setVisibility(View.VISIBLE);
                }
            }
        });

        super.initData(savedInstanceState);
    }

    /**
     * Scales only the alpha channel of the colour; opaque white (alpha 255) at factor 0.5 gives
     * 127, because the cast truncates 127.5.
     */
    private int changeAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int originAlpha = Color.alpha(color);
        int newAlpha = (int) (originAlpha * alpha);
        return Color.argb(newAlpha, red, green, blue);
    }

    @Override
    void getDataListSuccess(boolean isRefresh, WorksEarnPageInfo worksEarnPageInfo) {
        // The summary is always a single page, so it is marked as the last one.
        mPageableData.setLastPage(true);
        List<MultiItemEntity> entityList = new ArrayList<>();
        if (worksEarnPageInfo!=null){
            mLineView.setVisibility(View.INVISIBLE);
            WorkTotalReward workTotalReward = new WorkTotalReward(worksEarnPageInfo.getTotalMoney(), mWorkIsSettled);
            entityList.add(workTotalReward);
            // This title passes true, true; the liker title below passes true, false, and
            // onTitleItemClick reads the flags back.
            entityList.add(new RewardTitle(getString(R.string.work_publisher_earnings_title),true,true));

            LikesDetail authorItem = new LikesDetail();
            authorItem.setVoter(worksEarnPageInfo.getAuthor());
            String followingRemark = worksEarnPageInfo.getFollowingRemark();
            authorItem.setNickName(TextUtils.isEmpty(followingRemark) ? worksEarnPageInfo.getNickName() : followingRemark);
            authorItem.setHeaderUrl(worksEarnPageInfo.getHeaderUrl());
            authorItem.setCreateTime(worksEarnPageInfo.getCreateTime());
            // Here the author row carries author money as its reward, unlike UserRewardActivity,
            // which stores base money as a contribution.
            authorItem.setReward(worksEarnPageInfo.getAuthorMoney());
            entityList.add(authorItem);

        }
        if (worksEarnPageInfo!=null && worksEarnPageInfo.getList()!=null && worksEarnPageInfo.getList().size()>0){
            entityList.add(new RewardTitle(getString(R.string.work_liker_earnings_title),true,false));
            // list.size > 3 时只截取前3条数据
            if (worksEarnPageInfo.getList().size() > 3) {
                LikerTotalReward likerTotalReward = new LikerTotalReward(worksEarnPageInfo.getList().subList(0, 3), worksEarnPageInfo.getTotalRecord(), worksEarnPageInfo.getCuratorMoney());
                entityList.add(likerTotalReward);
            } else {
                LikerTotalReward likerTotalReward = new LikerTotalReward(worksEarnPageInfo.getList(), worksEarnPageInfo.getTotalRecord(), worksEarnPageInfo.getCuratorMoney());
                entityList.add(likerTotalReward);
            }
        }
        // Always a full replace, since there is only one page.
        mRewardAdapter.replaceData(entityList);
        List<MultiItemEntity> list = mRewardAdapter.getData();
        if (list != null && list.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        // Passing true hides the load-more footer.
        mRewardAdapter.loadMoreEnd(true);
    }

    @Override
    void getDataListFailure(String errorCode) {
        if (ResponseCode.isInValidToken(errorCode)) {
            SessionHelper.tokenExpired(this, () -> {
            });
        }
        // Loaded rows stay on failure. The divider is shown only with VIEW_STATE_ERROR.
        List<MultiItemEntity> list = mRewardAdapter.getData();
        // With rows loaded the divider stays hidden; it is shown only together with the error
        // state.
        if (list != null && list.size() > 0) {
            mLineView.setVisibility(View.INVISIBLE);
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mLineView.setVisibility(View.VISIBLE);
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        // Ends load-more on failure too, since this screen never loads a second page.
        mRewardAdapter.loadMoreEnd(true);
    }

    @Override
    public boolean showPaddingLineView() {
        return false;
    }

    @Override
    public void onTitleItemClick(RewardTitle rewardTitle) {
        // Only titles with an arrow respond, and isAuthor selects the mode of the list that opens.
        if (rewardTitle.isArrow()){
            startUserRewardActivity(rewardTitle.isAuthor());
        }
    }

    @Override
    public void onRewardItemClick(LikesDetail rewardData) {
        // A reward row tap always opens publisher mode; liker-member taps open liker mode below.
        startUserRewardActivity(true);
    }

    @Override
    public void onLikerMemberRewardItemClick() {
        startUserRewardActivity(false);
    }

    private void startUserRewardActivity(boolean isPublisher){
        UserRewardActivity.startPublisherEarningsActivity(this,mAuthor,mPermLink,isPublisher);
    }

    @Override
    public void onAuthorClick(LikesDetail rewardData) {
        String voterId = rewardData.getVoter();
        // The signed-in user's own id opens their own home page; any other voter opens a guest
        // page with id, header link and nickname.
        if (Session.isOwnerUser(voterId)) {
            ActivityHelper.launchHomePage(this);
        } else {
            String userUrl=rewardData.getHeaderUrlLink();
            String nickName=rewardData.getNickName();
            ActivityHelper.launchGuestHomePage(this, voterId,userUrl ,nickName);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_works_earnings_layout;
    }
}
