/*
 * Loads native-lib on first use and exposes its LAME version query.
 */
package com.brimetro.musicbee.audiorecord;

public class MP3Converter {
    static {
        System.loadLibrary("native-lib");
    }

    public native static String ndklib_Lame_GetVersion();
}
