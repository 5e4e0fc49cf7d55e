/*
 * Holds a page of group posts as raw Gson JsonElement items, so callers decide how to turn each
 * one into a typed object. The same response also carries a list of active groups and one
 * InterestGroups.Tab entry held as adInfo.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.JsonElement;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.utils.INonProguard;

import java.util.List;

public class GroupPostResp extends PageInfo<JsonElement> implements INonProguard {

    /**
     * No JSON annotations here; stays null until set.
     */
    private List<InterestGroups> activeGroup;

    /**
     * A single Tab object rather than a list; stays null until set.
     */
    private InterestGroups.Tab adInfo;


    public List<InterestGroups> getActiveGroup() {
        return activeGroup;
    }

    public void setActiveGroup(List<InterestGroups> activeGroup) {
        this.activeGroup = activeGroup;
    }

    public InterestGroups.Tab getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(InterestGroups.Tab adInfo) {
        this.adInfo = adInfo;
    }

}
