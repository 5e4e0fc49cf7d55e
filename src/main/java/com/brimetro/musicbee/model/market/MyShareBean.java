package com.brimetro.musicbee.model.market;

public class MyShareBean {
    private String records;

    public String getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String createTime;
        private String forwardAccount;
        private String forwardWorksName;
        private String headerUrl;
        private int level;
        private String nickname;

        public String getCreateTime() {
            return createTime;
        }

        public String getForwardAccount() {
            return forwardAccount;
        }

        public String getForwardWorksName() {
            return forwardWorksName;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
