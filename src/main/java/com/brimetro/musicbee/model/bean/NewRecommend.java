/*
 * Groups recommended users, interest groups and String tags read through Gson.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewRecommend implements Serializable {
    @SerializedName("users")
    @Expose
    private List<RecommendUser> users = new ArrayList<>();
    @SerializedName("groups")
    @Expose
    private List<InterestGroups> groups = new ArrayList<>();

    @SerializedName("tags")
    @Expose
    private ArrayList<String> tags = new ArrayList<>();

    /**
     * As the only constructor it leaves Gson no no-argument one, so Gson usually allocates without
     * running field initializers and a missing key stays null; called directly, it stores the
     * given lists as they are, null included, and leaves tags empty.
     */
    public NewRecommend(List<RecommendUser> users, List<InterestGroups> group) {
        this.users = users;
        this.groups = group;
    }

    public List<RecommendUser> getUsers() {
        return users;
    }

    public void setUsers(List<RecommendUser> users) {
        this.users = users;
    }

    public List<InterestGroups> getGroups() {
        return groups;
    }

    public void setGroups(List<InterestGroups> groups) {
        this.groups = groups;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this object.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
