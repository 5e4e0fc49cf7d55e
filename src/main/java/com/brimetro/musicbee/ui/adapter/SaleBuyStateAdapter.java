/*
 * Binds a list of SaleBuyStateShop rows to SaleBuyStateHolder views through the quick-adapter base
 * class. The adapter inflates each row itself. It then hands every item to the holder, which does
 * the actual filling, together with the one state value fixed at construction, the row position
 * and the shared click listener.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.SaleBuyStateShop;

import java.util.List;

/**
 * 描述：购买与售卖状态适配器
 */
public class SaleBuyStateAdapter extends BaseQuickAdapter {

    /**
     * Passed unchanged to every holder bind, and it can only be set through the constructor.
     */
    private int             state;              //状态
    private Context           context;
    private LayoutInflater    inflater;
    private List<SaleBuyStateShop> saleBuyStateShopList;
    private SaleBuyStateHolder.ClickListener clickListener;

    public SaleBuyStateAdapter(Context context, List<SaleBuyStateShop> saleBuyStateShopList, int state) {
        super(saleBuyStateShopList);
        this.context = context;
        this.state = state;
        this.saleBuyStateShopList = saleBuyStateShopList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Redraws just the row at position rather than the whole list; the new list is only kept in
     * this class's own field.
     */
    public void uploadItemChanged(List<SaleBuyStateShop> saleBuyStateShopList, int position) {
        this.saleBuyStateShopList = saleBuyStateShopList;
        notifyItemChanged(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.adapter_sale_buy_state, parent, false);
        return new SaleBuyStateHolder(inflate);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (helper instanceof SaleBuyStateHolder) {
            SaleBuyStateShop entity = (SaleBuyStateShop) item;
            SaleBuyStateHolder playingHolder = (SaleBuyStateHolder) helper;
            playingHolder.bindView(context, entity, state, helper.getAdapterPosition());
            // The listener is reapplied on every bind, so a listener set later reaches each row
            // the next time that row is bound.
            playingHolder.setClickListener(clickListener);
        }
    }

    public void setClickListener(SaleBuyStateHolder.ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
