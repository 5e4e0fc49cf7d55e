/*
 * Shows music unions as cards with an icon, a name, member and work counts and an add button whose
 * image and action depend on the membership state isAdd. Tapping the card opens
 * AssociationActivity with the whole bean, and the add button leads to a status screen or an apply
 * screen. Views are looked up once in VH, and convert rebinds them with fresh listeners for every
 * item.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.model.bean.MusicUnionBean;
import com.brimetro.musicbee.ui.activity.AssociationActivity;
import com.brimetro.musicbee.ui.activity.MusicUnionApplyActivity;
import com.brimetro.musicbee.ui.activity.MusicUnionStatusActivity;

import java.util.List;

public class MusicUnionAdapter extends BaseQuickAdapter<MusicUnionBean, MusicUnionAdapter.VH> {

    AppCompatActivity context;
    private List<MusicUnionBean> list;
    /**
     * Shared by all rows; the same placeholder drawable is shown while loading and when loading
     * fails.
     */
    private final RequestOptions requestOptions;

    public MusicUnionAdapter(AppCompatActivity context, List<MusicUnionBean> list) {
        super(R.layout.item_music_union_view, list);
        this.context = context;
        this.list = list;
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder);
    }

    @Override
    protected void convert(VH viewHolder, MusicUnionBean bean) {
        viewHolder.ivUnionAdd.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // isAdd 1 means already joined, and the click does nothing; 0 and 2 open the
                // status screen with that state, and every other value, for example 3 or -1, opens
                // the apply screen, with the community id passed as text.
                if (bean.isAdd == 1) {
                    // 已加入，不做处理
                } else if (bean.isAdd == 0 || bean.isAdd == 2) {
                    MusicUnionStatusActivity.start(context, bean.isAdd, String.valueOf(bean.community_id));
                } else {
                    MusicUnionApplyActivity.start(context, String.valueOf(bean.community_id));
                }
            }
        });
        viewHolder.cl_bg.setOnClickListener(view -> {
            AssociationActivity.start(context, bean);
        });

        // The added icon is shown only for isAdd 1; every other state shows the add icon, matching
        // the click rules above.
        if (bean.isAdd == 1) {
            viewHolder.ivUnionAdd.setImageResource(R.drawable.union_icon_added);
        } else {
            viewHolder.ivUnionAdd.setImageResource(R.drawable.union_icon_add);
        }

        viewHolder.tvUnionName.setText(String.valueOf(bean.name));
        Glide.with(context)
                .load(bean.icon)
                .apply(requestOptions)
                .into(viewHolder.ivUnionIcon);
        // Counts are appended straight after the label text, so 12 members shows as "成员12".
        viewHolder.tvUnionMember.setText("成员" + bean.userCount);
        viewHolder.tvUnionWorks.setText("作品" + bean.musicCount);
    }

    public class VH extends BaseViewHolder {
        View cl_bg;
        ImageView ivUnionIcon, ivUnionAdd;
        TextView tvUnionName, tvUnionWorks, tvUnionMember;

        public VH(View itemView) {
            super(itemView);
            cl_bg = itemView.findViewById(R.id.cl_bg);
            ivUnionIcon = itemView.findViewById(R.id.iv_union_icon);
            tvUnionName = itemView.findViewById(R.id.tv_union_name);
            tvUnionWorks = itemView.findViewById(R.id.tv_union_works);
            tvUnionMember = itemView.findViewById(R.id.tv_union_member);
            ivUnionAdd = itemView.findViewById(R.id.iv_union_add);
        }
    }
}
