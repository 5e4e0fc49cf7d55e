// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// upload options (held only; the stand-in uploader sends nothing).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
    private boolean httpsEnabled;

    public void setHttpsEnabled(boolean enabled) {
        httpsEnabled = enabled;
    }
}
