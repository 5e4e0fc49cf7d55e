/*
 * Shows products as a checklist in either multi-select or single-select mode. Each ItemBean
 * carries its own isCheck flag, which row taps toggle and getSelectList reads back. A row whose
 * share flag is false cannot be checked and shows a toast instead. getSelectList also records the
 * index of a selected item, which getSelectPosition returns afterwards.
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

import com.hjq.toast.ToastUtils;
import com.brimetro.musicbee.R;

import java.util.ArrayList;
import java.util.List;

public class MyProductsSelectAdapter extends RecyclerView.Adapter<MyProductsSelectAdapter.MyProductsSelectHolder> {
    private List<ItemBean> list;
    private Context context;
    private boolean isSingleSelection = false;
    /**
     * Stays -1 until getSelectList finds a checked item, and keeps its last value when a later
     * call finds none.
     */
    int selectPosition = -1;

    public MyProductsSelectAdapter(Context context, List<ItemBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyProductsSelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_products_select, parent, false);
        return new MyProductsSelectHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyProductsSelectHolder holder, final int position) {
        holder.products_name.setText(list.get(position).name);
        // Only postsType values 3, 1 and 13 have their own icons; every other value, including the
        // default 0, gets the demo icon.
        if (list.get(position).postsType == 3) {
            holder.iv_type.setImageResource(R.drawable.icon_product_gc);
        } else if (list.get(position).postsType == 1) {
            holder.iv_type.setImageResource(R.drawable.icon_product_gq);
        } else if (list.get(position).postsType == 13) {
            holder.iv_type.setImageResource(R.drawable.icon_product_qp);
        } else {
            holder.iv_type.setImageResource(R.drawable.icon_product_demo);
        }
        if (list.get(position).isCheck) {
            holder.iv_select.setImageResource(R.drawable.icon_product_select);
        } else {
            holder.iv_select.setImageResource(R.drawable.icon_product_un_select);
        }
        holder.itemView.setOnClickListener(v -> {
            // An unshared item is left unchanged, and in single mode the current selection is kept
            // too, since this return comes before clearSelect.
            if (!list.get(position).share) {
                ToastUtils.show("需要打开授权播放哦~");
                return;
            }
            if (isSingleSelection) {
                clearSelect();
            }
            // In single mode all flags were just cleared, so this always sets the tapped item to
            // true: tapping a checked item keeps it checked instead of unchecking it. In multi
            // mode it flips only this item.
            list.get(position).isCheck = !list.get(position).isCheck;
            if (isSingleSelection) {
                // Single mode may have unchecked any row, so every row is rebound; multi mode
                // changed only this one.
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position);
            }
        });

    }

    /**
     * 设置单选模式
     */
    public void setSingleSelection(boolean singleSelection) {
        isSingleSelection = singleSelection;
    }

    /**
     * 清除选中状态
     */
    private void clearSelect() {
        for (ItemBean bean : list) {
            bean.isCheck = false;

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyProductsSelectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.products_name)
        TextView products_name;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.iv_type)
        ImageView iv_type;

        public MyProductsSelectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemBean {
        public String id = "";
        public int postsType = 0;
        public String name = "";
        public boolean isCheck = false;
        public boolean share = true;

        public ItemBean() {
        }

        public ItemBean(String id, int postsType, String names, boolean share) {
            this.id = id;
            this.postsType = postsType;
            this.name = names;
            this.share = share;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * 获取选择的item  浅克隆数据
     */
    public List<ItemBean> getSelectList() {
        List<ItemBean> selectList = new ArrayList<>();
        // For example, in multi mode with items 0 and 2 checked, both are returned and
        // selectPosition ends at 2. In single mode the loop stops at the first checked item, so
        // selectPosition is that item's index.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck) {
                selectList.add(list.get(i));
                selectPosition = i;
                if (isSingleSelection) {
                    //单选
                    break;
                }
            }
        }
        return selectList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
