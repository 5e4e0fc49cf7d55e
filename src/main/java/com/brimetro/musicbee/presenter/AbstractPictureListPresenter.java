/*
 * Loads paged lists of picture posts and passes each result to the view, and also joins and leaves
 * interest groups. Every request goes through the inherited commonObserver with three parts: a
 * hook that receives the subscription's disposable and shows a loading indicator, a hook that
 * hides it again, and a subscriber that turns the response into a view success or failure call.
 * Paging state lives in fields. A refresh resets a cursor before the request, and a non-empty page
 * moves it to the page's last item. Calls are not isolated: start_author and start_permlink are
 * shared by obtainCircleDetailsLists, discoverLastest and obtainFindNew, so interleaving those
 * methods on one instance mixes their cursors.
 */
package com.brimetro.musicbee.presenter;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.AbstractPictureListContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeDiscoverBean;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.TagPageInfo;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AbstractPictureListPresenter extends PostActionBasePresenter<AbstractPictureListContract.Model, AbstractPictureListContract.View> {
    /**
     * Handed to every ErrorHandleSubscriber created below, so its default error handling runs
     * before each method's own onError; it is set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Author half of the shared cursor. It is cleared on refresh by obtainCircleDetailsLists,
     * discoverLastest and obtainFindNew, and after any non-empty page of those methods it holds
     * the author of that page's last post.
     */
    private String start_author = "";
    /**
     * Permlink half of the shared cursor; it is always written together with start_author, from
     * the same last item.
     */
    private String start_permlink = "";
    /**
     * Cursor for obtainUserTransmit only. It is -1 after a refresh and otherwise holds the entry
     * id of the last post of the previous non-empty page.
     */
    private int entryId = -1;
    /**
     * Cursor for obtainUserPicture only; unlike the shared cursor it carries a permlink without an
     * author.
     */
    private String user_permlink = "";
    /**
     * Starts at -1 and is sent only by discoverHotspot. It is overwritten with the returned page
     * number plus one by discoverHotspot, obtainDisLab, obtainEditorRec and obtainListenned. For
     * example, an obtainEditorRec reply with pageNum 3 makes the next discoverHotspot request ask
     * for page 4.
     */
    private int hotPageNum = -1;

    /**
     * The model and view go to the superclass, which exposes them as mModel and mRootView to every
     * method here; of the remaining arguments only the error handler is stored.
     */
    @Inject
    public AbstractPictureListPresenter(AbstractPictureListContract.Model model, AbstractPictureListContract.View rootView, RxErrorHandler handler
    , Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model,rootView);
        this.mErrorHandler = handler;
    }


    /**
     * 加入兴趣组
     *
     * @param data
     */
    public void joinInterestGroups(InterestGroups data, boolean needPublish) {
        // Sends the group name only. On success the view gets back the same InterestGroups object
        // and the needPublish flag unchanged, so it can tell which group and which follow-up
        // applied; on failure it gets the message.
        Observable<BaseResponseBean<AccountInfo>> baseResponseBeanObservable = mModel.joinInterestGroups(data.getGroupName());
        // Uses the dialog-style loading indicator rather than showLoading, which is what the list
        // methods use.
        commonObserver(baseResponseBeanObservable, disposable -> {mRootView.onShowDialogLoading();}
        ,() ->  mRootView.onHideDialogLoading()
                ,new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo a) {
                        mRootView.joinInterestGroupsSuccess(data, needPublish);
                    }

                    @Override
                    public void onFailure(String message) {
                        mRootView.joinInterestGroupsFailed(message);
                    }
                });
    }

    /**
     * 退出兴趣组
     *
     * @param data
     */
    public void exitInterestGroups(InterestGroups data) {
       // Mirror of joinInterestGroups: sends the group name and reports the same InterestGroups
       // object back on success, or the message on failure.
       Observable<BaseResponseBean<AccountInfo>> baseResponseBeanObservable = mModel.exitInterestGroups(data.getGroupName());
        commonObserver(baseResponseBeanObservable, disposable -> {mRootView.onShowDialogLoading();}
        ,() ->  mRootView.onHideDialogLoading()
                ,new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo a) {
                        mRootView.exitInterestGroupsSuccess(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        mRootView.exitInterestGroupsFailed(message);
                    }
                });
    }

    /**
     * 圈子列表
     * @param id 兴趣组名
     * @param loadType 状态刷新
     */
    public void obtainCircleDetailsLists(String id, int loadType){
        // A loadType of exactly 1 means refresh; any other value continues from the stored
        // start_author/start_permlink cursor.
        boolean isRefresh = (loadType == 1);
        // Clears both halves of the shared cursor so the request starts from the beginning; this
        // also resets the position that discoverLastest and obtainFindNew would continue from.
        if(isRefresh) {
            start_permlink = "";
            start_author = "";
        }
        // The page size is fixed at 12. The cursor values are read here, when the request is
        // built, so later changes to the fields do not affect a request already in flight.
        Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> observable= mModel.obtainCircleDetailsLists(id,start_author,start_permlink,12);
        // Loading is shown for every call here, for a refresh and for a load-more alike, unlike
        // the user and discover methods, which show it only on refresh.
        commonObserver(observable,disposable -> mRootView.showLoading()
                ,() -> mRootView.hideLoading()
                ,new ErrorHandleSubscriber<BaseResponseBean<BasePageListBean<DiscoverHotspot>>>(mErrorHandler){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A transport or parsing error is reported as code "1000", after the
                        // handler's own error handling in super.onError.
                        mRootView.obtainDetailsFalied("1000",isRefresh);
                    }

                    @Override
                    public void onNext(BaseResponseBean<BasePageListBean<DiscoverHotspot>> listBaseResponseBean) {
                        // Skips all view calls when the view is already gone; the cursor is not
                        // advanced in that case either.
                        if(mRootView != null){
                            if(listBaseResponseBean != null) {
                                if(listBaseResponseBean.isSuccess()){
                                    if(listBaseResponseBean.getData() != null){
                                        ArrayList<DiscoverHotspot> list = listBaseResponseBean.getData().getList();
                                        if(list !=null && list.size() > 0){
                                            // The last post of the page becomes the cursor. For a
                                            // page of 12 posts, post 12's author and permlink are
                                            // sent with the next non-refresh call.
                                            DiscoverHotspot item = list.get(list.size()-1);
                                            AbstractPictureListPresenter.this.start_author = item.getAuthor();
                                            AbstractPictureListPresenter.this.start_permlink = item.getPermlink();
                                        }
                                        // The third argument is true only for a non-empty list. On
                                        // an empty page the cursor stays where it was, so a
                                        // further load-more sends the same cursor again.
                                        mRootView.obtainDetailsSuccess(listBaseResponseBean.getData(),isRefresh,list != null && list.size() > 0);
                                    }else{
                                        // The server reported success but carried no data; this is
                                        // reported as "999".
                                        mRootView.obtainDetailsFalied("999",isRefresh);
                                    }
                                }else{
                                    // The server's own code is forwarded unchanged together with
                                    // the refresh flag.
                                    mRootView.obtainDetailsFalied(listBaseResponseBean.getCode(),isRefresh);
                                }
                            }else{
                                // A null response is reported as "1000" here, while
                                // obtainUserPicture and obtainUserTransmit report the same case as
                                // "999".
                                mRootView.obtainDetailsFalied("1000",isRefresh);
                            }
                        }
                    }
                });
    }

    /**
     * 获取用户图片列表
     * @param id
     * @param loadType
     */
    public void obtainUserPicture(String id,int loadType){
        // Same paging scheme as obtainCircleDetailsLists, but with its own cursor field
        // user_permlink, so it does not disturb the shared author/permlink cursor.
        boolean isRefresh = (loadType == 1);
        if(isRefresh) {
            user_permlink = "";
        }
        Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> observable= mModel.obtainUserPicture(id,user_permlink,12);
        // Loading is shown and hidden only on refresh, so a load-more request shows no full
        // loading state.
        commonObserver(observable,disposable -> {if(isRefresh){
            mRootView.showLoading();
        }}
                ,() -> {if(isRefresh){
                mRootView.hideLoading();
            }}
                ,new ErrorHandleSubscriber<BaseResponseBean<BasePageListBean<DiscoverHotspot>>>(mErrorHandler){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Unlike obtainCircleDetailsLists, this method checks that the view is
                        // still attached before reporting the error.
                        if(mRootView != null)
                            mRootView.obtainDetailsFalied("1000",isRefresh);
                    }

                    @Override
                    public void onNext(BaseResponseBean<BasePageListBean<DiscoverHotspot>> listBaseResponseBean) {
                        if(mRootView != null){
                            if(listBaseResponseBean != null) {
                                if(listBaseResponseBean.isSuccess()){
                                    if(listBaseResponseBean.getData() != null){
                                        ArrayList<DiscoverHotspot> list = listBaseResponseBean.getData().getList();
                                        if(list !=null && list.size() > 0){
                                            DiscoverHotspot item = list.get(list.size()-1);
                                            // Only the permlink of the last post is kept; the
                                            // author is not part of this cursor.
                                            AbstractPictureListPresenter.this.user_permlink = item.getPermlink();
                                        }
                                        mRootView.obtainDetailsSuccess(listBaseResponseBean.getData(),isRefresh,list != null && list.size() > 0);
                                    }else{
                                        mRootView.obtainDetailsFalied("999",isRefresh);
                                    }
                                }else{
                                    mRootView.obtainDetailsFalied(listBaseResponseBean.getCode(),isRefresh);
                                }
                            }else{
                                // A null response is reported as "999" here.
                                mRootView.obtainDetailsFalied("999",isRefresh);
                            }
                        }
                    }
                });
    }

    /**
     * 获取用户转发列表
     * @param id
     * @param loadType
     */
    public void obtainUserTransmit(String id,int loadType){
        // Pages by numeric entry id instead of a permlink. A refresh puts the cursor back to -1,
        // and each non-empty page moves it to its last item's entry id.
        boolean isRefresh = (loadType == 1);
        if(isRefresh) {
            entryId = -1;
        }
        Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> observable= mModel.obtainUserTransmit(id,entryId,12);
        commonObserver(observable,disposable ->{if(isRefresh){
            mRootView.showLoading();
        }}
                ,() -> {if(isRefresh){
                mRootView.hideLoading();
            }}
                ,new ErrorHandleSubscriber<BaseResponseBean<BasePageListBean<DiscoverHotspot>>>(mErrorHandler){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(mRootView != null)
                            mRootView.obtainDetailsFalied("1000",isRefresh);
                    }

                    @Override
                    public void onNext(BaseResponseBean<BasePageListBean<DiscoverHotspot>> listBaseResponseBean) {
                        if(mRootView != null){
                            if(listBaseResponseBean != null) {
                                if(listBaseResponseBean.isSuccess()){
                                    if(listBaseResponseBean.getData() != null){
                                        ArrayList<DiscoverHotspot> list = listBaseResponseBean.getData().getList();
                                        if(list !=null && list.size() > 0){
                                            DiscoverHotspot item = list.get(list.size()-1);
                                            // For example, if the last post has entry id 580, the
                                            // next non-refresh call asks for 12 items with entryId
                                            // 580.
                                            AbstractPictureListPresenter.this.entryId = item.getEntry_id();
                                        }
                                        mRootView.obtainDetailsSuccess(listBaseResponseBean.getData(),isRefresh,list != null && list.size() > 0);
                                    }else{
                                        mRootView.obtainDetailsFalied("999",isRefresh);
                                    }
                                }else{
                                    mRootView.obtainDetailsFalied(listBaseResponseBean.getCode(),isRefresh);
                                }
                            }else{
                                // A null response is reported as "999", the same as in
                                // obtainUserPicture.
                                mRootView.obtainDetailsFalied("999",isRefresh);
                            }
                        }
                    }
                });
    }


    /**
     * 发现热点
     */
    public void discoverHotspot(int type,boolean needRefresh) {
        // hotPageNum is sent as it stands even on a refresh. The refresh is signalled only by the
        // second argument, 1 when needRefresh is true and 0 otherwise, and the type argument is
        // not forwarded.
        Observable<BaseResponseBean<HomeDiscoverBean>> baseResponseBeanObservable =
                mModel.discoverHotspot(hotPageNum,needRefresh ? 1 : 0);
        commonObserver(baseResponseBeanObservable, disposable -> {if(needRefresh){
            mRootView.showLoading();
        }}
        ,() -> {if(needRefresh){
                mRootView.hideLoading();
            }}
                ,new ErrorHandleSubscriber<BaseResponseBean<HomeDiscoverBean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Errors are reported through discoverHotspotFailed with "1000", the same
                        // channel that every discover-style method below uses.
                        mRootView.discoverHotspotFailed("1000",needRefresh);
                    }
                    @Override
                    public void onNext(BaseResponseBean<HomeDiscoverBean> homeDiscoverBeanBaseResponseBean) {

                        if(homeDiscoverBeanBaseResponseBean.isSuccess()){
                            // The next page number comes from the server's pageNum, not from a
                            // local counter, and it is updated even when the list is empty. A
                            // reply with pageNum 2 sets hotPageNum to 3.
                            if(homeDiscoverBeanBaseResponseBean.getData() != null) hotPageNum = homeDiscoverBeanBaseResponseBean.getData().getPageNum()+1;
                            HomeDiscoverBean homeDiscoverBean = homeDiscoverBeanBaseResponseBean.getData();
                            if(homeDiscoverBean != null && homeDiscoverBean.getList() != null && homeDiscoverBean.getList().size() > 0){
                                mRootView.discoverHotspotSuccess(homeDiscoverBean.getList(),needRefresh,true);
                            }else{
                                // An empty result still counts as success: the view gets a new
                                // empty list, not null, with hasData false.
                                mRootView.discoverHotspotSuccess(new ArrayList<>(),needRefresh,false);
                            }
                        }else {
                            mRootView.discoverHotspotFailed(homeDiscoverBeanBaseResponseBean.getCode(),needRefresh);
                        }
                    }
                });
    }


    /**
     * 发现最新
     */
    public void discoverLastest(boolean needRefresh) {
        // Shares the start_author/start_permlink cursor with obtainCircleDetailsLists and
        // obtainFindNew, and a refresh clears it for all three.
        if(needRefresh) {
            start_author = "";
            start_permlink = "";
        }
        // Captures the access token before the request, so that an invalid-token reply can be
        // compared with the token held when the reply arrives.
        String oldToken = Session.tryToGetAccessToken();
        Observable<BaseResponseBean<HomeDiscoverBean>> baseResponseBeanObservable =
                mModel.discoverLastest(12,start_author,start_permlink);
        commonObserver(baseResponseBeanObservable, disposable -> {if(needRefresh){
            mRootView.showLoading();
        }}
                ,() -> {if(needRefresh){
                    mRootView.hideLoading();
                }}
                ,new ErrorHandleSubscriber<BaseResponseBean<HomeDiscoverBean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.discoverHotspotFailed("1000",needRefresh);
                    }
                    @Override
                    public void onNext(BaseResponseBean<HomeDiscoverBean> homeDiscoverBeanBaseResponseBean) {

                        if(homeDiscoverBeanBaseResponseBean.isSuccess()){
                            HomeDiscoverBean homeDiscoverBean = homeDiscoverBeanBaseResponseBean.getData();
                            if(homeDiscoverBean != null && homeDiscoverBean.getList() != null && homeDiscoverBean.getList().size() > 0){
                                ArrayList<DiscoverHotspot> list = homeDiscoverBean.getList();
                                DiscoverHotspot item = list.get(list.size()-1);
                                // The cursor advances only on a non-empty page. An empty page
                                // leaves it unchanged and reports hasData false.
                                start_author = item.getAuthor();
                                start_permlink = item.getPermlink();
                                mRootView.discoverHotspotSuccess(list,needRefresh,true);
                            }else{
                                mRootView.discoverHotspotSuccess(new ArrayList<>(),needRefresh,false);
                            }
                        }else {
                            // When the server says the token is invalid but the session token has
                            // changed since the request started, the reply is dropped without any
                            // view call. The view is told only when the token is still the same;
                            // TextUtils.equals also counts two nulls as equal.
                            if (ResponseCode.isInValidToken(homeDiscoverBeanBaseResponseBean.getCode())) {
                                String newToken = Session.tryToGetAccessToken();
                                if (!TextUtils.equals(oldToken, newToken)) {
                                    return;
                                }
                                if (mRootView != null) {
                                    mRootView.discoverHotspotFailed(homeDiscoverBeanBaseResponseBean.getCode(),needRefresh);
                                }
                            } else {
                                // Codes other than invalid-token are always forwarded to the view.
                                mRootView.discoverHotspotFailed(homeDiscoverBeanBaseResponseBean.getCode(),needRefresh);
                            }
                        }
                    }
                });
    }


    /**
     * 查询标签图集
     * @param needRefresh
     * @param type
     * @param tagName
     * @param sortType
     * @param page
     */
    public void obtainTagGallery(boolean needRefresh,int type,String tagName,String sortType,int page) {

        // Keeps no cursor: the caller supplies the page number and sort, and the page size is
        // fixed at 12. ModelSubscriber delivers the data part to onSuccess and a message string to
        // onFailure.
        Observable<BaseResponseBean<TagPageInfo<DiscoverHotspot>>> baseResponseBeanObservable = mModel.obtainTagGallery(type,tagName,sortType,page,12);
        commonObserver(baseResponseBeanObservable, disposable -> {if(needRefresh){
                    mRootView.showLoading();
                }}
                ,() -> {if(needRefresh){
                    mRootView.hideLoading();
                }}
                ,new ModelSubscriber<TagPageInfo<DiscoverHotspot>>() {
                    @Override
                    public void onSuccess(TagPageInfo<DiscoverHotspot> tagPics) {
                        // Copies the posts into a new list, so the view always receives a non-null
                        // list even when tagPics or its list is null.
                        ArrayList<DiscoverHotspot> list = new ArrayList<>();
                        boolean hasData = false;
                        if(tagPics != null && tagPics.getList() != null && tagPics.getList().size() > 0){
                            hasData = true;
                            list.addAll(tagPics.getList());
                        }
                        mRootView.discoverHotspotSuccess(list,needRefresh,hasData);
                    }
                    @Override
                    public void onFailure(String message) {
                        // Unlike the other discover-style methods, this passes a message string
                        // where they pass a response code.
                        mRootView.discoverHotspotFailed(message,needRefresh);
                    }
                });
    }


    /**
     * 查询散列节点图集
     * @param needRefresh
     * @param page
     * @param size
     */
    public void obtainDisLab(boolean needRefresh,int page,int size) {
        // Page and size come from the caller, but a successful reply still overwrites hotPageNum,
        // which changes the page that the next discoverHotspot call requests.
        Observable<BaseResponseBean<HomeDiscoverBean>> baseResponseBeanObservable = mModel.obtainDisLabs(page,size);
        commonObserver(baseResponseBeanObservable, disposable -> {if(needRefresh){
                    mRootView.showLoading();
                }}
                ,() -> {if(needRefresh){
                    mRootView.hideLoading();
                }}
                ,new ErrorHandleSubscriber<BaseResponseBean<HomeDiscoverBean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.discoverHotspotFailed("1000",needRefresh);
                    }
                    @Override
                    public void onNext(BaseResponseBean<HomeDiscoverBean> homeDiscoverBeanBaseResponseBean) {

                        if(homeDiscoverBeanBaseResponseBean.isSuccess()){
                            // Same derivation as in discoverHotspot: the returned pageNum plus
                            // one, e.g. 0 becomes 1.
                            if(homeDiscoverBeanBaseResponseBean.getData() != null) hotPageNum = homeDiscoverBeanBaseResponseBean.getData().getPageNum()+1;
                            HomeDiscoverBean homeDiscoverBean = homeDiscoverBeanBaseResponseBean.getData();
                            if(homeDiscoverBean != null && homeDiscoverBean.getList() != null && homeDiscoverBean.getList().size() > 0){
                                mRootView.discoverHotspotSuccess(homeDiscoverBean.getList(),needRefresh,true);
                            }else{
                                mRootView.discoverHotspotSuccess(new ArrayList<>(),needRefresh,false);
                            }
                        }else {
                            mRootView.discoverHotspotFailed(homeDiscoverBeanBaseResponseBean.getCode(),needRefresh);
                        }
                    }
                });
    }

    /**
     * 发现
     * @param needRefresh
     */
    public void obtainFindNew(boolean needRefresh) {
        // Same flow as discoverLastest, including the shared cursor and the token comparison, but
        // it calls obtainFindNew on the model.
        if(needRefresh) {
            start_author = "";
            start_permlink = "";
        }
        // Token snapshot taken before the request; it is used only if the reply carries an
        // invalid-token code.
        String oldToken = Session.tryToGetAccessToken();
        Observable<BaseResponseBean<HomeDiscoverBean>> baseResponseBeanObservable = mModel.obtainFindNew(12,start_author,start_permlink);
        commonObserver(baseResponseBeanObservable, disposable -> {if(needRefresh){
                    mRootView.showLoading();
                }}
                ,() -> {if(needRefresh){
                    mRootView.hideLoading();
                }}
                ,new ErrorHandleSubscriber<BaseResponseBean<HomeDiscoverBean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.discoverHotspotFailed("1000",needRefresh);
                    }
                    @Override
                    public void onNext(BaseResponseBean<HomeDiscoverBean> homeDiscoverBeanBaseResponseBean) {

                        if(homeDiscoverBeanBaseResponseBean.isSuccess()){
                            HomeDiscoverBean homeDiscoverBean = homeDiscoverBeanBaseResponseBean.getData();
                            if(homeDiscoverBean != null && homeDiscoverBean.getList() != null && homeDiscoverBean.getList().size() > 0){
                                ArrayList<DiscoverHotspot> list = homeDiscoverBean.getList();
                                DiscoverHotspot item = list.get(list.size()-1);
                                // Advancing the shared cursor here also changes where a later
                                // obtainCircleDetailsLists or discoverLastest load-more continues.
                                start_author = item.getAuthor();
                                start_permlink = item.getPermlink();
                                mRootView.discoverHotspotSuccess(list,needRefresh,true);
                            }else{
                                mRootView.discoverHotspotSuccess(new ArrayList<>(),needRefresh,false);
                            }
                        }else {
                            // A changed token means the reply is silently dropped; an unchanged
                            // token means the failure code reaches the view if it is still
                            // attached.
                            if (ResponseCode.isInValidToken(homeDiscoverBeanBaseResponseBean.getCode())) {
                                String newToken = Session.tryToGetAccessToken();
                                if (!TextUtils.equals(oldToken, newToken)) {
                                    return;
                                }
                                if (mRootView != null) {
                                    mRootView.discoverHotspotFailed(homeDiscoverBeanBaseResponseBean.getCode(),needRefresh);
                                }
                            } else {
                                mRootView.discoverHotspotFailed(homeDiscoverBeanBaseResponseBean.getCode(),needRefresh);
                            }
                        }
                    }
                });
    }

    /**
     * 编辑推荐
     * @param needRefresh
     * @param page
     * @param size
     */
    public void obtainEditorRec(boolean needRefresh,int page,int size) {
        // Page and size come from the caller; a successful reply also overwrites the shared
        // hotPageNum.
        Observable<BaseResponseBean<HomeDiscoverBean>> baseResponseBeanObservable = mModel.obtainEditorRec(page,size);
        commonObserver(baseResponseBeanObservable, disposable -> {if(needRefresh){
                    mRootView.showLoading();
                }}
                ,() -> {if(needRefresh){
                    mRootView.hideLoading();
                }}
                ,new ErrorHandleSubscriber<BaseResponseBean<HomeDiscoverBean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.discoverHotspotFailed("1000",needRefresh);
                    }
                    @Override
                    public void onNext(BaseResponseBean<HomeDiscoverBean> homeDiscoverBeanBaseResponseBean) {

                        if(homeDiscoverBeanBaseResponseBean.isSuccess()){
                            if(homeDiscoverBeanBaseResponseBean.getData() != null) hotPageNum = homeDiscoverBeanBaseResponseBean.getData().getPageNum()+1;
                            HomeDiscoverBean homeDiscoverBean = homeDiscoverBeanBaseResponseBean.getData();
                            if(homeDiscoverBean != null && homeDiscoverBean.getList() != null && homeDiscoverBean.getList().size() > 0){
                                mRootView.discoverHotspotSuccess(homeDiscoverBean.getList(),needRefresh,true);
                            }else{
                                mRootView.discoverHotspotSuccess(new ArrayList<>(),needRefresh,false);
                            }
                        }else {
                            mRootView.discoverHotspotFailed(homeDiscoverBeanBaseResponseBean.getCode(),needRefresh);
                        }
                    }
                });
    }

    /**
     * 我关注的
     * @param needRefresh
     * @param page
     * @param size
     */
    public void obtainListenned(boolean needRefresh,int page,int size) {
        // Same handling as obtainEditorRec: caller-supplied page and size, hotPageNum overwritten
        // on success, empty pages reported as success with hasData false.
        Observable<BaseResponseBean<HomeDiscoverBean>> baseResponseBeanObservable = mModel.obtainListenned(page,size);
        commonObserver(baseResponseBeanObservable, disposable -> {if(needRefresh){
                    mRootView.showLoading();
                }}
                ,() -> {if(needRefresh){
                    mRootView.hideLoading();
                }}
                ,new ErrorHandleSubscriber<BaseResponseBean<HomeDiscoverBean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.discoverHotspotFailed("1000",needRefresh);
                    }
                    @Override
                    public void onNext(BaseResponseBean<HomeDiscoverBean> homeDiscoverBeanBaseResponseBean) {

                        if(homeDiscoverBeanBaseResponseBean.isSuccess()){
                            if(homeDiscoverBeanBaseResponseBean.getData() != null) hotPageNum = homeDiscoverBeanBaseResponseBean.getData().getPageNum()+1;
                            HomeDiscoverBean homeDiscoverBean = homeDiscoverBeanBaseResponseBean.getData();
                            if(homeDiscoverBean != null && homeDiscoverBean.getList() != null && homeDiscoverBean.getList().size() > 0){
                                mRootView.discoverHotspotSuccess(homeDiscoverBean.getList(),needRefresh,true);
                            }else{
                                mRootView.discoverHotspotSuccess(new ArrayList<>(),needRefresh,false);
                            }
                        }else {
                            mRootView.discoverHotspotFailed(homeDiscoverBeanBaseResponseBean.getCode(),needRefresh);
                        }
                    }
                });
    }
    /**
     * 获取用户收藏夹的列表
     */
    public void obtainUserCollection(Integer id, boolean needRefresh) {
        // Only the collection id and a fixed size of 12 are sent, with no page or cursor, so
        // repeated calls send identical arguments. The nullable Integer id is passed through as
        // given.
        Observable<BaseResponseBean<BasePageListBean<DiscoverHotspot>>> observable= mModel.obtainUserCollection(id,12);
        commonObserver(observable,disposable -> {if(needRefresh){
                    mRootView.showLoading();
                }}
                ,() -> {if(needRefresh){
                    mRootView.hideLoading();
                }}
                ,new ErrorHandleSubscriber<BaseResponseBean<BasePageListBean<DiscoverHotspot>>>(mErrorHandler){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.discoverHotspotFailed("1000",needRefresh);
                    }

                    @Override
                    public void onNext(BaseResponseBean<BasePageListBean<DiscoverHotspot>> listBaseResponseBean) {
                        if(listBaseResponseBean.isSuccess()){
                            BasePageListBean<DiscoverHotspot> basePageListBean = listBaseResponseBean.getData();
                            if(basePageListBean != null && basePageListBean.getList() != null && basePageListBean.getList().size() > 0){
                                // Reports through the discover callbacks rather than
                                // obtainDetailsSuccess, even though the reply has the same
                                // page-list shape as the user list methods.
                                mRootView.discoverHotspotSuccess(basePageListBean.getList(),needRefresh,true);
                            }else{
                                mRootView.discoverHotspotSuccess(new ArrayList<>(),needRefresh,false);
                            }
                        }else{
                            mRootView.discoverHotspotFailed(listBaseResponseBean.getCode(),needRefresh);
                        }
                    }
                });
    }

    /**
     * Runs the inherited mark action first, then records an analytics event of type
     * Discover_Choice.
     */
    @Override
    public void setGroupMark(DiscoverHotspot item,int position, boolean collect, FragmentActivity activity) {
        super.setGroupMark(item, position, collect,activity);
        AnalyticsUtils.getInstance().logEvent("CirclePost_Action","Type","Discover_Choice");
    }

    @Override
    public void shieldPost(DiscoverHotspot item,int position, FragmentActivity activity) {
        // Runs the inherited shielding first, then records an analytics event of type
        // Discover_Delete.
        super.shieldPost(item, position,activity);
        AnalyticsUtils.getInstance().logEvent("CirclePost_Action","Type","Discover_Delete");
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs first; after that the stored error handler is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Lets the view set the shared cursor directly, so the next non-refresh call of
     * obtainCircleDetailsLists, discoverLastest or obtainFindNew continues from the given author;
     * it should be set together with setStart_permlink.
     */
    public void setStart_author(String start_author) {
        this.start_author = start_author;
    }

    public void setStart_permlink(String start_permlink) {
        this.start_permlink = start_permlink;
    }

    /**
     * Sets the cursor used only by obtainUserTransmit. Passing -1 has the same effect as a refresh
     * on the next request's position.
     */
    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    /**
     * The parameter called viewAll_permlink is stored as the obtainUserPicture cursor.
     */
    public void setUser_permlink(String viewAll_permlink) {
        this.user_permlink = viewAll_permlink;
    }
}
