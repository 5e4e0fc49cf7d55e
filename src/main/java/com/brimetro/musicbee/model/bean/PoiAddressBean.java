package com.brimetro.musicbee.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A point of interest picked as the location of a work: its coordinates, its name (detailAddress),
 * its street address (text), the province, city and district, and whether it is the checked row of
 * the address list. Two beans are the same place when coordinates and name match.
 */
public class PoiAddressBean implements Serializable {
    private String latitude;
    private String longitude;
    private String detailAddress;
    private String text;
    private String province;
    private String city;
    private String district;
    public boolean isChecked;

    public PoiAddressBean(String latitude, String longitude, String detailAddress, String text,
                          String province, String city, String district, boolean isChecked) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.detailAddress = detailAddress;
        this.text = text;
        this.province = province;
        this.city = city;
        this.district = district;
        this.isChecked = isChecked;
    }

    public String getCity() {
        return city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getText() {
        return text;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PoiAddressBean)) {
            return false;
        }
        PoiAddressBean other = (PoiAddressBean) o;
        return TextUtils.equals(latitude, other.latitude)
                && TextUtils.equals(longitude, other.longitude)
                && TextUtils.equals(detailAddress, other.detailAddress);
    }

    @Override
    public int hashCode() {
        int result = latitude == null ? 0 : latitude.hashCode();
        result = 31 * result + (longitude == null ? 0 : longitude.hashCode());
        result = 31 * result + (detailAddress == null ? 0 : detailAddress.hashCode());
        return result;
    }
}
