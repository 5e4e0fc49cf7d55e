/*
 * Gathers the ids of Weibo accounts the user follows, sends them in one request to the model's
 * follow-ship query, and shows the returned entries grouped by follow status. It also follows a
 * listed user and links a Weibo login to the signed-in account. getFollowPerson starts from a
 * cursor kept in shared preferences and stores the new one, so a later call resumes where this one
 * stopped. The sorted list is kept in weiBoFriendsInfos, and followUser and upFollowResult index
 * it by the positions the view shows, divider entries included. Each request stops at the
 * fragment's DESTROY event and reports on the main thread.
 */
package com.brimetro.musicbee.presenter;

import android.support.v4.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.contract.RecommendWBContract;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.WeiBoFollows;
import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.bean.token.WeiboInfo;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

@ActivityScope
public class RecommendWBFriendsPresenter extends BaseActionPresenter<RecommendWBContract.Model, RecommendWBContract.View> {

    /**
     * Ids gathered from the follow pages of one getFollowPerson call. The success, failure and
     * error callbacks each clear it, so the next call starts from an empty list.
     */
    private List<String> mUsersBeanList = new ArrayList<>();
    /**
     * Weibo paging cursor. It is read from shared preferences when getFollowPerson starts and
     * overwritten by each page, and zero means there is no further page.
     */
    private int next_cursor;
    /**
     * The list last handed to showContent, divider entries included; it stays null until a load
     * returns at least one entry.
     */
    private List<WeiBoFriendsInfo> weiBoFriendsInfos;
    Disposable disposable;

    @Inject
    public RecommendWBFriendsPresenter(RecommendWBContract.Model model, RecommendWBContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Fetches at most two pages: the page at the saved cursor, and one more only if that page's
     * cursor is nonzero. Ids from both are joined with commas, so pages ["11","22"] and ["33"]
     * give "11,22,33", and that string is the only argument of the follow-ship request.
     */
    public void getFollowPerson(FragmentActivity activity, String uid, String access_token) {
        next_cursor = SharePreferenceUtils.getWeiboCursor(activity);
        mRootView.showLoading();
        mModel.getWeiboFollows(uid, access_token, next_cursor)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY))
                .flatMap((Function<WeiBoFollows, ObservableSource<WeiBoFollows>>) weiBoFollows -> {
                    next_cursor = weiBoFollows.getNext_cursor();
                    if (weiBoFollows.getIds() != null) {
                        mUsersBeanList.addAll(weiBoFollows.getIds());
                    }
                    if (next_cursor != 0) {
                        return mModel.getWeiboFollows(uid, access_token, next_cursor);
                    } else {
                        // An empty WeiBoFollows keeps the chain going when there is no next page;
                        // the next step adds its ids only when they are not null.
                        return Observable.just(new WeiBoFollows());
                    }
                })
                .flatMap(new Function<WeiBoFollows, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(WeiBoFollows weiBoFollows) {
                        if (weiBoFollows != null && weiBoFollows.getIds() != null) {
                            mUsersBeanList.addAll(weiBoFollows.getIds());
                            // The second page's cursor replaces the first one only when that page
                            // carries ids; otherwise the first page's cursor is the one saved
                            // below.
                            next_cursor = weiBoFollows.getNext_cursor();
                        }
                        // Saved before the follow-ship request is made, so the stored cursor moves
                        // on even if that request later fails.
                        SharePreferenceUtils.saveWeiboCursor(activity, next_cursor);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < mUsersBeanList.size(); i++) {
                            stringBuilder.append(mUsersBeanList.get(i));
                            if (i != mUsersBeanList.size() - 1) {
                                stringBuilder.append(",");
                            }
                        }
                        return Observable.just(stringBuilder.toString());
                    }
                })
                .flatMap(new Function<String, Observable<BaseResponseBean<List<WeiBoFriendsInfo>>>>() {
                    @Override
                    public Observable<BaseResponseBean<List<WeiBoFriendsInfo>>> apply(String s) {
                        return mModel.getWeiboFollowShip(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<WeiBoFriendsInfo>>() {
                    @Override
                    public void onSuccess(List<WeiBoFriendsInfo> weiBoFriendsInfoList) {
                        // A null or empty result shows the empty state. Otherwise the list is
                        // sorted, dividers are added, and the list is kept and shown.
                        if (weiBoFriendsInfoList == null || weiBoFriendsInfoList.isEmpty()) {
                            if (mRootView != null) {
                                mRootView.showEmpty();
                            }
                        } else {
                            weiBoFriendsInfos = sortData(weiBoFriendsInfoList);

                            if (mRootView != null) {
                                mRootView.showContent(weiBoFriendsInfos);
                            }

                        }
                        mUsersBeanList.clear();
                    }

                    @Override
                    public void onFailure(String s) {
                        if (ResponseCode.isInValidToken(s)) {
                            //一点儿击重新登陆
                            SessionHelper.tokenExpired(activity, null);
                        } else {
                            if (mRootView != null) {
                                mRootView.showerrcode(s);
                                mRootView.showEmpty();
                            }
                        }
                        mUsersBeanList.clear();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mRootView != null) {
                            mRootView.showErrorView();
                        }
                        mUsersBeanList.clear();
                    }
                });
    }

    //排序+插入分割条
    private List<WeiBoFriendsInfo> sortData(List<WeiBoFriendsInfo> weiBoFriendsInfoList) {
        // Sorts in place by ascending followStatus and returns the same list with up to two
        // markers added: a status -2 entry at the front when the first real entry has status 0,
        // and a status -1 entry just before the first status 1 entry. For statuses [1,0,1,0] the
        // sort gives [0,0,1,1], then [-2,0,0,1,1], then [-2,0,0,-1,1,1]. The list must not be
        // empty; the caller checks this.
        Collections.sort(weiBoFriendsInfoList, (o1, o2) -> Integer.compare(o1.getFollowStatus(), o2.getFollowStatus()));

        WeiBoFriendsInfo importantSplitLine = new WeiBoFriendsInfo();

        WeiBoFriendsInfo boFriendsInfo = new WeiBoFriendsInfo();
        importantSplitLine.setFollowStatus(-2);

        boFriendsInfo.setFollowStatus(-1);

        if (weiBoFriendsInfoList.get(0).getFollowStatus() == 0) {
            weiBoFriendsInfoList.add(0, importantSplitLine);
        }

        for (int i = 0; i < weiBoFriendsInfoList.size(); i++) {
            if (weiBoFriendsInfoList.get(i).getFollowStatus() == 1) {
                weiBoFriendsInfoList.add(i, boFriendsInfo);
                // Only one -1 marker is added, before the first status 1 entry. The loop runs
                // after the -2 insertion, so its index already counts that marker.
                break;
            }
        }

        return weiBoFriendsInfoList;
    }

    @Override
    public void onDestroy() {

        // Disposes the held subscription only if one is set and still live, and does so before the
        // base class runs its own teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Follows the user in content by its name; content must be a WeiBoFriendsInfo. On success the
     * entry at position in weiBoFriendsInfos gets status 1, and a RefreshUserFollowEvent with that
     * user's name, header URL, nickname and true is posted on the default EventBus. On failure the
     * dialog closes and either the expired-session handling runs or the code is shown.
     */
    public void followUser(final FragmentActivity activity, final Object content, final int position) {
        this.mRootView.showLoadingDialog();
        final WeiBoFriendsInfo info = (WeiBoFriendsInfo) content;
        mModel.followUser(info.getName())
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<AccountInfo>() {

                    @Override
                    public void onSuccess(AccountInfo accountInfo) {
                        mRootView.hideLoadingDialog();
                        //修改UI层的要关注的发布的状态
                        weiBoFriendsInfos.get(position).setFollowStatus(1);
                        EventBus.getDefault().post(new RefreshUserFollowEvent(info.getName() , info.getHeaderUrl() , info.getNickname() , true));
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        mRootView.hideLoadingDialog();
                        if (ResponseCode.isInValidToken(errorCode)) {
                            //一点儿击重新登陆
                            SessionHelper.tokenExpired(activity, null);
                        } else {
                            mRootView.showerrcode(errorCode);
                        }

                    }

                });
    }

    /**
     * Links the Weibo account of token to the signed-in account: the nickname is read from Weibo,
     * then the server binds uid and nickname. On success the account keeps the Weibo id and the
     * token is saved before the view hears of it.
     */
    public void bindWeibo(final FragmentActivity activity, final Oauth2AccessToken token) {
        mRootView.showLoadingDialog();
        // Both requests run one after the other on the IO scheduler: first the Weibo profile read
        // with the token's access token and uid, then the server bind with that uid and the
        // nickname. A null nickname is sent as an empty string.
        mModel.getWeiBoUserShow(token.getToken(), token.getUid())
                .flatMap((Function<WeiboInfo, ObservableSource<BaseResponseBean<UserInfoDetail>>>) info ->
                        mModel.bindWeiBo(token.getUid(), info.getNickName() == null ? "" : info.getNickName()))
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<UserInfoDetail>() {
                    @Override
                    public void onSuccess(UserInfoDetail userInfoDetail) {
                        mRootView.hideLoadingDialog();
                        // The signed-in user's record gets the Weibo uid when there is one, and
                        // the token is stored in preferences either way.
                        if (Session.tryToGetUserInfo() != null) {
                            Session.tryToGetUserInfo().setWeiboId(token.getUid());
                        }
                        SharePreferenceUtils.putWeiboAuth(activity, token);
                        mRootView.bindWeiboSuccess();
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        mRootView.hideLoadingDialog();
                        if (ResponseCode.isInValidToken(errorCode)) {
                            SessionHelper.tokenExpired(activity, null);
                        } else {
                            mRootView.showerrcode(errorCode);
                        }
                        // Runs after both branches of onFailure, so every failure reported there
                        // also tells the view that binding failed.
                        mRootView.bindWeibofailure();
                    }
                });
    }

    /**
     * Applies a follow change to the entry at position of the shown list when it is the account
     * the event names, and redraws that row.
     */
    public void upFollowResult(RefreshUserFollowEvent event, int position) {
        // Returns without change when no list has been loaded or when position lies outside it.
        if (weiBoFriendsInfos == null || position < 0 || position >= weiBoFriendsInfos.size()) {
            return;
        }
        WeiBoFriendsInfo info = weiBoFriendsInfos.get(position);
        // The name check keeps a stale position from changing the wrong row. A matching entry
        // becomes 1 when the event's status is true and 0 otherwise.
        if (info.getName() != null && info.getName().equals(event.getAccount())) {
            info.setFollowStatus(event.isStatus() ? 1 : 0);
            if (mRootView != null) {
                mRootView.updateContent(position);
            }
        }
    }

}
