package com.brimetro.musicbee.utils;

import java.util.Locale;

/**
 * Builds a site link for the user's language: Chinese pages live at the site root, other
 * languages under a language folder ("en/").
 */
public class I18nUrl {

    public static String parseUrl(String baseUrl, String path) {
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        String language = Locale.getDefault().getLanguage();
        if (Locale.CHINESE.getLanguage().equals(language)) {
            return base + path;
        }
        return base + "en/" + path;
    }
}
