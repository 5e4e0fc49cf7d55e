/*
 * Runs a native check on a background AsyncTask and, back on the main thread, calls the supplied
 * runnable only when that check returns false.
 */
package com.brimetro.musicbee.utils;

import android.os.AsyncTask;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;

public class IpAddressUtils {

    private static final String DETECT_DOMAIN = "img.fotor.mobi";
    private static final String DETECT_SPARE_DOMAIN = "img.fotor.com.cn";
    static {
        // Loaded when the class is initialised. The native isChinaIpAddress cannot be called until
        // this library is in place.
        System.loadLibrary("_ip_utils");
    }

    public void checkIp(Runnable runnable) {
        // With no connection nothing runs, not even the runnable.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        CheckIpTask ipTask = new CheckIpTask();
        ipTask.notInChina = runnable;
        // doInBackground never reads the empty string argument.
        ipTask.execute("");
    }

    private static class CheckIpTask extends AsyncTask<String, Integer, Boolean> {

        Runnable notInChina;

        @Override
        protected Boolean doInBackground(String... params) {
            boolean is;
            is = isChinaIpAddress(DETECT_DOMAIN, DETECT_SPARE_DOMAIN);

            return is;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            LogUtils.e("IpAddressUtils", "onPostExecute  = " + aBoolean);
            if (!aBoolean) {
                if (notInChina != null) {
                    notInChina.run();
                }
            }
        }

    }


    public native static boolean isChinaIpAddress(String detectDomain, String detectSpareDomain);
}
