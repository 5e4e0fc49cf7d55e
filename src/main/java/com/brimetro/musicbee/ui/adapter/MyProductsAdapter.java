/*
 * Shows the user's own products, each row with a title, a short update time, a demo badge and a
 * delete icon. Tapping a row opens the timeline screen for that product and logs an analytics
 * event. Tapping delete passes the post id and row position to the registered ClickListener, which
 * is left to remove the item and refresh. Views are bound through ButterKnife in the holder's
 * constructor.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.MyProductsData;
import com.brimetro.musicbee.ui.activity.TimelineActivity;
import com.brimetro.musicbee.utils.Utils;

import java.util.List;

public class MyProductsAdapter extends RecyclerView.Adapter<MyProductsAdapter.MyProductsHolder> {
    private List<MyProductsData> list;
    private ClickListener clickListener;
    private Context context;

    public MyProductsAdapter(Context context, List<MyProductsData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference rather than copying into it, then rebinds every row.
     */
    public void setData(List<MyProductsData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyProductsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_products, parent, false);
        return new MyProductsHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyProductsHolder holder, final int position) {
        holder.name.setText(list.get(position).getTitle());
        holder.times.setText(Utils.getShortTime(list.get(position).getUpdateTime()));

        // Any isDemo value other than 0 shows the badge; INVISIBLE rather than GONE keeps the
        // space the badge takes up in the layout.
        if (list.get(position).getIsDemo() == 0) {
            holder.demo.setVisibility(View.INVISIBLE);
        } else {
            holder.demo.setVisibility(View.VISIBLE);

        }

        // Both listeners capture the position given at bind time but read the list field when
        // tapped, so they see whatever list setData last installed.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.delete(list.get(position).getPostId(), position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three extras pass the product's id, post id and title to the timeline screen.
                Intent intent = new Intent(context, TimelineActivity.class);
                intent.putExtra("mu_id", list.get(position).getId());
                intent.putExtra("post_id", list.get(position).getPostId());
                intent.putExtra("title", list.get(position).getTitle());
                context.startActivity(intent);
                AnalyticsUtils.getInstance().logEvent("Creation", "Click", "我的创作_进入我的创作页");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returning the position makes each row its own view type, so a holder is only reused for the
     * same position and a new one is inflated for every other position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyProductsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.products_name)
        TextView name;
        @BindView(R.id.products_times)
        TextView times;
        @BindView(R.id.products_delete)
        ImageView delete;
        @BindView(R.id.products_isdemo)
        ImageView demo;

        public MyProductsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ClickListener {
        /**
         * Receives the item's post id as postsId, not its id, together with the row position
         * captured at bind time.
         */
        void delete(int postsId, int position);
    }
}
