// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// the trimmer. It encodes nothing: a trim completes with the input file unchanged (progress 1, then
// onSaveVideoSuccess with the source path).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTrimmer {
    private final String srcFilePath;

    public PLShortVideoTrimmer(Context context, String srcFilePath, String dstFilePath) {
        this.srcFilePath = srcFilePath;
    }

    public void trim(long beginMs, long endMs, PLVideoSaveListener listener) {
        listener.onProgressUpdate(1f);
        listener.onSaveVideoSuccess(srcFilePath);
    }

    public void destroy() {
    }
}
