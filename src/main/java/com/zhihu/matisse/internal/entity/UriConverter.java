/*
 * Converts a Uri to a JSON string literal of its text with Gson, and back; null maps to null in
 * both directions.
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

import com.google.gson.Gson;

import java.io.Serializable;

public class UriConverter implements Serializable {

    public String fromOptionValuesList(Uri optionValues) {
        if (optionValues == null) {
            return (null);
        }
        Gson gson = new Gson();
        // Example: a Uri whose text is a/b becomes the quoted JSON string "a/b".
        String json = gson.toJson(optionValues.toString());
        return json;
    }

    public Uri toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        Gson gson = new Gson();
        // Expects a JSON string literal such as fromOptionValuesList produces.
        return Uri.parse(gson.fromJson(optionValuesString, String.class));
    }
}
