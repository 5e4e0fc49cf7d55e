/*
 * Contract for uploading works: the model turns an UploadWorkInfo into an Observable of the
 * server's post response, and the view is told per photo item whether that upload succeeded or
 * failed with a message.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.PostBean;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

import io.reactivex.Observable;

public interface UploadImageContract {


    /**
     * A plain interface rather than an IView, so implementers only need these two callbacks.
     */
    interface View {

        void onUploadWorksSuccess(IPhotoItem photoItem);

        void onUploadWorksFailed(IPhotoItem photoItem, String msg);

    }


    interface Model extends IModel {

        Observable<BaseResponseBean<PostBean>> uploadMultiResult(UploadWorkInfo workInfo);
    }
}
