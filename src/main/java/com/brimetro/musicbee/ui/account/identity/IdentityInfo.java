/*
 * Holds a user's real-name verification record as delivered by the account service, and carries it
 * between screens as a Parcelable. Gson fills each field from the JSON key named in its
 * @SerializedName. IdentityResultActivity reads statusCode to pick a layout, name and
 * identificationNumber for the success view, and auditConclusions for the failure reason. The
 * Parcel constructor and writeToParcel must list the same fields in the same order, because a
 * Parcel is read back by position with no field names.
 */
package com.brimetro.musicbee.ui.account.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdentityInfo implements Parcelable {

    @Expose
    @SerializedName(value = "name")
    private String name = new String();

    @Expose
    @SerializedName(value = "agentType")
    private int agentType;

    @Expose
    @SerializedName(value = "agentPhoneNumber")
    private String agentPhoneNumber;

    @Expose
    @SerializedName(value = "phoneNumber")
    private String phoneNumber;


    @Expose
    @SerializedName(value = "ciccDataStatus")
    private int ciccDataStatus;

    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public String getAgentPhoneNumber() {
        return agentPhoneNumber;
    }

    public void setAgentPhoneNumber(String agentPhoneNumber) {
        this.agentPhoneNumber = agentPhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * getDataStatus and setDataStatus read and write ciccDataStatus, so the accessor name differs
     * from both the field and its JSON key.
     */
    public int getDataStatus() {
        return ciccDataStatus;
    }

    public void setDataStatus(int ciccDataStatus) {
        this.ciccDataStatus = ciccDataStatus;
    }



    /**
     * The cicc values are plain ints, so a key missing from the JSON leaves them at 0.
     */
    @Expose
    @SerializedName(value = "ciccBingdingBank")
    private int ciccBingdingBank;

    @Expose
    @SerializedName(value = "ciccOpenAccount")
    private int ciccOpenAccount;

    @Expose
    @SerializedName(value = "ciccSignAccount")
    private int ciccSignAccount;

    public int getCiccBingdingBank() {
        return ciccBingdingBank;
    }

    public void setCiccBingdingBank(int ciccBingdingBank) {
        this.ciccBingdingBank = ciccBingdingBank;
    }

    public int getCiccOpenAccount() {
        return ciccOpenAccount;
    }

    public void setCiccOpenAccount(int ciccOpenAccount) {
        this.ciccOpenAccount = ciccOpenAccount;
    }

    public int getCiccSignAccount() {
        return ciccSignAccount;
    }

    public void setCiccSignAccount(int ciccSignAccount) {
        this.ciccSignAccount = ciccSignAccount;
    }


    @Expose
    @SerializedName(value = "type")
    private int type;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getVerifyCount() {
        return verifyCount;
    }

    public void setVerifyCount(int verifyCount) {
        this.verifyCount = verifyCount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    @Expose
    @SerializedName(value = "identificationNumber")
    private String identificationNumber = new String();
    @Expose
    @SerializedName(value = "verifyToken")
    private String verifyToken = new String();
    /**
     * statusCode drives IdentityResultActivity: -1 starts verification, 0 shows the in-progress
     * panel, 1 shows success and 2 shows failure, matching the codes in IdentityStatus.
     */
    @Expose
    @SerializedName("statusCode")
    private int statusCode;
    @Expose
    @SerializedName("verifyCount")
    private int verifyCount;
    @Expose
    @SerializedName("bankCode")
    private String bankCode;
    /**
     * auditConclusions is free text. Outside English the activity shows it as-is; in English it is
     * shown only when it equals one of three known string resources.
     */
    @Expose
    @SerializedName("auditConclusions")
    private String auditConclusions;


    public String getAuditConclusions() {
        return auditConclusions;
    }

    public void setAuditConclusions(String auditConclusions) {
        this.auditConclusions = auditConclusions;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: name through bankCode, then
     * type, then the four cicc ints. readString and readInt carry no type tags, so a mismatch
     * shifts every later read and corrupts fields silently rather than failing.
     */
    protected IdentityInfo(Parcel in) {
        name = in.readString();
        identificationNumber = in.readString();
        verifyToken = in.readString();
        statusCode = in.readInt();
        verifyCount = in.readInt();
        auditConclusions = in.readString();
        bankCode = in.readString();

        type = in.readInt();

        ciccBingdingBank = in.readInt();
        ciccOpenAccount = in.readInt();
        ciccSignAccount = in.readInt();
        ciccDataStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null auditConclusions or bankCode round-trips as null.
        dest.writeString(name);
        dest.writeString(identificationNumber);
        dest.writeString(verifyToken);
        dest.writeInt(statusCode);
        dest.writeInt(verifyCount);
        dest.writeString(auditConclusions);
        dest.writeString(bankCode);
        dest.writeInt(type);
        dest.writeInt(ciccBingdingBank);
        dest.writeInt(ciccOpenAccount);
        dest.writeInt(ciccSignAccount);
        dest.writeInt(ciccDataStatus);
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling, for example in
     * getParcelableExtra; without it, reading the extra fails.
     */
    public static final Creator<IdentityInfo> CREATOR = new Creator<IdentityInfo>() {
        @Override
        public IdentityInfo createFromParcel(Parcel in) {
            return new IdentityInfo(in);
        }

        @Override
        public IdentityInfo[] newArray(int size) {
            // newArray only allocates; its elements start as null.
            return new IdentityInfo[size];
        }
    };
}
