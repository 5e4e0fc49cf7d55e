/*
 * Base for texture loaders passed to the libcge engine as ICGETextureLoader. It keeps the context,
 * the assets plugin and the asset level that subclasses use to find texture files.
 */
package com.brimetro.musicbee.plugins.textureloader;

import android.content.Context;

import com.everimaging.libcge.ICGETextureLoader;
import com.brimetro.musicbee.plugins.PluginFactory;
import com.brimetro.musicbee.plugins.filter.AssetsLevel;

public abstract class AbstractTextureLoader implements ICGETextureLoader {
    protected Context mContext;
    protected PluginFactory.IAssetsPlugin mPlugin;
    protected AssetsLevel mAssetsLevel;

    AbstractTextureLoader(Context context, PluginFactory.IAssetsPlugin plugin, AssetsLevel assetsLevel) {
        this.mContext = context;
        this.mPlugin = plugin;
        this.mAssetsLevel = assetsLevel;
    }
}
