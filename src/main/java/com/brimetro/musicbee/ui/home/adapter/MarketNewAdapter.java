/*
 * Lists market shops, creating each row as a MarketNewViewHolder and handing binding to it. The
 * adapter holds display flags and a click listener that it passes to the holder. isShowMore is
 * read only when a holder is created, so setShowMore must be called before rows are made.
 * isShowSelectAll, wanBuy and the listener are read on every bind, and each row's dialog state is
 * cleared whenever it is attached to the window.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;

import java.util.List;

public class MarketNewAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {
    MarketNewViewHolder.MarketClickListener marketClickListener;
    private Context context;
    boolean wanBuy=false;
    /**
     * Read only in onCreateDefViewHolder; holders already created keep the value they were built
     * with.
     */
    private boolean isShowMore=true;

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    private boolean isShowSelectAll=false;

    public void setShowSelectAll(boolean showSelectAll) {
        isShowSelectAll = showSelectAll;
    }

    public MarketNewAdapter(Context context, List<Shop> lists, boolean wanBuy) {
        super(R.layout.adapter_market, lists);
        this.context = context;
        this.wanBuy = wanBuy;
    }

    public MarketNewAdapter(Context context, List<Shop> lists) {
        this(context, lists, false);
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_market, parent, false);
        return new MarketNewViewHolder(view,isShowMore);
    }

    @Override
    protected void convert(BaseViewHolder holder, Shop item) {
        // Only MarketNewViewHolder rows are bound; any other holder type is left untouched.
        if (holder instanceof MarketNewViewHolder) {
            MarketNewViewHolder marketViewHolder = (MarketNewViewHolder) holder;
            marketViewHolder.bindView(MarketNewAdapter.this, context, item, wanBuy, isShowSelectAll);
            // The listener is reapplied on each bind, so a listener set later reaches rows as they
            // are rebound.
            marketViewHolder.setMarketClickListener(marketClickListener);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof MarketNewViewHolder) {
            MarketNewViewHolder marketViewHolder = (MarketNewViewHolder) holder;
            // Runs each time a row comes back on screen, not only on its first display.
            marketViewHolder.clearDialog();
        }
    }

    public void setMarketClickListener(MarketNewViewHolder.MarketClickListener marketClickListener) {

        this.marketClickListener = marketClickListener;
    }


}
