package com.brimetro.musicbee.ui.home.bean;

import java.util.List;

/**
 * A page of the home screen's activity feed. Each entry tells of something that happened (type 3
 * a song, type 4 a sale, type 5 a deal, ...): who did it, the message, when (ms), and for songs
 * the demo it is about.
 */
public class HomeDynamicInfo {
    public List<ListBean> list;

    public static class ListBean {
        private String headUrlLink;
        private String urlLink;
        public String account;
        public String czh;
        public DemoInfo demoInfoVO;
        public String headUrl;
        public String identityVerifyType;
        public String msg;
        public String name;
        public String price;
        public String sellNickName;
        public long time;
        public int type;
        public String url;
        public String userLabel;

        public String getHeadUrlLink() {
            return headUrlLink;
        }

        public String getUrlLink() {
            return urlLink;
        }
    }

    /**
     * The song an entry is about: its goods id in the market, its owner and permlink, its name,
     * cover and encoded music URL.
     */
    public static class DemoInfo {
        public String goodsId;
        public String account;
        public String permlink;
        public String demoName;
        public String cover;
        public String musicEncodeUrl;
    }
}
