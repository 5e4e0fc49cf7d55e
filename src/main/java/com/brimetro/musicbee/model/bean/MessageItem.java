/*
 * Holds one notification message: the operator's account, nickname, avatar and remark, the
 * receiving userAccount, plus body, title, url, images and posts type. Every string field except
 * opAccount starts empty, createTime starts at 0 and type at 1. Identity is the pair of id and
 * userAccount; equals and hashCode both use only these two fields, so messages with the same pair
 * count as the same item whatever their content.
 */
package com.brimetro.musicbee.model.bean;

import android.text.TextUtils;

public class MessageItem {
    private long id;

    private String icon = "";
    private String body = "";
    private String title = "";
    private long createTime = 0;
    private String url = "";
    private int type = 1;//(1:点赞消息2:打赏消息3:粉丝消息4:贡献消息5:系统消息6:通知消息)
    private String opAccount;//操作人
    private String opNickname = "";//操作人昵称
    private String opHeaderUrl = "";//操作人头像
    private String followingRemark = "";//操作人备注
    private String userAccount = "";
    private String images = "";
    private int postsType = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpNickname() {
        return opNickname;
    }

    public void setOpNickname(String opNickname) {
        this.opNickname = opNickname;
    }

    public String getOpHeaderUrl() {
        return opHeaderUrl;
    }

    public void setOpHeaderUrl(String opHeaderUrl) {
        this.opHeaderUrl = opHeaderUrl;
    }

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public String getOpAccount() {
        return opAccount;
    }

    public void setOpAccount(String opAccount) {
        this.opAccount = opAccount;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getPostsType() {
        return postsType;
    }

    public void setPostsType(int postsType) {
        this.postsType = postsType;
    }

    /**
     * Matches only another MessageItem with the same id and the same userAccount. Two null
     * accounts count as equal under TextUtils.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof MessageItem) {
            if (getId() == ((MessageItem) obj).getId() && TextUtils.equals(getUserAccount(), ((MessageItem) obj).getUserAccount()))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Folds the 64-bit id into an int by XORing its high and low halves, then mixes in the
     * userAccount hash. Example: id 5 with a null account gives 5, then 31 * 5 + 0 = 155. Items
     * that are equal always get equal hashes, because both methods use the same two fields.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (userAccount != null ? userAccount.hashCode() : 0);
        return result;
    }

    public static final int MAX_MENTION_COUNT = 20;
}
