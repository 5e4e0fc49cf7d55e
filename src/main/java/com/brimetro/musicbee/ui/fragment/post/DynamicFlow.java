/*
 * Gson model for one feed entry, made of a type tag and a raw JSON data element. Builder parses in
 * two passes: the string is first read as a DynamicFlow, then its data element is read as a
 * concrete type chosen by the tag and an int argument. "feeds" gives a DiscoverHotspot;
 * "recommend" gives a group recommendation when the argument is 2 and a user recommendation
 * otherwise; any other tag gives null. putJsonString must be called before bulid.
 */
package com.brimetro.musicbee.ui.fragment.post;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.ui.fragment.post.recommend.DynamicGroupRecommend;
import com.brimetro.musicbee.ui.fragment.post.recommend.DynamicUserRecommend;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

import java.util.List;

public class DynamicFlow {
    @Expose
    @SerializedName("type")
    private String type= new String();
    @Expose
    @SerializedName("data")
    private JsonElement data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    static class Builder{

        private String jsonString;

        protected Builder putJsonString(String jsonString){
            this.jsonString = jsonString;
            return this;
        }

        /**
         * Example: {"type":"recommend","data":[...]} with type 2 becomes a DynamicGroupRecommend
         * over a List<InterestGroups>; with type 1 the same data becomes a DynamicUserRecommend
         * over a List<UserInfo>.
         */
        protected IPhotoItem bulid(Gson gson, int type){
            // A null jsonString makes fromJson return null, so the next line would throw;
            // putJsonString has to come first.
            DynamicFlow bizData = gson.fromJson(jsonString, new TypeToken<DynamicFlow>(){}.getType());
            if (bizData.getType().equals("feeds")) {
                DiscoverHotspot hotspot = gson.fromJson(bizData.getData(), new TypeToken<DiscoverHotspot>(){}.getType());
                return hotspot;
            } else if (bizData.getType().equals("recommend")){
                if (type == 2) {
                    List<InterestGroups> groupsList = gson.fromJson(bizData.getData(), new TypeToken<List<InterestGroups>>(){}.getType());
                    DynamicGroupRecommend dynamicGroupRecommend = new DynamicGroupRecommend(groupsList);
                    return dynamicGroupRecommend;
                } else {
                    List<UserInfo> groupsList = gson.fromJson(bizData.getData(), new TypeToken<List<UserInfo>>(){}.getType());
                    DynamicUserRecommend dynamicUserRecommend = new DynamicUserRecommend(groupsList);
                    return dynamicUserRecommend;
                }
            }
            // Reached for any tag other than "feeds" or "recommend" (the match is case-sensitive),
            // so callers must handle null.
            return null;
        }

    }
}
