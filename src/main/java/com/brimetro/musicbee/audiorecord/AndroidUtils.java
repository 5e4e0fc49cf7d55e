package com.brimetro.musicbee.audiorecord;

import android.content.res.Resources;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Screen and audio helpers of the recorder: dp to pixels, the waveform's time scale (a number of
 * pixels per second) and the duration of a recording.
 */
public class AndroidUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The time at pixel px of a waveform drawn with pxPerSecond pixels for each second.
     */
    public static long convertPxToMills(long px, int pxPerSecond) {
        if (pxPerSecond <= 0) {
            return 0;
        }
        return px * 1000L / pxPerSecond;
    }

    /**
     * The pixel of a waveform drawn with pxPerSecond pixels for each second at which mills falls.
     */
    public static int convertMillsToPx(long mills, int pxPerSecond) {
        return (int) (mills * pxPerSecond / 1000L);
    }

    /**
     * The duration of an audio file in microseconds, 0 when it cannot be read. A PCM WAV file is
     * measured from its header; other files are asked of the platform's extractor.
     */
    public static long readRecordDuration(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        long wavDuration = readWavDuration(file);
        if (wavDuration >= 0) {
            return wavDuration;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(file.getAbsolutePath());
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    return format.getLong(MediaFormat.KEY_DURATION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        return 0;
    }

    /**
     * -1 when the file is not a WAV file.
     */
    private static long readWavDuration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            SoundFile.WavHeader header = SoundFile.WavHeader.read(in);
            if (header == null || header.byteRate <= 0) {
                return -1;
            }
            return header.dataSize * 1000000L / header.byteRate;
        } catch (IOException e) {
            return -1;
        }
    }
}
