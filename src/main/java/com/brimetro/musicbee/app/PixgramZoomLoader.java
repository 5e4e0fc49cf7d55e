/*
 * Loads images for the preview library through Glide and reports results back to its
 * MySimpleTarget callbacks. Still images are decoded as bitmaps at a size bounded by half the
 * larger screen side and kept in all disk caches. GIFs are played straight into the given
 * ImageView, with an error drawable and only the source data cached. onStop and clearMemory hand
 * pausing and cache clearing over to Glide.
 */
package com.brimetro.musicbee.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.DeviceUtils;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class PixgramZoomLoader implements IZoomMediaLoader {

    /**
     * Built once in the constructor and shared by every still-image load.
     */
    private RequestOptions mOptions;

    public PixgramZoomLoader(Context context) {
        // For example, a 1080x1920 screen gives max(1080, 1920) * 0.5 = 960, so bitmaps are
        // requested at a 960x960 target size.
        int maxSize = (int) (Math.max(DeviceUtils.getScreenWidth(context),
                DeviceUtils.getScreenHeight(context)) * 0.5f);
        mOptions = new RequestOptions().override(maxSize, maxSize)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public void displayImage(Fragment fragment, String path, final MySimpleTarget<Bitmap> simpleTarget) {

        // Glide.with(fragment) ties the request to the fragment's lifecycle, so it is paused or
        // cleared along with that fragment.
        Glide.with(fragment)
                .asBitmap()
                .load(path)
                .apply(mOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        simpleTarget.onResourceReady(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The error drawable Glide supplies, which may be null, is passed through
                        // unchanged.
                        simpleTarget.onLoadFailed(errorDrawable);
                    }
                });
    }

    //自定义的gif加载
    @Override
    public void displayGifImage(Fragment fragment, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
        // Options are built per call; DATA keeps only the source file on disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.ic_empty_zhihu)
                .dontAnimate();

        Glide.with(fragment)
                .asGif()
                .load(path)
                .apply(options)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // No drawable is passed on failure; Glide itself shows the error drawable
                        // in the ImageView.
                        simpleTarget.onLoadFailed(null);
                        // Returning false lets Glide carry on with its normal handling, so the
                        // ImageView still receives the error drawable or the GIF.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only the fact of success is reported, because the GIF itself goes into
                        // the ImageView.
                        simpleTarget.onResourceReady();
                        return false;
                    }
                }).into(imageView);
    }

    @Override
    public void onStop(Fragment context) {
        // Pauses the requests of this fragment's Glide manager.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Glide requires this call on the main thread; it clears the in-memory caches only, not
        // the disk cache.
        Glide.get(c).clearMemory();
    }
}
