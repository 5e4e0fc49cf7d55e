/*
 * Pairs a view and a model for the recommendation screen. The model methods return RxJava
 * Observables of server responses wrapped in BaseResponseBean. The view receives the loaded
 * NewRecommend or an error message, and can show or hide a progress indicator for the follow
 * action.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.NewRecommend;

import io.reactivex.Observable;

public interface NewRecommendContract {


    interface View extends IView {

        void loadRecommendSuccess(NewRecommend newRecommend);


        void loadRecommendFalied(String msg);

        void hideFollowLoading();

        void showFollowLoading();
    }


    interface Model extends IModel {

        Observable<BaseResponseBean<NewRecommend>> obtainRecommend(String token, int page);

        Observable<BaseResponseBean<AccountInfo>> followUser(String token, String follow, int action);

        /**
         * followStatus is a boxed Integer, so callers may pass null, unlike the int action of
         * followUser.
         */
        Observable<BaseResponseBean<AccountInfo>> joinInterestGroups(String token, String operateType, Integer followStatus);
    }
}
