/*
 * Lets a RecyclerView reorder items by horizontal drag only, with swiping off. Each proposed move
 * goes to OnFxDragListener, which can veto it by target position and otherwise performs the move.
 * While dragged, an item scales up to 1.1 and returns to 1 on release, driven by one shared
 * animator. Long-press dragging is off, so drags must be started explicitly through
 * ItemTouchHelper.startDrag.
 */
package com.brimetro.musicbee.plugins.helper;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

public class FxItemTouchHelperCallback extends ItemTouchHelper.Callback {
    
    private static final String TAG = "FxItemTouchHelperCallback";

    /**
     * One animator shared by the grow and shrink animations; doAnimator cancels the running one so
     * the two never fight over the scale.
     */
    private ValueAnimator mAnimator;
    private OnFxDragListener mDragListener;

    public FxItemTouchHelperCallback(OnFxDragListener listener) {
        mDragListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // horizontal drag only, no swipe
        final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder start,
                          RecyclerView.ViewHolder target) {
        if (mDragListener == null) {
            return false;
        }

        // Only the target position is checked; returning false tells ItemTouchHelper that no move
        // happened, so it keeps the item in place.
        boolean canMove = mDragListener.onItemIsCanMove(target.getAdapterPosition());
        if (canMove) {
            mDragListener.onItemMove(start.getAdapterPosition(), target.getAdapterPosition());
        }
        return canMove;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper reports the idle state with a null holder, so this check also guards the
        // itemView access.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            doAnimator(viewHolder.itemView, 1f, 1.1f);
            if (mDragListener != null) {
                mDragListener.onItemSelected(viewHolder.itemView);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when a drag ends and undoes the 1.1 scale-up applied in onSelectedChanged.
        doAnimator(viewHolder.itemView, 1.1f, 1f);
        if (mDragListener != null) {
            mDragListener.onItemFinish(viewHolder);
        }

        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    /**
     * Scales both axes by the same value over 200 ms, starting from the given value rather than
     * the view's current scale.
     */
    private void doAnimator(final View view, float start, float end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }

        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);

            }
        });
        mAnimator.setDuration(200);
        mAnimator.start();
    }


}
