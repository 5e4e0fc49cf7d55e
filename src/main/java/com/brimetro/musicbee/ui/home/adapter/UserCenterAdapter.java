/*
 * A plain RecyclerView adapter for the user-center menu. Each row inflates item_user_center, shows
 * an entry's title, and uses its icon value as a background resource. A tap on the row's
 * RelativeLayout passes that title to the ClickListener. The list is kept by reference, not
 * copied, so getItemCount follows later changes to the caller's list.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.home.bean.UserCenter;

import java.util.List;

public class UserCenterAdapter extends RecyclerView.Adapter<UserCenterAdapter.UserCenterHolder> {
    Context context;
    List<UserCenter> centerList;

    ClickListener clickListener;
    public UserCenterAdapter(Context context, List<UserCenter> list){
        this.context = context;
        centerList = list;
    }
    /**
     * Must be called before any row is tapped, because onClick calls the listener without a null
     * check.
     */
    public void setClickListener(ClickListener clickListener){
            this.clickListener = clickListener;
    }

    @Override
    public UserCenterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_user_center, parent, false);
        return new UserCenterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(UserCenterHolder viewHolder, final int postion) {
        viewHolder.title.setText(centerList.get(postion).getTitle());
        // getIconPath is used as a drawable resource id, not as a file path.
        viewHolder.icon.setBackgroundResource(centerList.get(postion).getIconPath());
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            // Repeated clicks are throttled by SingleClickAspect
            @SingleClick
            @Override
            public void onClick(View v) {
                // Only the title reaches the listener, so entries are told apart by title, and two
                // entries with the same title look the same to it.
                clickListener.onClick(centerList.get(postion).getTitle());
                }
        });
    }

    @Override
    public int getItemCount() {
        return centerList.size();
    }

    class UserCenterHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        RelativeLayout relativeLayout;
        public UserCenterHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_user_center_tv_title);
            icon = itemView.findViewById(R.id.item_user_center_iv_icon);
            relativeLayout = itemView.findViewById(R.id.item_user_center_rl);
        }
    }

    /**
     * Callback that receives the title of the tapped entry.
     */
    public  interface ClickListener{
        void onClick(String titile);
    }
}
