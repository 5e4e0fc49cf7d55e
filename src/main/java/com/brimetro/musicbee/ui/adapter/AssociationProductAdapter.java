/*
 * RecyclerView adapter for DiscoverHotspot items. Each row loads the cover URL into a
 * centre-cropped image, passes the same URL to BlurUtil.postsGlassBall for the second image, and
 * shows the title and a name taken from DiscoverHotspotUtils. A row tap goes to the listener from
 * setClickListener with that row's position. The list is held by reference, so callers that change
 * it must notify the adapter themselves.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotUtils;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.widget.DynamicHeightImageView;

import java.util.List;

public class AssociationProductAdapter extends RecyclerView.Adapter<AssociationProductAdapter.AssociationProductHolder> {

    private Context context;
    private List<DiscoverHotspot> list;
    RequestOptions options;

    public AssociationProductAdapter(Context context, List<DiscoverHotspot> list) {
        this.context = context;
        this.list = list;
        // default_pic is shown both while the cover loads and when loading fails.
        options = new RequestOptions().centerCrop()
                .error(R.drawable.default_pic)
                .placeholder(R.drawable.default_pic);
    }

    ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(int position);
    }

    @Override
    public AssociationProductAdapter.AssociationProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_association_product, parent, false);
        AssociationProductHolder holder = new AssociationProductHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AssociationProductAdapter.AssociationProductHolder holder, int position) {
        // The scale type is set in code as well as through the centerCrop in options.
        holder.iv_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).asBitmap().load(list.get(position).getCoverurl()).apply(options)
                .into(holder.iv_avatar);
        // BlurUtil receives the same cover URL and fills iv_player, separately from the Glide load
        // above.
        BlurUtil.postsGlassBall(context, list.get(position).getCoverurl(), holder.iv_player);

        holder.tv_musicname.setText(list.get(position).getTitle());
        holder.tv_name.setText(DiscoverHotspotUtils.getDiscoverHotpotName(list.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                // There is no null check, so setClickListener must be called before any row can be
                // tapped; the position is the one captured when the row was bound.
                clickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so RecyclerView reuses a holder only for the same
        // position, and each new position inflates its own row.
        return position;
    }

    class AssociationProductHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_association_product_iv)
        DynamicHeightImageView iv_avatar;
        @BindView(R.id.adapter_association_product_iv_player)
        ImageView iv_player;
        @BindView(R.id.adapter_association_product_musicname)
        TextView tv_musicname;
        @BindView(R.id.adapter_association_product_name)
        TextView tv_name;

        public AssociationProductHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
