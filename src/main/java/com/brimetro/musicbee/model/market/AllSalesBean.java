/*
 * Wraps one page of sales records. Each RecordsBean describes one sold work: the buyer's name and
 * ID card, cover, genre, title, permlink, work type, goods and order ids, an order number, three
 * separate status ints, and an optional package with its URL. Only the buyer fields, id, order
 * number and the optional package have setters, so only these values can be changed after loading.
 */
package com.brimetro.musicbee.model.market;

import java.util.List;

public class AllSalesBean {
    private List<RecordsBean> records;

    /**
     * Null unless assigned from outside.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String buyerIdCard;
        private String buyerName;
        private String cover;
        private String genre;
        private int goodsId;
        /**
         * goodsStatus, orderStatus and status are three independent ints; none is derived from
         * another.
         */
        private int goodsStatus;
        private int id;
        private String optionalPackage;
        private String optionalPackageUrl;
        /**
         * orderId is an int while orderNo is a string; they are separate values and neither is
         * computed from the other.
         */
        private int orderId;
        private String orderNo;
        private int orderStatus;
        private String permlink;
        private int status;
        private String title;
        private int worksType;

        public String getBuyerIdCard() {
            return buyerIdCard;
        }

        public void setBuyerIdCard(String buyerIdCard) {
            this.buyerIdCard = buyerIdCard;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getCover() {
            return cover;
        }

        public String getGenre() {
            return genre;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsStatus() {
            return goodsStatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOptionalPackage() {
            return optionalPackage;
        }

        public void setOptionalPackage(String optionalPackage) {
            this.optionalPackage = optionalPackage;
        }

        public String getOptionalPackageUrl() {
            return optionalPackageUrl;
        }

        public void setOptionalPackageUrl(String optionalPackageUrl) {
            this.optionalPackageUrl = optionalPackageUrl;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPermlink() {
            return permlink;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getWorksType() {
            return worksType;
        }
    }
}
