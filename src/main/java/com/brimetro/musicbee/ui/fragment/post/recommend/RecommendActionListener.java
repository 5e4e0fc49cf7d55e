/*
 * Turns taps in the recommendation lists into actions. A follow tap goes to the presenter, the
 * more button opens UserRecommendActivity tagged "FocusMore", a user tap parses that user's JSON
 * metadata to open either the owner's or a guest home page, and a photo tap opens the post detail
 * screen. The presenter and activity come from the constructor and are shared by every handler.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.UserInfoDetailBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.PostActionBasePresenter;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

import java.util.List;

/**
 * Description: 帖子各种点击场景点击事件的分发
 */
public class RecommendActionListener implements IRecommendActionListener<IPhotoItem> {

    protected PostActionBasePresenter mPresenter;
    private FragmentActivity mActivity;
    private Gson mGson;

    public RecommendActionListener(PostActionBasePresenter presenter, FragmentActivity activity, RecyclerView.Adapter adapter) {
        this.mActivity = activity;
        mPresenter = presenter;
        mGson=new Gson();
    }

    @Override
    public void onFollowUserClick(IPhotoItem item, int position) {
        // Only user recommendations are followed; the whole item and the list position go to the
        // presenter with a true flag.
        if(item instanceof DynamicUserRecommend){
            mPresenter.follow(item,position,true);
        }
    }

    @Override
    public void onJoinGroupClick(IPhotoItem item) {

    }

    @Override
    public void onMoreClick() {
        UserRecommendActivity.startToRecommend(mActivity,"FocusMore");
    }

    @Override
    public void onItemClick(IPhotoItem item, int position) {
        DynamicUserRecommend dynamicUserRecommend= (DynamicUserRecommend) item;
        List<UserInfo> infos=dynamicUserRecommend.getUserInfos();
        // Positions past the end of the user list are ignored; with three users, position 3
        // returns here since 3 > 2.
        if(position>infos.size()-1)return;
        UserInfo info=infos.get(position);
        try {
            // The profile comes from the metadata JSON; any exception while parsing or reading the
            // profile is caught below, and the tap then does nothing.
            UserInfoDetailBean userInfoDetailBean = mGson.fromJson(info.getJson_metadata(), new TypeToken<UserInfoDetailBean>() {
            }.getType());
            UserInfoDetail userInfoDetail=userInfoDetailBean.getProFile();
            // The logged-in owner goes to their own home page; anyone else gets the guest page,
            // opened by name and nickname.
            if(Session.isOwnerUser(userInfoDetail.getName())){
                ActivityHelper.launchHomePage(mActivity);
            }else {
                ActivityHelper.launchGuestHomePage(mActivity, userInfoDetail.getName(), null, userInfoDetail.getNickname());
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onPhotoItemClick(IPhotoItem item, int position) {
        // Navigation sits in the callback given to SessionHelper.isSessionOpened, and only
        // DiscoverHotspot items lead anywhere.
        SessionHelper.isSessionOpened(mActivity, () -> {
            if (item instanceof DiscoverHotspot) {
                DiscoverHotspot discoverHotspot = (DiscoverHotspot) item;
                if (discoverHotspot.isClickTransmit() || discoverHotspot.isIllegal()) { //点击穿透或者非法
                    return;
                }
                Intent intent = new Intent(mActivity, RecordDetailActivity.class);
                intent.putExtra("author" , discoverHotspot.getAuthor());
                intent.putExtra("permlink" , discoverHotspot.getPermlink());
                mActivity.startActivity(intent);
            }
        } );
    }
}
