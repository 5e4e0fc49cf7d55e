/*
 * Shows filter groups as rows, each with an icon, a title and a single-choice tag cloud of that
 * group's options, and keeps one chosen option id per group. The ints array, indexed like list, is
 * the shared selection state: tags are drawn from it, and tag clicks write to it, report the "曲风"
 * group's id to the listener and rebind every row. clearInts must run whenever list changes, as
 * the constructor and setData do, so ints stays the same size as list.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.BiaoQian;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MarketShaiXuanAdapter extends RecyclerView.Adapter<MarketShaiXuanAdapter.MarketShaiXuanHolder> {
    private Context context;
    private List<BiaoQian> list;
    OnSelectListener onSelectListener;
    LayoutInflater mInflater;
    /**
     * Chosen option id per group; -1 means nothing is chosen, while a "曲风" group always holds one
     * of its option ids.
     */
    int[] ints;
    int qufengid;
    /**
     * Index of the selected tag inside the "曲风" group, updated only when such a tag is drawn as
     * selected or clicked.
     */
    public int qufengPosition=0;
    public MarketShaiXuanAdapter(Context context, List<BiaoQian> list, OnSelectListener onSelectListener) {
        this.context = context;
        this.list = list;
        this.onSelectListener = onSelectListener;
        mInflater = LayoutInflater.from(context);
        clearInts();
    }
    /**
     * Preselects an option of the first group named "曲风", and does nothing if no such group
     * exists. The caller must pass one of that group's option ids, otherwise no tag matches when
     * drawn. Views change only on the next bind.
     */
    public void setQufeng(int id){
        for (int i=0;i<list.size();i++){
            if (list.get(i).getName().equals("曲风")) {
                ints[i] = id;
                qufengid=id;
                break;
            }
        }
    }
    /**
     * Rebuilds the selection from scratch: "曲风" groups default to their first option and every
     * other group to -1. A "曲风" group with an empty option list throws here. Example: groups "曲风"
     * (ids 5, 7) and one other give ints = [5, -1] and qufengid = 5.
     */
    public void clearInts(){
        ints = new int[list.size()];
        for (int i=0;i<ints.length;i++){
            if(list.get(i).getName().equals("曲风")) {
                ints[i] = list.get(i).getSjParamVOList().get(0).getId();
                qufengid=list.get(i).getSjParamVOList().get(0).getId();
            }else {
                ints[i] = -1;
            }
        }
    }
    /**
     * Returns the live array rather than a copy, so callers see later clicks, and any write by
     * them changes the adapter's state.
     */
    public int[] getInts(){
        return ints;
    }
    public void setData(List<BiaoQian> list) {
        this.list = list;
        clearInts();
        notifyDataSetChanged();
    }

    @Override
    public MarketShaiXuanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_market_shai_xuan, parent, false);
        return new MarketShaiXuanHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketShaiXuanHolder holder, int position) {
        holder.tv_title.setText(list.get(position).getName());
        Glide.with(context)
                .load(list.get(position).getIconUrl())
                .into(holder.iv_icon);
        holder.flowLayout.setMaxSelectCount(1);
        // A new tag adapter is made on every bind; position is this row's index, captured by the
        // callbacks, while position1 indexes options within the row.
        holder.flowLayout.setAdapter(new TagAdapter(list.get(position).getSjParamVOList()) {
            @Override
            public View getView(FlowLayout parent, int position1, Object o) {
                View view = mInflater.inflate(R.layout.market_shaixuan_bq, holder.flowLayout, false);
                TextView view1=view.findViewById(R.id.market_shaixuan_bq_tv);
                view1.setText(list.get(position).getSjParamVOList().get(position1).getName());
                // A tag is highlighted only when its id equals the row's stored choice; because
                // every selection triggers a full rebind, this check keeps the colours in step
                // with ints.
                if (list.get(position).getSjParamVOList().get(position1).getId()==ints[position]){
                    view1.setTextColor(Color.parseColor("#ff4f48"));
                    view1.setBackgroundResource(R.drawable.shape_bord_ff4f48_21);
                    ints[position]=list.get(position).getSjParamVOList().get(position1).getId();
                    if (list.get(position).getName().equals("曲风")){
                        qufengPosition=position1;
                        qufengid=list.get(position).getSjParamVOList().get(position1).getId();
                    }
                }
                return view;
            }

            @Override
            public void onSelected(int position1, View view) {
                super.onSelected(position1, view);
                TextView view1=view.findViewById(R.id.market_shaixuan_bq_tv);
                // "曲风" never toggles off here: choosing any tag, even the current one, keeps it
                // selected and updates qufengid.
                if (list.get(position).getName().equals("曲风")){
                    qufengPosition=position1;
                    qufengid=list.get(position).getSjParamVOList().get(position1).getId();
                    view1.setTextColor(Color.parseColor("#ff4f48"));
                    view1.setBackgroundResource(R.drawable.shape_bord_ff4f48_21);
                    ints[position]=list.get(position).getSjParamVOList().get(position1).getId();
                }else {
                    // Other groups toggle: with ints[1] = 4, a click on id 4 resets it to -1, and
                    // a click on id 3 sets it to 3.
                    if (ints[position] == list.get(position).getSjParamVOList().get(position1).getId()) {
                        view1.setTextColor(Color.parseColor("#1e1e1e"));
                        view1.setBackgroundResource(R.drawable.shape_bord_e2e2e2_21);
                        ints[position] = -1;
                    } else {
                        view1.setTextColor(Color.parseColor("#ff4f48"));
                        view1.setBackgroundResource(R.drawable.shape_bord_ff4f48_21);
                        ints[position] = list.get(position).getSjParamVOList().get(position1).getId();
                    }
                }
                // The listener always gets the "曲风" id, whichever group changed; the rebind then
                // redraws every row from ints.
                onSelectListener.onSelect(qufengid);
                notifyDataSetChanged();
            }

            @Override
            public void unSelected(int position1, View view) {
                super.unSelected(position1, view);
                TextView view1=view.findViewById(R.id.market_shaixuan_bq_tv);
                view1.setTextColor(Color.parseColor("#1e1e1e"));
                view1.setBackgroundResource(R.drawable.shape_bord_e2e2e2_21);
                // Deselection restores this row's default from clearInts; unlike onSelected, no
                // rebind follows, so only this tag view is recoloured.
                if (list.get(position).getName().equals("曲风")){
                    ints[position] =list.get(position).getSjParamVOList().get(0).getId();
                    qufengid=list.get(position).getSjParamVOList().get(0).getId();
                }else {
                    ints[position] = -1;
                }
                onSelectListener.unSelect(qufengid);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each position has its own view type, so a holder is never reused for another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnSelectListener{
        void onSelect(int qufengid);
        void unSelect(int qufengid);
    }
    class MarketShaiXuanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_market_shaixuan_iv_icon)
        ImageView iv_icon;
        @BindView(R.id.adapter_market_shaixuan_tv_title)
        TextView tv_title;
        @BindView(R.id.adapter_market_shaixuan_fl)
        TagFlowLayout flowLayout;
        public MarketShaiXuanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
