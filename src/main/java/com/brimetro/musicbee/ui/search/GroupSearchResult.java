/*
 * Gson-bound holder for a list of interest groups under the "groupList" key. Through ISearchResult
 * it reports search item type 3.
 */
package com.brimetro.musicbee.ui.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.model.bean.InterestGroups;

import java.util.List;

public class GroupSearchResult  implements ISearchResult{

    @Expose
    @SerializedName("groupList")
    private java.util.List<InterestGroups> groupList;

    public List<InterestGroups> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<InterestGroups> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int getSearchItemType() {
        return 3;
    }
}
