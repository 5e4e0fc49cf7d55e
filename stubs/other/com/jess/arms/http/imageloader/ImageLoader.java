// Stand-in for MVPArms' ImageLoader (com.jess.arms, not served): loads an ImageConfigImpl into its
// ImageView with Glide.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public final class ImageLoader {
    /**
     * Glide loads the image directly here. MVPArms instead hands the config to the loader strategy
     * set through GlobalConfigModule.Builder.
     */
    public void loadImage(@NonNull Context context, @NonNull ImageConfigImpl config) {
        if (config.getImageView() == null) {
            throw new NullPointerException("ImageConfigImpl has no imageView");
        }
        RequestOptions options = new RequestOptions();
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        if (config.isCircle()) {
            options = options.circleCrop();
        }
        Glide.with(config.getImageView()).load(config.getUrl()).apply(options).into(config.getImageView());
    }
}
