/*
 * A Serializable contract record with an int id and five strings: agentSignatureUrl,
 * contractPermlink, title, contentText and fillData. Each accessor reads or assigns one field. The
 * id reads 0 and the strings read null until set. fillData is kept as text that this class never
 * parses.
 */
package com.brimetro.musicbee.model.market;

import java.io.Serializable;

public class ContractModelVO implements Serializable {
    /**
     * A primitive int, so a value of 0 cannot be told apart from never set.
     */
    int id;
    String agentSignatureUrl;
    String contractPermlink;
    String title;
    String contentText;
    String fillData;
    public String getAgentSignatureUrl() {
        return agentSignatureUrl;
    }

    public void setAgentSignatureUrl(String agentSignatureUrl) {
        this.agentSignatureUrl = agentSignatureUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContractPermlink() {
        return contractPermlink;
    }

    public void setContractPermlink(String contractPermlink) {
        this.contractPermlink = contractPermlink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getFillData() {
        return fillData;
    }

    public void setFillData(String fillData) {
        this.fillData = fillData;
    }
}
