/*
 * Holds a listener and a PublishService Retrofit service obtained through the application's
 * component at construction. The listener receives success with a lyric id and an optional photo
 * item, or failure with an error.
 */
package com.brimetro.musicbee.upload.huawei2;

import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.model.api.service.PublishService;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

import javax.annotation.Nullable;

public class UploadLyricPresenter2 {

    private OnUploadToServerListener mListener;
    /**
     * Read when the field is initialized, so PhotonApplication.mInstance must be set before a
     * presenter is created.
     */
    private PhotonApplication mApp = PhotonApplication.mInstance;
    private PublishService mPublishService;

    public UploadLyricPresenter2(OnUploadToServerListener listener) {
        mListener = listener;
        mPublishService = mApp.getAppComponent().repositoryManager().obtainRetrofitService(PublishService.class);
    }

    public interface OnUploadToServerListener {
        void onUploadLyricToServerSuccess(String lyricId, @Nullable IPhotoItem photoItem);

        void onUploadLyricToServerFailed(IPhotoItem photoItem, String error);
    }

}
