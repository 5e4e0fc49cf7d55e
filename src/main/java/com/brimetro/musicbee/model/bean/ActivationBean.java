package com.brimetro.musicbee.model.bean;

/**
 * The answer of the track-code request: the invite code that tracks where the user came from.
 */
public class ActivationBean {
    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }
}
