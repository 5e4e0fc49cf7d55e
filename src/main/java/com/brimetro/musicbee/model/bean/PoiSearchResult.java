/*
 * Plain holder for a place search response: status, info and count as strings, plus a list of
 * PoiInfo records whose fields are all strings.
 */
package com.brimetro.musicbee.model.bean;

import java.util.List;

public class PoiSearchResult {

    public String status;
    public String info;
    public String count;
    public List<PoiInfo> pois;

    public static class PoiInfo {

        public String id;
        public String name;
        public String type;
        public String address;
        public String location;
        public String cityname;
    }
}
