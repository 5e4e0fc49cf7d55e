/*
 * Texture loader for plugins that are neither FX effects nor borders. Its loadTexture returns null
 * for every name, so no bitmap is supplied.
 */
package com.brimetro.musicbee.plugins.textureloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.brimetro.musicbee.plugins.PluginFactory;
import com.brimetro.musicbee.plugins.filter.AssetsLevel;

public class DefaultLoader extends AbstractTextureLoader {


    DefaultLoader(Context context, PluginFactory.IAssetsPlugin plugin, AssetsLevel assetsLevel) {
        super(context, plugin, assetsLevel);
    }

    @Override
    public Bitmap loadTexture(String s) {
        return null;
    }
}
