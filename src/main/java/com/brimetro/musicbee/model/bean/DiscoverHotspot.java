/*
 * Holds one feed post for an Android client: Gson fills the fields marked @SerializedName/@Expose
 * from JSON, and the remaining fields carry on-screen state such as playback, expansion and upload
 * progress. The whole object travels between screens through writeToParcel and the Parcel
 * constructor, which must read fields in exactly the order they are written. Identity for
 * collections comes from equals/hashCode over permlink, music_encode_url and id, while isUnique
 * offers a separate match on trxId and blog. Helpers such as getHeaderUrlLink and getCoverurl turn
 * stored relative paths into full links with Constant.URLPREFIX.
 */
package com.brimetro.musicbee.model.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.search.ISearchResult;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.INonProguard;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves several adapters through its interfaces: getItemType always returns 0,
 * getSearchItemType always returns 4, getViewType returns 11 or 2 from postsType, and getBounds,
 * getUrl and getCachePhotoUrl supply the image previewer.
 */
public class DiscoverHotspot implements MultiItemEntity, IThumbViewInfo, IPhotoItem, INonProguard, ICommentItem, Cloneable, ISearchResult {
    /**
     * Video playback state codes: 0 stop, 1 playing, 2 pause, 3 loading; videoState starts at 0,
     * the same value as STATE_STOP.
     */
    public final static int STATE_PLAYING = 1;
    public final static int STATE_PAUSE = 2;
    public final static int STATE_STOP = 0;
    public final static int STATE_LOADING = 3;

    /**
     * pid is neither written by writeToParcel nor read by the Parcel constructor, so an instance
     * rebuilt from a Parcel has pid 0.
     */
    @SerializedName("pid")
    @Expose
    private int pid;
    /**
     * Starts at -1 and is left out of the parcel layout; because field initializers run in every
     * constructor, a parcelled copy keeps -1.
     */
    private int identityVerifyType = -1;//身份标识
    @SerializedName("account")
    @Expose
    private String account = new String();
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl = new String();
    @SerializedName("description")
    @Expose
    private String description = new String();
    /**
     * 99 is the starting status when neither JSON nor a setter supplies one.
     */
    @SerializedName("status")
    @Expose
    private int status = 99;
    @SerializedName("tags")
    @Expose
    private ArrayList<String> tags = new ArrayList<>();
    @SerializedName("signs")
    @Expose
    private ArrayList<Mention> signs = new ArrayList<>();
    @SerializedName("primaryTag")
    @Expose
    private String primaryTag = new String();
    @SerializedName("headerUrl")
    @Expose
    private String headerUrl = new String();
    @SerializedName("nickName")
    @Expose
    private String nickName = new String();
    @SerializedName("author")
    @Expose
    private String author = new String();
    @SerializedName("permlink")
    @Expose
    private String permlink = new String();
    @SerializedName("trxId")
    @Expose
    private String trxId = new String();
    @SerializedName("body")
    @Expose
    private String body = new String();

    @SerializedName("masterAuthor")
    @Expose
    private String masterAuthor = new String();
    @SerializedName("masterPermlik")
    @Expose
    private String masterPermlik = new String();


    /**
     * Reply list exposed through the getReplies/setReplies overrides; parcelled with
     * writeList/readList using Comment's class loader.
     */
    @SerializedName("replies")
    @Expose
    private ArrayList<Comment> replies = new ArrayList<Comment>();
    @SerializedName("url")
    @Expose
    private String url = new String();

    @SerializedName("likes")
    @Expose
    private ArrayList<LikesDetail> likes = new ArrayList<>();
    @SerializedName("blog_headerUrl")
    @Expose
    private String blog_headerUrl = new String();
    @SerializedName("blog_nickname")
    @Expose
    private String blog_nickname = new String();
    @SerializedName("blog")
    @Expose
    private String blog = new String();
    /**
     * Media entries; getGroupImages maps them to small photo URLs, and the parcel writes them as a
     * typed list read back with MediaInfo.CREATOR.
     */
    @SerializedName("images")
    @Expose
    private List<MediaInfo> images = new ArrayList<>();
    @SerializedName("group")
    @Expose
    private String group = new String();

    @SerializedName("groupNickname")
    @Expose
    private String groupNickname = new String();

    /**
     * Starts true and is parcelled as one byte, so a copy keeps the list/grid choice.
     */
    private boolean modeList = true;
    //视频状态
    private int videoState = 0;
    private boolean isExpand = false;
    private boolean showShareItem = false;
    /**
     * Upload keys; parcelled as a string list right before filePathLists.
     */
    private List<String> uploadKeyList = new ArrayList<>();

    /**
     * 本地文件
     */
    private List<String> filePathLists = new ArrayList<>();

    @SerializedName("createdTime")
    @Expose
    private long createdTime;
    @SerializedName("share")
    @Expose
    private boolean share;
    /**
     * duration, blockArg, type, post_id and id carry no Gson annotations; id also takes part in
     * equals and hashCode.
     */
    private String duration;
    private String blockArg;
    private int type;
    private int post_id;
    private int id;
    @SerializedName("sign")
    @Expose
    private String sign;
    @SerializedName("authorMoney")
    @Expose
    private float authorMoney;
    @SerializedName("curatorMoney")
    @Expose
    private float curatorMoney;
    @SerializedName("totalMoney")
    @Expose
    private float totalMoney;
    @SerializedName("likeNum")
    @Expose
    private int likeNum;
    @SerializedName("playAmount")
    @Expose
    private int playAmount;
    @SerializedName("cashoutTime")
    @Expose
    private long cashoutTime;

    @SerializedName("repliesNum")
    @Expose
    private int repliesNum;
    @SerializedName("commentNum")
    @Expose
    private int commentNum;

    @SerializedName("follow")
    @Expose
    private boolean follow;

    @SerializedName("like")
    @Expose
    private boolean like;

    @SerializedName("transmitNum")
    @Expose
    private int transmitNum;

    @SerializedName("transmit")
    @Expose
    private boolean transmit;

    @SerializedName("entry_id")
    @Expose
    private int entry_id;


    @SerializedName("blog_follow")
    @Expose
    private boolean blog_follow;

    @SerializedName("blog_createTime")
    @Expose
    private long blog_createTime;

    @SerializedName("locationInfo")
    @Expose
    private LocationInfo locationInfo;

    @SerializedName("filtration")
    @Expose
    private int filtration;

    @SerializedName("collection")
    @Expose
    private boolean collection;

    @SerializedName("videoGifUrl")
    @Expose
    private String videoGifUrl;

    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;

    @SerializedName("postsType")
    @Expose
    private int postsType;

    @SerializedName("worksType")
    @Expose
    private int worksType;

    @SerializedName("relate_id")
    @Expose
    private int relate_id;

    @SerializedName("flag")
    @Expose
    private int flag;

    @SerializedName("followingRemark")
    @Expose
    private String followingRemark;
    @SerializedName("blogFollowingRemark")
    @Expose
    private String blogFollowingRemark;
    @SerializedName("conf_type_id")
    @Expose
    private int conf_type_id;

    @SerializedName("music_genre")
    @Expose
    private String music_genre;

    @SerializedName("music_genre_name")
    @Expose
    private String music_genre_name;

    @SerializedName("cover")
    @Expose
    private String cover;


    @SerializedName("inspiration")
    @Expose
    private String inspiration;


    @SerializedName("inspiration_cover")
    @Expose
    private String inspiration_cover;

    @SerializedName("lyric_url")
    @Expose
    private String lyric_url;

    @SerializedName("music_label_id")
    @Expose
    private String music_label_id;


    @SerializedName("musicUrl")
    @Expose
    private String musicUrl;

    @SerializedName("music_encode_url")
    @Expose
    private String music_encode_url;


    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("lyric")
    @Expose
    private String lyric;

    @SerializedName("platform")
    @Expose
    private int platform;

    @SerializedName("singer")
    @Expose
    private String singer;

    @SerializedName("singer_team")
    @Expose
    private String singer_team;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("transcribe")
    @Expose
    private String transcribe;

    @SerializedName("write_lyric")
    @Expose
    private String write_lyric;

    @SerializedName("write_music")
    @Expose
    private String write_music;

    @SerializedName("heard_total")
    @Expose
    private int heard_total;

    /**
     * 99 is the starting audit state when no value is supplied.
     */
    @SerializedName("auditState")
    @Expose
    private int auditState = 99;//审核状态, 99为默认

    /**
     * Parcelled as one byte right after auditState.
     */
    private boolean clickTransmit;//点击转发状态


    /**
     * Object.clone makes a shallow copy: the lists, locationInfo and mBounds are shared between
     * the clone and the original, so changing a list through one changes it for both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Reads every field in the same order writeToParcel writes it; adding, removing or moving a
     * field in one method without the other shifts every later read and corrupts the object. pid
     * and identityVerifyType are not in this layout.
     */
    protected DiscoverHotspot(Parcel in) {
        photoUrl = in.readString();
        account = in.readString();
        description = in.readString();
        createdTime = in.readLong();
        // Booleans travel as one byte each; any non-zero byte reads back as true, matching the 1/0
        // written by writeToParcel.
        share = in.readByte() != 0;
        duration = in.readString();
        blockArg = in.readString();
        type = in.readInt();
        post_id = in.readInt();
        id = in.readInt();
        sign = in.readString();
        status = in.readInt();
        tags = in.createStringArrayList();
        // readList appends into an existing list, so the list must be created first; Mention's
        // class loader lets the elements be rebuilt.
        signs = new ArrayList<>();
        in.readList(this.signs, Mention.class.getClassLoader());
        primaryTag = in.readString();
        authorMoney = in.readFloat();
        curatorMoney = in.readFloat();
        headerUrl = in.readString();
        nickName = in.readString();
        totalMoney = in.readFloat();
        likeNum = in.readInt();
        playAmount = in.readInt();
        author = in.readString();
        permlink = in.readString();
        cashoutTime = in.readLong();
        trxId = in.readString();
        repliesNum = in.readInt();
        commentNum = in.readInt();
        body = in.readString();
        masterAuthor = in.readString();
        masterPermlik = in.readString();
        // Same pattern as signs: create the list, then fill it with readList using Comment's class
        // loader.
        replies = new ArrayList<>();
        in.readList(this.replies, Comment.class.getClassLoader());
        url = in.readString();
        follow = in.readByte() != 0;
        // Created before readList fills it, with LikesDetail's class loader.
        likes = new ArrayList<>();
        in.readList(this.likes, LikesDetail.class.getClassLoader());
        like = in.readByte() != 0;
        transmitNum = in.readInt();
        transmit = in.readByte() != 0;
        entry_id = in.readInt();
        blog_follow = in.readByte() != 0;
        blog_headerUrl = in.readString();
        blog_createTime = in.readLong();
        blog_nickname = in.readString();
        blog = in.readString();
        // Pairs with writeTypedList(images); MediaInfo.CREATOR builds each entry.
        images = in.createTypedArrayList(MediaInfo.CREATOR);
        // Pairs with writeSerializable(locationInfo); the result is cast back to LocationInfo.
        locationInfo = (LocationInfo) in.readSerializable();
        filtration = in.readInt();
        group = in.readString();
        groupNickname = in.readString();
        collection = in.readByte() != 0;
        videoGifUrl = in.readString();
        videoUrl = in.readString();
        postsType = in.readInt();
        worksType = in.readInt();
        relate_id = in.readInt();
        flag = in.readInt();
        followingRemark = in.readString();
        blogFollowingRemark = in.readString();
        conf_type_id = in.readInt();
        music_genre = in.readString();
        music_genre_name = in.readString();
        cover = in.readString();
        inspiration = in.readString();
        inspiration_cover = in.readString();
        lyric_url = in.readString();
        music_label_id = in.readString();
        musicUrl = in.readString();
        music_encode_url = in.readString();
        name = in.readString();
        lyric = in.readString();
        platform = in.readInt();
        singer = in.readString();
        singer_team = in.readString();
        title = in.readString();
        transcribe = in.readString();
        write_lyric = in.readString();
        write_music = in.readString();
        heard_total = in.readInt();
        auditState = in.readInt();
        // From here on the fields are client-side state that has no JSON annotation but still has
        // to survive parcelling.
        clickTransmit = in.readByte() != 0;
        followed = in.readByte() != 0;
        progress = in.readInt();
        compilerMark = in.readInt();
        inspireSectionId = in.readString();
        uploadId = in.readString();
        hotState = in.readInt();
        show = in.readInt();
        transmitSchedule = in.readInt();
        modeList = in.readByte() != 0;
        videoPaued = in.readByte() != 0;
        videoState = in.readInt();
        isNewInspire = in.readByte() != 0;
        postId = in.readString();
        groupPermissions = in.readInt();
        isExpand = in.readByte() != 0;
        sellFlag = in.readByte() != 0;
        showShareItem = in.readByte() != 0;
        uploadKeyList = in.createStringArrayList();
        filePathLists = in.createStringArrayList();
        // Pairs with writeParcelable(mBounds, flags); Rect's class loader is needed to rebuild the
        // Rect.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        groupMark = in.readInt();
        playProgress = in.readInt();
    }


    /**
     * No-argument constructor; it runs the field initializers, so a new post starts with empty
     * strings, empty lists, status and auditState 99, and modeList true.
     */
    public DiscoverHotspot() {
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIdentityVerifyType() {
        return identityVerifyType;
    }

    public void setIdentityVerifyType(int identityVerifyType) {
        this.identityVerifyType = identityVerifyType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBlockArg() {
        return blockArg;
    }

    public void setBlockArg(String block_arg) {
        this.blockArg = block_arg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isSellFlag() {
        return sellFlag;
    }

    public void setSellFlag(boolean sellFlag) {
        this.sellFlag = sellFlag;
    }

    private boolean sellFlag;

    public boolean isShowShareItem() {
        return showShareItem;
    }

    public void setShowShareItem(boolean showShareItem) {
        this.showShareItem = showShareItem;
    }

    public String getUploadId() {
        return uploadId;
    }

    public boolean isVideoPaued() {
        return videoPaued;
    }

    public void setVideoPaued(boolean videoPaued) {
        this.videoPaued = videoPaued;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getInspireSectionId() {
        return inspireSectionId;
    }

    public void setInspireSectionId(String inspireSectionId) {
        this.inspireSectionId = inspireSectionId;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public boolean isNewInspire() {
        return isNewInspire;
    }

    public void setNewInspire(boolean newInspire) {
        isNewInspire = newInspire;
    }

    public int getTransmitSchedule() {
        return transmitSchedule;
    }

    public void setTransmitSchedule(int transmitSchedule) {
        this.transmitSchedule = transmitSchedule;
    }

    public boolean isModeList() {
        return modeList;
    }

    public void setModeList(boolean modeList) {
        this.modeList = modeList;
    }

    public String getGroup() {
        return group;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public List<MediaInfo> getImages() {
        return images;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in getImages and
     * getGroupImages.
     */
    public void setImages(List<MediaInfo> images) {
        this.images = images;
    }

    public List<String> getFilePathLists() {
        return filePathLists;
    }

    /**
     * Builds a new list with one small photo URL per MediaInfo, in order, so 3 images give 3 URLs;
     * a null or empty images list gives an empty list, never null, and editing the result leaves
     * images unchanged.
     */
    public List<String> getGroupImages() {
        List<String> imgs = new ArrayList<>();
        if (images != null && images.size() > 0){
            for (MediaInfo info : images) {
                imgs.add(info.getPhotoSmallUrl());
            }
        }
        return imgs;
    }

    public void setFilePathLists(List<String> filePathLists) {
        this.filePathLists = filePathLists;
    }

    public List<String> getUploadKeyList() {
        return uploadKeyList;
    }

    public void setUploadKeyList(List<String> uploadKeyList) {
        this.uploadKeyList = uploadKeyList;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
    public int getCompilerMark() {
        return compilerMark;
    }

    public void setCompilerMark(int compilerMark) {
        this.compilerMark = compilerMark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getPrimaryTag() {
        return primaryTag;
    }

    public void setPrimaryTag(String primaryTag) {
        this.primaryTag = primaryTag;
    }

    public float getAuthorMoney() {
        return authorMoney;
    }

    public void setAuthorMoney(float authorMoney) {
        this.authorMoney = authorMoney;
    }

    public float getCuratorMoney() {
        return curatorMoney;
    }

    public void setCuratorMoney(float curatorMoney) {
        this.curatorMoney = curatorMoney;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    // 相对路径时补上地址前缀
    public String getHeaderUrlLink() {

        if (headerUrl != null && !TextUtils.isEmpty(headerUrl)) {
            if (headerUrl.contains("http://") || headerUrl.contains("https://"))
                return headerUrl;
            else
                return Constant.URLPREFIX + headerUrl;
        } else {
            return "";
        }
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public int getGroupPermissions() {
        return groupPermissions;
    }

    public void setGroupPermissions(int groupPermissions) {
        this.groupPermissions = groupPermissions;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getPlayAmount() {
        return playAmount;
    }

    public void setPlayAmount(int playAmount) {
        this.playAmount = playAmount;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public long getCashoutTime() {
        return cashoutTime;
    }

    public void setCashoutTime(long cashoutTime) {
        this.cashoutTime = cashoutTime;
    }


    public boolean isFollow() {
        return follow;
    }

    /**
     * Turning follow off also clears followed; setFollow(true) leaves followed unchanged, so after
     * setFollowed(true), setFollow(false), setFollow(true), followed stays false.
     */
    public void setFollow(boolean folow) {
        if (!folow) {
            setFollowed(false);
        }
        this.follow = folow;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }


    public String getTrxId() {
        return trxId;
    }
    /**
     * Returns true only when trxId matches and blog is null on both sides or equal. With trxId
     * "t1" on both and blogs "a" and null the result is false. this.trxId must be non-null,
     * because equals is called on it.
     */
    public boolean isUnique(DiscoverHotspot dhs) {
        if (dhs == null)
            return false;
        else if (this.trxId.equals(dhs.trxId)) {
            if (this.blog == null && dhs.blog == null) {
                return true;
            }
            else if (this.blog != null && this.blog.equals(dhs.blog)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public int getRepliesNum() {
        return repliesNum;
    }

    public void setRepliesNum(int repliesNum) {
        this.repliesNum = repliesNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }


    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMasterAuthor() {
        return masterAuthor;
    }

    public void setMasterAuthor(String masterAuthor) {
        this.masterAuthor = masterAuthor;
    }

    public String getMasterPermlik() {
        return masterPermlik;
    }

    public void setMasterPermlik(String masterPermlik) {
        this.masterPermlik = masterPermlik;
    }


    @Override
    public ArrayList<Comment> getReplies() {
        return replies;
    }

    @Override
    public void setReplies(ArrayList<Comment> replies) {
        this.replies = replies;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }


    public ArrayList<LikesDetail> getLikes() {
        return likes;
    }

    public void setLikes(ArrayList<LikesDetail> likes) {
        this.likes = likes;
    }

    public String getGroupNickName() {
        return groupNickname;
    }


    public void setGroupNickName(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public int getTransmitNum() {
        return transmitNum;
    }

    public void setTransmitNum(int transmitNum) {
        this.transmitNum = transmitNum;
    }

    public boolean isTransmit() {
        return transmit;
    }

    public void setTransmit(boolean transmit) {
        this.transmit = transmit;
    }


    public boolean isClickTransmit() {
        return clickTransmit;
    }

    public void setClickTransmit(boolean clickTransmit) {
        this.clickTransmit = clickTransmit;
    }

    public boolean isBlog_follow() {
        return blog_follow;
    }

    public void setBlog_follow(boolean blog_follow) {
        this.blog_follow = blog_follow;
    }

    public String getBlog_headerUrl() {
        return blog_headerUrl;
    }

    public String getBlog_headerUrlLink() {
        if (blog_headerUrl != null && !TextUtils.isEmpty(blog_headerUrl))
            if (blog_headerUrl.contains("http://") || blog_headerUrl.contains("https://"))
                return blog_headerUrl;
            else
                return Constant.URLPREFIX + blog_headerUrl;
        else
            return "";
    }

    public void setBlog_headerUrl(String blog_headerUrl) {
        this.blog_headerUrl = blog_headerUrl;
    }

    public long getBlog_createTime() {
        return blog_createTime;
    }

    public void setBlog_createTime(long blog_createTime) {
        this.blog_createTime = blog_createTime;
    }


    public String getBlog_nickname() {
        return blog_nickname;
    }

    public void setBlog_nickname(String blog_nickname) {
        this.blog_nickname = blog_nickname;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }


    public int getEntry_id() {
        return entry_id;
    }

    public void setEntry_id(int entry_id) {
        this.entry_id = entry_id;
    }

    public ArrayList<Mention> getSigns() {
        return signs;
    }

    public void setSigns(ArrayList<Mention> signs) {
        this.signs = signs;
    }

    /**
     * Returns the primitive isExpand boxed as a Boolean, so the result is never null.
     */
    public Boolean getExpand() {
        return isExpand;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setExpand(Boolean expand) {
        isExpand = expand;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public int getFiltration() {
        return filtration;
    }

    public void setFiltration(int filtration) {
        this.filtration = filtration;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Only filtration == 1 counts as illegal; 0, 2 or any other value returns false.
     */
    public boolean isIllegal() {
        return filtration == 1;
    }

    public int getGroupMark() {
        return groupMark;
    }

    public void setGroupMark(int groupMark) {
        this.groupMark = groupMark;
    }

    /**
     * The Rect is shared, not copied; getBounds hands the same object to the previewer, and it is
     * parcelled with writeParcelable.
     */
    public void setBounds(Rect bounds) {
        this.mBounds = bounds;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    /**
     * Satisfies an interface getter; returns the raw videoUrl with no prefix added.
     */
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * @return postsType 为 1 时返回 11, 否则返回 2
     */
    @Override
    public int getViewType() {
        if (this.getPostsType() == 1) {
            return 11;
        }
        return 2;
    }

    /**
     * Identity is permlink, music_encode_url and id together. music_encode_url is compared
     * null-safely with TextUtils.equals, but this.permlink must be non-null. hashCode uses the
     * same three fields, so equal posts hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without touching fields.
        if (!(obj instanceof DiscoverHotspot)) {
            return false;
        }
        DiscoverHotspot other = (DiscoverHotspot) obj;
        String permlink = other.permlink;
        String music_encode_url = other.music_encode_url;
        // Example: two posts with permlink "p", music_encode_url null on both sides and ids 5 and
        // 6 are not equal, because id is compared with == last.
        return this.permlink.equals(permlink) && TextUtils.equals(this.music_encode_url, music_encode_url) && this.id == other.id;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. Example: permlink null, music_encode_url null, id 7 gives 31 *
        // (31 * 0 + 0) + 7 = 7.
        int result = permlink != null ? permlink.hashCode() : 0;
        result = 31 * result + (music_encode_url != null ? music_encode_url.hashCode() : 0);
        result = 31 * result + id;
        return result;
    }

    /**
     * Returns photoUrl exactly as stored; no URL prefix is added here.
     */
    @Override
    public String getCachePhotoUrl() {
        return photoUrl;
    }

    public String getVideoGifUrl() {
        return videoGifUrl;
    }

    public void setVideoGifUrl(String videoGifUrl) {
        this.videoGifUrl = videoGifUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getPostsType() {
        return postsType;
    }

    public void setPostsType(int postsType) {
        this.postsType = postsType;
    }

    public int getWorksType() {
        return worksType;
    }

    public void setWorksType(int worksType) {
        this.worksType = worksType;
    }


    /**
     * Always 0, whatever postsType holds; the 11/2 split lives only in getViewType.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Always 4, marking this type among search results.
     */
    @Override
    public int getSearchItemType() {
        return 4;
    }

    public void setRelate_id(int relate_id) {
        this.relate_id = relate_id;
    }

    public int getRelate_id() {
        return relate_id;
    }

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getHotState() {
        return hotState;
    }

    public void setHotState(int hotState) {
        this.hotState = hotState;
    }

    public int getConf_type_id() {
        return conf_type_id;
    }

    public void setConf_type_id(int conf_type_id) {
        this.conf_type_id = conf_type_id;
    }

    public String getMusic_genre() {
        return music_genre;
    }

    public void setMusic_genre(String music_genre) {
        this.music_genre = music_genre;
    }

    public String getMusic_genre_name() {
        return music_genre_name;
    }

    public void setMusic_genre_name(String music_genre_name) {
        this.music_genre_name = music_genre_name;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Unlike getHeaderUrlLink there is no http check: any non-empty cover gets Constant.URLPREFIX
     * in front, so "c/1.jpg" becomes URLPREFIX + "c/1.jpg", and null or "" gives "".
     */
    public String getCoverurl() {
        if (cover != null && !TextUtils.isEmpty(cover))
            return Constant.URLPREFIX + cover;
        else
            return "";
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getInspiration_cover() {
        return inspiration_cover;
    }

    /**
     * Non-empty values get Constant.URLPREFIX; for null or "" the field itself is returned, so the
     * result may be null, while getCoverurl returns "" in that case.
     */
    public String getInspiration_coverurl() {
        if (inspiration_cover != null && !TextUtils.isEmpty(inspiration_cover))
            return Constant.URLPREFIX + inspiration_cover;
        else
            return inspiration_cover;
    }

    public void setInspiration_cover(String inspiration_cover) {
        this.inspiration_cover = inspiration_cover;
    }

    public String getInspiration() {
        return inspiration;
    }

    public void setInspiration(String inspiration) {
        this.inspiration = inspiration;
    }

    public String getLyric_url() {
        return lyric_url;
    }

    public void setLyric_url(String lyric_url) {
        this.lyric_url = lyric_url;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getMusic_label_id() {
        return music_label_id;
    }

    public void setMusic_label_id(String music_label_id) {
        this.music_label_id = music_label_id;
    }

    public String getMusic_encode_url() {
        return music_encode_url;
    }

    public void setMusic_encode_url(String music_encode_url) {
        this.music_encode_url = music_encode_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSinger_team() {
        return singer_team;
    }

    public void setSinger_team(String singer_team) {
        this.singer_team = singer_team;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTranscribe() {
        return transcribe;
    }

    public void setTranscribe(String transcribe) {
        this.transcribe = transcribe;
    }

    public String getWrite_lyric() {
        return write_lyric;
    }

    public void setWrite_lyric(String write_lyric) {
        this.write_lyric = write_lyric;
    }

    public String getWrite_music() {
        return write_music;
    }

    public void setWrite_music(String write_music) {
        this.write_music = write_music;
    }

    public int getHeard_total() {
        return heard_total;
    }

    public void setHeard_total(int heard_total) {
        this.heard_total = heard_total;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getBlogFollowingRemark() {
        return blogFollowingRemark;
    }

    public void setBlogFollowingRemark(String blogFollowingRemark) {
        this.blogFollowingRemark = blogFollowingRemark;
    }

    /**
     * The write order here is the parcel layout that the Parcel constructor reads back field by
     * field, so both must change together. flags is only passed on to writeParcelable for mBounds.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoUrl);
        dest.writeString(account);
        dest.writeString(description);
        dest.writeLong(createdTime);
        // true is written as 1 and false as 0; the constructor reads the byte back with != 0.
        dest.writeByte((byte) (share ? 1 : 0));
        dest.writeString(duration);
        dest.writeString(blockArg);
        dest.writeInt(type);
        dest.writeInt(post_id);
        dest.writeInt(id);
        dest.writeString(sign);
        dest.writeInt(status);
        dest.writeStringList(tags);
        // writeList tags each element with its type; readList in the constructor rebuilds them
        // into the list it created first.
        dest.writeList(signs);
        dest.writeString(primaryTag);
        dest.writeFloat(authorMoney);
        dest.writeFloat(curatorMoney);
        dest.writeString(headerUrl);
        dest.writeString(nickName);
        dest.writeFloat(totalMoney);
        dest.writeInt(likeNum);
        dest.writeInt(playAmount);
        dest.writeString(author);
        dest.writeString(permlink);
        dest.writeLong(cashoutTime);
        dest.writeString(trxId);
        dest.writeInt(repliesNum);
        dest.writeInt(commentNum);
        dest.writeString(body);
        dest.writeString(masterAuthor);
        dest.writeString(masterPermlik);
        dest.writeList(replies);
        dest.writeString(url);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeList(likes);
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeInt(transmitNum);
        dest.writeByte((byte) (transmit ? 1 : 0));
        dest.writeInt(entry_id);
        dest.writeByte((byte) (blog_follow ? 1 : 0));
        dest.writeString(blog_headerUrl);
        dest.writeLong(blog_createTime);
        dest.writeString(blog_nickname);
        dest.writeString(blog);
        // Pairs with createTypedArrayList(MediaInfo.CREATOR) in the constructor.
        dest.writeTypedList(images);
        // Pairs with readSerializable and the cast to LocationInfo.
        dest.writeSerializable(locationInfo);
        dest.writeInt(filtration);
        dest.writeString(group);
        dest.writeString(groupNickname);
        dest.writeByte((byte) (collection ? 1 : 0));
        dest.writeString(videoGifUrl);
        dest.writeString(videoUrl);
        dest.writeInt(postsType);
        dest.writeInt(worksType);
        dest.writeInt(relate_id);
        dest.writeInt(flag);
        dest.writeString(followingRemark);
        dest.writeString(blogFollowingRemark);
        dest.writeInt(conf_type_id);
        dest.writeString(music_genre);
        dest.writeString(music_genre_name);
        dest.writeString(cover);
        dest.writeString(inspiration);
        dest.writeString(inspiration_cover);
        dest.writeString(lyric_url);
        dest.writeString(music_label_id);
        dest.writeString(musicUrl);
        dest.writeString(music_encode_url);
        dest.writeString(name);
        dest.writeString(lyric);
        dest.writeInt(platform);
        dest.writeString(singer);
        dest.writeString(singer_team);
        dest.writeString(title);
        dest.writeString(transcribe);
        dest.writeString(write_lyric);
        dest.writeString(write_music);
        dest.writeInt(heard_total);
        dest.writeInt(auditState);
        // Client-side state written after the JSON-backed fields; this tail must stay in step with
        // the end of the Parcel constructor.
        dest.writeByte((byte) (clickTransmit ? 1 : 0));
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeInt(progress);
        dest.writeInt(compilerMark);
        dest.writeString(inspireSectionId);
        dest.writeString(uploadId);
        dest.writeInt(hotState);
        dest.writeInt(show);
        dest.writeInt(transmitSchedule);
        dest.writeByte((byte) (modeList ? 1 : 0));
        dest.writeByte((byte) (videoPaued ? 1 : 0));
        dest.writeInt(videoState);
        dest.writeByte((byte) (isNewInspire ? 1 : 0));
        dest.writeString(postId);
        dest.writeInt(groupPermissions);
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeByte((byte) (sellFlag ? 1 : 0));
        dest.writeByte((byte) (showShareItem ? 1 : 0));
        dest.writeStringList(uploadKeyList);
        dest.writeStringList(filePathLists);
        // Read back with readParcelable and Rect's class loader.
        dest.writeParcelable(mBounds, flags);
        dest.writeInt(groupMark);
        dest.writeInt(playProgress);
    }

    @Override
    public String toString() {
        // Builds a readable dump of the fields for logging; it includes pid, which the parcel
        // leaves out, and shows blockArg under the label block_arg and musicUrl as music_url.
        return "DiscoverHotspot{" +
                "photoUrl='" + photoUrl + '\'' +
                ", pid=" + pid +
                ", account='" + account + '\'' +
                ", description='" + description + '\'' +
                ", createdTime=" + createdTime +
                ", share=" + share +
                ", duration='" + duration + '\'' +
                ", block_arg='" + blockArg + '\'' +
                ", type=" + type +
                ", post_id=" + post_id +
                ", id=" + id +
                ", sign='" + sign + '\'' +
                ", status=" + status +
                ", tags=" + tags +
                ", signs=" + signs +
                ", primaryTag='" + primaryTag + '\'' +
                ", authorMoney=" + authorMoney +
                ", curatorMoney=" + curatorMoney +
                ", headerUrl='" + headerUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", totalMoney=" + totalMoney +
                ", likeNum=" + likeNum +
                ", playAmount=" + playAmount +
                ", author='" + author + '\'' +
                ", permlink='" + permlink + '\'' +
                ", cashoutTime=" + cashoutTime +
                ", trxId='" + trxId + '\'' +
                ", repliesNum=" + repliesNum +
                ", commentNum=" + commentNum +
                ", body='" + body + '\'' +
                ", masterAuthor='" + masterAuthor + '\'' +
                ", masterPermlik='" + masterPermlik + '\'' +
                ", replies=" + replies +
                ", url='" + url + '\'' +
                ", follow=" + follow +
                ", likes=" + likes +
                ", like=" + like +
                ", transmitNum=" + transmitNum +
                ", transmit=" + transmit +
                ", entry_id=" + entry_id +
                ", blog_follow=" + blog_follow +
                ", blog_headerUrl='" + blog_headerUrl + '\'' +
                ", blog_createTime=" + blog_createTime +
                ", blog_nickname='" + blog_nickname + '\'' +
                ", blog='" + blog + '\'' +
                ", images=" + images +
                ", locationInfo=" + locationInfo +
                ", filtration=" + filtration +
                ", group='" + group + '\'' +
                ", groupNickname='" + groupNickname + '\'' +
                ", collection=" + collection +
                ", videoGifUrl='" + videoGifUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", postsType=" + postsType +
                ", worksType=" + worksType +
                ", relate_id=" + relate_id +
                ", flag=" + flag +
                ", followingRemark='" + followingRemark + '\'' +
                ", blogFollowingRemark='" + blogFollowingRemark + '\'' +
                ", conf_type_id=" + conf_type_id +
                ", music_genre='" + music_genre + '\'' +
                ", music_genre_name='" + music_genre_name + '\'' +
                ", cover='" + cover + '\'' +
                ", inspiration='" + inspiration + '\'' +
                ", inspiration_cover='" + inspiration_cover + '\'' +
                ", lyric_url='" + lyric_url + '\'' +
                ", music_label_id='" + music_label_id + '\'' +
                ", music_url='" + musicUrl + '\'' +
                ", music_encode_url='" + music_encode_url + '\'' +
                ", name='" + name + '\'' +
                ", lyric='" + lyric + '\'' +
                ", platform=" + platform +
                ", singer='" + singer + '\'' +
                ", singer_team='" + singer_team + '\'' +
                ", title='" + title + '\'' +
                ", transcribe='" + transcribe + '\'' +
                ", write_lyric='" + write_lyric + '\'' +
                ", write_music='" + write_music + '\'' +
                ", heard_total=" + heard_total +
                ", auditState=" + auditState +
                ", clickTransmit=" + clickTransmit +
                ", followed=" + followed +
                ", progress=" + progress +
                ", compilerMark=" + compilerMark +
                ", inspireSectionId='" + inspireSectionId + '\'' +
                ", uploadId='" + uploadId + '\'' +
                ", hotState=" + hotState +
                ", show=" + show +
                ", transmitSchedule=" + transmitSchedule +
                ", modeList=" + modeList +
                ", videoPaued=" + videoPaued +
                ", videoState=" + videoState +
                ", isNewInspire=" + isNewInspire +
                ", postId='" + postId + '\'' +
                ", groupPermissions=" + groupPermissions +
                ", isExpand=" + isExpand +
                ", sellFlag=" + sellFlag +
                ", showShareItem=" + showShareItem +
                ", uploadKeyList=" + uploadKeyList +
                ", filePathLists=" + filePathLists +
                ", mBounds=" + mBounds +
                ", groupMark=" + groupMark +
                ", playProgress=" + playProgress +
                '}';
    }

    private int compilerMark;

    /**
     * Parcelled right after mBounds; getGroupMark and setGroupMark give it no fixed range.
     */
    private int groupMark;
    //上次播放到的进度
    private int playProgress;

    /**
     * setFollow(false) clears this flag as well as follow.
     */
    private boolean followed;

    private boolean videoPaued;//视频是否是暂停状态

    private boolean isNewInspire;

    //获取详情传的参数
    private String postId;

    /**
     * Parcelled right after postId.
     */
    private int groupPermissions;

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel calls the protected Parcel constructor; newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Parcelable.Creator<DiscoverHotspot> CREATOR = new Parcelable.Creator<DiscoverHotspot>() {
        @Override
        public DiscoverHotspot createFromParcel(Parcel in) {
            return new DiscoverHotspot(in);
        }

        @Override
        public DiscoverHotspot[] newArray(int size) {
            return new DiscoverHotspot[size];
        }
    };

    /**
     * Exposed through getBounds for the image previewer; it has no JSON annotation and is filled
     * through setBounds or from a Parcel.
     */
    private Rect mBounds;

    private int show;
    //转发进度
    private int transmitSchedule;
    /**
     * hotState and progress are plain ints parcelled between uploadId and show, and between
     * followed and compilerMark.
     */
    private int hotState;
    private int progress;

    private String uploadId;
    private String inspireSectionId;


    /**
     * Always returns false, whatever the post's status, auditState or flags hold.
     */
    public boolean workStatusIsSettled() {
        return false;
    }


}
