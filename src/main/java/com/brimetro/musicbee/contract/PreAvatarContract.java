/*
 * Declares a model call that changes the account avatar, and a view pair that receives the updated
 * UserInfoDetail or an error message.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 头像提交
 * </pre>
 */
public interface PreAvatarContract {


    /**
     * The avatar is passed as a String, not as a multipart part.
     */
    interface Model extends IModel {
        /**
         * 修改账户头像
         */
        Observable<BaseResponseBean<UserInfoDetail>> modifyAccountAvatar(String avatar);

    }

    interface View extends IView {

        /**
         * 头像修改成功
         */
        void modifyAvatarSuccess(UserInfoDetail successCode);

        /**
         * Receives only the error message.
         */
        void modifyAvatarFailed(String errorMsg);

    }
}
