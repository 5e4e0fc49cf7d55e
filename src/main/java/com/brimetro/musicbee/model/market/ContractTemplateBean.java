/*
 * A contract template's title and full text, read-only.
 */
package com.brimetro.musicbee.model.market;

public class ContractTemplateBean {
    private String contentText;
    private String title;

    public String getContentText() {
        return contentText;
    }

    public String getTitle() {
        return title;
    }
}
