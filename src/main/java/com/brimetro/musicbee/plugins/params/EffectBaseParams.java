/*
 * Settings for an effect step: a script string, a blend weight and an id, always typed FX_EFFECT
 * and flagged as GPU settings through NativeParams. genScript hands back the stored script, and
 * reset restores blend 1, a null script and id -1. The nested classes plug into Gson: an exclusion
 * strategy that skips no field or class, and an adapter that writes any BaseParams inside a
 * wrapper naming its class, so that reading the JSON rebuilds the concrete subclass rather than
 * the base type.
 */
package com.brimetro.musicbee.plugins.params;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public abstract class EffectBaseParams extends NativeParams {
    protected String effectScript;
    protected float blend = 1f;
    protected int id = -1;

    public float getBlend() {
        return blend;
    }

    public void setBlend(float blend) {
        this.blend = blend;
    }

    /**
     * blend is kept as a fraction and shown as a percentage, so 0.35 is displayed as 35.
     */
    public float getDisplayBlend() {
        return blend * 100;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void reset() {
        super.reset();
        blend = 1f;
        effectScript = null;
        id = -1;
    }

    public String getEffectScript() {
        return effectScript;
    }

    public void setEffectScript(String effectScript) {
        this.effectScript = effectScript;
    }

    public EffectBaseParams() {
        super(ParamsType.FX_EFFECT);
    }

    /**
     * A null source leaves all three fields as they were.
     */
    protected void setFrom(EffectBaseParams from) {
        if (from != null) {
            blend = from.blend;
            effectScript = from.effectScript;
            id = from.id;
        }
    }

    @Override
    public String genScript() {
        return effectScript;
    }

    public static class ExcludeCannotSerlizeable implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    public static class RSBaseParamAdapter implements JsonSerializer<BaseParams>,
                                                            JsonDeserializer<BaseParams> {
        private static final String INSTANCE = "INSTANCE";
        private static final String CLASSNAME = "CLASSNAME";

        @Override
        public BaseParams deserialize(JsonElement jsonElement,
                                      Type type,
                                      JsonDeserializationContext jsonDeserializationContext)
                                        throws JsonParseException {
            final JsonObject jsonObject = jsonElement.getAsJsonObject();
            // The wrapper must carry CLASSNAME as a JSON string, because get returns null for a
            // missing key and getAsString is then called on it.
            final JsonPrimitive type2 = (JsonPrimitive) jsonObject.get(CLASSNAME);
            final String className = type2.getAsString();
            final Class<?> clz;
            try {
                clz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new JsonParseException(e.getMessage());
            }

            final JsonElement element = jsonObject.get(INSTANCE);

            // The INSTANCE object is decoded as the named concrete class, so its own fields are
            // filled rather than only those of BaseParams.
            return jsonDeserializationContext.deserialize(element, clz);
        }

        @Override
        public JsonElement serialize(
                final BaseParams src,
                final Type typeOfSrc,
                final JsonSerializationContext context) {

            JsonObject result = new JsonObject();
            result.addProperty(CLASSNAME, src.getClass().getCanonicalName());
            // Gives a two-key object: CLASSNAME holds the canonical class name and INSTANCE holds
            // the serialized fields of src.
            result.add(INSTANCE, context.serialize(src));

            return result;
        }
    }
}
