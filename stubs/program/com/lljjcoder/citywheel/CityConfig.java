// Stand-in for the city picker library (com.lljjcoder): the look and the wheels of CityPickerView.
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    /** Which wheels are shown: province, province and city, or all three. */
    public WheelType mWheelType = WheelType.PRO_CITY_DIS;

    private String title = "选择地区";
    private String titleBackgroundColorStr = "#F5F5F5";
    private String cancelTextColorStr = "#666666";
    private int cancelTextSize = 16;
    private String confirmTextColorStr = "#1E88E5";
    private int confirmTextSize = 16;
    private String lineColor = "#DDDDDD";
    private int lineHeigh = 1;
    private String defaultProvinceName = "";
    private boolean provinceCyclic = true;
    private boolean cityCyclic = true;
    private boolean showBackground = true;

    private CityConfig() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleBackgroundColorStr() {
        return titleBackgroundColorStr;
    }

    public void setTitleBackgroundColorStr(String color) {
        this.titleBackgroundColorStr = color;
    }

    public String getCancelTextColorStr() {
        return cancelTextColorStr;
    }

    public void setCancelTextColorStr(String color) {
        this.cancelTextColorStr = color;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public void setCancelTextSize(int size) {
        this.cancelTextSize = size;
    }

    public String getConfirmTextColorStr() {
        return confirmTextColorStr;
    }

    public void setConfirmTextColorStr(String color) {
        this.confirmTextColorStr = color;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public void setConfirmTextSize(int size) {
        this.confirmTextSize = size;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String color) {
        this.lineColor = color;
    }

    public int getLineHeigh() {
        return lineHeigh;
    }

    public void setLineHeigh(int height) {
        this.lineHeigh = height;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String name) {
        this.defaultProvinceName = name;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public void setProvinceCyclic(boolean cyclic) {
        this.provinceCyclic = cyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public void setCityCyclic(boolean cyclic) {
        this.cityCyclic = cyclic;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public void setShowBackground(boolean show) {
        this.showBackground = show;
    }

    public static class Builder {

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
