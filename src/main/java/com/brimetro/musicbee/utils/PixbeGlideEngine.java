/*
 * Adapts the Matisse picker's ImageEngine calls to Glide, so Glide decodes each grid thumbnail and
 * full preview into the ImageView it is given. Still images are requested as bitmaps, and only
 * loadGifImage asks Glide for an animated GIF, which matches supportAnimatedGif returning true.
 * loadThumbnail and loadImage pass Glide's success or failure on to the optional
 * ILoadImageListener, while the two GIF methods report nothing back. The methods are independent
 * and the engine keeps no state between calls.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zhihu.matisse.engine.ILoadImageListener;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * @Description: Matisse 图片加载引擎
 */
public class PixbeGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri, ILoadImageListener loadImageListener) {
        // Center-crop fills the grid cell completely, and the picker's placeholder stays visible
        // until the bitmap is ready.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder);
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The listener is optional, so every callback checks it for null before
                        // notifying.
                        if (loadImageListener != null) {
                            loadImageListener.loadFailed();
                        }
                        // Returning false lets Glide go on with its normal handling, so the target
                        // still receives the failure, and on success the bitmap is still set into
                        // the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadImageListener != null) {
                            loadImageListener.loadSuccess();
                        }
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        // A square resizeX by resizeX override is used, and because of asBitmap only the first
        // frame of a GIF is shown as a still thumbnail.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder)
                .override(resizeX, resizeX);
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, final Uri uri, final ILoadImageListener loadImageListener) {
        // The preview is decoded at the requested size, with HIGH priority so it can run ahead of
        // queued thumbnail loads, and fitCenter keeps the whole image visible.
        RequestOptions options = new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter();

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (loadImageListener != null) {
                            loadImageListener.loadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadImageListener != null) {
                            loadImageListener.loadSuccess();
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif keeps the animation frames, and centerCrop fills the view, unlike the fitCenter
        // used for still previews.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * 是否支持动态图
     */
    @Override
    public boolean supportAnimatedGif() {
        // Returning true tells Matisse that animated images can be handed to loadGifImage for
        // playback instead of showing a still frame.
        return true;
    }
}
