/*
 * Serializable description of a file by URL, name, size and type, all strings, so it can pass
 * through a Bundle or Intent extra.
 */
package com.brimetro.musicbee.model.bean;

import java.io.Serializable;

public class AssignmentWorksBean implements Serializable {
    private String fileUrl;
    private String name;
    private String size;
    private String type;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }
}
