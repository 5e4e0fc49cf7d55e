/*
 * A tip with a code, text, id and URL, all strings with getters only, so their values come from
 * outside the class.
 */
package com.brimetro.musicbee.model.bean.tips;

public class TipsContent {
    private String code;
    private String content;
    private String id;
    private String url;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
