/*
 * Declares the shared base contract for actions on a single work: delete it, follow its author,
 * report it, forward or unforward it, delete one's own repost, and collect or uncollect it.
 * Several other contracts extend both halves, so a method added here must be implemented by every
 * extending model and view. Model actions take the DiscoverHotspot itself and return an Observable
 * of a response wrapper, and boolean flags choose between an action and its undo. The view gets a
 * Done callback with the item, its list position and an error string.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DeleteMyRePostBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.ReportPicture;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : MVP是三个单词，分别代表Model，View，Presenter，MVP同样也是在MVC的基础上发展而来。
 *              Presenter的作用也和MVC中的Controller一样，同样处理逻辑，实现Model和View的交互。
 *              Model作用：负责加载网络数据，包括net db cache的统一管理，并将加载到的数据通知给Presenter
 *              View作用：负责View视图的绘制以及与用户的交互，一个View对应一个xml布局文件(一般来说是布局文件， 有可能是代码创建)，同时一个Activity Fragment也可以是一个View
 *              Presenter作用
 *              View和Model交互的桥梁，从Model检索数据后返回给View ，实现View和Model的解耦
 *              MVP模式通过使用Presenter，使得View与Model之间并没有直接的关联，而是通过Presenter进行交互
 *              一个Activty fragment对应一个Contract，Contract中声明对应的Model View,View对应一个Presenter
 *              Contract中有且只有一个Model,一个model不能给多个url提供数据，参考每一个model中的方法，都有注释写道由哪个url提供
 *              name函数表示改变状态
 *              obtain表示获取数据，load表示刷新，append表示加载更多，change表示改变数据
 *
 *              看懂ModelContract名字，如果不能看懂就创造让人能看懂的名字，名字以People为主。
 *              fieldName，在名字方面不允许随便出现xiangq，Test1111,等一些无意义的名字。
 *              名字命名以见名知意为主。(程序可读性远远大于美观性)
 *              注释写在代码上面，解释回调函数
 *              程序中对应的参数使用需要注意
 *              命名中一定能看出来哪些使用需要参数，哪些是out参数，out参数同样需要申明需要,因为out参数有可能仅仅是输出流
 *              例如 String ID,int type,这些都是需要人为进行赋值的变量，但是 String creator这个变量仅仅只是一个out参数
 *              只申明int成员变量，普通变量加上basetype，那么是变量中存基础元素（int类型死的太惨了，在调用的时候尤其的不明）
 * </pre>
 */
public interface PostActionContract {

    /**
     * follow, forwardPost and collectPost take the target state as a boolean. For example,
     * collectPost(post, false) requests uncollecting the post.
     */
    interface Model extends IModel {

        /**
         * 删除作品
         */
        Observable<BaseResponseBean<String>> deletePost(DiscoverHotspot post);

        /**
         * 关注用户
         */
        Observable<BaseResponseBean<AccountInfo>> follow(String userId, boolean follow);
        
        /**
         * 作品详情的投诉接口 ，因为这里包括评论，所以放在公共部分
         */
        Observable<BaseResponseBean<ReportPicture>> reportPost(DiscoverHotspot post, int reportReason);

        /**
         * 作品详情的转发接口取消转发回调(需要把后面的按钮设置为未选中)
         */
        Observable<BaseResponseBean<HomeFollowLikeBean>> forwardPost(DiscoverHotspot post, boolean isForward);

        /**
         * Takes a DiscoverHotspot despite the parameter name pictureID, and yields a
         * DeleteMyRePostBean. No view callback is named for it.
         */
        Observable<BaseResponseBean<DeleteMyRePostBean>> deleteMyRePostWork(DiscoverHotspot pictureID);

        /**
         * 作品详情的收藏或取消收藏接口(需要把后面的按钮设置为未选中)
         */
        Observable<BaseResponseBean<String>> collectPost(DiscoverHotspot post, boolean isCollect);
    }

    /**
     * Most Done callbacks pass the list position, so one row can be updated. onFollowDone takes an
     * IPhotoItem rather than a DiscoverHotspot. onReportDone receives both a ReportPicture and an
     * error string.
     */
    interface View extends IView {

        /**
         * The On prefix keeps this separate from the similarly named showDialogLoading in other
         * views.
         */
        void onShowDialogLoading();

        /**
         * Hide counterpart of onShowDialogLoading.
         */
        void onHideDialogLoading();

        /**
         * 关注完成后回调，设置状态取消，外部自行设置其他数据
         */
        void onFollowDone(IPhotoItem data, int position, boolean performAction, String errorCode);

        /**
         * 删除作品完成后回调
         */
        void onDeletePostDone(DiscoverHotspot data, int position, String errorCode);

        /**
         * 投诉完成后回调，页面变化自行处理
         */
        void onReportDone(DiscoverHotspot item, int itemPos, ReportPicture successCode, String errorCode);

        /**
         * 转发完成
         */
        void onForwardDone(DiscoverHotspot post, int itemPos, boolean isForward, String errMsg);

        /**
         * 转发点击后立马执行的操作，将状态进行回调
         */
        void onPostForwardUIStatusChanged(DiscoverHotspot post, int itemPos, boolean isForward);

        /**
         * 收藏完成后回调，设置状态取消，外部自行设置其他数据
         */
        void onCollectDone(DiscoverHotspot object, int itemPos, boolean isCollect, String collectIds);
    }
}
