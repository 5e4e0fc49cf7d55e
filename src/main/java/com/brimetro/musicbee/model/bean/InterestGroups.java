/*
 * Models one interest group, both as data received from the server and as a row shown in list
 * adapters and search results. Gson fills the fields marked @Expose/@SerializedName. writeToParcel
 * and the Parcel constructor copy most fields in one fixed sequence, carrying DiscoverHotspot,
 * UserInfoDetail, GroupLabelBean, the nested Icon and Tab types and InterestGroups itself as typed
 * lists. The int constants feed the type field, and getItemType passes only four of them on to an
 * adapter. A few helpers derive values: full image links, a non-null reason and an audit-success
 * flag.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.ui.search.ISearchResult;
import com.brimetro.musicbee.utils.Constant;
import com.qiniu.android.utils.UrlSafeBase64;

import java.util.ArrayList;
import java.util.List;

public class InterestGroups implements Parcelable, MultiItemEntity, ISearchResult {

    /**
     * View-type codes in the range 1000 to 1010. getItemType reports only TITLE, ITEM, MORE and
     * DIVIDER as themselves and maps the other codes to 0, so those other codes reach callers only
     * through getType.
     */
    public static final int TITLE = 1000;
    public static final int ITEM = 1001;
    public static final int MORE = 1002;//查看更多
    public static final int DIVIDER = 1003;//分割线
    public static final int MY_GROUPS = 1004;//我的创建的组
    public static final int OTHER_GROUPS = 1005;//他人创建的组
    public static final int ITEM_ORTHER_GROUPS = 1006;
    public static final int ITEM_MY_GROUPS = 1007;
    public static final int ITEM_ORTHER_GROUPS_ADD = 1008;
    public static final int ITEM_MY_JOIN_FAILED = 1009;
    public static final int ITEM_MY_JOIN_ING = 1010;


    /**
     * tag and title carry no Gson annotation and are not written to the Parcel. A copy rebuilt
     * from a Parcel therefore comes back with tag 0 and with title empty from its field
     * initializer.
     */
    private int tag;

    private String title = "";

    /**
     * Starts as an empty string, but the Parcel constructor assigns whatever readString returns,
     * so a copy holds null if the source held null.
     */
    @Expose
    @SerializedName("followingRemark")
    private String followingRemark = new String();

    /**
     * Defaults to 0 and has no Gson annotation, yet it is still written to and read from the
     * Parcel.
     */
    private int recommendFollow = 0;


    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public InterestGroups() {
    }

    /**
     * 组名
     */
    @Expose
    @SerializedName("groupName")
    private String groupName;
    /**
     * 组头像
     */
    @Expose
    @SerializedName("groupHeaderUrl")
    private String groupHeaderUrl;
    /**
     * 组名昵称
     */
    @Expose
    @SerializedName("groupNickname")
    private String groupNickname;
    @Expose
    @SerializedName("creater")
    private String creater;
    /**
     * Gson deserializes createrInfo, but it is never parcelled, so it is null in a copy rebuilt
     * from a Parcel.
     */
    @Expose
    @SerializedName("createrInfo")
    private AccountInfo createrInfo;
    @Expose
    @SerializedName("accountCount")
    private int accountCount;

    @Expose
    @SerializedName("commentCount")
    private int commentCount;
    /**
     * 群简介
     */
    @Expose
    @SerializedName("brief")
    private String brief;


    /**
     * 创建人昵称
     */
    @Expose
    @SerializedName("createrNickName")
    private String createrNickName;
    /**
     * 创建人头像
     */
    @Expose
    @SerializedName("createrHeaderUrl")
    private String createrHeaderUrl;
    /**
     * 创建时间
     */
    @Expose
    @SerializedName("createTime")
    private long createTime;

    /**
     * 是否属于组
     */
    @Expose
    @SerializedName("member")
    private boolean member;

    @Expose
    @SerializedName("activeTime")
    private long activeTime;

    @Expose
    @SerializedName("posts")
    private List<DiscoverHotspot> posts;

    @Expose
    @SerializedName("totalMoney")
    private String totalMoney;

    /**
     * icons and tabs have no Gson annotations. Both are parcelled near the end of the sequence
     * through the Icon and Tab creators.
     */
    private List<Icon> icons;

    private List<Tab> tabs;

    @Expose
    @SerializedName("members")
    private List<UserInfoDetail> members;

    /**
     * Only groupIsAuditSuccess interprets status in this class, and it tests for the value 1.
     */
    @Expose
    @SerializedName("status")
    private int status;


    @Expose
    @SerializedName("checkFailedReason")
    private String checkFailedReason;

    /**
     * Holds further instances of this class. Parcelling recurses through InterestGroups.CREATOR,
     * so each nested group writes and reads its own full field sequence.
     */
    @Expose
    @SerializedName("similarGroups")
    private List<InterestGroups> similarGroups;

    @Expose
    @SerializedName("fee")
    private double fee;

    /**
     * resubmit is deserialized but not written to the Parcel, and hasDot is skipped the same way.
     * A copy rebuilt from a Parcel therefore reads resubmit 0 and hasDot false.
     */
    @Expose
    @SerializedName("resubmit")
    private int resubmit;
    //是否手动加点
    private boolean hasDot = false;
    //是否有新帖子
    private boolean hasNewPost;

    /**
     * Not annotated for Gson. It is parcelled second to last, just before hasNewPost.
     */
    private int currentManagePermissions;

    public int getCurrentManagePermissions() {
        return currentManagePermissions;
    }

    public void setCurrentManagePermissions(int currentManagePermissions) {
        this.currentManagePermissions = currentManagePermissions;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getFee() {
        return fee;
    }


    /**
     * Defaults to 0 and has no Gson annotation, but it is parcelled.
     */
    private int choiceWorksCount = 0;

    public int getChoiceWorksCount() {
        return choiceWorksCount;
    }

    public void setChoiceWorksCount(int choiceWorksCount) {
        this.choiceWorksCount = choiceWorksCount;
    }

    /**
     * Starts as an empty list, but the Parcel constructor replaces it with the result of
     * createTypedArrayList, which Android returns as null when a null list was written.
     */
    private List<GroupLabelBean> customLabels = new ArrayList<>();

    public List<GroupLabelBean> getCustomLabels() {
        return customLabels;
    }

    public void setCustomLabels(List<GroupLabelBean> customLabels) {
        this.customLabels = customLabels;
    }

    private String announcement;

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }


    //审核id
    @Expose
    @SerializedName("checkId")
    private int checkId;
    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Filled from the JSON key type. It also holds the view-type constants above, and getItemType
     * reads it.
     */
    @Expose
    @SerializedName("type")
    private int type;
    /**
     * Not annotated for Gson, but it is parcelled between checkId and lastEditNickNameNum.
     */
    private String reviewNickName;

    public int getResubmit() {
        return resubmit;
    }

    public boolean isHasDot() {
        return hasDot;
    }

    public void setHasDot(boolean hasDot) {
        this.hasDot = hasDot;
    }


    public void setResubmit(int resubmit) {
        this.resubmit = resubmit;
    }

    private int lastEditNickNameNum;//最后一次修改名称距离今天以来的天数
    /**
     * True only when status is exactly 1; for example, status 0 or 2 gives false.
     */
    public boolean groupIsAuditSuccess() {
        return status == 1;
    }

    /**
     * Returns 0, reporting that no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Not annotated for Gson. getReason swaps a null value for "" and keeps the result.
     */
    private String reason;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeString(this.groupHeaderUrl);
        dest.writeString(this.groupNickname);
        dest.writeString(this.creater);
        dest.writeInt(this.accountCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.brief);
        dest.writeString(this.createrNickName);
        dest.writeString(this.createrHeaderUrl);
        dest.writeLong(this.createTime);
        dest.writeByte(this.member ? (byte) 1 : (byte) 0);
        dest.writeLong(this.activeTime);
        dest.writeTypedList(this.posts);
        dest.writeString(this.totalMoney);
        dest.writeTypedList(this.members);
        dest.writeInt(this.status);
        dest.writeString(this.checkFailedReason);
        dest.writeTypedList(this.similarGroups);
        dest.writeString(this.followingRemark);
        dest.writeDouble(this.fee);
        dest.writeInt(this.recommendFollow);
        dest.writeInt(this.choiceWorksCount);
        dest.writeTypedList(this.customLabels);
        dest.writeString(this.announcement);
        dest.writeInt(this.checkId);
        dest.writeString(this.reviewNickName);
        dest.writeInt(this.lastEditNickNameNum);
        dest.writeInt(this.type);
        dest.writeString(this.reason);
        dest.writeTypedList(this.icons);
        dest.writeTypedList(this.tabs);
        dest.writeInt(this.currentManagePermissions);
        dest.writeByte(this.hasNewPost ? (byte) 1 : (byte) 0);
    }



    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public boolean isHasNewPost() {
        return hasNewPost;
    }

    public void setHasNewPost(boolean hasNewPost) {
        this.hasNewPost = hasNewPost;
    }

    public int getRecommendFollow() {
        return recommendFollow;
    }

    public void setRecommendFollow(int recommendFollow) {
        this.recommendFollow = recommendFollow;
    }

    /**
     * Mirrors writeToParcel step by step. Field initializers run first, so fields that are not
     * parcelled keep their defaults, while customLabels and followingRemark take whatever was
     * read, null included.
     */
    protected InterestGroups(Parcel in) {
        this.groupName = in.readString();
        this.groupHeaderUrl = in.readString();
        this.groupNickname = in.readString();
        this.creater = in.readString();
        this.accountCount = in.readInt();
        this.commentCount = in.readInt();
        this.brief = in.readString();
        this.createrNickName = in.readString();
        this.createrHeaderUrl = in.readString();
        this.createTime = in.readLong();
        this.member = in.readByte() != 0;
        this.activeTime = in.readLong();
        // createTypedArrayList returns null when the writer wrote a null list, so each list read
        // here may be null after unparcelling.
        this.posts = in.createTypedArrayList(DiscoverHotspot.CREATOR);
        this.totalMoney = in.readString();
        this.members = in.createTypedArrayList(UserInfoDetail.CREATOR);
        this.status = in.readInt();
        this.checkFailedReason = in.readString();
        this.similarGroups = in.createTypedArrayList(InterestGroups.CREATOR);
        this.followingRemark = in.readString();
        this.fee = in.readDouble();
        this.recommendFollow = in.readInt();
        this.choiceWorksCount = in.readInt();
        this.customLabels = in.createTypedArrayList(GroupLabelBean.CREATOR);
        this.announcement = in.readString();
        this.checkId = in.readInt();
        this.reviewNickName = in.readString();
        this.lastEditNickNameNum = in.readInt();
        this.type = in.readInt();
        this.reason = in.readString();
        this.icons = in.createTypedArrayList(Icon.CREATOR);
        this.tabs = in.createTypedArrayList(Tab.CREATOR);
        this.currentManagePermissions = in.readInt();
        this.hasNewPost = in.readByte() != 0;
    }

    /**
     * The Parcel framework uses this creator to rebuild instances, and the Parcel constructor also
     * passes it when reading similarGroups.
     */
    public static final Creator<InterestGroups> CREATOR = new Creator<InterestGroups>() {
        @Override
        public InterestGroups createFromParcel(Parcel source) {
            return new InterestGroups(source);
        }

        @Override
        public InterestGroups[] newArray(int size) {
            return new InterestGroups[size];
        }
    };

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public String getGroupHeaderUrl() {
        return groupHeaderUrl;
    }
    /**
     * A null or empty value is returned unchanged, so null comes back as null. Otherwise the
     * stored text is decoded as URL-safe Base64, the bytes are turned into a string with the
     * platform default charset, and the result is appended to Constant.URLPREFIX. For example,
     * text that decodes to the bytes of g/1.png yields URLPREFIX followed by g/1.png.
     */
    public String getGroupHeaderUrlLink() {
        if(TextUtils.isEmpty(groupHeaderUrl)){
            return groupHeaderUrl;
        }
        return Constant.URLPREFIX + new String(UrlSafeBase64.decode(groupHeaderUrl));
    }

    public void setGroupHeaderUrl(String groupHeaderUrl) {
        this.groupHeaderUrl = groupHeaderUrl;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public AccountInfo getCreaterInfo() {
        return createrInfo;
    }

    public void setCreaterInfo(AccountInfo createrInfo) {
        this.createrInfo = createrInfo;
    }

    public int getAccountCount() {
        return accountCount;
    }

    public void setAccountCount(int accountCount) {
        this.accountCount = accountCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getBrief() {
        return brief;
    }

    /**
     * Replaces a null reason with "" in the field itself, so later reads and any later parcel
     * write see the empty string.
     */
    public String getReason() {
        if (reason == null) {
            reason = "";
        }
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public List<DiscoverHotspot> getPosts() {
        return posts;
    }

    public void setPosts(List<DiscoverHotspot> posts) {
        this.posts = posts;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCreaterNickName() {
        return createrNickName;
    }

    public void setCreaterNickName(String createrNickName) {
        this.createrNickName = createrNickName;
    }

    public String getCreaterHeaderUrl() {
        return createrHeaderUrl;
    }
    /**
     * Unlike getGroupHeaderUrlLink, the stored value is appended to Constant.URLPREFIX as it is,
     * with no Base64 decoding. A null or empty value yields "" rather than the raw value.
     */
    public String getCreaterHeaderUrlLink() {
        if(createrHeaderUrl != null&&!TextUtils.isEmpty(createrHeaderUrl)) {
            return Constant.URLPREFIX + createrHeaderUrl;
        }
        return "";
    }

    public void setCreaterHeaderUrl(String createrHeaderUrl) {
        this.createrHeaderUrl = createrHeaderUrl;
    }

    public List<UserInfoDetail> getMembers() {
        return members;
    }

    public void setMembers(List<UserInfoDetail> members) {
        this.members = members;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCheckFailedReason() {
        return checkFailedReason;
    }

    public void setCheckFailedReason(String checkFailedReason) {
        this.checkFailedReason = checkFailedReason;
    }

    public List<InterestGroups> getSimilarGroups() {
        return similarGroups;
    }

    public void setSimilarGroups(List<InterestGroups> similarGroups) {
        this.similarGroups = similarGroups;
    }

    public String getReviewNickName() {
        return reviewNickName;
    }

    public void setReviewNickName(String reviewNickName) {
        this.reviewNickName = reviewNickName;
    }

    public int getLastEditNickNameNum() {
        return lastEditNickNameNum;
    }

    public void setLastEditNickNameNum(int lastEditNickNameNum) {
        this.lastEditNickNameNum = lastEditNickNameNum;
    }

    public List<Icon> getIcons() {
        return icons;
    }

    public void setIcons(List<Icon> icons) {
        this.icons = icons;
    }
    public List<Tab> getTabs() {
        return tabs;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }


    /**
     * For example, type 1001 gives 1001, while 1004 or the default 0 gives 0.
     */
    @Override
    public int getItemType() {
        return (type == TITLE || type == ITEM || type == MORE || type == DIVIDER) ? type : 0;
    }

    /**
     * Returns the fixed value 3 for every group, whatever its fields hold.
     */
    @Override
    public int getSearchItemType() {
        return 3;
    }

    /**
     * Three strings with no Gson annotations, written and read back in the order imgUri, type,
     * title.
     */
    public static class Icon implements Parcelable {

        private String imgUri;
        private String type;
        private String title;

        public Icon() {
        }

        public String getImgUri() {
            return imgUri;
        }

        public void setImgUri(String imgUri) {
            this.imgUri = imgUri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        protected Icon(Parcel in) {
            this.imgUri = in.readString();
            this.type = in.readString();
            this.title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imgUri);
            dest.writeString(this.type);
            dest.writeString(this.title);
        }

        public static final Creator<Icon> CREATOR = new Creator<Icon>() {
            @Override
            public Icon createFromParcel(Parcel source) {
                return new Icon(source);
            }

            @Override
            public Icon[] newArray(int size) {
                return new Icon[size];
            }
        };
    }

    /**
     * Public fields parcelled in the order id, desc, imgUri, targetUri, title, type. The
     * constructor and writeToParcel must keep that same order.
     */
    public static class Tab implements Parcelable, MultiItemEntity {

        public int id;
        public String desc;
        public String imgUri;
        public String targetUri;
        public String title;
        public String type;

        public Tab() {
        }

        protected Tab(Parcel in) {
            this.id = in.readInt();
            this.desc = in.readString();
            this.imgUri = in.readString();
            this.targetUri = in.readString();
            this.title = in.readString();
            this.type = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.desc);
            dest.writeString(this.imgUri);
            dest.writeString(this.targetUri);
            dest.writeString(this.title);
            dest.writeString(this.type);
        }

        public static final Creator<Tab> CREATOR = new Creator<Tab>() {
            @Override
            public Tab createFromParcel(Parcel source) {
                return new Tab(source);
            }

            @Override
            public Tab[] newArray(int size) {
                return new Tab[size];
            }
        };

        /**
         * Reports item type 5 for every tab.
         */
        @Override
        public int getItemType() {
            return 5;
        }
    }
}
