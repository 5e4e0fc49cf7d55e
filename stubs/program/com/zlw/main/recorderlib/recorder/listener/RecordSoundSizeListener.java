// Stand-in for the audio recorder library (com.zlw.main.recorderlib). There is no microphone here:
// this plain stand-in keeps the settings and the recorder's state and records nothing.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
