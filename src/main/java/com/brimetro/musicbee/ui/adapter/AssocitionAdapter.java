/*
 * BaseQuickAdapter for Association rows. It inflates item_product, wraps the view in
 * AssociationViewHolder, and lets that holder's bindView fill the row, using the context given to
 * the two-argument constructor.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.association.Association;

import java.util.List;

public class AssocitionAdapter extends BaseQuickAdapter {
    private Context context;
    private List<Association> associationList;

    /**
     * This form leaves the context and list null, and getItemCount below then reports 0 items.
     */
    public AssocitionAdapter() {
        super(null);
    }

    public AssocitionAdapter(Context context, List<Association> associationList) {
        super(associationList);
        this.context = context;
        this.associationList = associationList;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new AssociationViewHolder(view);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Both casts require the items to be Association objects and the holders to come from
        // onCreateDefViewHolder above.
        Association association = (Association) item;
        AssociationViewHolder holder = (AssociationViewHolder) helper;
        holder.bindView(context, association);
    }

    @Override
    public int getItemCount() {
        // The count comes only from the list passed to the constructor, not from
        // BaseQuickAdapter's own data.
        return associationList == null ? 0 : associationList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
