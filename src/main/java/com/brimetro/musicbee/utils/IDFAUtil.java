/*
 * Builds a device identifier by joining the Android ID, build serial, OS release and bootloader
 * name, then hashing the result to lowercase MD5 hex.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IDFAUtil {

    public static String getIDFA(Context context) {
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String SERIAL = Build.SERIAL;
        String DISPLAY = Build.VERSION.RELEASE;
        String BOOTLOADER = Build.BOOTLOADER;
        // A null part is concatenated as the text "null" instead of failing.
        String IDFA = ANDROID_ID + SERIAL + DISPLAY + BOOTLOADER;
        return md5(IDFA);
    }

    private static String md5(String string) {
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte[] hash = digest.digest();
            for (byte aHash : hash) {
                // Bytes below 0x10 get a leading zero so each byte is two hex digits, giving 32
                // characters for the 16-byte digest.
                if ((0xff & aHash) < 0x10) {
                    hexString.append("0" + Integer.toHexString((0xFF & aHash)));
                } else {
                    hexString.append(Integer.toHexString(0xFF & aHash));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Without MD5 the fallback is the decimal hashCode of the joined text, which can be
            // negative.
            return String.valueOf(string.hashCode());
        }
        return hexString.toString();
    }
}
