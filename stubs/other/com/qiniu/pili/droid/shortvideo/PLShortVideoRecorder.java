// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// the camera recorder. A device stand-in: it opens no camera and writes no file. resume() reports the
// recorder ready, a section begins and ends with the started/stopped callbacks, and a manual focus is
// refused. As nothing is recorded, the record setting's cache directory stays as it was.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

public class PLShortVideoRecorder {
    private PLRecordStateListener recordStateListener;
    private PLFocusListener focusListener;
    private boolean prepared;
    private boolean sectionOpen;

    public void setRecordStateListener(PLRecordStateListener listener) {
        recordStateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
        focusListener = listener;
    }

    /** faceBeautySetting: none is used here. */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        Object faceBeautySetting, PLRecordSetting recordSetting) {
        prepared = true;
    }

    public void resume() {
        if (prepared && recordStateListener != null) {
            recordStateListener.onReady();
        }
    }

    public void pause() {
        endSection();
    }

    /** False while a section is already open or before prepare. */
    public boolean beginSection() {
        if (!prepared || sectionOpen) {
            return false;
        }
        sectionOpen = true;
        if (recordStateListener != null) {
            recordStateListener.onRecordStarted();
        }
        return true;
    }

    public boolean endSection() {
        if (!sectionOpen) {
            return false;
        }
        sectionOpen = false;
        if (recordStateListener != null) {
            recordStateListener.onRecordStopped();
        }
        return true;
    }

    public boolean manualFocus(int indicatorWidth, int indicatorHeight, int x, int y) {
        if (focusListener != null) {
            focusListener.onManualFocusStart(false);
        }
        return false;
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void switchCamera() {
    }
}
