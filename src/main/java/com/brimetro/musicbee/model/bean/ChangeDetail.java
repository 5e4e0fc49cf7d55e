/*
 * Records one money change entry, with account, amounts, payment details, status, type, cause and
 * timestamps. It is Parcelable so Android can pass it between components. writeToParcel and the
 * Parcel constructor must handle the thirteen fields in the same order and with matching read and
 * write types, and CREATOR is what the platform calls to rebuild an instance.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeDetail implements Parcelable {

    private String account;
    private long createTime;
    private int id;
    /**
     * money and pixt are float, which keeps about seven significant digits, so a value such as 0.1
     * is stored as an approximation.
     */
    private float money;
    private String paymentAccount;
    private String paymentOrder;
    private int paymentType;
    private float pixt;
    private String serialNumber;
    private int status;
    private int type;
    private long updateTime;
    private String cause;

    /**
     * Builds an empty instance for callers or parsers that fill fields through setters; numbers
     * start at 0 and strings at null.
     */
    public ChangeDetail() {
    }

    /**
     * Marked protected, so code outside the package and outside subclasses reaches it through
     * CREATOR. Each read must match the type and position of its write, because reading a long
     * where an int was written shifts every later field.
     */
    protected ChangeDetail(Parcel in) {
        account = in.readString();
        createTime = in.readLong();
        id = in.readInt();
        money = in.readFloat();
        paymentAccount = in.readString();
        paymentOrder = in.readString();
        paymentType = in.readInt();
        pixt = in.readFloat();
        serialNumber = in.readString();
        status = in.readInt();
        type = in.readInt();
        updateTime = in.readLong();
        cause = in.readString();
    }

    public static final Creator<ChangeDetail> CREATOR = new Creator<ChangeDetail>() {
        @Override
        public ChangeDetail createFromParcel(Parcel in) {
            return new ChangeDetail(in);
        }

        @Override
        public ChangeDetail[] newArray(int size) {
            return new ChangeDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the contract with the Parcel constructor, so a new field must be
        // written and read at the same position in both.
        dest.writeString(account);
        dest.writeLong(createTime);
        dest.writeInt(id);
        dest.writeFloat(money);
        dest.writeString(paymentAccount);
        dest.writeString(paymentOrder);
        dest.writeInt(paymentType);
        dest.writeFloat(pixt);
        dest.writeString(serialNumber);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeLong(updateTime);
        dest.writeString(cause);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public void setPaymentAccount(String paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    public String getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(String paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public float getPixt() {
        return pixt;
    }

    public void setPixt(float pixt) {
        this.pixt = pixt;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }
}
