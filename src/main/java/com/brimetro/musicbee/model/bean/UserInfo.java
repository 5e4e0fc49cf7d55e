/*
 * Holds one user's profile as delivered by a server in JSON and lets it travel between Android
 * components as a Parcelable. Gson fills the fields by the keys in @SerializedName, while the
 * Parcel constructor rebuilds an instance from the values writeToParcel wrote, so the two must
 * read and write in the same order. setIs_follow pushes the follow flag down into every hot post
 * the user holds. getUserInfoDetail parses the json_metadata string into a separate bean on each
 * call, and getItemType lets the object sit in a multi-type adapter list.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A plain data holder; apart from setIs_follow and getUserInfoDetail, its accessors only read or
 * assign one field.
 */
public class UserInfo implements Parcelable,MultiItemEntity {

    @Expose
    @SerializedName("account")
    private UserInfoDetail account;

    @Expose
    @SerializedName("id")
    private String id = new String();

    @Expose
    @SerializedName("name")
    private String name = new String();

    @Expose
    @SerializedName("nameAa")
    private String nameAa = new String();

    @Expose
    @SerializedName("json_metadata")
    private String json_metadata = new String();

    @Expose
    @SerializedName("followingRemark")
    private String followingRemark;


    @Expose
    @SerializedName("hotPosts")
    private List<DiscoverHotspot> hotPosts;

    @Expose
    @SerializedName("balance")
    private String balance = new String();

    @Expose
    @SerializedName("total_asset")
    private String total_asset = new String();

    @Expose
    @SerializedName("is_follow")
    private boolean is_follow;

    @Expose
    @SerializedName("follower_count")
    private int follower_count;

    @Expose
    @SerializedName("following_count")
    private int following_count;

    @Expose
    @SerializedName("mined")
    private boolean mined;

    @Expose
    @SerializedName("power")
    private int power;

    @Expose
    @SerializedName("withdrawn")
    private int withdrawn;

    @Expose
    @SerializedName("is_frist_login")
    private boolean is_frist_login;

    @Expose
    @SerializedName("post_count")
    private int post_count;

    @Expose
    @SerializedName("music_record_count")
    private int music_record_count;

    @Expose
    @SerializedName("transmit_count")
    private int transmit_count;


    @Expose
    @SerializedName("group_count")
    private int group_count;

    @Expose
    @SerializedName("private_key")
    private String privateKey;

    @Expose
    @SerializedName("collection_count")
    private int collection_count;

    @Expose
    @SerializedName("albumNum")
    private int albumNum;
    private int followLevel;
    // 0 不推荐， 1推荐
    private int recommendFollow = 0;

    public UserInfo() {
        this.privateKey = new String();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a Parcel has no field
     * names; adding a field means inserting its read and write at the same position in both
     * methods, or every later value shifts.
     */
    protected UserInfo(Parcel in) {
        this.privateKey = new String();
        id = in.readString();
        name = in.readString();
        nameAa = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, so any non-zero byte reads back
        // as true.
        is_follow = in.readByte() != 0;
        follower_count = in.readInt();
        following_count = in.readInt();
        mined = in.readByte() != 0;
        post_count = in.readInt();
        music_record_count = in.readInt();
        transmit_count = in.readInt();
        withdrawn = in.readInt();
        power = in.readInt();
        group_count = in.readInt();
        json_metadata=in.readString();
        is_frist_login = in.readByte() != 0;
        balance = in.readString();
        total_asset = in.readString();
        collection_count = in.readInt();
        followingRemark = in.readString();
        // Pairs with writeTypedList: a list of 3 posts is written as its size followed by 3
        // entries, and a null list is written as -1 and comes back as null.
        hotPosts = in.createTypedArrayList(DiscoverHotspot.CREATOR);
        recommendFollow = in.readInt();
        privateKey = in.readString();
        followLevel =in.readInt();
        albumNum = in.readInt();
    }

    /**
     * Required by the Parcelable contract so that the framework can rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };


    public UserInfoDetail getAccount() {
        return account;
    }

    public void setAccount(UserInfoDetail account) {
        this.account = account;
    }

    public List<DiscoverHotspot> getHotPosts() {
        return hotPosts;
    }

    public void setHotPosts(List<DiscoverHotspot> hotPosts) {
        this.hotPosts = hotPosts;
    }

    /**
     * Only the value 1 counts as recommended; 0, 2 or any other value reads as false.
     */
    public boolean isRecommendFollow() {
        return recommendFollow ==1;
    }

    public void setRecommendFollow(int recommendFollow) {
        this.recommendFollow = recommendFollow;
    }

    public int getFollowLevel() {
        return followLevel;
    }

    public void setFollowLevel(int followLevel) {
        this.followLevel = followLevel;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    /**
     * Copies the flag onto each hot post so that the posts shown under this user agree with the
     * user's follow state; a null or empty list is skipped.
     */
    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
        if(this.hotPosts != null && hotPosts.size()>0){
            for(int i =0;i<hotPosts.size();i++){
                hotPosts.get(i).setFollow(is_follow);
            }
        }
    }

    /**
     * True only when followLevel is exactly 1; the default 0 or a value such as 2 reads as false.
     */
    public boolean isSpecFollow(){
        return followLevel==1;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public boolean isMined() {
        return mined;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getJson_metadata() {
        return json_metadata;
    }

    public void setJson_metadata(String json_metadata) {
        this.json_metadata = json_metadata;
    }

    public void setMined(boolean mined) {
        this.mined = mined;
    }

    public int getWithdrawn() {
        return withdrawn;
    }

    public void setWithdrawn(int withdrawn) {
        this.withdrawn = withdrawn;
    }

    public boolean isIs_frist_login() {
        return is_frist_login;
    }

    public void setIs_frist_login(boolean is_frist_login) {
        this.is_frist_login = is_frist_login;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTotal_asset() {
        return total_asset;
    }

    public void setTotal_asset(String total_asset) {
        this.total_asset = total_asset;
    }

    public String getNameAa() {
        return nameAa;
    }

    public void setNameAa(String nameAa) {
        this.nameAa = nameAa;
    }

    public int getPost_count() {
        return post_count;
    }

    public void setPost_count(int post_count) {
        this.post_count = post_count;
    }

    public int getMusic_record_count() {
        return music_record_count;
    }

    public void setMusic_record_count(int music_record_count) {
        this.music_record_count = music_record_count;
    }

    public int getTransmit_count() {
        return transmit_count;
    }

    public void setTransmit_count(int transmit_count) {
        this.transmit_count = transmit_count;
    }

    public int getGroup_count() {
        return group_count;
    }

    public void setGroup_count(int group_count) {
        this.group_count = group_count;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    public int getAlbumNum() {
        return albumNum;
    }

    public void setAlbumNum(int albumNum) {
        this.albumNum = albumNum;
    }

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    /**
     * Builds a new Gson on every call and parses the current json_metadata, so changes made
     * through setJson_metadata take effect on the next call; malformed JSON is caught, printed,
     * and turned into null, so callers must check for null.
     */
    public UserInfoDetailBean getUserInfoDetail() {
        try {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(getJson_metadata(), new TypeToken<UserInfoDetailBean>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public int getItemType() {
        // Every UserInfo reports item type 0, so an adapter that switches on MultiItemEntity types
        // treats all users as one kind of row.
        return 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nameAa);
        dest.writeByte((byte) (is_follow ? 1 : 0));
        dest.writeInt(follower_count);
        dest.writeInt(following_count);
        dest.writeByte((byte) (mined ? 1 : 0));
        dest.writeInt(post_count);
        dest.writeInt(music_record_count);
        dest.writeInt(transmit_count);
        dest.writeInt(withdrawn);
        dest.writeInt(power);
        dest.writeInt(group_count);
        dest.writeString(json_metadata);
        dest.writeByte((byte) (is_frist_login ? 1 : 0));
        dest.writeString(balance);
        dest.writeString(total_asset);
        dest.writeInt(collection_count);
        dest.writeString(followingRemark);
        // Writes the list size and then each DiscoverHotspot through its own writeToParcel, so
        // DiscoverHotspot.CREATOR must read back what that method writes.
        dest.writeTypedList(hotPosts);
        dest.writeInt(recommendFollow);
        dest.writeString(privateKey);
        dest.writeInt(followLevel);
        // albumNum is written last, so the Parcel constructor must also read it last.
        dest.writeInt(albumNum);
    }
}
