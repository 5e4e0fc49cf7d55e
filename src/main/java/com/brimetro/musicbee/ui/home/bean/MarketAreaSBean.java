/*
 * Extends the Shop goods model with ranking, score and text fields for a market recommendation
 * area. It can also be built from an existing Shop, copying that item's listing fields so the same
 * object can then carry the extra area data.
 */
package com.brimetro.musicbee.ui.home.bean;

import com.brimetro.musicbee.model.market.Shop;

import java.util.List;

public class MarketAreaSBean extends Shop {

    /**
     * The score fields are held as strings, not numbers.
     */
    public String id;
    public int sort;
    public String recommend;
    public String recommendSignature;
    public String totalScore;
    public String lyricsScore;
    public String voiceScore;
    public String compostScore;
    public String arrangerScore;
    public String loveScore;
    public List<String> write;
    public String goldenSentence;

    /**
     * Leaves every field at its default.
     */
    public MarketAreaSBean() {
    }

    /**
     * Copies Shop's listing fields one at a time; the fields declared here (sort, scores, write,
     * goldenSentence and the rest) keep their defaults and must be set afterwards, and any field
     * later added to Shop is not carried over unless it is added here.
     */
    public MarketAreaSBean(Shop shop) {
        setGoodsId(shop.getGoodsId());
        setSellFlag(shop.getSellFlag());
        setAccount(shop.getAccount());
        setPermlink(shop.getPermlink());
        setCover(shop.getCover());
        setMusicEncodeUrl(shop.getMusicEncodeUrl());
        setCertificationType(shop.getCertificationType());
        setName(shop.getName());
        setLyric(shop.getLyric());
        setPrice(shop.getPrice());
        setPriceLong(shop.getPriceLong());
        setMusicSpectrum(shop.getMusicSpectrum());
        setDuration(shop.getDuration());
        setShelfTime(shop.getShelfTime());
        setShoppingCartFlag(shop.isShoppingCartFlag());
        setDepreciationRules(shop.getDepreciationRules());
        setPlayFlag(shop.getPlayFlag());
        setPlayMsg(shop.getPlayMsg());
        setStatus(shop.getStatus());
        setSellto(shop.getSellto());
        // These three are assigned directly rather than through setters.
        this.confTypeId = shop.confTypeId;
        setSellForm(shop.getSellForm());
        setTerm(shop.getTerm());
        setHotLevel(shop.getHotLevel());
        this.isCheckout = shop.isCheckout;
        this.tagsName = shop.tagsName;
        setButtonText(shop.getButtonText());
        setClickTips(shop.getClickTips());
    }
}
