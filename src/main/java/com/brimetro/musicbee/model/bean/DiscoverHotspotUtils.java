/*
 * Derives a hotspot's display name by passing its sign value to Utils.getPerformername.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.utils.Utils;

public class DiscoverHotspotUtils {

    public static String getDiscoverHotpotName(DiscoverHotspot data) {
        return Utils.getPerformername(data.getSign());
    }
}
