/*
 * Tracks multi-file music uploads and relays their state to registered callbacks. upload() builds
 * a per-file model, indexes it by photo URL and starts it. The models report back through
 * onProgressChanged, onComplete and onFailed. Three maps keyed by success id hold each work's
 * completed keys, submitted media and started models, and these drive the aggregate progress and
 * the completion check. Once the count of completed keys equals the work's upload key count, the
 * work goes to the music presenter, whose success and failure results return through the
 * OnUploadToServerListener methods to clean per-work state and notify callbacks.
 */
package com.brimetro.musicbee.upload.huawei2;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.IUpload;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.simple.eventbus.EventBus;

public class UploadManager0 implements IUploadListener2, UploadMusicPresenter2.OnUploadToServerListener, UploadLyricPresenter2.OnUploadToServerListener {
    /**
     * onProgressChanged divides the summed model progress by the work's image count times this
     * value, so it is the weight of one image in the overall percentage.
     */
    private static final int MAX_PROGRESS = 95;

    /**
     * Upload model per photo URL; every access locks on this map itself.
     */
    private final Map<String, IUpload2> mUploadIndexs;
    private final List<UploadCallBack> mUploadCallBacks;
    /**
     * Work items exposed to the list UI, newest first, because onDataChanged inserts at index 0
     * and skips items already present.
     */
    private final List<IPhotoItem> mLocalUploadInfos;
    /**
     * Holds one single-entry map of photo URL to local file path per upload() call;
     * getFilePathByKey reads these to find the file for a retry.
     */
    private List<Map<String, String>> mUploadInfos;
    /**
     * Maps a success id to the upload keys reported complete for that work; onComplete compares
     * its size with the work's key list.
     */
    private HashMap<String, List<String>> mSuccessMap;
    /**
     * Maps a success id to the media submitted by upload(); onDataChanged compares its size with
     * the work's image count.
     */
    private HashMap<String, List<MediaInfo>> mUpLoadMap;
    /**
     * Maps a success id to the started models whose progress values are summed into the work's
     * percentage.
     */
    private HashMap<String, List<IUpload2>> mUploadModelMap;
    private static UploadManager0 mInstance;
    private Context mContext;
    private UploadMusicPresenter2 mPresenter;
    private UploadLyricPresenter2 mLyricPresenter;

    private UploadManager0(Context context) {
        // Keeps the application context so the shared instance does not retain the caller's
        // Activity.
        mContext = context.getApplicationContext();
        mUploadIndexs = new HashMap<>();
        mUploadCallBacks = new ArrayList<>();
        mUploadInfos = new ArrayList<>();
        // Both presenters report back to this manager through the listener interfaces it
        // implements.
        mPresenter = new UploadMusicPresenter2(this);
        mLyricPresenter = new UploadLyricPresenter2(this);
        mLocalUploadInfos = new ArrayList<>();
        mSuccessMap = new HashMap<>();
        mUpLoadMap = new HashMap<>();
        mUploadModelMap = new HashMap<>();
    }

    /**
     * Adds a callback once; registering the same object again is ignored, so it is notified once
     * per event.
     */
    public void registerUploadCallBack(UploadCallBack callBack) {
        synchronized (mUploadCallBacks) {
            if (!mUploadCallBacks.contains(callBack)) {
                mUploadCallBacks.add(callBack);
            }
        }
    }

    public void unRegisterUploadCallBack(UploadCallBack callBack) {
        synchronized (mUploadCallBacks) {
            mUploadCallBacks.remove(callBack);
        }
    }

    /**
     * Drops every registered callback at once.
     */
    public void unRegisterUploadCallBack() {
        synchronized (mUploadCallBacks) {
            mUploadCallBacks.clear();
        }
    }

    private void removeUploadIndex(IUpload upload) {
        synchronized (mUploadIndexs) {
        }
    }

    /**
     * Looks up the model indexed under a photo URL, or null when none was started for it.
     */
    public IUpload2 getAWSUploadModel(String key) {
        synchronized (mUploadIndexs) {
            return mUploadIndexs.get(key);
        }
    }

    /**
     * Creates the shared instance on the first call; later calls ignore the context argument and
     * return the same object.
     */
    public static UploadManager0 getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new UploadManager0(context);
        }
        return mInstance;
    }

    /**
     * Starts one file of a work. It indexes the new model by photo URL and records URL to path for
     * retries. It then adds the media to the work's list, which onDataChanged counts, fetches the
     * indexed model and starts it, and adds the model to the work's list so its progress joins the
     * sum. Uploading the same photo URL twice replaces the indexed model, but getFilePathByKey
     * keeps returning the first recorded path.
     */
    public synchronized void upload(Context context, UploadWorkInfo2 uploadWorkInfo, MediaInfo mediaInfo, String id) {
        IUpload2 iUpload = UploadModel2.createUploadModel(context, uploadWorkInfo, this, id);
        String filePath = mediaInfo.getUploadFilePath();
        LogUtils.e("UploadTask", "之前的upload  filePath = " + filePath);
        synchronized (mUploadIndexs) {
            mUploadIndexs.put(mediaInfo.getPhotoUrl(), iUpload);
        }
        Map<String, String> map = new HashMap<>();
        map.put(mediaInfo.getPhotoUrl(), filePath);
        mUploadInfos.add(map);
        getUploadImages(uploadWorkInfo.getSuccessId()).add(mediaInfo);
        IUpload2 upload = getUploadModel(mediaInfo.getPhotoUrl());
        if (upload != null) {
            upload.upload(mediaInfo.getPhotoUrl(), filePath);
            getUploadModels(uploadWorkInfo.getSuccessId()).add(upload);
        }
    }

    public List<IPhotoItem> getLocalUploadInfos() {
        return mLocalUploadInfos;
    }

    private IUpload2 getUploadModel(String key) {
        synchronized (mUploadIndexs) {
            return mUploadIndexs.get(key);
        }
    }

    /**
     * Restarts a file by photo URL. A status of 2 returns at once, so a second call while the
     * first is pending does nothing; otherwise status becomes 2 and progress 0. A key already in
     * the work's success keys, or one without a recorded path, is not uploaded again. The key must
     * have an indexed model, because its work info is read straight from it.
     */
    public void retryUpload(String key, String successId) {
        IUpload2 uploadModel = getUploadModel(key);
        UploadWorkInfo2 uploadWorkInfo = uploadModel.getUploadImgInfo();
        if (uploadWorkInfo.getUploadStatus() == 2)
            return;
        uploadWorkInfo.setUploadStatus(2);
        uploadWorkInfo.setProgress(0);
        if (!getSuccessKeys(successId).contains(key)) {
            if (!TextUtils.isEmpty(getFilePathByKey(key))) {
                uploadModel.upload(key, getFilePathByKey(key));
            }

        }

    }

    /**
     * Get-or-create: an unknown success id gets a new empty list stored in the map, so callers
     * always receive a live list they can add to.
     */
    private List<String> getSuccessKeys(String successId) {
        List<String> successKeys = mSuccessMap.get(successId);
        if (successKeys == null) {
            successKeys = new ArrayList<>();
            mSuccessMap.put(successId, successKeys);
        }
        return successKeys;
    }

    /**
     * Same get-or-create pattern as getSuccessKeys, for the work's submitted media.
     */
    private List<MediaInfo> getUploadImages(String successId) {
        List<MediaInfo> uploadImages = mUpLoadMap.get(successId);
        if (uploadImages == null) {
            uploadImages = new ArrayList<>();
            mUpLoadMap.put(successId, uploadImages);
        }
        return uploadImages;
    }

    /**
     * Same get-or-create pattern, for the work's started models.
     */
    private List<IUpload2> getUploadModels(String successId) {
        List<IUpload2> uploadModels = mUploadModelMap.get(successId);
        if (uploadModels == null) {
            uploadModels = new ArrayList<>();
            mUploadModelMap.put(successId, uploadModels);
        }
        return uploadModels;
    }

    /**
     * Scans the records in insertion order and returns the first non-empty path stored under key,
     * or null; e.g. records [{a: p1}, {b: p2}, {a: p3}] give p1 for a.
     */
    private String getFilePathByKey(String key) {
        for (Map<String, String> info : mUploadInfos) {
            if (!TextUtils.isEmpty(info.get(key))) {
                LogUtils.e("reUpload getFilePathByKey " + info.get(key));
                return info.get(key);
            }

        }
        return null;
    }

    @Override
    public void onDataChanged(UploadWorkInfo uploadWorkInfo) {
        String successId = uploadWorkInfo.getSuccessId();
        if (!mLocalUploadInfos.contains(uploadWorkInfo)) {
            mLocalUploadInfos.add(0, uploadWorkInfo);
        }
        if (getUploadImages(successId).size() == (uploadWorkInfo.getImageInfos().size())) {
            onUploadDataChange(mLocalUploadInfos);
        }
    }

    @Override
    public void onProgressChanged(IUpload2 IUpload, int progress) {
        UploadWorkInfo2 uploadWorkInfo = IUpload.getUploadImgInfo();
        int max = uploadWorkInfo.getImageInfos().size() * MAX_PROGRESS;
        // The value must be stored before summing, or the current report would be missing from the
        // total.
        IUpload.setProgress(progress);
        int currentProgress = 0;
        List<IUpload2> uploadModels = getUploadModels(uploadWorkInfo.getSuccessId());
        for (IUpload2 model : uploadModels) {
            currentProgress += model.getProgress();
        }
        LogUtils.e("progressTag", "max = " + max + ", currentProgress = " + currentProgress);
        // Example: two images give max 190; models at 95 and 47 sum to 142, and round(142 / 190 *
        // 100) = 75.
        int percentage = Math.round((float) currentProgress / (float) max * 100);
        LogUtils.e("progressTag", "cur = " + percentage);
        synchronized (mUploadCallBacks) {
            for (UploadCallBack cb : mUploadCallBacks) {
                cb.onProgressChanged(uploadWorkInfo, percentage);
            }
        }
    }

    @Override
    public void onComplete(IUpload2 IUpload, String key, String localPath) {
        UploadWorkInfo2 uploadWorkInfo = IUpload.getUploadImgInfo();
        List<String> successKeys = getSuccessKeys(uploadWorkInfo.getSuccessId());
        if (!successKeys.contains(key)) {
            successKeys.add(key);
        }
        LogUtils.e("onComplete " + key);
        List<String> imageKeys = uploadWorkInfo.getUploadKeyList();
        LogUtils.e("onComplete " + imageKeys.size() + " ? " + successKeys.size());
        if (successKeys.size() == (imageKeys.size())) {
            if (mPresenter != null) {
                mPresenter.uploadMusicWorks(uploadWorkInfo);
                clearUploadCache(uploadWorkInfo.getSuccessId());
            }
        }


    }

    /**
     * Empties only this work's success keys and media list; other works keep theirs.
     */
    private void clearUploadCache(String successId) {
        getSuccessKeys(successId).clear();
        mSuccessMap.remove(successId);
        mUpLoadMap.remove(successId);
    }

    /**
     * Removes every local item whose upload id matches. TextUtils.equals counts two nulls as
     * equal, so a null id removes items whose id is null. Every element must be an UploadWorkInfo
     * or the cast throws.
     */
    public void deleteLocalDataByUploadId(String uploadId) {
        if (mLocalUploadInfos == null || mLocalUploadInfos.size() == 0) {
            return;
        }
        Iterator<IPhotoItem> iterator = mLocalUploadInfos.iterator();
        while (iterator.hasNext()) {
            UploadWorkInfo uploadWorkInfo = (UploadWorkInfo) iterator.next();
            if (TextUtils.equals(uploadId, uploadWorkInfo.getUploadId())) {
                iterator.remove();
                LogUtils.e("remove " + uploadWorkInfo.getDescription());
            }
        }
    }

    /**
     * Keeps items with status 2 or 3. Group type 4 also requires groupId to equal the item's
     * group, type 3 requires it to equal the primary tag, and any other type keeps all. An empty
     * groupId with type 3 or 4 yields an empty list; e.g. type 3 with groupId x keeps only items
     * tagged x.
     */
    public List<IPhotoItem> getLocalDatas(int groupType, String groupId) {
        List<IPhotoItem> finalList = new ArrayList<>();
        if (mLocalUploadInfos != null && mLocalUploadInfos.size() > 0) {
            for (IPhotoItem photoItem : mLocalUploadInfos) {
                UploadWorkInfo info = (UploadWorkInfo) photoItem;
                if (2 == info.getUploadStatus() || 3 == info.getUploadStatus()) {
                    if (4 == groupType) {
                        if (!TextUtils.isEmpty(groupId) && groupId.equals(info.getGroup())) {
                            finalList.add(info);
                        }
                    } else if (3 == groupType) {
                        if (!TextUtils.isEmpty(groupId) && groupId.equals(info.getPrimaryTag())) {
                            finalList.add(info);
                        }
                    } else {
                        finalList.add(info);
                    }
                }
            }
        }
        return finalList;
    }

    /**
     * Builds the list for a feed page with local items first, then the server items. getLocalDatas
     * returns a new list, so removals here leave mLocalUploadInfos untouched.
     */
    public List<IPhotoItem> mergeData(List<DiscoverHotspot> datas, int groupType, String groupId) {
        List<IPhotoItem> tmpList = new ArrayList<>();

        List<IPhotoItem> localDatas = getLocalDatas(groupType, groupId);
        //合并重复的数据片
        for (DiscoverHotspot hotspot : datas) {
            Iterator<IPhotoItem> iterator = localDatas.iterator();
            while (iterator.hasNext()) {
                UploadWorkInfo uploadWorkInfo = (UploadWorkInfo) iterator.next();
                // A local item is dropped when any server item shares its cache photo URL, its
                // non-null upload id or an equal non-empty upload key list, so a work the server
                // already returns appears once.
                if (hotspot.getCachePhotoUrl().equals(uploadWorkInfo.getCachePhotoUrl())) {
                    iterator.remove();
                } else if (uploadWorkInfo.getUploadId() != null && TextUtils.equals(hotspot.getUploadId(), uploadWorkInfo.getUploadId())) {
                    iterator.remove();
                } else if (uploadWorkInfo.getUploadKeyList() != null && !uploadWorkInfo.getUploadKeyList().isEmpty()
                        && hotspot.getUploadKeyList().equals(uploadWorkInfo.getUploadKeyList())) {
                    iterator.remove();
                }
            }
        }
        tmpList.addAll(localDatas);
        tmpList.addAll(datas);
        return tmpList;
    }

    /**
     * Hands the same list to each callback; when called from onDataChanged this is the live local
     * list.
     */
    public void onUploadDataChange(List<IPhotoItem> uploadInfos) {
        synchronized (mUploadCallBacks) {
            for (UploadCallBack cb : mUploadCallBacks) {
                cb.onUploadDataChanged(uploadInfos);
            }
        }
    }

    @Override
    public void onFailed(IUpload2 IUpload, String errorCode) {
        LogUtils.e("upload", "uploadManager 失败");
        UploadWorkInfo2 uploadWorkInfo = IUpload.getUploadImgInfo();
        synchronized (mUploadCallBacks) {
            for (UploadCallBack cb : mUploadCallBacks) {
                cb.onFailed(uploadWorkInfo, errorCode);
            }
            cleanLocalDatas(uploadWorkInfo.getSuccessId());
        }
    }

    /**
     * Clears the list in place; the map entry stays, so later get-or-create calls return this same
     * empty list.
     */
    private void cleanLocalDatas(String successId) {
        List<MediaInfo> uploadImages = getUploadImages(successId);
        if (uploadImages.size() > 0) {
            uploadImages.clear();
        }
    }

    @Override
    public void onUploadMusicToServerSuccess(String successId, IPhotoItem photoItem) {
        UserPowerManager.getInstance(mContext).consumeUserPower(0);
        LogUtils.e("==========********** onUploadToServerSuccess **********==========");
        EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "HomePage");
        EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "PersonalCenter");
        cleanLocalDatas(successId);
        deleteLocalDataByUploadId(((DiscoverHotspot) photoItem).getUploadId());
        synchronized (mUploadCallBacks) {
            for (UploadCallBack cb : mUploadCallBacks) {
                cb.onComplete(successId, photoItem);
            }
        }
    }

    @Override
    public void onUploadMusicToServerFailed(IPhotoItem photoItem, String errorCode) {
        synchronized (mUploadCallBacks) {
            for (UploadCallBack cb : mUploadCallBacks) {
                cb.onFailed(photoItem, errorCode);
            }
        }
    }

    @Override
    public void onUploadLyricToServerSuccess(String successId, IPhotoItem photoItem) {
        UserPowerManager.getInstance(mContext).consumeUserPower(0);
        LogUtils.e("==========********** onUploadToServerSuccess **********==========");
        EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "HomePage");
        EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "PersonalCenter");
        cleanLocalDatas(successId);
        deleteLocalDataByUploadId(((DiscoverHotspot) photoItem).getUploadId());
        synchronized (mUploadCallBacks) {
            for (UploadCallBack cb : mUploadCallBacks) {
                cb.onComplete(successId, photoItem);
            }
        }
    }

    @Override
    public void onUploadLyricToServerFailed(IPhotoItem photoItem, String errorCode) {
        synchronized (mUploadCallBacks) {
            for (UploadCallBack cb : mUploadCallBacks) {
                cb.onFailed(photoItem, errorCode);
            }
        }
    }


    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    public interface UploadCallBack {
        default void onStart(UploadWorkInfo2 uploadWorkInfo) {
        }

        default void onComplete(UploadWorkInfo2 uploadWorkInfo, @Nullable IPhotoItem item) {
        }

        default void onFailed(IPhotoItem item, String errorMsg) {
        }

        default void onProgressChanged(IPhotoItem item, int progress) {
        }

        default void onCancel(IPhotoItem item) {
        }

        default void onUploadDataChanged(List<IPhotoItem> uploadInfos) {
        }

        default void onComplete(String successId, IPhotoItem photoItem) {
        }
    }
}
