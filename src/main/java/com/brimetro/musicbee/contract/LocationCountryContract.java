/*
 * Declares a model call that updates the account location from a single string, and a view
 * callback pair for its outcome. It has the same shape as the city and province contracts.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 选择国家Contract
 * </pre>
 */
public interface LocationCountryContract {

    /**
     * Takes a parameter named cityName even on the country screen, and returns a UserInfoDetail
     * payload.
     */
    interface Model extends IModel {
        /**
         * 修改账户地址
         */
        Observable<BaseResponseBean<UserInfoDetail>> modifyAccountLocation(String cityName);

    }

    /**
     * The success callback receives a UserInfoDetail named successCode. The failure callback
     * receives a String named errorCode.
     */
    interface View extends IView {

        /**
         * 修改地址成功
         */
        void modifyAccountLocationSuccess(UserInfoDetail successCode);

        /**
         * 修改地址失败
         */
        void modifyAccountLocationFailed(String errorCode);
    }
}
