package com.brimetro.musicbee.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of market dictionary entries (styles, moods, ...), each one a tag a work can carry.
 */
public class GenreListBean {

    private List<MallDictionaryListBean> mallDictionaryList = new ArrayList<>();

    public List<MallDictionaryListBean> getMallDictionaryList() {
        return mallDictionaryList;
    }

    /**
     * One tag; choose is the screen's own selection state.
     */
    public static class MallDictionaryListBean {
        private int id;
        private String name;
        private String pictureUrl;
        private boolean choose;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
