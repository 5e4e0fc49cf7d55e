package com.brimetro.musicbee.utils.itemtouch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.brimetro.musicbee.ui.groups.adapter.GroupLabelEditAdapter;

import java.util.Collections;

/**
 * Long-press drag of group labels while the adapter is in edit mode; a drop moves the label in the
 * adapter's list, so the new order is what the adapter reports afterwards. Swiping is off.
 */
public class GroupLabelTouchHelperCallBack extends ItemTouchHelper.Callback {

    private final GroupLabelEditAdapter mAdapter;

    public GroupLabelTouchHelperCallBack(GroupLabelEditAdapter adapter) {
        this.mAdapter = adapter;
    }

    private int dataIndex(RecyclerView.ViewHolder holder) {
        int index = holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount();
        return index >= 0 && index < mAdapter.getData().size() ? index : -1;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only label rows move, and only in edit mode; the footer and headers stay put.
        if (!mAdapter.isEditModel() || dataIndex(viewHolder) < 0) {
            return makeMovementFlags(0, 0);
        }
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = dataIndex(source);
        int to = dataIndex(target);
        if (from < 0 || to < 0) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mAdapter.getData(), i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mAdapter.getData(), i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
