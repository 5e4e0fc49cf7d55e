/*
 * Serializable holder for the agent's phone, name and ID-number strings (per the field notes),
 * read and written through accessors. It is held by CompanyBean510 and serialized with it.
 */
package com.brimetro.musicbee.zhongjin.bean;

import java.io.Serializable;

public class EnterpriseOtherData implements Serializable {
    private String agentIdenPhone; //经办人电话号码
    private String agentIdenName; //经办人姓名
    private String agentIdenNumber; //经办人身份证号
 


    public String getAgentIdenPhone() {
        return agentIdenPhone;
    }

    public void setAgentIdenPhone(String agentIdenPhone) {
        this.agentIdenPhone = agentIdenPhone;
    }

    public String getAgentIdenName() {
        return agentIdenName;
    }

    public void setAgentIdenName(String agentIdenName) {
        this.agentIdenName = agentIdenName;
    }

    public String getAgentIdenNumber() {
        return agentIdenNumber;
    }

    public void setAgentIdenNumber(String agentIdenNumber) {
        this.agentIdenNumber = agentIdenNumber;
    }

    /**
     * Nulls all three fields, giving the same state as a new instance, so one object can be reused
     * without keeping a previous agent's data.
     */
    public void clear() {
        agentIdenName = null;
        agentIdenNumber = null;
        agentIdenPhone = null;
    }
}
