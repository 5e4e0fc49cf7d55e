/*
 * Blurs a picture for use as a background. Glide loads the image at about SIZE pixels,
 * onResourceReady runs blur on it and puts the result in the view, cross-fading over 300 ms when
 * an old drawable is given. blur makes two boxPass calls through a temporary array: horizontal
 * first, then vertical. A blur pass costs about width × height × (2 × RADIUS + 1) samples, so at
 * 100 × 100 that is about 170,000.
 */
package com.brimetro.musicbee.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image small and blurred as a background.
 */
public final class BlurUtil {

    /** The picture is scaled down to this size before blurring. */
    private static final int SIZE = 100;
    /**
     * Each output pixel averages up to 17 neighbours (8 on each side) along a row or column.
     */
    private static final int RADIUS = 8;

    private BlurUtil() {
    }

    public static void blurImageView(Context context, String url, ImageView view) {
        load(context, url, view, null);
    }

    /**
     * As blurImageView, cross-fading from the view's previous picture when there is one.
     */
    public static void blurMusicImageView(Context context, String url, ImageView view, @Nullable Drawable oldImg) {
        load(context, url, view, oldImg);
    }

    private static void load(Context context, String url, ImageView view, @Nullable Drawable oldImg) {
        Glide.with(context).asBitmap().load(url).override(SIZE, SIZE).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The view shows a new bitmap made by blur, not the loaded resource.
                Drawable blurred = new BitmapDrawable(view.getResources(), blur(resource, RADIUS));
                if (oldImg == null) {
                    view.setImageDrawable(blurred);
                } else {
                    // Cross-fading makes the old picture fade out while the new one fades in,
                    // instead of drawing one over the other.
                    TransitionDrawable fade = new TransitionDrawable(new Drawable[]{oldImg, blurred});
                    fade.setCrossFadeEnabled(true);
                    view.setImageDrawable(fade);
                    fade.startTransition(300);
                }
            }

            // Left empty, so the view keeps the blurred picture already set.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * A box blur, run twice (horizontally then vertically) over a copy of the bitmap.
     */
    static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The horizontal pass writes into tmp, and the vertical pass reads tmp and writes back
        // into pixels, so neither pass reads values it has already changed.
        boxPass(pixels, tmp, w, h, radius, true);
        boxPass(tmp, pixels, w, h, radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only the pixels actually summed.
                // For example, at i = 0 with r = 8, k runs from 0 to 8 and n is 9.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in the range 0 to 255 even though the sign
                    // bit is set for opaque pixels.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                // Averaging each channel on its own keeps the four channels from mixing, and each
                // average stays within 0 to 255.
                out[index] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
