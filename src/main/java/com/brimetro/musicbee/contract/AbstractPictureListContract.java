/*
 * Declares the model and view for screens that page through lists of works and that join or leave
 * creation groups. Both nested interfaces extend the shared post-action pair, so any
 * implementation must also provide the delete, follow, report, forward and collect calls and their
 * callbacks. Each model call returns an RxJava Observable of a response wrapper. The view receives
 * the unwrapped items together with isRefresh and ended flags, and failures arrive as plain
 * message strings.
 */
package com.brimetro.musicbee.contract;

import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeDiscoverBean;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.TagPageInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 作品列表，刷新，关注，收藏等操作的接口
 * </pre>
 */
public interface AbstractPictureListContract {

    /**
     * The feeds page in different ways. Some take a lastId and lastTime cursor, some take a page
     * number, and one takes a page size. The id parameters mix Integer, int and String, so each
     * caller must match each signature exactly. An Integer userId may be passed as null, but an
     * int lastId cannot.
     */
    interface Model extends PostActionContract.Model {

        /**
         * 最新作品
         */
        Observable<BaseResponseBean<HomeDiscoverBean>> discoverLastest(Integer userId, String lastId, String lastTime);

        /**
         * 编辑推荐作品
         */
        Observable<BaseResponseBean<HomeDiscoverBean>> obtainEditorRec(Integer userId, int lastId);

        /**
         * 殿堂
         */
        Observable<BaseResponseBean<HomeDiscoverBean>> obtainDisLabs(Integer userId, Integer lastId);

        /**
         * 热门
         */
        Observable<BaseResponseBean<HomeDiscoverBean>> discoverHotspot(int pageNum, int lastId);

        /**
         * 听过的作品
         */
        Observable<BaseResponseBean<HomeDiscoverBean>> obtainListenned(Integer userId, int pageSize);

        /**
         * 寻找新音乐
         */
        Observable<BaseResponseBean<HomeDiscoverBean>> obtainFindNew(Integer userId, String lastName, String lastTime);

        /**
         * 像素群作品
         */
        Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainCircleDetailsLists(String groupId, String sort, String lastId, Integer pageNum);

        /**
         * 收藏的作品接口
         */
        Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainUserCollection(Integer userId, Integer pageNum);

        /**
         * 用户作品,装备，发布，转发
         *
         * @param sortType 0表示最新，1表示最热，空字符串不排序
         */
        Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainUserPicture(String userId, String sortType, int pageNum);

        /**
         * 用户作品,转发
         */
        Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> obtainUserTransmit(String userId, int pageNum, int pageSize);

        /**
         * 像素群聚合页
         */
        Observable<BaseResponseBean<TagPageInfo<DiscoverHotspot>>> obtainTagGallery(int userId, String lastId, String lastTime, Integer circleId, Integer discoverType);

        /**
         * 创作群关注
         */
        Observable<BaseResponseBean<AccountInfo>> joinInterestGroups(String groupName_en);

        /**
         * 创作群退出
         */
        Observable<BaseResponseBean<AccountInfo>> exitInterestGroups(String createGroup);

        /**
         * 创作群退出
         */
        Observable<BaseResponseBean<AccountInfo>> exitCreaterGroups(String createGroup);

    }

    /**
     * Each success callback has a failure twin that carries the same isRefresh flag, when the
     * success callback has one.
     */
    interface View extends PostActionContract.View {

        /**
         * Receives a mutable ArrayList of items along with the isRefresh and ended booleans.
         */
        void discoverHotspotSuccess(ArrayList<DiscoverHotspot> contentBeans, boolean isRefresh, boolean ended);

        void discoverHotspotFailed(String errMsg, boolean isRefresh);

        /**
         * Unlike discoverHotspotSuccess, this receives the whole BasePageListBean page object
         * rather than a bare list. Its failure twin is spelled Falied, and implementers must match
         * that spelling.
         */
        void obtainDetailsSuccess(BasePageListBean<DiscoverHotspot> contentBeans, boolean isRefresh, boolean ended);

        void obtainDetailsFalied(String errMsg, boolean isRefresh);

        /**
         * Takes an InterestGroups item and an isShowSnackbar flag, while the model's join call
         * yields an AccountInfo payload.
         */
        void joinInterestGroupsSuccess(InterestGroups contentBeans, boolean isShowSnackbar);

        void joinInterestGroupsFailed(String errMsg);


        /**
         * Has no snackbar flag, unlike the join success callback.
         */
        void exitInterestGroupsSuccess(InterestGroups contentBeans);

        void exitInterestGroupsFailed(String errMsg);
    }
}
