/*
 * Shows one editable integer row per ZddjSelect item and collects what the user enters. Two arrays
 * indexed by position hold the state: texts keeps the raw string last typed, and ints keeps the
 * parsed number, or -1 for blank or invalid input. onBindViewHolder seeds ints from the item's
 * value until the user types, then installs a fresh TextWatcher that keeps both arrays current.
 * getInts hands out the live ints array.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.ZddjSelect;
import com.brimetro.musicbee.utils.TextViewHintSizeUtlis;

import java.util.List;

public class SaleDieJiaAdapter extends RecyclerView.Adapter<SaleDieJiaAdapter.SaleDieJiaHolder> {

    private Context context;
    private List<ZddjSelect> list;
    /**
     * Sized once from the list in the constructor and prefilled with -1, so an untouched row
     * without a parseable value reads -1.
     */
    int[] ints;
    /**
     * null means the row was never edited, so its text comes from the item value.
     */
    private String[] texts;

    public SaleDieJiaAdapter(Context context, List<ZddjSelect> list) {
        this.context = context;
        this.list = list;
        ints = new int[list.size()];
        texts = new String[list.size()];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = -1;
        }
    }

    @Override
    public SaleDieJiaAdapter.SaleDieJiaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_diejia, parent, false);
        return new SaleDieJiaAdapter.SaleDieJiaHolder(view);
    }

    @Override
    public void onBindViewHolder(SaleDieJiaAdapter.SaleDieJiaHolder holder, final int position) {
        holder.textView.setText(list.get(position).getKey());
        try {
            // Seeds from the item only while the row is unedited; a value such as "abc" throws and
            // is ignored, which leaves -1.
            if (texts[position] == null && list.get(position).getValue() != null && !TextUtils.isEmpty(list.get(position).getValue())) {
                ints[position] = Integer.parseInt(list.get(position).getValue());
            }
        } catch (NumberFormatException e) {

        }
        holder.editText.setHint("<99%");
        TextViewHintSizeUtlis.setTextViewHintSize(holder.editText,13);
        String str = texts[position] != null ? texts[position] : list.get(position).getValue() == null ? "" : list.get(position).getValue();
        // The old watcher captured an earlier position, so it is removed before setText; otherwise
        // setting the text would run it and overwrite texts and ints for that position.
        if (holder.watcher != null) {
            holder.editText.removeTextChangedListener(holder.watcher);
        }
        holder.editText.setText(str);
        holder.tvUnit.setVisibility(TextUtils.isEmpty(holder.editText.getText().toString().trim())?View.INVISIBLE:View.VISIBLE);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable str) {
                texts[position] = str.toString();
                try {
                    if (TextUtils.isEmpty(str.toString().trim())) {
                        ints[position] = -1;
                    } else {
                        int value = Integer.parseInt(str.toString().trim());
                        ints[position] = value;
                    }
                } catch (Exception e) {
                    // Clearing the field re-enters afterTextChanged with an empty string, which
                    // sets texts to "" and ints to -1. For example, "99999999999" overflows int,
                    // is cleared, and the toast asks for a valid number.
                    holder.editText.setText("");
                    ints[position] = -1;
                    ToastUtils.showShort("请填写正确的数");
                    e.printStackTrace();
                }
                holder.tvUnit.setVisibility(TextUtils.isEmpty(holder.editText.getText().toString().trim())?View.INVISIBLE:View.VISIBLE);
            }
        };
        holder.editText.addTextChangedListener(holder.watcher);
    }


    class SaleDieJiaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_diejia_tv)
        TextView textView;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.adapter_diejia_et)
        EditText editText;
        TextWatcher watcher;

        public SaleDieJiaHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each position gets its own view type, so the recycler pool never hands a holder from one row
     * to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live array, not a copy; read it after editing, where -1 marks empty or rejected
     * rows.
     */
    public int[] getInts() {
        return ints;
    }
}
