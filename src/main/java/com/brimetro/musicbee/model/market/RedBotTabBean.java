/*
 * Mutable holder pairing a flag with a text, a nullable Integer and an int count, all set at once
 * through its one constructor.
 */
package com.brimetro.musicbee.model.market;

public class RedBotTabBean {
    private boolean redBot;
    private String redStr;
    private Integer redInt;
    private int count;

    /**
     * The only constructor, so there is no no-argument form; redInt may be null, while count,
     * being a primitive, cannot.
     */
    public RedBotTabBean(boolean redBot, String redStr, Integer redInt, int count) {
        this.redBot = redBot;
        this.redStr = redStr;
        this.redInt = redInt;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isRedBot() {
        return redBot;
    }

    public void setRedBot(boolean redBot) {
        this.redBot = redBot;
    }

    public String getRedStr() {
        return redStr;
    }

    public void setRedStr(String redStr) {
        this.redStr = redStr;
    }

    public Integer getRedInt() {
        return redInt;
    }

    public void setRedInt(Integer redInt) {
        this.redInt = redInt;
    }
}
