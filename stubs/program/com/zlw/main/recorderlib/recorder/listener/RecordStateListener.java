// Stand-in for the audio recorder library (com.zlw.main.recorderlib). There is no microphone here:
// this plain stand-in keeps the settings and the recorder's state and records nothing.
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
