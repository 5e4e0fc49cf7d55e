/*
 * Room entity for the t_record table that is also Parcelable, so one object serves as a stored row
 * and as an extra passed between components. Record_itemDataBase_Impl creates the table from these
 * fields: int and long fields become NOT NULL INTEGER columns and String fields become nullable
 * TEXT columns. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order, because a Parcel is read back strictly in sequence. Record_itemDao inserts rows with
 * REPLACE, so a row with an existing confTypeId overwrites the stored one.
 */
package com.brimetro.musicbee.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_record")
public class Record_item implements Parcelable {
    /**
     * With autoGenerate, a confTypeId of 0 is treated as unset on insert and the database assigns
     * the next key; any other value is used as given and, under the DAO's REPLACE strategy,
     * replaces an existing row with that key.
     */
    @PrimaryKey(autoGenerate = true)
    public int confTypeId;
    public String lyricUrl;//歌词地址
    public String nameSong;//歌名
    public String respType;
    public String type;//文件类型
    public String size;      //文件大小
    public String fileUrl;//文件地址

    /**
     * From here on the primitive fields map to NOT NULL columns and default to 0 in a new object,
     * while the String fields may stay null.
     */
    public int choose;
    public int furnish;
    public int offer;
    public int saleType;
    public String goodsDetails;
    public String price;
    public String lyricText;
    public String musicUrl;
    public String rightList;
    public String signatureList;
    public String title;
    public int tag1;
    public int tag2;
    public int tag3;
    /**
     * Stored as an INTEGER column and written to the Parcel with writeLong, so the full long range
     * survives both paths.
     */
    public long time;
    public int post_id;
    public int version;

    /**
     * Leaves every field at its default, including confTypeId 0, so an insert gets a generated key
     * unless confTypeId is set first.
     */
    public Record_item() {
    }


    /**
     * Parameter order differs from field order, with confTypeId seventh after the six String
     * fields, so callers must pass arguments by this signature, not by the field list.
     */
    public Record_item(String lyricUrl, String nameSong, String respType, String type, String size, String fileUrl, int confTypeId, int choose, int furnish, int offer, int saleType, String goodsDetails, String price, String lyricText, String musicUrl, String rightList, String signatureList, String title, int tag1, int tag2, int tag3, long time, int post_id, int version) {
        this.lyricUrl = lyricUrl;
        this.nameSong = nameSong;
        this.respType = respType;
        this.type = type;
        this.size = size;
        this.fileUrl = fileUrl;
        this.confTypeId = confTypeId;
        this.choose = choose;
        this.furnish = furnish;
        this.offer = offer;
        this.saleType = saleType;
        this.goodsDetails = goodsDetails;
        this.price = price;
        this.lyricText = lyricText;
        this.musicUrl = musicUrl;
        this.rightList = rightList;
        this.signatureList = signatureList;
        this.title = title;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.time = time;
        this.post_id = post_id;
        this.version = version;
    }

    /**
     * Reads the 24 values in exactly the order writeToParcel writes them: six Strings, five ints,
     * seven Strings, three ints, a long, then two ints. A field added to only one side, or moved,
     * shifts every later read and yields wrong values.
     */
    protected Record_item(Parcel in) {
        lyricUrl = in.readString();
        nameSong = in.readString();
        respType = in.readString();
        type = in.readString();
        size = in.readString();
        fileUrl = in.readString();
        // Restores the primary key too, so an item passed through a Parcel and then inserted
        // replaces its original row rather than creating a new one.
        confTypeId = in.readInt();
        choose = in.readInt();
        furnish = in.readInt();
        offer = in.readInt();
        saleType = in.readInt();
        goodsDetails = in.readString();
        price = in.readString();
        lyricText = in.readString();
        musicUrl = in.readString();
        rightList = in.readString();
        signatureList = in.readString();
        title = in.readString();
        tag1 = in.readInt();
        tag2 = in.readInt();
        tag3 = in.readInt();
        time = in.readLong();
        post_id = in.readInt();
        version = in.readInt();
    }

    /**
     * Android finds this public static CREATOR by reflection when rebuilding the object from a
     * Parcel; createFromParcel hands the Parcel to the protected constructor above.
     */
    public static final Creator<Record_item> CREATOR = new Creator<Record_item>() {
        @Override
        public Record_item createFromParcel(Parcel in) {
            return new Record_item(in);
        }

        @Override
        public Record_item[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable array handling requires.
            return new Record_item[size];
        }
    };

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public String getNameSong() {
        return nameSong;
    }

    public void setNameSong(String nameSong) {
        this.nameSong = nameSong;
    }

    public String getRespType() {
        return respType;
    }

    public void setRespType(String respType) {
        this.respType = respType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getConfTypeId() {
        return confTypeId;
    }

    public void setConfTypeId(int confTypeId) {
        this.confTypeId = confTypeId;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public int getFurnish() {
        return furnish;
    }

    public void setFurnish(int furnish) {
        this.furnish = furnish;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getOffer() {
        return offer;
    }

    public void setOffer(int offer) {
        this.offer = offer;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLyricText() {
        return lyricText;
    }

    public void setLyricText(String lyricText) {
        this.lyricText = lyricText;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getSignatureList() {
        return signatureList;
    }

    public void setSignatureList(String signatureList) {
        this.signatureList = signatureList;
    }

    public String getRightList() {
        return rightList;
    }

    public void setRightList(String rightList) {
        this.rightList = rightList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTag1() {
        return tag1;
    }

    public void setTag1(int tag1) {
        this.tag1 = tag1;
    }

    public int getTag2() {
        return tag2;
    }

    public void setTag2(int tag2) {
        this.tag2 = tag2;
    }

    public int getTag3() {
        return tag3;
    }

    public void setTag3(int tag3) {
        this.tag3 = tag3;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them; the flags argument i is
     * not used. Null Strings are allowed, since Parcel.writeString writes null and readString
     * reads it back as null.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(lyricUrl);
        parcel.writeString(nameSong);
        parcel.writeString(respType);
        parcel.writeString(type);
        parcel.writeString(size);
        parcel.writeString(fileUrl);
        parcel.writeInt(confTypeId);
        parcel.writeInt(choose);
        parcel.writeInt(furnish);
        parcel.writeInt(offer);
        parcel.writeInt(saleType);
        parcel.writeString(goodsDetails);
        parcel.writeString(price);
        parcel.writeString(lyricText);
        parcel.writeString(musicUrl);
        parcel.writeString(rightList);
        parcel.writeString(signatureList);
        parcel.writeString(title);
        parcel.writeInt(tag1);
        parcel.writeInt(tag2);
        parcel.writeInt(tag3);
        parcel.writeLong(time);
        parcel.writeInt(post_id);
        parcel.writeInt(version);
    }

    /**
     * 0 means the Parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
