/*
 * Reads screen size, density and build information, and keeps a per-install id. init stores the
 * application context and the screen's densityDpi, and getDensity returns 0 until init has run.
 * The other screen methods read the metrics of the context passed in at each call.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * 功能描述: 设备物理屏幕 及其他属性
 */
public class DeviceUtils {

    private static final String TAG = "DeviceUtils";
    private static Context mContext;
    public static final double INCHES_TABLET = 6.5;
    private static int density;
    private static final int MAX_PREVIEW_SIZE = 1920;

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static int getDensity() {
        return density;
    }

    /**
     * Pixels divided by dpi give the inches of each side, and the diagonal follows by Pythagoras.
     * A 1080 by 1920 screen at 480 dpi is 2.25 by 4 inches, about 4.59 inches across.
     */
    public static double getScreenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double x = (double) dm.widthPixels / dm.densityDpi;
        double y = (double) dm.heightPixels / dm.densityDpi;
        return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    /**
     * 最好放在Application的
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        density = dm.densityDpi;
    }

    /**
     * 获取操作系统的版本信息
     *
     * @return 操作系统版本号
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * 获取当前设备型号
     *
     * @return 设备型号
     */
    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getResolution(Context context) {
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }

    public static int getRecommendPreviewSize(Context context) {
        // Before Lollipop the longer screen side is halved. The result is capped at
        // MAX_PREVIEW_SIZE, so a 1080 by 2340 screen gives 1920.
        float scale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 1.f : 0.5f;
        int result = (int) (Math.max(getScreenWidth(context), getScreenHeight(context)) * scale);
        result = result > MAX_PREVIEW_SIZE ? MAX_PREVIEW_SIZE : result;
        return result;
    }

    /*
     * 获取设备ID
     * */
    public static String getDeviceID(Context context) {
        // Uses the same preferences file and key as CommonUtils.getDeviceID, so both methods
        // return one shared id.
        SharedPreferences pref = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = pref.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            pref.edit().putString("uuid", id).apply();
        }
        return id;

    }


    public static String getOS() {
        return "Android";
    }
}
