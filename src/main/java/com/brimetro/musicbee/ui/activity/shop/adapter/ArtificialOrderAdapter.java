/*
 * Lays out each order row entirely in code, with no XML, and gives its inner views ids from R.id
 * so they can be told apart within the row. Rows are built fresh in onCreateViewHolder. On every
 * bind, onBindViewHolder hands the holder the current click listener, the order at that position,
 * the position and mType. The fee line and both button rows start hidden, and the holder's
 * bingView decides what a given order shows.
 */
package com.brimetro.musicbee.ui.activity.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomOrderBean;
import com.brimetro.musicbee.ui.activity.shop.viewholder.ArtificialOrderViewHolder;
import com.brimetro.musicbee.widget.DynamicHeightImageView;

import java.util.List;

/**
 * The manual (offline) orders, one ArtificialOrderViewHolder row each, shown from the buyer's
 * (type 2) or the seller's (type 1) side; the rows' buttons report to the click listener.
 */
public class ArtificialOrderAdapter extends RecyclerView.Adapter<ArtificialOrderViewHolder> {
    private final Context mContext;
    /**
     * Held by reference, not copied, so changes to the caller's list show after the usual notify
     * calls; may be null, which getItemCount reads as no rows.
     */
    private final List<CustomOrderBean.ListBean> mList;
    private final int mType;
    private ArtificialOrderViewHolder.PlayClickListener mClickListener;

    public ArtificialOrderAdapter(Context context, List<CustomOrderBean.ListBean> list, int type) {
        mContext = context;
        mList = list;
        mType = type;
    }

    /**
     * Reaches only rows bound after this call, since holders get the listener in onBindViewHolder;
     * call it before the list is shown or follow it with notifyDataSetChanged.
     */
    public void setClickListener(ArtificialOrderViewHolder.PlayClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public ArtificialOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are ignored: there is one row type, and createRow sets its own
        // RecyclerView.LayoutParams.
        return new ArtificialOrderViewHolder(createRow());
    }

    @Override
    public void onBindViewHolder(ArtificialOrderViewHolder holder, int position) {
        // Set on every bind and before bingView, so a recycled holder carries the adapter's
        // current listener, possibly null, rather than one from an earlier bind.
        holder.setPlayClickListener(mClickListener);
        holder.bingView(mContext, mList.get(position), position, mType);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached and mList.get is not
        // called on null.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Converts dp to pixels and truncates toward zero: at density 2.75 dp(12) is 33 px, and at
     * density 0.75 dp(1) is 0.
     */
    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * One order row: the cover with its play button, title, time, price and state mark, the net
     * amount for sellers, and the buyer's or the seller's buttons (contact, sign, pay, certificate,
     * contract); the holder shows the ones that fit the order's state.
     */
    private View createRow() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(dp(12), dp(12), dp(12), dp(12));
        // The row is the item view itself, so it needs RecyclerView.LayoutParams; matching the
        // parent's width stretches every row across the list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout top = new LinearLayout(mContext);
        FrameLayout coverBox = new FrameLayout(mContext);
        DynamicHeightImageView cover = new DynamicHeightImageView(mContext);
        cover.setId(R.id.adapter_avatar);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverBox.addView(cover, new FrameLayout.LayoutParams(dp(72), dp(72)));
        // The blur and play images are both 28 dp squares centred on the 72 dp cover; play is
        // added last, so it draws on top.
        ImageView blur = new ImageView(mContext);
        blur.setId(R.id.adapter_iv_play2);
        blur.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverBox.addView(blur, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.CENTER));
        ImageView play = new ImageView(mContext);
        play.setId(R.id.adapter_iv_play);
        coverBox.addView(play, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.CENTER));
        top.addView(coverBox);

        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(12), 0, 0, 0);
        texts.addView(text(R.id.adapter_tv_title, 15, "#333333"));
        texts.addView(text(R.id.adapter_tv_time, 12, "#999999"));
        texts.addView(text(R.id.adapter_tv_money, 15, "#FF7F48"));
        // Width 0 with weight 1 lets the text column take whatever is left between the 72 dp cover
        // and the 56 dp state mark.
        top.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView state = new ImageView(mContext);
        state.setId(R.id.adapter_iv_state);
        top.addView(state, new LinearLayout.LayoutParams(dp(56), dp(56)));
        row.addView(top);

        LinearLayout fee = new LinearLayout(mContext);
        fee.setId(R.id.fl_sxf);
        fee.setVisibility(View.GONE);
        TextView feeWhat = text(R.id.tv_what_sxf, 12, "#999999");
        feeWhat.setText("实际到账（扣除手续费）");
        fee.addView(feeWhat);
        fee.addView(text(R.id.tv_sxf, 12, "#333333"));
        row.addView(fee);

        // The buyer row holds five buttons and the seller row four, the seller having no pay
        // button; both start GONE from buttonRow.
        LinearLayout buyer = buttonRow(R.id.ll_buyer);
        buyer.addView(button(R.id.adapter_fl_lianxiwomen, "联系我们"));
        buyer.addView(button(R.id.adapter_fl_qianzhang, "签章"));
        buyer.addView(button(R.id.adapter_fl_zhifu, "支付"));
        buyer.addView(button(R.id.adapter_fl_zhengshu, "证书"));
        buyer.addView(button(R.id.adapter_fl_hetong, "合同"));
        row.addView(buyer);

        LinearLayout seller = buttonRow(R.id.ll_saler);
        seller.addView(button(R.id.adapter_fl_lianxiwomen_saler, "联系我们"));
        seller.addView(button(R.id.adapter_fl_qianzhang_saler, "签章"));
        seller.addView(button(R.id.adapter_fl_zhengshu_saler, "证书"));
        seller.addView(button(R.id.adapter_fl_hetong_saler, "合同"));
        row.addView(seller);
        return row;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a malformed colour string, so the
     * literals passed here must stay valid #RRGGBB values.
     */
    private TextView text(@IdRes int id, int sp, String color) {
        TextView view = new TextView(mContext);
        view.setId(id);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(0, dp(2), 0, dp(2));
        return view;
    }

    private LinearLayout buttonRow(@IdRes int id) {
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setId(id);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(8), 0, 0);
        buttons.setVisibility(View.GONE);
        return buttons;
    }

    private FrameLayout button(@IdRes int id, String label) {
        FrameLayout button = new FrameLayout(mContext);
        button.setId(id);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(dp(14));
        // dp(1) can truncate to 0 on low-density screens, and a zero stroke draws no border, hence
        // the 1 px floor.
        border.setStroke(Math.max(1, dp(1)), Color.parseColor("#FF7F48"));
        button.setBackground(border);
        TextView text = new TextView(mContext);
        text.setText(label);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setTextColor(Color.parseColor("#FF7F48"));
        text.setPadding(dp(12), dp(4), dp(12), dp(4));
        button.addView(text);
        // The margin sits on the button's own layout params, which addView keeps when the button
        // is added without params, giving 8 dp gaps between buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(8);
        button.setLayoutParams(params);
        return button;
    }
}
