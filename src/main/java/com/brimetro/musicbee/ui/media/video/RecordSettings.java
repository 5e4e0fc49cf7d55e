package com.brimetro.musicbee.ui.media.video;

import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

/**
 * Recording presets for RecordVideoFragment.
 */
public class RecordSettings {

    /**
     * Audio channel counts. The recorder uses the first entry, so it records mono.
     */
    public static final int[] AUDIO_CHANNEL_NUM_ARRAY = {1, 2};

    /**
     * Video encoding bitrate in bits per second: 2 Mbps, enough for a 720p clip.
     */
    public static int getEncodingBitrateLevel() {
        return 2000 * 1000;
    }

    /**
     * Picks the encoded size from the screen's height/width ratio: 2 and above (18:9 and taller
     * screens) gives 720 x 1440, anything lower gives 720 x 1280 (16:9).
     */
    public static PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL getSizeLevelByScreen(float rate) {
        return rate >= 2
                ? PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_2_1
                : PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_16_9;
    }
}
