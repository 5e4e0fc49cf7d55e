package com.brimetro.musicbee.model.market;

public class QueryAccountVisitRecordBean {
    private String records;

    public String getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String createTime;
        private int followStatus;
        private String headerUrl;
        private int level;
        private String nickname;
        private String visitAccount;

        public String getCreateTime() {
            return createTime;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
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

        public String getVisitAccount() {
            return visitAccount;
        }
    }
}
