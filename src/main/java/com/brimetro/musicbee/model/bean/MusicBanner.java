/*
 * Holds a CircleImageView reference together with an int position and a permlink string. The class
 * only stores and returns these three values, with no checks.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.widget.CircleImageView;

public class MusicBanner {

    /**
     * Holds the view object itself, so an instance kept longer than the view keeps that view
     * reachable.
     */
    private CircleImageView circleImageView;

    private int position;

    private String permlink;

    public CircleImageView getCircleImageView() {
        return circleImageView;
    }

    public void setCircleImageView(CircleImageView circleImageView) {
        this.circleImageView = circleImageView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }
}
