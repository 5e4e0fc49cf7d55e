/*
 * Chooses a texture loader for an assets plugin. FX effect and border plugins get FxTextureLoader,
 * any other plugin gets DefaultLoader, and a null plugin gives null.
 */
package com.brimetro.musicbee.plugins.textureloader;

import android.content.Context;

import com.brimetro.musicbee.plugins.PluginFactory;
import com.brimetro.musicbee.plugins.PluginType;
import com.brimetro.musicbee.plugins.filter.AssetsLevel;

public class TextureLoaderFactory {

    /**
     * Uses the MEDIUM level, so FxTextureLoader first tries names with the "m_" prefix.
     */
    public static AbstractTextureLoader createLoader(Context context, PluginFactory.IAssetsPlugin plugin) {
        return createLoader(context, plugin, AssetsLevel.MEDIUM);
    }

    public static AbstractTextureLoader createLoader(Context context, PluginFactory.IAssetsPlugin plugin, AssetsLevel assetsLevel) {
        if (plugin == null) {
            return null;
        }
        if (plugin.getType() == PluginType.FX_EFFECT.getTypeIntValue() || PluginType.BORDER.getTypeIntValue() == plugin.getType()) {
            return new FxTextureLoader(context, plugin, assetsLevel);
        } else {
            return new DefaultLoader(context, plugin, assetsLevel);
        }
    }

}
