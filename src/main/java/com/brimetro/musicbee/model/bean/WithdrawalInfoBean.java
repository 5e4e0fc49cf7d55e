/*
 * Wraps a list of withdrawal records. Each record holds the amount and card number as strings, a
 * numeric status code beside its display text, a long time and a type, all read-only.
 */
package com.brimetro.musicbee.model.bean;

import java.util.List;

public class WithdrawalInfoBean {
    /**
     * Null until assigned from outside; nothing here creates an empty list, so callers iterating
     * it need a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String amount;
        private String cardNo;
        private int statusCode;
        private String statusShow;
        private long time;
        private String type;

        public String getAmount() {
            return amount;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getStatusShow() {
            return statusShow;
        }

        public long getTime() {
            return time;
        }

        public String getType() {
            return type;
        }
    }
}
