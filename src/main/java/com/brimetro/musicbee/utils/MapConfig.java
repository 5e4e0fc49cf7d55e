package com.brimetro.musicbee.utils;

/**
 * map config
 */
public interface MapConfig {

    /**
     * 高德地图启动导航的包名
     */
    String GAODE_MAP_PACKAGE_NAME = "com.autonavi.minimap";

    /**
     * 百度地图启动导航的包名
     */
    String BAIDU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap";

    /**
     *腾讯地图的包名
     */
    String TENGXUN_MAP_PACKAGE_NAME = "com.tencent.map";


    /**
     * 谷歌地图的包名
     */
    String GOOGLE_MAP_PACKAGE_NAME = "com.google.android.apps.maps";
}
