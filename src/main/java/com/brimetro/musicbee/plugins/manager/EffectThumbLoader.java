/*
 * Renders effect thumbnails by running an effect filter over one source bitmap in background tasks
 * and keeping the results in an LRU cache sized in bytes. displayImage builds a key from the
 * effect's unique ID and the screen size and records it as the view's current key. It then either
 * shows a cached bitmap at once or starts a LoadBitmapTask, unless a task for the same key is
 * already running. Each task filters the bitmap, caches the result, shows it only if the view
 * still wants that key, and removes itself from the task map. onDestroy marks the loader
 * cancelled, and the filter and cache are released once the last running task has finished.
 */
package com.brimetro.musicbee.plugins.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.brimetro.musicbee.model.bean.EffectInfo;
import com.brimetro.musicbee.plugins.PluginFactory;
import com.brimetro.musicbee.plugins.filter.AbstractFilter;
import com.brimetro.musicbee.plugins.filter.AssetsLevel;
import com.brimetro.musicbee.plugins.filter.FxEffectFilter;
import com.brimetro.musicbee.plugins.imageaware.ImageAware;
import com.brimetro.musicbee.plugins.imageaware.ImageViewAware;
import com.brimetro.musicbee.plugins.params.EffectsParams;
import com.brimetro.musicbee.plugins.textureloader.TextureLoaderFactory;
import com.brimetro.musicbee.ui.MemoryCacheUtils;
import com.brimetro.musicbee.utils.DeviceUtils;
import com.brimetro.musicbee.utils.loadimage.ImageSize;
import com.brimetro.musicbee.utils.loadimage.PixbeAsyncTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EffectThumbLoader {
    private static final String TAG = EffectThumbLoader.class.getSimpleName();

    /**
     * The cache gets one sixth of the app's memory class. For example, a 96 MB class gives
     * 1024*1024*96/6 = 16,777,216 bytes.
     */
    private static final int CACHE_SIZE_FRACTION = 6; // maxmemory分之一Byte

    private final LruCache<String, Bitmap> mLruCache;
    /**
     * Maps each ImageAware id to the cache key it was last asked to show, so a finishing task can
     * tell whether its view has moved on to another effect.
     */
    private final Map<Integer, String> cacheKeysForImageAwares =
            Collections.synchronizedMap(new HashMap<Integer, String>());

    /**
     * Running tasks by cache key. A second task is never started for a key already in here, and
     * disposal waits until this map is empty.
     */
    private final Map<String, LoadBitmapTask> mTaskMaps =
            Collections.synchronizedMap(new HashMap<String, LoadBitmapTask>());

    private final Context mContext;
    private final IThumbPluginDelegate mPluginDelegate;
    @Nullable
    private final IThumbBlendDelegate mBlendDelegate;

    private final FxEffectFilter mThumbFilter;

    private final Bitmap mSourceBitmap;
    private final AssetsLevel mAssetsLevel;

    /**
     * Volatile because doInBackground reads it on a worker thread while onDestroy sets it.
     */
    private volatile boolean isCancelled = false;

    public EffectThumbLoader(AbstractFilter.FilterContext context, IThumbPluginDelegate pluginDelegate,
                             @Nullable IThumbBlendDelegate blendDelegate, Bitmap bitmap) {
        // Thumbnails default to the SMALL assets level.
        this(context, pluginDelegate, blendDelegate, bitmap, AssetsLevel.SMALL);
    }

    public EffectThumbLoader(AbstractFilter.FilterContext context, IThumbPluginDelegate pluginDelegate,
                             @Nullable IThumbBlendDelegate blendDelegate, Bitmap bitmap, AssetsLevel assetsLevel) {
        mPluginDelegate = pluginDelegate;
        mBlendDelegate = blendDelegate;
        mSourceBitmap = bitmap;
        mContext = context.getContext();
        mAssetsLevel = assetsLevel;

        // getMemoryClass reports the per-app heap limit in megabytes.
        int memoryClass = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).
                getMemoryClass();
        int cacheSize = 1024 * 1024 * memoryClass / CACHE_SIZE_FRACTION;

        mLruCache = new PixbeBitmapLruCache(cacheSize);
        // Every task reuses this single filter built over the source bitmap, rewriting its params
        // before each run.
        mThumbFilter = new FxEffectFilter(context,
                                          mSourceBitmap,
                                          null,
                                          new EffectsParams(),
                                          assetsLevel);
    }

    public void displayImage(ImageView view,
                             EffectInfo effectInfo,
                             @DrawableRes int defaultRes,
                             BitmapLoadListener listener) {
        ImageViewAware imageAware = new ImageViewAware(view);
        displayImage(imageAware, effectInfo, defaultRes, listener);
    }

    public void displayImage(ImageAware imageAware,
                             EffectInfo effectInfo,
                             @DrawableRes int defaultRes,
                             BitmapLoadListener listener) {
        // The screen size is part of the key, so on one device the key depends only on the
        // effect's unique ID.
        ImageSize imageSize = new ImageSize(DeviceUtils.getScreenWidth(mContext),
                                            DeviceUtils.getScreenHeight(mContext));

        long genUniqueID = effectInfo.genUniqueID();
        String memoryCacheKey = MemoryCacheUtils.generateKey(String.valueOf(genUniqueID), imageSize);

        // The view is registered before the cache check. A task still running for an earlier
        // effect on this view then sees the view as reused and leaves it alone.
        prepareDisplayTaskFor(imageAware, memoryCacheKey);

        Bitmap bmp = mLruCache.get(memoryCacheKey);

        if (listener != null) {
            listener.onBitmapLoadStart(imageAware.getWrappedView(), effectInfo);
        }

        if (bmp == null) {
            // If a task for this key is running, it is left to finish and no second task starts;
            // this call gets onBitmapLoadStart but no completion callback.
            if (mTaskMaps.containsKey(memoryCacheKey)) {
                return;
            }

            LoadBitmapTask task = new LoadBitmapTask(imageAware,
                                                     memoryCacheKey,
                                                     effectInfo,
                                                     defaultRes,
                                                     listener,
                                                     mSourceBitmap);

            // The task is recorded before execute so that notifyDispose cannot release the filter
            // while it runs.
            mTaskMaps.put(memoryCacheKey, task);
            task.execute();

        } else {
            // On a cache hit the start and completion callbacks both fire synchronously, in that
            // order.
            imageAware.setImageBitmap(bmp);
            if (listener != null) {
                listener.onBitmapLoadCompletion(imageAware.getWrappedView(), effectInfo);
            }
        }
    }

    /**
     * Disposal may be deferred until the running tasks have drained.
     */
    public void onDestroy() {
        isCancelled = true;
        notifyDispose();
    }

    private void notifyDispose() {
        // This is called from onDestroy and after each task's onPostExecute, so whichever comes
        // last after cancellation releases the cache and filter.
        if (isCancelled && mTaskMaps.isEmpty()) {
            clearMemory();
            mThumbFilter.dispose();
        }
    }

    private void clearMemory() {
        // Every entry's size is at least 1, so trimming to -1 evicts all of them.
        mLruCache.trimToSize(-1);
    }

    @Override
    protected void finalize() throws Throwable {
        clearMemory();
        super.finalize();
    }

    String getLoadingUriForView(ImageAware imageAware) {
        return cacheKeysForImageAwares.get(imageAware.getId());
    }

    /**
     * Overwrites any earlier key for the same view id, so only the newest request counts.
     */
    void prepareDisplayTaskFor(ImageAware imageAware, String memoryCacheKey) {
        cacheKeysForImageAwares.put(imageAware.getId(), memoryCacheKey);
    }

    void cancelDisplayTaskFor(ImageAware imageAware) {
        cacheKeysForImageAwares.remove(imageAware.getId());
    }

    /**
     * Checks whether memory cache key (image URI) for current ImageAware is actual.
     * If ImageAware is reused for another task then current task should be cancelled.
     */
    private boolean isViewWasReused(ImageAware imageAware, String currentCacheKey) {
        String previousCacheKey = getLoadingUriForView(imageAware);
        // Also true when no key is registered, for example after cancelDisplayTaskFor has run for
        // this view.
        return !currentCacheKey.equals(previousCacheKey);
    }

    /**
     * onPreExecute sets assetsPlugin and blend, and doInBackground then reads them.
     */
    private class LoadBitmapTask extends PixbeAsyncTask<Bitmap, Void, Bitmap> {
        private ImageAware mImageAware;
        private String memoryCacheKey;
        private EffectInfo mEffectInfo;
        private int defualtRes;

        private BitmapLoadListener mListener;
        private PluginFactory.IAssetsPlugin assetsPlugin;

        private Bitmap mBitmap;
        /**
         * Blend percentage in 0..100; it stays 100 when there is no blend delegate.
         */
        private int blend = 100;

        public LoadBitmapTask(ImageAware imageAware,
                              String memoryCacheKey,
                              EffectInfo effectInfo,
                              int defualtRes,
                              BitmapLoadListener listener,
                              Bitmap bitmap) {
            mImageAware = imageAware;
            this.mEffectInfo = effectInfo;
            this.defualtRes = defualtRes;
            this.mListener = listener;
            this.memoryCacheKey = memoryCacheKey;
            mBitmap = bitmap;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // With no plugin, or after onDestroy, the unfiltered source bitmap is returned and, if
            // it is non-null, cached under this effect's key.
            if (isCancelled || assetsPlugin == null) {
                return mBitmap;
            }
            return processBitmap(mEffectInfo);
        }

        private Bitmap processBitmap(EffectInfo effectInfo) {
            EffectsParams params = mThumbFilter.getParams();

            params.setFeaturePack(assetsPlugin.getFeaturePack());
            // The percentage becomes a fraction, for example 75 becomes 0.75.
            params.setBlend((float)blend / 100);
            params.setEffectScript(effectInfo.getEffectScript(mAssetsLevel));
            params.setId(effectInfo.getId());
            mThumbFilter.setTextureLoader(TextureLoaderFactory.createLoader(mContext, assetsPlugin, mAssetsLevel));
            return mThumbFilter.doFilter(true);
        }

        @Override
        protected void onPreExecute() {
            // The cast assumes the wrapped view is an ImageView.
            ImageView imageView = (ImageView) mImageAware.getWrappedView();
            // A placeholder is set only when the view shows nothing: the source bitmap when
            // defaultRes is 0, otherwise that resource.
            if (imageView != null && imageView.getDrawable() == null) {
                if (defualtRes == 0) {
                    mImageAware.setImageBitmap(mBitmap);
                } else {
                    mImageAware.setImageResource(defualtRes);
                }
            }
            assetsPlugin = mPluginDelegate.getCurrentPlugin(mEffectInfo);
            if (mBlendDelegate != null) {
                blend = mBlendDelegate.getBlend(mEffectInfo);
                // Out-of-range blends are clamped, for example 130 becomes 100 and -5 becomes 0.
                if (blend < 0) {
                    blend = 0;
                }
                if (blend > 100) {
                    blend = 100;
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            // The result is cached even when it will not be shown, so a later request for this key
            // hits the cache.
            if (bmp != null) {
                mLruCache.put(memoryCacheKey, bmp);
            }
            displayBitmap(bmp);
            // The task is removed before notifyDispose so that the last task to finish sees an
            // empty map.
            mTaskMaps.remove(memoryCacheKey);
            notifyDispose();
        }

        private void displayBitmap(Bitmap bitmap) {
            // The listener is told the load was cancelled when the loader was destroyed, when the
            // view was collected, or when the view now wants another key; the bitmap is shown only
            // otherwise.
            if (isCancelled) {
                if (mListener != null) {
                    mListener.onBitmapLoadCancelled(mImageAware.getWrappedView(), mEffectInfo);
                }
            } else if (mImageAware.isCollected()) {
                if (mListener != null) {
                    mListener.onBitmapLoadCancelled(mImageAware.getWrappedView(), mEffectInfo);
                }
            } else if (isViewWasReused(mImageAware, memoryCacheKey)) {
                if (mListener != null) {
                    mListener.onBitmapLoadCancelled(mImageAware.getWrappedView(), mEffectInfo);
                }
            } else {
                mImageAware.setImageBitmap(bitmap);
                // Clears the view's key so later tasks for this view are treated as reused unless
                // displayImage registers it again.
                cancelDisplayTaskFor(mImageAware);
                if (mListener != null) {
                    mListener.onBitmapLoadCompletion(mImageAware.getWrappedView(), mEffectInfo);
                }
            }
        }
    }

    /**
     * A null plugin makes the task show the unfiltered source bitmap.
     */
    public interface IThumbPluginDelegate {
        @Nullable
        PluginFactory.IAssetsPlugin getCurrentPlugin(EffectInfo effectInfo);
    }

    /**
     * Values outside 0..100 are clamped by the task.
     */
    public interface IThumbBlendDelegate {
        int getBlend(EffectInfo effectInfo);
    }

    /**
     * onBitmapLoadStart fires on every displayImage call. It is followed by completion or
     * cancelled, or by neither when a task for the key was already running.
     */
    public interface BitmapLoadListener {
        void onBitmapLoadStart(View view, EffectInfo effectInfo);

        void onBitmapLoadCancelled(View view, EffectInfo effectInfo);

        void onBitmapLoadCompletion(View view, EffectInfo effectInfo);
    }
}
