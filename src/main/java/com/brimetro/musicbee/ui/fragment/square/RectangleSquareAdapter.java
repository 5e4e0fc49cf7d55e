/*
 * Shows square-feed items as horizontal cards a little narrower than the screen. Holder creation
 * inflates the horizontal layout into a `StaggeredHorizontalHolder` that reports clicks to the
 * inherited `mSquareListener`. `convert` sizes the `cv_item` card from the display width and then
 * binds the item through `IBaseViewHolder`.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.photo.IBaseViewHolder;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredHorizontalHolder;

public class RectangleSquareAdapter extends SquareAdapter {

    public RectangleSquareAdapter(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // The fourth super argument is always null for this adapter.
        super(context, recyclerView, layoutManager, null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_muic_item_horizontal, parent, false);
        StaggeredHorizontalHolder holder = new StaggeredHorizontalHolder(mContext, view);
        // Clicks from every card go to the one listener held by the base adapter.
        holder.setPhotoListener(mSquareListener);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder holder, IPhotoItem item) {
        // A holder that does not implement `IBaseViewHolder` keeps its layout width and is not
        // bound.
        if (holder instanceof IBaseViewHolder) {
            ViewGroup.LayoutParams params = holder.getView(R.id.cv_item).getLayoutParams();
            // The usable width is the display width minus the `design_20dp` dimension converted to
            // pixels.
            int width = mContext.getResources().getDisplayMetrics().widthPixels - mContext.getResources().getDimensionPixelSize(R.dimen.design_20dp);
            // The cast truncates 86 percent of the usable width. For example, a 1080-pixel screen
            // with `design_20dp` at 60 px gives 1020 × 0.86 = 877.2, so the card is 877 px.
            int itemWidth = (int) (width * 0.86f);
            params.width = itemWidth;
            holder.getView(R.id.cv_item).setLayoutParams(params);
            ((IBaseViewHolder) holder).bindView(item);
        }
    }
}
