package com.brimetro.musicbee.app;

/**
 * Static bodies for the listener's default methods. Both do nothing, so a listener overriding
 * neither gets no callbacks.
 */
public final class PhotonApplication$AppLifeChangeListener$_CC {
    public static void $default$appBackground(PhotonApplication.AppLifeChangeListener _this) {
    }

    public static void $default$onAppForegrounded(PhotonApplication.AppLifeChangeListener _this) {
    }
}
