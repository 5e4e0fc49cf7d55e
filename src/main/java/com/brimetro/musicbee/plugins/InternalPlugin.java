package com.brimetro.musicbee.plugins;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * A plugin whose pack ships in the app's assets, under the plugin type's config folder in a
 * folder named after the pack: the pack's config.json, its items (effect scripts and the like)
 * and its textures all sit in that folder.
 */
public abstract class InternalPlugin implements PluginFactory.IPlugin, PluginFactory.IAssetsPlugin {

    protected final Context mContext;
    protected final FeatureInternalPack mPack;

    protected InternalPlugin(Context context, FeatureInternalPack pack) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPack = pack;
    }

    public FeatureInternalPack getFeatureInternalPack() {
        return mPack;
    }

    @Override
    public FeaturePack getFeaturePack() {
        return mPack;
    }

    @Override
    public long getPackID() {
        return mPack.getPackID();
    }

    @Override
    public int getType() {
        return mPack.getPluginType().getTypeIntValue();
    }

    /**
     * The number of files in the pack's folder.
     */
    @Override
    public int size() {
        try {
            String[] files = mContext.getAssets().list(folder());
            return files == null ? 0 : files.length;
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public boolean isFree() {
        return mPack.isFree();
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    @Override
    public CharSequence getPackageLabel() {
        return mPack.getPackName();
    }

    @Override
    public InputStream getPackItem(String name) {
        return open(folder() + "/" + name);
    }

    @Override
    public InputStream getPackConfig() {
        return open(folder() + "/config.json");
    }

    @Override
    public InputStream getTexture(String name) {
        return open(folder() + "/" + name);
    }

    private String folder() {
        return mPack.getPluginType().getAssetsConfigPath() + "/" + mPack.getPackName();
    }

    /**
     * Null when the asset does not exist.
     */
    private InputStream open(String path) {
        try {
            return mContext.getAssets().open(path, AssetManager.ACCESS_STREAMING);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The plugin of a pack bound into the app (always free).
     */
    public static class InternalBindPlugin extends InternalPlugin {

        public InternalBindPlugin(Context context, FeatureBindPack pack) {
            super(context, pack);
        }
    }
}
