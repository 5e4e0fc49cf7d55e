/*
 * Reduces every RecyclerView adapter change notification, whether for the whole set or a range, to
 * one call of listenerDataChanged, and drops the positions and counts. The overrides are final, so
 * subclasses can react only through that single hook.
 */
package com.brimetro.musicbee.widget.video;

import android.support.v7.widget.RecyclerView;

public abstract class AdapterDataChangeObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public final void onChanged() {
        listenerDataChanged();
    }


    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        listenerDataChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        listenerDataChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        listenerDataChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        listenerDataChanged();
    }


    /**
     * Runs once per notification, so several range updates in a row call it several times.
     */
    protected abstract void listenerDataChanged();
}
