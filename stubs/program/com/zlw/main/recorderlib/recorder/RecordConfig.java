// Stand-in for the audio recorder library (com.zlw.main.recorderlib). There is no microphone here:
// this plain stand-in keeps the settings and the recorder's state and records nothing.
package com.zlw.main.recorderlib.recorder;

/** The recording settings: format, sample rate and PCM encoding. */
public class RecordConfig {

    public enum RecordFormat {
        MP3, WAV, PCM
    }

    private RecordFormat format = RecordFormat.WAV;
    private int sampleRate = 16000;
    private int encodingConfig = 2;

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }
}
