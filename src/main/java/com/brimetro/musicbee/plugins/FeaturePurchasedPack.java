/*
 * Internal pack that also keeps a numeric id, a price and a description, each returned unchanged
 * by its getter. Being free depends only on the price.
 */
package com.brimetro.musicbee.plugins;

public class FeaturePurchasedPack extends FeatureInternalPack {
    private static final String BASE_URL_FORMAT = "images/store_icon/%s/";
    private static final String ICON_FILE_FORMAT = "%s_%s_pack_icon_";
    private static final String FILE_SUFFIX_DEFAULT = "default.png";
    private static final String FILE_SUFFIX_PRESSED = "pressed.png";
    private static final String HIGH_DEFAULT_PATH = "High_default/";
    private static final String HIGH_PRESSED_PATH = "High_pressed/";

    private String mDescription;

    private float mPrice;

    private int mId;

    public FeaturePurchasedPack(long packSize, int id, int version, PluginType pluginType, float price, String packageName, String description,
                                String iconName, int order, String baseUrl) {
        super(packageName, version, pluginType);

        mId = id;
        mPrice = price;
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public float getPrice() {
        return mPrice;
    }

    @Override
    public boolean isFree() {
        // This is an exact float comparison. 0.0f and -0.0f both count as free, while any nonzero
        // price, even 0.01f, does not.
        return mPrice == 0;
    }

    public int getId() {
        return mId;
    }
}
