/*
 * Holds an account record read from JSON: block and transaction fields, a balance, metadata text
 * and four counters. Each field is bound by @SerializedName to the key written beside it, so
 * renaming a Java field leaves the wire name unchanged. Every field has a plain getter and setter
 * with no checks. The class implements Serializable, so a whole instance can be stored or passed
 * between components.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountInfo implements Serializable {
    @Expose
    @SerializedName("transaction_id")
    private String transaction_id = new String();
    @Expose
    @SerializedName("ref_block_prefix")
    private long ref_block_prefix;
    @Expose
    @SerializedName("block_num")
    private int block_num;
    @Expose
    @SerializedName("transaction_num")
    private int transaction_num;
    @Expose
    @SerializedName("ref_block_num")
    private int ref_block_num;
    @Expose
    @SerializedName("expiration")
    private String expiration = new String();
    @Expose
    @SerializedName("signatures")
    private ArrayList<String> signatures = new ArrayList<String>();
    @Expose
    @SerializedName("balance")
    private String balance = new String();
    /**
     * The four counters default to 0 when never set, which cannot be told apart from a real count
     * of zero.
     */
    @Expose
    @SerializedName("follower_count")
    private int followerCount;
    @Expose
    @SerializedName("group_count")
    private int groupCount;
    @Expose
    @SerializedName("following_count")
    private int followingCount;
    @Expose
    @SerializedName("post_count")
    private int postCount;
    @Expose
    @SerializedName("json_metadata")
    private String jsonMetadata;

    public String getJsonMetadata() {
        return jsonMetadata;
    }

    public void setJsonMetadata(String jsonMetadata) {
        this.jsonMetadata = jsonMetadata;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public long getRef_block_prefix() {
        return ref_block_prefix;
    }

    public void setRef_block_prefix(long ref_block_prefix) {
        this.ref_block_prefix = ref_block_prefix;
    }

    public int getBlock_num() {
        return block_num;
    }

    public void setBlock_num(int block_num) {
        this.block_num = block_num;
    }

    public int getTransaction_num() {
        return transaction_num;
    }

    public void setTransaction_num(int transaction_num) {
        this.transaction_num = transaction_num;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public int getRef_block_num() {
        return ref_block_num;
    }

    public void setRef_block_num(int ref_block_num) {
        this.ref_block_num = ref_block_num;
    }

    public ArrayList<String> getSignatures() {
        return signatures;
    }

    public void setSignatures(ArrayList<String> signatures) {
        this.signatures = signatures;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
