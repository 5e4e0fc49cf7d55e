// Stand-in for the floatingview library (com.imuxuan.floatingview, not served): the fixed floating
// upload view; a tap goes to its listener.
package com.imuxuan.floatingview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class FloatingMagnetViewCanNotMove extends FrameLayout {

    private MagnetViewListenerCanNotMove mMagnetViewListener;

    public FloatingMagnetViewCanNotMove(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMagnetViewListener != null) {
                    mMagnetViewListener.onClick(FloatingMagnetViewCanNotMove.this);
                }
            }
        });
    }

    public void setMagnetViewListener(MagnetViewListenerCanNotMove magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }

    MagnetViewListenerCanNotMove getMagnetViewListener() {
        return mMagnetViewListener;
    }
}
