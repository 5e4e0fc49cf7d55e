/*
 * Creates an ImageInfoModel for one picked media item and its activity, with no logic of its own
 * beyond the constructor call.
 */
package com.brimetro.musicbee.ui.publish;

import android.app.Activity;

import com.zhihu.matisse.internal.entity.Item;

public class ImageInfoFactory {
    public static final String LOCATION_INFO = "location";
    /**
     * 工厂模式，生产ImageInfoModel
     */
    public static ImageInfoModel createImageInfoInstance(Activity context, Item item) {
        return new ImageInfoModel(context, item);
    }

}
