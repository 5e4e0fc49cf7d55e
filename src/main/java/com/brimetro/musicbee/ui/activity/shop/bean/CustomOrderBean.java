/*
 * Holds a page of orders as a list of ListBean, each with its cover, title, prices, sign, pay and
 * push statuses and file links. ArtificialOrderAdapter shows one row per ListBean. Nothing here
 * sets a field, so each stays null or zero unless filled by reflection.
 */
package com.brimetro.musicbee.ui.activity.shop.bean;

import java.util.List;

public class CustomOrderBean {
    private List<ListBean> list;

    /**
     * Can return null, which ArtificialOrderAdapter.getItemCount treats as zero rows.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The four statuses are plain ints with no named constants here; a value never filled
         * reads as 0.
         */
        private int buySignStatus;
        private String cover;
        private int goodsId;
        private String musicEncodeUrl;
        private String orderNo;
        private long orderTime;
        private int payStatus;
        private String pdfObsUrl;
        private String permlink;
        /**
         * price and priceRatio are Strings while orderTime is a long, so callers parse amounts
         * themselves.
         */
        private String price;
        private String priceRatio;
        private int pushStatus;
        private String sellForm;
        private int sellSignStatus;
        private String title;

        public int getBuySignStatus() {
            return buySignStatus;
        }

        public String getCover() {
            return cover;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getMusicEncodeUrl() {
            return musicEncodeUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPdfObsUrl() {
            return pdfObsUrl;
        }

        public String getPermlink() {
            return permlink;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceRatio() {
            return priceRatio;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public String getSellForm() {
            return sellForm;
        }

        public int getSellSignStatus() {
            return sellSignStatus;
        }

        public String getTitle() {
            return title;
        }
    }
}
