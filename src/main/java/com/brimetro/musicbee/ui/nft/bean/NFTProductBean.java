package com.brimetro.musicbee.ui.nft.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * One page of a user's NFT castings (cast, failed or waiting) and the total count.
 */
public class NFTProductBean {
    public List<NFTProduct> list;
    public int totalRecord;

    public List<NFTProduct> getList() {
        return list;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    /**
     * A post cast (or being cast) as an NFT: the post, its creator and owner, the chain record and,
     * for a failed casting, the reason.
     */
    public static class NFTProduct {
        public String nftPostsId;
        public String permlink;
        public String nftName;
        public String cover;
        public String coverLink;
        public String brief;
        public String tags;
        public String creater;
        public String createrName;
        public String owner;
        public String ownerName;
        public String tokenId;
        public String contractAddress;
        public String contentHash;
        public String blockchainIdentify;
        public String castPlatform;
        public long castTime;
        public String failReason;

        public String getPermlink() {
            return permlink;
        }

        public String getNftName() {
            return nftName;
        }

        public String getCoverLink() {
            return coverLink;
        }

        public String getCreaterName() {
            return createrName;
        }

        public String getContentHash() {
            return contentHash;
        }

        public String getFailReason() {
            return failReason;
        }

        /**
         * The post id as a number; 0 when it is missing or not a number.
         */
        public int getNftPostsIdInt() {
            if (TextUtils.isEmpty(nftPostsId)) {
                return 0;
            }
            try {
                return Integer.parseInt(nftPostsId);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
