/*
 * RecyclerView adapter that shows one tab-like TextView for each AssignmentBean. The bean's
 * isTab() decides the style: a selected tab gets the shape_ground_3 background and red text, and
 * any other gets shape_ground_2 and dark text. Tapping a tab reports its position to an optional
 * listener. The selection state lives in the beans, so the caller changes them and asks for a
 * redraw.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.AssignmentBean;

import java.util.ArrayList;
import java.util.List;

public class AssignmentAdapter extends RecyclerView.Adapter<AssignmentAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no items before setData.
     */
    private List<AssignmentBean> listBeans = new ArrayList<>();
    public Context mContext;
    public AssignmentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<AssignmentBean> listBeans) {
        // Stores the caller's list without notifying the RecyclerView, so the caller must call
        // notifyDataSetChanged. A null list makes getItemCount throw.
        this.listBeans = listBeans;
    }

    @Override
    public AssignmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assignment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssignmentAdapter.ViewHolder holder, int position) {

        // The listener is set on every bind and reports the position given at bind time.
        holder.tv_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if(onClickListener!=null){
                    onClickListener.onItemClick(position);
                }
            }
        });

        // Both branches set the background and the text colour, because recycled holders keep the
        // style of their previous item.
        if(listBeans.get(position).isTab()){
            holder.tv_tab.setBackgroundResource(R.drawable.shape_ground_3);
            holder.tv_tab.setTextColor(Color.parseColor("#FF4F48"));
        }else{
            holder.tv_tab.setBackgroundResource(R.drawable.shape_ground_2);
            holder.tv_tab.setTextColor(Color.parseColor("#ff1e1e1e"));
        }
    }


    @Override
    public int getItemCount() {
        return listBeans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tab;

        public ViewHolder(View view) {
            super(view);
            tv_tab = view.findViewById(R.id.tv_tab);
        }
    }

    public interface  OnClickListener{
        void onItemClick(int position);
    }

    /**
     * Optional; set through setOnClickListener.
     */
    private  AssignmentAdapter.OnClickListener onClickListener;
    public void setOnClickListener(AssignmentAdapter.OnClickListener onClickListener) {
        this.onClickListener=onClickListener;
    }

}
