/*
 * Shows square-feed items as cards as wide as the screen. `onCreateDefViewHolder` inflates the
 * recommend layout into a `StaggeredPhotoRectagleHolder` wired to the inherited `mSquareListener`.
 * `convert` then stretches each card to the display width and hands the item to the holder's
 * `bindView`.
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
import com.brimetro.musicbee.ui.photo.StaggeredPhotoRectagleHolder;

public class RecommendSquareAdapter extends SquareAdapter {

    public RecommendSquareAdapter(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // The fourth super argument is always null for this adapter.
        super(context, recyclerView, layoutManager, null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the parent's layout params but leaves attaching
        // the view to the `RecyclerView`.
        View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_music_item_recommend, parent, false);
        StaggeredPhotoRectagleHolder holder = new StaggeredPhotoRectagleHolder(mContext, view);
        holder.setPhotoListener(mSquareListener);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder holder, IPhotoItem item) {
        // A holder that does not implement `IBaseViewHolder` is neither resized nor bound.
        if (holder instanceof IBaseViewHolder) {
            ViewGroup.LayoutParams params = holder.getView(R.id.cv_item).getLayoutParams();
            // The card takes the raw display width in pixels with no margin removed, so a
            // 1080-pixel-wide screen gives a 1080-pixel card.
            params.width = mContext.getResources().getDisplayMetrics().widthPixels;
            holder.getView(R.id.cv_item).setLayoutParams(params);
            ((IBaseViewHolder) holder).bindView(item);
        }
    }
}
