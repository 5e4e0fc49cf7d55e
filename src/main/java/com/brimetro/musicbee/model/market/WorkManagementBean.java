package com.brimetro.musicbee.model.market;

import java.io.Serializable;
import java.util.List;

public class WorkManagementBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private String account;
        private String agencyAccount;
        private int confTypeId;
        private String copyrightGoodsId;
        private String cover;
        private String duration;
        private String handlingCharge;
        private int id;
        private int issell;
        private int isupjia;
        private String lyric;
        private String lyricUrl;
        private String musicEncodeUrl;
        private List<String> musicGenreName;
        private String musicScoreImg;
        private String musicSpectrum;
        private String permlink;
        private String price;
        private int saleType;
        private String shelfTime;
        private String title;
        private boolean play;

        public String getAccount() {
            return account;
        }

        public String getAgencyAccount() {
            return agencyAccount;
        }

        public int getConfTypeId() {
            return confTypeId;
        }

        public String getCopyrightGoodsId() {
            return copyrightGoodsId;
        }

        public String getCover() {
            return cover;
        }

        public String getDuration() {
            return duration;
        }

        public String getHandlingCharge() {
            return handlingCharge;
        }

        public int getId() {
            return id;
        }

        public int getIssell() {
            return issell;
        }

        public int getIsupjia() {
            return isupjia;
        }

        public String getLyric() {
            return lyric;
        }

        public String getLyricUrl() {
            return lyricUrl;
        }

        public String getMusicEncodeUrl() {
            return musicEncodeUrl;
        }

        public List<String> getMusicGenreName() {
            return musicGenreName;
        }

        public String getMusicScoreImg() {
            return musicScoreImg;
        }

        public String getMusicSpectrum() {
            return musicSpectrum;
        }

        public String getPermlink() {
            return permlink;
        }

        public String getPrice() {
            return price;
        }

        public int getSaleType() {
            return saleType;
        }

        public String getShelfTime() {
            return shelfTime;
        }

        public String getTitle() {
            return title;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
