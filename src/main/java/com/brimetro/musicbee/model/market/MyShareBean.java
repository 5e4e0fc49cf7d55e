/*
 * Wraps one page of forwarding records. Each record names who forwarded (account, nickname,
 * avatar, level), the name of the forwarded work, and when, as a long createTime, all read-only.
 */
package com.brimetro.musicbee.model.market;

import java.util.List;

public class MyShareBean {
    /**
     * Null unless assigned from outside; nothing here creates an empty list.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long createTime;
        private String forwardAccount;
        private String forwardWorksName;
        private String headerUrl;
        private int level;
        private String nickname;

        public long getCreateTime() {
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
