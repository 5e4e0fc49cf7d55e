/*
 * A keyed group of Timeline entries; the key can be set, while the list has only a getter and
 * stays null unless assigned from outside.
 */
package com.brimetro.musicbee.model.bean.timeline;

import java.util.List;

public class BaseTimeline {
    private String key;
    private List<Timeline> timelineList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<Timeline> getTimelineList() {
        return timelineList;
    }
}
