/*
 * Read-only contract data: a title, the content text and an agent signature URL, each exposed
 * through a getter.
 */
package com.brimetro.musicbee.model.bean;

public class ContractDataBean {
    private String agentSignatureUrl;
    private String contentText;
    private String title;

    public String getAgentSignatureUrl() {
        return agentSignatureUrl;
    }

    public String getContentText() {
        return contentText;
    }

    public String getTitle() {
        return title;
    }
}
