/*
 * Holds one page of an album listing: paging counters plus a list of ListBean entries. ListBean
 * implements Parcelable. writeToParcel and the Parcel constructor handle its fourteen fields in
 * one fixed order, and CREATOR lets the platform rebuild entries from that stream.
 */
package com.brimetro.musicbee.ui.nft.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brimetro.musicbee.utils.Constant;

import java.util.List;

/**
 * 专辑列表
 */
public class NFTAlbumListBean {

    public int currentPage;
    public int totalRecord;
    public int totalPage;
    public List<ListBean> list;

    public static class ListBean implements Parcelable {

        public String brief;
        public String blockchainName;
        public boolean buyFlag;
        public String cdNftId;
        public String nftCdName;
        public String nftImage;
        public String price;
        public int orderNum;
        public String showName;
        public String topImg;
        public int totalNum;
        public String limitPrice;
        public long remainingTime;
        public long limitTime;


        /**
         * This is plain concatenation. A null nftImage gives the prefix followed by the text
         * "null".
         */
        public String getNftImageLink() {
            return Constant.URLPREFIXNFT + nftImage;
        }

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.brief);
            dest.writeString(this.blockchainName);
            // buyFlag is written as a single byte, 1 or 0, and the reader treats any nonzero byte
            // as true.
            dest.writeByte(this.buyFlag ? (byte) 1 : (byte) 0);
            dest.writeString(this.cdNftId);
            dest.writeString(this.nftCdName);
            dest.writeString(this.nftImage);
            dest.writeString(this.price);
            dest.writeInt(this.orderNum);
            dest.writeString(this.showName);
            dest.writeString(this.topImg);
            dest.writeInt(this.totalNum);
            dest.writeString(this.limitPrice);
            dest.writeLong(this.remainingTime);
            dest.writeLong(this.limitTime);
        }

        /**
         * Reads must follow exactly the order used in writeToParcel. A field added or moved in one
         * method must be changed in the other too, or later fields receive each other's values.
         */
        protected ListBean(Parcel in) {
            this.brief = in.readString();
            this.blockchainName = in.readString();
            this.buyFlag = in.readByte() != 0;
            this.cdNftId = in.readString();
            this.nftCdName = in.readString();
            this.nftImage = in.readString();
            this.price = in.readString();
            this.orderNum = in.readInt();
            this.showName = in.readString();
            this.topImg = in.readString();
            this.totalNum = in.readInt();
            this.limitPrice = in.readString();
            this.remainingTime = in.readLong();
            this.limitTime = in.readLong();
        }

        /**
         * The Parcelable contract finds this static field by name and uses it to create single
         * instances and arrays.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
