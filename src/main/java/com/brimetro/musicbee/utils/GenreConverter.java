/*
 * Converts a list of Mention objects to a JSON string and back with Gson, passing null through
 * unchanged in both directions.
 */
package com.brimetro.musicbee.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.model.bean.Mention;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class GenreConverter implements Serializable {

    public String fromOptionValuesList(List<Mention> optionValues) {
        if (optionValues == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Mention>>() {

        }.getType();
        String json = gson.toJson(optionValues, type);
        return json;
    }

    public List<Mention> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type at run time, so fromJson builds
        // Mention objects rather than generic maps.
        Type type = new TypeToken<List<Mention>>() {
        }.getType();
        List<Mention> mentionList = gson.fromJson(optionValuesString, type);
        return mentionList;
    }

}
