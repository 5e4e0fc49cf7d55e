/*
 * Read-only detail of one NFT track: its chain record (identify, contract address, token id,
 * content hash, platform and a cast time as a long), and creator and owner ids with their names.
 * It also holds a brief, tags, lyric text and a play URL. All fields are private with getters
 * only, so unset values stay null, or 0 for castTime.
 */
package com.brimetro.musicbee.ui.nft.bean;

public class NFTPlayerInfo {
    private String blockchainIdentify;
    private String brief;
    private String castPlatform;
    private long castTime;
    private String contentHash;
    private String contractAddress;
    private String creater;
    private String createrName;
    private String lyric;
    private String musicPlayUrl;
    private String owner;
    private String ownerName;
    private String tags;
    private String tokenId;

    public String getBlockchainIdentify() {
        return blockchainIdentify;
    }

    public String getBrief() {
        return brief;
    }

    public String getCastPlatform() {
        return castPlatform;
    }

    public long getCastTime() {
        return castTime;
    }

    public String getContentHash() {
        return contentHash;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public String getCreater() {
        return creater;
    }

    public String getCreaterName() {
        return createrName;
    }

    public String getLyric() {
        return lyric;
    }

    public String getMusicPlayUrl() {
        return musicPlayUrl;
    }

    public String getOwner() {
        return owner;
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
