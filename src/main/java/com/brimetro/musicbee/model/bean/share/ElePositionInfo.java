/*
 * Groups nine ElePositionItemInfo entries, one per named element, and moves them through an
 * Android Parcel as a unit. writeToParcel nests each entry with writeParcelable in a fixed order,
 * and the Parcel constructor reached through CREATOR reads them back in that same order using
 * ElePositionItemInfo's class loader. Getters and setters hand out and replace the entries by
 * reference.
 */
package com.brimetro.musicbee.model.bean.share;

import android.os.Parcel;
import android.os.Parcelable;

public class ElePositionInfo implements Parcelable {


    /**
     * Parcelable contract entry point: createFromParcel defers to the protected constructor, and
     * newArray gives a null-filled array of the asked size.
     */
    public static final Creator<ElePositionInfo> CREATOR = new Creator<ElePositionInfo>() {
        @Override
        public ElePositionInfo createFromParcel(Parcel in) {
            return new ElePositionInfo(in);
        }

        @Override
        public ElePositionInfo[] newArray(int size) {
            return new ElePositionInfo[size];
        }
    };

    private ElePositionItemInfo nickName;
    private ElePositionItemInfo headerUrl;
    private ElePositionItemInfo uniqueUri;
    private ElePositionItemInfo pxbeeIcon;
    private ElePositionItemInfo description;
    private ElePositionItemInfo moneyIcon;
    private ElePositionItemInfo line;
    private ElePositionItemInfo likeIcon;
    private ElePositionItemInfo bottomCopy;

    /**
     * Leaves all nine entries null; writeParcelable accepts null and readParcelable returns null
     * for it, so a partly filled instance survives a parcel round trip with its gaps intact.
     */
    public ElePositionInfo() {
    }

    /**
     * Each read must line up with the write at the same position in writeToParcel; inserting a new
     * entry in only one of the two methods would hand every later field the wrong item. The class
     * loader is passed so the nested type can be found when the parcel is read.
     */
    protected ElePositionInfo(Parcel in) {
        nickName = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        headerUrl = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        uniqueUri = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        pxbeeIcon = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        description = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        moneyIcon = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        line = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        likeIcon = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
        bottomCopy = in.readParcelable(ElePositionItemInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on unchanged to every nested entry, so each one sees the same write
        // context as this object.
        dest.writeParcelable(nickName, flags);
        dest.writeParcelable(headerUrl, flags);
        dest.writeParcelable(uniqueUri, flags);
        dest.writeParcelable(pxbeeIcon, flags);
        dest.writeParcelable(description, flags);
        dest.writeParcelable(moneyIcon, flags);
        dest.writeParcelable(line, flags);
        dest.writeParcelable(likeIcon, flags);
        dest.writeParcelable(bottomCopy, flags);
    }

    public ElePositionItemInfo getNickName() {
        return nickName;
    }

    public void setNickName(ElePositionItemInfo nickName) {
        this.nickName = nickName;
    }

    public ElePositionItemInfo getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(ElePositionItemInfo headerUrl) {
        this.headerUrl = headerUrl;
    }

    public ElePositionItemInfo getUniqueUri() {
        return uniqueUri;
    }

    public void setUniqueUri(ElePositionItemInfo uniqueUri) {
        this.uniqueUri = uniqueUri;
    }

    public ElePositionItemInfo getPxbeeIcon() {
        return pxbeeIcon;
    }

    public void setPxbeeIcon(ElePositionItemInfo pxbeeIcon) {
        this.pxbeeIcon = pxbeeIcon;
    }

    public ElePositionItemInfo getDescription() {
        return description;
    }

    public void setDescription(ElePositionItemInfo description) {
        this.description = description;
    }

    public ElePositionItemInfo getMoneyIcon() {
        return moneyIcon;
    }

    public void setMoneyIcon(ElePositionItemInfo moneyIcon) {
        this.moneyIcon = moneyIcon;
    }

    public ElePositionItemInfo getLine() {
        return line;
    }

    public void setLine(ElePositionItemInfo line) {
        this.line = line;
    }

    public ElePositionItemInfo getLikeIcon() {
        return likeIcon;
    }

    public void setLikeIcon(ElePositionItemInfo likeIcon) {
        this.likeIcon = likeIcon;
    }

    public ElePositionItemInfo getBottomCopy() {
        return bottomCopy;
    }

    public void setBottomCopy(ElePositionItemInfo bottomCopy) {
        this.bottomCopy = bottomCopy;
    }
}
