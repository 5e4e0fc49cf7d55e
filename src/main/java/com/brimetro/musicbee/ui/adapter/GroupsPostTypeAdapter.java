/*
 * Lists label titles as selectable rows for a posts fragment, with one row highlighted by index.
 * Tapping a row asks the fragment to refresh by type or by style using that label's id, then moves
 * the highlight and redraws every row.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.UserLabe;
import com.brimetro.musicbee.ui.fragment.post.GroupsPostFragment;

import java.util.List;

public class GroupsPostTypeAdapter extends RecyclerView.Adapter<GroupsPostTypeAdapter.GroupsPostTypeHolder> {
    private Context context;
    private List<UserLabe> userLabels;
    private GroupsPostFragment groupsPostFragment;
    /**
     * 0 calls refreshAllType and 1 calls refreshAllStyle; with any other value a tap only moves
     * the highlight.
     */
    private int typeOrStyle;
    /**
     * Index of the highlighted row, 0 at first; setData does not reset it, so a new list keeps the
     * same index highlighted.
     */
    private int savePosition=0;

    public GroupsPostTypeAdapter(Context context, List<UserLabe> userLabels, GroupsPostFragment groupsPostFragment, int typeOrStyle) {
        this.context = context;
        this.userLabels=userLabels;
        this.groupsPostFragment=groupsPostFragment;
        this.typeOrStyle=typeOrStyle;
    }

    public void setData(List<UserLabe> userLabels){
        this.userLabels=userLabels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupsPostTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_groups_post_type_or_style, parent, false);
        return new GroupsPostTypeHolder(inflate);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type, so a holder is
        // never reused for a different position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupsPostTypeHolder holder, int position) {
        holder.textView.setText(userLabels.get(position).getTitle());
        if (savePosition==position){
            holder.textView.setBackgroundResource(R.drawable.type_or_style_bg);
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_FF4F18));
        }else {
            holder.textView.setBackground(null);
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeOrStyle==0){
                    // The position is captured when the row is bound; since each tap rebinds all
                    // rows, it stays current.
                    groupsPostFragment.refreshAllType(userLabels.get(position).getId());
                }else if (typeOrStyle==1){
                    groupsPostFragment.refreshAllStyle(userLabels.get(position).getId());
                }
                savePosition=position;
                // A full rebind redraws both the old and the new highlighted row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is dereferenced here, so a null list passed in fails.
        return userLabels.size();
    }

    class GroupsPostTypeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_groups_post_type_or_style_tv)
        TextView textView;

        public GroupsPostTypeHolder(@NonNull View itemView) {
            super(itemView);
            // Fills textView through the generated binding class.
            ButterKnife.bind(this,itemView);
        }
    }

}
