/*
 * Base for packs built from a package name, version and plugin type. It adds a labelled toString,
 * a copy and a non-free default.
 */
package com.brimetro.musicbee.plugins;

public class FeatureInternalPack extends FeaturePack {
    @SuppressWarnings("unused")
    private static final String TAG = FeatureInternalPack.class.getSimpleName();

    public FeatureInternalPack(String pluginPackage, int version, PluginType pluginType) {
        super(pluginPackage, version, pluginType);
    }

    @Override
    public String toString() {
        // Appends tid, under the label packageName, and the plugin type after the parent's text.
        return super.toString() + "[packageName:" + tid + ",pluginType:" + getPluginType() + "]";
    }

    /**
     * A subclass that does not override this, such as FeaturePurchasedPack, copies as a plain
     * FeatureInternalPack.
     */
    public FeatureInternalPack copy() {
        return new FeatureInternalPack(packName, version, pluginType);
    }

    @Override
    public boolean isFree() {
        return false;
    }
}
