/*
 * Static no-op defaults for both PhotonApplication.AppLifeChangeListener callbacks, each taking
 * the listener as _this.
 */
package com.brimetro.musicbee.app;

public final class AppLifeChangeListenerDefaults {
    public static void appBackground(PhotonApplication.AppLifeChangeListener _this) {
    }

    public static void onAppForegrounded(PhotonApplication.AppLifeChangeListener _this) {
    }
}
