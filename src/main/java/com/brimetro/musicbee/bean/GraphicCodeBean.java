/*
 * Carries the verification callback data that JsBridge parses from the page's JSON string with
 * Gson. The fields are matched to the JSON keys by name, so renaming one breaks its mapping. Only
 * the ret value is checked in the shown code.
 */
package com.brimetro.musicbee.bean;

/**
 * 验证码回调信息
 */
public class GraphicCodeBean {
    private String appid;
    /**
     * JsBridge passes this bean on as a result only when ret is 0; any other value closes the
     * dialog with no result.
     */
    private int ret;
    private String  ticket;
    private String randstr;
    private int verifyDuration;
    private int actionDuration;
    private String sid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public int getVerifyDuration() {
        return verifyDuration;
    }

    public void setVerifyDuration(int verifyDuration) {
        this.verifyDuration = verifyDuration;
    }

    public int getActionDuration() {
        return actionDuration;
    }

    public void setActionDuration(int actionDuration) {
        this.actionDuration = actionDuration;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
