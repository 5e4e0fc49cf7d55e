/*
 * Loads a texture bitmap for a plugin. It tries a size-prefixed name and then the plain name,
 * first from the plugin and then from the app's shared asset folder. Any failure yields null, and
 * a decoded bitmap that is not ARGB_8888 is copied into that format.
 */
package com.brimetro.musicbee.plugins.textureloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.brimetro.musicbee.plugins.PluginFactory;
import com.brimetro.musicbee.plugins.filter.AssetsLevel;
import com.brimetro.musicbee.utils.BitmapDecodeUtils;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.PixbeIOUtils;

import java.io.IOException;
import java.io.InputStream;

public class FxTextureLoader extends AbstractTextureLoader {

    private static final String COMMON_RES_PATH = "effect_common_res/";
    private static final String TAG = "FxTextureLoader";

    FxTextureLoader(Context context, PluginFactory.IAssetsPlugin plugin, AssetsLevel assetsLevel) {
        super(context, plugin, assetsLevel);
    }

    @Override
    public Bitmap loadTexture(String s) {
        // For "lut.png", MEDIUM gives "m_lut.png", SMALL gives "s_lut.png", and any other level
        // keeps "lut.png".
        String real_name;
        if (mAssetsLevel == AssetsLevel.MEDIUM) {
            real_name = "m_" + s;
        } else if (mAssetsLevel == AssetsLevel.SMALL) {
            real_name = "s_" + s;
        } else {
            real_name = s;
        }
        Bitmap result = null;
        // Every exception is swallowed, so a failed lookup or decode simply returns null.
        try {
            InputStream is = null;
            if (mPlugin != null) {
                is = mPlugin.getTexture(real_name);
                if (is == null) {
                    is = mPlugin.getTexture(s);
                }
            }

            // Reached when there is no plugin or the plugin has neither name, so shared assets are
            // the fallback.
            if (is == null) {
                is = getFromCommonRes(real_name);
                if (is == null) {
                    is = getFromCommonRes(s);
                }
            }
            if (is != null) {
                try {
                    result = BitmapDecodeUtils.decodeStream(is);
                } finally {
                    PixbeIOUtils.closeSilently(is);
                }
            }
            try {
                PixbeIOUtils.closeSilently(is);
            } catch (Exception exception) {
            }
        } catch (Exception exception) {
        }
        // The copy keeps every texture handed back in ARGB_8888.
        if (result != null && result.getConfig() != Bitmap.Config.ARGB_8888) {
            result = BitmapUtils.copy(result, Bitmap.Config.ARGB_8888);
        }
        return result;
    }

    /**
     * Opens the name under "effect_common_res/". A missing asset throws IOException, which is
     * printed and turned into null so the caller can try the next name.
     */
    private InputStream getFromCommonRes(String name) {
        InputStream is = null;
        try {
            AssetManager m = mContext.getAssets();
            is = m.open(COMMON_RES_PATH + name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }
}
