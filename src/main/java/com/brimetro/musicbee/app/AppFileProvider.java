/*
 * Exposes files to other apps through the support library's FileProvider under this app's own
 * subclass.
 */
package com.brimetro.musicbee.app;

import android.support.v4.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
