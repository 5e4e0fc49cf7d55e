package com.brimetro.musicbee.ui.home.bean;

public class HomeDynamicInfo {
    public boolean list;

    public static class ListBean {
        private String headUrlLink;
        private String urlLink;
        public boolean account;
        public String czh;
        public String demoInfoVO;
        public boolean headUrl;
        public String identityVerifyType;
        public String msg;
        public String name;
        public String price;
        public String sellNickName;
        public String time;
        public boolean type;
        public String url;
        public boolean userLabel;

        public String getHeadUrlLink() {
            return headUrlLink;
        }

        public String getUrlLink() {
            return urlLink;
        }
    }
}
