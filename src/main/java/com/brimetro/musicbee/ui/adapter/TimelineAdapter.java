/*
 * Shows a timeline as a vertical list of groups, and each row has a date header above a nested
 * list of the group's entries. onBindViewHolder chooses the header from the group's key through
 * Utils.isTime. It then builds a non-scrolling LinearLayoutManager and a fresh
 * TimelineContentAdapter for the group's entries, and passes the shared title down. setData
 * replaces the whole list and redraws every row.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.timeline.BaseTimeline;
import com.brimetro.musicbee.utils.Utils;

import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineHolder> {

    private List<BaseTimeline> list;

    private Context context;

    /**
     * Handed unchanged to each nested TimelineContentAdapter.
     */
    String title;

    public TimelineAdapter(Context context, List<BaseTimeline> list, String title) {
        this.context = context;
        this.list = list;
        this.title = title;
    }


    public void setData(List<BaseTimeline> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public TimelineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_audio, parent, false);
        return new TimelineHolder(view);
    }

    @Override
    public void onBindViewHolder(TimelineHolder holder, int position) {
        // An empty key hides both the label and the day/month block, but INVISIBLE keeps their
        // space in the layout.
        if (TextUtils.isEmpty(list.get(position).getKey())) {
            holder.tvToday.setVisibility(View.INVISIBLE);
            holder.rlDayMonth.setVisibility(View.INVISIBLE);
        } else if (Utils.isTime(list.get(position).getKey()) == 0) {
            holder.tvToday.setVisibility(View.VISIBLE);
            holder.tvToday.setText("\u4eca\u5929");
            holder.rlDayMonth.setVisibility(View.INVISIBLE);
        } else if (Utils.isTime(list.get(position).getKey()) == 1) {
            holder.tvToday.setVisibility(View.VISIBLE);
            holder.tvToday.setText("\u6628\u5929");
            holder.rlDayMonth.setVisibility(View.INVISIBLE);
        } else if (Utils.isTime(list.get(position).getKey()) == 2) {
            holder.tvToday.setVisibility(View.INVISIBLE);
            holder.rlDayMonth.setVisibility(View.VISIBLE);
            // Characters 8–9 go to the day and 5–6 to the month, so a key shaped like yyyy-MM-dd
            // yields dd and MM. A key shorter than ten characters throws here.
            holder.tvDay.setText(list.get(position).getKey().substring(8, 10));
            holder.tvMonth.setText(list.get(position).getKey().substring(5, 7));
        }
        // Vertical scrolling is disabled on the nested list, so vertical drags are left to the
        // outer list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvContent.setLayoutManager(linearLayoutManager);
        // A new adapter is created on every bind, so the nested list always shows the entries of
        // the group now at this position.
        TimelineContentAdapter timelineContentAdapter = new TimelineContentAdapter(context, list.get(position).getTimelineList(), title);
        holder.rvContent.setAdapter(timelineContentAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class TimelineHolder extends RecyclerView.ViewHolder {

        RecyclerView rvContent;

        RelativeLayout rlDayMonth;

        TextView tvDay;

        TextView tvMonth;

        TextView tvToday;

        public TimelineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
