/*
 * Holds one comment that Gson maps from JSON through the @SerializedName keys. It also holds
 * client-side flags for like requests and animation, and the keys of the first-level parent and
 * the topic. Replies nest as further Comment objects in replies. getItemType reads that list so a
 * multi-type list adapter can choose between a plain row and a row with replies. getHeaderUrlLink
 * builds a full avatar address from the stored path on each call. Author, permlink and the replies
 * accessors also satisfy ICommentItem, so code written against that interface can handle comments.
 */
package com.brimetro.musicbee.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.utils.Constant;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable, MultiItemEntity, ICommentItem {

    /**
     * Item type that getItemType returns when replies is null or empty.
     */
    public static final int SINGLE = 1;
    /**
     * Item type that getItemType returns when replies has at least one entry.
     */
    public static final int MORE = 2;

    @Expose
    @SerializedName("author")
    private String author = new String();   //评论的作者 就是那个作者ID
    @Expose
    @SerializedName("nickName")
    private String nickName = new String();   //评论的作者昵称 就是那个作者昵称
    @Expose
    @SerializedName("headerUrl")
    private String headerUrl = new String();
    @Expose
    @SerializedName("like")
    private boolean like;           //是否喜欢
    @Expose
    @SerializedName("status")
    private int status;  //分账状态 1=已分账

    @Expose
    @SerializedName("body")
    private String body = new String();     //评论的内容
    @Expose
    @SerializedName("follow")
    private boolean follow;     //是否关注了他
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("likeNum")
    private int likeNum;


    @Expose
    @SerializedName("parentAuthor")
    private String parentAuthor = new String();  //评论父亲的作者
    @Expose
    @SerializedName("parentNickName")
    private String parentNickName = new String();  //评论父亲的作者昵称


    @Expose
    @SerializedName("curatorMoney")
    private float curatorMoney;


    /**
     * Starts as an empty list, so a fresh instance reports SINGLE rather than failing on null
     * before the JSON fills it.
     */
    @Expose
    @SerializedName("replies")
    private ArrayList<Comment> replies = new ArrayList<>();             //子评论

    /**
     * Comes from its own JSON key, and this class never syncs it with replies.size(), so the two
     * can differ.
     */
    @Expose
    @SerializedName("repliesNum")
    private int repliesNum;
    @Expose
    @SerializedName("createTime")
    private long createTime;
    @Expose
    @SerializedName("authorMoney")
    private float authorMoney;
    @Expose
    @SerializedName("parentPermlink")
    private String parentPermlink = new String();

    @Expose
    @SerializedName("totalMoney")
    private float totalMoney;


    @Expose
    @SerializedName("permlink")
    private String permlink = new String();

    /**
     * Mentions attached to the comment; an empty list until set or mapped.
     */
    @Expose
    @SerializedName("signs")
    private ArrayList<Mention> signs = new ArrayList<>();

    @Expose
    @SerializedName("commentStatus")
    private int commentStatus;

    @Expose
    @SerializedName("followingRemark")
    private String followingRemark = new String();
    @Expose
    @SerializedName("parentFollowingRemark")
    private String parentFollowingRemark = new String();


    //额外数据
    private boolean clickFavorite;//是否在点击赞，在请求网络
    /**
     * Child-level counterpart of clickFavorite, kept as a separate flag so the two like states are
     * tracked independently.
     */
    private boolean clickChildFavorite;//是否在点击赞，在请求网络
    private boolean startAnimator;
    private String masterAuthor;   //一级评论的 父亲的key
    private String masterPermlink;   //一级评论的 父亲的permlink

    //主题 的作者，永远存放主题的author
    private String topicAuthor;
    /**
     * Pairs with topicAuthor to name the topic that the comment thread belongs to.
     */
    private String topicPermlink;

    private int identityVerifyType = -1;

    public int getIdentityVerifyType() {
        return identityVerifyType;
    }

    public void setIdentityVerifyType(int identityVerifyType) {
        this.identityVerifyType = identityVerifyType;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    /**
     * Part of ICommentItem, as are getPermlink, getReplies and setReplies.
     */
    @Override
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    /**
     * Returns an empty string for a null or empty path, returns the path unchanged when it already
     * holds a scheme, and otherwise prepends Constant.URLPREFIX.
     */
    public String getHeaderUrlLink() {
        if (headerUrl == null || TextUtils.isEmpty(headerUrl)) {
            return "";
        }
        if (headerUrl.contains("http://") || headerUrl.contains("https://")) {
            return headerUrl;
        }
        // Example: a stored path avatar/1.png comes back as Constant.URLPREFIX followed by
        // avatar/1.png.
        return Constant.URLPREFIX + headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getMasterAuthor() {
        return masterAuthor;
    }

    public void setMasterAuthor(String masterAuthor) {
        this.masterAuthor = masterAuthor;
    }

    public String getMasterPermlink() {
        return masterPermlink;
    }

    public void setMasterPermlink(String masterPermlink) {
        this.masterPermlink = masterPermlink;
    }

    public String getParentAuthor() {
        return parentAuthor;
    }

    public void setParentAuthor(String parentAuthor) {
        this.parentAuthor = parentAuthor;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public void setParentNickName(String parentNickName) {
        this.parentNickName = parentNickName;
    }

    @Override
    public ArrayList<Comment> getReplies() {
        return replies;
    }

    @Override
    public void setReplies(ArrayList<Comment> replies) {
        this.replies = replies;
    }

    public int getRepliesNum() {
        return repliesNum;
    }

    public void setRepliesNum(int repliesNum) {
        this.repliesNum = repliesNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getAuthorMoney() {
        return authorMoney;
    }

    public void setAuthorMoney(float authorMoney) {
        this.authorMoney = authorMoney;
    }

    public String getParentPermlink() {
        return parentPermlink;
    }

    public void setParentPermlink(String parentPermlink) {
        this.parentPermlink = parentPermlink;
    }

    public float getCuratorMoney() {
        return curatorMoney;
    }

    public void setCuratorMoney(float curatorMoney) {
        this.curatorMoney = curatorMoney;
    }

    @Override
    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public ArrayList<Mention> getSigns() {
        return signs;
    }

    public void setSigns(ArrayList<Mention> signs) {
        this.signs = signs;
    }

    public boolean isClickFavorite() {
        return clickFavorite;
    }

    public void setClickFavorite(boolean clickFavorite) {
        this.clickFavorite = clickFavorite;
    }

    public boolean isClickChildFavorite() {
        return clickChildFavorite;
    }

    public void setClickChildFavorite(boolean clickChildFavorite) {
        this.clickChildFavorite = clickChildFavorite;
    }

    public boolean isStartAnimator() {
        return startAnimator;
    }

    public void setStartAnimator(boolean startAnimator) {
        this.startAnimator = startAnimator;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getTopicAuthor() {
        return topicAuthor;
    }

    public void setTopicAuthor(String topicAuthor) {
        this.topicAuthor = topicAuthor;
    }

    public String getTopicPermlink() {
        return topicPermlink;
    }

    public void setTopicPermlink(String topicPermlink) {
        this.topicPermlink = topicPermlink;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * True only when status is exactly 1; 0 or any other value counts as not settled.
     */
    public boolean workStatusIsSettled() {
        /**
         * status = 1  已分账
         */
        return 1 == status;
    }

    /**
     * A comment with two replies yields MORE (2). A null or empty replies list yields SINGLE (1).
     */
    @Override
    public int getItemType() {
        if (replies != null && replies.size() != 0) {
            return MORE;
        } else {
            return SINGLE;
        }
    }

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public String getParentFollowingRemark() {
        return parentFollowingRemark;
    }

    public void setParentFollowingRemark(String parentFollowingRemark) {
        this.parentFollowingRemark = parentFollowingRemark;
    }
}
