/*
 * Holds one user's profile, which Gson reads from server JSON and which Android components pass to
 * each other as a Parcelable. Extended account data sits in a nested AccountExtendBean. Fields
 * marked with @Expose and @SerializedName bind to the named JSON keys. writeToParcel and the
 * protected Parcel constructor copy every instance field except showSpaceLine in one fixed order,
 * so both must change together. A few methods derive display values: showName, getHeaderUrlLink,
 * getBackgroundUrlLink and the URL-safe Base64 getters. getItemType tags the object for a
 * multi-type list adapter, and equals compares only a subset of the profile fields.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.utils.Constant;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.Serializable;

public class UserInfoDetail implements Serializable, Parcelable, MultiItemEntity {
    /**
     * getItemType returns this value so a multi-item list adapter can choose the layout for this
     * row. Another entity type in the same list that also returns 880 would get the same layout.
     */
    public static final int ITEM_TYPE = 880;
    /**
     * nftStatus is the last value in the parcel stream, and equals ignores it.
     */
    @Expose
    @SerializedName("nftStatus")
    private int nftStatus;
    /**
     * Starts as an empty string so a default-constructed object, such as the one
     * UserInfoDetailBean creates, yields "" rather than null. The same holds for every String
     * field initialized with new String(). Gson or readString can still store null here when the
     * JSON value or the parcelled value is null.
     */
    @Expose
    @SerializedName("name")
    private String name = new String();
    @Expose
    @SerializedName("nickname")
    private String nickname = new String();
    @Expose
    @SerializedName("headerUrl")
    private String headerUrl = new String();
    @Expose
    @SerializedName("avatar")
    private String avatar = new String();
    @Expose
    @SerializedName("phone")
    private String phone = new String();
    @Expose
    @SerializedName("email")
    private String email = new String();
    @Expose
    @SerializedName("location")
    private String location = new String();
    @Expose
    @SerializedName("language")
    private String language = new String();
    @Expose
    @SerializedName("brief")
    private String brief = new String();
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("createTime")
    private long createTime;
    @Expose
    @SerializedName("updateTime")
    private long updateTime;
    /**
     * Travels through a parcel as a single byte, 1 for true and 0 for false.
     */
    @Expose
    @SerializedName("trusteeship")
    private boolean trusteeship;// 是否托管
    @Expose
    @SerializedName("wechatNickName")
    private String wechatNickName;
    @Expose
    @SerializedName("wechatHeaderUrl")
    private String wechatHeaderUrl;
    /**
     * When non-empty, this takes precedence over nickname in showName. It starts empty, so a fresh
     * object falls back to the nickname.
     */
    @Expose
    @SerializedName("followingRemark")
    private String followingRemark = new String();

    @Expose
    @SerializedName("memberLevel")
    private int memberLevel = 0;
    @Expose
    @SerializedName("fansCount")
    private int fansCount;
    @Expose
    @SerializedName("followCount")
    private int followCount;
    /**
     * Held as a float, written with writeFloat, and compared in equals with ==.
     */
    @Expose
    @SerializedName("money")
    private float money;
    @Expose
    @SerializedName("postCount")
    private int postCount;
    @Expose
    @SerializedName("join_time")
    private long join_time;
    @Expose
    @SerializedName("follow")
    private boolean follow;

    @Expose
    @SerializedName("gender")
    private int gender;
    @Expose
    @SerializedName("permission")
    private int permission;
    /**
     * Has no JSON annotations and is neither parcelled nor compared in equals. It is view state
     * for this instance only, and a copy rebuilt from a Parcel has it false.
     */
    private boolean showSpaceLine = false;
    private int groupCount;//	群个数
    private String weiboNickName;
    private String weiboId;
    private int userGradeId;
    @Expose
    @SerializedName("userLabelId")
    private String userLabelId;
    @Expose
    @SerializedName("musicLabelId")
    private String musicLabelId;
    private int vibration;
    private int copyright;
    /**
     * Stays null when the JSON has no "accountExtend" object. getBackgroundUrlLink checks for that
     * before reading the background path. A null here passes through writeParcelable and comes
     * back as null from readParcelable.
     */
    @Expose
    @SerializedName("accountExtend")
    private AccountExtendBean accountExtend;

    private int publishVideo;
    private int videoCopyright;    // 视频版权

    @Expose
    @SerializedName("nameAa")
    private String nameAa;
    @Expose
    @SerializedName("unionid")
    private String unionid;
    @Expose
    @SerializedName("identityVerifyStatus")
    private int identityVerifyStatus;
    private int openStatus;
    @Expose
    @SerializedName("identityVerifyType")
    private int identityVerifyType;
    @Expose
    @SerializedName("identityAdult")
    private int identityAdult;
    @Expose
    @SerializedName("ciccBingdingBank")
    private int ciccBingdingBank;
    @Expose
    @SerializedName("ciccOpenAccount")
    private int ciccOpenAccount;
    @Expose
    @SerializedName("ciccSignAccount")
    private int ciccSignAccount;
    @Expose
    @SerializedName("ciccDataStatus")
    private int ciccDataStatus;

    @Expose
    @SerializedName("entryAgreement")
    private int entryAgreement;
    @Expose
    @SerializedName("inviteCode")
    private String inviteCode;

    public int getNftStatus() {
        return nftStatus;
    }

    public void setNftStatus(int nftStatus) {
        this.nftStatus = nftStatus;
    }

    public String getNameAa() {
        return nameAa;
    }

    public void setNameAa(String nameAa) {
        this.nameAa = nameAa;
    }

    public Object getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public Object getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getEntryAgreement() {
        return entryAgreement;
    }

    public void setEntryAgreement(int entryAgreement) {
        this.entryAgreement = entryAgreement;
    }

    public AccountExtendBean getAccountExtend() {
        return accountExtend;
    }

    public void setAccountExtend(AccountExtendBean accountExtend) {
        this.accountExtend = accountExtend;
    }

    public String getUserLabelId() {
        return userLabelId;
    }

    public void setUserLabelId(String userLabelId) {
        this.userLabelId = userLabelId;
    }

    public String getMusicLabelId() {
        return musicLabelId;
    }

    public void setMusicLabelId(String musicLabelId) {
        this.musicLabelId = musicLabelId;
    }

    /**
     * Extended account fields, in a nested static class with its own Gson keys and its own parcel
     * format. The outer writeToParcel embeds it through writeParcelable, so its writeToParcel and
     * its Parcel constructor must agree field for field in order.
     */
    public static class AccountExtendBean implements Parcelable, Serializable {
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("account")
        private String account;
        @Expose
        @SerializedName("userLabelId")
        private String userLabelId;
        @Expose
        @SerializedName("musicLabelId")
        private String musicLabelId;
        @Expose
        @SerializedName("userLabels")
        private String userLabels;
        @Expose
        @SerializedName("createTime")
        private long createTime;
        @Expose
        @SerializedName("phone")
        private String phone;
        @Expose
        @SerializedName("userDetailed")
        private String userDetailed;
        @Expose
        @SerializedName("isPhone")
        private int isPhone;
        @Expose
        @SerializedName("isEmail")
        private int isEmail;
        @Expose
        @SerializedName("birthday")
        private long birthday;
        @Expose
        @SerializedName("deleted")
        private int deleted;
        @Expose
        @SerializedName("backgroundUrl")
        private String backgroundUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getUserLabelId() {
            return userLabelId;
        }

        public void setUserLabelId(String userLabelId) {
            this.userLabelId = userLabelId;
        }

        public String getMusicLabelId() {
            return musicLabelId;
        }

        public void setMusicLabelId(String musicLabelId) {
            this.musicLabelId = musicLabelId;
        }

        public String getUserLabels() {
            return userLabels;
        }

        public void setUserLabels(String userLabels) {
            this.userLabels = userLabels;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserDetailed() {
            return userDetailed;
        }

        public void setUserDetailed(String userDetailed) {
            this.userDetailed = userDetailed;
        }

        public int getIsPhone() {
            return isPhone;
        }

        public void setIsPhone(int isPhone) {
            this.isPhone = isPhone;
        }

        public int getIsEmail() {
            return isEmail;
        }

        public void setIsEmail(int isEmail) {
            this.isEmail = isEmail;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }


        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        /**
         * Gives "" when backgroundUrl is null. Otherwise it encodes the string with Qiniu's
         * URL-safe Base64, which uses '-' and '_' in place of '+' and '/'.
         */
        public String getBase64BackgroundUrl() {
            return backgroundUrl == null ? "" : UrlSafeBase64.encodeToString(backgroundUrl);
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the wire format: id first, then the strings, longs and ints as
            // listed, ending with backgroundUrl. The Parcel constructor reads them back by
            // position, so a reordered or added write shifts every later read.
            dest.writeInt(this.id);
            dest.writeString(this.account);
            dest.writeString(this.userLabelId);
            dest.writeString(this.musicLabelId);
            dest.writeString(this.userLabels);
            dest.writeLong(this.createTime);
            dest.writeString(this.phone);
            dest.writeString(this.userDetailed);
            dest.writeInt(this.isPhone);
            dest.writeInt(this.isEmail);
            dest.writeLong(this.birthday);
            dest.writeInt(this.deleted);
            dest.writeString(this.backgroundUrl);
        }

        /**
         * The public no-arg constructor lets Gson create the object before it fills the fields
         * from JSON.
         */
        public AccountExtendBean() {
        }

        /**
         * Reads the 13 values back in the order writeToParcel wrote them. readString returns null
         * wherever a null was written.
         */
        protected AccountExtendBean(Parcel in) {
            this.id = in.readInt();
            this.account = in.readString();
            this.userLabelId = in.readString();
            this.musicLabelId = in.readString();
            this.userLabels = in.readString();
            this.createTime = in.readLong();
            this.phone = in.readString();
            this.userDetailed = in.readString();
            this.isPhone = in.readInt();
            this.isEmail = in.readInt();
            this.birthday = in.readLong();
            this.deleted = in.readInt();
            this.backgroundUrl = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR when readParcelable rebuilds
         * the nested object. createFromParcel delegates to the Parcel constructor, and newArray
         * only allocates an empty typed array.
         */
        public static final Creator<AccountExtendBean> CREATOR = new Creator<AccountExtendBean>() {
            @Override
            public AccountExtendBean createFromParcel(Parcel source) {
                return new AccountExtendBean(source);
            }

            @Override
            public AccountExtendBean[] newArray(int size) {
                return new AccountExtendBean[size];
            }
        };
    }

    public int getIdentityVerifyStatus() {
        return identityVerifyStatus;
    }

    public void setIdentityVerifyStatus(int identityVerifyStatus) {
        this.identityVerifyStatus = identityVerifyStatus;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getIdentityVerifyType() {
        return identityVerifyType;
    }

    public void setIdentityVerifyType(int identityVerifyType) {
        this.identityVerifyType = identityVerifyType;
    }

    public int getIdentityAdult() {
        return identityAdult;
    }

    public void setIdentityAdult(int identityAdult) {
        this.identityAdult = identityAdult;
    }

    public boolean isTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(boolean trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns followingRemark when it is non-null and non-empty; otherwise it returns nickname,
     * which may itself be null or empty. For example, remark "Bob" with nickname "bee42" gives
     * "Bob", while remark "" gives "bee42".
     */
    public String showName() {
        if (!TextUtils.isEmpty(followingRemark)) {
            return followingRemark;
        }
        return nickname;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public void setUserGradeId(int userGradeId) {
        this.userGradeId = userGradeId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the stored value as it is, which may be a relative path; getHeaderUrlLink gives the
     * prefixed form.
     */
    public String getHeaderUrl() {
        return headerUrl;
    }

    /**
     * A null headerUrl maps to "", as in getBase64BackgroundUrl, instead of being passed to the
     * encoder.
     */
    public String getBase64HeaderUrl() {
        return headerUrl == null ? "" : UrlSafeBase64.encodeToString(headerUrl);
    }

    public String getHeaderUrlLink() {
        String url = "";
        if (headerUrl != null && !TextUtils.isEmpty(headerUrl)) {
            if (!headerUrl.contains("http://") && !headerUrl.contains("https://")) {
                url = Constant.URLPREFIX + headerUrl;
            } else {
                url = headerUrl;
            }
        }
        return url;
    }

    /**
     * Uses the account extension's background path when accountExtend exists and that path is
     * non-empty, and in that case prefixes Constant.URLPREFIX without any scheme check. Otherwise
     * it falls back to getHeaderUrlLink, so the header image stands in, and "" comes back when
     * neither URL is set.
     */
    public String getBackgroundUrlLink() {
        if (getAccountExtend() != null) {
            String backgroundUrl = getAccountExtend().getBackgroundUrl();
            if (!TextUtils.isEmpty(backgroundUrl)) {
                return Constant.URLPREFIX + backgroundUrl;
            }
        }
        return getHeaderUrlLink();
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBrief() {
        return brief;
    }

    public int getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(int publishVideo) {
        this.publishVideo = publishVideo;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding a field means placing it
     * at the same position in both methods, e.g. after nftStatus in each. showSpaceLine is not
     * in the stream and stays false.
     */
    protected UserInfoDetail(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.nickname = in.readString();
        this.headerUrl = in.readString();
        this.avatar = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.location = in.readString();
        this.language = in.readString();
        this.brief = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        // Each flag comes back from the one byte written for it, and any non-zero byte reads as
        // true.
        this.trusteeship = in.readByte() != 0;
        this.wechatNickName = in.readString();
        this.wechatHeaderUrl = in.readString();
        this.fansCount = in.readInt();
        this.followCount = in.readInt();
        this.money = in.readFloat();
        this.postCount = in.readInt();
        this.join_time = in.readLong();
        this.follow = in.readByte() != 0;
        this.identityVerifyStatus = in.readInt();
        this.openStatus = in.readInt();
        this.identityVerifyType = in.readInt();
        this.identityAdult = in.readInt();
        this.ciccBingdingBank = in.readInt();
        this.ciccOpenAccount = in.readInt();
        this.ciccSignAccount = in.readInt();
        this.ciccDataStatus = in.readInt();
        this.gender = in.readInt();
        this.permission = in.readInt();
        // May be null if null was written; showName copes with that through TextUtils.isEmpty.
        this.followingRemark = in.readString();
        this.memberLevel = in.readInt();
        this.groupCount = in.readInt();
        this.weiboNickName = in.readString();
        this.weiboId = in.readString();
        this.userGradeId = in.readInt();
        this.vibration = in.readInt();
        this.copyright = in.readInt();
        this.publishVideo = in.readInt();
        this.videoCopyright = in.readInt();
        this.nameAa = in.readString();
        this.unionid = in.readString();
        this.inviteCode = in.readString();
        this.entryAgreement = in.readInt();
        // AccountExtendBean's class loader resolves the nested class name that writeParcelable
        // stored. A null written there reads back as null.
        this.accountExtend = in.readParcelable(AccountExtendBean.class.getClassLoader());
        this.userLabelId = in.readString();
        this.musicLabelId = in.readString();
        this.nftStatus = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR by name whenever it unparcels a UserInfoDetail.
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<UserInfoDetail> CREATOR = new Creator<UserInfoDetail>() {
        @Override
        public UserInfoDetail createFromParcel(Parcel in) {
            return new UserInfoDetail(in);
        }

        @Override
        public UserInfoDetail[] newArray(int size) {
            return new UserInfoDetail[size];
        }
    };

    /**
     * Gson uses this no-arg constructor, so the field initializers run and the String fields start
     * as "" before JSON values are applied. JSON keys that are absent leave those defaults in
     * place.
     */
    public UserInfoDetail() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getWechatHeaderUrl() {
        return wechatHeaderUrl;
    }

    public void setWechatHeaderUrl(String wechatHeaderUrl) {
        this.wechatHeaderUrl = wechatHeaderUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public long getJoin_time() {
        return join_time;
    }

    public void setJoin_time(long join_time) {
        this.join_time = join_time;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getGender() {
        return gender;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public boolean isShowSpaceLine() {
        return showSpaceLine;
    }

    public void setShowSpaceLine(boolean showSpaceLine) {
        this.showSpaceLine = showSpaceLine;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getUserGradeId() {
        return userGradeId;
    }

    public void setVibration(int vibration) {
        this.vibration = vibration;
    }

    public int getVibration() {
        return vibration;
    }

    public int getVideoCopyright() {
        return videoCopyright;
    }

    public void setVideoCopyright(int videoCopyright) {
        this.videoCopyright = videoCopyright;
    }

    public int getCiccBingdingBank() {
        return ciccBingdingBank;
    }

    public void setCiccBingdingBank(int ciccBingdingBank) {
        this.ciccBingdingBank = ciccBingdingBank;
    }

    public int getCiccOpenAccount() {
        return ciccOpenAccount;
    }

    public void setCiccOpenAccount(int ciccOpenAccount) {
        this.ciccOpenAccount = ciccOpenAccount;
    }

    public int getCiccSignAccount() {
        return ciccSignAccount;
    }

    public void setCiccSignAccount(int ciccSignAccount) {
        this.ciccSignAccount = ciccSignAccount;
    }

    /**
     * Reads ciccDataStatus despite the shorter accessor name, and setDataStatus writes it. The
     * JSON key and the parcel slot stay those of ciccDataStatus.
     */
    public int getDataStatus() {
        return ciccDataStatus;
    }

    public void setDataStatus(int ciccDataStatus) {
        this.ciccDataStatus = ciccDataStatus;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public int getCopyright() {
        return copyright;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality covers name, nickname, headerUrl, avatar, phone, email, location, brief,
        // trusteeship, the WeChat nickname and header URL, fansCount, followCount, money,
        // postCount, follow and weiboNickName. id, timestamps, verification states and
        // accountExtend do not count, so two objects that differ only in id compare equal. A null
        // or a different type fails instanceof and gives false.
        if (obj instanceof UserInfoDetail) {
            UserInfoDetail info = (UserInfoDetail) obj;
            // TextUtils.equals treats two nulls as equal and null versus "" as unequal.
            boolean result = TextUtils.equals(name, info.getName())
                    && TextUtils.equals(nickname, info.getNickname())
                    && TextUtils.equals(headerUrl, info.getHeaderUrl())
                    && TextUtils.equals(avatar, info.getAvatar())
                    && TextUtils.equals(phone, info.getPhone())
                    && TextUtils.equals(email, info.getEmail())
                    && TextUtils.equals(location, info.getLocation())
                    && TextUtils.equals(brief, info.getBrief())
                    && TextUtils.equals(brief, info.getBrief())
                    && trusteeship == info.isTrusteeship()
                    && TextUtils.equals(wechatNickName, info.getWechatNickName())
                    && TextUtils.equals(wechatHeaderUrl, info.getWechatHeaderUrl())
                    && fansCount == info.getFansCount()
                    && followCount == info.getFollowCount()
                    && money == info.getMoney()
                    && postCount == info.getPostCount()
                    && follow == info.isFollow()
                    && TextUtils.equals(info.getWeiboNickName(), weiboNickName)
            ;
            return result;
        } else {
            return false;
        }
    }

    public String getWeiboNickName() {
        return weiboNickName;
    }

    public void setWeiboNickName(String weiboNickName) {
        this.weiboNickName = weiboNickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field except showSpaceLine goes out here, in exactly the order the Parcel
        // constructor reads them. Booleans take one byte each, accountExtend goes as a nested
        // Parcelable, and nftStatus comes last.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeString(this.headerUrl);
        dest.writeString(this.avatar);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.location);
        dest.writeString(this.language);
        dest.writeString(this.brief);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeByte((byte) (this.trusteeship ? 1 : 0));
        dest.writeString(this.wechatNickName);
        dest.writeString(this.wechatHeaderUrl);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.followCount);
        // A float is written as its full 32-bit value, so money round-trips exactly.
        dest.writeFloat(this.money);
        dest.writeInt(this.postCount);
        dest.writeLong(this.join_time);
        dest.writeByte((byte) (this.follow ? 1 : 0));
        dest.writeInt(this.identityVerifyStatus);
        dest.writeInt(this.openStatus);
        dest.writeInt(this.identityVerifyType);
        dest.writeInt(this.identityAdult);
        dest.writeInt(this.ciccBingdingBank);
        dest.writeInt(this.ciccOpenAccount);
        dest.writeInt(this.ciccSignAccount);
        dest.writeInt(this.ciccDataStatus);
        dest.writeInt(this.gender);
        dest.writeInt(this.permission);
        dest.writeString(this.followingRemark);
        dest.writeInt(this.memberLevel);
        dest.writeInt(this.groupCount);
        dest.writeString(this.weiboNickName);
        dest.writeString(this.weiboId);
        dest.writeInt(this.userGradeId);
        dest.writeInt(this.vibration);
        dest.writeInt(this.copyright);
        dest.writeInt(this.publishVideo);
        dest.writeInt(this.videoCopyright);
        dest.writeString(this.nameAa);
        dest.writeString(this.unionid);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.entryAgreement);
        // Writes the nested class name and then AccountExtendBean's own fields, passing the same
        // flags down. A null writes only a null marker.
        dest.writeParcelable(this.accountExtend, flags);
        dest.writeString(this.userLabelId);
        dest.writeString(this.musicLabelId);
        dest.writeInt(this.nftStatus);
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
