// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// one decoded video frame. A frame made with the no-argument constructor is empty (0 x 0, no data).
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class PLVideoFrame {
    private Bitmap bitmap;
    private int rotation;

    public PLVideoFrame() {
    }

    PLVideoFrame(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    /** Clockwise rotation in degrees that the frame needs to be shown upright. */
    public int getRotation() {
        return rotation;
    }

    /** The frame's pixels (ARGB_8888 bytes), or null for an empty frame. */
    public byte[] getData() {
        if (bitmap == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    public Bitmap toBitmap() {
        return bitmap;
    }
}
