/*
 * Holds one transfer record and moves it between Android components as a Parcel. The record has an
 * account, a time, an id, a status, a token amount, an explanation, a counterpart account, a
 * platform code and a transaction id. No no-argument constructor is declared; the one constructor
 * reads from a Parcel and the setters adjust fields afterwards. writeToParcel and that constructor
 * form a pair whose slot order must match exactly.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class TransferDetail implements Parcelable {


    /**
     * account : string
     * createTime : 0
     * id : 0
     * status : 0
     * token : 0
     */

    private String account;
    /**
     * createTime goes through writeLong/readLong and token through writeFloat/readFloat, so
     * changing either field's type means changing both Parcel methods to the matching calls.
     */
    private long createTime;
    private int id;
    private int status;
    private float token;
    private String explanation;
    private String transferAccount;
    private int transferPlatform;
    private String transactionId;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getToken() {
        return token;
    }

    public void setToken(float token) {
        this.token = token;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getTransferAccount()
    {
        return transferAccount;
    }

    public void setTransferAccount(String transferAccount)
    {
        this.transferAccount = transferAccount;
    }

    public int getTransferPlatform()
    {
        return transferPlatform;
    }

    public void setTransferPlatform(int transferPlatform)
    {
        this.transferPlatform = transferPlatform;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
    }

    /**
     * The order here is account, createTime, id, status, token, explanation, transferAccount, transferPlatform,
     * transactionId. It must match writeToParcel slot for slot, or later fields read the bytes of
     * earlier ones.
     */
    protected TransferDetail(Parcel in) {
        account = in.readString();
        createTime = in.readLong();
        id = in.readInt();
        status = in.readInt();
        token = in.readFloat();
        explanation = in.readString();
        transferAccount = in.readString();
        transferPlatform = in.readInt();
        transactionId = in.readString();
    }

    /**
     * Called by the platform to recreate a TransferDetail from a Parcel, or to allocate an array
     * of the requested size filled with nulls.
     */
    public static final Creator<TransferDetail> CREATOR = new Creator<TransferDetail>() {
        @Override
        public TransferDetail createFromParcel(Parcel in) {
            return new TransferDetail(in);
        }

        @Override
        public TransferDetail[] newArray(int size) {
            return new TransferDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields in the same order the Parcel constructor reads them. String fields
     * may be null, which writeString records and readString returns as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeLong(createTime);
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeFloat(token);
        dest.writeString(explanation);
        dest.writeString(transferAccount);
        dest.writeInt(transferPlatform);
        dest.writeString(transactionId);
    }
}
