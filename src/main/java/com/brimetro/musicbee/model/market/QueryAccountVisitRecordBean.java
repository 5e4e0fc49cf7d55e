package com.brimetro.musicbee.model.market;

import java.util.List;

public class QueryAccountVisitRecordBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long createTime;
        private Integer followStatus;
        private String headerUrl;
        private int level;
        private String nickname;
        private String visitAccount;

        public long getCreateTime() {
            return createTime;
        }

        public Integer getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(Integer followStatus) {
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
