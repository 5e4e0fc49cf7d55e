/*
 * Rows are plain TextViews built in code rather than inflated, and each bind decides anew whether
 * its row is marked by comparing its position with selectedPosition. That position comes from the
 * hosting CompanyAuthenticationActivity when the context is one, otherwise from mPosition. Taps
 * are passed on as the row's current adapter position, and the receiver decides what to do with
 * them. A marked row gets a trailing check and orange text, and the others get grey text.
 */
package com.brimetro.musicbee.zhongjin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity;
import com.brimetro.musicbee.zhongjin.bean.BankId;

import java.util.List;

/**
 * The list of banks to choose the account's bank from, one row per bank ("name  code"); the bank
 * chosen on the company verification screen, or the position last set by setPosition, is marked.
 */
public class SelectBankIdAdapter extends RecyclerView.Adapter<SelectBankIdAdapter.BankHolder> {
    private final Context mContext;
    private final List<BankId> mBanks;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Positions start at 0, so -1 matches no row and nothing is marked until setPosition receives
     * a real index.
     */
    private int mPosition = -1;

    public SelectBankIdAdapter(Context context, List<BankId> banks) {
        mContext = context;
        mBanks = banks;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Marks the bank at position (-1 marks none). */
    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * When the context is a CompanyAuthenticationActivity its value always wins, so mPosition and
     * setPosition change only the list refresh there, not which row is marked.
     */
    private int selectedPosition() {
        return mContext instanceof CompanyAuthenticationActivity
                ? ((CompanyAuthenticationActivity) mContext).getSelectBankPosition() : mPosition;
    }

    @Override
    public BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        float density = mContext.getResources().getDisplayMetrics().density;
        // Horizontal padding is 16dp and vertical is three quarters of it; at density 2.0 that is
        // 32px sideways and 24px above and below.
        int pad = (int) (16 * density);
        row.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BankHolder(row);
    }

    @Override
    public void onBindViewHolder(BankHolder holder, int position) {
        BankId bank = mBanks.get(position);
        TextView row = (TextView) holder.itemView;
        // This is evaluated only at bind time, so a change in the selection shows up only after
        // the rows are bound again, which setPosition triggers through notifyDataSetChanged.
        boolean selected = position == selectedPosition();
        row.setText(bank.getName() + "  " + bank.getCode() + (selected ? "  ✓" : ""));
        row.setTextColor(selected ? Color.parseColor("#FF7F48") : Color.parseColor("#333333"));
        row.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read when the tap happens rather than taken from the bind, so a
                // moved row reports where it is now; during a layout change it can be
                // RecyclerView.NO_POSITION, which is -1.
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mBanks == null ? 0 : mBanks.size();
    }

    static class BankHolder extends RecyclerView.ViewHolder {
        BankHolder(TextView itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
