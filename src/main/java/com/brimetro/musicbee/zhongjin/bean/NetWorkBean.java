/*
 * Holds seven strings named licence, status, tnstitutionID, traceNo, txCode, txSN and version,
 * each with a getter and setter. All start null, and nothing is checked, parsed or converted on
 * the way in or out.
 */
package com.brimetro.musicbee.zhongjin.bean;

public class NetWorkBean {
    private String licence;
    /**
     * Kept as a String, unlike the int states in AuthenticationStateBean, so comparisons need
     * equals rather than ==.
     */
    private String status;
    /**
     * The field and its accessors share this spelling. Renaming any of them changes the property
     * name that reflection-based mapping sees.
     */
    private String tnstitutionID;
    private String traceNo;
    private String txCode;
    private String txSN;
    private String version;

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTnstitutionID() {
        return tnstitutionID;
    }

    public void setTnstitutionID(String tnstitutionID) {
        this.tnstitutionID = tnstitutionID;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getTxCode() {
        return txCode;
    }

    public void setTxCode(String txCode) {
        this.txCode = txCode;
    }

    public String getTxSN() {
        return txSN;
    }

    public void setTxSN(String txSN) {
        this.txSN = txSN;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
