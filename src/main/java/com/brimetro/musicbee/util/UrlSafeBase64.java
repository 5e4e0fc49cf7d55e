package com.brimetro.musicbee.util;

import android.util.Base64;

/**
 * URL-safe Base64 ("-" and "_" in place of "+" and "/"), as the server encodes its settings.
 */
public final class UrlSafeBase64 {

    private UrlSafeBase64() {
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
