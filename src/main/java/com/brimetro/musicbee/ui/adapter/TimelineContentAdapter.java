/*
 * Shows one group's timeline entries in a quick-adapter list. Rows are inflated from
 * include_timeline as TimelineViewHolder, and each holder draws its Timeline with the stored
 * context and title. Data arrives through the constructor or setData, and both store the same list
 * here and in the base adapter.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.timeline.Timeline;

import java.util.ArrayList;
import java.util.List;

public class TimelineContentAdapter extends BaseQuickAdapter {

    private List<Timeline> list;

    private Context context;

    public static List<ImageView> viewList = new ArrayList<>();

    String title;

    public TimelineContentAdapter() {
        super(null);
    }

    public TimelineContentAdapter(Context context, List<Timeline> list, String title) {
        super(list);
        this.context = context;
        this.list = list;
        this.title = title;
    }

    /**
     * This replaces this class's list and the base adapter's data with the same list.
     */
    public void setData(List<Timeline> list){
        this.list = list;
        setNewData(list);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_timeline, parent, false);
        return new TimelineViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Timeline timeline = (Timeline) item;
        ((TimelineViewHolder)helper).bindView(context, timeline, title);
    }

    public static List<ImageView> getViewList(){
        return viewList;
    }


    @Override
    public int getItemCount() {
        // Counts this class's list rather than the base data, and the two match while the list is
        // only replaced through the constructor or setData.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
