/*
 * A visitor entry whose public fields (account, avatar link, nickname and a long playTime) are
 * read and written directly.
 */
package com.brimetro.musicbee.model.bean;

public class RecentVisitorBean {
    public String account;
    public String headerUrl;
    public String nickname;
    public long playTime;
}
