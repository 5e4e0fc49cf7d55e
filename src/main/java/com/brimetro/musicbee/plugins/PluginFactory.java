/*
 * Declares two plugin interfaces and a factory that maps a FeaturePack to an IPlugin. create
 * builds a bind plugin only for a FeatureBindPack. Any other pack, or null, yields null, so
 * callers must check the result.
 */
package com.brimetro.musicbee.plugins;

import android.content.Context;

import java.io.InputStream;

public class PluginFactory {
    @SuppressWarnings("unused")
    private static final String TAG = PluginFactory.class.getSimpleName();

    public interface IPlugin {
        long getPackID();

        int getType();

        int size();

        boolean isFree();

        boolean isLocal();

        CharSequence getPackageLabel();
    }

    /**
     * Gives stream access, by name, to a pack's items and textures, and to its config.
     */
    public interface IAssetsPlugin {
        int getType();

        FeaturePack getFeaturePack();

        InputStream getPackItem(String name);

        InputStream getPackConfig();

        InputStream getTexture(String name);
    }

    public static IPlugin create(Context context, FeaturePack pack) {
        IPlugin plugin = null;
        if (pack instanceof FeatureInternalPack) {
            if (pack instanceof FeatureBindPack) {
                plugin = new InternalPlugin.InternalBindPlugin(context, (FeatureBindPack) pack);
            }
        }
        // Stays null unless the pack is a FeatureBindPack.
        return plugin;
    }
}
