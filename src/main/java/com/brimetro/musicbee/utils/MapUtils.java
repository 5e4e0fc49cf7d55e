/*
 * Helpers for map features: reading coordinates from a LocationInfo, listing which known map apps
 * are installed, and launching driving routes in those apps or on their web pages. Each jumpTo
 * method builds an app- or site-specific URI and fires an ACTION_VIEW intent. The URI takes its
 * destination from the LocationInfo, whose location string getLatitude and getLontitude parse. The
 * app variants also take their origin from the current AMapLocation fix. The remaining methods
 * compute the center of two or more LatLng points and map a distance to a zoom level.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    /**
     * convert to LatLng
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // Copies latitude and longitude as they are, with no coordinate conversion.
        return new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude());
    }

    /**
     * 返回本地安装好的地图app名字
     * @param context
     * @return
     */
    public static List<String> getLocalInstallMap(Context context) {
        // Names come back in a fixed order (Baidu, Gaode, Tencent, Google) as localized display
        // strings, so a caller matching the user's choice must compare against the same string
        // resources.
        List<String> resList = new ArrayList<>(4);
        if (checkApkExist(context, MapConfig.BAIDU_MAP_PACKAGE_NAME)) {
            resList.add(context.getString(R.string.string_baidu_map));
        }
        if (checkApkExist(context, MapConfig.GAODE_MAP_PACKAGE_NAME)) {
            resList.add(context.getString(R.string.string_gaode_map));
        }

        if (checkApkExist(context, MapConfig.TENGXUN_MAP_PACKAGE_NAME)) {
            resList.add(context.getString(R.string.string_tencent_map));
        }
        if (checkApkExist(context, MapConfig.GOOGLE_MAP_PACKAGE_NAME)) {
            resList.add(context.getString(R.string.string_google_map));
        }
        return resList;
    }

    /**
     * 检查包是否存在
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // Each call fetches the whole installed-package list, so getLocalInstallMap scans it four
        // times.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                packageNames.add(pn);
            }
        }
        // A null package list makes every name report as not installed.
        return packageNames.contains(packageName);
    }

    public static double getLatitude(LocationInfo info){
        if(info!=null){
            // The location string is "latitude,longitude", e.g. "31.23,121.47" gives 31.23 here. A
            // missing comma throws ArrayIndexOutOfBoundsException, a non-number throws
            // NumberFormatException, and a null info returns 0.
            String[] split = info.getLocation().split(",");
            double latitude = Double.valueOf(split[0]);
            double lontitude = Double.valueOf(split[1]);
            return latitude;
        }
        return 0;
    }

    public static double getLontitude(LocationInfo info){
        if(info!=null){
            // Same parsing as getLatitude but returns the second field, e.g. 121.47 for
            // "31.23,121.47".
            String[] split = info.getLocation().split(",");
            double latitude = Double.valueOf(split[0]);
            double lontitude = Double.valueOf(split[1]);
            return lontitude;
        }
        return 0;
    }

    /**
     * 百度导航
     * @param context
     * @param info
     */
    public static void jumpToBaiduMap(Context context,LocationInfo info, AMapLocation aMapLocation) {
        // A missing fix, destination or context makes this a silent no-op, so the caller gets no
        // sign that no app was opened.
        if (aMapLocation == null || info ==null || context == null) {
            return;
        }
        // Names pass through Uri.encode so spaces, '|' or '&' in them cannot break the query.
        // Coordinates are raw doubles in latitude,longitude order, with the origin taken from the
        // current fix.
        Uri uri=Uri.parse("baidumap://map/direction?"
                + "origin_region=" + Uri.encode(aMapLocation.getAddress())
                + "&origin=" + "name:" + Uri.encode(aMapLocation.getAddress()) + "|latlng:" + aMapLocation.getLatitude() + "," + aMapLocation.getLongitude()
                + "&destination_region=" + Uri.encode(info.getName())
                + "&destination=" + "name:" + Uri.encode(info.getName()) + "|latlng:" + MapUtils.getLatitude(info) + "," + MapUtils.getLontitude(info)
                + "&mode=driving");
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        // With no activity for the baidumap scheme, startActivity throws
        // ActivityNotFoundException, so the app has to be installed, as getLocalInstallMap
        // reports.
        context.startActivity(intent);
    }

    /**
     * There are no null checks here, so info and context must be non-null. The place is sent as
     * the destination.
     */
    public static void jumpToBaiduMapWeb(Context context,LocationInfo info){
        // Only the destination is sent, leaving the start point to the web page; src carries the
        // app version.
        Uri uri=Uri.parse("http://api.map.baidu.com/direction?output=html"
                + "&src=" + PixgramUtils.getAppVersion(context)
                + "&destination_region=" + Uri.encode(info.getName())
                + "&destination=" + "name:" + Uri.encode(info.getName()) + "|latlng:" + MapUtils.getLatitude(info) + "," + MapUtils.getLontitude(info)
                + "&mode=driving");
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(intent);
    }
    /**
     * 高德导航
     * @param context
     * @param info
     */
    public static void jumpToGaodeMap(Context context, LocationInfo info, AMapLocation aMapLocation) {
        if (aMapLocation == null || info ==null || context == null) {
            return;
        }
        // The start comes from the fix's address and coordinates and the end from the LocationInfo
        // name and parsed coordinates, each as separate latitude and longitude parameters.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication="
                + PixgramUtils.getAppVersion(context)
                + "&sname=" + Uri.encode(aMapLocation.getAddress())
                + "&slat=" + aMapLocation.getLatitude()
                + "&slon=" + aMapLocation.getLongitude()
                + "&dname=" + Uri.encode(info.getName())
                + "&dlat=" + MapUtils.getLatitude(info)
                + "&dlon=" + MapUtils.getLontitude(info)
                + "&dev=0&t=0");
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(intent);
    }

    /**
     * info.getName() is called directly here, so a null info throws even though getLatitude and
     * getLontitude would return 0 for it.
     */
    public static void jumpToGaodeMapWeb( Context context,LocationInfo info){
        // The destination is given longitude first, as this URI reads it, followed by ",[name]".
        Uri uri = Uri.parse("http://uri.amap.com/navigation?"
                + "to=" + MapUtils.getLontitude(info) + "," + MapUtils.getLatitude(info) +",[" + Uri.encode(info.getName())
                + "]&mode=car&policy=1&callnative=0"
                + "&src=" +PixgramUtils.getAppVersion(context));
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(intent);
    }
    /**
     * Android调用腾讯地图客户端走路线
     * @param context
     * @param info
     */
    public static void jumpToTengxunMap(Context context, LocationInfo info, AMapLocation aMapLocation) {
        if (aMapLocation == null || info ==null || context == null) {
            return;
        }
        // Both coordinate pairs are in latitude,longitude order; the origin is the current fix.
        Uri uri = Uri.parse("qqmap://map/routeplan?referer=" + PixgramUtils.getAppVersion(context)
                + "&type=drive&from=" + Uri.encode(aMapLocation.getAddress())
                + "&fromcoord=" + aMapLocation.getLatitude() + "," + aMapLocation.getLongitude()
                + "&to=" + Uri.encode(info.getName())
                + "&tocoord=" + MapUtils.getLatitude(info) + "," + MapUtils.getLontitude(info)
                + "&policy=0");
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(intent);
    }

    public static void jumpToTengxunMapWeb(Context context, LocationInfo info) {
        // Like the other web routes, this sends only the destination and needs a non-null info and
        // context.
        Uri uri = Uri.parse("http://apis.map.qq.com/uri/v1/routeplan"
                + "?referer=" + PixgramUtils.getAppVersion(context)
                + "&type=drive&to=" + Uri.encode(info.getName())
                + "&tocoord=" + MapUtils.getLatitude(info) + "," + MapUtils.getLontitude(info)
                + "&policy=0");
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(intent);
    }

    /**
     * Android调用谷歌地图客户端导航
     * @param context
     * @param info
     */
    public static void jumpToGoogleMap(Context context, LocationInfo info, AMapLocation aMapLocation) {
        if (aMapLocation == null || info ==null || context == null) {
            return;
        }
        // Navigation gets a text query rather than the parsed coordinates: the city name joined to
        // the address with no separator, e.g. "Shanghai" and "1 Main Rd" give "Shanghai1 Main Rd".
        Uri uri=Uri.parse("google.navigation:q="+Uri.encode(info.getCityName()+info.getAddress()));
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        // Pinning the package lets only Google Maps handle the intent; the value equals
        // MapConfig.GOOGLE_MAP_PACKAGE_NAME.
        intent.setPackage("com.google.android.apps.maps");
        context.startActivity(intent);

    }




    /**
     * 获取两个位置的中经纬度
     *
     * @param latLng1
     * @param latLng2
     * @return
     */
    public static LatLng getCenterLatlng(LatLng latLng1, LatLng latLng2) {
        double lng1 = latLng1.longitude;
        double lat1 = latLng1.latitude;
        double lng2 = latLng2.longitude;
        double lat2 = latLng2.latitude;
        // Taking the max and min and then averaging gives the plain midpoint, e.g. (30,120) and
        // (32,122) give (31,121).
        double maxLng = lng2 > lng1 ? lng2 : lng1;
        double minLng = lng2 < lng1 ? lng2 : lng1;
        double maxlat = lat2 > lat1 ? lat2 : lat1;
        double minlat = lat2 < lat1 ? lat2 : lat1;
        double centerLng = (maxLng + minLng) / 2;
        double centerLat = (maxlat + minlat) / 2;
        return new LatLng(centerLat, centerLng);
    }


    /**
     * 获取多个位置的中的经纬度
     *
     * @param latLngs
     * @return
     */
    public static LatLng getCenterLatlng(List<LatLng> latLngs) {
        // Index 0 seeds all four extremes, so an empty list throws IndexOutOfBoundsException and a
        // single point is its own center.
        LatLng maxLng = latLngs.get(0);
        LatLng minLng = latLngs.get(0);
        LatLng maxLat = latLngs.get(0);
        LatLng minLat = latLngs.get(0);
        for (int i = 1; i < latLngs.size(); i++) {
            if (latLngs.get(i).longitude > maxLng.longitude) {
                maxLng = latLngs.get(i);
            }
            if (latLngs.get(i).longitude < minLng.longitude) {
                minLng = latLngs.get(i);
            }
            if (latLngs.get(i).latitude > maxLat.latitude) {
                maxLat = latLngs.get(i);
            }
            if (latLngs.get(i).latitude < minLat.latitude) {
                minLat = latLngs.get(i);
            }
        }
        // The result is the middle of the bounding box, not the mean: latitudes 30, 30 and 34 give
        // 32, not about 31.33.
        double centerLat = (maxLat.latitude + minLat.latitude) / 2;
        double centerLog = (maxLng.longitude + minLng.longitude) / 2;

        return new LatLng(centerLat, centerLog);
    }

    /**
     * 根据距离计算地图缩放级别
     *
     * @return
     */
    private static float getLevelWithDistance(float distance) {
        float level = (float) 18.0;
        // Scales the distance by 5/44 before bucketing, e.g. 440 becomes 50, which lands in the 17
        // bucket, and the final minus one returns 16.
        float distanceEnc = 5 * distance / 4 / 11;
        // The bounds are checked in ascending order, so the first one the scaled distance fits
        // under decides, and smaller distances get higher levels.
        if (distanceEnc <= 10) {
            level = (float) 19.0;
        } else if (distanceEnc <= 25) {
            level = (float) 18.0;
        } else if (distanceEnc <= 50) {
            level = (float) 17.0;
        } else if (distanceEnc <= 100) {
            level = (float) 16.0;
        } else if (distanceEnc <= 200) {
            level = (float) 15.0;
        } else if (distanceEnc <= 500) {
            level = (float) 14.0;
        } else if (distanceEnc <= 1000) {
            level = (float) 13.0;
        } else if (distanceEnc <= 2000) {
            level = (float) 12.0;
        } else if (distanceEnc <= 5000) {
            level = (float) 11.0;
        } else if (distanceEnc <= 10000) {
            level = (float) 10.0;
        } else if (distanceEnc <= 20000) {
            level = (float) 9.0;
        } else if (distanceEnc <= 30000) {
            level = (float) 8.0;
        } else if (distanceEnc <= 50000) {
            level = (float) 7.0;
        } else if (distanceEnc <= 100000) {
            level = (float) 6.0;
        } else if (distanceEnc <= 200000) {
            level = (float) 5.0;
        } else if (distanceEnc <= 500000) {
            level = (float) 4.0;
        } else if (distanceEnc <= 1000000) {
            level = (float) 3.0;
        }
        // Every bucket is shifted down by one, so the largest value returned is 18, for scaled
        // distances of 10 or less.
        return level - 1;
    }
}
