package com.brimetro.musicbee.ui.ad;

import android.net.Uri;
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
        private Uri linkUrl;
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

        public Uri getLinkUrl() {
            return linkUrl;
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
