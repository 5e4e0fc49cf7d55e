// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// the video editor. A renderer stand-in: it draws nothing into its view, has no built-in filters and
// mixes no audio. It keeps a playback position that seeks and ranges move. save() renders nothing: it
// completes with the input file unchanged (progress 1, then onSaveVideoSuccess with the source path).
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

public class PLShortVideoEditor {
    private final PLVideoEditSetting setting;
    private PLVideoSaveListener saveListener;
    private PLDisplayMode displayMode = PLDisplayMode.FIT;
    private boolean playbackLoop;
    private boolean playing;
    private int currentPosition;
    private String builtinFilter;
    private String audioMixFile;
    private float videoVolume = 1f;
    private float mixVolume = 1f;

    public PLShortVideoEditor(GLSurfaceView view, PLVideoEditSetting setting) {
        this.setting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    public void setDisplayMode(PLDisplayMode mode) {
        displayMode = mode;
    }

    public void setPlaybackLoop(boolean loop) {
        playbackLoop = loop;
    }

    public void startPlayback() {
        playing = true;
    }

    public void stopPlayback() {
        playing = false;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void seekTo(int positionMs) {
        currentPosition = positionMs;
    }

    /** Playback is limited to the range; the position moves to its start. */
    public void setVideoRange(long beginMs, long endMs) {
        currentPosition = (int) beginMs;
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        return new PLBuiltinFilter[0];
    }

    public void setBuiltinFilter(String name) {
        builtinFilter = name;
    }

    public void setAudioMixFile(String path) {
        audioMixFile = path;
    }

    public void setAudioMixVolume(float videoVolume, float mixVolume) {
        this.videoVolume = videoVolume;
        this.mixVolume = mixVolume;
    }

    public void save(PLVideoFilterListener filterListener) {
        if (saveListener != null) {
            saveListener.onProgressUpdate(1f);
            saveListener.onSaveVideoSuccess(setting.getSourceFilepath());
        }
    }
}
