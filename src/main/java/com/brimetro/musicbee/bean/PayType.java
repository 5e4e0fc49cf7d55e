/*
 * Plain holder for payment settings: start and end times, a bank pay time, an amount, a set of pay
 * ids and a recommended pay id. Every value, including the times and the amount, is kept as a
 * String exactly as set, so any parsing into numbers or dates is left to the caller.
 */
package com.brimetro.musicbee.bean;

public class PayType {

    private String startTime;
    private String endTime;
    private String bankPayTime;
    private String ktxAmount;
    /**
     * Holds all pay ids in a single String, not a list, so any splitting is left to the caller.
     */
    private String payIds;
    private String recommendPayId;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBankPayTime() {
        return bankPayTime;
    }

    public void setBankPayTime(String bankPayTime) {
        this.bankPayTime = bankPayTime;
    }

    public String getKtxAmount() {
        return ktxAmount;
    }

    public void setKtxAmount(String ktxAmount) {
        this.ktxAmount = ktxAmount;
    }

    public String getPayIds() {
        return payIds;
    }

    public void setPayIds(String payIds) {
        this.payIds = payIds;
    }

    public String getRecommendPayId() {
        return recommendPayId;
    }

    public void setRecommendPayId(String recommendPayId) {
        this.recommendPayId = recommendPayId;
    }
}
