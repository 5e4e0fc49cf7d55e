package com.brimetro.musicbee.model.bean;

public class PoiAddressBean {
    private String city;
    private String detailAddress;
    private String latitude;
    private String longitude;
    private String text;
    private boolean checked;
    public boolean isChecked;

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
        this.checked = checked;
    }
}
