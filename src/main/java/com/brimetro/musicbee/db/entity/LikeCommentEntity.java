/*
 * Mutable Room row for like_comment_table carrying an account, the op account, header URL and
 * nickname, a comment body and photos, parent and own permlinks, a list of Mention signs, a create
 * time and int status and type codes. Every member is a plain getter/setter pair with no logic or
 * validation.
 */
package com.brimetro.musicbee.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import com.brimetro.musicbee.model.bean.Mention;
import java.util.List;

@Entity(tableName = "like_comment_table")
public class LikeCommentEntity {
    private String account;
    private String body;
    private long createTime;
    private String icon;
    @PrimaryKey
    private int id;
    private String opAccount;
    private String opHeaderUrl;
    private String opNickname;
    private String parentAuthor;
    private String parentPermlink;
    private String permlink;
    /**
     * Photos are kept as one String column, so several values have to be packed into that single
     * string by whoever sets it.
     */
    private String photos;
    /**
     * SQLite has no list column type, so Room can persist this field only through a type converter
     * for List<Mention>; the getter hands back the same list reference the setter received,
     * without copying.
     */
    private List<Mention> signs;
    /**
     * status and type are raw int codes; nothing in this class checks them against a set of
     * allowed values.
     */
    private int status;
    private int type;
    private String url;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOpAccount() {
        return opAccount;
    }

    public void setOpAccount(String opAccount) {
        this.opAccount = opAccount;
    }

    public String getOpHeaderUrl() {
        return opHeaderUrl;
    }

    public void setOpHeaderUrl(String opHeaderUrl) {
        this.opHeaderUrl = opHeaderUrl;
    }

    public String getOpNickname() {
        return opNickname;
    }

    public void setOpNickname(String opNickname) {
        this.opNickname = opNickname;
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

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
