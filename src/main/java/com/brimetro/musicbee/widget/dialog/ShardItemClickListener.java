/*
 * Binds one share grid cell to its action. On click it first runs the adapter's shared callback,
 * if one is set, which the dialog uses to record the share. It then runs the item's own listener.
 */
package com.brimetro.musicbee.widget.dialog;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class ShardItemClickListener implements View.OnClickListener {
    final WeChatShardDialog.ShardAdapter adapter;
    final WeChatShardDialog.ShardItemBean itemBean;

    ShardItemClickListener(WeChatShardDialog.ShardAdapter adapter, WeChatShardDialog.ShardItemBean itemBean) {
        this.adapter = adapter;
        this.itemBean = itemBean;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        if (adapter.onClickCallListener != null) {
            adapter.onClickCallListener.onCall();
        }
        itemBean.listener.onClick(v);
    }
}
