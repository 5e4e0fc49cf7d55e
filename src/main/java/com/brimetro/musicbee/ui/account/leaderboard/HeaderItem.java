package com.brimetro.musicbee.ui.account.leaderboard;

public class HeaderItem {
    private String account;
    private String headerUrlLink;
    private String myEarningsMoney;
    private String myTop;
    private String nickName;
    private String headerUrl;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeaderUrlLink() {
        return headerUrlLink;
    }

    public String getMyEarningsMoney() {
        return myEarningsMoney;
    }

    public void setMyEarningsMoney(String myEarningsMoney) {
        this.myEarningsMoney = myEarningsMoney;
    }

    public String getMyTop() {
        return myTop;
    }

    public void setMyTop(String myTop) {
        this.myTop = myTop;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }
}
