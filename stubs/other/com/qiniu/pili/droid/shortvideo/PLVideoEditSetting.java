// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// source and destination of an edit.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    private String sourceFilepath;
    private String destFilepath;

    public void setSourceFilepath(String path) {
        sourceFilepath = path;
    }

    public String getSourceFilepath() {
        return sourceFilepath;
    }

    public void setDestFilepath(String path) {
        destFilepath = path;
    }
}
