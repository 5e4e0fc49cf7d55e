package com.brimetro.musicbee.model.market;

import java.util.List;

public class CopyRightOrderBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String axqContractNo;
        private String cover;
        private long createTime;
        /**
         * goodsMoneys is an int while total is a string, so comparing the two needs a conversion.
         */
        private int goodsMoneys;
        private String headerUrl;
        private int id;
        private String name;
        private String nickname;
        private String orderNo;
        private int status;
        private String total;

        public String getAxqContractNo() {
            return axqContractNo;
        }

        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getGoodsMoneys() {
            return goodsMoneys;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public String getTotal() {
            return total;
        }
    }
}
