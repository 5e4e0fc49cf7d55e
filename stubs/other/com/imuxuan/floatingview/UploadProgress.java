// Stand-in for the floatingview library (com.imuxuan.floatingview, not served): event with the upload
// progress (done of total) for the upload floating view.
package com.imuxuan.floatingview;

public class UploadProgress {

    public enum State {
        SHOW
    }

    private final int progress;
    private final int total;
    private final State state;

    public UploadProgress(int progress, int total, State state) {
        this.progress = progress;
        this.total = total;
        this.state = state;
    }
}
