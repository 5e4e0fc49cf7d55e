/*
 * Lists invoice records in a RecyclerView, using one row layout for the whole list as chosen at
 * construction. Each bind parses the record's invoice JSON with Gson into a
 * BuyInvoiceDialog.SelectBean and fills the shared fields from it and from the record. Rows of the
 * first layout add a button routed to OnClickInvoiceListener and a button that opens a contact
 * dialog. Rows of the second layout add a second timestamp.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.InvoiceInfo;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.BuyInvoiceDialog;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;

import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter {

    public Context context;
    private final LayoutInflater inflater;
    public List<InvoiceInfo> data;
    /**
     * Picks the layout for every row rather than per position: 0 means the left layout with two
     * buttons, and 1 means the right layout with an extra time field.
     */
    public int currType;
    /**
     * Receives taps on the first button; when null, those taps do nothing.
     */
    private OnClickInvoiceListener onClickInvoiceListener;

    public InvoiceAdapter(Context context, List<InvoiceInfo> listData, int typeNum, OnClickInvoiceListener onClickInvoiceListener) {
        this.data = listData;
        this.context = context;
        currType = typeNum;
        inflater = LayoutInflater.from(context);
        this.onClickInvoiceListener = onClickInvoiceListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType is not overridden, so viewType is ignored and currType alone picks the
        // holder class.
        if (currType == 0) {
            viewHolder = new ViewHolderLeft(inflater.inflate(R.layout.item_invoice_list_left,
                    parent, false));
        } else if (currType == 1) {
            viewHolder = new ViewHolderRight(inflater.inflate(R.layout.item_invoice_list_right,
                    parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final int index = position;
        final InvoiceInfo invoiceInfo = data.get(position);
        Gson gson = new Gson();
        // The JSON is parsed again on every bind, and its string codes drive the icons and labels
        // below.
        BuyInvoiceDialog.SelectBean selectBean = gson.fromJson(invoiceInfo.getInvoiceJson(), BuyInvoiceDialog.SelectBean.class);
        // Both holder classes extend ViewHolderBase, so this block fills the fields the two
        // layouts share.
        if (holder instanceof ViewHolderBase) {
            ViewHolderBase v = (ViewHolderBase) holder;
            // Font size shrinks with title length so long titles fit. Over 40 characters gives
            // 8sp, 31 to 40 gives 10sp, 21 to 30 gives 12sp, and 20 or fewer or a null title gives
            // 14sp. For example, a 35-character title lands in the second branch at 10sp.
            if (selectBean.invoiceTitleName != null && selectBean.invoiceTitleName.length() > 40) {
                v.ivTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            } else if (selectBean.invoiceTitleName != null && selectBean.invoiceTitleName.length() > 30) {
                v.ivTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else if (selectBean.invoiceTitleName != null && selectBean.invoiceTitleName.length() > 20) {
                v.ivTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                v.ivTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            // Title code "1" shows one icon and the name alone; any other value, null included,
            // shows the other icon and adds the title code on a second line.
            if ("1".equals(selectBean.invoiceTitle)) {
                v.ivType1.setImageResource(R.drawable.item_invoice_gr);
                v.ivTypeName.setText(selectBean.invoiceTitleName);
            } else {
                v.ivType1.setImageResource(R.drawable.item_invoice_qy);
                v.ivTypeName.setText(selectBean.invoiceTitleName + "\n" + selectBean.invoiceTitleCode);
            }
            // Invoice type "1" picks one badge image, and every other value picks the other.
            if ("1".equals(selectBean.invoiceType)) {
                v.ivType2.setImageResource(R.drawable.item_invoice_dzptfp);
            } else {
                v.ivType2.setImageResource(R.drawable.item_invoice_zzsfp);
            }
            v.tvName.setText(invoiceInfo.getGoodsName());
            v.tvPrice.setText("￥" + invoiceInfo.getOrderPrice());
            // Content code "1" selects the goods-detail label, and anything else selects the
            // goods-category label.
            if ("1".equals(selectBean.invoiceContent)) {
                v.tvType1.setText("商品明细");
            } else {
                v.tvType1.setText("商品类别");
            }

            v.tvMail.setText(selectBean.invoiceEmail);
            v.tvTime.setText(Utils.timestampToStr(invoiceInfo.getApplyTime()));
        }

        // Listeners are set again on each bind, replacing those of the row's previous item; the
        // captured index is the position at bind time.
        if (holder instanceof ViewHolderLeft) {
            ViewHolderLeft v = (ViewHolderLeft) holder;
            v.tvBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickInvoiceListener != null) {
                        onClickInvoiceListener.doInvoice(invoiceInfo.getOrderid(), index);
                    }
                }
            });
            v.tvBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new contact dialog is built on each tap from the adapter's context.
                    OrderContactUsDialog orderContactUsDialog = new OrderContactUsDialog(context);
                    orderContactUsDialog.show();
                }
            });
        } else if (holder instanceof ViewHolderRight) {
            ViewHolderRight v = (ViewHolderRight) holder;
            v.tvTime2.setText(Utils.timestampToStr(invoiceInfo.getInvoiceTime()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    private static class ViewHolderBase extends RecyclerView.ViewHolder {
        ImageView ivType1, ivType2;
        TextView ivTypeName, tvPrice, tvType1, tvMail, tvName, tvTime;
        private View viewLine;

        public ViewHolderBase(View itemView) {
            super(itemView);
            ivType1 = itemView.findViewById(R.id.iv_type_1);
            ivTypeName = itemView.findViewById(R.id.iv_type_name);
            viewLine = itemView.findViewById(R.id.view_line);
            ivType2 = itemView.findViewById(R.id.iv_type_2);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvType1 = itemView.findViewById(R.id.tv_type_1);
            tvMail = itemView.findViewById(R.id.tv_mail);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    private static class ViewHolderLeft extends ViewHolderBase {
        TextView tvBtn1, tvBtn2;

        public ViewHolderLeft(View itemView) {
            super(itemView);
            tvBtn1 = itemView.findViewById(R.id.tv_btn_1);
            tvBtn2 = itemView.findViewById(R.id.tv_btn_2);
        }
    }

    private static class ViewHolderRight extends ViewHolderBase {
        TextView tvTime2;

        public ViewHolderRight(View itemView) {
            super(itemView);
            tvTime2 = itemView.findViewById(R.id.tv_time2);
        }
    }

    public interface OnClickInvoiceListener {
        /**
         * Called with the record's order id and the row position it was bound at.
         */
        void doInvoice(int id, int position);
    }
}
