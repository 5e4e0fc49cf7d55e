/*
 * Holds balance and curation point figures read from JSON through Gson, with each field bound to
 * the key in its SerializedName. Every field carries Expose, so none is dropped when Gson is built
 * to handle only exposed fields. The amounts come in two types: pocket, author and curator money
 * are floats, while total, estimated, yesterday, money, expected reward and moneyPower are Strings
 * kept as text with no parsing here.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Money {
    /**
     * A float keeps about seven significant digits, so a value such as 123456.789 prints back as
     * 123456.79.
     */
    @SerializedName("pocketMoney")
    @Expose
    private float pocketMoney;

    @SerializedName("authorMoney")
    @Expose
    private float authorMoney;

    /**
     * Starts as an empty string, and since Money has an implicit no-argument constructor Gson runs
     * this initializer, so a missing totalMoney key leaves the getter returning an empty string
     * instead of null.
     */
    @SerializedName("totalMoney")
    @Expose
    private String totalMoney = new String();


    @SerializedName("estimatedMoney")
    @Expose
    private String estimatedMoney = new String();

    /**
     * Stored as a float like the pocket and author amounts, so the same precision limit applies.
     */
    @SerializedName("curatorMoney")
    @Expose
    private float curatorMoney;
    //yesterdayEarnings 策展昨日收益
    @SerializedName("yesterdayEarnings")
    @Expose
    private String yesterdayEarnings = new String();

    @SerializedName("money")
    @Expose
    private String money = new String();
    @Expose
    @SerializedName("expectedReward")
    private String expectedReward = new String();
    //剩余策展点
    @Expose
    @SerializedName("power")
    private int power;
    /**
     * Kept as unparsed text, unlike the int power and max_power counters next to it.
     */
    @Expose
    @SerializedName("moneyPower")
    private String moneyPower = new String();
    //总策展点
    @Expose
    @SerializedName("max_power")
    private int max_power;
    /**
     * Read straight from JSON with no check, so any value other than 0 or 1 reaches callers
     * unchanged.
     */
    @Expose
    @SerializedName("status")
    private int status;  //是否有Pocket币转作者币权益， 0 否 1 是
    /**
     * Passed through as a raw int; nothing in this class derives it from power or max_power or
     * compares it with them.
     */
    @Expose
    @SerializedName("power_recover_time")
    private int power_recover_time;

    public float getPocketMoney() {
        return pocketMoney;
    }

    public void setPocketMoney(float pocketMoney) {
        this.pocketMoney = pocketMoney;
    }

    public float getAuthorMoney() {
        return authorMoney;
    }

    public void setAuthorMoney(float authorMoney) {
        this.authorMoney = authorMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getEstimatedMoney() {
        return estimatedMoney;
    }

    public void setEstimatedMoney(String estimatedMoney) {
        this.estimatedMoney = estimatedMoney;
    }

    public float getCuratorMoney() {
        return curatorMoney;
    }

    public void setCuratorMoney(float curatorMoney) {
        this.curatorMoney = curatorMoney;
    }

    public String getYesterdayEarnings() {
        return yesterdayEarnings;
    }

    public void setYesterdayEarnings(String yesterdayEarnings) {
        this.yesterdayEarnings = yesterdayEarnings;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getExpectedReward() {
        return expectedReward;
    }

    public void setExpectedReward(String expectedReward) {
        this.expectedReward = expectedReward;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getPower_recover_time() {
        return power_recover_time;
    }

    public void setPower_recover_time(int power_recover_time) {
        this.power_recover_time = power_recover_time;
    }

    public String getMoneyPower() {
        return moneyPower;
    }

    public void setMoneyPower(String moneyPower) {
        this.moneyPower = moneyPower;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    //总的策展点

    public int getMax_power() {
        return max_power;
    }

    public void setMax_power(int max_power) {
        this.max_power = max_power;
    }
}
