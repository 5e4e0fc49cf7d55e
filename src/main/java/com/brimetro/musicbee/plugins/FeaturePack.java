/*
 * Describes a content pack by name, version and plugin type, and gives it a 64-bit id built from
 * the type value and the name's hash. The nested adapter lets Gson write a pack as a small JSON
 * object and rebuild it from that object. It rebuilds the pack as a bind pack or an internal pack,
 * chosen by its kind field. Subclasses decide only whether the pack is free.
 */
package com.brimetro.musicbee.plugins;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * A pack of plugin content (effects, stickers, borders, fonts, collage templates): its package
 * name, version and plugin type. The pack id is derived from the type and the name, so one pack
 * has one id however often it is loaded.
 */
public abstract class FeaturePack {

    protected final String packName;
    protected final int version;
    protected final PluginType pluginType;
    /**
     * Upper 32 bits hold the type value and lower 32 bits hold the name's hash, so two packs with
     * equal type and name share an id.
     */
    protected final long tid;

    public FeaturePack(String pluginPackage, int version, PluginType pluginType) {
        this.packName = pluginPackage;
        this.version = version;
        this.pluginType = pluginType;
        // A null type or a null name counts as 0, so the constructor accepts both without
        // throwing.
        int typeValue = pluginType == null ? 0 : pluginType.getTypeIntValue();
        int nameHash = pluginPackage == null ? 0 : pluginPackage.hashCode();
        // The mask keeps a negative hash from sign-extending over the type bits; type 3 with hash
        // -1 gives 0x3_FFFFFFFF rather than -1.
        this.tid = ((long) typeValue << 32) | (nameHash & 0xffffffffL);
    }

    public long getPackID() {
        return tid;
    }

    public String getPackName() {
        return packName;
    }

    public int getVersion() {
        return version;
    }

    public PluginType getPluginType() {
        return pluginType;
    }

    public abstract boolean isFree();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[packName:" + packName + ",version:" + version + "]";
    }

    /**
     * Writes a pack into effect parameters JSON and reads it back: its kind ("bind" for a
     * FeatureBindPack, "internal" otherwise), name, version and plugin type value.
     */
    public static class FeaturePackAdapter implements JsonSerializer<FeaturePack>, JsonDeserializer<FeaturePack> {
        private static final String KIND = "kind";
        private static final String KIND_BIND = "bind";
        private static final String KIND_INTERNAL = "internal";
        private static final String NAME = "packName";
        private static final String VERSION = "version";
        private static final String TYPE = "pluginType";

        @Override
        public JsonElement serialize(FeaturePack src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            // A FeatureBindPack is tagged "bind"; every other pack is tagged "internal".
            object.addProperty(KIND, src instanceof FeatureBindPack ? KIND_BIND : KIND_INTERNAL);
            object.addProperty(NAME, src.packName);
            object.addProperty(VERSION, src.version);
            // With no plugin type the key is left out, so reading the object back gives a null
            // type.
            if (src.pluginType != null) {
                object.addProperty(TYPE, src.pluginType.getTypeIntValue());
            }
            return object;
        }

        @Override
        public FeaturePack deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // A missing or non-object element yields null rather than an exception.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            // A null packName is written as JSON null, and this check reads it back as a null
            // name.
            String name = object.has(NAME) && !object.get(NAME).isJsonNull() ? object.get(NAME).getAsString() : null;
            // A missing version reads as 0.
            int version = object.has(VERSION) ? object.get(VERSION).getAsInt() : 0;
            PluginType type = object.has(TYPE) ? PluginType.getTypeFromIntValue(object.get(TYPE).getAsInt()) : null;
            // A missing kind, or any kind other than "bind", rebuilds an internal pack.
            String kind = object.has(KIND) ? object.get(KIND).getAsString() : KIND_INTERNAL;
            if (KIND_BIND.equals(kind)) {
                return new FeatureBindPack(name, version, type);
            }
            return new FeatureInternalPack(name, version, type);
        }
    }
}
