// Stand-in for the audio recorder library (com.zlw.main.recorderlib). There is no microphone here:
// this plain stand-in keeps the settings and the recorder's state and records nothing.
package com.zlw.main.recorderlib.recorder;

public final class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private RecordHelper() {
    }
}
