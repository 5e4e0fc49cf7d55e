// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// a local media file's metadata and frames. It reads them with Android's MediaMetadataRetriever; a
// file it cannot read reports 0 for sizes and durations and null for frames.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class PLMediaFile {
    private MediaMetadataRetriever retriever;

    public PLMediaFile(String path) {
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            release();
        }
    }

    private long metadata(int key) {
        if (retriever == null) {
            return 0;
        }
        try {
            String value = retriever.extractMetadata(key);
            return value != null ? Long.parseLong(value.trim()) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public long getDurationMs() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getVideoWidth() {
        return (int) metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return (int) metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getVideoRotation() {
        return (int) metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    /**
     * The frame at timeMs, scaled to width x height; isKeyFrame takes the nearest key frame (faster)
     * instead of the nearest frame. Null when no frame can be decoded.
     */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isKeyFrame, int width, int height) {
        Bitmap bitmap = frameAt(timeMs * 1000, isKeyFrame);
        if (bitmap == null) {
            return null;
        }
        if (width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return new PLVideoFrame(bitmap, getVideoRotation());
    }

    /** The index-th frame at full size, placed by the file's frame count (30 fps when unknown). */
    public PLVideoFrame getVideoFrameByIndex(int index, boolean isKeyFrame) {
        long frames = metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
        long timeUs = frames > 0 ? getDurationMs() * 1000 * index / frames : index * 1000000L / 30;
        Bitmap bitmap = frameAt(timeUs, isKeyFrame);
        return bitmap != null ? new PLVideoFrame(bitmap, getVideoRotation()) : null;
    }

    private Bitmap frameAt(long timeUs, boolean isKeyFrame) {
        if (retriever == null) {
            return null;
        }
        try {
            return retriever.getFrameAtTime(timeUs, isKeyFrame
                    ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            retriever = null;
        }
    }
}
