/*
 * Internal pack that always reports itself free. Its copy keeps the concrete type.
 */
package com.brimetro.musicbee.plugins;

public class FeatureBindPack extends FeatureInternalPack {
    @SuppressWarnings("unused")
    private static final String TAG = FeatureBindPack.class.getSimpleName();

    public FeatureBindPack(String pluginPackage, int version, PluginType pluginType) {
        super(pluginPackage, version, pluginType);
    }

    @Override
    public FeatureBindPack copy() {
        // Overrides the parent's copy so the result stays a FeatureBindPack and keeps the free
        // status.
        return new FeatureBindPack(packName, version, pluginType);
    }

    @Override
    public boolean isFree() {
        return true;
    }
}
