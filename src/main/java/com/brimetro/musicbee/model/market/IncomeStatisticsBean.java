/*
 * A per-item income record: an int musicId, account and title strings, label id and name, and
 * three int earnings figures for today, the month and the total. Each accessor reads or assigns
 * one field. Nothing relates the three figures, so the total is never derived from the others.
 */
package com.brimetro.musicbee.model.market;

public class IncomeStatisticsBean {
    private int musicId;
    private String account;
    /**
     * The field isPlay is exposed as the property play, through isPlay and setPlay.
     */
    private boolean isPlay;
    private String title;
    private String cover;
    /**
     * musicLabelId is a String while musicId is an int, so the two ids are compared and stored
     * differently.
     */
    private String musicLabelId;
    private String musicLabelName;
    /**
     * Earnings are ints that read 0 when unset. Nothing in this class formats or scales them.
     */
    private int earningseToday;
    private int earningseMonth;
    private int earningseTotal;

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMusicLabelId() {
        return musicLabelId;
    }

    public void setMusicLabelId(String musicLabelId) {
        this.musicLabelId = musicLabelId;
    }

    public String getMusicLabelName() {
        return musicLabelName;
    }

    public void setMusicLabelName(String musicLabelName) {
        this.musicLabelName = musicLabelName;
    }

    public int getEarningseToday() {
        return earningseToday;
    }

    public void setEarningseToday(int earningseToday) {
        this.earningseToday = earningseToday;
    }

    public int getEarningseMonth() {
        return earningseMonth;
    }

    public void setEarningseMonth(int earningseMonth) {
        this.earningseMonth = earningseMonth;
    }

    public int getEarningseTotal() {
        return earningseTotal;
    }

    public void setEarningseTotal(int earningseTotal) {
        this.earningseTotal = earningseTotal;
    }
}
