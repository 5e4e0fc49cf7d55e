/*
 * A lazily created singleton coordinates upload works. upload() starts one model per media file,
 * indexes it by the file's photo URL, and groups models, queued media and finished keys by the
 * work's successId. The models report back through the IUploadListener methods. Progress is summed
 * across a work's models. Once every key of a work has completed, the work goes to the music
 * presenter, whose success or failure is relayed to the registered UploadCallBacks. Works started
 * locally are also kept in a list so screens can merge them ahead of server data.
 */
package com.brimetro.musicbee.upload;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.presenter.UploadLyricPresenter;
import com.brimetro.musicbee.presenter.UploadMusicPresenter;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.simple.eventbus.EventBus;

public class UploadManager implements IUploadListener, UploadMusicPresenter.OnUploadToServerListener, UploadLyricPresenter.OnUploadToServerListener {

    private static UploadManager mInstance;
    /**
     * Holds one single-entry map per upload() call, from photo URL to local file path;
     * getFilePathByKey scans it so a retry can find the file again.
     */
    private List<Map<String, String>> mUploadInfos;
    private Context mContext;
    /**
     * Maps a photo URL to the model created for it; a later upload() with the same URL replaces
     * the entry.
     */
    private final Map<String, IUpload> mUploadIndexs;
    /**
     * Listeners are iterated while this list's lock is held, so registering or removing during a
     * broadcast waits until it ends.
     */
    private final List<UploadCallBack> mUploadCallBacks;
    private UploadMusicPresenter mPresenter;
    private UploadLyricPresenter mLyricPresenter;
    /**
     * 将单次点击上传的动态，存入集合
     * 便于加载列表时，使用
     */
    private final List<IPhotoItem> mLocalUploadInfos;
    /**
     * Maps a successId to the keys whose file upload has completed; onComplete compares its size
     * with the work's key list.
     */
    private HashMap<String, List<String>> mSuccessMap;
    /**
     * Maps a successId to the media queued by upload(); onDataChanged compares its size with the
     * work's image count.
     */
    private HashMap<String, List<MediaInfo>> mUpLoadMap;
    /**
     * Maps a successId to the models whose progress values onProgressChanged sums.
     */
    private HashMap<String, List<IUpload>> mUploadModelMap;
    /**
     * The progress ceiling of one model: a work counts as 100 percent when each of its models
     * reports this value.
     */
    private static final int MAX_PROGRESS = 95;

    /**
     * Keeps only the application context, so the long-lived singleton does not hold the caller's
     * context. Both presenters report back to this manager, which is why it implements their
     * listener interfaces.
     */
    private UploadManager(Context context) {
        mContext = context.getApplicationContext();
        mUploadIndexs = new HashMap<>();
        mUploadCallBacks = new ArrayList<>();
        mUploadInfos = new ArrayList<>();
        mPresenter = new UploadMusicPresenter(this);
        mLyricPresenter = new UploadLyricPresenter(this);
        mLocalUploadInfos = new ArrayList<>();

        mSuccessMap = new HashMap<>();
        mUpLoadMap = new HashMap<>();
        mUploadModelMap = new HashMap<>();
    }

    /**
     * Adds a callback once; registering the same instance again has no effect.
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
     * Drops every registered callback, not just one caller's.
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
     * The same index lookup as getUploadModel, open to callers.
     */
    public IUpload getAWSUploadModel(String key) {
        synchronized (mUploadIndexs) {
            return mUploadIndexs.get(key);
        }
    }

    /**
     * Created on the first call; a context passed in later calls is ignored.
     */
    public static UploadManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UploadManager(context);
        }
        return mInstance;
    }

    /**
     * Steps in order: build a model for the work, index it under the photo URL, record URL to path
     * for retries, queue the media under the work's successId, then start the upload with the URL
     * as key and add the model to the work's progress list. A work with three files needs three
     * calls.
     */
    public synchronized void upload(Context context, UploadWorkInfo workInfo, MediaInfo imageInfo, String newUrl) {
        IUpload upload = UploadModel.createUploadModel(context, workInfo, this, newUrl);
        String path = imageInfo.getUploadFilePath();
        LogUtils.e("UploadTask", "之前的upload" + "  filePath = " + path);
        synchronized (mUploadIndexs) {
            mUploadIndexs.put(imageInfo.getPhotoUrl(), upload);
        }
        Map<String, String> map = new HashMap<>();
        map.put(imageInfo.getPhotoUrl(), path);
        mUploadInfos.add(map);
        List<MediaInfo> uploadImages = getUploadImages(workInfo.getSuccessId());
        uploadImages.add(imageInfo);
        IUpload awsUploadModel = getUploadModel(imageInfo.getPhotoUrl());
        if (awsUploadModel != null) {
            awsUploadModel.upload(imageInfo.getPhotoUrl(), path);
            List<IUpload> uploadModels = getUploadModels(workInfo.getSuccessId());
            uploadModels.add(awsUploadModel);
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see and can change the manager's own
     * state.
     */
    public List<IPhotoItem> getLocalUploadInfos() {
        return mLocalUploadInfos;
    }

    private IUpload getUploadModel(String imagePath) {
        synchronized (mUploadIndexs) {
            return mUploadIndexs.get(imagePath);
        }
    }

    /**
     * 重新上传
     */
    public void retryUpload(String cacheMusicUrl, String workId) {
        // There is no null check: the key must have gone through upload() before, or the next line
        // throws.
        IUpload upload = getUploadModel(cacheMusicUrl);
        UploadWorkInfo workInfo = upload.getUploadImgInfo();
        // Status 2 is the value set just below, so a second retry while the work is still marked 2
        // returns without starting another upload.
        if (workInfo.getUploadStatus() == 2) {
            return;
        }
        // Status and progress are reset before the checks below, so they change even when no
        // upload is restarted.
        workInfo.setUploadStatus(2);
        workInfo.setProgress(0);

        List<String> successKeys = getSuccessKeys(workId);

        // A key that has already completed is not sent again, and a key without a recorded file
        // path is skipped.
        if (!successKeys.contains(cacheMusicUrl)) {
            if (TextUtils.isEmpty(getFilePathByKey(cacheMusicUrl))) {
                return;
            }
            upload.upload(cacheMusicUrl, getFilePathByKey(cacheMusicUrl));
        }
    }

    /**
     * Creates and stores an empty list on first access, so callers can append to the result and
     * the map sees the change.
     */
    private List<String> getSuccessKeys(String workId) {
        List<String> keys = mSuccessMap.get(workId);
        if (keys == null) {
            keys = new ArrayList<>();
            mSuccessMap.put(workId, keys);
        }
        return keys;
    }

    /**
     * Uses the same get-or-create pattern for the media queued per work.
     */
    private List<MediaInfo> getUploadImages(String workId) {
        List<MediaInfo> images = mUpLoadMap.get(workId);
        if (images == null) {
            images = new ArrayList<>();
            mUpLoadMap.put(workId, images);
        }
        return images;
    }

    /**
     * Uses the same get-or-create pattern for the models counted in a work's progress.
     */
    private List<IUpload> getUploadModels(String workId) {
        List<IUpload> models = mUploadModelMap.get(workId);
        if (models == null) {
            models = new ArrayList<>();
            mUploadModelMap.put(workId, models);
        }
        return models;
    }

    /**
     * Performs a linear scan of the single-entry maps; the first map with a non-empty path for the
     * key wins, so with duplicates the earliest recorded path is used. Returns null when no map
     * has one.
     */
    private String getFilePathByKey(String key) {
        for (Map<String, String> stringStringMap : mUploadInfos) {
            if (!TextUtils.isEmpty(stringStringMap.get(key))) {
                LogUtils.e("reUpload getFilePathByKey " + stringStringMap.get(key));
                return stringStringMap.get(key);
            }
        }
        return null;
    }

    @Override
    public void onDataChanged(UploadWorkInfo uploadWorkInfo) {
        // The newest work goes to the front; equality decides whether the work is already listed.
        if (!mLocalUploadInfos.contains(uploadWorkInfo)) {
            mLocalUploadInfos.add(0, uploadWorkInfo);
        }

        List<MediaInfo> photoItems = getUploadImages(uploadWorkInfo.getSuccessId());
        // Listeners hear of the change only once as many media have been queued for this work as
        // it holds images, e.g. after the third upload() for a three-image work.
        if (photoItems.size() == uploadWorkInfo.getImageInfos().size()) {
            onUploadDataChange(mLocalUploadInfos);
        }
    }

    @Override
    public void onProgressChanged(IUpload upload, int progress) {
        UploadWorkInfo uploadImgInfo = upload.getUploadImgInfo();
        // Each model contributes at most MAX_PROGRESS, so max is the sum when all of them are
        // done.
        int max = uploadImgInfo.getImageInfos().size() * MAX_PROGRESS;
        // Stores this model's new value first so the loop below includes it.
        upload.setProgress(progress);
        List<IUpload> uploadModels = getUploadModels(uploadImgInfo.getSuccessId());
        int currentProgress = 0;
        for (IUpload uploadModel : uploadModels) {
            int progress1 = uploadModel.getProgress();
            currentProgress += progress1;
        }
        LogUtils.e("progressTag", "max = " + max + ", currentProgress = " + currentProgress);
        // Expresses the summed progress as a percentage of max. For example, two images at 95 and
        // 47 give 142 / 190 * 100 = 74.7, which rounds to 75.
        int cur = Math.round((float) currentProgress / max * 100);
        LogUtils.e("progressTag", "cur = " + cur);
        synchronized (mUploadCallBacks) {
            for (UploadCallBack callback : mUploadCallBacks) {
                callback.onProgressChanged(uploadImgInfo, cur);
            }
        }
    }

    @Override
    public void onComplete(IUpload upload, String key, String outPath) {
        UploadWorkInfo uploadImgInfo = upload.getUploadImgInfo();
        List<String> successKeys = getSuccessKeys(uploadImgInfo.getSuccessId());
        // Repeated completions for the same key are counted once.
        if (!successKeys.contains(key)) {
            successKeys.add(key);
        }
        LogUtils.e("onComplete " + key);
        List<String> uploadKeyList = uploadImgInfo.getUploadKeyList();
        LogUtils.e("onComplete " + uploadKeyList.size() + " ? " + successKeys.size());
        // When the count of distinct completed keys reaches the work's key list size (e.g. the
        // third distinct key of a three-key work), the work is sent to the server, and only then
        // are its per-work caches dropped.
        if (successKeys.size() == uploadKeyList.size()) {
            if (mPresenter != null) {
                mPresenter.uploadMusicWorks(uploadImgInfo);
                clearUploadCache(uploadImgInfo.getSuccessId());
            }
        }
    }

    /**
     * Clears the success and queued-media state of this work only; other works keep theirs.
     */
    private void clearUploadCache(String successId) {
        List<String> successKeys = getSuccessKeys(successId);
        successKeys.clear();
        mSuccessMap.remove(successId);
        mUpLoadMap.remove(successId);
    }

    /**
     * 用户列表页
     * 上传完成和失败，都需要删除这里的数据
     */
    public void deleteLocalDataByUploadId(String uploadId) {
        if (mLocalUploadInfos == null || mLocalUploadInfos.size() == 0) {
            return;
        }

        // Each stored item must be an UploadWorkInfo for this cast. Every entry with the id is
        // removed, not just the first, and TextUtils.equals lets two nulls match.
        Iterator<IPhotoItem> iterator = mLocalUploadInfos.iterator();
        while (iterator.hasNext()) {
            UploadWorkInfo info = (UploadWorkInfo) iterator.next();
            if (TextUtils.equals(uploadId, info.getUploadId())) {
                iterator.remove();
                LogUtils.e("remove " + info.getDescription());
            }
        }

    }

    /**
     * @param uploadLocation 上传的位置
     * @param value          判断不同位置上传的动态的过滤条件
     */
    public List<IPhotoItem> getLocalDatas(int uploadLocation, String value) {
        List<IPhotoItem> results = new ArrayList<>();
        if (mLocalUploadInfos != null && mLocalUploadInfos.size() > 0) {
            for (IPhotoItem item : mLocalUploadInfos) {
                UploadWorkInfo info = (UploadWorkInfo) item;
                // Works with any status other than 2 or 3 are skipped, whatever the location.
                if (2 != info.getUploadStatus() && 3 != info.getUploadStatus()) {//目前上传状态
                    continue;
                }
                // For the group and tag locations, an empty value matches nothing; every other
                // location returns all the works that remain.
                if (UploadLocationType.UPLOAD_AT_GROUP == uploadLocation) {
                    if (!TextUtils.isEmpty(value)) {
                        if (value.equals(info.getGroup())) {
                            results.add(info);
                        }
                    }
                } else if (UploadLocationType.UPLOAD_AT_TAG == uploadLocation) {
                    if (!TextUtils.isEmpty(value)) {
                        if (value.equals(info.getPrimaryTag())) {
                            results.add(info);
                        }
                    }
                } else {
                    results.add(info);
                }
            }
        }
        return results;
    }

    /**
     * @param serverDatas    从服务器加载回来的数据
     * @param uploadLocation 上传的位置
     * @param value          判断不同位置上传的动态的过滤条件
     */
    public List<IPhotoItem> mergeData(List<DiscoverHotspot> serverDatas, int uploadLocation, String value) {
        List<IPhotoItem> list = new ArrayList<>();
        List<IPhotoItem> localDatas = getLocalDatas(uploadLocation, value);
        // A local work is dropped when any server item shares its cache photo URL, its non-null
        // upload id or its non-empty key list, so works the server already returned appear only
        // once.
        for (DiscoverHotspot server : serverDatas) {
            Iterator<IPhotoItem> iterator = localDatas.iterator();
            while (iterator.hasNext()) {
                UploadWorkInfo info = (UploadWorkInfo) iterator.next();
                if (server.getCachePhotoUrl().equals(info.getCachePhotoUrl())
                    ) {
                    iterator.remove();
                } else if (info.getUploadId() != null && TextUtils.equals(server.getUploadId(), info.getUploadId())) {
                    iterator.remove();
                } else if (info.getUploadKeyList() != null && !info.getUploadKeyList().isEmpty()
                        && server.getUploadKeyList().equals(info.getUploadKeyList())) {
                    iterator.remove();
                }
            }
        }
        // The local works that remain come first, followed by all server items in their given
        // order.
        list.addAll(localDatas);
        list.addAll(serverDatas);
        return list;
    }

    public void onUploadDataChange(List<IPhotoItem> dataInfos) {
        synchronized (mUploadCallBacks) {
            for (UploadCallBack callback : mUploadCallBacks) {
                callback.onUploadDataChanged(dataInfos);
            }
        }
    }

    @Override
    public void onFailed(IUpload upload, String message) {
        LogUtils.e("upload", "uploadManager 失败");
        UploadWorkInfo uploadImgInfo = upload.getUploadImgInfo();
        synchronized (mUploadCallBacks) {
            for (UploadCallBack callBack : mUploadCallBacks) {
                callBack.onFailed(uploadImgInfo, message);
            }
            // Listeners are told first. Then only the work's queued media are cleared, while its
            // finished keys and models stay, so retryUpload can skip files that already succeeded.
            cleanLocalDatas(uploadImgInfo.getSuccessId());
        }
    }

    /**
     * @param workUId 上传的单个集合的uid，清除其待上传列表
     */
    private void cleanLocalDatas(String workUId) {
        // Empties the list in place and keeps the map entry, unlike clearUploadCache, which
        // removes it.
        List<MediaInfo> list = getUploadImages(workUId);
        if (list.size() > 0) {
            list.clear();
        }
    }

    @Override
    public void onUploadMusicToServerSuccess(String successId, IPhotoItem itemInfo) {
        UserPowerManager.getInstance(mContext).consumeUserPower(0);
        LogUtils.e("==========********** onUploadToServerSuccess **********==========");
        // The same TYPE_EXAMING event goes to subscribers of both tags.
        EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "HomePage");
        EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "PersonalCenter");
        cleanLocalDatas(successId);
        // The item must be a non-null DiscoverHotspot here; its upload id removes the matching
        // local works so lists stop showing them twice.
        DiscoverHotspot hotspot = (DiscoverHotspot) itemInfo;
        deleteLocalDataByUploadId(hotspot.getUploadId());
        synchronized (mUploadCallBacks) {
            for (UploadCallBack callBack : mUploadCallBacks) {
                callBack.onComplete(successId, itemInfo);
            }
        }
    }

    @Override
    public void onUploadMusicToServerFailed(IPhotoItem itemInfo, String message) {
        // Only relays the failure; local works and per-work caches are left as they are.
        synchronized (mUploadCallBacks) {
            for (UploadCallBack callBack : mUploadCallBacks) {
                callBack.onFailed(itemInfo, message);
            }
        }
    }

    @Override
    public void onUploadLyricToServerSuccess(String successId, IPhotoItem itemInfo) {
        // Mirrors onUploadMusicToServerSuccess step for step, but takes a null item: the lyric
        // presenter reports a response without its DiscoverHotspot as a success with null.
        UserPowerManager.getInstance(mContext).consumeUserPower(0);
        LogUtils.e("==========********** onUploadToServerSuccess **********==========");
        EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "HomePage");
        EventBus.getDefault().post(PublishResultEvent.createEvent(PublishResultEvent.TYPE_EXAMING), "PersonalCenter");
        cleanLocalDatas(successId);
        DiscoverHotspot hotspot = (DiscoverHotspot) itemInfo;
        if (hotspot != null) {
            deleteLocalDataByUploadId(hotspot.getUploadId());
        }
        synchronized (mUploadCallBacks) {
            for (UploadCallBack callBack : mUploadCallBacks) {
                callBack.onComplete(successId, itemInfo);
            }
        }
    }

    @Override
    public void onUploadLyricToServerFailed(IPhotoItem itemInfo, String message) {
        synchronized (mUploadCallBacks) {
            for (UploadCallBack callBack : mUploadCallBacks) {
                callBack.onFailed(itemInfo, message);
            }
        }
    }

    /**
     * Every method has an empty default, so a listener overrides only what it needs. UploadManager
     * calls onProgressChanged with the work and its percentage, onUploadDataChanged, both onFailed
     * cases, and the successId form of onComplete.
     */
    public interface UploadCallBack {
        default void onProgressChanged(IPhotoItem items, int progress) {

        }

        default void onComplete(UploadWorkInfo uploadWorkInfo, @Nullable IPhotoItem uploadToServerInfo) {
        }

        default void onCancel(IPhotoItem uploadToServerInfo) {

        }

        default void onFailed(IPhotoItem uploadToServerInfo, String message) {

        }

        default void onStart(UploadWorkInfo items) {
        }

        default void onComplete(String successId, IPhotoItem itemInfo) {

        }

        default void onUploadDataChanged(List<IPhotoItem> dataInfos) {

        }
    }
}
