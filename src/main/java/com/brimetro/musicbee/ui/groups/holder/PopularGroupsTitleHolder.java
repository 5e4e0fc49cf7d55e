/*
 * Holds the title row of the popular-groups section. Its label is fixed in the constructor, and on
 * bind it forwards taps on the change button to the GroupsListener set through setGroupsListener.
 * With no listener set, taps do nothing.
 */
package com.brimetro.musicbee.ui.groups.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.groups.GroupsListener;

/**
 * 热闹小圈 标题项Holder
 *
 */
public class PopularGroupsTitleHolder extends BaseViewHolder {
    private GroupsListener mGroupsListener;

    public PopularGroupsTitleHolder(View view) {
        super(view);
        // The label is set once here, since it does not change per item.
        TextView textView = getView(R.id.change_des);
        textView.setText(R.string.interest_groups_hot);
    }

    public void setGroupsListener(GroupsListener listener) {
        this.mGroupsListener = listener;
    }

    public void bindView() {
        //点击换一批
        getView(R.id.change_btn).setOnClickListener(v -> {
            if (null != mGroupsListener) {
                mGroupsListener.onChangePopularBtnClick();
            }
        });
    }
}
