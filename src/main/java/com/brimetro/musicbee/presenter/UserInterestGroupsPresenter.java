/*
 * Presenter for the user-centre interest-group screen. It loads a user's groups, searches further
 * groups and deletes a group, each through the contract model. Every method builds an observable
 * from the model and pairs it with a consumer that shows a progress indicator and an action that
 * hides it. It passes all three, with a ModelSubscriber, to commonObserver from the base
 * presenter. Results and errors go straight to matching view callbacks, and the refresh flag or
 * list position given by the caller is handed back unchanged.
 */
package com.brimetro.musicbee.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.UserInterestGroupsContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.NullModel;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 *用戶中心兴趣小组界面
 */
@ActivityScope
public class UserInterestGroupsPresenter extends BaseActionPresenter<UserInterestGroupsContract.Model, UserInterestGroupsContract.View> {

    @Inject
    public UserInterestGroupsPresenter(UserInterestGroupsContract.Model model, UserInterestGroupsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取兴趣小组
     */
    public void obtainUserInterestGroups(String userName,String phone,final boolean isRefresh,int page){
        // The page size is fixed at 12, and page selects which page is requested. The user name
        // and phone are forwarded as given.
        Observable<BaseResponseBean<BasePageListBean<InterestGroups>>> observable = mModel.getMyUserGroups(userName,phone,12,page);
        // The loading state appears only for a refresh, so fetching a later page shows no loading
        // indicator. The action below hides it under the same condition.
        Consumer<Disposable> disposableConsumer = disposable -> {
            if(isRefresh)
                mRootView.showLoading();
        };
        Action action= () -> {if(isRefresh)
            mRootView.hideLoading();
        };
        commonObserver(observable,disposableConsumer,action, new ModelSubscriber<BasePageListBean<InterestGroups>>() {
            @Override
            public void onSuccess(BasePageListBean<InterestGroups> data) {
                // The isRefresh flag given by the caller is passed back with the page data.
                mRootView.obtainUserInterestGroupsSuccess(data,isRefresh);
            }

            @Override
            public void onFailure(String errorMsg) {
                mRootView.obtainUserInterestGroupsFailed(errorMsg);
            }
        });

    }

    /**
     * 根据名称 和type 删除兴趣小组
     * @param groupName
     * @param type
     */
    public void deleteGroupByName(String groupName, int type,final int position) {
        // Deletion is requested by group name and type, not by id. The dialog, rather than the
        // loading view, covers this request.
        Observable<BaseResponseBean<NullModel<String>>> observable = mModel.deleteGroupByName(groupName, type);
        Consumer<Disposable> disposableConsumer = disposable -> {
            mRootView.showDialog();
            };
        Action action = () -> {
            mRootView.hideDialog();
        };
        commonObserver(observable,disposableConsumer,action,new ModelSubscriber<NullModel<String>>() {
            @Override
            public void onSuccess(NullModel<String> stringNullModel) {
                // A null error means success. On failure the message is passed instead, and
                // position is returned unchanged in both cases.
                mRootView.afterDeleteGroup(null,position);
            }

            @Override
            public void onFailure(String errorMsg) {
                mRootView.afterDeleteGroup(errorMsg,position);
            }
        });
    }

    public void obtainMoreInterestGroups(String groupName, int systemBase, int offset,final boolean isRefresh) {
        // Unlike obtainUserInterestGroups, this sends an offset plus a fixed count of 12 rather
        // than a page number. systemBase is forwarded unchanged.
        Observable<BaseResponseBean<BasePageListBean<InterestGroups>>> observable = mModel.searchGroups(groupName,systemBase,offset,12);
        Consumer<Disposable> disposableConsumer = disposable -> {
            if(isRefresh)
                mRootView.showLoading();
        };
        Action action= () -> {if(isRefresh)
            mRootView.hideLoading();
        };
        commonObserver(observable,disposableConsumer,action, new ModelSubscriber<BasePageListBean<InterestGroups>>() {
            @Override
            public void onSuccess(BasePageListBean<InterestGroups> model) {
                // isRefresh is handed back with the results, just as for the user's own groups.
                mRootView.obtainMoreInterestGroupsSuccess(model,isRefresh);
            }

            @Override
            public void onFailure(String errorMsg) {
                mRootView.obtainMoreInterestGroupsFailed(errorMsg);
            }
        });
    }
}
