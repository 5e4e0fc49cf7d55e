package com.brimetro.musicbee.model.market;

import java.util.List;

public class EmpowerBean {
    private List<RecordsBean> records;

    /**
     * Null unless assigned from outside.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String account;
        private String agencyAccount;
        private String agencyName;
        private String contractNumber;
        private String copyrightsLyric;
        private String copyrightsPrice;
        private String cover;
        private int id;
        private int musicId;
        private String musicLabelName;
        /**
         * salesStatus and status are two independent ints; neither is derived from the other.
         */
        private int salesStatus;
        private String singer;
        private int status;
        private String title;
        private String transcribe;
        private String writeLyric;
        private String writeMusic;
        /**
         * play has a getter but no setter in this class, so it stays false unless assigned from
         * outside.
         */
        private boolean play;

        public String getAccount() {
            return account;
        }

        public String getAgencyAccount() {
            return agencyAccount;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public String getContractNumber() {
            return contractNumber;
        }

        public String getCopyrightsLyric() {
            return copyrightsLyric;
        }

        public String getCopyrightsPrice() {
            return copyrightsPrice;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public int getMusicId() {
            return musicId;
        }

        public String getMusicLabelName() {
            return musicLabelName;
        }

        public int getSalesStatus() {
            return salesStatus;
        }

        public String getSinger() {
            return singer;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getTranscribe() {
            return transcribe;
        }

        public String getWriteLyric() {
            return writeLyric;
        }

        public String getWriteMusic() {
            return writeMusic;
        }

        public boolean isPlay() {
            return play;
        }
    }
}
