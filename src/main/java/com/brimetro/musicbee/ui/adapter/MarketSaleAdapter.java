/*
 * Shows a list of filter categories, each as a title plus a TagFlowLayout of selectable option
 * tags. Selection lives in the isCheck flag of each option ZpInfo: tag callbacks write it, and
 * each bind reads it back to restore highlighted tags. getTagInts and getClassInts turn that flag
 * into id arrays for the caller. The holder's views are filled by ButterKnife through the
 * generated MarketSaleHolder binding.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.ZpInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MarketSaleAdapter extends RecyclerView.Adapter<MarketSaleAdapter.MarketSaleHolder> {
    private Context context;
    private List<ZpInfo> list;
    LayoutInflater mInflater;
    int selectQFNum;


    public MarketSaleAdapter(Context context, List<ZpInfo> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public MarketSaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_sale,parent,false);
        return new MarketSaleHolder(itemView);
    }

    /**
     * Every position is its own view type, so RecyclerView only reuses a holder for the position
     * it was built for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MarketSaleHolder holder, final int position) {
        holder.tv_title.setText(list.get(position).getName());
        // The note is hidden by default and shown only for the category named by the literal
        // below; INVISIBLE keeps its space in the layout.
        holder.tv_bz.setVisibility(View.INVISIBLE);
        if (TextUtils.equals(list.get(position).getName(), "曲风")) {
            holder.tv_bz.setVisibility(View.VISIBLE);
            holder.tv_bz.setText("（最多选择2种曲风）");
            // That category allows two selected tags, and every other category allows one.
            holder.flowLayout.setMaxSelectCount(2);
        } else {
            holder.flowLayout.setMaxSelectCount(1);
        }
        // A null option list becomes an empty one, so the tag adapter shows no tags for that
        // category.
        final List<ZpInfo>  mallDictionaryList=list.get(position).getMallDictionaryList()!=null?list.get(position).getMallDictionaryList():new ArrayList<ZpInfo>();
        TagAdapter<ZpInfo> mAdapter = new TagAdapter<ZpInfo>(mallDictionaryList) {
            @Override
            public View getView(FlowLayout parent, int positionf, ZpInfo s) {
                View view = mInflater.inflate(R.layout.market_shaixuan_bq_sale, holder.flowLayout, false);
                TextView textView = view.findViewById(R.id.market_shaixuan_bq_tv);
                textView.setText(mallDictionaryList.get(positionf).getName());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView textView = view.findViewById(R.id.market_shaixuan_bq_tv);
                textView.setTextColor(Color.parseColor("#ff4f48"));
                textView.setBackgroundResource(R.drawable.shape_bord_ff4f48_21);
                // Storing the choice on the data keeps it across rebinds and makes it visible to
                // the two getters.
                mallDictionaryList.get(position).isCheck=true;

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView textView = view.findViewById(R.id.market_shaixuan_bq_tv);
                textView.setTextColor(Color.parseColor("#1e1e1e"));
                textView.setBackgroundResource(R.drawable.shape_bord_e2e2e2_21);
                mallDictionaryList.get(position).isCheck=false;
            }


        };
        // Rebuilds the indexes of already checked options and hands them to the tag adapter before
        // attaching it, so tags show as selected again after a rebind.
        Set<Integer> selectedList=new HashSet<>();
        for (int i=0;i<mallDictionaryList.size();i++){
            if (mallDictionaryList.get(i).isCheck){
                selectedList.add(i);
            }
        }
        mAdapter.setSelectedList(selectedList);
        holder.flowLayout.setAdapter(mAdapter);
    }

    /**
     * Returns selected option ids in category order. A category with no option list or nothing
     * checked adds -1, and a category with several checked options adds each id. For example,
     * categories A (nothing checked) and B (ids 5 and 7 checked) give [-1, 5, 7], so the result
     * can be longer than the category count.
     */
    public  Integer[]  getTagInts(){
        List<Integer> list1=new ArrayList<>();
        for (ZpInfo zpInfo:list){
            List<ZpInfo>  mallDictionaryList=zpInfo.getMallDictionaryList();
            if (mallDictionaryList==null){
                list1.add(-1);
                continue ;
            }
            boolean f=false;
            for (ZpInfo info:mallDictionaryList){
                if (info.isCheck){
                    list1.add(info.getId());
                    f=true;
                }
            }
            if (!f){
                list1.add(-1);
            }
        }
        return list1.toArray(new Integer[list.size()]);
    }

    /**
     * Returns exactly one entry per category: the category's own id when any of its options is
     * checked, otherwise -1. The same A and B example gives [-1, B's id].
     */
    public Integer[]  getClassInts() {
        Integer[] classIds = new Integer[list.size()];
        for (int i = 0; i < list.size(); i++) {
            List<ZpInfo> mallDictionaryList = list.get(i).getMallDictionaryList();
            if (mallDictionaryList != null) {
                boolean flag = false;
                for (ZpInfo zpInfo : mallDictionaryList) {
                    if (zpInfo.isCheck) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    classIds[i] = -1;
                } else {
                    classIds[i] = list.get(i).getId();
                }
            } else {
                classIds[i] = -1;
            }
        }
        return classIds;
    }

    @Override
    public int getItemCount() {
        // Unlike InvoiceAdapter, a null list is not handled here.
        return list.size();
    }

    class MarketSaleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_sale_tv_name)
        TextView tv_title;

        @BindView(R.id.adapter_sale_fl)
        TagFlowLayout flowLayout;

        @BindView(R.id.tv_bz)
        TextView tv_bz;

        public MarketSaleHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this,itemView);

        }
    }
}
