/*
 * Declares the callbacks that SquareAdapter sends for banner clicks, banner page highlights and
 * tag clicks, on top of the photo actions in StaggeredPhotoActionListener.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.support.v4.app.FragmentActivity;

import com.brimetro.musicbee.model.bean.Banner;
import com.brimetro.musicbee.model.bean.RecommendTagInfo;
import com.brimetro.musicbee.ui.photo.IPhotoAdapter;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoActionListener;

public abstract class SquareListener extends StaggeredPhotoActionListener {

    public SquareListener(FragmentActivity activity, IPhotoAdapter adapter) {
        super(activity, adapter);
    }

    /**
     * These are package-private abstract methods, so only subclasses in this package can implement
     * them.
     */
    abstract void onBannerItemClick(Banner banner);

    abstract void onBannerItemLight(Banner banner);

    abstract void onTagItemClick(RecommendTagInfo tagInfo, int position);
}
