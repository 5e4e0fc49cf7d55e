package com.brimetro.musicbee.ui.groups;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical list layout for the groups page. The page replaces its data while the list may still
 * be laying out the old rows; such a stale layout pass is dropped instead of crashing the list
 * ("Inconsistency detected"), and the next pass lays out the new data.
 */
public class GroupLayoutManager extends LinearLayoutManager {

    public GroupLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
