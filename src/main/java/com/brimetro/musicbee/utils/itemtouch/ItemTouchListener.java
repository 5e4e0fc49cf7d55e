/*
 * Contract through which a drag helper reports item moves, selection changes, the dragged view's
 * screen region and the end of a drag.
 */
package com.brimetro.musicbee.utils.itemtouch;

import android.graphics.Region;
import android.support.v7.widget.RecyclerView;

public interface ItemTouchListener {

    void onItemTouch(int oldPostion, int newPostion);

    void onSelectedItem();

    void onGustureActionDown(Region region, RecyclerView.ViewHolder viewHolder, boolean isScrollToTarget);

    void onGustureActionCancel();

}
