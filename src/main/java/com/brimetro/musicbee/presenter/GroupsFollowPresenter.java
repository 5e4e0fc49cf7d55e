/*
 * Presenter for the followed-groups feed. It loads the first page of group posts together with
 * recommended groups, loads later pages, and joins groups. Each request goes to commonObserver
 * with two hooks: one receives the Disposable and shows loading, the other hides it. The refresh
 * path passes true to these hooks and paging passes false, so the view can tell the two apart.
 * Failures are reported as "999" in general or "403" for an invalid token. In some paths the view
 * is told only if the access token is the same before and after the request.
 */
package com.brimetro.musicbee.presenter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.GroupsFollowContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.GroupPostResp;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class GroupsFollowPresenter extends PostActionBasePresenter<GroupsFollowContract.Model, GroupsFollowContract.View> {
    public boolean isCircle;

    @Inject
    public GroupsFollowPresenter(GroupsFollowContract.Model model, GroupsFollowContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取关注圈子列表信息
     */
    public void getFollowGroupPostList(boolean isRefresh, String versionKey, String accountKey, String lastUpdateTime, String limit) {
        // When isRefresh is true, posts and recommendations are fetched together; when it is
        // false, only the next page of posts is fetched.
        if (isRefresh) {
            // The token is read before the request so an invalid-token response can be compared
            // with the token read afterward.
            String currentToken = Session.tryToGetAccessToken();
            // zip waits for both requests and emits one pair. If either request errors, the
            // combined stream errors and onError reports "999". The lambda's second argument, the
            // recommendations, goes first in the constructor.
            Observable<FollowGroupDecoratorInfo> combineObservable = Observable.zip(mModel.getGroupPostInfo(accountKey, lastUpdateTime, limit),
                    mModel.getRecommendGroupList(versionKey),
                    (listBaseResponseBean, listBaseResponseBean2) -> new FollowGroupDecoratorInfo(listBaseResponseBean2, listBaseResponseBean));
            commonObserver(combineObservable, disposable -> {
                if (mRootView != null) {
                    mRootView.preLoading(true);
                }
            }, () -> {
                if (mRootView != null) {
                    mRootView.afterLoaded(true);
                }
            }, new Observer<FollowGroupDecoratorInfo>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDispose(d);
                }

                @Override
                public void onNext(FollowGroupDecoratorInfo bean) {
                    // A missing pair or a missing response counts as a general failure.
                    if (bean == null || bean.getGroupPostResp() == null || bean.getRecommendGroupResp() == null) {
                        if (mRootView != null) {
                            mRootView.getGroupsPostFailure("999");
                        }
                        return;
                    }
                    BaseResponseBean<GroupPostResp> groupPostRespServerResponse = bean.getGroupPostResp();
                    BaseResponseBean<List<InterestGroups>> recommendGroupRespServerResponse = bean.getRecommendGroupResp();
                    // The view gets data only when both responses succeed.
                    if (recommendGroupRespServerResponse.isSuccess() && groupPostRespServerResponse.isSuccess()) {//请求都成功

                        if (mRootView != null) {
                            mRootView.getFirstGroupsPost(recommendGroupRespServerResponse.getData(),
                                    groupPostRespServerResponse.getData());
                        }
                    } else if (recommendGroupRespServerResponse.isInValidToken() || groupPostRespServerResponse.isInValidToken()) {
                        // Either response flagged an invalid token. "403" is reported only if the
                        // token is unchanged; otherwise nothing is reported.
                        String newToken = Session.tryToGetAccessToken();
                        if (TextUtils.equals(currentToken, newToken)) {
                            if (mRootView != null) {
                                mRootView.getGroupsPostFailure("403");
                            }
                        }
                    } else {
                        // Any other unsuccessful response from either request.
                        if (mRootView != null) {
                            mRootView.getGroupsPostFailure("999");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mRootView != null) {
                        mRootView.getGroupsPostFailure("999");
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            loadMoreGroupsInfo(accountKey, lastUpdateTime, limit);
        }

    }

    /**
     * 拉取推荐圈子数据
     */

    public void getRecommendGroupInfo(String id) {
        // The token is read before the request; a failure is reported only if the token is still
        // the same when the failure arrives.
        String currentAccessToken = Session.tryToGetAccessToken();
        // Passes true to the loading hooks, the same flag the refresh path uses.
        commonObserver(mModel.getRecommendGroupList(id), disposable -> {
            if (mRootView != null) {
                mRootView.preLoading(true);
            }
        }, () -> {
            if (mRootView != null) {
                mRootView.afterLoaded(true);
            }
        }, new ModelSubscriber<List<InterestGroups>>() {
            @Override
            public void onSuccess(List<InterestGroups> t) {
                if (mRootView != null) {
                    mRootView.getGroupsRecommendInfo(t);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                String newToken = Session.tryToGetAccessToken();
                if (TextUtils.equals(currentAccessToken, newToken)) {
                    if (mRootView != null) {
                        mRootView.getGroupsPostFailure(errorMsg);
                    }
                }
            }
        });
    }

    /**
     * Paging request: the loading hooks get false. A failure is dropped when the access token
     * changed during the request.
     */
    private void loadMoreGroupsInfo(String accountKey, String lastUpdateTime, String limit) {
        String currentAccessToken = Session.tryToGetAccessToken();
        commonObserver(mModel.getGroupPostInfo(accountKey, lastUpdateTime, limit), disposable -> {
            if (mRootView != null) {
                mRootView.preLoading(false);
            }
        }, () -> {
            if (mRootView != null) {
                mRootView.afterLoaded(false);
            }
        }, new ModelSubscriber<GroupPostResp>() {
            @Override
            public void onSuccess(GroupPostResp groupPostResp) {
                if (mRootView != null) {
                    mRootView.loadMoreGroupsSuccess(groupPostResp);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                String newToken = Session.tryToGetAccessToken();
                if (TextUtils.equals(currentAccessToken, newToken)) {
                    if (mRootView != null) {
                        mRootView.getGroupsPostFailure(errorMsg);
                    }
                }
            }
        });
    }

    /**
     * 加入圈子
     */
    public void joinGroup(InterestGroups interestGroups) {
        // The join request uses the group's name. Both callbacks return the same InterestGroups
        // object so the view can update that item.
        commonObserver(mModel.joinGroup(interestGroups.getGroupName()), disposable -> {
            if (mRootView != null) {
                mRootView.onShowDialogLoading();
            }
        }, () -> {
            if (mRootView != null) {
                mRootView.onHideDialogLoading();
            }
        }, new ModelSubscriber<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                if (mRootView != null) {
                    mRootView.joinGroupSuccess(interestGroups);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (mRootView != null) {
                    mRootView.joinGroupFailure(interestGroups, errorMsg);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The analytics event is logged once the base call returns, with type "Circle_Choice".
     */
    @Override
    public void setGroupMark(DiscoverHotspot discoverHotspot, int position, boolean isMarked, FragmentActivity fragmentActivity) {
        super.setGroupMark(discoverHotspot, position, isMarked, fragmentActivity);
        AnalyticsUtils.getInstance().logEvent("CirclePost_Action", "Type", "Circle_Choice");
    }

    /**
     * Logs "Circle_Delete" once the base call returns.
     */
    @Override
    public void shieldPost(DiscoverHotspot discoverHotspot, int position, FragmentActivity fragmentActivity) {
        super.shieldPost(discoverHotspot, position, fragmentActivity);
        AnalyticsUtils.getInstance().logEvent("CirclePost_Action", "Type", "Circle_Delete");
    }


    /**
     * Pairs the two zipped responses. Either field may be null, which onNext checks before use.
     */
    public static class FollowGroupDecoratorInfo {
        BaseResponseBean<List<InterestGroups>> recommendGroupResp;
        BaseResponseBean<GroupPostResp> groupPostResp;

        public FollowGroupDecoratorInfo(BaseResponseBean<List<InterestGroups>> recommendGroupResp,
                                        BaseResponseBean<GroupPostResp> groupPostResp) {
            this.recommendGroupResp = recommendGroupResp;
            this.groupPostResp = groupPostResp;
        }

        public BaseResponseBean<List<InterestGroups>> getRecommendGroupResp() {
            return recommendGroupResp;
        }

        public BaseResponseBean<GroupPostResp> getGroupPostResp() {
            return groupPostResp;
        }
    }

}
