/*
 * Shows PreferenceUserModel items, each drawn by a PreferenceUserViewHolder from the
 * preference_user_item layout. The adapter creates its own holder type. On each bind, convert
 * casts the item and the holder, gives the holder the current listener, and then binds the model,
 * so follow clicks and work clicks reach whoever set the listener.
 */
package com.brimetro.musicbee.ui.account.recommend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.PreferenceUserModel;
import com.brimetro.musicbee.ui.account.recommend.holder.PreferenceUserViewHolder;

public class PreferenceUserAdapter extends BaseQuickAdapter {

    public void setUserListener(PreferenceUserListener userListener) {
        this.userListener = userListener;
    }

    /**
     * May be null, and is handed to each holder on every bind.
     */
    private PreferenceUserListener userListener;

    public PreferenceUserAdapter() {
        // Starts with no data.
        super(R.layout.preference_user_item, null);
    }

    /**
     * Finds the row by equals through indexOf and refreshes only that row.
     */
    public void updateItem(PreferenceUserModel item) {
        int position = mData.indexOf(item);
        refreshNotifyItemChanged(position);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be PreferenceUserModel, or this cast throws ClassCastException.
        PreferenceUserModel preferenceUserModel = (PreferenceUserModel) item;
        PreferenceUserViewHolder holder = (PreferenceUserViewHolder) helper;
        holder.setListener(userListener);
        holder.bindView(preferenceUserModel);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Replaces the default holder so that the cast in convert holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preference_user_item, parent, false);
        return new PreferenceUserViewHolder(view);
    }


    public interface PreferenceUserListener {

        void onPreferenceUserFollowClick(PreferenceUserModel userModel);

        void onUserItemWorkClick(DiscoverHotspot discoverHotspot);
    }
}
