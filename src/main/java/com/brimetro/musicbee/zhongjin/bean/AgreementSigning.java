/*
 * Mutable holder for four strings (agentPhoneNumber, applyNo, noticeUrl, userID), each with a
 * plain getter and setter. Nothing is checked, so every field starts null and takes whatever
 * value, null included, the setter is given.
 */
package com.brimetro.musicbee.zhongjin.bean;

public class AgreementSigning {
    private String agentPhoneNumber;
    private String applyNo;
    private String noticeUrl;
    private String userID;

    public String getAgentPhoneNumber() {
        return agentPhoneNumber;
    }

    public void setAgentPhoneNumber(String agentPhoneNumber) {
        this.agentPhoneNumber = agentPhoneNumber;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
