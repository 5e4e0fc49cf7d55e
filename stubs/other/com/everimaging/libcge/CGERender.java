// Stand-in for the Fotor CGE filter engine (com.everimaging.libcge, vendor SDK not served by any
// registry): runs a filter script over a source bitmap. A renderer stand-in: it runs no script. A
// "render" copies the source into the target unchanged (scaled to the target's size when it differs),
// then calls the finish callback; the async forms do the same on the calling thread and then hand the
// target to the obtain-result callback.
package com.everimaging.libcge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class CGERender {
    public interface IObtainResultCallback {
        void onObtainCompletion(Bitmap result);
    }

    protected final Context mContext;
    private Bitmap source;
    private Bitmap destination;
    private ICGETextureLoader textureLoader;
    private final IObtainResultCallback obtainResultCallback;
    private boolean running;

    protected CGERender(Context context, Bitmap source, Bitmap destination, ICGETextureLoader textureLoader,
                        IObtainResultCallback callback) {
        mContext = context;
        this.source = source;
        this.destination = destination;
        this.textureLoader = textureLoader;
        this.obtainResultCallback = callback;
    }

    public void setTextureLoader(ICGETextureLoader textureLoader) {
        this.textureLoader = textureLoader;
    }

    /** The two flags say whether the render may recycle the old and the new source; it recycles none. */
    public void setSourceBitmap(Bitmap bitmap, boolean recycleOld, boolean recycleNew) {
        source = bitmap;
    }

    public void processWithScript(String script, Bitmap target, Runnable onFinish) {
        running = true;
        if (source != null && target != null && source != target && !source.isRecycled() && target.isMutable()) {
            new Canvas(target).drawBitmap(source, null, new Rect(0, 0, target.getWidth(), target.getHeight()), null);
        }
        running = false;
        if (onFinish != null) {
            onFinish.run();
        }
    }

    public void processWithScriptAsync(String script, Bitmap target, Runnable onFinish) {
        processWithScript(script, target, onFinish);
        if (obtainResultCallback != null) {
            obtainResultCallback.onObtainCompletion(target);
        }
    }

    public void processWithScriptAsync(String script) {
        processWithScriptAsync(script, destination, null);
    }

    public boolean isTaskRunning() {
        return running;
    }

    public void destroy() {
        source = null;
        destination = null;
        textureLoader = null;
    }
}
