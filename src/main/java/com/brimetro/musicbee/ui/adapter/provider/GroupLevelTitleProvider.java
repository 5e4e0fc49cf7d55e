/*
 * Renders a section header row for LevelTitleBean items. The heading text comes from the bean's
 * level, and an optional subtitle is shown only when the bean carries one, becoming tappable when
 * it also has a click action.
 */
package com.brimetro.musicbee.ui.adapter.provider;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.brimetro.musicbee.R;

public class GroupLevelTitleProvider extends BaseItemProvider<LevelTitleBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return LevelTitleBean.ITEM_TYPE;
    }

    @Override
    public int layout() {
        return R.layout.item_level_title;
    }

    @Override
    public void convert(BaseViewHolder helper, LevelTitleBean data, int position) {
        // The heading string is picked by LevelTitleBean.getStringIdByLevel, e.g. level 110 yields
        // contact_tel_book_people_may_know.
        helper.setText(R.id.item_level_title, LevelTitleBean.getStringIdByLevel(data.getLevel()));
        if (TextUtils.isEmpty(data.getSubTitle())) {
            // In this adapter library the boolean of setGone is the visibility, so false hides the
            // subtitle view.
            helper.setGone(R.id.item_level_sub, false);
        } else {
            helper.setGone(R.id.item_level_sub, true);
            helper.setText(R.id.item_level_sub, data.getSubTitle());
            if (data.getClick() != null) {
                helper.getView(R.id.item_level_sub).setOnClickListener(v -> data.getClick().run());
            } else {
                // Clearing the listener matters because view holders are recycled; a row without a
                // click action would otherwise keep the previous row's Runnable.
                helper.getView(R.id.item_level_sub).setOnClickListener(null);
            }
        }
    }
}
