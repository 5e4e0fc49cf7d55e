/*
 * Room row for contract_table holding one contact's id, nickname, following data, avatar path,
 * letters, remark and account. The avatar column never holds Constant.URLPREFIX: setHeaderUrl
 * strips it on the way in and getHeaderUrlLink adds it back on the way out.
 */
package com.brimetro.musicbee.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.brimetro.musicbee.utils.Constant;

@Entity(tableName = "contract_table")
public class ContractBean {
    /**
     * Primary key of the table, so at most one row exists per id.
     */
    @PrimaryKey
    private int id;
    private String nickName;
    private String following;
    private String headerUrl;
    private String letters;
    private String followingRemake;
    private String account;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFollowing() {
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getHeaderUrlLink() {
        // Null and empty paths yield an empty string rather than the bare prefix.
        if (headerUrl != null && !TextUtils.isEmpty(headerUrl)) {
            return Constant.URLPREFIX + headerUrl;
        }
        return "";
    }

    public void setHeaderUrl(String headerUrl) {
        // replace removes every occurrence of the prefix, so a value made of the prefix followed
        // by a.png is stored as a.png. Values without the prefix, null included, are stored
        // unchanged.
        if (headerUrl != null && headerUrl.contains(Constant.URLPREFIX)) {
            this.headerUrl = headerUrl.replace(Constant.URLPREFIX, "");
        } else {
            this.headerUrl = headerUrl;
        }
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getFollowingRemake() {
        return followingRemake;
    }

    public void setFollowingRemake(String followingRemake) {
        this.followingRemake = followingRemake;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
