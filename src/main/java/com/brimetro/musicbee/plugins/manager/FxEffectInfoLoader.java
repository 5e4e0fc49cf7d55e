/*
 * Builds effect pack data from the bundled assets during the plugin service's load cycle and hands
 * it to a listener. loadEffectInfo passes the service a callback. Its start hook notifies the
 * listener; its background step reads each config.json under fx_config and turns the last one
 * parsed into a pack through an internal plugin. Its end hook passes the resulting wrapper to the
 * listener and drops it. The wrapper lives in a field between the background and end steps.
 */
package com.brimetro.musicbee.plugins.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brimetro.musicbee.model.bean.EffectConfig;
import com.brimetro.musicbee.model.bean.EffectInfo;
import com.brimetro.musicbee.model.bean.EffectPackInfo;
import com.brimetro.musicbee.plugins.FeatureBindPack;
import com.brimetro.musicbee.plugins.FeaturePack;
import com.brimetro.musicbee.plugins.InternalPlugin;
import com.brimetro.musicbee.plugins.LoadingPluginInfoCallback;
import com.brimetro.musicbee.plugins.PluginFactory;
import com.brimetro.musicbee.plugins.PluginType;
import com.brimetro.musicbee.plugins.services.PluginService;
import com.brimetro.musicbee.utils.PixbeIOUtils;
import com.brimetro.musicbee.utils.Utils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FxEffectInfoLoader {
    private static final String TAG = "FxEffectInfoLoader";

    private PluginService mPluginService;

    private EffectInfoListener mListener;

    private Context mContext;

    /**
     * Set in the background step and nulled after delivery, so only the listener keeps the wrapper
     * afterwards.
     */
    private EffectDataWrapper mWrapper;

    public FxEffectInfoLoader(Context context, PluginService service) {
        mContext = context;
        mPluginService = service;
    }

    public void setEffectInfoListener(EffectInfoListener listener) {
        mListener = listener;
    }

    /**
     * The service's doingTask flag decides whether onLoadStart fires and is passed as onLoadEnd's
     * success flag.
     */
    public void loadEffectInfo(boolean force) {
        mPluginService.loadPluginInfo(force, new LoadingPluginInfoCallback<Object>() {
            @Override
            public void onPreExecute(Boolean doingTask) {
                if (mListener != null && doingTask) {
                    mListener.onLoadStart();
                }
            }

            @Override
            public Object doInBackground(Bundle argument) {
                // With no listener the wrapper is never built, so onLoadEnd gets null if a
                // listener is set later.
                if (mListener == null) {
                    // not need to load data if listener is null
                    return null;
                }
                loadEffectPacks();
                return null;
            }

            @Override
            public void onPostExecute(Boolean doingTask, Object data) {
                if (mListener != null) {
                    mListener.onLoadEnd(mWrapper, doingTask);
                }
                mWrapper = null;
            }

        });
    }

    private static final String PATH_FX_CONFIG = "fx_config";

    /**
     * Builds at most one pack, from the last config that parsed.
     */
    private void loadEffectPacks() {
        mWrapper = new EffectDataWrapper();

        List<EffectPackInfo> packInfo = new ArrayList<>();
        EffectPackInfo defualtPack = new EffectPackInfo();

        AssetManager asetManager = mContext.getAssets();
        EffectConfig data = null;
        FeatureBindPack featureBindPack = null;
        try {
            // Each entry under fx_config is opened as a folder holding config.json; an entry that
            // fails has its stack trace printed and is skipped.
            String[] files = asetManager.list(PATH_FX_CONFIG);
            List<EffectConfig.EffectItem> list = new ArrayList<>();
            // the last readable config wins
            for (String file : files) {
                try {
                    InputStream is = asetManager.open(PATH_FX_CONFIG + File.separator
                                                              + file
                                                              + "/config.json");
                    String json = Utils.readStringFromInputStream(is);
                    PixbeIOUtils.closeSilently(is);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new GsonBuilder().create();
                        data = gson.fromJson(json, EffectConfig.class);
                        featureBindPack = new FeatureBindPack(data.title, 0, PluginType.FX_EFFECT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        // If the folder cannot be listed or no config parsed, no pack is built and the wrapper
        // stays empty.
        if (featureBindPack != null && data != null) {
            // The factory result is cast to InternalPlugin here and to IAssetsPlugin in the
            // assembly step.
            InternalPlugin plugin = (InternalPlugin) PluginFactory.create(mContext, featureBindPack);
            internalAssembleInstalledData(plugin, packInfo, defualtPack, data);
        }

        mWrapper.mEffectPacks.addAll(packInfo);
    }

    /**
     * Fills item from the plugin's feature pack and the config, and adds it only if the feature
     * pack exists and the config lists at least one class.
     */
    private void internalAssembleInstalledData(InternalPlugin plugin, List<EffectPackInfo> packInfos,
                                               EffectPackInfo item, EffectConfig data) {
        PluginFactory.IAssetsPlugin pixbePlugin = (PluginFactory.IAssetsPlugin) plugin;
        final FeaturePack pack = pixbePlugin.getFeaturePack();
        if (pack == null) {
            return;
        }
        item.tid = pack.getPackID();
        item.type = EffectPackType.NORMAL;
        item.pluginRef = plugin;
        // The display name comes from the config title rather than from the plugin.
        item.packName = data.title; // use config title first, not plugin's
        item.packageKey = data.package_key;
        if (data.classes == null || data.classes.size() == 0) {
            return;
        }

        List<EffectInfo> effectInfos = new ArrayList<>();
        EffectInfo effect;
        for (int i = 0; i < data.classes.size(); i++) {
            EffectConfig.EffectItem script = data.classes.get(i);
            // Items whose algorithm file the plugin cannot open are skipped. The rest are
            // registered under their id in both lookups, so a duplicate id keeps the last one.
            InputStream is = pixbePlugin.getPackItem(script.algorithm_file);
            if (is != null) {
                effect = new EffectInfo();
                effect.parseScript(is);
                effect.setTitle(script.title);
                effect.setDefaultBlend(script.default_strength);
                effect.parseAlgoInfo(script.algorithm_file);
                effectInfos.add(effect);
                mWrapper.mEffectInfos.put(effect.getId(), effect);
                mWrapper.mEffectPackMap.put(effect.getId(), item);
            }
        }
        item.fxEffectInfos = effectInfos;

        // The pack is added even if none of its items could be opened.
        packInfos.add(item);
    }

    /**
     * Asks the service to cancel its current load.
     */
    public void onDestroy() {
        mPluginService.cancelCurrentPluginLoadTask();
    }

    public interface EffectInfoListener {
        void onLoadStart();

        void onLoadEnd(EffectDataWrapper wrapper, boolean success);
    }
}
