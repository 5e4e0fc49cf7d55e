package com.brimetro.musicbee.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.http.imageloader.glide.BlurTransformation;

/**
 * Blurred covers: a picture is loaded with Glide, blurred, and shown in an image view or as the
 * background of a view.
 */
public class BlurUtil {

    private static final int DEFAULT_RADIUS = 25;
    private static final int GLASS_RADIUS = 50;

    public static void blurImageView(Context context, String url, ImageView view) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(DEFAULT_RADIUS)))
                .into(view);
    }

    /** Blurs any model Glide can load; corners > 0 rounds the result. */
    public static void blurImageViewOnly(Context context, Object model, ImageView view, int corners) {
        Glide.with(context).load(model).apply(blurOptions(DEFAULT_RADIUS, corners)).into(view);
    }

    public static void blurImageViewOnlyCdBuy(Context context, Bitmap bitmap, ImageView view, int corners) {
        Glide.with(context).load(bitmap).apply(blurOptions(DEFAULT_RADIUS, corners)).into(view);
    }

    /** The frosted background behind a post card. */
    public static void postsGlassBall(Context context, String url, ImageView view) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(GLASS_RADIUS)))
                .into(view);
    }

    /**
     * Sets the blurred picture (any model Glide can load: a URL, a resource id...) as the
     * background of view; the placeholder shows until then.
     */
    public static void blurViewBackGround(Context context, Object model, final View view, int radius, int placeholder) {
        view.setBackgroundResource(placeholder);
        Glide.with(context).load(model)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius)).error(placeholder))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    private static RequestOptions blurOptions(int radius, int corners) {
        if (corners > 0) {
            return RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                    new BlurTransformation(radius), new RoundedCorners(corners)));
        }
        return RequestOptions.bitmapTransform(new BlurTransformation(radius));
    }
}
