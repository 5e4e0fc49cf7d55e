/*
 * Declares a model call that updates the account location from a single string, and a view
 * callback pair for its result. It has the same shape as the country and province contracts, but
 * each declares its own types.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 选择城市Contract
 * </pre>
 */
public interface LocationCityContract {

    /**
     * The single parameter is named cityName, and the payload is a UserInfoDetail.
     */
    interface Model extends IModel {

        /**
         * 修改账户地址
         */
        Observable<BaseResponseBean<UserInfoDetail>> modifyAccountLocation(String cityName);

    }

    /**
     * The success callback receives the full UserInfoDetail despite the parameter name
     * successCode. The failure callback gets a String named errorCode.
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
