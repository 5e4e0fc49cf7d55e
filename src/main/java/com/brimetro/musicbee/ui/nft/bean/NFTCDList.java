/*
 * Wraps a list of NFTCD items, each a read-only record of one NFT CD. An item holds its buy time
 * as a long, cast id and number, its own id, creator and owner ids with their names, a name and an
 * image. Nothing here sets the fields, so unset strings stay null and buyTime 0; the list itself
 * may be null.
 */
package com.brimetro.musicbee.ui.nft.bean;

import java.io.Serializable;
import java.util.List;

public class NFTCDList {
    private List<NFTCD> list;

    public List<NFTCD> getList() {
        return list;
    }

    /**
     * Only the item is Serializable, not the wrapper, so single items can be handed on where
     * Serializable is required.
     */
    public static class NFTCD implements Serializable {
        private long buyTime;
        private String castId;
        private String castNum;
        private String cdNftId;
        private String creater;
        private String createrName;
        private String nftCdName;
        private String nftImage;
        private String owner;
        private String ownerName;

        public long getBuyTime() {
            return buyTime;
        }

        public String getCastId() {
            return castId;
        }

        public String getCastNum() {
            return castNum;
        }

        public String getCdNftId() {
            return cdNftId;
        }

        public String getCreater() {
            return creater;
        }

        public String getCreaterName() {
            return createrName;
        }

        public String getNftCdName() {
            return nftCdName;
        }

        public String getNftImage() {
            return nftImage;
        }

        public String getOwner() {
            return owner;
        }

        public String getOwnerName() {
            return ownerName;
        }
    }
}
