/*
 * Wraps one page of purchase records. Each record ties a bought work (name, cover, permlink, goods
 * id and status) to its seller's nickname and avatar, the order (id, number, status, creation
 * time, amount in moneys) and several links: a download address, an optional package URL and a PDF
 * URL, along with a data package type. All fields are read-only here.
 */
package com.brimetro.musicbee.model.market;

import java.util.List;

public class BuyPendingBean {
    private List<RecordsBean> records;

    /**
     * Null unless assigned from outside; callers iterating it need a null check.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String cover;
        /**
         * createTime is a long, while the amount in moneys is an int.
         */
        private long createTime;
        private String dataPackageType;
        private String downloadAddress;
        private int goodsId;
        /**
         * goodsStatus and status are kept apart; neither is derived from the other.
         */
        private int goodsStatus;
        private String headerUrl;
        private int id;
        private int moneys;
        private String musicName;
        private String nickname;
        /**
         * optionalPackageUrl, pdfUrl and downloadAddress are three independent links, and any of
         * them may be null.
         */
        private String optionalPackageUrl;
        private String orderNo;
        private String pdfUrl;
        private String permlink;
        private int status;

        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDataPackageType() {
            return dataPackageType;
        }

        public String getDownloadAddress() {
            return downloadAddress;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsStatus() {
            return goodsStatus;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public int getId() {
            return id;
        }

        public int getMoneys() {
            return moneys;
        }

        public String getMusicName() {
            return musicName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOptionalPackageUrl() {
            return optionalPackageUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public String getPermlink() {
            return permlink;
        }

        public int getStatus() {
            return status;
        }
    }
}
