/*
 * Lists SelectPicAllString values as rows with a title and a checkbox, in a mode fixed at
 * construction. Type 0 shows rows grayed with the checkbox disabled. Type 1 lets the user toggle
 * each item's select flag by tapping the row or the checkbox. Selection is stored on the beans
 * themselves, so getSelectList returns the whole list and callers filter by isSelect.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.SelectPicAllString;

import java.util.List;

public class DataGramAdapter extends RecyclerView.Adapter<DataGramAdapter.DataGramHolder> {
    private Context context;
    private List<SelectPicAllString> list;
    private int type;

    public DataGramAdapter(Context context, List<SelectPicAllString> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public DataGramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_data_gram, parent, false);
        DataGramHolder dataGramHolder = new DataGramHolder(view);
        return dataGramHolder;
    }

    @Override
    public void onBindViewHolder(final DataGramHolder holder, final int position) {
        holder.tv_title.setText(list.get(position).getValue());
        // Any type other than 0 or 1 only sets the title text.
        if (type == 0) {
            holder.tv_title.setTextColor(Color.parseColor("#FF999999"));
            holder.cb_select.setEnabled(false);
        } else if (type == 1) {
            holder.tv_title.setTextColor(Color.parseColor("#FF1E1E1E"));
            holder.cb_select.setChecked(list.get(position).isSelect());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both handlers flip the bean's flag first and then copy it to the checkbox,
                    // so the bean stays the source of truth even when the checkbox itself was
                    // clicked.
                    list.get(position).setSelect(!list.get(position).isSelect());
                    holder.cb_select.setChecked(list.get(position).isSelect());
                }
            });

            holder.cb_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    list.get(position).setSelect(!list.get(position).isSelect());
                    holder.cb_select.setChecked(list.get(position).isSelect());
                }
            });
        }
    }


    // 如果为多选 指定类型为了防止view item 复用机制导致的选中问题
    @Override
    public int getItemViewType(int position) {
        // With 5 rows this yields 5 separate view types, and each holder is built by its own
        // onCreateViewHolder call.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live list with every item, selected or not.
     */
    public List<SelectPicAllString> getSelectList() {
        return list;
    }


    class DataGramHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.cb_select)
        CheckBox cb_select;

        public DataGramHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
