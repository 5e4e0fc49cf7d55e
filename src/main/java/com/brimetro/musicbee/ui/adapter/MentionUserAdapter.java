/*
 * Shows a mixed list of mentionable users and selection entries, each drawn by the provider
 * registered for its item type.
 */
package com.brimetro.musicbee.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.ui.adapter.provider.MentionUserProvider;
import com.brimetro.musicbee.ui.adapter.provider.SelectionProvider;

import java.util.List;

public class MentionUserAdapter extends MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder> {
    public MentionUserAdapter(List<MultiItemEntity> data) {
        super(data);
        // finishInitialize sets up the provider delegate and calls registerItemProvider, so it
        // must follow super(data).
        finishInitialize();
    }

    @Override
    protected int getViewType(MultiItemEntity entity) {
        return entity.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MentionUserProvider());
        mProviderDelegate.registerProvider(new SelectionProvider());
    }
}
