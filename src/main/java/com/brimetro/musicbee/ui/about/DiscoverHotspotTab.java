/*
 * Holds one feed entry that combines post data, author and blog profile data, music track details
 * and screen state such as playback, expansion and video loading, all in plain public fields with
 * getter and setter pairs. A tab is built empty, through the all-argument constructor, or from a
 * Parcel. writeToParcel and the Parcel constructor move the fields in one fixed order, so any
 * field added to one must go into the other at the same position. Equality and hashing use
 * permlink, music_encode_url, id and music_id, while isUnique matches on trxId and blog instead.
 * Several getters turn relative image paths into full links by putting Constant.URLPREFIX in
 * front.
 */
package com.brimetro.musicbee.ui.about;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brimetro.musicbee.utils.Constant;

/**
 * Implementing Cloneable lets clone() call the inherited Object.clone without a
 * CloneNotSupportedException. Implementing Parcelable requires the CREATOR field, describeContents
 * and writeToParcel below.
 */
public class DiscoverHotspotTab implements Parcelable, Cloneable   {


    /**
     * Playback state codes numbered 0 to 3, one distinct value per state. They are compile-time
     * constants, so other classes compile the plain int values into their own code.
     */
    public static final int STATE_STOP = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_LOADING = 3;

    /**
     * Creator required by the Parcelable contract. Android calls createFromParcel to rebuild a
     * tab, which passes the work to the protected Parcel constructor. newArray returns a typed
     * array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<DiscoverHotspotTab> CREATOR = new Parcelable.Creator<DiscoverHotspotTab>() {
        @Override
        public DiscoverHotspotTab createFromParcel(Parcel in) {
            return new DiscoverHotspotTab(in);
        }

        @Override
        public DiscoverHotspotTab[] newArray(int size) {
            return new DiscoverHotspotTab[size];
        }
    };

    /**
     * isplaying and collectionNum are set by neither constructor and are not written by
     * writeToParcel, so a tab rebuilt from a Parcel always starts with false and 0 here, whatever
     * the sent tab held.
     */
    private  boolean isplaying = false;
    private  int collectionNum = 0;
    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    /**
     * Returns the play flag held only in memory, not the STATE_ codes above.
     */
    public boolean getIsplaying() {
        return isplaying;
    }

    public void setIsplaying(boolean isplaying) {
        this.isplaying = isplaying;
    }
    //音乐信息

    /**
     * 音乐id
     */
    public int music_id;

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    /**
     * This and several other String fields start as a new empty string, so a tab made with the
     * no-argument constructor returns "" from their getters. The all-argument and Parcel
     * constructors overwrite them with whatever they receive, and that can be null.
     */
    public String photoUrl = new String();

    /**
     * pid is set only by the all-argument constructor or setPid. It is not part of the Parcel
     * layout, so a parceled copy comes back with 0.
     */
    public int pid;

    /**
     * account
     */
    public String account = new String();

    /**
     depict
     */
    public String description = new String();

    /**
     * 分享
     */
    public boolean share;

    /**
     * duration, block_arg and sign have no initializer, so they stay null on a tab made with the
     * no-argument constructor.
     */
    public String duration;

    public String block_arg;

    public int type;
    public int id;

    /**
     * The int post_id is a separate field from the String postId declared further down. Each is
     * parceled on its own, and neither setter changes the other.
     */
    public int post_id;

    public String sign;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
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

    public String getBlock_arg() {
        return block_arg;
    }

    public void setBlock_arg(String block_arg) {
        this.block_arg = block_arg;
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

    /**
     * 播放进度
     */
    private long timePlay = 0;


    /**
     * timePlay is a long. It is the last value writeToParcel writes and the last one the Parcel
     * constructor reads. The all-argument constructor takes no timePlay, so it stays 0 there.
     */
    public long getTimePlay() {
        return timePlay;
    }

    public void setTimePlay(long timePlay) {
        this.timePlay = timePlay;
    }

    public boolean isShowShareItem() {
        return showShareItem;
    }

    public void setShowShareItem(boolean showShareItem) {
        this.showShareItem = showShareItem;
    }

    /**
     * Declared after its accessors, which Java allows. It defaults to false and is parceled as one
     * byte, like every other parceled boolean.
     */
    public boolean showShareItem = false;


    /**
     * 图片上传的id
     */
    public String uploadId;
    /**
     * The value goes through the Parcel as a byte of 1 or 0 and comes back true for any nonzero
     * byte.
     */
    public boolean videoPaued;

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


    /**
     * 灵感词id 上传的时候区分
     */
    public String inspireSectionId;

    public String getInspireSectionId() {
        return inspireSectionId;
    }

    public void setInspireSectionId(String inspireSectionId) {
        this.inspireSectionId = inspireSectionId;
    }
    /**
     * 发布后动态Id 最新的PostId
     */
    public String postId;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * isNewInspire
     */
    public boolean isNewInspire;

    /**
     * The field and this getter share the name isNewInspire. Java keeps fields and methods apart,
     * so both compile, and the setter is named setNewInspire.
     */
    public boolean isNewInspire() {
        return isNewInspire;
    }

    public void setNewInspire(boolean newInspire) {
        isNewInspire = newInspire;
    }

    /**
     * 转发进度
     */
    public int transmitSchedule;

    public int getTransmitSchedule() {
        return transmitSchedule;
    }

    public void setTransmitSchedule(int transmitSchedule) {
        this.transmitSchedule = transmitSchedule;
    }

    /**
     * 是否为列表视图
     */
    public boolean modeList = true;
    /**
     * group starts as an empty string. It is parceled right after filtration.
     */
    public String group = new String();
    /**
     * 0未加载视频
     * 1已加载视频信息
     * 2已经显示视频封面
     */
    public int videoState = 0 ;

    /**
     * auditState, like status, starts at 99, and the no-argument constructor keeps that value. The
     * other two constructors replace it with the value they receive.
     */
    public int auditState = 99;



    /**
     * Holds one of the three stages in the field's comment. Nothing in this class moves it
     * forward, so callers set each stage themselves.
     */
    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int progress;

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

    public int compilerMark;


    /**
     * 角色标识
     */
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

    public long createdTime;

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Starts at 99, not 0, so a default tab is not read as having status 0.
     */
    public int status = 99;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     *  标签
     */
    public String primaryTag = new String();

    public String getPrimaryTag() {
        return primaryTag;
    }

    public void setPrimaryTag(String primaryTag) {
        this.primaryTag = primaryTag;
    }



    public float authorMoney;

    public float getAuthorMoney() {
        return authorMoney;
    }

    public void setAuthorMoney(float authorMoney) {
        this.authorMoney = authorMoney;
    }

    public float curatorMoney;

    public float getCuratorMoney() {
        return curatorMoney;
    }

    public void setCuratorMoney(float curatorMoney) {
        this.curatorMoney = curatorMoney;
    }

  /**
     * 头像
     */
 public   String headerUrl = new String();


    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getHeaderUrlLink(){
        if(headerUrl==null||TextUtils.isEmpty(headerUrl))return "";
        return headerUrl.contains("http://")||headerUrl.contains("https://")?headerUrl:Constant.URLPREFIX+headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

  /**
     * 昵称
     */

   public String nickName = new String();

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 总金额
     */

  public  float totalMoney;

    public float getTotalMoney() {
        return totalMoney;
    }

    /**
     * groupPermissions is parceled after postId and passed to the all-argument constructor after
     * postId as well.
     */
    public int groupPermissions;

    public int getGroupPermissions() {
        return groupPermissions;
    }

    public void setGroupPermissions(int groupPermissions) {
        this.groupPermissions = groupPermissions;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }
    /**点赞
     *
     */

   public  int likeNum;

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }


    /**
     * 播放量
     */

   public int playAmount;

    public int getPlayAmount() {
        return playAmount;
    }

    public void setPlayAmount(int playAmount) {
        this.playAmount = playAmount;
    }

    public String author = new String();

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
    /**
     * 帖子地址
     */

    public String permlink = new String();

    /**
     * permlink is part of the identity used by equals and hashCode. Changing it on a tab held in a
     * HashSet or used as a HashMap key leaves the tab in the wrong hash bucket.
     */
    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }


    /**
     *结果时间
     */
    public long cashoutTime;



    public long getCashoutTime() {
        return cashoutTime;
    }

    public void setCashoutTime(long cashoutTime) {
        this.cashoutTime = cashoutTime;
    }

    /**
     * 关注
     */
    public boolean follow;

    public boolean isFollow() {
        return follow;
    }

    /**
     * Turning follow off also clears followed before the new value is stored, so this setter never
     * leaves follow false with followed true. Passing true leaves followed as it was.
     */
    public void setFollow(boolean follow) {
        if (!follow)setFollowed(false);
        this.follow = follow;
    }

    /**
     * 点赞
     */

    public boolean like;

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
    /**
     * 热点id
     */

    public String trxId = new String();

    /**
     * trxId is compared by isUnique and is not part of equals or hashCode.
     */
    public String getTrxId() {
        return trxId;
    }
    /**
     * Matches another tab by trxId and blog, not by the fields equals uses. It returns false for
     * null. Two null blogs count as a match, but a null blog and an empty one do not: same trxId,
     * blog "" and blog null gives false. this.trxId must be non-null, because equals is called on
     * it. A null tab.trxId simply gives false.
     */
    public boolean isUnique(DiscoverHotspotTab tab) {
        if (tab == null) return false;
        return this.trxId.equals(tab.trxId) && ((this.blog==null&&tab.blog==null)||(this.blog!=null&&this.blog.equals(tab.blog)));
    }

    /**
     * Makes a shallow copy through Object.clone. Every field is a primitive or a String, and
     * Strings are immutable, so setting a field on the copy never changes the original. The result
     * is typed Object, so callers cast it back to DiscoverHotspotTab.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public int repliesNum;

    public int getRepliesNum() {
        return repliesNum;
    }

    public void setRepliesNum(int repliesNum) {
        this.repliesNum = repliesNum;
    }
    /**
     * commentNum and repliesNum are separate counters. Each has its own setter and its own Parcel
     * slot.
     */
    public int commentNum;
    /**
     * 评论数
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }




    public String body = new String();
    public  String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String masterAuthor = new String();

    public String getMasterAuthor() {
        return masterAuthor;
    }

    public void setMasterAuthor(String masterAuthor) {
        this.masterAuthor = masterAuthor;
    }


    // masterPermlik

    public String masterPermlik = new String();

    public String getMasterPermlik() {
        return masterPermlik;
    }

    public void setMasterPermlik(String masterPermlik) {
        this.masterPermlik = masterPermlik;
    }

    public String url = new String();


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     *  是否关注
     */
    public boolean followed;
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }


    public String groupNickname = new String();

    public String getGroupNickname() {
        return groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }
    /**
     * A second spelling of the groupNickname accessors. Both pairs read and write the same field,
     * so a value set through one is seen through the other.
     */
    public String getGroupNickName() {
        return groupNickname;
    }

    public void setGroupNickName(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public int platform;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * 是否转发
     */

    public boolean transmit ;

    /**
     * transmitNum is declared further down. It counts transmits, while the booleans transmit and
     * clickTransmit are stored and parceled apart from it.
     */
    public int getTransmitNum() {
        return transmitNum;
    }

    public void setTransmitNum(int transmitNum) {
        this.transmitNum = transmitNum;
    }


    /**
     * 是否转发
     */
    public boolean clickTransmit;

    public boolean isClickTransmit() {
        return clickTransmit;
    }

    public void setClickTransmit(boolean clickTransmit) {
        this.clickTransmit = clickTransmit;
    }


    /**
     * Reads transmit, which is separate from clickTransmit. Setting one never changes the other.
     */
    public boolean isTransmit() {
        return transmit;
    }

    public void setTransmit(boolean transmit) {
        this.transmit = transmit;
    }

    // 转发数量
    public int transmitNum;

    /**
     *  混合关注
     */
    public boolean blog_follow;

    public boolean isBlog_follow() {
        return blog_follow;
    }

    public void setBlog_follow(boolean blog_follow) {
        this.blog_follow = blog_follow;
    }


    /**
     * 头像
     */
    public  String blog_headerUrl = new String();


    public String getBlog_headerUrl() {
        return blog_headerUrl;
    }

    /**
     * Applies the same rule as getHeaderUrlLink to blog_headerUrl. Null or empty gives "". A value
     * containing either scheme marker is returned as is. Anything else gets Constant.URLPREFIX in
     * front.
     */
    public String getBlog_headerUrlLink(){
        if(blog_headerUrl==null||TextUtils.isEmpty(blog_headerUrl))return "";
        return blog_headerUrl.contains("http://")||blog_headerUrl.contains("https://")?blog_headerUrl:Constant.URLPREFIX+blog_headerUrl;
    }

    public void setBlog_headerUrl(String blog_headerUrl) {
        this.blog_headerUrl = blog_headerUrl;
    }


    public long blog_createTime;

    public long getBlog_createTime() {
        return blog_createTime;
    }

    public void setBlog_createTime(long blog_createTime) {
        this.blog_createTime = blog_createTime;
    }


    /**
     * 昵称
     */

    public String blog_nickname = new String();

    public String getBlog_nickname() {
        return blog_nickname;
    }

    public void setBlog_nickname(String blog_nickname) {
        this.blog_nickname = blog_nickname;
    }


    /**
     * blog starts as an empty string and is one of the two values isUnique compares.
     */
    public String blog  = new String();

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }


    public int entry_id;

    public int getEntry_id() {
        return entry_id;
    }

    public void setEntry_id(int entry_id) {
        this.entry_id = entry_id;
    }

    /**
     * 是否展开
     */

   public boolean isExpand = false;

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Primitive overload. A literal call such as setExpand(true) picks this overload over the
     * boxed one.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    /**
     * Boxes isExpand into a Boolean. The primitive field is never null, so the result is never
     * null.
     */
    public Boolean getExpand() {
        return isExpand;
    }

    /**
     * Boxed overload. A null argument throws NullPointerException when it is unboxed into the
     * primitive field.
     */
    public void setExpand(Boolean expand) {
        isExpand = expand;
    }

    /**
     * 是否收藏
     */
    public boolean collection;

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    /**
     * 是否过滤（检测屏蔽词）
     * 0：正常，1：异常
     */
    public int filtration;

    public int getFiltration() {
        return filtration;
    }

    public void setFiltration(int filtration) {
        this.filtration = filtration;
    }

    public int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    //0：正常，1：异常
    public boolean isIllegal() {
        // Only filtration == 1 counts as abnormal. 0, or any other value such as 2, gives false.
        if (filtration == 1) return true;
        return false;
    }


    /**
     *  图标
     */
  public  int groupMark;

    public int getGroupMark() {
        return groupMark;
    }

    public void setGroupMark(int groupMark) {
        this.groupMark = groupMark;
    }

    /**
     * 播放进度
     */
    public int playProgress;

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public String videoUrl;
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     *  重写 equal
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        // Subclass instances pass this test too.
        if (!(obj instanceof DiscoverHotspotTab)) {
            return false;
        }
        DiscoverHotspotTab info = (DiscoverHotspotTab) obj;
        // permlink is compared with TextUtils.equals, since either tab's value may be null.
        // String.equals returns false for a null argument.
        String ppermlink = info.permlink;
        String encodeUrl = info.music_encode_url;
        // All four values must match. Two tabs with null permlink and null music_encode_url are
        // equal when id and music_id agree, which keeps this consistent with hashCode turning null
        // into 0.
        return TextUtils.equals(this.permlink, ppermlink) && TextUtils.equals(this.music_encode_url,encodeUrl) && this.id == info.id && this.music_id == info.music_id;
    }

    /**
     * Combines the same four fields as equals, multiplying by 31 at each step, with a null String
     * counting as 0. For permlink null, music_encode_url null, id 2 and music_id 3: 0, then 0,
     * then 31*0+2=2, then 31*2+3=65.
     */
    @Override
    public int hashCode() {
        int result = permlink != null ? permlink.hashCode() : 0;
        result = 31 * result + (music_encode_url != null ? music_encode_url.hashCode() : 0);
        result = 31 * result + id;
        result = 31 * result + music_id;
        return result;
    }
    /**
     * 云歌 封面
     */
    public String getCachePhotoUrl() {
        // Returns photoUrl unchanged, the same value getPhotoUrl gives.
        return photoUrl;
    }
    /**
     * Copies each argument into the field of the same name, so a null String argument replaces the
     * empty-string default with null. isplaying, collectionNum and timePlay are not parameters and
     * keep false, 0 and 0. The arguments are positional and many share a type, so swapping two
     * neighbouring ints or Strings still compiles but fills the wrong fields.
     */
    public DiscoverHotspotTab(int music_id,String photoUrl, int pid, String account, String description, long createdTime, boolean share,
                              String duration, String block_arg, int type, int post_id,int id,String sign,int status,
                              String primaryTag, float authorMoney, float curatorMoney, String headerUrl, String nickName,
                              float totalMoney, int likeNum,
                              int playAmount, String author, String permlink, long cashoutTime,
                              String trxId, int repliesNum, int commentNum, String body, String masterAuthor, String masterPermlik,
                              String url,
                              boolean follow, boolean like, int transmitNum, boolean transmit,int entry_id,
                              boolean blog_follow, String blog_headerUrl, long blog_createTime, String blog_nickname,
                              String blog,int filtration,String group,String groupNickname,boolean collection,String videoGifUrl,String videoUrl,int postsType,
                              int relate_id,int flag,String followingRemark,String blogFollowingRemark,
                              int conf_type_id,
                              String music_genre,
                              String music_genre_name,
                              String cover,
                              String inspiration,
                              String inspiration_cover,
                              String lyric_url,
                              String music_label_id,
                              String music_url,
                              String music_encode_url,
                              String name,
                              String lyric,
                              int platform,
                              String singer,
                              String singer_team,
                              String title,
                              String transcribe,
                              String write_lyric,
                              String write_music,
                              int heard_total,
                              int auditState,
                              boolean clickTransmit,
                              boolean followed,
                              int progress,
                              int compilerMark,
                              String inspireSectionId,
                              String uploadId,
                              int hotState,

                              int show,
                              int transmitSchedule,
                              boolean modeList,
                              boolean videoPaued,
                              int videoState,
                              boolean isNewInspire,
                              String postId,
                              int groupPermissions,
                              boolean isExpand,
                              boolean showShareItem,
                              int groupMark,
                              int playProgress,
                              boolean isEmpower
    ) {


        this.music_id = music_id;
        this.photoUrl = photoUrl;
        this.pid = pid;
        this.account = account;
        this.description = description;
        this.createdTime = createdTime;
        this.share = share;
        this.duration = duration;
        this.block_arg = block_arg;
        this.type = type;
        this.post_id = post_id;
        this.id = id;
        this.sign = sign;
        this.status = status;
        this.primaryTag = primaryTag;
        this.authorMoney = authorMoney;
        this.curatorMoney = curatorMoney;
        this.headerUrl = headerUrl;
        this.nickName = nickName;
        this.totalMoney = totalMoney;
        this.likeNum = likeNum;
        this.playAmount = playAmount;
        this.author = author;
        this.permlink = permlink;
        this.cashoutTime = cashoutTime;
        this.trxId = trxId;
        this.repliesNum = repliesNum;
        this.commentNum = commentNum;
        this.body = body;
        this.masterAuthor = masterAuthor;
        this.masterPermlik = masterPermlik;
        this.url = url;
        this.follow = follow;
        this.like = like;
        this.transmitNum = transmitNum;
        this.transmit = transmit;
        this.entry_id = entry_id;
        this.blog_follow = blog_follow;
        this.blog_headerUrl = blog_headerUrl;
        this.blog_createTime = blog_createTime;
        this.blog_nickname = blog_nickname;
        this.blog = blog;
        this.filtration = filtration;
        this.group = group;
        this.groupNickname = groupNickname;
        this.collection = collection;
        // These fields are declared further down the class. Each line writes a distinct field, so
        // the order of the assignments does not change the result.
        this.videoGifUrl = videoGifUrl;
        this.videoUrl = videoUrl;
        this.postsType = postsType;
        this.relate_id = relate_id;
        this.isEmpower = isEmpower;
        this.flag = flag;
        this.followingRemark = followingRemark;
        this.blogFollowingRemark = blogFollowingRemark;
        this.conf_type_id = conf_type_id;
        this.music_genre = music_genre;
        this.music_genre_name = music_genre_name;
        this.cover = cover;
        this.inspiration = inspiration;
        this.inspiration_cover = inspiration_cover;
        this.lyric_url = lyric_url;
        this.music_label_id = music_label_id;
        this.music_url = music_url;
        this.music_encode_url = music_encode_url;
        this.name = name;
        this.lyric = lyric;
        this.platform = platform;
        this.singer = singer;
        this.singer_team = singer_team;
        this.title = title;
        this.transcribe = transcribe;
        this.write_lyric = write_lyric;
        this.write_music = write_music;
        this.heard_total = heard_total;
        this.auditState = auditState;
        this.clickTransmit = clickTransmit;
        this.followed = followed;
        this.progress = progress;
        this.compilerMark = compilerMark;
        this.inspireSectionId = inspireSectionId;
        this.uploadId = uploadId;
        this.hotState = hotState;
        this.show = show;
        this.transmitSchedule = transmitSchedule;
        this.modeList = modeList;
        this.videoPaued = videoPaued;
        this.videoState = videoState;
        this.isNewInspire = isNewInspire;
        this.postId = postId;
        this.groupPermissions = groupPermissions;
        this.isExpand = isExpand;
        this.showShareItem = showShareItem;
        this.groupMark = groupMark;
        this.playProgress = playProgress;
    }


    /**
     * Leaves every field at its initializer. The listed Strings are "", status and auditState are
     * 99, modeList is true, the other Strings are null, and numbers and booleans are 0 and false.
     */
    public DiscoverHotspotTab(){

    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering one read without the matching write shifts every later value into the wrong
     * field. Strings can come back null, since writeString accepts null. pid, isplaying and
     * collectionNum are not read, so they keep their initial values.
     */
    protected DiscoverHotspotTab(Parcel in) {
        photoUrl = in.readString();
        account = in.readString();
        description = in.readString();
        createdTime = in.readLong();
        // Booleans are stored as one byte, and any nonzero byte reads as true.
        share = in.readByte() != 0;
        duration = in.readString();
        block_arg = in.readString();
        type = in.readInt();
        music_id = in.readInt();
        post_id = in.readInt();
        id = in.readInt();
        sign = in.readString();
        status = in.readInt();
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
        url = in.readString();
        follow = in.readByte() != 0;
        like = in.readByte() != 0;
        transmitNum = in.readInt();
        transmit = in.readByte() != 0;
        entry_id = in.readInt();
        blog_follow = in.readByte() != 0;
        blog_headerUrl = in.readString();
        blog_createTime = in.readLong();
        blog_nickname = in.readString();
        blog = in.readString();
        filtration = in.readInt();
        group = in.readString();
        groupNickname = in.readString();
        collection = in.readByte() != 0;
        videoGifUrl = in.readString();
        videoUrl = in.readString();
        postsType = in.readInt();
        relate_id = in.readInt();
        // isEmpower is read right after relate_id, even though it is the last parameter of the
        // all-argument constructor. The Parcel order follows writeToParcel, not the constructor
        // signature.
        isEmpower = in.readByte() != 0;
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
        music_url = in.readString();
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
        showShareItem = in.readByte() != 0;
        groupMark = in.readInt();
        playProgress = in.readInt();
        // This last read is paired with the last write in writeToParcel, so both must stay last
        // together.
        timePlay = in.readLong();
    }


    /**
     * videoGifUrl and videoUrl are parceled next to each other, right after the collection flag.
     */
    public String videoGifUrl;
    public String getVideoGifUrl() {
        return videoGifUrl;
    }

    public void setVideoGifUrl(String videoGifUrl) {
        this.videoGifUrl = videoGifUrl;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 帖子类型
     * 0：普通图片
     * 1：轻视屏(视频) 可以包含多张图片
     */
    public int postsType;
    /**
     * Holds one of the post type codes in the field's comment. No method here checks the value
     * against that range.
     */
    public int getPostsType() {
        return postsType;
    }
    public void setPostsType(int postsType) {
        this.postsType = postsType;
    }

    /**
     * 大赛id
     */
    public int relate_id ;
    public void setRelate_id(int relate_id) {
        this.relate_id = relate_id;
    }

    /**
     * The field and the getter share the name isEmpower. The setter is setEmpower.
     */
    public boolean isEmpower;
    public boolean isEmpower() {
        return isEmpower;
    }
    public void setEmpower(boolean empower) {
        isEmpower = empower;
    }

    public int getRelate_id() {
        return relate_id;
    }

    public String followingRemark;

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }
    /**
     * 0:正常1:删除
     */
    public int show;

    /**
     * Holds the normal or deleted code described on the field. The class itself never hides a tab
     * because of it.
     */
    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    /**
     * 是否置顶（0：正常，1：置顶第一）
     */
    public int hotState;

    /**
     * Stores the pinned-first code from the field's comment and is parceled right after uploadId.
     */
    public int getHotState() {
        return hotState;
    }

    public void setHotState(int hotState) {
        this.hotState = hotState;
    }

    /**
     *博客 关注备注
     */

    public String blogFollowingRemark;

    public String getBlogFollowingRemark() {
        return blogFollowingRemark;
    }

    public void setBlogFollowingRemark(String blogFollowingRemark) {
        this.blogFollowingRemark = blogFollowingRemark;
    }


    public int conf_type_id;

    public int getConf_type_id() {
        return conf_type_id;
    }

    public void setConf_type_id(int conf_type_id) {
        this.conf_type_id = conf_type_id;
    }


    public String music_genre;


    public String getMusic_genre() {
        return music_genre;
    }

    public void setMusic_genre(String music_genre) {
        this.music_genre = music_genre;
    }


    public String music_genre_name;


    public String getMusic_genre_name() {
        return music_genre_name;
    }

    public void setMusic_genre_name(String music_genre_name) {
        this.music_genre_name = music_genre_name;
    }


    public String cover;

    public String getCover() {
        return cover;
    }

    /**
     * Returns "" when cover is null or empty. A value starting with "http" is returned unchanged,
     * and that test also covers "https" values. Anything else gets Constant.URLPREFIX in front.
     * This checks only the start of the string, while getHeaderUrlLink searches the whole value.
     */
    public String getCoverurl() {
       if(cover!=null&&!TextUtils.isEmpty(cover)) return cover.startsWith("http")|| cover.startsWith("https")?cover:Constant.URLPREFIX+cover;
       return "";
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public String inspiration_cover;

    public String getInspiration_cover() {
        return inspiration_cover;
    }

    /**
     * Checks for no scheme at all. A null inspiration_cover returns null, an empty one returns "",
     * and any other value, even one that already starts with "http", gets Constant.URLPREFIX in
     * front.
     */
    public String getInspiration_coverurl() {

        return inspiration_cover!=null?(!TextUtils.isEmpty(inspiration_cover)?Constant.URLPREFIX+inspiration_cover:inspiration_cover):inspiration_cover;
    }

    public void setInspiration_cover(String inspiration_cover) {
        this.inspiration_cover = inspiration_cover;
    }




    public String inspiration;


    public String getInspiration() {
        return inspiration;
    }

    public void setInspiration(String inspiration) {
        this.inspiration = inspiration;
    }


    public String lyric_url;


    public String getLyric_url() {
        return lyric_url;
    }

    public void setLyric_url(String lyric_url) {
        this.lyric_url = lyric_url;
    }


    public String lyric;


    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }


    public String music_label_id;


    public String getMusic_label_id() {
        return music_label_id;
    }

    public void setMusic_label_id(String music_label_id) {
        this.music_label_id = music_label_id;
    }

    public String music_url;


    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }


    /**
     * Like permlink, music_encode_url is part of equals and hashCode, so changing it while the tab
     * sits in a hash-based collection leaves the tab in the wrong bucket.
     */
    public String music_encode_url;
    public String getMusic_encode_url() {
        return music_encode_url;
    }
    public void setMusic_encode_url(String music_encode_url) {
        this.music_encode_url = music_encode_url;
    }

    public String name;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String singer;


    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }


    public String singer_team;


    public String getSinger_team() {
        return singer_team;
    }

    public void setSinger_team(String singer_team) {
        this.singer_team = singer_team;
    }


    public String title;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String transcribe;


    public String getTranscribe() {
        return transcribe;
    }

    public void setTranscribe(String transcribe) {
        this.transcribe = transcribe;
    }


    public String write_lyric;


    public String getWrite_lyric() {
        return write_lyric;
    }

    public void setWrite_lyric(String write_lyric) {
        this.write_lyric = write_lyric;
    }


    public String write_music;


    public String getWrite_music() {
        return write_music;
    }

    public void setWrite_music(String write_music) {
        this.write_music = write_music;
    }


    public int heard_total;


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

    /**
     * 0 reports that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them. Booleans go out as a
     * byte of 1 or 0, and Strings may be null. pid, isplaying and collectionNum are not written.
     * The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoUrl);
        dest.writeString(account);
        dest.writeString(description);
        dest.writeLong(createdTime);
        dest.writeByte((byte) (share ? 1 : 0));
        dest.writeString(duration);
        dest.writeString(block_arg);
        dest.writeInt(type);
        dest.writeInt(music_id);
        dest.writeInt(post_id);
        dest.writeInt(id);
        dest.writeString(sign);
        dest.writeInt(status);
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
        dest.writeString(url);
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeInt(transmitNum);
        dest.writeByte((byte) (transmit ? 1 : 0));
        dest.writeInt(entry_id);
        dest.writeByte((byte) (blog_follow ? 1 : 0));
        dest.writeString(blog_headerUrl);
        dest.writeLong(blog_createTime);
        dest.writeString(blog_nickname);
        dest.writeString(blog);
        dest.writeInt(filtration);
        dest.writeString(group);
        dest.writeString(groupNickname);
        dest.writeByte((byte) (collection ? 1 : 0));
        dest.writeString(videoGifUrl);
        dest.writeString(videoUrl);
        dest.writeInt(postsType);
        dest.writeInt(relate_id);
        dest.writeByte((byte) (isEmpower ? 1 : 0));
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
        dest.writeString(music_url);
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
        dest.writeByte((byte) (showShareItem ? 1 : 0));
        dest.writeInt(groupMark);
        dest.writeInt(playProgress);
        // timePlay is written last, after playProgress, matching the final read in the Parcel
        // constructor.
        dest.writeLong(timePlay);
    }

    /**
     * Returns false for every tab, whatever its fields hold.
     */
    public boolean workStatusIsSettled() {
        return false;
    }
}
