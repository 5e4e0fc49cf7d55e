/*
 * Plain mutable holder for an order's payment details: goods id, bank, payee, account, pay type,
 * an over time and the total fee in both text and numeric form.
 */
package com.brimetro.musicbee.model.market;

public class OrderInfo {
    String goodsId;
    String openingBank;
    /**
     * A long with no unit fixed in this class; it stays 0 until set.
     */
    long overTime;
    int payType;
    String payee;
    String paymentAccount;
    /**
     * Text form of the total; nothing here keeps it in step with totalFeeLong, so both must be set
     * to agree.
     */
    String totalFee;
    /**
     * 总价
     */
    double totalFeeLong;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public void setPaymentAccount(String paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public double getTotalFeeLong() {
        return totalFeeLong;
    }

    /**
     * Despite its name the field is a double and defaults to 0.0; a double cannot hold some
     * decimal amounts exactly, for example 0.1 is stored as an approximation.
     */
    public void setTotalFeeLong(double totalFeeLong) {
        this.totalFeeLong = totalFeeLong;
    }
}
