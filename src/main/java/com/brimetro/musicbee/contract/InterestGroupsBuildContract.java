/*
 * Declares a model that creates, re-creates or edits a creation group, sending the image as an
 * OkHttp MultipartBody.Part. A view receives the resulting InterestGroups or an error message. The
 * view names callbacks only for create and edit.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * <pre>
 *     desc   : 创建兴趣群组件
 * </pre>
 */
public interface InterestGroupsBuildContract {

    /**
     * All three calls take several adjacent String parameters in different orders. Create puts
     * code before Descripe, while edit puts Descripe before originGroupName. Swapped arguments
     * therefore compile without error. Re-create adds an int isValid after the same fields as
     * create.
     */
    interface Model extends IModel {
        /**
         * 编辑创作群
         */
        Observable<BaseResponseBean<InterestGroups>> editorInterestGroups(MultipartBody.Part avatar, String groupName,
                                                                          String Descripe, String originGroupName);

        /**
         * 创建创作群
         */
        Observable<BaseResponseBean<InterestGroups>> createInterestGroups(MultipartBody.Part mPart,
                                                                          String groupName, String code, String Descripe);

        /**
         * 重新创建创作群
         */
        Observable<BaseResponseBean<InterestGroups>> reCreateInterestGroups(MultipartBody.Part mPart,
                                                                            String groupName, String code, String Descripe, int isValid);

    }

    interface View extends IView {

        /**
         * 创建成功
         */
        void createInterestGroupsSuccess(InterestGroups item);

        /**
         * Receives only the error message, with no group item.
         */
        void createInterestGroupsFailed(String errMsg);

        /**
         * 编辑成功
         */
        void editorInterestGroupsSuccess(InterestGroups item);

        /**
         * Receives only the error message, mirroring the create failure callback.
         */
        void editorInterestGroupsFailed(String errMsg);

    }
}
