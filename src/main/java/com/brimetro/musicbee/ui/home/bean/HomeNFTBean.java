/*
 * Holds one NFT entry: its chain identity, brief, cover, names, tags and token id sit behind
 * getters, while createrName, externalUrl, nftPostsId and type are public fields. createrName is
 * both public and read through getCreaterName, which returns that same field.
 */
package com.brimetro.musicbee.ui.home.bean;

public class HomeNFTBean {
    private String blockchainIdentify;
    private String brief;
    private String coverLink;
    public String createrName;
    private String nftName;
    private String ownerName;
    private String tags;
    private String tokenId;
    public String externalUrl;
    public int nftPostsId;
    public int type;

    public String getBlockchainIdentify() {
        return blockchainIdentify;
    }

    public String getBrief() {
        return brief;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public String getCreaterName() {
        return createrName;
    }

    public String getNftName() {
        return nftName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getTags() {
        return tags;
    }

    public String getTokenId() {
        return tokenId;
    }
}
