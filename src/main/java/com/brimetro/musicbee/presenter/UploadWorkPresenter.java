/*
 * Sends a finished work's upload record to the server and reports the outcome to the listener
 * given at construction. uploadWorks does nothing unless a session is open. Otherwise it clears
 * the work's video cover, posts the record through the publish service on an IO thread and handles
 * the reply on the main thread. A null reply counts as failure and any other reply as success.
 * Both callbacks receive the same work object that was sent, which is also an IPhotoItem.
 */
package com.brimetro.musicbee.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.PublishService;
import com.brimetro.musicbee.model.bean.UploadMusicHistoryList;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.huawei2.UploadWorkInfo2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nullable;

public class UploadWorkPresenter {
    private PhotonApplication mApp;
    private PublishService mPublishService;
    private OnUploadToServerListener mListener;

    public UploadWorkPresenter(OnUploadToServerListener listener) {
        this.mApp = PhotonApplication.mInstance;
        this.mListener = listener;

        // The Retrofit service is obtained once here from the application's repository manager and
        // reused for every upload.
        mPublishService = mApp.getAppComponent().repositoryManager().obtainRetrofitService(PublishService.class);
    }

    /**
     * Both callbacks run on the main thread, because the subscription below observes there.
     */
    public interface OnUploadToServerListener {
        void onUploadLyricToServerSuccess(String oid, @Nullable IPhotoItem photoItem);

        void onUploadLyricToServerFailed(IPhotoItem photoItem, String message);
    }

    public void uploadWorks(final UploadWorkInfo2 uploadWorkInfo) {
        // Without an open session the method returns before any request, and neither listener
        // method is called.
        if (!Session.isSessionOpend()) {
            return;
        }
        uploadWorkInfo.getVideoCover();
        // The cover is set to null before the record goes into the request, so it is not sent.
        uploadWorkInfo.setVideoCover(null);
        uploadWorkInfo.setSharePost(uploadWorkInfo.getSharePost());
        mPublishService.updataMusicRecord(uploadWorkInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<UploadMusicHistoryList>() {
                    @Override
                    public void onSuccess(UploadMusicHistoryList photoItems) {
                        // A null body from an otherwise successful call is reported as a failure
                        // with the message "999". The toast here shows only when a listener is
                        // set.
                        if (photoItems == null) {
                            if (mListener != null) {
                                mListener.onUploadLyricToServerFailed(uploadWorkInfo, "999");
                                ToastUtils.showShort("上传失败");
                            }
                            return;
                        }
                        if (mListener != null) {
                            // The id comes from the work object passed in, not from the reply,
                            // which is only checked for null.
                            mListener.onUploadLyricToServerSuccess(uploadWorkInfo.getSuccessId(), uploadWorkInfo);
                        }
                        ToastUtils.showShort("上传完成");
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Failures are logged and forwarded with the error message; this path
                        // shows no toast.
                        LogUtils.e("Upload image failure " + errorMsg);
                        if (mListener != null) {
                            mListener.onUploadLyricToServerFailed(uploadWorkInfo, errorMsg);
                        }

                    }
                });
    }
}
