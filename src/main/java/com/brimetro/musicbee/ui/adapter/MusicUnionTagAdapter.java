/*
 * Shows a list of named tags, each with a delete icon, and reports delete taps to a registered
 * listener. The adapter only reports the tapped item and does not itself remove it from the list.
 * The constructor hands the list to the base adapter and also keeps its own reference to the same
 * list.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;

import java.util.List;

public class MusicUnionTagAdapter extends BaseQuickAdapter<MusicUnionTagAdapter.ItemBean, MusicUnionTagAdapter.VH> {
    List<ItemBean> list;
    private ClickItemListener clickItemListener;

    public MusicUnionTagAdapter(List<ItemBean> list) {
        super(R.layout.item_music_union_tag, list);
        this.list = list;
    }


    @Override
    protected void convert(VH helper, ItemBean item) {
        helper.tvSelectName.setText(item.name);
        // The listener is read when the tap happens, not at bind time, so a listener set after
        // binding still receives taps; with none set, the tap is ignored.
        helper.tvSelectDeleted.setOnClickListener(v -> {
            if (clickItemListener != null) {
                clickItemListener.onItemDeletedClick(item);
            }
        });
    }

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public interface ClickItemListener {
        void onItemDeletedClick(ItemBean bean);
    }

    public class VH extends BaseViewHolder {
        TextView tvSelectName;
        ImageView tvSelectDeleted;

        public VH(View view) {
            super(view);
            tvSelectName = view.findViewById(R.id.tv_select_name);
            tvSelectDeleted = view.findViewById(R.id.tv_select_deleted);
        }
    }

    public static class ItemBean {
        public String id, name;

        public ItemBean(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
