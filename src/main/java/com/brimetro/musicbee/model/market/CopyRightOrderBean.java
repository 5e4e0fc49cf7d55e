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
        private String goodsMoneys;
        private String headerUrl;
        private String id;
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

        public String getGoodsMoneys() {
            return goodsMoneys;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getId() {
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
