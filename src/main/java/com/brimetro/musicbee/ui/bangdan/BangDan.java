/*
 * Holds three values, typed HYBangDan, JYBangDan and RMBangDan, behind getters, with no setters or
 * constructor to fill them. VOList, also used by BangDanInfo, is one entry: account, names, cover
 * and header images, permlink and score.
 */
package com.brimetro.musicbee.ui.bangdan;

public class BangDan {
    private HYBangDan hyzsVOMap;
    private JYBangDan jyzsVOMap;
    private RMBangDan rmzsVOMap;

    public HYBangDan getHyzsVOMap() {
        return hyzsVOMap;
    }

    public JYBangDan getJyzsVOMap() {
        return jyzsVOMap;
    }

    public RMBangDan getRmzsVOMap() {
        return rmzsVOMap;
    }

    public static class VOList {
        private String account;
        private String cover;
        private String headerUrl;
        private String name;
        private String nickName;
        private String permlink;
        /**
         * The score is kept as text, so sorting or arithmetic needs parsing first.
         */
        private String score;

        public String getAccount() {
            return account;
        }

        public String getCover() {
            return cover;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPermlink() {
            return permlink;
        }

        public String getScore() {
            return score;
        }
    }
}
