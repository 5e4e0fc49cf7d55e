/*
 * Lets a RecyclerView drag items after a long press, with swiping off, and passes drag events to
 * an optional ItemTouchListener. Moves are accepted only between holders of the same view type.
 * While an item is held it is scaled up and its screen region is reported on every draw; clearView
 * restores the scale and signals the end.
 */
package com.brimetro.musicbee.utils.itemtouch;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    private ItemTouchListener mListener;

    /**
     * Set true when the helper asks for an animation duration and reset in clearView; passed to
     * the listener as isScrollToTarget.
     */
    private boolean isFingerUp;

    public SimpleItemTouchHelperCallBack(ItemTouchListener mListener){
        this.mListener = mListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        int dragFlag;
        // only view type 1 can be dragged, in every direction
        if (type == 2) {
            dragFlag = 0;
        } else if (type == 1) {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlag = 0;
        }

        // No swipe directions are allowed, so a swipe never starts.
        int swipeFlag = 0;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refusing the move keeps items of different view types from swapping places.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (mListener!=null){
            mListener.onItemTouch(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Scales the picked-up view to 110% over 200 ms; the idle state skips this, and clearView
        // scales it back.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ViewCompat.animate(viewHolder.itemView).setDuration(200).scaleX(1.1f).scaleY(1.1f).start();
        }
        // Fires on every state change, including the return to idle.
        if (mListener!=null){
            mListener.onSelectedItem();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        isFingerUp = false;
        ViewCompat.animate(viewHolder.itemView).setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
        if (mListener!=null){
            mListener.onGustureActionCancel();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Rebuilt on each draw from the view's visible bounds in root-view coordinates.
        Rect localItem = new Rect();
        viewHolder.itemView.getGlobalVisibleRect(localItem);
        Region region = new Region(localItem.left, localItem.top, localItem.right, localItem.bottom);
        // getAdapterPosition gives NO_POSITION (-1) when the holder's position is unknown, for
        // example after its item was removed, so such frames are not reported.
        if (mListener!=null&&viewHolder.getAdapterPosition()>=0){
            mListener.onGustureActionDown(region,viewHolder,isFingerUp);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // The flag turns true once the helper requests a duration for animating the released item,
        // so later draws up to clearView pass true.
        isFingerUp = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }
}
