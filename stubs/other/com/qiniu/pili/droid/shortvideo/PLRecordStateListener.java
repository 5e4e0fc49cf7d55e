// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry):
// the recorder's state callbacks.
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {
    void onReady();

    void onError(int code);

    void onDurationTooShort();

    void onRecordStarted();

    void onSectionRecording(long sectionDurationMs, long totalDurationMs, int sectionCount);

    void onRecordStopped();

    void onSectionIncreased(long incDurationMs, long totalDurationMs, int sectionCount);

    void onSectionDecreased(long decDurationMs, long totalDurationMs, int sectionCount);

    void onRecordCompleted();
}
