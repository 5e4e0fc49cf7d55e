/*
 * Declares the contract for reading the message-notification switches and changing one. Each
 * operation has its own success and failure callback.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.MessageSwitchBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Two model calls and four view callbacks make up the whole contract.
 */
public interface SettingMessageContract {

    /**
     * Both calls share the name obationMessageSwitch. Java chooses between them by argument count.
     */
    interface Model extends IModel {
        /**
         * With no arguments, returns the full MessageSwitchBean for loading.
         */
        Observable<BaseResponseBean<MessageSwitchBean>> obationMessageSwitch();

        /**
         * Given a switchType, returns a Map of String to Integer rather than a bean.
         */
        Observable<BaseResponseBean<Map<String, Integer>>> obationMessageSwitch(int switchType);
    }

    /**
     * Load and change results are reported separately, each with its own failure callback.
     */
    interface View extends IView {
        /**
         * Receives the MessageSwitchBean from the no-argument call.
         */
        void onLoadDataSuccess(MessageSwitchBean data);

        /**
         * Receives the Map from the switchType call.
         */
        void onSwitchChanged(Map<String, Integer> data);

        /**
         * Failure callback for the initial load.
         */
        void onLoadDataFailed(String errMsg);

        /**
         * Failure callback for a switch change.
         */
        void onChangedFailed(String errMsg);
    }
}
