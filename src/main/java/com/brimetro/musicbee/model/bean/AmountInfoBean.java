/*
 * Carries a set of amounts, a daily limit and withdrawal figure, and a bank name and code, all as
 * strings, and lets Android pass them between components as a Parcelable. writeToParcel writes the
 * seven fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR links the platform to that constructor.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AmountInfoBean implements Parcelable {

    private String ktxAmount;
    private String totalAmount;
    private String ytxAmount;

    private String dailyLimit;

    public String getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public String getDailyWithdrawal() {
        return dailyWithdrawal;
    }

    public void setDailyWithdrawal(String dailyWithdrawal) {
        this.dailyWithdrawal = dailyWithdrawal;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * These fields are declared below the accessors that use them but are still part of the
     * parcelled state, so any field added here must also be added to both writeToParcel and the
     * Parcel constructor.
     */
    private String dailyWithdrawal;
    private String bankName;
    private String bankCode;

    public String getKtxAmount() {
        return ktxAmount;
    }

    public void setKtxAmount(String ktxAmount) {
        this.ktxAmount = ktxAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getYtxAmount() {
        return ytxAmount;
    }

    public void setYtxAmount(String ytxAmount) {
        this.ytxAmount = ytxAmount;
    }

    public AmountInfoBean() { }

    /**
     * Reads strings in exactly the order writeToParcel writes them. A Parcel holds values by
     * position, not by name, so swapping two lines would silently put, say, the total amount into
     * ktxAmount.
     */
    public AmountInfoBean(Parcel in) {
        ktxAmount = in.readString();
        totalAmount = in.readString();
        ytxAmount = in.readString();
        dailyLimit = in.readString();
        dailyWithdrawal = in.readString();
        bankName = in.readString();
        bankCode = in.readString();
    }

    public static final Creator<AmountInfoBean> CREATOR = new Creator<AmountInfoBean>() {
        @Override
        public AmountInfoBean createFromParcel(Parcel source) {
            return new AmountInfoBean(source);
        }

        @Override
        public AmountInfoBean[] newArray(int size) {
            return new AmountInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ktxAmount);
        dest.writeString(totalAmount);
        dest.writeString(ytxAmount);
        dest.writeString(dailyLimit);
        dest.writeString(dailyWithdrawal);
        dest.writeString(bankName);
        dest.writeString(bankCode);
    }
}
