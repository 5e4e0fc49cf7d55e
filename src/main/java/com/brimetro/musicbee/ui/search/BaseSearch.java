/*
 * Gson-bound result of a search request, holding one list per result kind: users, tags, groups,
 * and three lists of DiscoverHotspot items named posts, titles and genres. Each list field is tied
 * to its JSON key by @SerializedName and marked @Expose. A list is null when its key is missing
 * from the JSON.
 */
package com.brimetro.musicbee.ui.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;

import java.util.List;

public class BaseSearch {

    @Expose
    @SerializedName("userList")
    private List<UserSearchResult> userList;
    @Expose
    @SerializedName("tagList")
    private List<TagSearchResult> tagList;
    @Expose
    @SerializedName("groupList")
    private List<InterestGroups> groupList;
    @Expose
    @SerializedName("postList")
    private List<DiscoverHotspot> postList;
    @Expose
    @SerializedName("titleList")
    private List<DiscoverHotspot> titleList;
    @Expose
    @SerializedName("genreList")
    private List<DiscoverHotspot> genreList;

    int a;

    public List<UserSearchResult> getUserList() {
        return userList;
    }

    public void setUserList(List<UserSearchResult> userList) {
        this.userList = userList;
    }

    public List<TagSearchResult> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagSearchResult> tagList) {
        this.tagList = tagList;
    }

    public List<InterestGroups> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<InterestGroups> groupList) {
        this.groupList = groupList;
    }

    public List<DiscoverHotspot> getPostList() {
        return postList;
    }

    public void setPostList(List<DiscoverHotspot> postList) {
        this.postList = postList;
    }

    public List<DiscoverHotspot> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<DiscoverHotspot> titleList) {
        this.titleList = titleList;
    }

    public List<DiscoverHotspot> getGenreList() {
        return genreList;
    }

    public void setGenreList(List<DiscoverHotspot> genreList) {
        this.genreList = genreList;
    }

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }
}
