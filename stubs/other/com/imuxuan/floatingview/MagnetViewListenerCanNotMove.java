// Stand-in for the floatingview library (com.imuxuan.floatingview, not served): taps on and removal of
// the fixed floating upload view.
package com.imuxuan.floatingview;

public interface MagnetViewListenerCanNotMove {
    void onRemove(FloatingMagnetViewCanNotMove magnetView);

    void onClick(FloatingMagnetViewCanNotMove magnetView);
}
