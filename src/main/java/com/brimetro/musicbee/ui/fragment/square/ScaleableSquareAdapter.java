/*
 * Shows music items of the square feed as narrow simple cards. `onCreateDefViewHolder` builds a
 * `StaggeredMusicSimpleHolder` on the simple layout and attaches the inherited `mSquareListener`.
 * `convert` sets each card to 40 percent of the screen width minus a margin and then binds the
 * item through `IBaseViewHolder`.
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
import com.brimetro.musicbee.ui.photo.StaggeredMusicSimpleHolder;

public class ScaleableSquareAdapter extends SquareAdapter {

    public ScaleableSquareAdapter(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        // The fourth super argument is always null for this adapter.
        super(context, recyclerView, layoutManager, null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_music_item_simple, parent, false);
        StaggeredMusicSimpleHolder holder = new StaggeredMusicSimpleHolder(mContext, view);
        holder.setPhotoListener(mSquareListener);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder holder, IPhotoItem item) {
        // A holder that does not implement `IBaseViewHolder` is left unsized and unbound.
        if (holder instanceof IBaseViewHolder) {
            ViewGroup.LayoutParams params = holder.getView(R.id.cv_item).getLayoutParams();
            // The usable width is the display width minus the `design_20dp` dimension converted to
            // pixels.
            int width = mContext.getResources().getDisplayMetrics().widthPixels - mContext.getResources().getDimensionPixelSize(R.dimen.design_20dp);
            // The result is truncated by the cast. For example, 1020 usable px gives 1020 × 0.5 ×
            // 0.8 = 408 px, the same sizing the group adapter applies.
            int itemWidth = (int) (width * 0.5f * 0.8f);
            params.width = itemWidth;
            holder.getView(R.id.cv_item).setLayoutParams(params);
            ((IBaseViewHolder) holder).bindView(item);
        }
    }
}
