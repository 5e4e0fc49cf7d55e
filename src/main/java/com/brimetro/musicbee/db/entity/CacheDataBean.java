package com.brimetro.musicbee.db.entity;

import com.brimetro.musicbee.model.bean.InterestGroups;
import java.util.List;

public class CacheDataBean {
    private String id;
    private List<InterestGroups> json;
    private String type;

    public String getId() {
        return id;
    }

    public List<InterestGroups> getJson() {
        return json;
    }

    public String getType() {
        return type;
    }
}
