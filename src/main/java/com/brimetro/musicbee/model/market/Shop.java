package com.brimetro.musicbee.model.market;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable {
    private String account;
    private String buttonText;
    private String certificationType;
    private String clickTips;
    private String cover;
    private List<DepreciationRules> depreciationRules;
    private String duration;
    private int goodsId;
    private int hotLevel;
    private String lyric;
    private String musicEncodeUrl;
    private String musicSpectrum;
    private String name;
    private String permlink;
    private int playFlag;
    private String playMsg;
    private String price;
    private long priceLong;
    private int sellFlag;
    private String sellForm;
    private String sellto;
    private long shelfTime;
    private int status;
    private List<String> tagList;
    private int term;
    private boolean collectionFlag;
    private boolean empower;
    private boolean shoppingCartFlag;
    public int confTypeId;
    public boolean isCheckout;
    public String tagsName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(String certificationType) {
        this.certificationType = certificationType;
    }

    public String getClickTips() {
        return clickTips;
    }

    public void setClickTips(String clickTips) {
        this.clickTips = clickTips;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<DepreciationRules> getDepreciationRules() {
        return depreciationRules;
    }

    public void setDepreciationRules(List<DepreciationRules> depreciationRules) {
        this.depreciationRules = depreciationRules;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getHotLevel() {
        return hotLevel;
    }

    public void setHotLevel(int hotLevel) {
        this.hotLevel = hotLevel;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getMusicEncodeUrl() {
        return musicEncodeUrl;
    }

    public void setMusicEncodeUrl(String musicEncodeUrl) {
        this.musicEncodeUrl = musicEncodeUrl;
    }

    public String getMusicSpectrum() {
        return musicSpectrum;
    }

    public void setMusicSpectrum(String musicSpectrum) {
        this.musicSpectrum = musicSpectrum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public int getPlayFlag() {
        return playFlag;
    }

    public void setPlayFlag(int playFlag) {
        this.playFlag = playFlag;
    }

    public String getPlayMsg() {
        return playMsg;
    }

    public void setPlayMsg(String playMsg) {
        this.playMsg = playMsg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getPriceLong() {
        return priceLong;
    }

    public void setPriceLong(long priceLong) {
        this.priceLong = priceLong;
    }

    public int getSellFlag() {
        return sellFlag;
    }

    public void setSellFlag(int sellFlag) {
        this.sellFlag = sellFlag;
    }

    public String getSellForm() {
        return sellForm;
    }

    public void setSellForm(String sellForm) {
        this.sellForm = sellForm;
    }

    /** sellForm "1" sells by transfer (转让); "2" sells a licence (授权). */
    public boolean isSellFormTransfer() {
        return "1".equals(sellForm);
    }

    public String getSellto() {
        return sellto;
    }

    public void setSellto(String sellto) {
        this.sellto = sellto;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(long shelfTime) {
        this.shelfTime = shelfTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public boolean isCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(boolean collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public boolean isEmpower() {
        return empower;
    }

    public void setEmpower(boolean empower) {
        this.empower = empower;
    }

    public boolean isShoppingCartFlag() {
        return shoppingCartFlag;
    }

    public void setShoppingCartFlag(boolean shoppingCartFlag) {
        this.shoppingCartFlag = shoppingCartFlag;
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }
}
