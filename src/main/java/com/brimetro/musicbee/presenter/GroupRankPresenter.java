/*
 * Presenter for a group ranking screen. It fetches a group's rank list and sends a join request,
 * running each call on the IO scheduler and handling the result on the main thread. Both streams
 * are bound to the view's lifecycle.
 */
package com.brimetro.musicbee.presenter;

import android.annotation.SuppressLint;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.contract.GroupRankContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.AccountInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

@ActivityScope
public class GroupRankPresenter extends BasePresenter<GroupRankContract.Model, GroupRankContract.View> {

    @Inject
    public GroupRankPresenter(GroupRankContract.Model model, GroupRankContract.View rootView) {
        super(model, rootView);
    }

    @SuppressLint("CheckResult")
    public void getRankList(String id) {
        // The subscription is added to the presenter's disposables. An unsuccessful response and a
        // thrown error both show the error view; only a successful response passes its data to
        // showContent.
        addDispose(mModel.getGroupRank(id).subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.isSuccess()) {
                        mRootView.showContent(bean.getData());
                    } else {
                        mRootView.showErrorView();
                    }

                }, throwable -> mRootView.showErrorView()));
    }


    public void addGroup(String groupId) {
        // This subscription is not passed to addDispose, so the lifecycle binding is what ends it
        // with the view. Results reach the view through ModelSubscriber's onSuccess and onFailure.
        mModel.addGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onSuccess(AccountInfo info) {
                        mRootView.joinSuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mRootView.joinFailed(errorMsg);
                    }
                });
    }
}
