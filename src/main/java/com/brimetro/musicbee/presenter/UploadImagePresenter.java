/*
 * Uploads a post's media to the server through PublishService and reports the result to a
 * listener. The constructor fetches the service from the application's component. uploadImgWorks
 * sends the UploadWorkInfo on an IO thread, then on the main thread decides on the share-guide
 * popup and the Weibo reward, links the returned media URLs to local files, and calls the listener
 * with the returned DiscoverHotspot. Failures reach the listener with an error code.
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

public class UploadImagePresenter {

    private PhotonApplication mApp;
    /**
     * May be null; every callback checks it before use.
     */
    private OnUploadToServerListener mListener;
    private PublishService mPublishService;

    public UploadImagePresenter(OnUploadToServerListener listener) {
        // Relies on PhotonApplication.mInstance already being set, since the service lookup goes
        // through its app component.
        mApp = PhotonApplication.mInstance;
        mListener = listener;
        mPublishService = mApp.getAppComponent().repositoryManager().obtainRetrofitService(PublishService.class);
    }

    //上传图片
    public void uploadImgWorks(UploadWorkInfo uploadWorkInfo) {
        // With no open session nothing is sent and the listener is never called.
        if (Session.isSessionOpend()) {
            // The cover bitmap is taken out and cleared on the request object before sending, and
            // kept here so it can be stored with video entries in VideoLocalMap after success.
            Bitmap bitmap = uploadWorkInfo.getVideoCover();
            uploadWorkInfo.setVideoCover(null);
            uploadWorkInfo.setSharePost(uploadWorkInfo.getSharePost());
            // The request runs on an IO thread, and its result is delivered on the Android main
            // thread, where the callbacks below run.
            mPublishService.getUploadMultiResult(uploadWorkInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<PostBean>() {
                        @Override
                        public void onSuccess(PostBean uploadResultIpfs) {
                            // A null body is a failure with code "999" and stops all further
                            // processing.
                            if (uploadResultIpfs == null) {
                                if (mListener != null) {
                                    mListener.onUploadToServerFailed(uploadWorkInfo, "999");
                                }
                                return;
                            }

                            //如果接口返回需要弹窗  并且 无选择微博分享或者微信分享  即显示发布引导状态
                            if (uploadResultIpfs.getPostPop() != null && uploadResultIpfs.getPostPop().getPopup() == 1
                                    && (uploadWorkInfo.getShareState() == null || !uploadWorkInfo.getShareState().getWeiboSelect())&& (uploadWorkInfo.getShareState() == null || !uploadWorkInfo.getShareState().getWeChatSelect()))
                            {
                                // Reached when popup is 1 and the share state is null or has
                                // neither Weibo nor WeChat selected; any selected share target, or
                                // a popup value other than 1, takes the else branch.
                                Log.d("PublishGuideShareView", "showPublishShareGuide() called with: popup = []");
                                PixgramUtils.showPublishShareGuide(uploadResultIpfs);
                            }else {
                                Log.d("PublishGuideShareView", "后台返回不显示引导弹窗");
                            }

                            //分享到微博的 直接领取奖励
                            if(uploadWorkInfo.getShareState() != null && uploadWorkInfo.getShareState().getWeiboSelect()
                                    && uploadResultIpfs.getDiscoverHotspot() != null)
                            {
                                // Reached only when Weibo was selected and the response has a
                                // DiscoverHotspot; this check does not depend on the guide
                                // decision above.
                                Log.d("PublishGuideShareView", "微博分享的，直接领取奖励");
                                ShareCallback.checkWBReward(uploadResultIpfs.getDiscoverHotspot().getAuthor(), 2);
                            }

                            //本地视频路径保存
                            DiscoverHotspot discoverHotspot = uploadResultIpfs.getDiscoverHotspot();
                            // When the response has no DiscoverHotspot, the listener is told of
                            // failure with code "999".
                            if (discoverHotspot != null) {
                                List<MediaInfo> resultImages = discoverHotspot.getImages();
                                List<MediaInfo> localImages = uploadWorkInfo.getImageInfos();
                                // Local and returned media are paired by index, so resultImages
                                // must be non-null and hold at least as many entries as
                                // localImages, in the same order; each returned middle-size URL is
                                // linked to the local upload file path.
                                if (localImages != null && localImages.size() > 0) {
                                    for (int i = 0; i < localImages.size(); i++) {
                                        UploadImageLoader.uploadSuccess(resultImages.get(i).getPhotoMiddlelUrl(), localImages.get(i).getUploadFilePath());
                                        // 1 = video
                                        if (localImages.get(i).getMediaType() == 1) {
                                            // The same bitmap cover is stored for every video
                                            // entry of the post.
                                            VideoLocalMap.INSTANCE.put(resultImages.get(i).getVideoUrl()
                                                    , localImages.get(i).getFilePath()
                                                    , resultImages.get(i).getPhotoMiddlelUrl()
                                                    , bitmap);
                                        }
                                    }
                                }
                                discoverHotspot.setImages(resultImages);
                                // The request's upload id is copied onto the returned hotspot
                                // before it goes to the listener along with the request's
                                // successId.
                                discoverHotspot.setUploadId(uploadWorkInfo.getUploadId());
                                if (mListener != null) {
                                    mListener.onUploadToServerSuccess(uploadWorkInfo.getSuccessId(), discoverHotspot);
                                }
                                LogUtils.e("Upload image Success");
                            } else if (mListener != null) {
                                mListener.onUploadToServerFailed(uploadWorkInfo, "999");
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            // The failure code from ModelSubscriber goes unchanged to the
                            // listener, together with the original UploadWorkInfo.
                            LogUtils.e("Upload image failure " + s);
                            if (mListener != null) {
                                mListener.onUploadToServerFailed(uploadWorkInfo, s);
                            }
                        }
                    });
        }
    }


    /**
     * 上传帖子列表回调
     */
    public interface OnUploadToServerListener {
        /**
         * id is the successId from the UploadWorkInfo, and work is the returned DiscoverHotspot.
         */
        void onUploadToServerSuccess(String id, IPhotoItem work);

        /**
         * work is the UploadWorkInfo that was sent; errorCode is either the code from onFailure or
         * "999".
         */
        void onUploadToServerFailed(IPhotoItem work, String errorCode);
    }
}
