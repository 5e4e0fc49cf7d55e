/*
 * Two int thresholds, 32 and 64, plus two string keys in a nested interface, whose fields are
 * implicitly public static final.
 */
package com.brimetro.musicbee.utils.loadimage;

public class Constants {
    public static final int APP_MEMORY_SMALL = 32;
    public static final int APP_MEMORY_MEDIUM = 64;

    public interface BundleKeys {
        String API_KEY = "FOTOR_API_KEY";
        String SCHEME_KEY = "FOTOR_SCHEME_KEY";
    }
}
