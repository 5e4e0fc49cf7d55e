package com.brimetro.musicbee.ui.nft.bean;

import com.brimetro.musicbee.model.api.PageInfo;

/**
 * One page of the user's NFT works (cast, failed or waiting), as the NFT list pages read it.
 */
public class NFTProductBean extends PageInfo<NFTProductBean.NFTProduct> {

    /** One NFT work: what was cast, by whom, on which chain and platform, and its state. */
    public static class NFTProduct {
        public String nftPostsId;
        public String nftName;
        public String permlink;
        public String cover;
        public String coverLink;
        public String brief;
        /** A JSON array of tag names. */
        public String tags;
        public String failReason;
        public String contractAddress;
        public String tokenId;
        public String blockchainIdentify;
        public String contentHash;
        public String creater;
        public String createrName;
        public String owner;
        public String ownerName;
        public String castPlatform;
        public long castTime;

        public String getNftName() {
            return nftName;
        }

        public String getPermlink() {
            return permlink;
        }

        public String getCoverLink() {
            return coverLink;
        }

        public String getFailReason() {
            return failReason;
        }

        public String getContentHash() {
            return contentHash;
        }

        public String getCreaterName() {
            return createrName;
        }

        /** The post id as a number, 0 when it is missing or not a number. */
        public int getNftPostsIdInt() {
            try {
                return Integer.parseInt(nftPostsId);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
