/*
 * Renders a row of market style tags with one tag marked as selected. savePosition holds the
 * selected index. setData resets it to the first item, updateUi sets it from outside, and a tap on
 * a different tag sets it and then notifies the listener, first with the tag and then with its
 * index. Each change redraws the whole list, so both the old and the new selection update.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.BiaoQian;

import java.util.List;

public class MarketNewStyleAdapter extends RecyclerView.Adapter<MarketNewStyleAdapter.MarketStyleHolder> {
    MarketNewStyleClickListener styleClickListener;
    /**
     * Index of the highlighted tag; it starts at the first item and is not checked against the
     * list size.
     */
    private int savePosition = 0;
    private Context context;
    private List<BiaoQian> list;

    public MarketNewStyleAdapter(Context context, List<BiaoQian> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<BiaoQian> list) {
        this.list = list;
        // New data resets the selection to index 0, so the first tag of the new list shows as
        // selected.
        savePosition = 0;
        notifyDataSetChanged();
    }


    public void updateUi(int position) {
        this.savePosition = position;
        notifyDataSetChanged();
    }


    @Override
    public MarketStyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_market_style, parent, false);
        return new MarketStyleHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketStyleHolder holder, int position) {


        holder.tv_name.setText(list.get(position).getName());

        // Both branches set text color, indicator visibility and text size, so a reused holder
        // never keeps the other state. The selected tag gets opaque white at 15sp with the
        // indicator shown; the others get half-transparent white at 14sp with it hidden.
        if (savePosition == position) {
            holder.tv_name.setTextColor(Color.parseColor("#ffffffff"));
            holder.imageView.setVisibility(View.VISIBLE);
            holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#80ffffff"));
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tag that is already selected does nothing, so the listener is not
                // called again for it.
                if (savePosition != position) {
                    savePosition = position;
                    notifyDataSetChanged();
                    if (styleClickListener != null) {
                        styleClickListener.clickStyle(list.get(position), position);
                        // Called after clickStyle, with the same position that the selection was
                        // just set to.
                        styleClickListener.setQufengPosition(position);
                    }

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor or setData must be non-null, since its size is read
        // here.
        return list.size();
    }

    public void setStyleClickListener(MarketNewStyleClickListener styleClickListener) {
        this.styleClickListener = styleClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each index its own type, so RecyclerView
        // never reuses a holder across different positions.
        return position;
    }


    class MarketStyleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_market_style_tv_name)
        TextView tv_name;
        @BindView(R.id.adapter_market_style_iv)
        ImageView imageView;


        public MarketStyleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MarketNewStyleClickListener {
        void clickStyle(BiaoQian biaoQian, int position);

        void setQufengPosition(int qufengPosition);
    }
}
