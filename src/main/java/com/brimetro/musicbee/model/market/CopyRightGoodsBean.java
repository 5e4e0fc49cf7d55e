package com.brimetro.musicbee.model.market;

import java.util.List;

public class CopyRightGoodsBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String agencyAccount;
        private String agencyName;
        private int confTypeId;
        private String cover;
        private String handlingCharge;
        /**
         * Unlike most ids in these beans, this id is a string.
         */
        private String id;
        private String lyric;
        private String musicEncodeUrl;
        private String musicSpectrum;
        private String name;
        private String permlink;
        /**
         * price, handlingCharge and shelfTime are strings, so any arithmetic or date comparison
         * must parse them first.
         */
        private String price;
        private String shelfTime;
        private String tagsName;
        /**
         * The only field with a setter, so it holds state changed after loading; it starts false.
         */
        private boolean play;

        public String getAgencyAccount() {
            return agencyAccount;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public int getConfTypeId() {
            return confTypeId;
        }

        public String getCover() {
            return cover;
        }

        public String getHandlingCharge() {
            return handlingCharge;
        }

        public String getId() {
            return id;
        }

        public String getLyric() {
            return lyric;
        }

        public String getMusicEncodeUrl() {
            return musicEncodeUrl;
        }

        public String getMusicSpectrum() {
            return musicSpectrum;
        }

        public String getName() {
            return name;
        }

        public String getPermlink() {
            return permlink;
        }

        public String getPrice() {
            return price;
        }

        public String getShelfTime() {
            return shelfTime;
        }

        public String getTagsName() {
            return tagsName;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
