/*
 * The outer class has no fields and only namespaces NFTCunZheng, a Serializable record of a work's
 * cover, genre, label id, permlink and title. Only cover and title have setters, so they are the
 * two values callers can change once the object is filled.
 */
package com.brimetro.musicbee.ui.nft.bean;

import java.io.Serializable;

public class NFTCunZhengProdtct {
    public static class NFTCunZheng implements Serializable {
        private String cover;
        private String musicGenre;
        private String musicLabelId;
        private String permlink;
        private String title;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getMusicGenre() {
            return musicGenre;
        }

        public String getMusicLabelId() {
            return musicLabelId;
        }

        public String getPermlink() {
            return permlink;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
