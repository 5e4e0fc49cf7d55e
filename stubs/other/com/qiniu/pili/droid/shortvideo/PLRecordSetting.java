// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// where and how long the recorder records.
package com.qiniu.pili.droid.shortvideo;

import java.io.File;

public class PLRecordSetting {
    private long maxRecordDuration;
    private boolean speedVariable;
    private File videoCacheDir;
    private String videoFilepath;
    private PLDisplayMode displayMode = PLDisplayMode.FULL;

    public void setMaxRecordDuration(long durationMs) {
        maxRecordDuration = durationMs;
    }

    public void setRecordSpeedVariable(boolean variable) {
        speedVariable = variable;
    }

    /** The directory is created here if it does not exist, as the recorder writes its sections there. */
    public void setVideoCacheDir(String dir) {
        videoCacheDir = new File(dir);
        videoCacheDir.mkdirs();
    }

    public File getVideoCacheDir() {
        return videoCacheDir;
    }

    public void setVideoFilepath(String path) {
        videoFilepath = path;
    }

    public void setDisplayMode(PLDisplayMode mode) {
        displayMode = mode;
    }
}
