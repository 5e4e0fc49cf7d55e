/*
 * Defines the follow-feed screen's model and view. The model fetches recommended users, a random
 * set of recommended users and the followed users' feed, and the view receives each result or
 * error. Both halves extend the shared post-action contract, so follow, delete, report, forward
 * and collect come with them. The feed arrives as a page of raw Gson JsonElement items rather than
 * typed beans, so whoever handles it must inspect each element's shape.
 */
package com.brimetro.musicbee.contract;

import com.google.gson.JsonElement;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.BaseResponseListBean;
import com.brimetro.musicbee.model.bean.RecommendSimpleUser;
import com.brimetro.musicbee.model.bean.UserInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : Model作用：负责加载网络数据，包括net、db/cache的统一管理，并将加载到的数据通知给Presenter
 *              View作用：负责View(视图)的绘制以及与用户的交互，一个View对应一个xml布局文件(一般来说是布局文件， 也有可能是代码创建)，同时一个Activity/Fragment也可以是一个View
 *              Presenter作用
 *              View和Model交互的桥梁，从Model检索数据后返回给View ，实现View和Model的解耦
 *              MVP模式通过使用Presenter，使得View与Model之间并没有直接的关联，而是通过Presenter进行交互
 *              • 一个Activty(fragment)对应一个Contract，Contract中声明对应的Model,View,View对应一个Presenter
 *              • Contract中有且只有一个Model,一个model不能给多个url提供数据，参考每一个model中的方法，都有注释写道由哪个url提供
 *
 *              • Contract中的View接口应该有详细的回调函数处理，这里是程序具体写逻辑的地方，每一个能具体的操作都必须得到特定的回调，
 *              例如问答post，评论post这些操作函数，必须在id中有所体现，例如com.musiclive.android.action.nav.post.share中有nav和
 *              post，才表示这个是导航tab上的分享，这样子分析log可以知道用户每一个具体的操作位置。
 *              • Presenter仅仅处理view函数，所有的网络请求都放在model中进行，presenter只是将数据传递给对应的view而不做任何处理
 *              • name函数表示改变状态
 *
 * </pre>
 */
public interface HomeFollowContract {

    /**
     * Model作用：负责加载网络数据，包括net、db/cache的统一管理，并将加载到的数据通知给Presenter
     * View作用：负责View(视图)的绘制以及与用户的交互，一个View对应一个xml布局文件(一般来说是布局文件， 也有可能是代码创建)，同时一个Activity/Fragment也可以是一个View
     * Presenter作用
     * View和Model交互的桥梁，从Model检索数据后返回给View ，实现View和Model的解耦
     * MVP模式通过使用Presenter，使得View与Model之间并没有直接的关联，而是通过Presenter进行交互
     * • 一个Activty(fragment)对应一个Contract，Contract中声明对应的Model,View,View对应一个Presenter
     * • Contract中有且只有一个Model,一个model不能给多个url提供数据，参考每一个model中的方法，都有注释写道由哪个url提供
     * • name函数表示改变状态
     * • obtain表示获取数据，load表示刷新，append表示加载更多，change表示改变数据
     * <p>
     */
    interface Model extends PostActionContract.Model {

        /**
         * 网络层-推荐用户
         */
        Observable<BaseResponseListBean<UserInfo>> obtainRecommendUser(String nickName, Integer pageSize);

        /**
         * 网络层-关注的用户动态
         */
        Observable<BaseResponseBean<BasePageListBean<JsonElement>>> obtainUserFollow(long curUserId, int pageNum, String lastId);

        /**
         * 随机三个推荐用户
         */
        Observable<BaseResponseListBean<RecommendSimpleUser>> obtainThreeRecommendUser(Integer pageSize);

    }

    /**
     * onFollowUserDone reports a follow in one call, carrying both the isFavorite outcome and an
     * errorMsg. The other results here use separate success and failure methods. The
     * recommended-user callbacks take ArrayList, whereas the model returns BaseResponseListBean
     * wrappers.
     */
    interface View extends PostActionContract.View {

        /**
         * presenter调用，关注用户完成后回调
         */
        void onFollowUserDone(UserInfo item, int position, boolean isFavorite, String errorMsg);

        /**
         * 没有关注用户
         */
        void loadRecommendUserSuccess(ArrayList<UserInfo> contentBeans);

        /**
         * Failure twin of loadRecommendUserSuccess. It receives only the message, and the spelling
         * Falied must be matched by implementers.
         */
        void loadRecommendFalied(String errMsg);

        /**
         * 随意的关注人
         */
        void loadRecommendSimpleUserSuccess(ArrayList<RecommendSimpleUser> contentBeans);

        /**
         * Failure twin of loadRecommendSimpleUserSuccess, with the same Falied spelling that
         * overriding methods must reproduce.
         */
        void loadRecommendSimpleUserFalied(String errMsg);

        /**
         * 关注用户的图片
         */
        void obtainUserFollowSuccess(BasePageListBean<JsonElement> data, boolean isRefresh);

        /**
         * Carries the same isRefresh flag as obtainUserFollowSuccess, so the handler can respond
         * differently for a refresh and for a later page.
         */
        void obtainUserFollowFailed(String errMsg, boolean isRefresh);

    }
}
