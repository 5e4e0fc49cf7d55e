/*
 * Shows a list of UserLabe titles and highlights one selected row. The list comes from a
 * constructor, setUserLabeList or replaceData, and the two setters redraw every row. Every
 * position reports view type 1, so rows are built as PrimaryViewHolder from item_userlabe. Each
 * row is bound with its title and with checked or normal styling, chosen by whether its position
 * equals mClickedPosition. Taps go through PrimaryViewHolder to the registered
 * OnRecyclerViewItemClick; the adapter does not move the highlight itself, so callers pass the new
 * position to setClickedPosition and refresh.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.UserLabe;

import java.util.List;

public class PrimaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnRecyclerViewItemClick mOnRecyclerViewItemClick;
    /**
     * Position drawn with the checked style; it starts at 0, so the first row is highlighted until
     * setClickedPosition is called.
     */
    private int mClickedPosition;
    /**
     * May be null; getItemCount then reports 0, so no row is bound.
     */
    private List<UserLabe> mUserLabes;
    private final int ITEM_VIEW_TYPE_PRIMARY = 1;

    public PrimaryAdapter(Context context) {
        super();
        mContext = context;

    }

    public PrimaryAdapter(Context context, List<UserLabe> userLabes) {
        super();
        mContext = context;
        mUserLabes = userLabes;
    }

    //资源和条目大小改变
    public void setUserLabeList(List<UserLabe> userLabeList) {
        // Keeps the given list reference rather than a copy; later changes to that list appear
        // only after another notify call.
        mUserLabes = userLabeList;
        notifyDataSetChanged();
    }

    /**
     * 给条目设置点击事件
     *
     * @param onRecyclerViewItemClick
     */
    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        mOnRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * 设置被点击item的position
     *
     * @param clickedPosition
     */
    public void setClickedPosition(int clickedPosition) {
        // Only stores the value; rows restyle on their next bind, so follow with
        // notifyDataSetChanged or notifyItemChanged for the old and new positions.
        mClickedPosition = clickedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // The row data is read but not used to pick a type; every position, and a null or empty
        // list, yields ITEM_VIEW_TYPE_PRIMARY.
        if (mUserLabes != null && mUserLabes.size() > 0) {
            UserLabe userLabeInfo = mUserLabes.get(position);
            return ITEM_VIEW_TYPE_PRIMARY;
        }
        return ITEM_VIEW_TYPE_PRIMARY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates item_userlabe into a PrimaryViewHolder, which looks up the name,
        // background and container views; any other type wraps the same layout in
        // UnknowViewHolder.
        switch (viewType) {
            case 0:
                return new UnknowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_userlabe, parent, false));
            case 1:
                return new PrimaryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_userlabe, parent, false));
        }
        return new UnknowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_userlabe, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        UserLabe userLabeInfo = mUserLabes.get(position);
        switch (viewType) {
            case 0:
            case 1:
                PrimaryViewHolder primaryViewHolder = (PrimaryViewHolder) holder;
                String title = userLabeInfo.getTitle();
                primaryViewHolder.tvName.setText(title);
                // Example: with mClickedPosition 2, row 2 gets shape_checked, a white container
                // and bold color_333333 text, while other rows get shape_normal,
                // common_white_button_pressed and normal color_666666 text. Both branches set
                // every property because recycled holders would otherwise keep the previous row's
                // style.
                if (mClickedPosition == position) {
                    primaryViewHolder.bgItem.setBackground(mContext.getResources().getDrawable(R.drawable.shape_checked));
                    primaryViewHolder.item_user_labe.setBackground(mContext.getResources().getDrawable(R.color.white));
                    primaryViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    primaryViewHolder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    primaryViewHolder.bgItem.setBackground(mContext.getResources().getDrawable(R.drawable.shape_normal));
                    primaryViewHolder.item_user_labe.setBackground(mContext.getResources().getDrawable(R.color.common_white_button_pressed));
                    primaryViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    primaryViewHolder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case 2:
                PrimaryViewHolder secondaryViewHolder = (PrimaryViewHolder) holder;
                break;
            case 3:
                CategoryNevViewHolder categoryNevViewHolder = (CategoryNevViewHolder) holder;
                break;
            default:
                UnknowViewHolder unknowViewHolder = (UnknowViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        if (mUserLabes != null && mUserLabes.size() > 0) {
            return mUserLabes.size();
        }
        return 0;
    }

    /**
     * Same effect as setUserLabeList: swaps the list reference and redraws all rows.
     */
    public void replaceData(List<UserLabe> categoryBeans) {
        mUserLabes = categoryBeans;
        notifyDataSetChanged();
    }

    /**
     * Each of these holders tags its row view with Boolean false, except CategoryNevViewHolder,
     * which tags true.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvDesc;
        ImageView ivIcon;

        CategoryViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
        }
    }

    class CategoryVpViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvDesc;
        ViewPager vp;

        CategoryVpViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
        }
    }

    class CategoryNevViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvDesc;
        ImageView ivIcon;
        ViewPager vp;

        CategoryNevViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(true);
        }
    }

    class UnknowViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvDesc;
        ImageView ivIcon;

        UnknowViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
        }
    }

    class PrimaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvName;
        View bgItem;
        RelativeLayout item_user_labe;

        PrimaryViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
            bgItem = itemView.findViewById(R.id.relativelayout_bg_item);
            tvName = (TextView) itemView.findViewById(R.id.textview_name);
            item_user_labe = (RelativeLayout) itemView.findViewById(R.id.item_user_labe);
            // Clicks are taken on the inner item_user_labe container, not on the whole row view.
            item_user_labe.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnRecyclerViewItemClick != null) {
                // getAdapterPosition is read at tap time so the index follows inserts and
                // removals; it can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                mOnRecyclerViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Callback for row taps, given the clicked container view and its adapter position.
     */
    public interface OnRecyclerViewItemClick {
        void onItemClick(View v, int position);
    }

    public interface OnRecyclerViewItemLongClick {
        void onItemLongClick(View v, int position);
    }

}
