/*
 * Uploads a lyric work to the server and reports the result to an OnUploadToServerListener. The
 * upload runs only while a session is open. The request runs on the io scheduler, and its result
 * is delivered on the main thread. On success it may show a share guide or check a share reward.
 * It then links each local media file to its server counterpart for the image loader and the local
 * video map, and passes the returned hotspot to the listener.
 */
package com.brimetro.musicbee.presenter;

import android.graphics.Bitmap;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.glide.UploadImageLoader;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.PublishService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.PostBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.share.ShareCallback;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.VideoLocalMap;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.utils.PixgramUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.annotation.Nullable;

public class UploadLyricPresenter {
    private PublishService mPublishService;
    private OnUploadToServerListener mListener;
    /**
     * The application singleton is read when the field is initialised, so it must already exist
     * when this presenter is constructed.
     */
    private PhotonApplication mApp = PhotonApplication.mInstance;

    public UploadLyricPresenter(OnUploadToServerListener listener){
        mListener = listener;
        // The PublishService instance is obtained once from the app component's repository manager
        // and reused for every upload.
        mPublishService = mApp.getAppComponent().repositoryManager().obtainRetrofitService(PublishService.class);
    }


    public void uploadLyricWorks(UploadWorkInfo uploadWorkInfo){
        // When no session is open the method does nothing, and the listener is not called at all.
        if(Session.isSessionOpend()){

            // The cover bitmap is kept in a local variable and cleared on the info, so the object
            // passed to getUploadLyricResult no longer holds it. The local copy is still used
            // below for video entries.
            Bitmap videCover=uploadWorkInfo.getVideoCover();
            uploadWorkInfo.setVideoCover(null);
            uploadWorkInfo.setSharePost(uploadWorkInfo.getSharePost());
            mPublishService.getUploadLyricResult(uploadWorkInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<PostBean>(){
                        @Override
                        public void onSuccess(PostBean bean) {
                            // A successful response with no body is reported as a failure with
                            // code "999".
                            if (bean == null) {
                                if (mListener != null) {
                                    mListener.onUploadLyricToServerFailed(uploadWorkInfo, "999");
                                }
                            } else {
                                // The guide is shown only when postPop is present, its popup
                                // equals 1, and neither getWeiboSelect nor getWeChatSelect is
                                // chosen. A null share state counts as nothing chosen. For
                                // example, popup 1 with getWeiboSelect true skips the guide but
                                // can still reach the reward check below.
                                if (bean.getPostPop() != null && bean.getPostPop().getPopup() == 1
                                        && (uploadWorkInfo.getShareState() == null || !uploadWorkInfo.getShareState().getWeiboSelect())
                                        && (uploadWorkInfo.getShareState() == null || !uploadWorkInfo.getShareState().getWeChatSelect())) {
                                    Log.d("PublishGuideShareView", "showPublishShareGuide() called with: popup = []");
                                    PixgramUtils.showPublishShareGuide(bean);
                                } else {
                                    Log.d("PublishGuideShareView", "后台返回不显示引导弹窗");
                                }
                                // This check is independent of the guide decision above. It runs
                                // whenever getWeiboSelect is set and the response carries a
                                // hotspot, passing the hotspot's author and 2.
                                if (uploadWorkInfo.getShareState() != null && uploadWorkInfo.getShareState().getWeiboSelect()
                                        && bean.getDiscoverHotspot() != null){
                                    Log.d("PublishGuideShareView", "微博分享的，直接领取奖励");
                                    ShareCallback.checkWBReward(bean.getDiscoverHotspot().getAuthor(), 2);
                                }
                                DiscoverHotspot discoverHotspot = bean.getDiscoverHotspot();
                                if(discoverHotspot != null){
                                    // imageInfos: server-side media, images: local media of the upload
                                    List<MediaInfo> imageInfos = discoverHotspot.getImages();
                                    List<MediaInfo> images = uploadWorkInfo.getImageInfos();
                                    // Local and server media are paired by index, so the server
                                    // list must be at least as long as the local list to keep
                                    // get(i) in range. With 3 local items and 2 server items, no
                                    // mapping is done, but the hotspot is still delivered.
                                    if(images != null && images.size() > 0 && imageInfos != null && imageInfos.size() >= images.size()){
                                        for (int i = 0; i < images.size(); i++) {
                                            // The image loader links the server's middle-size URL
                                            // to the local file that was uploaded.
                                            UploadImageLoader.uploadSuccess(imageInfos.get(i).getPhotoMiddlelUrl(), images.get(i).getUploadFilePath());
                                            if(images.get(i).getMediaType() == 1){
                                                // For items whose media type is 1, the local video
                                                // map stores the server video URL with the local
                                                // file path, the middle URL and the cover bitmap
                                                // kept earlier.
                                                VideoLocalMap.INSTANCE.put(imageInfos.get(i).getVideoUrl(), images.get(i).getFilePath(), imageInfos.get(i).getPhotoMiddlelUrl(),videCover);
                                            }
                                        }
                                    }
                                    discoverHotspot.setImages(imageInfos);
                                    // The upload id is copied onto the hotspot so the listener can
                                    // match the server item to this upload.
                                    discoverHotspot.setUploadId(uploadWorkInfo.getUploadId());

                                    if(mListener != null){
                                        mListener.onUploadLyricToServerSuccess(uploadWorkInfo.getSuccessId(), discoverHotspot);
                                    }
                                    LogUtils.e("Upload image Success");
                                } else {
                                    // A response without a hotspot still counts as success, with a
                                    // null item. That is why the listener's item parameter is
                                    // @Nullable.
                                    if(mListener != null){
                                        mListener.onUploadLyricToServerSuccess(uploadWorkInfo.getSuccessId(), null);
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            LogUtils.e("Upload image failure " + message);
                            // The failure callback receives the same upload info object, which
                            // serves as the IPhotoItem the listener expects.
                            if(mListener != null){
                                mListener.onUploadLyricToServerFailed(uploadWorkInfo, message);
                            }
                        }
                    });
        }
    }

    /**
     * Callbacks for one lyric upload. The success callback is given the upload's successId, and
     * the failure callback is given the upload info itself.
     */
    public interface OnUploadToServerListener{
        /**
         * 上传服务器成功
         * @param successId
         * @param iPhotoItem
         */
        void onUploadLyricToServerSuccess(String successId, @Nullable IPhotoItem iPhotoItem);

        /**
         * 上传服务器失败
         * @param photoItem
         * @param errorMessage
         */
        void onUploadLyricToServerFailed(IPhotoItem photoItem, String errorMessage);

    }


}
