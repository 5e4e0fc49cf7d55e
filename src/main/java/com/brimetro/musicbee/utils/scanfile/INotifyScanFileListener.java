/*
 * Callback reporting a path whose scan succeeded, with its Uri.
 */
package com.brimetro.musicbee.utils.scanfile;

import android.net.Uri;

public interface INotifyScanFileListener {
    void scanFileSuccess(String path, Uri uri);
}
