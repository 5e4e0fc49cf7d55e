/*
 * Effect settings that also carry a FeaturePack and move to and from JSON through Gson, set up
 * with the class-name wrapping adapter and a FeaturePack adapter. parseFromJsonStr decodes into a
 * temporary instance and copies its script, blend, pack and id into this object, so this object's
 * paramType and aspect ratio are kept.
 */
package com.brimetro.musicbee.plugins.params;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brimetro.musicbee.plugins.FeaturePack;

public class EffectsParams extends EffectBaseParams {
    private static final String TAG = "EffectsParams";

    private FeaturePack mFeaturePack;

    public FeaturePack getFeaturePack() {
        return mFeaturePack;
    }

    public void setFeaturePack(FeaturePack featurePack) {
        mFeaturePack = featurePack;
    }

    /**
     * Copies the pack reference, so both objects share one FeaturePack.
     */
    public void setFrom(EffectsParams from) {
        super.setFrom(from);
        if (from != null) {
            mFeaturePack = from.mFeaturePack;
        }
    }

    @Override
    public String toJsonStr() {
        final GsonBuilder builder = new GsonBuilder();
        builder.addSerializationExclusionStrategy(new ExcludeCannotSerlizeable());
        builder.registerTypeAdapter(BaseParams.class, new RSBaseParamAdapter());
        builder.registerTypeAdapter(FeaturePack.class, new FeaturePack.FeaturePackAdapter());
        final Gson gson = builder.create();
        return gson.toJson(this);
    }

    @Override
    public void parseFromJsonStr(String string) {
        final GsonBuilder builder = new GsonBuilder();
        builder.addSerializationExclusionStrategy(new ExcludeCannotSerlizeable());
        builder.registerTypeAdapter(BaseParams.class, new RSBaseParamAdapter());
        builder.registerTypeAdapter(FeaturePack.class, new FeaturePack.FeaturePackAdapter());
        final Gson gson = builder.create();
        // Decoding uses the runtime class of this object, so a subclass is decoded as that
        // subclass.
        final EffectsParams effectsParams = gson.fromJson(string, this.getClass());
        this.effectScript = effectsParams.effectScript;
        this.blend = effectsParams.blend;
        this.mFeaturePack = effectsParams.mFeaturePack;
        this.id = effectsParams.id;
    }
}
