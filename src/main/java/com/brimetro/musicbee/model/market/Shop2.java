package com.brimetro.musicbee.model.market;

import java.util.List;

public class Shop2 {
    private String account;
    private List<AnchorPointList> anchorPointList;
    private int collectionFlag;
    private String confTypeId;
    private String cover;
    private int duration;
    private List<GenreListBean> genreList;
    private int id;
    private String lyric;
    private String musicEncodeUrl;
    private String permlink;
    private int playFlag;
    private String price;
    private int sellFlag;
    private String sellForm;
    private String sellto;
    private long shelfTime;
    private int status;
    private List<TagsList> tagsList;
    private String title;
    private boolean shoppingCartFlag;

    public String getAccount() {
        return account;
    }

    public List<AnchorPointList> getAnchorPointList() {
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

    public int getDuration() {
        return duration;
    }

    public List<GenreListBean> getGenreList() {
        return genreList;
    }

    public int getId() {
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

    public int getSellFlag() {
        return sellFlag;
    }

    public String getSellForm() {
        return sellForm;
    }

    public String getSellto() {
        return sellto;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public int getStatus() {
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
