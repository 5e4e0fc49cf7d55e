/*
 * Declares the callbacks the feed adapter fires for banner page changes, banner clicks and tag
 * clicks, on top of the photo actions it inherits.
 */
package com.brimetro.musicbee.ui.fragment;

import android.support.v4.app.FragmentActivity;

import com.brimetro.musicbee.model.bean.Banner;
import com.brimetro.musicbee.model.bean.RecommendTagInfo;
import com.brimetro.musicbee.ui.photo.IPhotoAdapter;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoActionListener;

public abstract class SectionSongsSquareListener extends StaggeredPhotoActionListener {

    public SectionSongsSquareListener(FragmentActivity activity, IPhotoAdapter adapter) {
        super(activity, adapter);
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    abstract void onBannerItemLight(Banner info);

    abstract void onBannerItemClick(Banner info);

    abstract void onTagItemClick(RecommendTagInfo recommendTagInfo, int index);

}
