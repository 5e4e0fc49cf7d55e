/*
 * Lists ranked works for one FilterType: a LeaderBoardDesItem becomes the description row, and any
 * other entity becomes a work row handled by BaseSelectedWorksHolder. convert is left empty, and
 * binding happens in onBindViewHolder so each holder can be given both its item and its adapter
 * position. The work holder shows that position as the rank. The listener from setWorksListener is
 * handed to each work holder when it is created, so it reaches only holders created after it is
 * set.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.photo.BaseSelectedWorksHolder;
import com.brimetro.musicbee.ui.photo.ISelectedWorksListener;
import com.brimetro.musicbee.utils.PixgramResUtils;

public class WorksRankAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final int TYPE_ITEM_HEADER = 0;
    private final int TYPE_ITEM_WORK = 1;

    private FilterType mFilterType;
    private FragmentActivity mActivity;
    /**
     * Copied into each work holder at creation in onCreateDefViewHolder; changing it later does
     * not reach holders that already exist.
     */
    private ISelectedWorksListener mWorksListener;

    public WorksRankAdapter(FilterType filterType, FragmentActivity activity) {
        super(null);
        mFilterType = filterType;
        mActivity = activity;
    }

    public void setWorksListener(ISelectedWorksListener worksListener) {
        this.mWorksListener = worksListener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        MultiItemEntity entity = mData.get(position);
        // Any entity that is not a LeaderBoardDesItem is treated as a work and later cast to
        // DiscoverHotspot.
        if (entity instanceof LeaderBoardDesItem) {
            return TYPE_ITEM_HEADER;
        } else {
            return TYPE_ITEM_WORK;
        }

    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.leader_board_des_item, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_works_rank_layout, parent, false);
            SelectedWorksHolder holder = new SelectedWorksHolder(view, mActivity);
            holder.setWorksListener(mWorksListener);
            return holder;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Adapter positions count the library's header views, so the header layout count is
        // subtracted to get the data index; the work holder still gets the raw position.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindView(getItem(position - getHeaderLayoutCount()));
        } else if (holder instanceof SelectedWorksHolder) {
            ((SelectedWorksHolder) holder).bindView(getItem(position - getHeaderLayoutCount()), position);
        }

    }

    private class HeaderViewHolder extends BaseViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }

        /**
         * The title and icon come from the adapter's FilterType; only the update text comes from
         * the item.
         */
        void bindView(MultiItemEntity item) {
            TextView titleView = getView(R.id.des_title);
            titleView.setText(mFilterType.getDesResId());
            TextView updateTimeView = getView(R.id.des_update_time);
            LeaderBoardDesItem desItem = (LeaderBoardDesItem) item;
            updateTimeView.setText(desItem.getDes());
            ImageView iconView = getView(R.id.des_image_view);
            iconView.setImageResource(mFilterType.getFilterDrawableResId());
        }

    }

    private class SelectedWorksHolder extends BaseSelectedWorksHolder {
        private DiscoverHotspot mItem;

        SelectedWorksHolder(View view, FragmentActivity activity) {
            super(view, activity);
        }

        /**
         * The rank shown is the adapter position, not the data index: with the description row at
         * position 0 and no header views, the first work sits at position 1 and shows rank 1.
         */
        void bindView(MultiItemEntity item, int position) {
            super.bindView(mItem = (DiscoverHotspot) item);
            ImageView rankIconView = getView(R.id.works_rank_view);
            TextView rankNumberView = getView(R.id.works_rank_number);
            // Positions up to 3 show a drawable named ranking_work_icon_number_ plus the position,
            // looked up by name, and hide the number text. Higher positions show the generic icon
            // with the position printed as text.
            if (position <= 3) {
                int id = PixgramResUtils.getDrawableId(WorksRankAdapter.this.mContext, "ranking_work_icon_number_" + position);
                rankIconView.setImageResource(id);
                rankNumberView.setVisibility(View.GONE);
            } else {
                rankIconView.setImageResource(R.drawable.ranking_work_icon);
                rankNumberView.setVisibility(View.VISIBLE);
                rankNumberView.setText(String.valueOf(position));
            }
        }
    }
}
