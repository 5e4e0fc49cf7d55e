package com.brimetro.musicbee.model.market;

import java.util.List;

public class Shop2 {
    private String account;
    private String anchorPointList;
    private int collectionFlag;
    private String confTypeId;
    private String cover;
    private String duration;
    private List<GenreListBean> genreList;
    private boolean id;
    private String lyric;
    private String musicEncodeUrl;
    private String permlink;
    private int playFlag;
    private String price;
    private String sellFlag;
    private String sellForm;
    private String sellto;
    private String shelfTime;
    private String status;
    private List<TagsList> tagsList;
    private String title;
    private boolean shoppingCartFlag;

    public String getAccount() {
        return account;
    }

    public String getAnchorPointList() {
        return anchorPointList;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public String getConfTypeId() {
        return confTypeId;
    }

    public String getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }

    public List<GenreListBean> getGenreList() {
        return genreList;
    }

    public boolean getId() {
        return id;
    }

    public String getLyric() {
        return lyric;
    }

    public String getMusicEncodeUrl() {
        return musicEncodeUrl;
    }

    public String getPermlink() {
        return permlink;
    }

    public int getPlayFlag() {
        return playFlag;
    }

    public String getPrice() {
        return price;
    }

    public String getSellFlag() {
        return sellFlag;
    }

    public String getSellForm() {
        return sellForm;
    }

    public String getSellto() {
        return sellto;
    }

    public String getShelfTime() {
        return shelfTime;
    }

    public String getStatus() {
        return status;
    }

    public List<TagsList> getTagsList() {
        return tagsList;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShoppingCartFlag() {
        return shoppingCartFlag;
    }

    public static class GenreListBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
