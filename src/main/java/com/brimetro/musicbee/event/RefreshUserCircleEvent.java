/*
 * Carries one interest group, given at construction and replaceable through setDetail; it may be
 * null.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.model.bean.InterestGroups;

public class RefreshUserCircleEvent {

    private InterestGroups detail;

    public RefreshUserCircleEvent(InterestGroups ic) {
        this.detail = ic;
    }

    public InterestGroups getDetail() {
        return detail;
    }

    public void setDetail(InterestGroups detail) {
        this.detail = detail;
    }
}
