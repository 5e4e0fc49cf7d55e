/*
 * Holds the data for a shareable image card. Profile fields and a JSON layout string come in
 * through Gson, while share links, local file URIs and the image list are set by callers.
 * getElementPosition parses the layout string, and getTemplateInfos pairs each laid-out element
 * with the matching value to give the list of items. The image methods walk the MediaInfo list to
 * work out scaled heights or decode bitmaps, and two of them add into the shared totalHeight
 * field. Parcelling writes and reads the fields in one fixed order and leaves the image list out.
 */
package com.brimetro.musicbee.model.bean.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.utils.BitmapDecodeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareContent implements Parcelable {


    @Expose
    @SerializedName("nickName")
    private String nickName = new String();

    @Expose
    @SerializedName("fans")
    private int fans;

    @Expose
    @SerializedName("beCollected")
    private int beCollected;

    @Expose
    @SerializedName("headerUrl")
    private String headerUrl = new String();

    @Expose
    @SerializedName("picUrl")
    private String picUrl;

    @Expose
    @SerializedName("templetUrl")
    private String templetUrl = new String();

    /**
     * Raw JSON text giving a position for each card element, kept as a string and parsed only when
     * getElementPosition is called.
     */
    @Expose
    @SerializedName("elementPosition")
    private String elementPosition = new String();

    @Expose
    @SerializedName("photoCount")
    private int photoCount;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("description")
    private String description = new String();

    @Expose
    @SerializedName("certificatesCopy")
    private String certificatesCopy;

    private String shareUrl;

    private String userPhothUrl;


    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field that is added,
     * removed or moved in one method must change the same way in the other, or every later value
     * is read into the wrong field.
     */
    protected ShareContent(Parcel in) {
        nickName = in.readString();
        fans = in.readInt();
        beCollected = in.readInt();
        headerUrl = in.readString();
        picUrl = in.readString();
        templetUrl = in.readString();
        elementPosition = in.readString();
        photoCount = in.readInt();
        type = in.readInt();
        description = in.readString();
        shareUrl = in.readString();
        userPhothUrl = in.readString();
        // createStringArrayList pairs with writeStringList, so a null list that was written out
        // comes back null.
        groupImages = in.createStringArrayList();
        totalHeight = in.readInt();
        localTemplateUri = in.readString();
        localHeaderUri = in.readString();
        localPxBeeIconUri = in.readString();
        like = in.readString();
        money = in.readString();
        follow = in.readInt();
        author = in.readString();
        permlink = in.readString();
        certificatesCopy = in.readString();
        shortLinkUrl = in.readString();

    }


    /**
     * Required by Parcelable so the platform can rebuild instances from a Parcel through the
     * protected constructor.
     */
    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            return new ShareContent(in);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };

    /**
     * Per-image size data used by the height and bitmap methods. It is not parcelled, so a copy
     * rebuilt from a Parcel has it null until setImageInfos is called, and the loops over it need
     * it non-null.
     */
    private List<MediaInfo> imageInfos;

    public ShareContent() {
    }

    public List<MediaInfo> getImageInfos() {
        return imageInfos;
    }

    public void setImageInfos(List<MediaInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    private List<String> groupImages;

    public List<String> getGroupImages() {
        return groupImages;
    }

    public void setGroupImages(List<String> groupImages) {
        this.groupImages = groupImages;
    }

    /**
     * Running sum of pixel heights added by totalGroupHeight(Context, int) and getBitmapInfo. No
     * shown code resets it, so each call adds on top of the last.
     */
    private int totalHeight = 0;


    /**
     * Reads each image's real bounds from its small-photo URI and scales it to containerWidth,
     * keeping the aspect ratio. It stores that height on the MediaInfo and adds it to totalHeight.
     * Images whose bounds can't be read are skipped, so the returned list can be shorter than
     * imageInfos and its positions don't line up with it.
     */
    public List<SparseIntArray> totalGroupHeight(Context context, int containerWidth) {
        List<SparseIntArray> imageHeightInfos = new ArrayList<>();
        for (MediaInfo info : imageInfos) {
            int currentHeight = 0;
            // The size argument is only a starting capacity; each array ends up holding a single
            // entry.
            SparseIntArray array = new SparseIntArray(imageInfos.size());
            int[] bounds = BitmapDecodeUtils.decodeImageBounds(context, Uri.parse(info.getPhotoSmallUrl()));
            if (bounds != null) {
                float currentWidth = (float) bounds[0];
                float currentNewWidth = (float) bounds[0];
                float currentNewHeight = (float) bounds[1];
                // Height is containerWidth divided by width/height. For example, a 1200x1600 image
                // in a 1080 container gives 1080 / 0.75 = 1440, and the int cast truncates any
                // fraction.
                currentHeight = (int) (containerWidth / (currentNewWidth / currentNewHeight));
                info.setPhotoHeight(currentHeight);
                this.totalHeight += currentHeight;
                // Keys the entry by the image's original width and stores its original height, not
                // the scaled one.
                array.put((int) currentWidth, (int) bounds[1]);
                imageHeightInfos.add(array);
                LogUtils.e("current height " + bounds[1] + "\ntotal height " + totalHeight);
            }
        }

        return imageHeightInfos;
    }


    /**
     * Scales each image to containerWidth from the width and height already stored on its
     * MediaInfo, overwrites both with the scaled size and returns their sum, leaving totalHeight
     * untouched. For example, 1200x1600 at 1080 gives 1440. Because the stored size is replaced, a
     * second call works from the scaled values. A stored width of 0 with a positive containerWidth
     * makes the ratio 0 and the division infinite, which the int cast turns into
     * Integer.MAX_VALUE.
     */
    public int totalGroupHeight(int containerWidth) {

        int groupHeight = 0;
        int currentHeight = 0;
        for (MediaInfo info : imageInfos) {
            float oldWidth = info.getPhotoWidth();
            float oldHeight = info.getPhotoHeight();
            currentHeight = (int) (containerWidth / (oldWidth / oldHeight));
            info.setPhotoWidth(containerWidth);
            info.setPhotoHeight(currentHeight);
            groupHeight += currentHeight;
            LogUtils.e("current width " + containerWidth + "\ncurrent height "
                    + currentHeight);
        }

        return groupHeight;
    }


    public int getTotalHeight() {
        return totalHeight;
    }

    /**
     * Fully decodes each image from its small-photo URI and returns the bitmaps keyed by pixel
     * height, adding each height to totalHeight. Images whose stream can't be opened are skipped.
     * Two images of the same height share a key, so the later one replaces the earlier, and the
     * earlier one is recycled unless it is the same object. Callers must therefore not keep the
     * replaced bitmap.
     */
    public SparseArray<Bitmap> getBitmapInfo(Context context) {

        SparseArray<Bitmap> bitmaps = new SparseArray<>();
        for (MediaInfo info : imageInfos) {
            InputStream inputStream = BitmapDecodeUtils.decodeStream(context, Uri.parse(info.getPhotoSmallUrl()));
            if (inputStream != null) {
                Bitmap decodeResult = BitmapFactory.decodeStream(inputStream);
                // The stream is closed right after decoding; a failure to close is only logged and
                // the loop goes on.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.e(e);
                }
                int[] bounds = new int[2];
                // If decoding fails, both bounds stay 0, so a null bitmap is stored under key 0
                // and nothing is added to totalHeight.
                if (decodeResult != null) {
                    bounds[0] = decodeResult.getWidth();
                    bounds[1] = decodeResult.getHeight();
                }
                Bitmap previous = bitmaps.get(bounds[1]);
                bitmaps.put(bounds[1], decodeResult);
                this.totalHeight += bounds[1];
                // Recycling after the put frees the replaced bitmap's pixels, and the identity
                // check keeps a bitmap from being recycled while it is still in the map.
                if (previous != null && previous != decodeResult && !previous.isRecycled()) {
                    previous.recycle();
                }
            }
        }
        return bitmaps;
    }

    public String getUserPhothUrl() {
        return userPhothUrl;
    }

    public void setUserPhothUrl(String userPhothUrl) {
        this.userPhothUrl = userPhothUrl;
    }

    private String localTemplateUri;
    private String localHeaderUri;
    private String localPxBeeIconUri;
    private String like;
    private String money;
    private String author;
    private String permlink;
    private int follow;

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLocalTemplateUri() {
        return localTemplateUri;
    }

    public void setLocalTemplateUri(String localTemplateUri) {
        this.localTemplateUri = localTemplateUri;
    }

    public String getLocalHeaderUri() {
        return localHeaderUri;
    }

    public void setLocalHeaderUri(String localHeaderUri) {
        this.localHeaderUri = localHeaderUri;
    }

    public String getLocalPxBeeIconUri() {
        return localPxBeeIconUri;
    }

    public void setLocalPxBeeIconUri(String localPxBeeIconUri) {
        this.localPxBeeIconUri = localPxBeeIconUri;
    }

    public String getShortLinkUrl() {
        return shortLinkUrl;
    }

    public void setShortLinkUrl(String shortLinkUrl) {
        this.shortLinkUrl = shortLinkUrl;
    }

    private String shortLinkUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getBeCollected() {
        return beCollected;
    }

    public void setBeCollected(int beCollected) {
        this.beCollected = beCollected;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTempletUrl() {
        return templetUrl;
    }

    public String getCertificatesCopy() {
        return certificatesCopy;
    }

    public void setCertificatesCopy(String certificatesCopy) {
        this.certificatesCopy = certificatesCopy;
    }

    public void setTempletUrl(String templetUrl) {
        this.templetUrl = templetUrl;
    }

    /**
     * Parses the stored JSON into a new ElePositionInfo on every call, so edits to the returned
     * object don't change elementPosition.
     */
    public ElePositionInfo getElementPosition() {
        //String转换对象
        Gson gson = new Gson();
        return gson.fromJson(elementPosition,
                new TypeToken<ElePositionInfo>() {
                }.getType());
    }

    public int getPhotoCount() {
        return photoCount;

    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;

    }

    public int getType() {
        return type;

    }

    public void setType(int type) {
        this.type = type;

    }

    public String getDescription() {
        return description;

    }

    public void setDescription(String description) {
        this.description = description;

    }

    /**
     * Builds the items in a fixed order: nickname, header, description, QR code, money, line,
     * like. Each is added only when the layout gives that element a position, and each pairs this
     * object's value with its type constant and position entry. The layout string must parse to an
     * object, because a null result makes the first check throw.
     */
    public List<TemplateItemInfo> getTemplateInfos() {
        ElePositionInfo info = getElementPosition();
        List<TemplateItemInfo> infos = new ArrayList<>();

        if (info.getNickName() != null) {
            TemplateItemInfo nickName = TemplateItemInfo.genTemplateItemInfo(getNickName(), TemplateItemType.TYPE_NICK_NAME, info.getNickName());
            infos.add(nickName);
        }

        if (info.getHeaderUrl() != null) {
            TemplateItemInfo header = TemplateItemInfo.genTemplateItemInfo(getHeaderUrl(), TemplateItemType.TYPE_HEADER, info.getHeaderUrl());
            infos.add(header);
        }

        if (info.getDescription() != null) {
            TemplateItemInfo des = TemplateItemInfo.genTemplateItemInfo(getDescription(), TemplateItemType.TYPE_DESCRIPTION, info.getDescription());
            infos.add(des);
        }

        if (info.getUniqueUri() != null) {
            // The QR content is a share page address with author and permlink appended as query
            // values as they are, without URL encoding.
            TemplateItemInfo uniqueUri = TemplateItemInfo.genTemplateItemInfo("https://www.photoshare.example/mobile/wechat/imgShare.html?author="
                    + getAuthor() + "&permlink=" + getPermlink(), TemplateItemType.TYPE_QR, info.getUniqueUri());
            infos.add(uniqueUri);
        }


        if (info.getMoneyIcon() != null) {
            TemplateItemInfo moneyIcon = TemplateItemInfo.genTemplateItemInfo(getMoney(), TemplateItemType.TYPE_MONEY, info.getMoneyIcon());
            infos.add(moneyIcon);
        }

        if (info.getLine() != null) {
            // The line element takes the like text as its value, the same text the like item gets.
            TemplateItemInfo line = TemplateItemInfo.genTemplateItemInfo(getLike(), TemplateItemType.TYPE_LINE, info.getLine());
            infos.add(line);
        }

        if (info.getLikeIcon() != null) {
            TemplateItemInfo like = TemplateItemInfo.genTemplateItemInfo(getLike(), TemplateItemType.TYPE_LIKE, info.getLikeIcon());
            infos.add(like);
        }

        return infos;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing parcelled here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeInt(fans);
        dest.writeInt(beCollected);
        dest.writeString(headerUrl);
        dest.writeString(picUrl);
        dest.writeString(templetUrl);
        dest.writeString(elementPosition);
        dest.writeInt(photoCount);
        dest.writeInt(type);
        dest.writeString(description);
        dest.writeString(shareUrl);
        dest.writeString(userPhothUrl);
        dest.writeStringList(groupImages);
        dest.writeInt(totalHeight);
        dest.writeString(localTemplateUri);
        dest.writeString(localHeaderUri);
        dest.writeString(localPxBeeIconUri);
        dest.writeString(like);
        dest.writeString(money);
        dest.writeInt(follow);
        dest.writeString(author);
        dest.writeString(permlink);
        dest.writeString(certificatesCopy);
        dest.writeString(shortLinkUrl);
    }
}
