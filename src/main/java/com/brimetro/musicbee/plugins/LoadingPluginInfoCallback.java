package com.brimetro.musicbee.plugins;

import android.os.Bundle;

/**
 * T is the value doInBackground returns, which is then handed to onPostExecute.
 */
public interface LoadingPluginInfoCallback<T> {
    /**
     * before the new thread run.
     */
    void onPreExecute(Boolean result);

    /**
     * do task.
     */
    T doInBackground(Bundle dataBitmap);

    /**
     * thread end.
     */
    void onPostExecute(Boolean result, T info);
}
