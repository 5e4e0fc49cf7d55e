/*
 * Sends taps on shop search rows to the fragment's PlayerAnimUtils with the position, view and the
 * fragment's shared mList, and records tag event 2 when playerClick returns true.
 */
package com.brimetro.musicbee.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.utils.Utils;

 class SearchMarketItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SearchMarketFragment470 fragment;

    SearchMarketItemClickListener(SearchMarketFragment470 fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != fragment.playerAnimUtils &&  fragment.playerAnimUtils.playerClick(position, view, fragment.mList)){
            Utils.addTagEvent(2);
        }

    }
}
