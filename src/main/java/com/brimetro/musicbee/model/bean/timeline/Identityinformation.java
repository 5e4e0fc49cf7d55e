/*
 * Holds one identity record as Jackson 1.x reads it from JSON. Each private field maps to one key,
 * either the name given in @JsonProperty or, where there is none, the field's own name. Plain
 * getters and setters expose the fields. Lyric holds one of these under the key
 * identityInformation, so this object is filled while a Lyric is read.
 */
package com.brimetro.musicbee.model.bean.timeline;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Every numeric field is a primitive int, so a key missing from the JSON leaves 0, which cannot be
 * told apart from a sent 0; String fields stay null instead.
 */
public class Identityinformation {

    private String account;
    /**
     * The lowercase field names differ from the camelCase JSON keys, so the annotation is what
     * ties them together; removing it changes the key Jackson expects.
     */
    @JsonProperty("auditConclusions")
    private String auditconclusions;
    @JsonProperty("createTime")
    private int createtime;
    @JsonProperty("identificationNumber")
    private String identificationnumber;
    private String name;
    @JsonProperty("paramArg")
    private String paramarg;
    /**
     * platform and type carry no annotation, so their JSON keys are exactly the field names;
     * renaming either field or its accessors changes the key.
     */
    private int platform;
    private String sex;
    @JsonProperty("similarityScore")
    private int similarityscore;
    @JsonProperty("statusCode")
    private int statuscode;
    @JsonProperty("ticketId")
    private String ticketid;
    private int type;
    @JsonProperty("updateTime")
    private int updatetime;

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setAuditconclusions(String auditconclusions) {
        this.auditconclusions = auditconclusions;
    }

    public String getAuditconclusions() {
        return auditconclusions;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setIdentificationnumber(String identificationnumber) {
        this.identificationnumber = identificationnumber;
    }

    public String getIdentificationnumber() {
        return identificationnumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setParamarg(String paramarg) {
        this.paramarg = paramarg;
    }

    public String getParamarg() {
        return paramarg;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setSimilarityscore(int similarityscore) {
        this.similarityscore = similarityscore;
    }

    public int getSimilarityscore() {
        return similarityscore;
    }

    public void setStatuscode(int statuscode) {
        this.statuscode = statuscode;
    }

    public int getStatuscode() {
        return statuscode;
    }

    public void setTicketid(String ticketid) {
        this.ticketid = ticketid;
    }

    public String getTicketid() {
        return ticketid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public int getUpdatetime() {
        return updatetime;
    }

}
