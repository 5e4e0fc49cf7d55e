/*
 * Binds a list of HomeSongBean items to rows inflated from item_home_song. Each row's binding is
 * handed to its own view holder, which looks up a nested RecyclerView in that row.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.HomeSongBean;

import java.util.List;

public class HomeSongAdapter extends BaseQuickAdapter<HomeSongBean, HomeSongAdapter.VH> {
    public HomeSongAdapter(@Nullable List<HomeSongBean> data) {
        super(R.layout.item_home_song, data);
    }

    @Override
    protected void convert(VH helper, HomeSongBean item) {
        // Passes the layout position along with the bean, so the holder can tell where in the list
        // its row sits.
        helper.bindView(mContext, item, helper.getLayoutPosition());
    }

    public class VH extends BaseViewHolder {
        RecyclerView recyclerView3;
        public VH(View view) {
            super(view);
            // The row holds a nested RecyclerView, looked up once per holder so rebinding does not
            // search the view tree again.
            recyclerView3 = view.findViewById(R.id.recyclerView3);
        }
        public void bindView(Context context, HomeSongBean homeSongBean, int position){

        }
    }

}
