/*
 * Carries a card Uri, the card's int width and height and an optional clip Uri through an Android
 * Parcel. The constructors fill the fields directly, and writeToParcel and the Parcel constructor
 * move them in the same fixed order.
 */
package com.brimetro.musicbee.model.bean.share;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareCardInfo implements Parcelable {

    public static final Creator<ShareCardInfo> CREATOR = new Creator<ShareCardInfo>() {
        @Override
        public ShareCardInfo createFromParcel(Parcel in) {
            return new ShareCardInfo(in);
        }

        @Override
        public ShareCardInfo[] newArray(int size) {
            return new ShareCardInfo[size];
        }
    };
    private Uri cardUrl;
    private int cardWidth;
    private int cardHeight;
    private Uri clipUrl;

    /**
     * clipUrl stays null with this constructor; it is still written and read back as null, so
     * callers reading getClipUrl must allow for it.
     */
    public ShareCardInfo(Uri cardUrl, int cardWidth, int cardHeight) {
        this.cardUrl = cardUrl;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }

    public ShareCardInfo(Uri cardUrl, int cardWidth, int cardHeight, Uri clipUrl) {
        this.cardUrl = cardUrl;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.clipUrl = clipUrl;
    }

    /**
     * Reads Uri, int, int, Uri to mirror writeToParcel; Uri's class loader is supplied so the
     * nested Uri can be rebuilt.
     */
    protected ShareCardInfo(Parcel in) {
        cardUrl = in.readParcelable(Uri.class.getClassLoader());
        cardWidth = in.readInt();
        cardHeight = in.readInt();
        clipUrl = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cardUrl, flags);
        // Width and height are stored without checks, so zero or negative sizes pass through the
        // parcel unchanged.
        dest.writeInt(cardWidth);
        dest.writeInt(cardHeight);
        dest.writeParcelable(clipUrl, flags);
    }


    public Uri getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(Uri cardUrl) {
        this.cardUrl = cardUrl;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    public Uri getClipUrl() {
        return clipUrl;
    }

    public void setClipUrl(Uri clipUrl) {
        this.clipUrl = clipUrl;
    }

}
