// Stand-in for com.ms.banner (vendor banner, not served): builds the view of one banner page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);

    default void destroyView(int position, Object data) {
    }

    default void clearData() {
    }
}
