/*
 * Public-field record of a user's profile, follow flag, token amount, type and time.
 */
package com.brimetro.musicbee.ui.account.message.pojo;

public class AggsUserItem {
    public String nickname;
    public String account;
    public String headerUrl;
    public boolean follow;
    public double token;
    public int type;
    public long createTime;
}
