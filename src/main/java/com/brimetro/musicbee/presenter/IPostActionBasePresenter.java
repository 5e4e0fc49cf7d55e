package com.brimetro.musicbee.presenter;

import android.support.v4.app.FragmentActivity;

import com.weldera.ccomponent.BaseView;
import com.brimetro.musicbee.contract.PostActionContract;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

/**
 * Post actions shared by feed presenters. The view type must implement both
 * PostActionContract.View and BaseView.
 */
public interface IPostActionBasePresenter {

    interface IPostActionBaseView extends PostActionContract.View, BaseView {

        /**
         * MVPArms' IView gives showLoading a default body and BaseView declares it abstract; the
         * view declares it again so that the two inherited forms don't clash.
         */
        @Override
        void showLoading();
    }

    void setGroupMark(DiscoverHotspot discoverHotspot, int position, boolean isGroup, FragmentActivity activity);

    void follow(IPhotoItem iPhotoItem, int position, boolean isCancel);

    //举报内容
    void reportPost(DiscoverHotspot photo, int position, int type);

    void collectPost(DiscoverHotspot akkord, int position, boolean isCancel);

    void forwardPost(DiscoverHotspot akkord, int position, boolean isCancel);

    void deletePost(DiscoverHotspot akkord, int position);

    /**
     * Default does nothing, so implementers override it only when they support hiding a post.
     */
    default void shieldPost(DiscoverHotspot akkord, int position, FragmentActivity activity) {


    }

    /*
     * 删除重发作品
     * */
    default void deleteMyRePostWork(DiscoverHotspot dis, int position) {

    }

}
