/*
 * Uploads a music work to the server and then moves the app to the publish-auditing screen. It
 * runs only while a session is open. The request is made on the io scheduler and its result
 * handled on the main thread. A successful result links local media to server media, notifies the
 * listener and starts PublishAuditingActivity. It also removes the pending record item from the
 * local database and deletes a matching recording file. Failures are split by the server code:
 * some codes show a toast or a dialog, and every failure ends with the listener being told.
 */
package com.brimetro.musicbee.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.glide.UploadImageLoader;
import com.brimetro.musicbee.db.dao.Record_itemDao;
import com.brimetro.musicbee.db.database.Record_itemDataBase;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.PublishService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.SceneWorkAdapter;
import com.brimetro.musicbee.ui.activity.PublishAuditingActivity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.VideoLocalMap;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.utils.ActivityManagerUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UploadMusicPresenter {
    private PublishService mPublishService;
    private OnUploadToServerListener mListener;
    /**
     * The application singleton is read when the field is initialised. It is used both to obtain
     * the service and as the context for starting the auditing activity.
     */
    private PhotonApplication mApp = PhotonApplication.mInstance;

    public UploadMusicPresenter(OnUploadToServerListener listener){
        mListener = listener;
        mPublishService = mApp.getAppComponent().repositoryManager().obtainRetrofitService(PublishService.class);
    }


    public void uploadMusicWorks(UploadWorkInfo uploadWorkInfo){
        // Without an open session the upload is not attempted and the listener is never called.
        if(Session.isSessionOpend()){

            // The cover bitmap is detached from the request object but kept locally, so video
            // entries can still be stored with it after the response arrives.
            Bitmap videCover=uploadWorkInfo.getVideoCover();
            uploadWorkInfo.setVideoCover(null);
            uploadWorkInfo.setSharePost(uploadWorkInfo.getSharePost());

            // The info is logged after its cover has been cleared, so the bitmap is not part of
            // what is logged.
            LogUtils.iTag("upload",uploadWorkInfo.toString());

            mPublishService.getUploadMusicResult(uploadWorkInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<DiscoverHotspot>(){
                        @Override
                        public void onSuccess(DiscoverHotspot discoverHotspot) {
                            // exit is called at the start of every success, including the
                            // null-body case just below.
                            ActivityManagerUtils.getInstance().exit();

                            // A success with no body is reported to the listener as failure "999",
                            // and no activity is started.
                            if (discoverHotspot == null) {
                                if (mListener != null) {
                                    mListener.onUploadMusicToServerFailed(uploadWorkInfo, "999");
                                }
                            } else {
                                if(discoverHotspot != null){
                                    // imageInfos: server-side media, images: local media of the upload
                                    List<MediaInfo> imageInfos = discoverHotspot.getImages();
                                    List<MediaInfo> images = uploadWorkInfo.getImageInfos();
                                    // Pairing is by index. The server list must be non-empty and
                                    // at least as long as the local list. For example, with 2
                                    // local items and 1 server item, the loop is skipped entirely.
                                    if(images != null && images.size() > 0 && imageInfos != null && imageInfos.size() > 0 && imageInfos.size() >= images.size()){
                                        for (int i = 0; i < images.size(); i++) {
                                            UploadImageLoader.uploadSuccess(imageInfos.get(i).getPhotoMiddlelUrl(), images.get(i).getUploadFilePath());
                                            if(images.get(i).getMediaType() == 1){
                                                VideoLocalMap.INSTANCE.put(imageInfos.get(i).getVideoUrl(), images.get(i).getFilePath(), imageInfos.get(i).getPhotoMiddlelUrl(),videCover);
                                            }
                                        }
                                    }
                                    // The hotspot keeps the same server media list and gains this
                                    // upload's id before it is handed to the listener.
                                    discoverHotspot.setImages(imageInfos);
                                    discoverHotspot.setUploadId(uploadWorkInfo.getUploadId());

                                    if(mListener != null){
                                        mListener.onUploadMusicToServerSuccess(uploadWorkInfo.getSuccessId(), discoverHotspot);
                                    }
                                    LogUtils.e("Upload image Success");
                                } else {
                                    if(mListener != null){
                                        mListener.onUploadMusicToServerSuccess(uploadWorkInfo.getSuccessId(), null);
                                    }
                                }

                                Intent intent = new Intent(PhotonApplication.mInstance, PublishAuditingActivity.class);
                                // discoverHotspot is known to be non-null here, because the null
                                // case was handled above.
                                intent.putExtra("id",discoverHotspot.getId());
                                intent.putExtra("mu_id", uploadWorkInfo.getPid());
                                // The work's pid is sent under both "mu_id" and "pid".
                                intent.putExtra("pid", uploadWorkInfo.getPid());
                                intent.putExtra("post_id", uploadWorkInfo.getPost_id());
                                intent.putExtra("title", uploadWorkInfo.getTitle());
                                intent.putExtra("during", uploadWorkInfo.getDuring());
                                // The whole hotspot is passed as the "musicrecord" extra, so its
                                // class must be storable in an Intent.
                                intent.putExtra("musicrecord",discoverHotspot);
                                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
                                // started from the application context instead of an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mApp.startActivity(intent);

                                // The static pending record is read here, before it is cleared
                                // below. Observable.just captures the current item, so the
                                // deletion still targets it after the static is set to null.
                                if(SceneWorkAdapter.record_item !=null){
                                    CompositeDisposable disposable=new CompositeDisposable();
                                    Record_itemDao record_itemDao= Record_itemDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
                                    // observeOn(Schedulers.io()) makes the dao delete run off the
                                    // main thread.
                                    disposable.delete(Observable.just(SceneWorkAdapter.record_item).observeOn(Schedulers.io())
                                            .subscribe(record_itemDao::delete));
                                }

                                // Only the first local media file is removed. It must exist as a
                                // file and its path must contain the "Record/com/zlw/main"
                                // fragment, so files in other locations are left untouched.
                                if(uploadWorkInfo.getImageInfos()!=null && uploadWorkInfo.getImageInfos().size()>0 &&  FileUtils.isFile(uploadWorkInfo.getImageInfos().get(0).getFilePath()) && uploadWorkInfo.getImageInfos().get(0).getFilePath().contains("Record/com/zlw/main")){
                                    FileUtils.delete(uploadWorkInfo.getImageInfos().get(0).getFilePath());
                                }

                                SceneWorkAdapter.record_item=null;


                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // For code "4001" the screen stack is exited and a long toast is
                            // shown.
                            if (message.equals("4001")) {
                                ActivityManagerUtils.getInstance().exit();
                                PixbeToastUtils.showToastLong("音频文件重复，请重新上传。");

                            } else if (TextUtils.equals("244", message)) {
                                // For code "244" no exit is called. Instead, if the top activity
                                // is a BaseActivity, a dialog is shown with the work's title, post
                                // id, pid and duration, so the user can stay on the current
                                // screen.
                                if (ActivityUtils.getTopActivity() instanceof BaseActivity) {
                                    ((BaseActivity) ActivityUtils.getTopActivity()).showCunZhengDemoDialog("内容存在违规信息,请重新填写存证", uploadWorkInfo.getTitle(), uploadWorkInfo.getPost_id(), uploadWorkInfo.getPid(), uploadWorkInfo.getDuring());
                                }
                            } else {
                                // Every other failure code only triggers the exit.
                                ActivityManagerUtils.getInstance().exit();
                            }
                            LogUtils.e("Upload image failure " + message);
                            // Whatever the branch above, the failure is logged and the listener is
                            // always told, with the same info object as the item.
                            if(mListener != null){
                                mListener.onUploadMusicToServerFailed(uploadWorkInfo, message);
                            }
                        }

                        // In addition to the base handling, the message is shown as a short toast.
                        @Override
                        protected void resultMsg(String msg) {
                            super.resultMsg(msg);
                            ToastUtils.showShort(msg);
                        }
                    });
        }
    }

    /**
     * Callbacks for one music upload. On the path where the response has a body, the success
     * callback receives the server hotspot, and the failure callback always receives the upload
     * info object.
     */
    public interface OnUploadToServerListener{
        /**
         * 上传服务器成功
         * @param successId
         * @param iPhotoItem
         */
        void onUploadMusicToServerSuccess(String successId, IPhotoItem iPhotoItem);

        /**
         * 上传服务器失败
         * @param photoItem
         * @param errorMessage
         */
        void onUploadMusicToServerFailed(IPhotoItem photoItem, String errorMessage);

    }
}
