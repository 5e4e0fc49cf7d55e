/*
 * Shows a list of SelectPicAllString items through BaseQuickAdapter. Each row is inflated from
 * item_transaction_data and wrapped in a TransationDataHolder, whose bindView fills it using the
 * context and type given to the constructor. The same list is passed to the base adapter and kept
 * here for getItemCount.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.SelectPicAllString;

import java.util.List;

public class TransactionDataAdapter extends BaseQuickAdapter {
    private Context context;
    private List<SelectPicAllString> list;
    int type;

    public TransactionDataAdapter(Context context, int type, List<SelectPicAllString> list) {
        super(list);
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_data, parent, false);
        return new TransationDataHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        SelectPicAllString data = (SelectPicAllString) item;
        // This cast relies on onCreateDefViewHolder returning a TransationDataHolder.
        TransationDataHolder holder = (TransationDataHolder) helper;
        holder.bindView(this.context, type, data);
    }

    @Override
    public int getItemCount() {
        // Counts only the entries of the list given to the constructor, so adding to that list
        // changes the count.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type, for example type 3 for position 3, so a holder is
        // only reused for a row at the same position.
        return position;
    }
}
