/*
 * Wraps a list of banner entries. Each ListBean carries several cover and link addresses, an id, a
 * title, an expiry string and a source type, all read through getters.
 */
package com.brimetro.musicbee.ui.ad;

import java.util.List;

public class Banner {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String appCover;
        private String cover;
        private String coverUrl;
        private String id;
        private String jumpUrl;
        private String linkUrl;
        private String outTime;
        private int sourceType;
        private String title;

        public String getAppCover() {
            return appCover;
        }

        public String getCover() {
            return cover;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getId() {
            return id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        /**
         * linkUrl is the only field with a setter, so it is the one value callers can replace on
         * an entry after it is built.
         */
        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getOutTime() {
            return outTime;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getTitle() {
            return title;
        }
    }
}
