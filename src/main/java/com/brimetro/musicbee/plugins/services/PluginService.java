/*
 * Keeps lists of plugin packs grouped by type code and runs plugin-info loads on the shared
 * ThreadPoolService. The constructor creates empty lists, then submits a background scan of the
 * asset folders; when the scan finishes, update refills the lists and mIsInit turns true. Until
 * then loadPluginInfo parks each request in mCurrentTasks, and the scan's finish handler submits
 * the parked ones. A request's entry is removed when its result arrives, or all entries go at once
 * in cancelCurrentPluginLoadTask.
 */
package com.brimetro.musicbee.plugins.services;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.brimetro.musicbee.plugins.FeatureBindPack;
import com.brimetro.musicbee.plugins.FeatureInternalPack;
import com.brimetro.musicbee.plugins.FeaturePurchasedPack;
import com.brimetro.musicbee.plugins.FutureSimpleCallback;
import com.brimetro.musicbee.plugins.LoadingPluginInfoCallback;
import com.brimetro.musicbee.plugins.PluginType;
import com.brimetro.musicbee.plugins.UpdateType;
import com.brimetro.musicbee.utils.PixbeIOUtils;
import com.brimetro.musicbee.utils.Utils;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class PluginService extends BaseService {
    private static final String TAG = "PluginService";

    /**
     * Keyed by plugin type code; initInternalPacks creates keys 2, 3, 4, 6, 7, 8 and 9, and any
     * other key reads as null.
     */
    private SparseArray<ArrayList<FeatureInternalPack>> mAllInternalPacks;
    /**
     * Read only by getBuildIn, under mBuildInPluginLock.
     */
    private Map<String, FeaturePurchasedPack> mBuildInPacks;

    /**
     * Insertion order is kept, so parked tasks are submitted in request order; because the
     * callback is the key, a second request with the same callback replaces the first entry.
     */
    private final Map<LoadingPluginInfoCallback, TaskWrapper> mCurrentTasks = new LinkedHashMap<>();
    private final Object mPluginLock = new Object();
    private final Object mExternalPluginLock = new Object();
    private final Object mBuildInPluginLock = new Object();
    /**
     * Pack id to pack, so the same id is only added to the lists once per update.
     */
    private Map<Long, FeatureInternalPack> mInstalledPlugins;
    private SparseBooleanArray mExternalUpdatedFlags;
    private long mExternalUpdateTime;
    private boolean isStoreEnable = true;
    private boolean mNeedRefreshEditorRecommendPacks = true;
    private boolean mNeedRefreshCollageRecommendPacks = true;
    private boolean mIsInit;

    public static final String INTERNAL_UPDATE_PLUGINS = "internal_update_plugins";
    public static final String INTERNAL_UPDATE_IS_INAPP_MODE = "internal_update_is_inapp_mode";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModuleType {
        /**
         * 编辑模块
         */
        int EDITOR = 1;
        /**
         * 拼图模块
         */
        int COLLAGE = 2;
    }

    public boolean isExternalUpdate(PluginType type) {
        // SparseBooleanArray.get returns false for a type that has no entry.
        return mExternalUpdatedFlags.get(type.getTypeIntValue());
    }

    public boolean isInit() { return mIsInit; }

    public long getExternalUpdateTime() {
        return mExternalUpdateTime;
    }

    public void setStoreEnable(boolean enable) {
        isStoreEnable = enable;
    }

    /**
     * The lists and maps must exist before the scan is submitted, because the scan's finish
     * handler clears and fills them.
     */
    public PluginService(Context context) {
        super(context);
        initInternalPacks();
        mInstalledPlugins = new HashMap<>();
        mExternalUpdatedFlags = new SparseBooleanArray();
        mBuildInPacks = new LinkedHashMap<>();
        // This stays false until the first scan finishes, so loadPluginInfo holds its tasks back
        // until then.
        mIsInit = false;

        // 初始化插件在非主线程
        beginFetchBuildInAndDownloadedPacks();
    }

    /**
     * Runs on a pool thread and produces the scanned packs, plus a Bundle holding one UpdateType
     * per pack under INTERNAL_UPDATE_PLUGINS.
     */
    private class FetchBuildInAndDownloadedPlugin
            extends ThreadPoolService.BackgroundCallable<Bundle, InternalPluginResult> {

        @Override
        protected InternalPluginResult call(final Context context, final Bundle extra) {

            // With the store turned off the result is null, and update then leaves the cleared
            // lists empty.
            if (!isStoreEnable) {
                return null;
            }

            List<FeatureInternalPack> purchasedPacks = fetchPurchasedPacks(context);

            List<UpdateType> allPlugins = new ArrayList<>();
            // Each UpdateType is tagged with this action string along with the pack's id, type
            // code, name and version.
            String action = "pixbe.android.intent.ACTION_PLUGIN_ADDED";
            for (FeatureInternalPack pack : purchasedPacks) {
                UpdateType updateType = new UpdateType(pack.getPackID(), pack.getPluginType().getTypeIntValue(),
                        pack.getPackName(), pack.getVersion(), action);
                allPlugins.add(updateType);
            }

            InternalPluginResult result = new InternalPluginResult(purchasedPacks);
            // ArrayList is Serializable, so the cast holds for the list itself.
            result.extraDatas.putSerializable(INTERNAL_UPDATE_PLUGINS, (Serializable) allPlugins);
            return result;
        }
    }

    /**
     * Without a thread pool no scan runs; the service is marked ready at once and its lists stay
     * empty.
     */
    private void beginFetchBuildInAndDownloadedPacks() {
        ThreadPoolService pool = (ThreadPoolService) ServiceManager.getInstance()
                .getService(ThreadPoolService.class);
        if (pool != null) {
            FutureListener<InternalPluginResult> listener
                    = new FutureSimpleCallback<InternalPluginResult>() {
                @Override
                public void onFutureDone(InternalPluginResult result) {
                    // Set before the parked tasks are submitted, so a request made after this
                    // point is sent straight to the pool rather than parked.
                    mIsInit = true;
                    update(result);
                    if (mCurrentTasks.size() > 0) { // 如果有任务就去执行
                        executeLoadPluginInfoTask();
                    }
                }
            };
            pool.submit(new FetchBuildInAndDownloadedPlugin(), listener, null);
        } else {
            mIsInit = true;
        }
    }

    /**
     * Only parked entries hold both a task and a listener; entries that were submitted directly
     * have a null mTask and are skipped. Storing the returned Future lets
     * cancelCurrentPluginLoadTask reach the task.
     */
    private void executeLoadPluginInfoTask() {
        ThreadPoolService pool = (ThreadPoolService) ServiceManager.getInstance()
                .getService(ThreadPoolService.class);
        if (pool != null) {
            Set<Map.Entry<LoadingPluginInfoCallback, TaskWrapper>> set = mCurrentTasks.entrySet();
            for (Map.Entry<LoadingPluginInfoCallback, TaskWrapper> current : set) {
                TaskWrapper task = current.getValue();
                if (task.mTask != null && task.mLoadListener != null) {
                    task.mTaskWorker = pool.submit(task.mTask, task.mLoadListener, null);
                }
            }
        }
    }

    /**
     * Wraps a loader callback so that its doInBackground runs on a pool thread with the extra
     * Bundle, and the value it returns goes to the listener.
     */
    private class LoadPluginInfoTask<T> extends ThreadPoolService.BackgroundCallable<Bundle, T> {

        private LoadingPluginInfoCallback<T> mCallback;

        public LoadPluginInfoTask(LoadingPluginInfoCallback<T> callback) {
            mCallback = callback;
        }

        @Override
        protected T call(final Context context, final Bundle extra) {
            return mCallback.doInBackground(extra);
        }
    }

    /**
     * Each list is stored under the type code that handleInternalPackage looks up, so a pack whose
     * type code has no list here gets a null list when it is added.
     */
    private void initInternalPacks() {
        mAllInternalPacks = new SparseArray<>();
        ArrayList<FeatureInternalPack> borders = new ArrayList<>();
        ArrayList<FeatureInternalPack> effects = new ArrayList<>();
        ArrayList<FeatureInternalPack> stickers = new ArrayList<>();
        ArrayList<FeatureInternalPack> fonts = new ArrayList<>();
        ArrayList<FeatureInternalPack> classicCollageTMP = new ArrayList<>();
        ArrayList<FeatureInternalPack> posterCollageTMP = new ArrayList<>();
        ArrayList<FeatureInternalPack> bgCollage = new ArrayList<>();

        mAllInternalPacks.put(2, borders);
        mAllInternalPacks.put(4, effects);
        mAllInternalPacks.put(3, stickers);
        mAllInternalPacks.put(6, fonts);
        mAllInternalPacks.put(7, classicCollageTMP);
        mAllInternalPacks.put(8, posterCollageTMP);
        mAllInternalPacks.put(9, bgCollage);
    }

    private void update(InternalPluginResult result) {
        // Only lists 2, 3, 4 and 6 and the id map are emptied before refilling; the collage lists
        // 7, 8 and 9 are not cleared.
        synchronized (mPluginLock) {
            // 每次更新之前，先把这几类插件删除，确保插件顺序
            mAllInternalPacks.get(2).clear();
            mAllInternalPacks.get(4).clear();
            mAllInternalPacks.get(3).clear();
            mAllInternalPacks.get(6).clear();
            mInstalledPlugins.clear();
            // A null result, for example with the store off, stops here with the lists already
            // cleared.
            if (result == null || result.installedPlugins == null) {
                return;
            }
            for (FeatureInternalPack pack : result.installedPlugins) {
                handleInternalPackage(pack, false);
            }
        }
    }

    /**
     * The first pack seen with a given id wins and later duplicates are ignored; update passes
     * false, so packs keep their scan order by being appended.
     */
    private void handleInternalPackage(FeatureInternalPack pack, boolean isFromMoveArray) {
        final PluginType pluginType = pack.getPluginType();
        final long packID = pack.getPackID();
        if (mInstalledPlugins.containsKey(packID)) {
            return;
        }
        // When true, the pack goes to the front of its list rather than the end.
        if (isFromMoveArray) {
            mAllInternalPacks.get(pluginType.getTypeIntValue()).add(0, pack);
        } else {
            mAllInternalPacks.get(pluginType.getTypeIntValue()).add(pack);
        }
        mInstalledPlugins.put(packID, pack);
    }

    public interface FetchPluginListener {

    }

    /**
     * Without a thread pool nothing is queued and the callback is never called. If the scan has
     * finished the task is submitted now and its Future kept; otherwise the task and its listener
     * are parked until the scan completes. onPreExecute runs when the task starts, and
     * onPostExecute gets the same param along with the result.
     */
    public <T> void loadPluginInfo(final Boolean param,
                                   final LoadingPluginInfoCallback<T> callback) {
        ThreadPoolService pool = (ThreadPoolService) ServiceManager.getInstance()
                .getService(ThreadPoolService.class);
        if (pool != null) {
            FutureListener<T> listener = new FutureSimpleCallback<T>() {
                @Override
                public void onFutureDone(T result) {
                    // The entry is removed before onPostExecute runs, so a new load started from
                    // inside that callback with the same callback is not removed afterwards.
                    clearLoadTask(callback);
                    callback.onPostExecute(param, result);
                }

                @Override
                public void onFutureStart() {
                    super.onFutureStart();
                    callback.onPreExecute(param);
                }
            };
            LoadPluginInfoTask pluginInfoTask =
                    new LoadPluginInfoTask<T>(callback);
            TaskWrapper wrapper = new TaskWrapper();
            if (mIsInit) {
                Future future = pool.submit(pluginInfoTask, listener, null);
                wrapper.mTaskWorker = future;
                mCurrentTasks.put(callback, wrapper);
            } else { // 没有初始化，先保存起来，等底层初始化后再执行
                wrapper.mTask = pluginInfoTask;
                wrapper.mLoadListener = listener;
                mCurrentTasks.put(callback, wrapper);
            }
        }
    }

    /**
     * Drops every entry without cancelling anything.
     */
    private void clearLoadTask() {
        mCurrentTasks.clear();
    }

    /**
     * Removes only the map entry; a Future that is already running is not cancelled.
     */
    public void clearLoadTask(LoadingPluginInfoCallback callback) {
        mCurrentTasks.remove(callback);
    }

    /**
     * The order of these calls sets the order in target: borders, effects, stickers, fonts, then
     * the three collage types.
     */
    private static void loadAssetsPacks(final List<FeatureInternalPack> target, final Context context) {
        loadAssetsWithFolder(target, context, PluginType.BORDER);
        loadAssetsWithFolder(target, context, PluginType.FX_EFFECT);
        loadAssetsWithFolder(target, context, PluginType.STICKER);
        loadAssetsWithFolder(target, context, PluginType.FONTS);
        loadAssetsWithFolder(target, context, PluginType.COLLAGE_TMP_CLASSIC);
        loadAssetsWithFolder(target, context, PluginType.COLLAGE_TMP_POSTER);
        loadAssetsWithFolder(target, context, PluginType.COLLAGE_BACKGROUND);
    }

    /**
     * Lists the subfolders under the type's asset path and reads each folder's config.json, adding
     * one FeatureBindPack named by its "title". A pack whose file is missing, empty or lacks a
     * title is skipped on its own. If the folder listing itself fails, nothing is added, because
     * target is only extended after the loop.
     */
    private static void loadAssetsWithFolder(final List<FeatureInternalPack> target, final Context context, final PluginType pluginType) {
        try {
            final String dirPath = pluginType.getAssetsConfigPath();
            final String[] asset_borders = context.getAssets().list(dirPath);
            final List<FeatureBindPack> assets_bind_packs = new ArrayList<>();
            for (String packName : asset_borders) {
                try {
                    final InputStream inputStream = context.getAssets().open(
                            dirPath + File.separator + packName + "/config.json");
                    final String string = Utils.readStringFromInputStream(inputStream);
                    PixbeIOUtils.closeSilently(inputStream);
                    // An empty config file is skipped without any error being raised.
                    if (TextUtils.isEmpty(string))
                        continue;
                    final JSONObject jsonObject = new JSONObject(string);
                    final String name = jsonObject.getString("title");
                    if (jsonObject.has("tid"))
                        jsonObject.getLong("tid");

                    assets_bind_packs.add(new FeatureBindPack(name, 0, pluginType));
                } catch (Exception e) {
                    e.printStackTrace();
                    // treat as not asset pack
                }
            }
            target.addAll(assets_bind_packs);
        } catch (Exception e) {
            // treat as not asset pack, do nothing
        }
    }

    private static void preSortBindPacks(List<FeatureInternalPack> packs, PluginType type) {
        Map<String, Integer> stickFirstPacks = new HashMap<>();
        if (type == PluginType.FX_EFFECT) {
            stickFirstPacks.put("Impression", 0);
            stickFirstPacks.put("Serenity", 1);
        }

        if (type == PluginType.FONTS) {
            stickFirstPacks.put("DefaultZh01", 0);
            stickFirstPacks.put("DefaultJa01", 1);
            stickFirstPacks.put("Original", 2);
            stickFirstPacks.put("Classic", 3);
        }

        SparseArray<FeatureInternalPack> packsWithSort = new SparseArray<>();
        for (FeatureInternalPack pack : packs) {
            if (stickFirstPacks.size() <= 0) {
                break; // 如果所有需要排序的插件都排序完了，提前中断循环
            }
            String name = pack.getPackName();
            if (stickFirstPacks.containsKey(name)) {
                int idx = stickFirstPacks.get(name);
                packsWithSort.append(idx, pack);
                stickFirstPacks.remove(name);
            }
        }
        for (int i = 0; i < packs.size() && packsWithSort.size() > 0; i++) {
            FeatureInternalPack pack = packsWithSort.get(i);
            if (pack != null) {
                packs.remove(pack);
                packs.add(i, pack);
                packsWithSort.remove(i);
            }
        }
    }

    /**
     * Carries the scanned packs to the scan's finish handler, together with a Bundle of extra
     * data.
     */
    final class InternalPluginResult {
        final Bundle extraDatas = new Bundle();
        final List<FeatureInternalPack> installedPlugins;

        InternalPluginResult(List<FeatureInternalPack> installedPackages) {
            installedPlugins = installedPackages;
        }
    }

    /**
     * Cancels every Future that was submitted, then drops all entries. Tasks that were held
     * back are never submitted, so their callbacks never fire.
     */
    public void cancelCurrentPluginLoadTask() {
        if (mCurrentTasks.size() > 0) {
            Set<Map.Entry<LoadingPluginInfoCallback, TaskWrapper>> set = mCurrentTasks.entrySet();
            for (Map.Entry<LoadingPluginInfoCallback, TaskWrapper> current : set) {
                TaskWrapper task = current.getValue();
                // Futures that are already cancelled are skipped; cancel(true) also interrupts a
                // task that is running.
                if (task.mTaskWorker != null && !task.mTaskWorker.isCancelled()) {
                    task.mTaskWorker.cancel(true);
                }
            }
        }
        // Parked entries have no Future, so clearing them here means they are never submitted.
        clearLoadTask();
    }

    /**
     * Only packs from the bundled asset folders are returned, in the folder order set by
     * loadAssetsPacks.
     */
    private List<FeatureInternalPack> fetchPurchasedPacks(Context context) {
        List<FeatureInternalPack> allPacks = new ArrayList<>();
        loadAssetsPacks(allPacks, context);
        return allPacks;
    }

    /**
     * A parked entry holds mTask and mLoadListener, and a submitted entry holds mTaskWorker.
     */
    class TaskWrapper {
        public ThreadPoolService.BackgroundCallable mTask;
        public FutureListener mLoadListener;
        public Future mTaskWorker;
    }

    /**
     * The values are copied under the lock, and the filtering by type happens outside it on that
     * private copy.
     */
    public FeaturePurchasedPack[] getBuildIn(PluginType type) {
        List<FeaturePurchasedPack> packs;
        synchronized (mBuildInPluginLock) {
            packs = new ArrayList<>();
            Collection<FeaturePurchasedPack> themes = mBuildInPacks.values();
            for (FeaturePurchasedPack p : themes) {
                packs.add(p);
            }
        }
        // The result is an empty array both when nothing is stored and when no pack matches the
        // type.
        if (packs.size() > 0) {
            Iterator<FeaturePurchasedPack> it = packs.iterator();
            while (it.hasNext()) {
                if (it.next().getPluginType() != type) {
                    it.remove();
                }
            }
            return packs.toArray(new FeaturePurchasedPack[packs.size()]);
        } else {
            return new FeaturePurchasedPack[0];
        }
    }
}
