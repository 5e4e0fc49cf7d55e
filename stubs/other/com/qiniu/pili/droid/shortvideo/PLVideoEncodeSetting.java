// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// video encoder options of the recorder (held only; this stand-in encodes nothing).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    public enum ProfileMode {
        HIGH
    }

    /** Encoded frame size in portrait: 720 x 1280 (16:9) or 720 x 1440 (2:1). */
    public enum VIDEO_ENCODING_SIZE_LEVEL {
        VIDEO_ENCODING_SIZE_LEVEL_720P_16_9,
        VIDEO_ENCODING_SIZE_LEVEL_720P_2_1
    }

    private int bitrate;
    private ProfileMode profileMode;
    private VIDEO_ENCODING_SIZE_LEVEL sizeLevel;
    private boolean hwCodecEnabled;
    private boolean constFrameRate;
    private int rotationInMetadata;

    public PLVideoEncodeSetting(Context context) {
    }

    public void setEncodingBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setProfileMode(ProfileMode mode) {
        profileMode = mode;
    }

    public void setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) {
        sizeLevel = level;
    }

    public void setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
    }

    public void setConstFrameRateEnabled(boolean enabled) {
        constFrameRate = enabled;
    }

    /** Rotation in degrees written into the recorded file's metadata. */
    public void setRotationInMetadata(int degrees) {
        rotationInMetadata = degrees;
    }
}
