package com.brimetro.musicbee.model.bean;

import java.io.Serializable;

/**
 * Where a work was published: address, city, place name and "latitude,longitude". A post carries
 * it as a Serializable in its parcel.
 */
public class LocationInfo implements Serializable {
    private String address;
    private String cityName;
    private String detailAddress;
    private String location;
    private String name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
