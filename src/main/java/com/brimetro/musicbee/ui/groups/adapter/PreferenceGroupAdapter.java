/*
 * Shows a single-layout list of PreferenceGroupModel items. Each row is bound by a
 * PreferenceGroupsViewHolder, which receives the enter-click listener set through
 * setpGroupListener. onCreateDefViewHolder builds that holder type itself, and convert relies on
 * this when it casts the holder; updateItem re-binds one row found by equality.
 */
package com.brimetro.musicbee.ui.groups.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.PreferenceGroupModel;
import com.brimetro.musicbee.ui.groups.holder.PreferenceGroupsViewHolder;

public class PreferenceGroupAdapter extends BaseQuickAdapter {
    /**
     * Read in convert, so it reaches only rows bound after it is set.
     */
    private PreferenceGroupListener pGroupListener;

    public void setpGroupListener(PreferenceGroupListener pGroupListener) {
        this.pGroupListener = pGroupListener;
    }

    public PreferenceGroupAdapter() {
        super(R.layout.preference_group_item, null);
    }

    public interface PreferenceGroupListener {
        void onPreferenceGroupEnterClick(PreferenceGroupModel preferenceGroupModel);
    }


    public void updateItem(PreferenceGroupModel preferenceGroupModel) {
        // indexOf compares with equals, so the model passed in need only equal the stored one, not
        // be the same object.
        int index = mData.indexOf(preferenceGroupModel);
        refreshNotifyItemChanged(index);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        // The raw base adapter gives Object items; each must be a PreferenceGroupModel or this
        // cast throws.
        PreferenceGroupModel preferenceGroupModel = (PreferenceGroupModel) o;
        PreferenceGroupsViewHolder preferenceGroupsViewHolder = (PreferenceGroupsViewHolder) helper;
        preferenceGroupsViewHolder.setListener(pGroupListener);
        preferenceGroupsViewHolder.bindView(preferenceGroupModel);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout here rather than relying on the id given to super, so that the
        // holder is a PreferenceGroupsViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preference_group_item, parent, false);
        PreferenceGroupsViewHolder preferenceGroupsViewHolder = new PreferenceGroupsViewHolder(view);
        return preferenceGroupsViewHolder;
    }
}
