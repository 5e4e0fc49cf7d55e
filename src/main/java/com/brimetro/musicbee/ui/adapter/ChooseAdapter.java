/*
 * Shows SaleBuyStateShop entries as rows with a cover image, title, type label and deposit time,
 * and reports row taps through an optional callback. The list starts empty and is replaced as a
 * whole by setData. Each tap passes the adapter position the row had when it was last bound.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.SaleBuyStateShop;
import com.brimetro.musicbee.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called.
     */
    private List<SaleBuyStateShop> listBeans = new ArrayList<SaleBuyStateShop>();
    public Context mContext;
    public ChooseAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Replaces the reference without notifying the RecyclerView, so callers must call
     * notifyDataSetChanged or a similar method afterwards for the rows to refresh.
     */
    public void setData(List<SaleBuyStateShop> listBeans){
        this.listBeans = listBeans;
    }
    @Override
    public ChooseAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose,viewGroup,false);
        ChooseAdapter.ViewHolder viewHolder=new ChooseAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChooseAdapter.ViewHolder viewHolder, int i) {
        // The cover value is appended to Constant.URLPREFIX to form the full image URL.
        Glide.with(mContext)
                .load(Constant.URLPREFIX+ listBeans.get(i).getCover())
                .into(viewHolder.iv_head);
        viewHolder.tv_name.setText(listBeans.get(i).getTitle());
        // A works type of exactly "1" gets the first label; any other value, including an empty
        // string, falls through to "Dome".
        if(listBeans.get(i).getWorksType().equals("1")){
            viewHolder.tv_type.setText("成品歌曲");
        }else{
            viewHolder.tv_type.setText("Dome");
        }
        viewHolder.tv_time.setText(listBeans.get(i).getTimeOfDeposit());
        viewHolder.item_clic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap is ignored.
                if (onClickListener != null) {
                    onClickListener.onItemClick(i);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_head;
        TextView tv_time,tv_name,tv_type;
        RelativeLayout item_clic;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            item_clic = itemView.findViewById(R.id.item_clic);
        }

    }
    /**
     * Callback that receives the row position of a tapped item; register it with
     * setOnClickListener.
     */
    public interface OnClickListener {
        void onItemClick(int position);
    }
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
