/*
 * Converts between JSON text and Java objects, Android Bundles, arrays and maps, using fastjson
 * for object parsing, serialising, Bundle and array conversion, and org.json for map and string
 * conversion. The methods are independent static helpers; only toJsonString builds on
 * toJsonObject(Map).
 */
package com.brimetro.musicbee.utils.me;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.Set;

public final class JsonUtils {
    private static final String TAG = "JsonUtils";

    public static <T> T parseObject(String json, Class<T> clazz) {
        // Null or empty input returns null without calling fastjson; malformed non-empty text
        // still lets fastjson's exception escape.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return JSON.parseObject(json, clazz);
    }

    public static String toJSON(Object obj) {
        if (obj == null) {
            // A null object gives the empty string, not the text "null".
            return "";
        }
        return JSON.toJSONString(obj);
    }

    /**
     * 把Bundle中非空的值转换成Json字符串。
     */
    public static String stringifyBundle(Bundle bun) {
        if(bun == null){
            return null;
        }
        JSONObject json = new JSONObject();
        Set<String> sset = bun.keySet();
        for (String key : sset) {
            // Keys whose value is null are skipped, so they are absent from the output rather than
            // written as null.
            if (bun.get(key) != null) {
                json.put(key, bun.get(key));
            }
        }
        return JSON.toJSONString(json, SerializerFeature.WriteMapNullValue);
    }

    /**
     * 把一个数组转换成Json Array。
     *
     * @param array the array object.
     * @return the JsonArray contains all elements of the array.
     */
    public static JSONArray toJSONArray(Object array) throws JSONException {
        final JSONArray result = new JSONArray();

        // A null argument fails here with NullPointerException; object arrays pass the check as
        // well as primitive ones.
        if (!array.getClass().isArray()) {
            throw new JSONException("Not a primitive array: "
                    + array.getClass());
        }
        final int length = Array.getLength(array);
        for (int i = 0; i < length; ++i) {
            // Array.get boxes primitive elements, so int[]{1, 2} becomes [1,2].
            result.add(Array.get(array, i));
        }

        return result;
    }

    public static org.json.JSONObject toJsonObject(Map map) {
        if (map == null) {
            return null;
        }
        org.json.JSONObject json = new org.json.JSONObject();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // Every key must be a String; any other key type throws ClassCastException here.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            try {
                json.put(key, value);
            } catch (org.json.JSONException e) {
                // A value org.json rejects is logged and left out, and the remaining entries are
                // still added.
                LogUtils.e(TAG, "[toJsonString]" + e);
            }
        }
        return json;
    }

    public static org.json.JSONObject toJsonObject(String string) {
        org.json.JSONObject json;
        try {
            json = new org.json.JSONObject(string);
            return json;
        } catch (org.json.JSONException e) {
            // Unparseable text yields an empty object instead of an exception.
            json = new org.json.JSONObject();
        }
        return json;
    }

    public static String toJsonString(Map map) {
        org.json.JSONObject json = toJsonObject(map);
        if (json == null) {
            // A null map gives the empty string.
            return "";
        }
        return json.toString();
    }
}
