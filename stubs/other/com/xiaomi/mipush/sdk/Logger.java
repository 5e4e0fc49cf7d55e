// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.Logger, not served by any registry). A plain
// stand-in: it keeps the logger; with no push SDK here nothing is logged to it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }
}
