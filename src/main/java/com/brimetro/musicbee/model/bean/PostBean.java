/*
 * Post record filled by Gson from the JSON keys id, postPop, power and posts. Each value is
 * exposed through a getter and setter, and the class is also Serializable for Java serialization.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.model.PostPop;

import java.io.Serializable;

public class PostBean implements Serializable {
    @Expose
    @SerializedName("id")
    private int id;

    public PostPop getPostPop() {
        return mPostPop;
    }

    public void setPostPop(PostPop postPop) {
        mPostPop = postPop;
    }

    @SerializedName("postPop")
    private PostPop mPostPop;

    public HomeFollowPower getHomeFollowPower() {
        return homeFollowPower;
    }

    public void setHomeFollowPower(HomeFollowPower homeFollowPower) {
        this.homeFollowPower = homeFollowPower;
    }

    /**
     * Mapped from the JSON key power, so the field can be renamed without changing the mapping,
     * but changing the key breaks it.
     */
    @Expose
    @SerializedName("power")
    private HomeFollowPower homeFollowPower;

    /**
     * Comes from the JSON key posts even though the type is DiscoverHotspot; the annotation value,
     * not the field name, must match the payload.
     */
    @Expose
    @SerializedName("posts")
    private DiscoverHotspot discoverHotspot;

    public DiscoverHotspot getDiscoverHotspot() {
        return discoverHotspot;
    }

    public void setDiscoverHotspot(DiscoverHotspot discoverHotspot) {
        this.discoverHotspot = discoverHotspot;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "PostBean{" +
                "id=" + id +
                ", discoverHotspot=" + discoverHotspot +
                ", homeFollowPower=" + homeFollowPower +
                ", mPostPop=" + mPostPop +
                '}';
    }
}
