// Stand-in for the floatingview library (com.imuxuan.floatingview, not served): event with the progress
// to show on the floating view.
package com.imuxuan.floatingview;

public class Progress {

    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }
}
