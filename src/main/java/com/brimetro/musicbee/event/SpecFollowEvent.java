/*
 * Carries a special-follow flag plus either a name or a follow detail, depending on the
 * constructor; the other one stays null until its setter is called.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.model.bean.FollowDetail;

public class SpecFollowEvent {

    private boolean isSpecFollow;
    private String name;
    private FollowDetail data;

    public SpecFollowEvent(String name, boolean isSpecFollow) {
        this.isSpecFollow = isSpecFollow;
        this.name = name;
    }

    /**
     * Detail form; name stays null here, so receivers must check which one is set.
     */
    public SpecFollowEvent(FollowDetail data, boolean isSpecFollow) {
        this.data = data;
        this.isSpecFollow = isSpecFollow;
    }

    public FollowDetail getData() {
        return data;
    }

    public void setData(FollowDetail data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSpecFollow() {
        return isSpecFollow;
    }

    public void setSpecFollow(boolean specFollow) {
        isSpecFollow = specFollow;
    }
}
