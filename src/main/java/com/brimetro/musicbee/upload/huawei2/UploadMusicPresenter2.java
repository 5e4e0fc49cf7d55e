/*
 * Publishes a finished music work to the server and reports the outcome to a listener.
 * uploadMusicWorks runs only with an open session and sends the work with the current account
 * filled in. On the main thread it then either reports failure, or reports success, opens an
 * auditing or result screen depending on the response type, and removes the saved recording entry
 * and its local file. Server error codes go to the listener after toasts for two known codes.
 */
package com.brimetro.musicbee.upload.huawei2;

import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.db.dao.Record_itemDao;
import com.brimetro.musicbee.db.database.Record_itemDataBase;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.PublishService;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.UploadMusicHistoryList;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.about.SceneWorkAdapter;
import com.brimetro.musicbee.ui.activity.PublishAuditingActivity;
import com.brimetro.musicbee.ui.activity.PublishResultActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.PixbeToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UploadMusicPresenter2 {


    private OnUploadToServerListener mListener;
    /**
     * Read when the presenter is created, so the application instance must already be set.
     */
    private PhotonApplication mApp = PhotonApplication.mInstance;
    private PublishService mPublishService;

    public UploadMusicPresenter2(OnUploadToServerListener listener) {
        mListener = listener;
        mPublishService = mApp.getAppComponent().repositoryManager().obtainRetrofitService(PublishService.class);
    }


    /**
     * Does nothing when no session is open, and no listener call is made in that case.
     */
    public void uploadMusicWorks(UploadWorkInfo2 uploadWorkInfo) {
        if (Session.isSessionOpend()) {
            uploadWorkInfo.getVideoCover();

            // The video cover is cleared and the current account set before the work is sent as
            // the request body.
            uploadWorkInfo.setVideoCover(null);
            uploadWorkInfo.setSharePost(uploadWorkInfo.getSharePost());
            uploadWorkInfo.setAccount(Session.tryToGetAccount());

            // The request runs on the single-thread scheduler and results arrive on the main
            // thread, where activities are started and toasts are shown.
            BuildAPI.INSTANCE.buildAPISevers5(PublishService.class).updataMusicRecord(uploadWorkInfo)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<UploadMusicHistoryList>() {
                        @Override
                        public void onSuccess(UploadMusicHistoryList info) {
                            // A null body is treated as a failure with code 999.
                            if (info == null) {
                                if (mListener != null) {
                                    mListener.onUploadMusicToServerFailed(uploadWorkInfo, "999");
                                }
                            } else {
                                if (mListener != null) {
                                    // The listener hears first, so the manager clears its state
                                    // before either screen is started.
                                    mListener.onUploadMusicToServerSuccess(uploadWorkInfo.getSuccessId(), uploadWorkInfo);
                                }
                                // Type 1 opens the auditing screen with the title as an extra; any
                                // other type opens the result screen without it.
                                if (info.getType().equals("1")) {
                                    Intent intent = new Intent(PhotonApplication.mInstance, PublishAuditingActivity.class);
                                    intent.putExtra("id", info.getId());
                                    intent.putExtra("mu_id", uploadWorkInfo.getPid());
                                    intent.putExtra("post_id", uploadWorkInfo.getPost_id());
                                    intent.putExtra("title", uploadWorkInfo.getTitle());
                                    intent.putExtra("during", uploadWorkInfo.getDuring());
                                    // Needed because the activity is started from the application
                                    // context rather than from an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mApp.startActivity(intent);
                                }else {
                                    Intent intent = new Intent(PhotonApplication.mInstance, PublishResultActivity.class);
                                    intent.putExtra("id", info.getId());
                                    intent.putExtra("mu_id", uploadWorkInfo.getPid());
                                    intent.putExtra("post_id", uploadWorkInfo.getPost_id());
                                    intent.putExtra("during", uploadWorkInfo.getDuring());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mApp.startActivity(intent);
                                }
                                // Deletes the saved recording entry on an io thread.
                                if (SceneWorkAdapter.record_item != null) {
                                    CompositeDisposable disposable = new CompositeDisposable();
                                    Record_itemDao itemDao = Record_itemDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
                                    Disposable disposable1 = Observable.just(SceneWorkAdapter.record_item).observeOn(Schedulers.io()).subscribe(item -> {
                                        itemDao.delete(item);
                                    });
                                    disposable.delete(disposable1);
                                }
                                // Deletes the first media file only if it exists and its path
                                // contains the Record path fragment, so files from other folders
                                // are kept.
                                if (uploadWorkInfo.getImageInfos()!=null&&uploadWorkInfo.getImageInfos().size()>0&& FileUtils.isFile(((MediaInfo) uploadWorkInfo.getImageInfos().get(0)).getFilePath())&&((MediaInfo) uploadWorkInfo.getImageInfos().get(0)).getFilePath().contains("Record/com/zlw/main")){
                                    FileUtils.delete(((MediaInfo) uploadWorkInfo.getImageInfos().get(0)).getFilePath());
                                }
                                // Cleared after every non-null response so a later publish does
                                // not reuse the entry.
                                SceneWorkAdapter.record_item = null;
                            }
                        }

                        @Override
                        public void onFailure(String errorCode) {
                            // Codes 4001 (duplicate audio) and 5004 (image upload) get a toast;
                            // every code is then passed to the listener.
                            if (errorCode.equals("4001")) {
                                ToastUtils.showShort("音频文件重复，请重新上传。");
                            } else if (errorCode.equals("5004")) {
                                ToastUtils.showShort("上传图片失败。");
                            }


                            LogUtils.e("Upload image failure " + errorCode);
                            if (mListener != null) {
                                mListener.onUploadMusicToServerFailed(uploadWorkInfo, errorCode);
                            }
                        }

                        @Override
                        protected void resultMsg(String msg) {
                            super.resultMsg(msg);
                            PixbeToastUtils.showShort("维护中");
                        }
                    });


        }

    }


    /**
     * Implemented by UploadManager0 to learn the publish outcome.
     */
    public interface OnUploadToServerListener {

        void onUploadMusicToServerSuccess(String successId, IPhotoItem photoItem);

        void onUploadMusicToServerFailed(IPhotoItem photoItem, String errorCode);
    }
}
