// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// the transcoder. It encodes nothing: a transcode completes with the input file unchanged (progress 1,
// then onSaveVideoSuccess with the source path).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTranscoder {
    private final String srcFilePath;
    private int maxFrameRate;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        this.srcFilePath = srcFilePath;
    }

    public void setMaxFrameRate(int fps) {
        maxFrameRate = fps;
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        listener.onProgressUpdate(1f);
        listener.onSaveVideoSuccess(srcFilePath);
        return true;
    }
}
