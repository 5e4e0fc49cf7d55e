/*
 * Holds four string fields behind plain getters and setters, plus a nested PackageTemplateBean
 * with public fields; nothing in the class turns the packageTemplate string into that bean.
 */
package com.brimetro.musicbee.model.market;

public class LongPic {
    /**
     * Fields are package-private, so other classes in this package can read or write them without
     * going through the accessors.
     */
    String bdje;
    String blsyq;

    String zrvssq;
    String packageTemplate;

    public String getBdje() {
        return bdje;
    }

    public void setBdje(String bdje) {
        this.bdje = bdje;
    }

    public String getBlsyq() {
        return blsyq;
    }

    public void setBlsyq(String blsyq) {
        this.blsyq = blsyq;
    }

    public String getZrvssq() {
        return zrvssq;
    }

    public void setZrvssq(String zrvssq) {
        this.zrvssq = zrvssq;
    }

    public String getPackageTemplate() {
        return packageTemplate;
    }

    public void setPackageTemplate(String packageTemplate) {
        this.packageTemplate = packageTemplate;
    }

    public static class PackageTemplateBean {
        public String id;
        /**
         * 海报图片地址
         */
        public String packageTemplateUrl;
        public String value;
    }


}
