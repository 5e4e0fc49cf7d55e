/*
 * Process-wide store of effect packs and their effects, filled by prepareFxEffectData from a
 * loader's wrapper and then queried by effect id. Its fields stay null until that call, so the
 * getters need it to run first. The single instance is created lazily on first request.
 */
package com.brimetro.musicbee.plugins.manager;

import android.util.SparseArray;

import com.brimetro.musicbee.model.bean.EffectInfo;
import com.brimetro.musicbee.model.bean.EffectPackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FxEffectManger {
    private static final String TAG = "FxEffectManger";

    private List<EffectPackInfo> mEffectPacks;

    private SparseArray<EffectPackInfo> mEffectPackMap;

    private SparseArray<EffectInfo> mEffectInfos;

    /**
     * Maps each pack name, as a string, to itself.
     */
    private Map<String, String> mPackNameMap;

    private EffectPackInfo mFavoritePack;

    private static FxEffectManger mInstance;

    private FxEffectManger() {
    }

    public static FxEffectManger getInstance() {
        if (mInstance == null) {
            mInstance = new FxEffectManger();
        }
        return mInstance;
    }

    public void prepareFxEffectData(EffectDataWrapper wrapper) {
        // Shallow copies: later changes to the wrapper's collections don't reach the manager, but
        // the pack and effect objects are shared.
        mEffectPackMap = (SparseArray<EffectPackInfo>) wrapper.mEffectPackMap.clone();
        mEffectInfos = (SparseArray<EffectInfo>) wrapper.mEffectInfos.clone();
        mEffectPacks = new ArrayList<>(wrapper.mEffectPacks);

        mPackNameMap = new HashMap<>();
        String name;
        for (EffectPackInfo info : mEffectPacks) {
            name = info.packName.toString();
            mPackNameMap.put(name, name);
        }

        // mark it
        for (EffectPackInfo info : mEffectPacks) {
            // The first FAVORITE pack wins; if there is none, any earlier favorite is kept.
            if (info.type == EffectPackType.FAVORITE) {
                mFavoritePack = info;
                break;
            }
        }
    }

    public List<EffectPackInfo> getEffectPacks() {
        return mEffectPacks;
    }

    public List<Integer> getShownEffectInfoIds() {
        List<Integer> ids = new ArrayList<>();
        for (EffectPackInfo info : mEffectPacks) {
            // Hidden packs are skipped, and ids come out in pack order.
            if (!info.isShow) {
                continue;
            }
            for (EffectInfo effectInfo : info.fxEffectInfos) {
                ids.add(effectInfo.getId());
            }
        }
        return ids;
    }

    public EffectPackInfo getPackInfoByFxId(int id) {
        return mEffectPackMap.get(id);
    }

    public int getEffectDefaultBlends(int id) {
        EffectInfo effectInfo = mEffectInfos.get(id);
        if (effectInfo != null) {
            // The default blend is a fraction scaled to a percentage and truncated, for example
            // 0.8 gives 80; an unknown id gives 100.
            return (int) (effectInfo.getDefaultBlend() * 100);
        }
        return 100;
    }
}
