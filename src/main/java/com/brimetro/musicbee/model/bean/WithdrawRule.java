/*
 * Mutable set of two ints, a float and a string that can be passed in an Android Parcel. The
 * fields carry no checks, and the parcel form is the fields written one after another in
 * declaration order.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawRule implements Parcelable {

    public static final Creator<WithdrawRule> CREATOR = new Creator<WithdrawRule>() {
        @Override
        public WithdrawRule createFromParcel(Parcel in) {
            return new WithdrawRule(in);
        }

        @Override
        public WithdrawRule[] newArray(int size) {
            return new WithdrawRule[size];
        }
    };
    private int minAmount;
    private int paymentTime;
    private float proportion;
    private String withdrawRuleText;

    public WithdrawRule() {
    }

    /**
     * The order must stay int, int, float, string to match writeToParcel; any mismatch would read
     * later values from the wrong positions.
     */
    protected WithdrawRule(Parcel in) {
        minAmount = in.readInt();
        paymentTime = in.readInt();
        proportion = in.readFloat();
        withdrawRuleText = in.readString();
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public int getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(int paymentTime) {
        this.paymentTime = paymentTime;
    }

    public float getProportion() {
        return proportion;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    public String getWithdrawRuleText() {
        return withdrawRuleText;
    }

    public void setWithdrawRuleText(String withdrawRuleText) {
        this.withdrawRuleText = withdrawRuleText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minAmount);
        dest.writeInt(paymentTime);
        // The proportion keeps float precision in the parcel, so a value set here comes back bit
        // for bit the same after unparcelling.
        dest.writeFloat(proportion);
        dest.writeString(withdrawRuleText);
    }
}
