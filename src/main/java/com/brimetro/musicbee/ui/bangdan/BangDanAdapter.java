/*
 * Binds a list of BangDan.VOList items into rows inflated from item_bangdan, and hands the filling
 * of each row to BangDanViewHolder together with a type value fixed at construction.
 */
package com.brimetro.musicbee.ui.bangdan;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;

import java.util.List;

public class BangDanAdapter extends BaseQuickAdapter<BangDan.VOList, BaseViewHolder> {


    /**
     * Passed unchanged to every bindView call, so all rows of one adapter share the same value.
     */
    int type;

    public BangDanAdapter(@Nullable List<BangDan.VOList> data,int type) {
        super(data);
        this.type = type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View bangdanview = LayoutInflater.from(mContext).inflate(R.layout.item_bangdan, parent,false);
        return new BangDanViewHolder(bangdanview);
    }

    @Override
    protected void convert(BaseViewHolder helper, BangDan.VOList item) {
        if(helper instanceof BangDanViewHolder){
            ((BangDanViewHolder) helper).bindView(mContext,item,type);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }


}
