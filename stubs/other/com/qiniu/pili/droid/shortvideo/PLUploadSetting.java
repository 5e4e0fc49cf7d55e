// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// upload options; the callers keep the defaults.
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
