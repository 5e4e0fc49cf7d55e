/*
 * RecyclerView adapter that lists AssignMentTabBean entries, each row showing the name, the id
 * card text and a cancel icon. Tapping the cancel icon reports the row's position to an optional
 * listener, which can then remove the entry. setData swaps the backing list without notifying, so
 * the caller must refresh the view.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.AssignMentTabBean;

import java.util.ArrayList;
import java.util.List;

public class AssignmentAdapter2 extends RecyclerView.Adapter<AssignmentAdapter2.ViewHolder> {

    /**
     * Starts empty, so the list shows no items before setData.
     */
    private List<AssignMentTabBean> listBeans = new ArrayList<>();
    public Context mContext;
    public AssignmentAdapter2(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given reference without notifying the RecyclerView. A null list makes getItemCount
     * throw.
     */
    public void setData(List<AssignMentTabBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public AssignmentAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assignment2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssignmentAdapter2.ViewHolder holder, int position) {

        // Only the cancel icon is clickable; it reports the position given at bind time.
        holder.iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.onItemClick(position);
                }
            }
        });
        // The name and id card text are rewritten on every bind, so recycled rows never show stale
        // text.
        holder.tv_name.setText(listBeans.get(position).getName());
        holder.tv_card.setText(listBeans.get(position).getIdCard());
    }


    @Override
    public int getItemCount() {
        return listBeans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_card;
        ImageView iv_cancel;

        /**
         * The views are looked up once per holder and reused across binds.
         */
        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_card=view.findViewById(R.id.tv_card);
            iv_cancel=view.findViewById(R.id.iv_cancel);
        }
    }

    public interface  OnClickListener{
        void onItemClick(int position);
    }

    /**
     * Optional; with no listener set, taps on the cancel icon do nothing.
     */
    private  AssignmentAdapter2.OnClickListener onClickListener;
    public void setOnClickListener(AssignmentAdapter2.OnClickListener onClickListener) {
        this.onClickListener=onClickListener;
    }

}
