/*
 * Shows circle members as a multi-type list in which each entry's own item type picks its
 * provider: one provider for level titles and one for members. The member provider is kept in a
 * field so that setSearchKey can hand it a keyword after construction.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.ui.adapter.provider.GroupLevelTitleProvider;
import com.brimetro.musicbee.ui.adapter.provider.GroupMemberProvider;

import java.util.List;

public class CircleMemberItemAdapter extends MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder> {

    private GroupMemberProvider memberProvider = new GroupMemberProvider();

    public CircleMemberItemAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        // Field initializers run once super(data) returns, so memberProvider already exists when
        // providers are registered here.
        finishInitialize();
    }

    @Override
    protected int getViewType(MultiItemEntity multiItemEntity) {
        return multiItemEntity.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new GroupLevelTitleProvider());
        mProviderDelegate.registerProvider(memberProvider);
    }

    /**
     * No notify method is called, so rows already on screen are not rebound by this call.
     */
    public void setSearchKey(String keyWord) {
        memberProvider.setKeyWord(keyWord);
    }
}
