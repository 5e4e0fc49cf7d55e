/*
 * One shared Gson instance serialises and parses, and each AWS getter walks a fixed path in the
 * configuration JSON. The getters return null, not an exception, when a section or key is absent.
 */
package com.brimetro.musicbee.utils;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.brimetro.musicbee.model.bean.timeline.BaseTimeline;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Gson helpers, and the values the upload code reads from the AWS configuration file.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Reads a timeline page (a JSON array of timeline groups). */
    public static List<BaseTimeline> test(String json) {
        // The anonymous TypeToken subclass keeps the List<BaseTimeline> element type, so items
        // come back as BaseTimeline objects rather than maps.
        return GSON.fromJson(json, new TypeToken<List<BaseTimeline>>() {
        }.getType());
    }

    public static String getBucket(AWSConfiguration configuration) {
        return read(configuration, "S3TransferUtility", "Bucket");
    }

    public static String getRegions(AWSConfiguration configuration) {
        return read(configuration, "S3TransferUtility", "Region");
    }

    public static String getIdentityPoolId(AWSConfiguration configuration) {
        try {
            JSONObject provider = configuration.optJsonObject("CredentialsProvider");
            // A missing CredentialsProvider gives a null object and is caught as
            // NullPointerException; a missing deeper level or key throws JSONException instead.
            return provider.getJSONObject("CognitoIdentity").getJSONObject("Default").getString("PoolId");
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private static String read(AWSConfiguration configuration, String section, String key) {
        try {
            JSONObject object = configuration.optJsonObject(section);
            // A missing section yields null directly; a missing key throws and becomes null in the
            // catch.
            return object == null ? null : object.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
