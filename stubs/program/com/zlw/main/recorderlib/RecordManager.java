// Stand-in for the audio recorder library (com.zlw.main.recorderlib). There is no microphone here:
// this plain stand-in keeps the settings and the recorder's state and records nothing.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

/**
 * The recorder: start, pause, resume and stop move its state and tell the state listener. No audio
 * is captured, so the data, sound size, FFT and result listeners are never called.
 */
public final class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private RecordConfig mConfig = new RecordConfig();
    private RecordState mState = RecordState.IDLE;
    private RecordStateListener mStateListener;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
    }

    public RecordConfig getRecordConfig() {
        return mConfig;
    }

    public void changeRecordConfig(RecordConfig config) {
        mConfig = config;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        mConfig.setFormat(format);
    }

    public void changeRecordDir(String recordDir) {
    }

    public RecordState getState() {
        return mState;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        mStateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
    }

    public void setRecordDataListener(RecordDataListener listener) {
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
    }

    public void start() {
        if (mState == RecordState.IDLE || mState == RecordState.FINISH) {
            moveTo(RecordState.RECORDING);
        }
    }

    public void pause() {
        if (mState == RecordState.RECORDING) {
            moveTo(RecordState.PAUSE);
        }
    }

    public void resume() {
        if (mState == RecordState.PAUSE) {
            moveTo(RecordState.RECORDING);
        }
    }

    public void stop() {
        if (mState == RecordState.RECORDING || mState == RecordState.PAUSE) {
            moveTo(RecordState.STOP);
            moveTo(RecordState.FINISH);
        }
    }

    private void moveTo(RecordState state) {
        mState = state;
        if (mStateListener != null) {
            mStateListener.onStateChange(state);
        }
    }
}
