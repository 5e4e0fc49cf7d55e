/*
 * Holder that carries effect data from FxEffectInfoLoader to FxEffectManger: the ordered pack list
 * plus two lookups by effect id.
 */
package com.brimetro.musicbee.plugins.manager;

import android.util.SparseArray;

import com.brimetro.musicbee.model.bean.EffectInfo;
import com.brimetro.musicbee.model.bean.EffectPackInfo;

import java.util.ArrayList;
import java.util.List;

public class EffectDataWrapper {
    public List<EffectPackInfo> mEffectPacks = new ArrayList<>();

    /**
     * Keyed by effect id, not pack id, so it maps each effect to the pack that holds it.
     */
    public SparseArray<EffectPackInfo> mEffectPackMap = new SparseArray<>();

    public SparseArray<EffectInfo> mEffectInfos = new SparseArray<>();
}
