// Stand-in for MVPArms' generated GlideRequest (com.jess.arms, not served): a Glide 4.8 RequestBuilder that
// also takes the RequestOptions calls (placeholder, error, centerCrop, optionalCircleCrop) and keeps its own type when chained.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        super.apply(options);
        return this;
    }

    /**
     * The shortcuts below exist only in this stub's small set. Glide's generated GlideRequest has
     * one for every RequestOptions method.
     */
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return apply(new RequestOptions().placeholder(resourceId));
    }

    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return apply(new RequestOptions().error(resourceId));
    }

    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return apply(new RequestOptions().optionalCircleCrop());
    }

    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        return apply(new RequestOptions().centerCrop());
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        super.listener(listener);
        return this;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        super.load(model);
        return this;
    }
}
