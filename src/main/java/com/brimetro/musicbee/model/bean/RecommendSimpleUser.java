/*
 * Holds a user's profile text, counts, flags and linked account names, and moves them between
 * Android components as a Parcelable. The parcel constructor and writeToParcel handle all 31
 * fields in one fixed order, with each boolean as a single byte of 1 or 0, so the two methods must
 * change together. The only constructor takes a Parcel. getHeaderUrlLink turns the stored
 * headerUrl path into a full URL using Constant.URLPREFIX.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brimetro.musicbee.utils.Constant;

public class RecommendSimpleUser implements Parcelable {
    /**
     * Rebuilds users from a parcel. RecommendSimpleContainerUser passes it to createTypedArrayList
     * to restore each list element; newArray only allocates an array of nulls.
     */
    public static final Creator<RecommendSimpleUser> CREATOR = new Creator<RecommendSimpleUser>() {
        @Override
        public RecommendSimpleUser createFromParcel(Parcel in) {
            return new RecommendSimpleUser(in);
        }

        @Override
        public RecommendSimpleUser[] newArray(int size) {
            return new RecommendSimpleUser[size];
        }
    };

    private String brief;

    /**
     * Held as a long and parcelled with writeLong, unlike join_time, which is an int.
     */
    private long createTime;

    private String email;

    /**
     * fansCount, followCount, groupCount and postCount are ints, each parcelled with writeInt at
     * its declared position.
     */
    private int fansCount;

    /**
     * Separate from isFollow below. Each has its own getter, setter, parcel byte and toString
     * entry, and nothing here keeps the two equal.
     */
    private boolean follow;

    private int followCount;

    private String followingRemark;

    private int gender;

    private int groupCount;

    private String headerUrl;

    private int identityVerifyStatus;

    private String inviteCode;

    private boolean isFollow;

    /**
     * An int, so it is parcelled with writeInt and its setter takes an int, unlike the long
     * createTime and updateTime.
     */
    private int join_time;

    private String language;

    private int level;

    private String location;

    /**
     * A double parcelled with writeDouble, so fractions survive the parcel round trip even though
     * setMoney takes an int.
     */
    private double money;

    private String name;

    /**
     * Parcelled as a string between name and nickname.
     */
    private String nameAa;

    private String nickname;

    private int permission;

    private String phone;

    private int postCount;

    private int status;

    /**
     * A boolean with a plain is-getter, parcelled as one byte after status.
     */
    private boolean trusteeship;

    private long updateTime;

    private String wechatHeaderUrl;

    private String wechatNickName;

    private String weiboId;

    private String weiboNickName;


    /**
     * The order is fixed. Each read must match the write at the same position in writeToParcel,
     * because a Parcel carries no field names; moving or skipping one read shifts every later
     * field.
     */
    protected RecommendSimpleUser(Parcel in) {
        brief = in.readString();
        createTime = in.readLong();
        email = in.readString();
        fansCount = in.readInt();
        // A byte of 0 means false and any other value means true; writeToParcel writes 1 for true.
        follow = in.readByte() != 0;
        followCount = in.readInt();
        followingRemark = in.readString();
        gender = in.readInt();
        groupCount = in.readInt();
        headerUrl = in.readString();
        identityVerifyStatus = in.readInt();
        inviteCode = in.readString();
        isFollow = in.readByte() != 0;
        join_time = in.readInt();
        language = in.readString();
        level = in.readInt();
        location = in.readString();
        // readDouble here matches writeDouble for money, keeping the full value.
        money = in.readDouble();
        name = in.readString();
        nameAa = in.readString();
        nickname = in.readString();
        permission = in.readInt();
        phone = in.readString();
        postCount = in.readInt();
        status = in.readInt();
        // Uses the same one-byte boolean form as follow and isFollow.
        trusteeship = in.readByte() != 0;
        updateTime = in.readLong();
        wechatHeaderUrl = in.readString();
        wechatNickName = in.readString();
        weiboId = in.readString();
        weiboNickName = in.readString();
    }

    /**
     * Writes the 31 fields in the order the parcel constructor reads them; a field added here
     * needs a read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brief);
        dest.writeLong(createTime);
        dest.writeString(email);
        dest.writeInt(fansCount);
        // Booleans go out as one byte, 1 for true and 0 for false, because that is how the
        // constructor decodes them.
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeInt(followCount);
        dest.writeString(followingRemark);
        dest.writeInt(gender);
        dest.writeInt(groupCount);
        dest.writeString(headerUrl);
        dest.writeInt(identityVerifyStatus);
        dest.writeString(inviteCode);
        dest.writeByte((byte) (isFollow ? 1 : 0));
        dest.writeInt(join_time);
        dest.writeString(language);
        dest.writeInt(level);
        dest.writeString(location);
        // Written as a full double, so a money value of 12.5 reads back as 12.5.
        dest.writeDouble(money);
        dest.writeString(name);
        dest.writeString(nameAa);
        dest.writeString(nickname);
        dest.writeInt(permission);
        dest.writeString(phone);
        dest.writeInt(postCount);
        dest.writeInt(status);
        dest.writeByte((byte) (trusteeship ? 1 : 0));
        dest.writeLong(updateTime);
        dest.writeString(wechatHeaderUrl);
        dest.writeString(wechatNickName);
        dest.writeString(weiboId);
        dest.writeString(weiboNickName);
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * Getter for follow; isIsFollow below reads the separate isFollow field.
     */
    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    /**
     * Returns Constant.URLPREFIX followed by headerUrl when the path is non-empty, so a path such
     * as a/1.png becomes the prefix plus a/1.png. A null or "" path yields "" rather than the bare
     * prefix.
     */
    public String getHeaderUrlLink(){
        if(headerUrl!=null && !TextUtils.isEmpty(headerUrl)){
            return Constant.URLPREFIX + headerUrl;
        }
        // An empty string, never null, is returned when there is no path.
        return "";
    }
    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public int getIdentityVerifyStatus() {
        return identityVerifyStatus;
    }

    public void setIdentityVerifyStatus(int identityVerifyStatus) {
        this.identityVerifyStatus = identityVerifyStatus;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Reads the isFollow field, not follow, despite the similar name isFollow().
     */
    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public int getJoin_time() {
        return join_time;
    }

    public void setJoin_time(int join_time) {
        this.join_time = join_time;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getMoney() {
        return money;
    }

    /**
     * The int argument is widened to the double field, so 12 is stored as 12.0; only whole amounts
     * can be set through this method.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameAa() {
        return nameAa;
    }

    public void setNameAa(String nameAa) {
        this.nameAa = nameAa;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(boolean trusteeship) {
        this.trusteeship = trusteeship;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * The int argument is widened to the long field; getUpdateTime and the parcel code use the
     * full long range.
     */
    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public String getWechatHeaderUrl() {
        return wechatHeaderUrl;
    }

    public void setWechatHeaderUrl(String wechatHeaderUrl) {
        this.wechatHeaderUrl = wechatHeaderUrl;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getWeiboNickName() {
        return weiboNickName;
    }

    public void setWeiboNickName(String weiboNickName) {
        this.weiboNickName = weiboNickName;
    }

    /**
     * Prints all 31 fields in declaration order, with strings in single quotes; a null string
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "RecommendSimpleUser{" +
                "brief='" + brief + '\'' +
                ", createTime=" + createTime +
                ", email='" + email + '\'' +
                ", fansCount=" + fansCount +
                ", follow=" + follow +
                ", followCount=" + followCount +
                ", followingRemark='" + followingRemark + '\'' +
                ", gender=" + gender +
                ", groupCount=" + groupCount +
                ", headerUrl='" + headerUrl + '\'' +
                ", identityVerifyStatus=" + identityVerifyStatus +
                ", inviteCode='" + inviteCode + '\'' +
                ", isFollow=" + isFollow +
                ", join_time=" + join_time +
                ", language='" + language + '\'' +
                ", level=" + level +
                ", location='" + location + '\'' +
                ", money=" + money +
                ", name='" + name + '\'' +
                ", nameAa='" + nameAa + '\'' +
                ", nickname='" + nickname + '\'' +
                ", permission=" + permission +
                ", phone='" + phone + '\'' +
                ", postCount=" + postCount +
                ", status=" + status +
                ", trusteeship=" + trusteeship +
                ", updateTime=" + updateTime +
                ", wechatHeaderUrl='" + wechatHeaderUrl + '\'' +
                ", wechatNickName='" + wechatNickName + '\'' +
                ", weiboId='" + weiboId + '\'' +
                ", weiboNickName='" + weiboNickName + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
