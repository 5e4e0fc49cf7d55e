/*
 * Serializable message about a post, holding the post's own permlink, body, photos string, URL,
 * posts type and status. It also holds the op account, nickname and header URL, and the parent
 * post's author, permlink, nickname and following remark. Mentions are kept in two forms, a List
 * of Mention and a signsData string, and nothing here keeps them in step, so setting one leaves
 * the other as it was. Only plain getters and setters are provided, and toString prints type,
 * body, postsType and the createTime inherited from BaseMessage.
 */
package com.brimetro.musicbee.ui.account.message.pojo;

import com.brimetro.musicbee.model.bean.Mention;

import java.io.Serializable;
import java.util.List;

public class PostsMessage extends BaseMessage implements Serializable {

    /**
     * type and postsType are independent ints with separate accessors, and toString prints both.
     */
    private int type;
    private String account;
    private String parentAuthor; //父亲author
    private String parentPermlink;
    /**
     * Kept apart from followingRemark, with its own accessor pair, so setting one remark never
     * changes the other.
     */
    private String parentFollowingRemark;
    private String icon;
    private String body;
    private String opAccount;
    private String opNickname;
    private String opHeaderUrl;
    private String permlink;
    private String url;
    private int postsType;
    private String photos;
    private List<Mention> signs;
    private String signsData;
    private String parentNickname;
    private String followingRemark;
    private int status;


    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getParentAuthor() {
        return parentAuthor;
    }

    public void setParentAuthor(String parentAuthor) {
        this.parentAuthor = parentAuthor;
    }

    public String getParentPermlink() {
        return parentPermlink;
    }

    public void setParentPermlink(String parentPermlink) {
        this.parentPermlink = parentPermlink;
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

    public String getOpAccount() {
        return opAccount;
    }

    public void setOpAccount(String opAccount) {
        this.opAccount = opAccount;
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

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public List<Mention> getSigns() {
        return signs;
    }

    public void setSigns(List<Mention> signs) {
        this.signs = signs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSignsData() {
        return signsData;
    }

    public void setSignsData(String signsData) {
        this.signsData = signsData;
    }

    public int getPostsType() {
        return postsType;
    }

    public void setPostsType(int postsType) {
        this.postsType = postsType;
    }

    public String getParentNickname() {
        return parentNickname;
    }

    public void setParentNickname(String parentNickname) {
        this.parentNickname = parentNickname;
    }

    public String getParentFollowingRemark() {
        return parentFollowingRemark;
    }

    public void setParentFollowingRemark(String parentFollowingRemark) {
        this.parentFollowingRemark = parentFollowingRemark;
    }

    /**
     * Only four values appear, so account, op and parent details, photos, mentions and status
     * never show up in output built from it.
     */
    @Override
    public String toString() {
        return "PostsMessage{" +
                "type=" + type +
                ", body='" + body + '\'' +
                ", postsType=" + postsType +
                ", createTime=" + createTime +
                '}';
    }
}
