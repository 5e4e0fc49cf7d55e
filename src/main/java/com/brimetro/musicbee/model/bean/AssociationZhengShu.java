/*
 * Wraps a nested DataBean whose only field is imgAuthUrl, read through getData().getImgAuthUrl().
 */
package com.brimetro.musicbee.model.bean;

public class AssociationZhengShu {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgAuthUrl;

        public String getImgAuthUrl() {
            return imgAuthUrl;
        }
    }
}
